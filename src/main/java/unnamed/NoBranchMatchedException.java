package unnamed;

/**
 * Thrown when a switch over a mapped value has no branch for it.
 */
public class NoBranchMatchedException extends RuntimeException
{
    public NoBranchMatchedException(final boolean ignored) {
        super("No branch matched the value");
    }
}
