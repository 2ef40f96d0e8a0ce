package unnamed;

/**
 * What a log line is about. LogIntentMappings picks the level for each.
 */
public enum LogIntent
{
    WARNING,
    GOOGLE_ERROR
}
