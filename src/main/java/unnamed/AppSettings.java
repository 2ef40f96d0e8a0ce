package unnamed;

/**
 * The app settings delivered at startup; the caller hands them in.
 */
public interface AppSettings {
}
