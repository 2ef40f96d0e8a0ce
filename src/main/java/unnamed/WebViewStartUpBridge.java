package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;

import androidx.webkit.WebViewStartUpConfig;

/**
 * Starts WebView through its provider: on the main looper it runs the UI-thread start-up task
 * when the config asks (getting the CookieManager loads the provider), then runs the callback.
 */
public class WebViewStartUpBridge
{
    public static final WebViewStartUpBridge bridge = new WebViewStartUpBridge();

    public void startUp(final WebViewStartUpConfig config, final CallbackRunnable callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config.shouldRunUiThreadStartUpTasks()) {
                CookieManager.getInstance();
            }
            callback.run();
        });
    }
}
