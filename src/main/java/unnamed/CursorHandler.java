package unnamed;

/**
 * The app's cursor handler: switches the system pointer icon to the named kind.
 */
public interface CursorHandler {
    void activateSystemCursor(String kind);
}
