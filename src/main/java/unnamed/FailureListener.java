package unnamed;

/**
 * Failure callback of an asynchronous call.
 */
public interface FailureListener {
    void onError(Exception exception);
}
