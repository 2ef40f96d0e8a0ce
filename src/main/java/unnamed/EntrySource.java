package unnamed;

/**
 * Gives access to the registry whose entries get listed.
 */
public class EntrySource
{
    public final EntryRegistry registry;

    public EntrySource(final EntryRegistry registry) {
        this.registry = registry;
    }
}
