package unnamed;

import java.nio.ByteBuffer;

/**
 * Receives the reply to a sent message; null when nobody handled it.
 */
public interface ReplyCallback {
    void reply(ByteBuffer reply);
}
