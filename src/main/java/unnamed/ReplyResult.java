package unnamed;

/**
 * Answers an incoming method call: encodes the result or error with the channel's codec and sends
 * it back as the message's reply.
 */
public class ReplyResult implements MethodResult {
    private final StandardCodec codec;
    private final ReplyCallback reply;

    public ReplyResult(StandardCodec codec, ReplyCallback reply) {
        this.codec = codec;
        this.reply = reply;
    }

    @Override
    public void success(Object result) {
        reply.reply(codec.encodeSuccessEnvelope(result));
    }

    @Override
    public void error(String code, String message, Object details) {
        reply.reply(codec.encodeErrorEnvelope(code, message, details));
    }
}
