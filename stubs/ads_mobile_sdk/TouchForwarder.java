// Stand-in for a class of the ad SDK, which is not rebuilt here: only the member DispatchRunnable uses.
package ads_mobile_sdk;

/**
 * Forwards touches; it owns the reporter of touch errors.
 */
public class TouchForwarder
{
    public final ErrorReporter reporter;

    public TouchForwarder(final ErrorReporter reporter) {
        this.reporter = reporter;
    }
}
