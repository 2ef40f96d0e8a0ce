package unnamed;

/**
 * Gives a filter the complete value of a child on demand, or null when it is not known.
 */
public interface ChildSource {
    DataNode completeChild(NodeKey key);
}
