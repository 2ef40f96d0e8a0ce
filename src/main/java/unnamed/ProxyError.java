package unnamed;

/**
 * A failed proxy call: the error code, message and details.
 */
public class ProxyError extends Exception
{
    public final String code;
    public final Object details;

    public ProxyError(final String code, final String message, final Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
