package unnamed;

import java.nio.ByteBuffer;

/**
 * Handles the messages that arrive on a channel, answering each through its ReplyCallback.
 */
public interface IncomingHandler {
    void onMessage(ByteBuffer message, ReplyCallback reply);
}
