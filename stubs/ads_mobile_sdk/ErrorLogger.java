// Stand-in for the ad SDK's error logger, which is not rebuilt here: it writes to android.util.Log.
package ads_mobile_sdk;

import android.util.Log;

/**
 * Records an SDK error under its code.
 */
public class ErrorLogger
{
    public void report(final int code, final long value, final Throwable error, final Object extra) {
        Log.e("ErrorLogger", "error " + code + " (" + value + ")", error);
    }
}
