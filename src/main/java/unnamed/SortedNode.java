package unnamed;

/**
 * A node paired with the index its children are ordered by.
 */
public final class SortedNode {
    public final DataNode node;
    private final NodeIndex index;

    public SortedNode(DataNode node, NodeIndex index) {
        this.node = node;
        this.index = index;
    }

    /**
     * A new SortedNode with the child under key replaced.
     */
    public SortedNode updateChild(NodeKey key, DataNode child) {
        return new SortedNode(node.updateChild(new TreePath(key), child), index);
    }
}
