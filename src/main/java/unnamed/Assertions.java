package unnamed;

/**
 * Internal consistency checks.
 */
public final class Assertions {
    /**
     * Throws AssertionError with the message when the condition is false.
     */
    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new AssertionError(message);
        }
    }
}
