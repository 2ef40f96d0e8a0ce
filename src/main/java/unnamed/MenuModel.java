package unnamed;

import android.view.Menu;

/**
 * The menu a presenter shows; the caller hands it in.
 */
public interface MenuModel extends Menu {
}
