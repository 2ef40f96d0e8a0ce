package unnamed;

/**
 * SharedState's access to the installed log handler.
 */
public final class LogConfig
{
    public static PurchasesLogger logger() {
        return LogHandlers.current;
    }
}
