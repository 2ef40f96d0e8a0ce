package unnamed;

import android.util.Log;

/**
 * Checks on provided values.
 */
public final class ProvisionChecks {
    /**
     * Reports a null given where a value is required, by writing the message to android.util.Log
     * at error level, and returns.
     */
    public static void reportNull(String message) {
        Log.e("ProvisionChecks", message);
    }
}
