package unnamed;

import java.util.concurrent.Executor;

/**
 * Owns the executor on which its queued tasks run.
 */
public class TaskOwner
{
    public final Executor executor;

    public TaskOwner(final Executor executor) {
        this.executor = executor;
    }
}
