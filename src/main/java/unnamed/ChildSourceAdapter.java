package unnamed;

/**
 * The ChildSource over the pending writes, the view's cache and the complete server node.
 */
public class ChildSourceAdapter implements ChildSource {
    public ChildSourceAdapter(int kind, CacheState writes, CacheState viewCache, DataNode completeServerSnap) {
    }
}
