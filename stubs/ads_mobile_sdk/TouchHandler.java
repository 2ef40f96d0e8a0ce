// Stand-in for an interface of the ad SDK, which is not rebuilt here: only the member DispatchRunnable uses.
package ads_mobile_sdk;

import android.view.MotionEvent;

/**
 * Processes a touch event.
 */
public interface TouchHandler
{
    void handle(MotionEvent event) throws TouchException;
}
