package unnamed;

import java.util.Objects;

/**
 * Null checks.
 */
public final class NullChecks {
    /**
     * Throws NullPointerException when the value is null.
     */
    public static void checkNotNull(Object value) {
        Objects.requireNonNull(value);
    }
}
