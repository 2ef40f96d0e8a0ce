package unnamed;

/**
 * One fold step over a tree: combines the value found at path into the accumulator.
 */
public interface NodeVisitor {
    Object mergeValue(TreePath path, Object value, Object accumulator);
}
