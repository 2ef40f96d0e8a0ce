package unnamed;

/**
 * Holds playback state that can be captured and put back.
 */
public interface StateSource
{
    StateSnapshot snapshot();

    void restore(StateSnapshot snapshot);
}
