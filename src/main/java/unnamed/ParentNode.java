package unnamed;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A node with children, each non-empty; its priority, if any, is the child under
 * NodeKey.PRIORITY.
 */
public final class ParentNode implements DataNode {
    final SortedMap<NodeKey, DataNode> children;

    private ParentNode(SortedMap<NodeKey, DataNode> children) {
        this.children = children;
    }

    /**
     * The node with children, after putting node under key (or removing key when node is empty);
     * the empty node when no child but a priority is left.
     */
    static DataNode with(SortedMap<NodeKey, DataNode> children, NodeKey key, DataNode node) {
        if (node.isEmpty()) {
            children.remove(key);
        } else {
            children.put(key, node);
        }
        boolean blank = children.isEmpty() || children.size() == 1 && children.containsKey(NodeKey.PRIORITY);
        return blank ? BlankNode.INSTANCE : new ParentNode(children);
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public DataNode getChild(NodeKey key) {
        return children.getOrDefault(key, BlankNode.INSTANCE);
    }

    @Override
    public DataNode withChild(NodeKey key, DataNode node) {
        return with(new TreeMap<>(children), key, node);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ParentNode && children.equals(((ParentNode) other).children);
    }

    @Override
    public int hashCode() {
        return children.hashCode();
    }
}
