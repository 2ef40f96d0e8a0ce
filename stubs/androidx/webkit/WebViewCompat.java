// Stand-in for androidx.webkit.WebViewCompat (the served library has no field `a`): only the members DispatchRunnable uses.
package androidx.webkit;

import android.net.Uri;

/**
 * WebView helpers: the Uri field that DispatchRunnable reads and the start-up callback type.
 */
public class WebViewCompat
{
    public static final Uri a = Uri.EMPTY;

    /**
     * Told once WebView has started.
     */
    public interface WebViewStartUpCallback
    {
        void onSuccess();
    }
}
