package unnamed;

/**
 * Reports a switch that matched no branch.
 */
public final class BranchErrors
{
    public static void noMatch() {
        throw new NoBranchMatchedException(false);
    }
}
