package unnamed;

/**
 * Options for a new task queue. There are none yet: every queue runs on a thread of its own.
 */
public class TaskQueueOptions {
}
