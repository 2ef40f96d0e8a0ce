package unnamed;

/**
 * Collects the fields of the next PlaybackState. Its status follows
 * android.media.session.PlaybackState (6 is buffering). It is its own StateSource: snapshots
 * capture and restore its status, title and subtitle.
 */
public class StateBuilder implements StateSource
{
    public final StateSource source = this;
    public int status;
    public String title;
    public String subtitle;
    public PlaybackError error;
    public long updateTime;

    public void clear() {
        this.status = 0;
        this.title = null;
        this.subtitle = null;
        this.error = null;
        this.updateTime = 0L;
    }

    public PlaybackState build() {
        return new PlaybackState(this.status, this.title, this.subtitle, this.error, this.updateTime);
    }

    @Override
    public StateSnapshot snapshot() {
        return new StateSnapshot(this.status, this.title, this.subtitle);
    }

    @Override
    public void restore(final StateSnapshot snapshot) {
        this.status = snapshot.status;
        this.title = snapshot.title;
        this.subtitle = snapshot.subtitle;
    }
}
