package unnamed;

/**
 * Groups allocators under one variant, named by kind (24); the first is the primary one.
 */
public class AllocatorGroup implements Allocator {
    public final Allocator[] allocators;
    public final int kind;

    public AllocatorGroup(Allocator[] allocators, int kind) {
        this.allocators = allocators;
        this.kind = kind;
    }
}
