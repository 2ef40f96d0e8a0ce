package unnamed;

import java.util.Map;

/**
 * Looks entries up by key. A key may map to no entry (null).
 */
public class EntryRegistry
{
    final Map<String, RegistryEntry> entries;

    public EntryRegistry(final Map<String, RegistryEntry> entries) {
        this.entries = entries;
    }

    public RegistryEntry get(final String key) {
        return this.entries.get(key);
    }
}
