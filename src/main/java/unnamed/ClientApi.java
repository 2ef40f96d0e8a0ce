package unnamed;

/**
 * The web view client's API: it owns the registrar that the calls go through.
 */
public class ClientApi
{
    public final ProxyRegistrar registrar;

    public ClientApi(final ProxyRegistrar registrar) {
        this.registrar = registrar;
    }
}
