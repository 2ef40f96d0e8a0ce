package unnamed;

import java.util.ArrayDeque;

/**
 * Fragment manager state: the launches waiting for a result, oldest first, and the active
 * fragments.
 */
public class FragmentHost {
    public final ArrayDeque<LaunchRecord> pendingLaunches = new ArrayDeque<>();
    public final FragmentStore store = new FragmentStore();
}
