package unnamed;

/**
 * The default order: children by priority.
 */
public final class PriorityOrder implements NodeIndex {
    public static final PriorityOrder INSTANCE = new PriorityOrder();

    private PriorityOrder() {
    }
}
