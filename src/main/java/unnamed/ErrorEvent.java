package unnamed;

/**
 * Tells listeners that a controller hit a playback error, with the state built for it.
 */
public class ErrorEvent
{
    public final PlaybackController controller;
    public final PlaybackState state;
    public final PlaybackError error;

    public ErrorEvent(final PlaybackController controller, final PlaybackState state, final PlaybackError error) {
        this.controller = controller;
        this.state = state;
        this.error = error;
    }
}
