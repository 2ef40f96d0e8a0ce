// Stand-in for the sign-in service's options class, which is not rebuilt here: only the member
// that SharedState calls.
package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in options, read from their stored JSON.
 */
public class GoogleSignInOptions {
    private final JSONObject json;

    private GoogleSignInOptions(JSONObject json) {
        this.json = json;
    }

    /**
     * Parses stored options; malformed JSON throws JSONException.
     */
    public static GoogleSignInOptions C(String json) throws JSONException {
        return new GoogleSignInOptions(new JSONObject(json));
    }
}
