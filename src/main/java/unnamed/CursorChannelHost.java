package unnamed;

/**
 * Owner of the mouse-cursor channel and of the cursor handler (a CursorHandler) the app may set.
 */
public class CursorChannelHost {
    public Object cursorHandler;
}
