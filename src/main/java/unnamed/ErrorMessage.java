package unnamed;

/**
 * SharedState's name for ThrowableMessage.
 */
public class ErrorMessage extends ThrowableMessage
{
    public ErrorMessage(final LogIntent intent, final Exception error, final int kind) {
        super(intent, error, kind);
    }
}
