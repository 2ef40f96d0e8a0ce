package unnamed;

/**
 * Argument checks.
 */
public final class StateChecks {
    /**
     * Throws IllegalArgumentException with the message when the condition is false.
     */
    public static void require(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
