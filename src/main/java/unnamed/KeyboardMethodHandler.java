package unnamed;

import java.util.HashMap;

/**
 * Answers the method calls of the keyboard channel. "getKeyboardState" gives the keys held down,
 * as a map of physical to logical key codes: nothing here records key events, so it is empty. Any
 * other method is answered with an "unimplemented" error.
 */
public class KeyboardMethodHandler implements MethodHandler {
    /**
     * The owner holds no keyboard state (its delegate stays null), so it is not kept.
     */
    public KeyboardMethodHandler(SharedState owner) {
    }

    @Override
    public void onMethodCall(MethodInvocation call, MethodResult result) {
        if ("getKeyboardState".equals(call.method)) {
            result.success(new HashMap<Long, Long>());
        } else {
            result.error("unimplemented", "Unknown keyboard method: " + call.method, null);
        }
    }
}
