package unnamed;

/**
 * Which fragment (by its "who" id) started which request.
 */
public class LaunchRecord {
    public final String who;
    public final int requestCode;

    public LaunchRecord(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
