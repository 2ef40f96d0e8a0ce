package unnamed;

import java.nio.ByteBuffer;

/**
 * Sends binary messages on named channels to the other side. PlatformMessenger is its full form.
 */
public interface MessengerBridge {
    void sendMessageWithReply(String channel, ByteBuffer message, ReplyCallback callback);
}
