package unnamed;

/**
 * Builds a log tag: the prefix followed by the level's name, e.g. "[Purchases] - DEBUG".
 */
public final class LevelTags
{
    public static String build(final LogLevel level, final StringBuilder prefix) {
        return prefix.append(level.name()).toString();
    }
}
