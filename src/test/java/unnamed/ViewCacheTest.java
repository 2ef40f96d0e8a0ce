/*
 * Tests SharedState's view-cache role, built over a SnapshotFilter with PriorityOrder. Each test
 * gives it a CacheState pair of event and server snapshots plus pending writes, then checks the
 * resulting caches and the child changes that ChangeCollector records. Small helpers build keys,
 * slash paths, leaf values and trees, and read the event and server nodes back out. applyOperation
 * updates the server cache and passes what shows through to the event cache. applyUpdate changes
 * the event cache, and applyMerge applies several writes at once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * SharedState's view-cache role over the project's tree types: the role, then its branches.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewCacheTest {
    private final SharedState proc = new SharedState(new SnapshotFilter(PriorityOrder.INSTANCE), 0);
    private final ChangeCollector changes = new ChangeCollector();

    private static NodeKey k(String name) {
        return new NodeKey(name);
    }

    /**
     * Builds a path from ROOT by splitting on slashes. The empty string gives ROOT itself, because
     * split would otherwise yield one empty name.
     */
    private static TreePath p(String path) {
        TreePath result = TreePath.ROOT;
        for (String name : path.isEmpty() ? new String[0] : path.split("/")) {
            result = result.child(new TreePath(k(name)));
        }
        return result;
    }

    private static DataNode v(Object value) {
        return new LeafNode(value);
    }

    /** A node from path, node pairs. */
    private static DataNode tree(Object... pairs) {
        DataNode node = BlankNode.INSTANCE;
        // Pairs are applied in order onto an empty node, so tree("a", v(1), "b", v(2)) sets a and
        // then b.
        for (int i = 0; i < pairs.length; i += 2) {
            node = node.updateChild(p((String) pairs[i]), (DataNode) pairs[i + 1]);
        }
        return node;
    }

    /**
     * Each snapshot carries its own fully-known flag, and the trailing flag is false in every view
     * built here.
     */
    private static CacheState view(DataNode event, boolean eventFull, DataNode server, boolean serverFull) {
        return new CacheState(9, new CachedSnapshot(new SortedNode(event, PriorityOrder.INSTANCE), eventFull, false),
                new CachedSnapshot(new SortedNode(server, PriorityOrder.INSTANCE), serverFull, false));
    }

    /**
     * Pending writes as a CacheState rooted at ROOT over a log of the given sets. With no sets
     * there are no pending writes.
     */
    private static CacheState writes(WriteSet... sets) {
        return new CacheState(0, TreePath.ROOT, new WriteLog(List.of(sets)));
    }

    private static DataNode event(CacheState state) {
        return ((CachedSnapshot) state.first).indexedNode.node;
    }

    private static DataNode server(CacheState state) {
        return ((CachedSnapshot) state.second).indexedNode.node;
    }

    @Test
    public void serverOverwriteReachesEventCache() {
        CacheState state = view(tree("a", v(1)), true, tree("a", v(1)), true);
        // A server write of b=2 adds b beside a. The event cache becomes equal to the server
        // cache, and only child b is recorded as changed.
        CacheState out = proc.applyOperation(state, p("b"), v(2), writes(), null, false, changes);
        assertEquals(tree("a", v(1), "b", v(2)), server(out));
        assertEquals(server(out), event(out));
        assertEquals(Map.of(k("b"), v(2)), changes.changes);
    }

    @Test
    public void mergeValueAddsWriteUnderDelegatePath() {
        // A SharedState built with a path delegate puts writes below that path, so u1 lands at
        // users/u1.
        WriteSet set = (WriteSet) new SharedState(p("users"), 0).mergeValue(p("u1"), v(1), WriteSet.EMPTY);
        assertEquals(tree("users/u1", v(1)), set.apply(BlankNode.INSTANCE));
    }

    @Test
    public void rootChange() {
        CacheState empty = view(BlankNode.INSTANCE, false, BlankNode.INSTANCE, false);
        // A root update on an unknown cache fills the event cache, marks it fully initialized and
        // records child a.
        CacheState out = proc.applyUpdate(empty, p(""), tree("a", v(1)), writes(), null, changes);
        assertEquals(tree("a", v(1)), event(out));
        assertEquals(true, ((CachedSnapshot) out.first).fullyInitialized);
        assertEquals(Map.of(k("a"), v(1)), changes.changes);

        // A server root overwrite shows through the pending write at b.
        CacheState pending = writes(WriteSet.EMPTY.addWrite(p("b"), v(9)));
        out = proc.applyOperation(empty, p(""), tree("a", v(1), "b", v(2)), pending, null, false, null);
        assertEquals(tree("a", v(1), "b", v(2)), server(out));
        assertEquals(tree("a", v(1), "b", v(9)), event(out));
    }

    @Test
    public void priorityKey() {
        CacheState state = view(tree("a", v(1)), true, tree("a", v(1)), true);
        CacheState out = proc.applyUpdate(state, p(".priority"), v(5), writes(), null, null);
        assertEquals(tree("a", v(1), ".priority", v(5)), event(out));

        // The priority key is updated like a child: only in the event cache by applyUpdate, and in
        // both caches by applyOperation.
        out = proc.applyOperation(state, p(".priority"), v(6), writes(), null, false, null);
        assertEquals(tree("a", v(1), ".priority", v(6)), server(out));
        assertEquals(server(out), event(out));

        // A priority under an empty child is dropped, leaving the state as it was.
        assertSame(state, proc.applyUpdate(state, p("x/.priority"), v(7), writes(), null, null));
    }

    @Test
    public void incompleteChild() {
        // Neither cache is fully known and the server cache is empty, so updates below a depend on
        // what the caller passes in.
        CacheState state = view(tree("z", v(0)), false, BlankNode.INSTANCE, false);
        // The child comes from the complete server node, then takes the change.
        CacheState out = proc.applyUpdate(state, p("a/b"), v(1), writes(), tree("a/c", v(3)), null);
        assertEquals(tree("b", v(1), "c", v(3)), event(out).getChild(k("a")));
        // With nothing known of the child, nothing changes.
        assertSame(state, proc.applyUpdate(state, p("a/b"), v(1), writes(), null, null));
        // A deep server write into an unknown part is ignored.
        assertSame(state, proc.applyOperation(state, p("a/b"), v(1), writes(), null, false, null));
        // A one-level server write makes the child known to the event cache.
        out = proc.applyOperation(state, p("a"), v(2), writes(), null, false, null);
        assertEquals(tree("a", v(2), "z", v(0)), event(out));
    }

    @Test
    public void shadowingWrite() {
        CacheState state = view(tree("a", v(1)), true, tree("a", v(1)), true);
        CacheState pending = writes(WriteSet.EMPTY.addWrite(p("b"), v(9)));
        // The pending write at b hides the server's new b/c. The server cache takes the write, but
        // the event cache stays the very same object and no change is recorded.
        CacheState out = proc.applyOperation(state, p("b/c"), v(2), pending, null, false, changes);
        assertEquals(tree("a", v(1), "b/c", v(2)), server(out));
        assertSame(event(state), event(out));
        assertEquals(Map.of(), changes.changes);
    }

    @Test
    public void mergeOrder() {
        CacheState state = view(tree("z", v(1)), true, tree("z", v(1)), true);
        WriteSet merge = WriteSet.EMPTY.addWrite(p("a"), v(2)).addWrite(p("z"), v(3));
        // Changes are recorded z first and then a, the opposite of the order in which the writes
        // were added to the merge.
        CacheState out = proc.applyMerge(state, p(""), merge, writes(), null, false, changes);
        assertEquals(List.of(k("z"), k("a")), List.copyOf(changes.changes.keySet()));
        assertEquals(tree("a", v(2), "z", v(3)), event(out));

        // Not fully known: a new child written only below itself is skipped; a known one applies.
        CacheState partial = view(tree("z", v(1)), false, tree("z", v(1)), false);
        merge = WriteSet.EMPTY.addWrite(p("q/r"), v(5)).addWrite(p("z/y"), v(6));
        out = proc.applyMerge(partial, p(""), merge, writes(), null, false, null);
        assertEquals(tree("z/y", v(6)), server(out));
    }
}
