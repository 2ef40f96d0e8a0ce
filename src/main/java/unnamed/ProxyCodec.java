package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * StandardCodec for proxy calls: a message is a list of native objects, each sent as its
 * identifier in the instance manager (registered first if new).
 */
public class ProxyCodec
{
    private final ProxyInstanceManager instanceManager;

    public ProxyCodec(final ProxyInstanceManager instanceManager) {
        this.instanceManager = instanceManager;
    }

    public ByteBuffer encodeMessage(final List<?> message) {
        final List<Long> identifiers = new ArrayList<>();
        for (final Object instance : message) {
            identifiers.add(this.instanceManager.addInstance(instance));
        }
        return StandardCodec.INSTANCE.encodeMessage(identifiers);
    }

    public Object decodeMessage(final ByteBuffer message) {
        return StandardCodec.INSTANCE.decodeMessage(message);
    }
}
