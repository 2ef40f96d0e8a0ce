package unnamed;

import android.webkit.WebView;

/**
 * WebView features that depend on the installed WebView provider.
 */
public enum WebViewFeatureFlags
{
    START_UP;

    /**
     * A feature is supported when a WebView provider package is installed.
     */
    public boolean isSupported() {
        return WebView.getCurrentWebViewPackage() != null;
    }
}
