package unnamed;

/**
 * Writes log lines. Each non-error line comes with its tag, e.g. "[Purchases] - WARN".
 */
public interface PurchasesLogger
{
    void debug(String tag, String message);

    void info(String tag, String message);

    void warn(String tag, String message);

    void error(String message, Throwable cause);
}
