package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The app's one sign-in store, kept in SharedPreferences. lock guards every access to prefs.
 */
public class SignInStore {
    private static SignInStore instance;

    public final ReentrantLock lock = new ReentrantLock();
    public SharedPreferences prefs;
    private final Context context;

    private SignInStore(Context context) {
        this.context = context;
    }

    public static synchronized SignInStore getInstance(Context context) {
        if (instance == null) {
            instance = new SignInStore(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Opens the preferences file, once.
     */
    public void load() {
        lock.lock();
        try {
            if (prefs == null) {
                prefs = context.getSharedPreferences("SignInStore", Context.MODE_PRIVATE);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * The stored value of key, or null.
     */
    public String readString(String key) {
        lock.lock();
        try {
            return prefs.getString(key, null);
        } finally {
            lock.unlock();
        }
    }

    /**
     * The key of an account's entry: the prefix, a colon, then the account id.
     */
    public static String keyFor(String prefix, String id) {
        return prefix + ":" + id;
    }
}
