package unnamed;

/**
 * The startup step that runs once app settings arrive; it holds the ReportController.
 */
public class StartupContinuation {
    public final Object controller;

    public StartupContinuation(ReportController controller) {
        this.controller = controller;
    }
}
