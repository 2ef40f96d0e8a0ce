package unnamed;

/**
 * A named method channel over a messenger. Its handler gets each call that arrives on the name,
 * decoded with the codec, and answers it through a ReplyResult.
 */
public class PlatformChannel {
    public final PlatformMessenger messenger;
    public final String name;
    public final StandardCodec codec;
    public final TaskQueue taskQueue;

    public PlatformChannel(PlatformMessenger messenger, String name, StandardCodec codec, TaskQueue taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    public void setHandler(MethodHandler handler) {
        messenger.requestAsync(name,
                (message, reply) -> handler.onMethodCall(codec.decodeMethodCall(message), new ReplyResult(codec, reply)),
                taskQueue);
    }
}
