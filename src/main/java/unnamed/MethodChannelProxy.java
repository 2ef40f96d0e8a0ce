package unnamed;

/**
 * The calling side of a PlatformChannel: sends a method call, encoded with the channel's codec, on
 * the channel's name through its messenger.
 */
public class MethodChannelProxy extends PlatformChannel
{
    public MethodChannelProxy(final PlatformMessenger messenger, final String name, final StandardCodec codec) {
        super(messenger, name, codec, null);
    }

    /**
     * Sends the call; reply gets the encoded answer, or nothing when it is null.
     */
    public void invoke(final String method, final Object arguments, final ReplyCallback reply) {
        this.messenger.sendMessageWithReply(this.name, this.codec.encodeMethodCall(new MethodInvocation(method, arguments)), reply);
    }
}
