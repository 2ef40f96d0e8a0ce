package unnamed;

import android.view.Window;

/**
 * An activity's window and its action menu.
 */
public class ActivityDelegate {
    public final Window window;

    public ActivityDelegate(Window window) {
        this.window = window;
    }

    public void closeActionMenu(MenuModel menu) {
        menu.close();
    }
}
