package unnamed;

/**
 * The advertising ID and the user's limit-ad-tracking choice.
 */
public class AdIdInfo {
    public final String id;
    private final boolean limitAdTracking;

    public AdIdInfo(String id, boolean limitAdTracking) {
        this.id = id;
        this.limitAdTracking = limitAdTracking;
    }

    public boolean isLimitAdTrackingEnabled() {
        return limitAdTracking;
    }
}
