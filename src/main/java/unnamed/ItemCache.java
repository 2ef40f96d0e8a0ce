package unnamed;

/**
 * A view's cache of item payloads.
 */
public class ItemCache
{
    public final ItemStore store = new ItemStore();
}
