package unnamed;

/**
 * Holds the method channel it calls through, or null when none is attached.
 */
public class ChannelClient
{
    public final MethodChannelProxy channel;

    public ChannelClient(final MethodChannelProxy channel) {
        this.channel = channel;
    }
}
