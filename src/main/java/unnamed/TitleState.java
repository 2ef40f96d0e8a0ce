package unnamed;

/**
 * The current title and the view that shows it.
 */
public class TitleState
{
    public final TitleView view;
    public String title;

    public TitleState(final TitleView view) {
        this.view = view;
    }
}
