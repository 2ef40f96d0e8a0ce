package unnamed;

import android.view.View;

/**
 * The dialog fragment whose view is checked; showsDialog tells whether it shows as a dialog, and
 * view is the view it returned from onCreateView(), null before that.
 */
public class DialogHost {
    public boolean showsDialog;
    public View view;
}
