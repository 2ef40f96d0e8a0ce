package unnamed;

/**
 * Checks on provided values.
 */
public final class ProvisionChecks {
    /**
     * Reports a null given where a value is required, by throwing NullPointerException with the
     * message.
     */
    public static void reportNull(String message) {
        throw new NullPointerException(message);
    }
}
