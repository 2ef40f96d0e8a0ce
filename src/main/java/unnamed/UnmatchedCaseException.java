/*
 * Ignores both constructor arguments and always passes false to the parent constructor.
 */
package unnamed;

/**
 * SharedState's name for NoBranchMatchedException.
 */
public class UnmatchedCaseException extends NoBranchMatchedException
{
    public UnmatchedCaseException(final int unusedCode, final byte unusedFlag) {
        super(false);
    }
}
