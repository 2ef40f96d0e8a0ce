package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The README's example: a caller runs a few of the library's jobs on Robolectric and prints each
 * result on a line. Run it with `mvn -B -q test -Dtest=ReadmeExample`.
 */
@RunWith(RobolectricTestRunner::class)
class ReadmeExample {
  @Test
  fun run() {
    val app = RuntimeEnvironment.getApplication()

    // DispatchRunnable kind 0: every entry but the current one reaches the sink, then one refresh.
    val registry = EntryRegistry(linkedMapOf("a" to RegistryEntry("a"), "b" to RegistryEntry("b"), "c" to RegistryEntry("c")))
    val delivered = mutableListOf<String>()
    val consumer = EntryConsumer({ delivered += it.key }, NotifierHolder { println("kind 0: delivered $delivered, then refreshed") })
    DispatchRunnable(0, EntrySource(registry), consumer, registry.get("b")).run()

    // DispatchRunnable kind 3: the ID request starts, and the callback gets its fallback result.
    val callback = ResultCallback { println("kind 3: the callback got $it") }
    DispatchRunnable(3, IdRequest { println("kind 3: the ID request started") }, AtomicBoolean(), callback).run()

    // SharedState's connection tracking binds a connection, remembers it, and forgets it on unbind.
    val tracker = SharedState.getSharedInstance()
    val connection = object : ServiceConnection {
      override fun onServiceConnected(name: ComponentName, service: IBinder) {}
      override fun onServiceDisconnected(name: ComponentName) {}
    }
    val intent = Intent().setClassName(app.packageName, "ExampleService")
    val bound = tracker.bindService(app, intent, connection, Context.BIND_AUTO_CREATE)
    val connections = tracker.delegate as Map<*, *>
    println("bindService: $bound, tracked: ${connections.containsKey(connection)}")
    tracker.unbindTracked(app, connection)
    println("unbindTracked: tracked: ${connections.containsKey(connection)}")

    // SharedState's view cache: a server overwrite at users/u1 shows in the event cache.
    val path = TreePath(NodeKey("users")).child(TreePath(NodeKey("u1")))
    val empty = CachedSnapshot(SortedNode(BlankNode.INSTANCE, PriorityOrder.INSTANCE), true, false)
    val view = SharedState(SnapshotFilter(PriorityOrder.INSTANCE), 0)
    val writes = CacheState(0, TreePath.ROOT, WriteLog(listOf()))
    val state = view.applyOperation(CacheState(9, empty, empty), path, LeafNode("Ada"), writes, null, false, null)
    val event = (state.first as CachedSnapshot).indexedNode.node
    println("view cache: users/u1 shows the overwrite: ${event.childAt(path) == LeafNode("Ada")}")

    // DelayedTask kind 2: a block that ends within its time limit gives its value.
    val result = runBlocking { DelayedTask(1000L) { delay(10L); "done within the limit" }.invoke(this) }
    println("DelayedTask kind 2: $result")
  }
}
