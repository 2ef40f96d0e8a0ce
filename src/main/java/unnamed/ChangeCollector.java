package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the child changes a filter reports: each changed child's latest value (BlankNode once
 * removed), in the order the children first changed. A child changed back to its first value
 * drops out.
 */
public final class ChangeCollector {
    public final Map<NodeKey, DataNode> changes = new LinkedHashMap<>();
    private final Map<NodeKey, DataNode> before = new HashMap<>();

    void childChanged(NodeKey key, DataNode oldChild, DataNode newChild) {
        DataNode first = before.computeIfAbsent(key, ignored -> oldChild);
        if (first.equals(newChild)) {
            changes.remove(key);
        } else {
            changes.put(key, newChild);
        }
    }
}
