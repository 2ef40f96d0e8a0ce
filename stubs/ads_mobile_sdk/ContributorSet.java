// Stand-in for a class of the ad SDK, which is not rebuilt here: only the member DispatchRunnable uses.
package ads_mobile_sdk;

import java.util.Set;

/**
 * The set of signal contributors.
 */
public class ContributorSet
{
    public final Set items;

    public ContributorSet(final Set items) {
        this.items = items;
    }
}
