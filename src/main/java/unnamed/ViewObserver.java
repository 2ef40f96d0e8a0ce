package unnamed;

/**
 * Observer called with the new value of a view's lifecycle owner.
 */
public interface ViewObserver {
    void checkViewCreated(Object value);
}
