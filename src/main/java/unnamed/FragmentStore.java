package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The active fragments of a host, by their "who" id.
 */
public class FragmentStore {
    public final Map<String, HostedFragment> active = new HashMap<>();

    /**
     * The active fragment with the id, or null.
     */
    public HostedFragment findByWho(String who) {
        return active.get(who);
    }
}
