package unnamed;

/**
 * Menu presenter callbacks: a menu was opened, a panel was closed.
 */
public interface MenuCallback {
    boolean onOpenMenu(MenuModel menu);

    void onPanelClosed(MenuModel menu, boolean listenAgain);
}
