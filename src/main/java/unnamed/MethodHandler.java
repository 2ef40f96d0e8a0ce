package unnamed;

/**
 * Handles one incoming method call and answers it through the result.
 */
public interface MethodHandler {
    void onMethodCall(MethodInvocation call, MethodResult result);
}
