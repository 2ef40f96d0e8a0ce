// Stand-in for androidx.webkit.WebViewStartUpConfig: only the member DispatchRunnable uses.
package androidx.webkit;

/**
 * How WebView is started: whether the start-up tasks that need the UI thread run.
 */
public final class WebViewStartUpConfig
{
    private final boolean runUiThreadStartUpTasks;

    public WebViewStartUpConfig(final boolean runUiThreadStartUpTasks) {
        this.runUiThreadStartUpTasks = runUiThreadStartUpTasks;
    }

    public boolean shouldRunUiThreadStartUpTasks() {
        return this.runUiThreadStartUpTasks;
    }
}
