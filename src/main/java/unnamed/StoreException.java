package unnamed;

/**
 * A failure reported by the store.
 */
public class StoreException extends Exception
{
    public StoreException(final String message) {
        super(message);
    }
}
