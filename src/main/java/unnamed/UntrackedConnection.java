package unnamed;

import android.content.ServiceConnection;

/**
 * A service connection that is bound and unbound without being remembered by the tracker.
 */
public interface UntrackedConnection extends ServiceConnection {
}
