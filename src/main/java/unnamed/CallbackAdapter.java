package unnamed;

import androidx.webkit.WebViewCompat;

/**
 * The start-up bridge's name for CallbackRunnable: the bridge runs it once start-up is done.
 */
public class CallbackAdapter extends CallbackRunnable
{
    public CallbackAdapter(final WebViewCompat.WebViewStartUpCallback callback, final int kind) {
        super(callback, kind);
    }
}
