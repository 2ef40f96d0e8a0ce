package unnamed;

/**
 * SharedState's name for LogIntentMappings' table.
 */
public final class LogIntentSwitch
{
    public static final int[] cases = LogIntentMappings.$SwitchMap$unnamed$LogIntent;
}
