// Stand-in for a class of the ad SDK, which is not rebuilt here: only the members DispatchRunnable uses.
package ads_mobile_sdk;

import android.os.Build;

import java.util.Map;

/**
 * Collects ad signals: the contributors' and its own base signal, the platform's SDK level.
 */
public class SignalCollector
{
    public final ContributorSet contributors;

    public SignalCollector(final ContributorSet contributors) {
        this.contributors = contributors;
    }

    public void addBaseSignals(final Map signals) {
        signals.put("sdk", Build.VERSION.SDK_INT);
    }
}
