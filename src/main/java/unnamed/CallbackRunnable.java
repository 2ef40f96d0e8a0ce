package unnamed;

import androidx.webkit.WebViewCompat;

/**
 * Tells the caller's start-up callback that WebView has started.
 */
public class CallbackRunnable implements Runnable
{
    private final WebViewCompat.WebViewStartUpCallback callback;

    public CallbackRunnable(final WebViewCompat.WebViewStartUpCallback callback, final int unusedKind) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.onSuccess();
    }
}
