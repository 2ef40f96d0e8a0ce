package unnamed;

/**
 * The caller's receiver of a call's successful result.
 */
public interface ResultSink {
    void success(Object result);
}
