package unnamed;

/**
 * An optional title and subtitle; null leaves the current one.
 */
public class LabelPair
{
    public final String title;
    public final String subtitle;

    public LabelPair(final String title, final String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
