package unnamed;

import java.util.Set;
import java.util.TreeSet;

/**
 * The view's filter: an indexed filter that keeps every child, ordered by its index. It reports
 * each child change to a collector when one is given. Dropping no child, it is its own indexed
 * form and never needs a child from a ChildSource.
 */
public final class SnapshotFilter {
    private final NodeIndex index;

    public SnapshotFilter(NodeIndex index) {
        this.index = index;
    }

    public NodeIndex getIndex() {
        return index;
    }

    public boolean filtersNodes() {
        return false;
    }

    public SnapshotFilter indexedFilter() {
        return this;
    }

    public SortedNode updateFullNode(SortedNode oldSnap, SortedNode newSnap, ChangeCollector changes) {
        if (changes != null) {
            Set<NodeKey> keys = childKeys(oldSnap.node);
            keys.addAll(childKeys(newSnap.node));
            keys.remove(NodeKey.PRIORITY);
            for (NodeKey key : keys) {
                changes.childChanged(key, oldSnap.node.getChild(key), newSnap.node.getChild(key));
            }
        }
        return newSnap;
    }

    public SortedNode updatePriority(SortedNode snap, DataNode priority) {
        return snap.updateChild(NodeKey.PRIORITY, priority);
    }

    public SortedNode updateChild(SortedNode snap, NodeKey key, DataNode child, TreePath affectedPath,
                                  ChildSource source, ChangeCollector changes) {
        if (changes != null) {
            changes.childChanged(key, snap.node.getChild(key), child);
        }
        return snap.updateChild(key, child);
    }

    private static Set<NodeKey> childKeys(DataNode node) {
        return node instanceof ParentNode ? new TreeSet<>(((ParentNode) node).children.keySet()) : new TreeSet<>();
    }
}
