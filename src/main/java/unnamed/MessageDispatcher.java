package unnamed;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Delivers each message sent on a channel to the handler registered for that channel, on the
 * handler's task queue when it has one, and routes the handler's reply back to the sender. It
 * serves as both sides of the channels: a message with no handler gets a null reply.
 */
public class MessageDispatcher implements MessengerBridge {
    private final Map<String, IncomingHandler> handlers = new ConcurrentHashMap<>();
    private final Map<String, TaskQueue> queues = new ConcurrentHashMap<>();

    @Override
    public void sendMessageWithReply(String channel, ByteBuffer message, ReplyCallback callback) {
        IncomingHandler handler = handlers.get(channel);
        ReplyCallback reply = callback != null ? callback : ignored -> {};
        if (handler == null) {
            reply.reply(null);
            return;
        }
        TaskQueue queue = queues.get(channel);
        if (queue == null) {
            handler.onMessage(message, reply);
        } else {
            queue.executor.execute(() -> handler.onMessage(message, reply));
        }
    }

    /**
     * Registers handler for channel, replacing any earlier one.
     */
    public void requestAsync(String channel, IncomingHandler handler, TaskQueue taskQueue) {
        handlers.put(channel, handler);
        if (taskQueue == null) {
            queues.remove(channel);
        } else {
            queues.put(channel, taskQueue);
        }
    }

    public TaskQueue openStream(TaskQueueOptions options) {
        return new TaskQueue(Executors.newSingleThreadExecutor());
    }
}
