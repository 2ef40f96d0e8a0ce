package unnamed;

/**
 * The common type of the allocators that an AllocatorGroup combines.
 */
public interface Allocator {
}
