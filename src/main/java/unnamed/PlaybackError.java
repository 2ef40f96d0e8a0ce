package unnamed;

/**
 * A playback failure with its error code.
 */
public class PlaybackError extends Exception
{
    public final int code;

    public PlaybackError(final int code) {
        this.code = code;
    }
}
