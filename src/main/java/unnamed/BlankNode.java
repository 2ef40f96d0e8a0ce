package unnamed;

import java.util.TreeMap;

/**
 * The empty node. A priority alone does not make it non-empty.
 */
public final class BlankNode implements DataNode {
    public static final BlankNode INSTANCE = new BlankNode();

    private BlankNode() {
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public DataNode getChild(NodeKey key) {
        return this;
    }

    @Override
    public DataNode withChild(NodeKey key, DataNode node) {
        return ParentNode.with(new TreeMap<>(), key, node);
    }
}
