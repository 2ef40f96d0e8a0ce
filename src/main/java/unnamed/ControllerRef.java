package unnamed;

/**
 * Refers to a playback controller.
 */
public class ControllerRef
{
    public final PlaybackController controller;

    public ControllerRef(final PlaybackController controller) {
        this.controller = controller;
    }
}
