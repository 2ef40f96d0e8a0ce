package unnamed;

import java.util.concurrent.Executor;

/**
 * A unit of queued work that tells its listener when it runs, on the given executor.
 */
public class QueuedTask implements Runnable
{
    public final TaskListener listener;
    public final Executor executor;

    public QueuedTask(final TaskListener listener, final Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public void run() {
        this.listener.onRun();
    }
}
