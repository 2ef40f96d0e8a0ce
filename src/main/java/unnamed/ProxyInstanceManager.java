package unnamed;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Gives each native object known to the other side an identifier, numbered from 0 in order of
 * registration.
 */
public class ProxyInstanceManager
{
    private final Map<Object, Long> identifiers = new IdentityHashMap<>();

    /**
     * Registers the instance if it is new; returns its identifier.
     */
    public synchronized long addInstance(final Object instance) {
        final Long known = this.identifiers.get(instance);
        if (known != null) {
            return known;
        }
        final long identifier = this.identifiers.size();
        this.identifiers.put(instance, identifier);
        return identifier;
    }

    public synchronized boolean containsInstance(final Object instance) {
        return this.identifiers.containsKey(instance);
    }
}
