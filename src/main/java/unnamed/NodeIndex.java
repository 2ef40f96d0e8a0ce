package unnamed;

/**
 * The order a SortedNode's children are read in. Nothing here reads children in order, so it
 * declares no member.
 */
public interface NodeIndex {
}
