package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Builds the argument list of a message.
 */
public final class ArgLists
{
    public static List<Object> of(final Object... items) {
        return Arrays.asList(items);
    }
}
