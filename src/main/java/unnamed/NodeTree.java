package unnamed;

import java.util.Collections;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * One level of a WriteSet: the value written here, if any, and the subtrees below by key. A
 * written value covers everything below it, so a level holds a value or subtrees, never both.
 */
public final class NodeTree {
    static final NodeTree EMPTY = new NodeTree(null, Collections.emptySortedMap());

    public final DataNode value;
    /**
     * The subtrees, as Map.Entry of NodeKey to NodeTree, in key order.
     */
    public final Iterable<?> children;
    private final SortedMap<NodeKey, NodeTree> subtrees;

    private NodeTree(DataNode value, SortedMap<NodeKey, NodeTree> subtrees) {
        this.value = value;
        this.subtrees = subtrees;
        this.children = subtrees.entrySet();
    }

    /**
     * This tree with node written at path. A value already written above path takes the write
     * into itself; a write at path drops the writes below it.
     */
    NodeTree set(TreePath path, DataNode node) {
        if (value != null) {
            return new NodeTree(value.updateChild(path, node), EMPTY.subtrees);
        }
        if (path.isEmpty()) {
            return new NodeTree(node, EMPTY.subtrees);
        }
        SortedMap<NodeKey, NodeTree> copy = new TreeMap<>(subtrees);
        copy.put(path.front(), subtrees.getOrDefault(path.front(), EMPTY).set(path.popFront(), node));
        return new NodeTree(null, copy);
    }

    /**
     * The writes at and below path, rooted there: a value written at or above path becomes the
     * root value.
     */
    NodeTree at(TreePath path) {
        if (value != null) {
            return new NodeTree(value.childAt(path), EMPTY.subtrees);
        }
        if (path.isEmpty()) {
            return this;
        }
        return subtrees.getOrDefault(path.front(), EMPTY).at(path.popFront());
    }
}
