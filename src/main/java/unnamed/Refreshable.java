package unnamed;

/**
 * The caller's object that is told to refresh.
 */
public interface Refreshable
{
    void refresh();
}
