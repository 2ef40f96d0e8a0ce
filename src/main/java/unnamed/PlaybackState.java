package unnamed;

/**
 * A published playback state: status, labels, the error if any, and when it was last marked
 * updated (SystemClock.elapsedRealtime()).
 */
public final class PlaybackState
{
    public final int status;
    public final String title;
    public final String subtitle;
    public final PlaybackError error;
    public final long updateTime;

    PlaybackState(final int status, final String title, final String subtitle, final PlaybackError error, final long updateTime) {
        this.status = status;
        this.title = title;
        this.subtitle = subtitle;
        this.error = error;
        this.updateTime = updateTime;
    }
}
