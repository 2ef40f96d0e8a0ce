package unnamed;

import java.util.List;
import java.util.function.BiConsumer;

/**
 * Hands each event, with its id, to every listener in order.
 */
public class ListenerSet
{
    private final List<BiConsumer<Integer, ErrorEvent>> listeners;

    public ListenerSet(final List<BiConsumer<Integer, ErrorEvent>> listeners) {
        this.listeners = listeners;
    }

    public void send(final int eventId, final ErrorEvent event) {
        for (final BiConsumer<Integer, ErrorEvent> listener : this.listeners) {
            listener.accept(eventId, event);
        }
    }
}
