package unnamed;

import android.app.Application;

import java.io.IOException;
import java.util.Map;

import adid.AdIdService;

/**
 * Reads the advertising-ID info from the outside advertising-ID service, blocking.
 */
public final class AdIdClient {
    /**
     * A service that is not there throws ServicesUnavailableException; a failed read throws
     * IOException.
     */
    public static AdIdInfo getInfo(Application application)
            throws IOException, ServicesUnavailableException {
        try {
            Map.Entry<String, Boolean> answer = AdIdService.read(application);
            return new AdIdInfo(answer.getKey(), answer.getValue());
        } catch (AdIdService.UnavailableException e) {
            throw new ServicesUnavailableException(e.getMessage());
        }
    }
}
