package unnamed;

/**
 * The caller's receiver of listed entries, one at a time.
 */
public interface EntrySink
{
    void accept(RegistryEntry entry);
}
