package unnamed;

/**
 * An item at a position, with an optional payload.
 */
public class TitleItem
{
    private final int position;
    private final ItemPayload payload;

    public TitleItem(final int position, final ItemPayload payload) {
        this.position = position;
        this.payload = payload;
    }

    public ItemPayload payload() {
        return this.payload;
    }

    public int position() {
        return this.position;
    }
}
