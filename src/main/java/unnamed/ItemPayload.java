package unnamed;

/**
 * The data cached for one item position.
 */
public class ItemPayload
{
}
