package unnamed;

/**
 * An allocator variant picked by kind (25 is the large-buffer pool).
 */
public class SizedAllocator implements Allocator {
    public final int kind;

    public SizedAllocator(int kind) {
        this.kind = kind;
    }
}
