package unnamed;

/**
 * Receives the result of an activity started for a result.
 */
public interface ActivityResultHandler {
    void reply(Object result);
}
