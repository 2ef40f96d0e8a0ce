package unnamed;

import java.io.IOException;

/**
 * Holds a loader and any fatal error stored for it.
 */
public class ManifestLoaderHost {
    public final Loader loader;
    public IOException fatalError;

    public ManifestLoaderHost(Loader loader) {
        this.loader = loader;
    }
}
