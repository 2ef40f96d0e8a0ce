package unnamed;

/**
 * Throws the pending error, if there is one.
 */
public interface ErrorThrower {
    void checkError();
}
