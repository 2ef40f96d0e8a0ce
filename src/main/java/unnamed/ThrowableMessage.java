package unnamed;

/**
 * The text of a log line about a caught throwable, built only when invoke() is called. Kind 1 is a
 * failed ID request; the others are failed reads of the advertising ID.
 */
public class ThrowableMessage
{
    public final LogIntent intent;
    public final Throwable error;
    public final int kind;

    public ThrowableMessage(final LogIntent intent, final Throwable error, final int kind) {
        this.intent = intent;
        this.error = error;
        this.kind = kind;
    }

    public Object invoke() {
        final String text = this.kind == 1 ? "The ID request failed: " : "The advertising ID could not be read: ";
        return text + this.error;
    }
}
