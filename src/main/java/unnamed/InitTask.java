package unnamed;

import android.app.Application;

/**
 * The initialisation of one app, posted by its hook: when it runs, the listener hears that the
 * app is initialised.
 */
public class InitTask implements Runnable {
    private final Application app;
    private final CompletionListener listener;

    public InitTask(SharedState owner, Application app, CompletionListener listener) {
        this.app = app;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitialized(app);
    }
}
