package unnamed;

/**
 * The caller's event-stream sink: it gets errors and the end of the stream.
 */
public interface StreamSink
{
    void error(String code, String message, Object details);

    void endOfStream();
}
