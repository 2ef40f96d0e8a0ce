package unnamed;

/**
 * A title change, pointing at the holder of the TitleState it applies to.
 */
public class TitleUpdate
{
    public final ValueHolder holder;

    public TitleUpdate(final ValueHolder holder) {
        this.holder = holder;
    }
}
