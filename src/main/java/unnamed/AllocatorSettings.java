package unnamed;

/**
 * Allocator settings. Reading defaultLevel initialises them.
 */
public final class AllocatorSettings {
    public static int defaultLevel;
}
