package unnamed;

/**
 * A cached node and how much of it is known: fullyInitialized when it was loaded whole, filtered
 * when a filter may have left children out.
 */
public final class CachedSnapshot {
    public final SortedNode indexedNode;
    public final boolean fullyInitialized;
    public final boolean filtered;

    public CachedSnapshot(SortedNode indexedNode, boolean fullyInitialized, boolean filtered) {
        this.indexedNode = indexedNode;
        this.fullyInitialized = fullyInitialized;
        this.filtered = filtered;
    }

    /**
     * Whether the cache knows the whole child: it is complete and unfiltered, or holds the child.
     */
    public boolean isCompleteForChild(NodeKey key) {
        return fullyInitialized && !filtered || indexedNode.node.hasChild(key);
    }

    public boolean isCompleteForPath(TreePath path) {
        return path.isEmpty() ? fullyInitialized && !filtered : isCompleteForChild(path.front());
    }
}
