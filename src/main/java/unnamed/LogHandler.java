package unnamed;

/**
 * DispatchRunnable's name for a PurchasesLogger; LogHandlers.current holds the installed one.
 */
public interface LogHandler extends PurchasesLogger
{
}
