package unnamed;

/**
 * The switch case of each LogIntent, by ordinal. Case 3 writes a warning and case 2 an error; 0
 * matches no case.
 */
public final class LogIntentMappings
{
    public static final int[] cases = new int[LogIntent.values().length];

    static {
        cases[LogIntent.WARNING.ordinal()] = 3;
        cases[LogIntent.GOOGLE_ERROR.ordinal()] = 2;
    }
}
