package unnamed;

/**
 * A ChildSource that knows no child.
 */
public class StubChildSource implements ChildSource {
    public StubChildSource(int kind) {
    }
}
