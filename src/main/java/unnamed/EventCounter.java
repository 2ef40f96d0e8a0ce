package unnamed;

/**
 * Counts one event each time it is called.
 */
public interface EventCounter {
    void incrementCounter();
}
