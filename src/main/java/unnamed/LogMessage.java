package unnamed;

/**
 * The text of a fixed log line, built only when invoke() is called. The kind picks the text.
 */
public class LogMessage
{
    public final LogIntent intent;
    public final int kind;

    public LogMessage(final LogIntent intent, final int kind) {
        this.intent = intent;
        this.kind = kind;
    }

    public Object invoke() {
        switch (this.kind) {
            case 22:
                return "The advertising ID is all zeros, so it is not used.";
            case 23:
                return "The advertising ID could not be read: the services library lacks a method it needs.";
            default:
                return "The result was already delivered, so it is not delivered again.";
        }
    }
}
