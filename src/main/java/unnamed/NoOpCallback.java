package unnamed;

/**
 * A reply callback that ignores the result.
 */
public class NoOpCallback
{
    public NoOpCallback(final int unusedKind) {
    }

    public void invoke(final Object result) {
    }
}
