package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An immutable path of child keys from a tree's root. ROOT is the empty path.
 */
public final class TreePath {
    static final TreePath ROOT = new TreePath(List.of());

    private final List<NodeKey> keys;

    public TreePath(NodeKey key) {
        this(List.of(key));
    }

    private TreePath(List<NodeKey> keys) {
        this.keys = keys;
    }

    public boolean isEmpty() {
        return keys.isEmpty();
    }

    public int size() {
        return keys.size();
    }

    /**
     * The first key, or null for the empty path.
     */
    public NodeKey front() {
        return isEmpty() ? null : keys.get(0);
    }

    /**
     * The last key, or null for the empty path.
     */
    public NodeKey back() {
        return isEmpty() ? null : keys.get(keys.size() - 1);
    }

    /**
     * The path without its first key; the empty path stays empty.
     */
    public TreePath popFront() {
        return isEmpty() ? this : new TreePath(keys.subList(1, keys.size()));
    }

    /**
     * The path without its last key, or null for the empty path.
     */
    public TreePath parent() {
        return isEmpty() ? null : new TreePath(keys.subList(0, keys.size() - 1));
    }

    /**
     * This path followed by other.
     */
    public TreePath child(TreePath other) {
        List<NodeKey> joined = new ArrayList<>(keys);
        joined.addAll(other.keys);
        return new TreePath(joined);
    }
}
