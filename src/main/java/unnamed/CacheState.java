package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * A pair whose role the kind names. As a view cache (kind 9), first is the event cache and second
 * the server cache, both CachedSnapshots. As the writes of a view, first is the view's TreePath
 * and second its WriteLog.
 */
public final class CacheState {
    public final Object first;
    public final Object second;

    public CacheState(int kind, Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * View cache: a new state with the event cache replaced.
     */
    public CacheState updateEventSnap(SortedNode eventSnap, boolean fullyInitialized, boolean filtered) {
        return new CacheState(9, new CachedSnapshot(eventSnap, fullyInitialized, filtered), second);
    }

    /**
     * View cache: the server node when it is fully initialized, else null.
     */
    public DataNode completeServerSnap() {
        CachedSnapshot server = (CachedSnapshot) second;
        return server.fullyInitialized ? server.indexedNode.node : null;
    }

    private WriteSet writesAt(TreePath path) {
        return ((WriteLog) second).combined(Collections.emptyList()).childWrites(((TreePath) first).child(path));
    }

    /**
     * Writes: the value a write at or above path gives it, or null when none covers it.
     */
    public DataNode shadowingWrite(TreePath path) {
        return writesAt(path).tree.value;
    }

    /**
     * Writes: the complete server data with every pending write laid over it.
     */
    public DataNode completeEventCache(DataNode completeServerCache) {
        return ((WriteLog) second).eventCacheFor((TreePath) first, completeServerCache, Collections.emptyList(), false);
    }

    /**
     * Writes: the event value at childPath after the server data changed, or null when a write
     * covers childPath and so the event value stays. The value follows from the server data and
     * the writes alone, so eventSnap is not read.
     */
    public DataNode eventCacheAfterServerOverwrite(TreePath childPath, DataNode eventSnap, DataNode serverSnap) {
        WriteSet writes = writesAt(childPath);
        return writes.tree.value != null ? null : writes.apply(serverSnap.childAt(childPath));
    }

    /**
     * Writes: the complete child under key from the writes, or from the writes over the server
     * cache when that knows the child; otherwise null.
     */
    public DataNode completeChild(NodeKey key, CachedSnapshot serverCache) {
        WriteSet writes = writesAt(new TreePath(key));
        if (writes.tree.value != null) {
            return writes.tree.value;
        }
        return serverCache.isCompleteForChild(key) ? writes.apply(serverCache.indexedNode.node.getChild(key)) : null;
    }
}
