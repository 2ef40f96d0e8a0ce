package unnamed;

/**
 * Where a filter may get complete children from. The project's SnapshotFilter drops no child, so
 * it never asks one.
 */
public interface ChildSource {
}
