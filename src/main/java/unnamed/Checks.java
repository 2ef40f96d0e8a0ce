/*
 * Equality test in which two nulls are equal and one null is not.
 */
package unnamed;

import java.util.Objects;

/**
 * Null-safe comparisons.
 */
public final class Checks {
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
