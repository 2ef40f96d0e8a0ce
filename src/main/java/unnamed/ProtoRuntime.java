package unnamed;

/**
 * The message runtime. Reading INSTANCE initialises it.
 */
public final class ProtoRuntime {
    public static final ProtoRuntime INSTANCE = new ProtoRuntime();
}
