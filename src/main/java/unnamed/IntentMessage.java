package unnamed;

/**
 * SharedState's name for LogMessage.
 */
public class IntentMessage extends LogMessage
{
    public IntentMessage(final LogIntent intent, final int kind) {
        super(intent, kind);
    }
}
