package unnamed;

/**
 * An asynchronous call in flight, with its callbacks (a CallbackPair).
 */
public class PendingCall {
    public final Object callbacks;

    public PendingCall(CallbackPair callbacks) {
        this.callbacks = callbacks;
    }
}
