package unnamed;

/**
 * The minimum level of the lines that are written; errors are always written. The field and the
 * method are the same setting.
 */
public final class LogSettings
{
    public static LogLevel level = LogLevel.DEBUG;

    public static LogLevel level() {
        return level;
    }
}
