package unnamed;

/**
 * The native web view client whose events are forwarded to the other side through its API.
 */
public class ClientCallbacks
{
    public final ClientApi api;

    public ClientCallbacks(final ClientApi api) {
        this.api = api;
    }
}
