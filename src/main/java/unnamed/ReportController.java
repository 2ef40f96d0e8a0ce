package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Crash-report controller: its report manager, the held settings, and readyTask, completed once
 * the cached reports have been handled.
 */
public class ReportController {
    public final ReportManager reportManager;
    public final SettingsHolder settingsHolder;
    public final TaskCompletionSource<Void> readyTask = new TaskCompletionSource<>();
    public volatile boolean ready;

    public ReportController(ReportManager reportManager, SettingsHolder settingsHolder) {
        this.reportManager = reportManager;
        this.settingsHolder = settingsHolder;
    }

    /**
     * Marks the controller ready to handle reports.
     */
    public static void ensureReady(ReportController controller) {
        controller.ready = true;
    }
}
