package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs queued work. Each QueuedTask runs on the executor it names; the message handlers that a
 * messenger registers on this queue run on the queue's own executor.
 */
public class TaskQueue
{
    public final Executor executor;

    public TaskQueue(final Executor executor) {
        this.executor = executor;
    }

    public void enqueue(final QueuedTask task) {
        task.executor.execute(task);
    }
}
