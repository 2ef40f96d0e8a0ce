package unnamed;

/**
 * The caller's observer of playback errors.
 */
public interface ErrorObserver
{
    void onError(int value, PlaybackError error, PlaybackState state, boolean finished);
}
