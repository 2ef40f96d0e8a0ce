package unnamed;

/**
 * The allocators every group starts from.
 */
public final class AllocatorRegistry {
    public static final Allocator PRIMARY = new SizedAllocator(0);
}
