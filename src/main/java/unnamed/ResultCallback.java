package unnamed;

/**
 * The caller's receiver of a request's result.
 */
public interface ResultCallback
{
    void deliver(Boolean result);
}
