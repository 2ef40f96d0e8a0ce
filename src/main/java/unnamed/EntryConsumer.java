package unnamed;

/**
 * Bundles the receiver of the listed entries with the holder of what is refreshed afterwards.
 */
public class EntryConsumer
{
    public final EntrySink sink;
    public final NotifierHolder notifier;

    public EntryConsumer(final EntrySink sink, final NotifierHolder notifier) {
        this.sink = sink;
        this.notifier = notifier;
    }
}
