/*
 * Runs as a task that reports a successful WebView start-up to the caller's callback. It hands
 * over one shared result object whose timing and blocking-location queries all return null.
 */
package unnamed;

import androidx.webkit.StartUpLocation;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewStartUpResult;

import java.util.List;

/**
 * Tells the caller's start-up callback that WebView has started. No start-up times are measured,
 * so the result it passes answers null throughout.
 */
public class CallbackRunnable implements Runnable
{
    /**
     * A single static instance serves every run, so callers reading these values must expect null
     * from each getter.
     */
    private static final WebViewStartUpResult UNMEASURED = new WebViewStartUpResult() {
        @Override
        public Long getTotalTimeInUiThreadMillis() {
            return null;
        }

        @Override
        public Long getMaxTimePerTaskInUiThreadMillis() {
            return null;
        }

        @Override
        public List<StartUpLocation> getUiThreadBlockingStartUpLocations() {
            return null;
        }

        @Override
        public List<StartUpLocation> getNonUiThreadBlockingStartUpLocations() {
            return null;
        }
    };

    private final WebViewCompat.WebViewStartUpCallback callback;

    public CallbackRunnable(final WebViewCompat.WebViewStartUpCallback callback, final int unusedKind) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Each run calls onSuccess once with the same unmeasured result, and no failure path
        // exists here.
        this.callback.onSuccess(UNMEASURED);
    }
}
