package unnamed;

/**
 * A query that PlaybackController.queryState answers by filling in value.
 */
public class StateQuery
{
    public int value;

    public StateQuery(final char unusedFlag, final int unusedField) {
    }
}
