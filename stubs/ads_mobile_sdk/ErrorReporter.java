// Stand-in for a class of the ad SDK, which is not rebuilt here: only the member DispatchRunnable uses.
package ads_mobile_sdk;

/**
 * The SDK's error reporting; it owns the logger.
 */
public class ErrorReporter
{
    public final ErrorLogger logger = new ErrorLogger();
}
