package unnamed;

/**
 * One registry entry, identified by its key.
 */
public class RegistryEntry
{
    public final String key;

    public RegistryEntry(final String key) {
        this.key = key;
    }
}
