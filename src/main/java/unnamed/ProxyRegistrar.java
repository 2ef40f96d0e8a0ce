package unnamed;

/**
 * Provides what proxy calls need: the instance manager, the messenger and a codec over the
 * instance manager.
 */
public class ProxyRegistrar
{
    public final ProxyInstanceManager instanceManager;
    public final MessengerBridge messenger;
    private final ProxyCodec codec;

    public ProxyRegistrar(final ProxyInstanceManager instanceManager, final MessengerBridge messenger) {
        this.instanceManager = instanceManager;
        this.messenger = messenger;
        this.codec = new ProxyCodec(instanceManager);
    }

    public ProxyCodec codec() {
        return this.codec;
    }
}
