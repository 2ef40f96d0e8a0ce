package unnamed;

/**
 * The caller's two ends of a call: the sink of its result (a ResultSink) and its failure path.
 */
public class CallbackPair {
    public final Object result;
    private final FailureListener failure;

    public CallbackPair(ResultSink result, FailureListener failure) {
        this.result = result;
        this.failure = failure;
    }

    public void fail(Exception exception) {
        failure.onError(exception);
    }
}
