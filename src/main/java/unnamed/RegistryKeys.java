package unnamed;

import java.util.ArrayList;

/**
 * Lists the keys of a registry.
 */
public final class RegistryKeys
{
    public static Iterable<String> keysOf(final EntryRegistry registry) {
        return new ArrayList<>(registry.entries.keySet());
    }
}
