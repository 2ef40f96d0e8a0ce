package unnamed;

/**
 * Log levels, least severe first: a line is written when the configured level compares at or
 * below its own.
 */
public enum LogLevel
{
    DEBUG,
    INFO,
    WARN
}
