package unnamed;

/**
 * Holds what is refreshed once the entries have been delivered.
 */
public class NotifierHolder
{
    public final Refreshable target;

    public NotifierHolder(final Refreshable target) {
        this.target = target;
    }
}
