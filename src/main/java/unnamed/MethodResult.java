package unnamed;

/**
 * Receives the outcome of a method call: a result, or an error with its code, message and details.
 */
public interface MethodResult {
    void success(Object result);

    void error(String code, String message, Object details);
}
