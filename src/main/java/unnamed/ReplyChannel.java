package unnamed;

import java.util.List;

/**
 * A named message channel: send() encodes the message with the codec, sends it through the
 * messenger and hands the decoded reply to the handler.
 */
public class ReplyChannel
{
    private final MessengerBridge messenger;
    private final String name;
    private final ProxyCodec codec;

    public ReplyChannel(final MessengerBridge messenger, final String name, final ProxyCodec codec, final Object unusedTaskQueue, final int unusedFlags) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(final List<?> message, final ReplyHandler handler) {
        this.messenger.sendMessageWithReply(this.name, this.codec.encodeMessage(message), reply -> handler.reply(this.codec.decodeMessage(reply)));
    }
}
