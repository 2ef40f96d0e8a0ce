// Stand-in for a class of the ad SDK, which is not rebuilt here.
package ads_mobile_sdk;

/**
 * A failure while handling a touch.
 */
public class TouchException extends Exception
{
    public TouchException(final String message) {
        super(message);
    }
}
