package unnamed;

/**
 * An immutable JSON-like tree node, compared by value. Reading a missing child gives the empty
 * node, never null.
 */
public interface DataNode {
    boolean isEmpty();

    DataNode getChild(NodeKey key);

    /**
     * This node with the child under key replaced by node; an empty node removes the child.
     */
    DataNode withChild(NodeKey key, DataNode node);

    default boolean hasChild(NodeKey key) {
        return !getChild(key).isEmpty();
    }

    /**
     * The node at path below this one.
     */
    default DataNode childAt(TreePath path) {
        return path.isEmpty() ? this : getChild(path.front()).childAt(path.popFront());
    }

    /**
     * This node with the node at path replaced; the empty path replaces the whole node.
     */
    default DataNode updateChild(TreePath path, DataNode node) {
        if (path.isEmpty()) {
            return node;
        }
        NodeKey key = path.front();
        return withChild(key, getChild(key).updateChild(path.popFront(), node));
    }
}
