package unnamed;

import android.content.Context;
import android.view.View;

/**
 * The view that shows the title and the items; it caches item payloads by position and is marked
 * dirty when the cache changes.
 */
public class TitleView extends View
{
    public final ItemCache cache = new ItemCache();
    public boolean dirty;

    public TitleView(final Context context) {
        super(context);
    }
}
