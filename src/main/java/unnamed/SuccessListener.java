package unnamed;

/**
 * Success callback of an asynchronous call.
 */
public interface SuccessListener {
    void onSuccess(Object result);
}
