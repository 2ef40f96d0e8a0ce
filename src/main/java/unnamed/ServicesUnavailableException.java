package unnamed;

/**
 * The outside services are not available on this device.
 */
public class ServicesUnavailableException extends Exception {
    public ServicesUnavailableException(String message) {
        super(message);
    }
}
