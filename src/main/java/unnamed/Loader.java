package unnamed;

import java.io.IOException;

/**
 * A loader that keeps the error of its last failed load until it is thrown.
 */
public class Loader {
    public IOException pendingError;

    public void maybeThrowError() throws IOException {
        if (pendingError != null) {
            throw pendingError;
        }
    }
}
