package unnamed;

import android.os.Handler;

/**
 * Runs app initialisation on its handler's thread.
 */
public class AppInitializer {
    public final Handler handler;

    public AppInitializer(Handler handler) {
        this.handler = handler;
    }

    public static void post(AppInitializer initializer, Runnable task) {
        initializer.handler.post(task);
    }
}
