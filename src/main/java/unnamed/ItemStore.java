package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The cached payloads, by item position.
 */
public class ItemStore
{
    public final Map<Integer, ItemPayload> entries = new HashMap<>();
}
