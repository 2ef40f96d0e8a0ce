package unnamed;

import android.os.SystemClock;

/**
 * Drives playback: it holds the phase (0 when idle), the pending request and result, the builder
 * of the published state, the listeners and the optional error observer.
 */
public class PlaybackController
{
    public final StateBuilder stateBuilder;
    public int phase;
    public Object pendingRequest;
    public Object pendingResult;
    public final ListenerSet listeners;
    public final ErrorObserver observer;

    public PlaybackController(final StateBuilder stateBuilder, final ListenerSet listeners, final ErrorObserver observer) {
        this.stateBuilder = stateBuilder;
        this.listeners = listeners;
        this.observer = observer;
    }

    /**
     * Playback is finished once no request is pending.
     */
    public boolean isFinished() {
        return this.pendingRequest == null;
    }

    /**
     * Starts playback over: the controller goes back to phase 1.
     */
    public static void restart(final PlaybackController controller) {
        controller.phase = 1;
    }

    /**
     * Stamps the state being built with the current time.
     */
    public void markUpdated() {
        this.stateBuilder.updateTime = SystemClock.elapsedRealtime();
    }

    public boolean hasObserver() {
        return this.observer != null;
    }

    /**
     * Answers the query with the current phase and returns 2; returns 0, leaving it unanswered,
     * while idle.
     */
    public int queryState(final StateQuery query) {
        if (this.phase == 0) {
            return 0;
        }
        query.value = this.phase;
        return 2;
    }
}
