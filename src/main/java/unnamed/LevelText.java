/*
 * Appends the level's name to the prefix builder through LevelTags.build, which changes the
 * builder.
 */
package unnamed;

/**
 * SharedState's name for LevelTags.build.
 */
public final class LevelText
{
    public static String append(final LogLevel level, final StringBuilder prefix) {
        return LevelTags.build(level, prefix);
    }
}
