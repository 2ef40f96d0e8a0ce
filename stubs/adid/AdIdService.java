// Stand-in for the outside advertising-ID service that AdIdClient asks; the service is not
// rebuilt here. With no provider installed it is unavailable.
package adid;

import android.content.Context;

import java.io.IOException;
import java.util.Map;

/**
 * The device's advertising-ID service. A provider, when one is installed, answers for it.
 */
public final class AdIdService {
    /**
     * Answers the advertising ID and whether the user limits ad tracking.
     */
    public interface Provider {
        Map.Entry<String, Boolean> read(Context context) throws IOException;
    }

    /**
     * Thrown when no advertising-ID service is there.
     */
    public static final class UnavailableException extends Exception {
        UnavailableException(String message) {
            super(message);
        }
    }

    private static volatile Provider provider;

    public static void install(Provider newProvider) {
        provider = newProvider;
    }

    public static Map.Entry<String, Boolean> read(Context context)
            throws IOException, UnavailableException {
        Provider current = provider;
        if (current == null) {
            throw new UnavailableException("No advertising-ID service is available");
        }
        return current.read(context);
    }
}
