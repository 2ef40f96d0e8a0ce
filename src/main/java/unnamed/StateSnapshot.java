package unnamed;

/**
 * The status, title and subtitle captured from a StateSource.
 */
public class StateSnapshot
{
    final int status;
    final String title;
    final String subtitle;

    StateSnapshot(final int status, final String title, final String subtitle) {
        this.status = status;
        this.title = title;
        this.subtitle = subtitle;
    }
}
