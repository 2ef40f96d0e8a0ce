package unnamed;

import java.util.Map;

/**
 * An immutable set of pending writes over a tree (a compound write).
 */
public final class WriteSet {
    public static final WriteSet EMPTY = new WriteSet(NodeTree.EMPTY);

    public final NodeTree tree;

    public WriteSet(NodeTree tree) {
        this.tree = tree;
    }

    /**
     * These writes plus node written at path.
     */
    public WriteSet addWrite(TreePath path, DataNode node) {
        return new WriteSet(tree.set(path, node));
    }

    /**
     * These writes plus each of writes, moved below path.
     */
    public WriteSet addWrites(TreePath path, WriteSet writes) {
        WriteSet result = writes.tree.value != null ? addWrite(path, writes.tree.value) : this;
        for (Map.Entry<NodeKey, NodeTree> entry : (Iterable<Map.Entry<NodeKey, NodeTree>>) writes.tree.children) {
            result = result.addWrites(path.child(new TreePath(entry.getKey())), new WriteSet(entry.getValue()));
        }
        return result;
    }

    /**
     * The writes at and below path, rooted there.
     */
    WriteSet childWrites(TreePath path) {
        return new WriteSet(tree.at(path));
    }

    /**
     * node with these writes laid over it; the priority goes last, once its node has children.
     */
    public DataNode apply(DataNode node) {
        if (tree.value != null) {
            return tree.value;
        }
        for (Map.Entry<NodeKey, NodeTree> entry : (Iterable<Map.Entry<NodeKey, NodeTree>>) tree.children) {
            NodeKey key = entry.getKey();
            node = node.withChild(key, new WriteSet(entry.getValue()).apply(node.getChild(key)));
        }
        return node;
    }
}
