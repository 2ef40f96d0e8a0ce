package unnamed;

import java.util.List;

/**
 * Turns the decoded reply to a proxy call into the callback's result: null when the other side
 * answered with an empty list, a ProxyError when it answered [code, message, details] or not at
 * all. kind names the call: 3 the client certificate request, 4 request loading.
 */
public class ReplyHandler
{
    private final NoOpCallback callback;
    private final int kind;

    public ReplyHandler(final NoOpCallback callback, final int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    public void reply(final Object reply) {
        if (!(reply instanceof List)) {
            this.callback.invoke(new ProxyError("channel-error", "No reply to call kind " + this.kind, ""));
            return;
        }
        final List<?> list = (List<?>) reply;
        this.callback.invoke(list.size() > 1 ? new ProxyError((String) list.get(0), (String) list.get(1), list.get(2)) : null);
    }
}
