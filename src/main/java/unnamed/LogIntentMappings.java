package unnamed;

/**
 * The switch case of each LogIntent, by ordinal. Case 3 writes a warning and case 2 an error; 0
 * matches no case.
 */
public final class LogIntentMappings
{
    public static final int[] $SwitchMap$unnamed$LogIntent = new int[LogIntent.values().length];

    static {
        $SwitchMap$unnamed$LogIntent[LogIntent.WARNING.ordinal()] = 3;
        $SwitchMap$unnamed$LogIntent[LogIntent.GOOGLE_ERROR.ordinal()] = 2;
    }
}
