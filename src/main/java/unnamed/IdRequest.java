package unnamed;

/**
 * An ID request. start() sets it going by running its connect step on the calling thread; that
 * step may throw, e.g. IllegalArgumentException for a request the service refuses.
 */
public class IdRequest
{
    private final Runnable connect;

    public IdRequest(final Runnable connect) {
        this.connect = connect;
    }

    public void start() {
        this.connect.run();
    }
}
