package unnamed;

import android.content.Context;

import java.util.Locale;

/**
 * The base context whose string resources are looked up, in its own or another locale.
 */
public class LocalizedResources {
    public final Context context;

    public LocalizedResources(Context context) {
        this.context = context;
    }

    /**
     * Parses a locale tag such as "en-US" or "en_US".
     */
    public static Locale parseLocale(String tag) {
        return Locale.forLanguageTag(tag.replace('_', '-'));
    }
}
