package unnamed;

/**
 * Supplies complete children from the pending writes over the server data: the given complete
 * server node when there is one, else the view's server cache.
 */
public class ChildSourceAdapter implements ChildSource {
    private final CacheState writes;
    private final CacheState viewCache;
    private final DataNode completeServerSnap;

    public ChildSourceAdapter(int kind, CacheState writes, CacheState viewCache, DataNode completeServerSnap) {
        this.writes = writes;
        this.viewCache = viewCache;
        this.completeServerSnap = completeServerSnap;
    }

    @Override
    public DataNode completeChild(NodeKey key) {
        CachedSnapshot server = completeServerSnap != null
                ? new CachedSnapshot(new SortedNode(completeServerSnap, PriorityOrder.INSTANCE), true, false)
                : (CachedSnapshot) viewCache.second;
        return writes.completeChild(key, server);
    }
}
