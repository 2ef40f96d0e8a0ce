package unnamed;

import java.util.List;

/**
 * The pending writes, each a WriteSet from the root, in the order they were made: a later write
 * wins where two overlap.
 */
public final class WriteLog {
    private final List<WriteSet> writes;

    public WriteLog(List<WriteSet> writes) {
        this.writes = List.copyOf(writes);
    }

    /**
     * All the writes but the excluded ones, as one WriteSet.
     */
    WriteSet combined(List<?> excludedWrites) {
        WriteSet result = WriteSet.EMPTY;
        for (WriteSet write : writes) {
            if (!excludedWrites.contains(write)) {
                result = result.addWrites(TreePath.ROOT, write);
            }
        }
        return result;
    }

    /**
     * The event cache at path: the server data there with the writes (less the excluded ones)
     * laid over it; null when there is no server data and no write covers path. Every write here
     * is visible, so includeHidden changes nothing.
     */
    public DataNode eventCacheFor(TreePath path, DataNode serverCache, List excludedWrites, boolean includeHidden) {
        WriteSet writes = combined(excludedWrites).childWrites(path);
        return serverCache == null && writes.tree.value == null ? null : writes.apply(serverCache);
    }
}
