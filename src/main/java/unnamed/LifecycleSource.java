package unnamed;

/**
 * The observed lifecycle owner of a view; the caller hands it in.
 */
public interface LifecycleSource {
}
