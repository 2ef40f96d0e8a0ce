package unnamed;

/**
 * A built-in message-info factory. DEFAULT is the primary one; kind 1 is the fallback used when
 * the descriptor-based factory is absent.
 */
public class BasicInfoFactory implements InfoFactory {
    public static final BasicInfoFactory DEFAULT = new BasicInfoFactory(0);

    public final int kind;

    public BasicInfoFactory(int kind) {
        this.kind = kind;
    }
}
