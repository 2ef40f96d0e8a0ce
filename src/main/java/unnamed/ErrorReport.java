package unnamed;

/**
 * The context of a playback error: which controller, plus optional title and subtitle labels.
 */
public class ErrorReport
{
    public final ControllerRef controllerRef;
    public final LabelPair labels;

    public ErrorReport(final ControllerRef controllerRef, final LabelPair labels) {
        this.controllerRef = controllerRef;
        this.labels = labels;
    }
}
