package unnamed;

/**
 * A mutable reference to one value.
 */
public class ValueHolder
{
    public Object value;

    public ValueHolder(final Object value) {
        this.value = value;
    }
}
