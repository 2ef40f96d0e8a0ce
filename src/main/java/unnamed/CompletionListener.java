package unnamed;

import android.app.Application;

/**
 * The caller's callback, told when the initialisation for an app has finished.
 */
public interface CompletionListener {
    void onInitialized(Application app);
}
