package unnamed;

import java.util.Map;

/**
 * The caller's source of extra ad signals, written into the given map.
 */
public interface SignalContributor
{
    void contribute(Map signals);
}
