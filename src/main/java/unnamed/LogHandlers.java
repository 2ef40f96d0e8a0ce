/*
 * Holds a replaceable static log handler. The default forwards debug, info and warn to
 * android.util.Log with the caller's tag.
 */
package unnamed;

import android.util.Log;

/**
 * Holds the installed log handler. The default one writes to android.util.Log.
 */
public final class LogHandlers
{
    public static LogHandler current = new LogHandler() {
        @Override
        public void debug(final String tag, final String message) {
            Log.d(tag, message);
        }

        @Override
        public void info(final String tag, final String message) {
            Log.i(tag, message);
        }

        @Override
        public void warn(final String tag, final String message) {
            Log.w(tag, message);
        }

        @Override
        public void error(final String message, final Throwable cause) {
            // Errors take no tag parameter, so this fixed tag is used with the cause.
            Log.e("[Purchases] - ERROR", message, cause);
        }
    };
}
