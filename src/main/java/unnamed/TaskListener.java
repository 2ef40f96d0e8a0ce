package unnamed;

/**
 * The caller's listener of a QueuedTask.
 */
public interface TaskListener
{
    void onRun();
}
