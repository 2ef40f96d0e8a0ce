package unnamed;

import android.app.Application;

/**
 * Called at app start to initialise for the app; the listener hears when that is done.
 */
public interface AppInitHook {
    void initialize(Application app, CompletionListener listener);
}
