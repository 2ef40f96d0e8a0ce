// Stand-in for an enum of the ad SDK, which is not rebuilt here: only the constant DispatchRunnable reads.
package ads_mobile_sdk;

/**
 * Event identifiers.
 */
public enum EventId
{
    EVENT_ID_UNSPECIFIED
}
