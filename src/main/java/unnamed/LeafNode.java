package unnamed;

import java.util.Objects;

/**
 * A node holding one non-null value (a string, number or boolean), with an optional priority.
 * Giving it any other non-empty child turns it into a ParentNode that keeps the priority.
 */
public final class LeafNode implements DataNode {
    private final Object value;
    private final DataNode priority;

    public LeafNode(Object value) {
        this(value, BlankNode.INSTANCE);
    }

    private LeafNode(Object value, DataNode priority) {
        this.value = Objects.requireNonNull(value);
        this.priority = priority;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public DataNode getChild(NodeKey key) {
        return key.equals(NodeKey.PRIORITY) ? priority : BlankNode.INSTANCE;
    }

    @Override
    public DataNode withChild(NodeKey key, DataNode node) {
        if (key.equals(NodeKey.PRIORITY)) {
            return new LeafNode(value, node);
        }
        if (node.isEmpty()) {
            return this;
        }
        return BlankNode.INSTANCE.withChild(key, node).withChild(NodeKey.PRIORITY, priority);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LeafNode
                && value.equals(((LeafNode) other).value)
                && priority.equals(((LeafNode) other).priority);
    }

    @Override
    public int hashCode() {
        return value.hashCode() * 31 + priority.hashCode();
    }
}
