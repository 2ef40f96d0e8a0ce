package unnamed;

import java.io.OutputStream;

/**
 * Wraps the stream that bytes are written to.
 */
public class StreamWriter
{
    public final OutputStream stream;

    public StreamWriter(final OutputStream stream) {
        this.stream = stream;
    }
}
