package unnamed;

import android.content.Intent;

/**
 * A fragment of a FragmentHost. Apps override onActivityResult to hear the results of the
 * activities it started.
 */
public class HostedFragment {
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
