package unnamed;

/**
 * The dialog fragment whose view is checked; showsDialog tells whether it shows as a dialog.
 */
public class DialogHost {
    public boolean showsDialog;
}
