package unnamed;

import java.util.List;

/**
 * An immutable slash-style path, as its segments. Equal segments make equal paths.
 */
public final class SegmentPath {
    public final List<String> segments;

    public SegmentPath(List<String> segments) {
        this.segments = List.copyOf(segments);
    }

    public String lastSegment() {
        return segments.get(segments.size() - 1);
    }

    /**
     * The parent path: this one without its last segment.
     */
    public SegmentPath popLast() {
        return new SegmentPath(segments.subList(0, segments.size() - 1));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SegmentPath && segments.equals(((SegmentPath) other).segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }
}
