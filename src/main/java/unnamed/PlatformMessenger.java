package unnamed;

import java.nio.ByteBuffer;

/**
 * Binary messenger: sends messages on named channels, with or without a reply, and registers the
 * handler of incoming messages for a channel, optionally on a task queue.
 */
public interface PlatformMessenger extends MessengerBridge {
    void sendMessage(String channel, ByteBuffer message);

    void requestAsync(String channel, IncomingHandler handler, TaskQueue taskQueue);

    void sendRequest(String channel, IncomingHandler handler);

    TaskQueue openStream(TaskQueueOptions options);
}
