package unnamed;

/**
 * Combines message-info factories, in the order they are asked.
 */
public class CompositeInfoFactory implements InfoFactory {
    public InfoFactory[] factories;
}
