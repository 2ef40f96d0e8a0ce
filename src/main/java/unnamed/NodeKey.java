package unnamed;

/**
 * The name of a child. PRIORITY names a node's priority, which sorts after every other child.
 */
public final class NodeKey implements Comparable<NodeKey> {
    public static final NodeKey PRIORITY = new NodeKey(".priority");

    private final String name;

    public NodeKey(String name) {
        this.name = name;
    }

    @Override
    public int compareTo(NodeKey other) {
        if (equals(other)) {
            return 0;
        }
        return equals(PRIORITY) ? 1 : other.equals(PRIORITY) ? -1 : name.compareTo(other.name);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NodeKey && name.equals(((NodeKey) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
