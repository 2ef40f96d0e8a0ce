package unnamed;

/**
 * A factory of message info (schemas). No member of it is called here.
 */
public interface InfoFactory {
}
