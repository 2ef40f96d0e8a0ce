/*
 * Serves many callback and helper interfaces from one class, where each instance holds a type code
 * and a delegate object, and every interface method casts the delegate to the type it needs. The
 * constructor a caller picks fixes the delegate: the int constructor maps type codes to fresh
 * containers or factories, the Context constructor wraps a sign-in store, and the messenger
 * constructor registers a keyboard channel handler. Two static accessors hand out shared
 * instances: one built from the first context passed to getInstance, and one built lazily with
 * type 1. The larger pieces are a service connection tracker over a ConcurrentHashMap, and a cache
 * pipeline in which applyMerge and applyOperation rewrite the server side of a CacheState and
 * applyChildOperation then recomputes the event side. A user id lookup logs its failures through a
 * level-mapped logger and returns null.
 */
package unnamed;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;

/**
 * Every implemented interface is served by the same two fields. Which methods work depends on the
 * delegate the chosen constructor stored, and a method whose cast does not match the delegate
 * fails with ClassCastException.
 */
public final class SharedState
        implements MenuCallback,
        ErrorThrower,
        EventCounter,
        SuccessContinuation,
        PlatformMessenger,
        NodeVisitor,
        PermissionCallback,
        FailureListener,
        SuccessListener,
        AppInitHook,
        ViewObserver,
        ActivityResultHandler,
        EngineSource,
        ValueProvider,
        MethodHandler {


    /**
     * Fixed at construction. The int constructor switches on it to pick the delegate, get() checks
     * it for 18, the Context constructor sets 0 and the messenger constructor sets 25.
     */
    public final int type;

    /**
     * Holds the object that every interface method casts to its own expected type. It is public
     * and not final, so it can be replaced after construction. The int constructor leaves it null
     * for type 27, and the messenger constructor never sets it.
     */
    public Object delegate;

    /**
     * Stores the given delegate as it is, for callers that already built the object the chosen
     * methods will cast to.
     */
    public SharedState(
            Object delegate,
            int type
    ) {
        this.type = type;
        this.delegate = delegate;
    }

    /**
     * Throws any Throwable without declaring it. At a call such as throw rethrowUnchecked(e), T is
     * inferred as RuntimeException, so a checked exception like IOException leaves unchanged and
     * unwrapped. The RuntimeException return type only lets the caller write throw in front; the
     * method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Singleton kept by getInstance. It is created from the first context passed in and reused for
     * every later context.
     */
    public static SharedState instance;
    /**
     * Monitor for the double-checked creation of lazyInstance in getSharedInstance.
     */
    public static final Object lock = new Object();
    /**
     * Volatile, so a thread that reads a non-null value outside the lock also sees a fully
     * constructed instance.
     */
    public static volatile SharedState lazyInstance;

    /**
     * Used by the type 2 constructor when the reflective lookup of the other factory fails.
     */
    public static final BasicInfoFactory fallbackFactory = new BasicInfoFactory(1);

    /**
     * Shared child source passed to updateChild when applyOperation rewrites the server side,
     * where no change events are collected.
     */
    public static final StubChildSource bufferPool = new StubChildSource(12);
    /**
     * Second allocator in the group built for type 4, shared by every type 4 instance.
     */
    public static final SizedAllocator largeBufferPool = new SizedAllocator(25);

    /**
     * Returns one shared instance; the first call builds it with the Context constructor, so the
     * sign-in store is loaded only once. The method is synchronized and also locks the class
     * object, so creation cannot race.
     */
    public static synchronized SharedState getInstance(Context context) {
        synchronized (SharedState.class) {
            // The application context is stored instead of the caller's context, so a short-lived
            // context such as an activity is not kept alive by the static field.
            Context appContext = context.getApplicationContext();

            if (instance == null) instance = new SharedState(appContext);

            return instance;
        }
    }

    /**
     * Wraps the sign-in store as the delegate, with type 0.
     */
    public SharedState(Context context) {
        this.type = 0;
        SignInStore storage = SignInStore.getInstance(context);
        this.delegate = storage;

        // The store is loaded before any read, so the reads below see persisted values.
        storage.load();

        String signInAccount = storage.readString("defaultGoogleSignInAccount");

        // A missing or empty account name skips the options lookup entirely.
        if (!TextUtils.isEmpty(signInAccount)) {
            // The options key combines a fixed prefix with the account name, so each account keeps
            // its own options entry.
            String optionKey = SignInStore.keyFor("googleSignInOptions", signInAccount);
            String optionJson = storage.readString(optionKey);
            // Parsing runs only when stored options exist; a stored value that is not valid JSON
            // is silently ignored and construction still succeeds.
            if (optionJson != null) {
                try {
                    GoogleSignInOptions.zab(optionJson);
                } catch (JSONException ignored) {}
            }
        }
    }

    /**
     * Registers a KeyboardMethodHandler bound to this instance on the keyboard channel, using the
     * standard codec. The delegate stays null, so methods that cast it cannot be used on an
     * instance made this way.
     */
    public SharedState(PlatformMessenger messenger) {
        this.type = 25;
        KeyboardMethodHandler keyboardHandler = new KeyboardMethodHandler(this);

        PlatformChannel channel =
                new PlatformChannel(
                        messenger,
                        "flutter/keyboard",
                        StandardCodec.INSTANCE,
                        null);

        channel.setHandler(keyboardHandler);
    }


    /**
     * Lazily creates a type 1 instance with double-checked locking. The first null check avoids
     * taking the lock once the instance exists, and the second check inside the lock stops two
     * racing threads from both constructing. Type 1 falls to the default branch of the int
     * constructor, so the delegate is a ConcurrentHashMap, which is what bindTracked and
     * unbindTracked expect.
     */
    public static SharedState getSharedInstance() {
        if (SharedState.lazyInstance == null) {
            synchronized (SharedState.lock) {
                if (SharedState.lazyInstance == null) {
                    SharedState.lazyInstance = new SharedState(1);
                }
            }
        }
        // Reading the volatile field once into a local gives the null check and the return the
        // same value.
        SharedState shared = SharedState.lazyInstance;
        NullChecks.checkNotNull(shared);

        return shared;
    }

    /**
     * Chooses the delegate from the type code, and any code not listed, such as 1, gets a
     * ConcurrentHashMap. Type 8 pairs with incrementCounter and type 28 with addCollectionPath;
     * type 27 leaves the delegate null.
     */
    public SharedState(int type) {
        this.type = type;

        switch (type) {
            case 2: {
                InfoFactory buildInfoFactory;

                try {
                    // Looks the factory up by class name and calls its static no-argument
                    // getInstance. Any failure, including the class being absent at runtime, falls
                    // back to fallbackFactory, so construction does not fail.
                    buildInfoFactory =
                            (InfoFactory) Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                                    .getDeclaredMethod("getInstance")
                                    .invoke(null);
                } catch (Exception e) {
                    buildInfoFactory = SharedState.fallbackFactory;
                }

                // DEFAULT is placed first, followed by the looked-up or fallback factory.
                InfoFactory[] factories =
                        {
                                BasicInfoFactory.DEFAULT,
                                buildInfoFactory
                        };

                // The composite's factories array is assigned directly after construction, so it
                // must be set before the delegate is used.
                CompositeInfoFactory cachingFactory = new CompositeInfoFactory();
                cachingFactory.factories = factories;

                this.delegate = cachingFactory;
                return;
            }
            case 4: {
                // Groups the primary registry allocator with the static largeBufferPool.
                Allocator[] allocators =
                        {
                                AllocatorRegistry.PRIMARY,
                                SharedState.largeBufferPool
                        };

                AllocatorGroup scoredAllocatorGroup = new AllocatorGroup(allocators, 24);

                this.delegate = scoredAllocatorGroup;
                return;
            }
            case 8:
                // Counter for incrementCounter; AtomicLong keeps concurrent increments from being
                // lost.
                this.delegate = new AtomicLong();
                return;
            case 9:
                // Copy-on-write list: reads take no lock and iteration sees a snapshot, at the
                // cost of copying the array on every write.
                this.delegate = new CopyOnWriteArrayList();
                return;
            case 27:
                return;
            case 28:
                // Plain HashMap with no locking, used by addCollectionPath; concurrent callers
                // would need their own synchronization.
                this.delegate = new HashMap();
                return;
            default:
                // Thread-safe map used by the service connection tracker, keyed and valued by the
                // connection itself.
                this.delegate = new ConcurrentHashMap();
                return;
        }
    }

    /**
     * Adds one to the AtomicLong of a type 8 instance; the previous value returned by getAndAdd is
     * discarded.
     */
    @Override
    public void incrementCounter() {
        ((AtomicLong) this.delegate).getAndAdd(1L);
    }

    /**
     * Sends without waiting for a reply: the same dispatcher call as sendMessageWithReply, with a
     * null reply callback.
     */
    @Override
    public void sendMessage(String channel, ByteBuffer message) {
        ((MessageDispatcher) this.delegate).sendMessageWithReply(channel, message, null);
    }

    /**
     * Forwards the registration of handler on channel, with the given task queue, to the
     * dispatcher delegate.
     */
    @Override
    public void requestAsync(String channel, IncomingHandler handler, TaskQueue taskQueue) {
        ((MessageDispatcher) this.delegate).requestAsync(channel, handler, taskQueue);
    }

    @Override
    public void sendMessageWithReply(
            String channel, ByteBuffer message, ReplyCallback callback) {
        ((MessageDispatcher) this.delegate).sendMessageWithReply(channel, message, callback);
    }

    /**
     * Registers callback for name with no task queue; this is the null-queue variant of
     * requestAsync.
     */
    @Override
    public void sendRequest(String name, IncomingHandler callback) {
        ((MessageDispatcher) this.delegate).requestAsync(name, callback, null);
    }

    /**
     * Does not run initialization here. It wraps the app and listener in an InitTask bound to this
     * instance and passes it to AppInitializer.post with the delegate.
     */
    @Override
    public void initialize(Application app, CompletionListener listener) {
        AppInitializer.post((AppInitializer) this.delegate, new InitTask(this, app, listener));
    }

    /**
     * Binding shortcut that records the context's class name as the caller name and passes no
     * executor, so bindTracked uses the Intent, ServiceConnection, int overload of bindService.
     */
    public boolean bindService(
            Context context,
            Intent intent,
            ServiceConnection serviceConnection,
            int flag) {
        return bindTracked(context, context.getClass().getName(), intent, serviceConnection, flag, null);
    }

    /**
     * Reverses bindTracked on a ConcurrentHashMap delegate. A tracked connection is unbound
     * through the value stored for it in the map. The map entry is removed in the finally block
     * even if unbindService throws something not caught here, so a failed unbind cannot leave a
     * stale entry.
     */
    public void unbindTracked(
            Context context,
            ServiceConnection serviceConnection
    ) {
        ConcurrentHashMap connections =
                (ConcurrentHashMap) this.delegate;

        // Untracked connections, and any connection that is not a key in the map, skip to the
        // direct unbind below.
        if (!(serviceConnection instanceof UntrackedConnection) && connections.containsKey(serviceConnection)) {
            try {
                ServiceConnection unwrappedConnection =
                        (ServiceConnection) connections.get(serviceConnection);

                // The platform throws IllegalArgumentException for a connection that is not bound.
                // These three exceptions are ignored, so unbinding twice is harmless.
                try {
                    context.unbindService(unwrappedConnection);
                } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
                    // No op
                }
            } finally {
                connections.remove(serviceConnection);
            }
            return;
        }

        // Same tolerant unbind for connections this tracker never stored.
        try {
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
            // No op
        }
    }

    /**
     * Binds a service and records the connection in the delegate map so unbindTracked can find it
     * later. Returns false without binding when the target package is stopped, and false when the
     * platform refuses the bind. In both the tracked and the untracked case, true means the
     * platform accepted the binding.
     */
    public boolean bindTracked(
            Context context,
            String callerName,
            Intent intent,
            ServiceConnection serviceConnection,
            int flag,
            Executor executor
    ) {
        ConcurrentHashMap connections =
                (ConcurrentHashMap) this.delegate;
        ComponentName component = intent.getComponent();

        // Only explicit intents, which name a component, are checked for the stopped flag;
        // implicit intents go straight to binding.
        if (component != null) {
            String packageName = component.getPackageName();
            try {
                // If the package cannot be found, the exception is ignored and binding is still
                // attempted, leaving the outcome to the platform.
                int flags =
                        PackageWrappers.of(context)
                                .getApplicationInfo(0, packageName)
                                .flags;

                // With FLAG_STOPPED set the package is in the stopped state, so a warning is
                // logged and the bind is not attempted.
                if ((ApplicationInfo.FLAG_STOPPED & flags) != 0) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // No op
            }
        }

        boolean isBound;

        // UntrackedConnection instances bypass the map entirely, and unbindTracked later unbinds
        // them directly.
        if (!(serviceConnection instanceof UntrackedConnection)) {
            // The connection maps to itself. putIfAbsent returns the value already stored under an
            // equal key, so the warning below fires only when a different object that equals this
            // one is already tracked. Binding the very same object again logs nothing and keeps
            // one entry.
            ServiceConnection existingConnection =
                    (ServiceConnection) connections.putIfAbsent(serviceConnection, serviceConnection);

            if (existingConnection != null && serviceConnection != existingConnection) {
                Log.w("ConnectionTracker",
                        String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, callerName, intent.getAction()));
            }

            try {
                // The executor overload of Context.bindService is used only when an executor was
                // given; otherwise bindService(Intent, ServiceConnection, int) is used.
                isBound =
                        executor != null
                                ? context.bindService(intent, flag, executor, serviceConnection)
                                : context.bindService(intent, serviceConnection, flag);

            } catch (Throwable e) {
                // Drops the entry so a bind that threw is not left tracked, then rethrows the
                // original throwable unchanged.
                connections.remove(serviceConnection, serviceConnection);
                throw e;
            }

            // A refused bind is untracked again, so the map holds only connections the platform
            // accepted.
            if (!isBound) {
                connections.remove(serviceConnection, serviceConnection);
                return false;
            }
        } else {
            // Untracked connections are bound the same way, but nothing is recorded.
            isBound =
                    executor != null
                            ? context.bindService(intent, flag, executor, serviceConnection)
                            : context.bindService(intent, serviceConnection, flag);
        }

        return isBound;
    }

    /**
     * Indexes a collection path under its last segment: the type 28 HashMap delegate maps each
     * collection id to the set of parent paths it has been seen under. For the three-segment path
     * a/b/c, the id is c and the parent path a/b is added to the set for c. Returns true only when
     * that parent was not already in the set, so adding the same path twice returns false.
     */
    public boolean addCollectionPath(SegmentPath collectionPath) {
        HashMap parentIndex = (HashMap) this.delegate;
        // The path must have an odd number of segments. A two-segment path fails here with the
        // given message before anything is stored.
        StateChecks.require("Expected a collection path.", collectionPath.segments.size() % 2 == 1);
        String collectionId = collectionPath.lastSegment();
        SegmentPath parentPath = collectionPath.popLast();
        HashSet existingParents = (HashSet) parentIndex.get(collectionId);
        // The set is created the first time an id is seen, so every stored id maps to a non-empty
        // set.
        if (existingParents == null) {
            existingParents = new HashSet();
            parentIndex.put(collectionId, existingParents);
        }
        return existingParents.add(parentPath);
    }

    /**
     * Applies a merge of several child writes to the server side (second) of oldState by calling
     * applyOperation once per changed child. newState is threaded through each call, so every
     * child builds on the results of the earlier ones.
     */
    public CacheState applyMerge(
            CacheState oldState,
            TreePath path,
            WriteSet children,
            CacheState writesCache,
            DataNode completeServerCache,
            boolean filtered,
            ChangeCollector changes
    ) {
        CacheState newState = oldState;
        CachedSnapshot viewCache = (CachedSnapshot) oldState.second;

        // An empty server cache that is not fully initialized has no known data to merge into, so
        // the state is returned unchanged.
        if (viewCache.indexedNode.node.isEmpty() && !viewCache.fullyInitialized) {
            return oldState;
        }

        // A merge may not set a value at its own root; only child writes are allowed.
        Assertions.check("Can't have a merge that is an overwrite", children.tree.value == null);
        WriteSet change = children;
        // A non-empty path re-roots the child writes under path, so the keys iterated below are
        // first segments relative to this view's root. For path x with writes on y, the tree has a
        // single child x.
        if (!path.isEmpty()) {
            change = WriteSet.EMPTY.addWrites(path, children);
        }

        DataNode oldServerNode = viewCache.indexedNode.node;
        HashMap changeTree = new HashMap();
        // Each first-level child of the change tree becomes its own WriteSet keyed by that child,
        // so all nested writes under one child are applied as one unit.
        for (Map.Entry entry : (Iterable<Map.Entry>) change.tree.children) {
            changeTree.put((NodeKey) entry.getKey(), new WriteSet((NodeTree) entry.getValue()));
        }

        // Children already present on the server are applied first, new ones afterwards.
        Iterator iterator = changeTree.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            NodeKey key = (NodeKey) entry.getKey();
            if (oldServerNode.hasChild(key)) {
                DataNode serverChild = oldServerNode.getChild(key);
                DataNode payload = ((WriteSet) entry.getValue()).apply(serverChild);
                newState = applyOperation(newState, new TreePath(key), payload, writesCache, completeServerCache, filtered, changes);
            }
        }

        for (Object item : changeTree.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            NodeKey key = (NodeKey) entry.getKey();
            WriteSet childTree = (WriteSet) entry.getValue();
            // A child that the view does not fully know, and whose write has no value at its own
            // root, is only a deeper partial update. Applying it would build a child from
            // incomplete data, so it is skipped.
            boolean isUnknownDeep = !viewCache.isCompleteForChild(key) && childTree.tree.value == null;
            if (!oldServerNode.hasChild(key) && !isUnknownDeep) {
                // The server node lacks this key; the writes are applied onto whatever getChild
                // returns for it.
                DataNode serverChild = oldServerNode.getChild(key);
                DataNode payload = ((WriteSet) entry.getValue()).apply(serverChild);
                newState = applyOperation(newState, new TreePath(key), payload, writesCache, completeServerCache, filtered, changes);
            }
        }

        return newState;
    }

    /**
     * Applies a change at path to the event side (first) of oldState. childSource lets
     * updateChild reach complete children from writes and server data.
     */
    public CacheState applyUpdate(
            CacheState oldState,
            TreePath path,
            DataNode changedSnap,
            CacheState writesCache,
            DataNode completeServerSnap,
            ChangeCollector changes
    ) {
        DataNode node = changedSnap;
        SnapshotFilter filter =
                (SnapshotFilter) this.delegate;

        CachedSnapshot oldViewCache =
                (CachedSnapshot) oldState.first;

        boolean fullyInitialized = oldViewCache.fullyInitialized;
        SortedNode oldCompleteSnap = oldViewCache.indexedNode;
        // Gives filter.updateChild access to the writes cache, the current state and the complete
        // server snapshot when it needs children other than the one changed.
        ChildSourceAdapter childSource =
                new ChildSourceAdapter(21, writesCache, oldState, completeServerSnap);

        // An update at the root replaces the whole event snapshot, re-sorted by the filter's
        // index, and marks the event side as fully initialized.
        if (path.isEmpty()) {
            NodeIndex index = filter.getIndex();
            return oldState.updateEventSnap(
                    filter.updateFullNode(oldCompleteSnap, new SortedNode(changedSnap, index), changes),
                    true,
                    filter.filtersNodes());
        }

        NodeKey childKey = path.front();
        NodeKey priorityKey = NodeKey.PRIORITY;
        // A change to the priority pseudo-child goes through updatePriority and keeps the old
        // initialized and filtered flags.
        if (childKey.equals(priorityKey)) {
            return oldState.updateEventSnap(filter.updatePriority(oldViewCache.indexedNode, changedSnap), fullyInitialized, oldViewCache.filtered);
        }

        TreePath childPath = path.popFront();
        DataNode oldChild = oldViewCache.indexedNode.node.getChild(childKey);

        // For a deeper path the full new child is rebuilt, and when childPath is empty node is
        // simply changedSnap.
        if (!childPath.isEmpty()) {
            // The current complete child is used when the view has it. Otherwise the writes cache
            // builds one from either the given complete server snapshot, wrapped as a complete
            // unfiltered snapshot in priority order, or the current server side.
            if (oldViewCache.isCompleteForChild(childKey)) {
                node = oldCompleteSnap.node.getChild(childKey);
            } else {
                node =
                        writesCache.completeChild(childKey,
                                completeServerSnap != null
                                        ? new CachedSnapshot(new SortedNode(completeServerSnap, PriorityOrder.INSTANCE), true, false)
                                        : (CachedSnapshot) oldState.second);
            }

            if (node != null) {
                // Setting a priority under a location that is empty at the parent of childPath is
                // skipped, leaving node as it was rather than giving it a priority-only child. Any
                // other deeper change is written in at childPath.
                if (!childPath.back().equals(priorityKey) || !node.childAt(childPath.parent()).isEmpty()) {
                    node = node.updateChild(childPath, changedSnap);
                }
            } else {
                // No complete child could be found, so the child is treated as blank.
                node = BlankNode.INSTANCE;
            }
        }

        // If the rebuilt child equals the current one, oldState is returned unchanged and no
        // change is recorded. Otherwise the filter places the new child and reports the resulting
        // changes to changes.
        if (!oldChild.equals(node)) {
            SortedNode newCompleteSnap =
                    filter.updateChild
                            (oldViewCache.indexedNode, childKey, node, childPath, childSource, changes);

            return oldState.updateEventSnap(newCompleteSnap, fullyInitialized, filter.filtersNodes());
        } else {
            return oldState;
        }
    }

    /**
     * Applies a server-side overwrite at path. It updates the server snapshot (second) through the
     * filter, then hands the new state to applyChildOperation to recompute the event side. When
     * filtered is false, the filter's indexedFilter() is used in place of the delegate.
     */
    public CacheState applyOperation(
            CacheState oldState,
            TreePath path,
            DataNode operationSnap,
            CacheState writesCache,
            DataNode completeServerSnap,
            boolean filtered,
            ChangeCollector changes
    ) {
        CachedSnapshot oldServerCache =
                (CachedSnapshot) oldState.second;
        SortedNode oldServerSnap = oldServerCache.indexedNode;

        SnapshotFilter filter =
                (SnapshotFilter) this.delegate;

        if (!filtered) {
            filter = filter.indexedFilter();
        }

        SortedNode newServerSnap;
        // An empty path replaces the whole server snapshot, re-sorted by the filter's index.
        // Changes are not collected for the server side, hence the null collector.
        if (path.isEmpty()) {
            NodeIndex index = filter.getIndex();
            SortedNode newSnap = new SortedNode(operationSnap, index);

            newServerSnap =
                    filter.updateFullNode(oldServerSnap, newSnap, null);
        } else if (filter.filtersNodes() && !oldServerCache.filtered) {
            Assertions.check("An empty path should have been caught in the other branch", !path.isEmpty());
            NodeKey childKey = path.front();
            TreePath childPath = path.popFront();

            DataNode newChildNode =
                    oldServerSnap.node.getChild(childKey).updateChild(childPath, operationSnap);

            newServerSnap =
                    filter.updateFullNode
                            (oldServerSnap, oldServerSnap.updateChild(childKey, newChildNode), null);
        } else {
            NodeKey childKey = path.front();
            // A path deeper than one segment is applied only when the server cache is complete at
            // that path; otherwise the state is returned unchanged. A single-segment path is
            // always applied.
            if (!oldServerCache.isCompleteForPath(path) && path.size() > 1) {
                return oldState;
            }

            TreePath leafChildPath = path.popFront();

            // The operation is written at the rest of the path inside the current server child, so
            // only that subtree changes.
            DataNode newChildNode =
                    oldServerSnap.node.getChild(childKey).updateChild(leafChildPath, operationSnap);

            // A write to the priority key updates priority instead of a child. Other keys go
            // through updateChild with the shared bufferPool as child source and no change
            // collector.
            if (childKey.equals(NodeKey.PRIORITY)) {
                newServerSnap =
                        filter.updatePriority(oldServerCache.indexedNode, newChildNode);
            } else {
                newServerSnap =
                        filter.updateChild
                                (oldServerCache.indexedNode, childKey, newChildNode, leafChildPath, bufferPool, null);
            }
        }

        // Once the server side is complete it stays complete, and a root overwrite makes it
        // complete. For example, old false with path x gives false, and old false with an empty
        // path gives true.
        boolean fullyInitialized = oldServerCache.fullyInitialized || path.isEmpty();

        // The event side (first) is carried over unchanged; applyChildOperation recomputes it from
        // this new server side.
        CacheState newState =
                new CacheState
                        (9,
                                (CachedSnapshot) oldState.first,
                                new CachedSnapshot(newServerSnap, fullyInitialized, filter.filtersNodes()));


        // The child source wraps newState, not oldState, so its lookups see the updated server
        // data.
        return applyChildOperation(newState,
                path,
                writesCache,
                new ChildSourceAdapter(
                        21,
                        writesCache,
                        newState,
                        completeServerSnap
                ),
                changes
        );
    }

    /**
     * Recomputes the event side (first) after a server change at operationPath. The writesCache
     * argument carries a TreePath in first and a WriteLog in second.
     */
    public CacheState applyChildOperation(
            CacheState operationState,
            TreePath operationPath,
            CacheState writesCache,
            ChildSource childSource,
            ChangeCollector changes
    ) {
        SnapshotFilter filter =
                (SnapshotFilter) this.delegate;

        CachedSnapshot oldViewCache =
                (CachedSnapshot) operationState.first;

        SortedNode newCompleteSnap = oldViewCache.indexedNode;

        CachedSnapshot oldServerCache =
                (CachedSnapshot) operationState.second;

        SortedNode oldServerSnap = oldServerCache.indexedNode;

        // A local write covering operationPath hides the server change from the event view, so the
        // state is returned as it is.
        if (writesCache.shadowingWrite(operationPath) != null) {
            return operationState;
        }

        // A root change rebuilds the whole event snapshot from the server data plus pending
        // writes, and the assertion requires the server side to be complete first.
        if (operationPath.isEmpty()) {
            Assertions.check("If change path is empty, we must have complete server data", oldServerCache.fullyInitialized);

            DataNode serverNode;
            // For filtered server data, a result that is not a ParentNode is replaced by BlankNode
            // before completeEventCache layers the writes on top.
            if (oldServerCache.filtered) {
                DataNode serverData = operationState.completeServerSnap();

                DataNode completeServerData =
                        !(serverData instanceof ParentNode) ? BlankNode.INSTANCE : serverData;

                serverNode =
                        writesCache.completeEventCache(completeServerData);
            } else {
                DataNode serverData = operationState.completeServerSnap();

                // Unfiltered data goes to the write log's eventCacheFor for the path held in
                // writesCache, with an empty list and false as the extra arguments.
                List emptyWrites = Collections.EMPTY_LIST;

                serverNode =
                        ((WriteLog) writesCache.second).eventCacheFor((TreePath) writesCache.first,
                                serverData,
                                emptyWrites,
                                false
                        );
            }

            NodeIndex index = filter.getIndex();

            SortedNode newEventSnap =
                    new SortedNode(serverNode, index);

            // The filter compares the old event snapshot with the rebuilt one and reports the
            // differences to changes.
            newCompleteSnap =
                    filter.updateFullNode(oldViewCache.indexedNode, newEventSnap, changes);
        } else {
            NodeKey childKey = operationPath.front();
            if (childKey.equals(NodeKey.PRIORITY)) {
                // A priority change must be exactly one segment long. The event-side priority is
                // updated only when the writes cache yields a node for it.
                Assertions.check("Can't have a priority with additional path components", operationPath.size() == 1);

                DataNode serverData =
                        writesCache.eventCacheAfterServerOverwrite(operationPath, newCompleteSnap.node, oldServerSnap.node);

                if (serverData != null) {
                    newCompleteSnap =
                            filter.updatePriority(newCompleteSnap, serverData);
                }
            } else {
                TreePath childPath = operationPath.popFront();
                DataNode serverData;
                // If the event view already has the full child, the server change is merged into
                // that child at childPath, or the child is kept as it is when the writes cache
                // returns null.
                if (oldViewCache.isCompleteForChild(childKey)) {
                    DataNode serverNode =
                            writesCache.eventCacheAfterServerOverwrite(operationPath,
                                    newCompleteSnap.node,
                                    oldServerSnap.node);

                    DataNode oldCompleteNode = newCompleteSnap.node;
                    if (serverNode != null) {
                        serverData = oldCompleteNode.getChild(childKey).updateChild(childPath, serverNode);
                    } else {
                        serverData = oldCompleteNode.getChild(childKey);
                    }
                } else {
                    // Otherwise the writes cache tries to build a complete child from the server
                    // side. A null result means nothing complete is known, and the event snapshot
                    // stays as it is.
                    serverData =
                            writesCache.completeChild(childKey, oldServerCache);
                }

                if (serverData != null) {
                    newCompleteSnap =
                            filter.updateChild
                                    (oldViewCache.indexedNode, childKey, serverData, childPath, childSource, changes);
                }
            }
        }

        // Same rule as on the server side: a complete event side stays complete, and a root change
        // makes it complete.
        boolean fullyInitialized = oldViewCache.fullyInitialized || operationPath.isEmpty();

        boolean filtersNodes = filter.filtersNodes();
        return operationState.updateEventSnap(newCompleteSnap, fullyInitialized, filtersNodes);
    }

    /**
     * Opens a task queue on the dispatcher delegate with the given options and returns it.
     */
    @Override
    public TaskQueue openStream(TaskQueueOptions channel) {
        return ((MessageDispatcher) this.delegate).openStream(channel);
    }

    /**
     * Reports a pending failure: first whatever the loader itself throws, then the host's stored
     * fatal error if one is set. The IOException is passed through rethrowUnchecked, so it reaches
     * the caller unwrapped although this method declares no checked exceptions.
     */
    @Override
    public void checkError() {
        try {
            ManifestLoaderHost host =
                    (ManifestLoaderHost) this.delegate;
            host.loader.maybeThrowError();
            IOException exception = host.fatalError;
            if (exception != null) {
                throw exception;
            }
        } catch (IOException exception) {
            throw rethrowUnchecked(exception);
        }
    }

    /**
     * Returns the WriteSet produced by adding value as a write at the delegate path extended by
     * name, on top of currentValue. For delegate path a and name b, the write lands at a/b.
     */
    @Override
    public Object mergeValue(TreePath name, Object value, Object currentValue) {
        DataNode newValue = (DataNode) value;
        return ((WriteSet) currentValue).addWrite(((TreePath) this.delegate).child(name), newValue);
    }

    /**
     * Passes the boolean straight to the pending MethodResult as its success value.
     */
    @Override
    public void reportSuccess(boolean withoutFineLocation) {
        ((MethodResult) this.delegate).success(withoutFineLocation);
    }

    /**
     * Throws only when the value passed is non-null, the host's showsDialog is set and the host has
     * no view. A null value always passes.
     */
    @Override
    public void checkViewCreated(Object view) {
        // Only the argument's nullness matters here; the cast just checks its type.
        LifecycleSource owner = (LifecycleSource) view;
        DialogHost fragment = (DialogHost) this.delegate;
        if (owner != null && fragment.showsDialog && fragment.view == null) {
            throw new IllegalStateException("Fragment " + fragment + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
    }

    /**
     * For type 18 the delegate yields a Context, and the value returned is its package name. A
     * null name is reported through ProvisionChecks.reportNull and is still returned if that call
     * does not throw. Every other type returns the delegate object itself.
     */
    @Override
    public Object get() {
        switch (this.type) {
            case 18: {
                Context context = (Context) ((ValueProvider) this.delegate).get();
                String packageName = context.getPackageName();
                if (packageName == null) {
                    ProvisionChecks.reportNull("Cannot return null from a non-@Nullable @Provides method");
                }

                return packageName;
            }
            default:
                return this.delegate;
        }
    }

    /**
     * Fails the pending call's callbacks with the given exception.
     */
    @Override
    public void onError(Exception exception) {
        ((CallbackPair) ((PendingCall) this.delegate).callbacks).fail(exception);
    }

    /**
     * Answers with a permissionRequestInProgress error when a permission request is already open;
     * no details object is sent.
     */
    @Override
    public void onPermissionRequestPending() {
        ((MethodResult) this.delegate).error("permissionRequestInProgress", "Another permission request is already in progress", null);
    }

    /**
     * Tells the window callback, if there is one, that the menu opened under feature id 108. The
     * menu is always reported as handled, even when there is no callback.
     */
    @Override
    public boolean onOpenMenu(MenuModel menu) {
        Window.Callback callback = ((ActivityDelegate) this.delegate).window.getCallback();
        if (callback != null) {
            callback.onMenuOpened(108, menu);
        }

        return true;
    }

    /**
     * Closes the action menu through the activity delegate.
     */
    @Override
    public void onPanelClosed(MenuModel menu, boolean listenAgain) {
        ((ActivityDelegate) this.delegate).closeActionMenu(menu);
    }

    /**
     * Clears every stored entry. The method is synchronized on this instance and also takes the
     * store's own lock, so it is serialized with code using either lock. apply() changes the
     * in-memory values at once and writes them to disk in the background.
     */
    public synchronized void clearPreferences() {
        SignInStore storage =
                (SignInStore) this.delegate;
        ReentrantLock lock = storage.lock;
        lock.lock();

        try {
            storage.prefs.edit().clear().apply();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Handles cursor calls only when the host has a cursor handler; otherwise result is not
     * touched at all. Any method name other than activateSystemCursor also leaves the switch
     * without a reply.
     */
    @Override
    public void onMethodCall(MethodInvocation call, MethodResult result) {
        CursorChannelHost host = (CursorChannelHost) this.delegate;
        if (host.cursorHandler != null) {
            String method = call.method;

            try {
                switch (method) {
                    case "activateSystemCursor":
                        // kind is read from a map argument. A non-map argument throws
                        // ClassCastException, which the outer catch reports as an Unhandled error.
                        String kind = (String) ((HashMap) call.arguments).get("kind");

                        try {
                            ((CursorHandler) host.cursorHandler).activateSystemCursor(kind);
                        } catch (Exception e) {
                            // The handler's own exception is answered here and the method returns,
                            // so the outer catch does not send a second reply.
                            String errorMessage = "Error when setting cursors: " + e.getMessage();
                            ((ReplyResult) result).error("error", errorMessage, null);
                            return;
                        }

                        // Success is answered with true only after the handler returns normally.
                        Boolean success = Boolean.TRUE;
                        ((ReplyResult) result).success(success);
                }
            } catch (Exception e) {
                String errorMessage = "Unhandled error: " + e.getMessage();

                ((ReplyResult) result).error("error", errorMessage, null);
            }
        }
    }

    /**
     * Looks up the engine for key through the delegate with null as the second argument, passing
     * its algorithm and padding exceptions on to the caller.
     */
    @Override
    public Object readSecureValue(String key) throws NoSuchAlgorithmException, NoSuchPaddingException {
        EngineLookup lookup = (EngineLookup) this.delegate;
        return lookup.create(key, null);
    }

    /**
     * Returns the id from AdIdClient.getInfo, or null. Null is returned when limiting is enabled,
     * when the id equals the constant string compared below (after logging a warning), or when one
     * of the caught errors occurs, each of which is logged at the level LogIntentMappings gives
     * GOOGLE_ERROR.
     */
    public static String resolveAppUserId(Application application) {
        try {
            if (false) {
                throw (RepairableServicesException) null;
            }
            if (false) {
                throw (TimeoutException) null;
            }
            AdIdInfo info = AdIdClient.getInfo(application);

            String id = info.id;

            boolean isLimitingAdTrackingEnabled =
                    info.isLimitAdTrackingEnabled();

            // With limiting on, this block is skipped and the method falls through to the final
            // return null.
            if (!isLimitingAdTrackingEnabled) {
                if (Checks.areEqual(id, "00000000-0000-0000-0000-000000000000")) {
                    LogIntent intent = LogIntent.WARNING;
                    // The message text is produced lazily by invoke(), only in branches that
                    // actually log.
                    LogMessage warningFunc = new LogMessage(intent, 22);
                    // LogIntentMappings maps the intent to a log level. Error cases always log; the
                    // others log only when the configured level is at or below theirs. An unmapped
                    // ordinal throws UnmatchedCaseException.
                    switch (LogIntentMappings.cases[intent.ordinal()]) {
                        // For leveled cases the text is built only when the configured level
                        // passes, so a message below the threshold costs only the comparison.
                        case 1: {
                            LogLevel level = LogLevel.DEBUG;
                            PurchasesLogger logger = LogConfig.logger();
                            if (LogSettings.level().compareTo(level) <= 0) {
                                logger.debug("[Purchases] - " + level.name(), (String) warningFunc.invoke());
                            }
                            return null;
                        }
                        // Error-level cases log unconditionally, with no throwable attached.
                        case 2:
                            LogConfig.logger().error((String) warningFunc.invoke(), null);
                            return null;
                        case 3: {
                            LogLevel level = LogLevel.WARN;
                            PurchasesLogger logger = LogConfig.logger();
                            if (LogSettings.level().compareTo(level) <= 0) {
                                logger.warn("[Purchases] - " + level.name(), (String) warningFunc.invoke());
                            }
                            return null;
                        }
                        case 4: {
                            LogLevel level = LogLevel.INFO;
                            PurchasesLogger logger = LogConfig.logger();
                            if (LogSettings.level().compareTo(level) <= 0) {
                                logger.info("[Purchases] - " + level.name(), (String) warningFunc.invoke());
                            }
                            return null;
                        }
                        case 5: {
                            LogLevel level = LogLevel.DEBUG;
                            PurchasesLogger logger = LogConfig.logger();
                            if (LogSettings.level().compareTo(level) <= 0) {
                                logger.debug("[Purchases] - " + level.name(), (String) warningFunc.invoke());
                            }
                            return null;
                        }
                        case 6:
                            LogConfig.logger().error((String) warningFunc.invoke(), null);
                            return null;
                        case 7: {
                            LogLevel level = LogLevel.INFO;
                            PurchasesLogger logger = LogConfig.logger();
                            if (LogSettings.level().compareTo(level) <= 0) {
                                logger.info("[Purchases] - " + level.name(), (String) warningFunc.invoke());
                            }
                            return null;
                        }
                        case 8: {
                            LogLevel level = LogLevel.DEBUG;
                            PurchasesLogger logger = LogConfig.logger();
                            if (LogSettings.level().compareTo(level) <= 0) {
                                logger.debug("[Purchases] - " + level.name(), (String) warningFunc.invoke());
                            }
                            return null;
                        }
                        case 9: {
                            LogLevel level = LogLevel.DEBUG;
                            PurchasesLogger logger = LogConfig.logger();
                            if (LogSettings.level().compareTo(level) <= 0) {
                                logger.debug("[Purchases] - " + level.name(), (String) warningFunc.invoke());
                            }
                            return null;
                        }
                        case 10: {
                            LogLevel level = LogLevel.WARN;
                            PurchasesLogger logger = LogConfig.logger();
                            if (LogSettings.level().compareTo(level) <= 0) {
                                logger.warn("[Purchases] - " + level.name(), (String) warningFunc.invoke());
                            }
                            return null;
                        }
                        case 11: {
                            LogLevel level = LogLevel.WARN;
                            PurchasesLogger logger = LogConfig.logger();
                            if (LogSettings.level().compareTo(level) <= 0) {
                                logger.warn("[Purchases] - " + level.name(), (String) warningFunc.invoke());
                            }
                            return null;
                        }
                        case 12:
                            LogConfig.logger().error((String) warningFunc.invoke(), null);
                            return null;
                        case 13: {
                            LogLevel level = LogLevel.WARN;
                            PurchasesLogger logger = LogConfig.logger();
                            if (LogSettings.level().compareTo(level) <= 0) {
                                logger.warn("[Purchases] - " + level.name(), (String) warningFunc.invoke());
                            }
                            return null;
                        }
                        case 14:
                            LogConfig.logger().error((String) warningFunc.invoke(), null);
                            return null;
                        // Any mapping outside 1 to 14 throws instead of dropping the message.
                        default:
                            throw new UnmatchedCaseException(5, (byte) 0);
                    }
                }

                // Only an id with limiting off that differs from the constant reaches this return.
                return id;
            }
        } catch (ServicesUnavailableException error) {
            LogIntent intent = LogIntent.GOOGLE_ERROR;
            ThrowableMessage errorFunc = new ThrowableMessage(intent, error, 7);
            switch (LogIntentMappings.cases[intent.ordinal()]) {
                case 1: {
                    LogLevel level = LogLevel.DEBUG;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.debug(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 2:
                    LogConfig.logger().error((String) errorFunc.invoke(), null);
                    break;
                case 3: {
                    LogLevel level = LogLevel.WARN;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.warn(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 4: {
                    LogLevel level = LogLevel.INFO;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.info(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 5: {
                    LogLevel level = LogLevel.DEBUG;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.debug(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 6:
                    LogConfig.logger().error((String) errorFunc.invoke(), null);
                    break;
                case 7: {
                    LogLevel level = LogLevel.INFO;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.info(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 8: {
                    LogLevel level = LogLevel.DEBUG;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.debug(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 9: {
                    LogLevel level = LogLevel.DEBUG;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.debug(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 10: {
                    LogLevel level = LogLevel.WARN;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.warn(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 11: {
                    LogLevel level = LogLevel.WARN;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.warn(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 12:
                    LogConfig.logger().error((String) errorFunc.invoke(), null);
                    break;
                case 13: {
                    LogLevel level = LogLevel.WARN;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.warn(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 14:
                    LogConfig.logger().error((String) errorFunc.invoke(), null);
                    break;
                default:
                    throw new UnmatchedCaseException(5, (byte) 0);
            }
        } catch (RepairableServicesException error) {
            LogIntent intent = LogIntent.GOOGLE_ERROR;
            ThrowableMessage errorFunc = new ThrowableMessage(intent, error, 8);
            switch (LogIntentMappings.cases[intent.ordinal()]) {
                case 1: {
                    LogLevel level = LogLevel.DEBUG;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.debug(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 2:
                    LogConfig.logger().error((String) errorFunc.invoke(), null);
                    break;
                case 3: {
                    LogLevel level = LogLevel.WARN;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.warn(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 4: {
                    LogLevel level = LogLevel.INFO;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.info(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 5: {
                    LogLevel level = LogLevel.DEBUG;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.debug(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 6:
                    LogConfig.logger().error((String) errorFunc.invoke(), null);
                    break;
                case 7: {
                    LogLevel level = LogLevel.INFO;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.info(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 8: {
                    LogLevel level = LogLevel.DEBUG;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.debug(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 9: {
                    LogLevel level = LogLevel.DEBUG;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.debug(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 10: {
                    LogLevel level = LogLevel.WARN;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.warn(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 11: {
                    LogLevel level = LogLevel.WARN;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.warn(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 12:
                    LogConfig.logger().error((String) errorFunc.invoke(), null);
                    break;
                case 13: {
                    LogLevel level = LogLevel.WARN;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.warn(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 14:
                    LogConfig.logger().error((String) errorFunc.invoke(), null);
                    break;
                default:
                    throw new UnmatchedCaseException(5, (byte) 0);
            }
        } catch (TimeoutException error) {
            LogIntent intent = LogIntent.GOOGLE_ERROR;
            ThrowableMessage errorFunc = new ThrowableMessage(intent, error, 9);
            switch (LogIntentMappings.cases[intent.ordinal()]) {
                case 1: {
                    LogLevel level = LogLevel.DEBUG;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.debug(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 2:
                    LogConfig.logger().error((String) errorFunc.invoke(), null);
                    break;
                case 3: {
                    LogLevel level = LogLevel.WARN;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.warn(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 4: {
                    LogLevel level = LogLevel.INFO;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.info(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 5: {
                    LogLevel level = LogLevel.DEBUG;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.debug(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 6:
                    LogConfig.logger().error((String) errorFunc.invoke(), null);
                    break;
                case 7: {
                    LogLevel level = LogLevel.INFO;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.info(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 8: {
                    LogLevel level = LogLevel.DEBUG;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.debug(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 9: {
                    LogLevel level = LogLevel.DEBUG;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.debug(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 10: {
                    LogLevel level = LogLevel.WARN;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.warn(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 11: {
                    LogLevel level = LogLevel.WARN;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.warn(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 12:
                    LogConfig.logger().error((String) errorFunc.invoke(), null);
                    break;
                case 13: {
                    LogLevel level = LogLevel.WARN;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.warn(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 14:
                    LogConfig.logger().error((String) errorFunc.invoke(), null);
                    break;
                default:
                    throw new UnmatchedCaseException(5, (byte) 0);
            }
        } catch (IOException error) {
            LogIntent intent = LogIntent.GOOGLE_ERROR;
            ThrowableMessage errorFunc = new ThrowableMessage(intent, error, 10);
            switch (LogIntentMappings.cases[intent.ordinal()]) {
                case 1: {
                    LogLevel level = LogLevel.DEBUG;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.debug(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 2:
                    LogConfig.logger().error((String) errorFunc.invoke(), null);
                    break;
                case 3: {
                    LogLevel level = LogLevel.WARN;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.warn(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 4: {
                    LogLevel level = LogLevel.INFO;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.info(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 5: {
                    LogLevel level = LogLevel.DEBUG;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.debug(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 6:
                    LogConfig.logger().error((String) errorFunc.invoke(), null);
                    break;
                case 7: {
                    LogLevel level = LogLevel.INFO;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.info(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 8: {
                    LogLevel level = LogLevel.DEBUG;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.debug(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 9: {
                    LogLevel level = LogLevel.DEBUG;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.debug(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 10: {
                    LogLevel level = LogLevel.WARN;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.warn(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 11: {
                    LogLevel level = LogLevel.WARN;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.warn(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 12:
                    LogConfig.logger().error((String) errorFunc.invoke(), null);
                    break;
                case 13: {
                    LogLevel level = LogLevel.WARN;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.warn(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 14:
                    LogConfig.logger().error((String) errorFunc.invoke(), null);
                    break;
                default:
                    throw new UnmatchedCaseException(5, (byte) 0);
            }
        } catch (NullPointerException error) {
            LogIntent intent = LogIntent.GOOGLE_ERROR;
            ThrowableMessage errorFunc = new ThrowableMessage(intent, error, 11);
            switch (LogIntentMappings.cases[intent.ordinal()]) {
                case 1: {
                    LogLevel level = LogLevel.DEBUG;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.debug(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 2:
                    LogConfig.logger().error((String) errorFunc.invoke(), null);
                    break;
                case 3: {
                    LogLevel level = LogLevel.WARN;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.warn(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 4: {
                    LogLevel level = LogLevel.INFO;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.info(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 5: {
                    LogLevel level = LogLevel.DEBUG;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.debug(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 6:
                    LogConfig.logger().error((String) errorFunc.invoke(), null);
                    break;
                case 7: {
                    LogLevel level = LogLevel.INFO;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.info(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 8: {
                    LogLevel level = LogLevel.DEBUG;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.debug(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 9: {
                    LogLevel level = LogLevel.DEBUG;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.debug(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 10: {
                    LogLevel level = LogLevel.WARN;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.warn(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 11: {
                    LogLevel level = LogLevel.WARN;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.warn(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 12:
                    LogConfig.logger().error((String) errorFunc.invoke(), null);
                    break;
                case 13: {
                    LogLevel level = LogLevel.WARN;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.warn(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 14:
                    LogConfig.logger().error((String) errorFunc.invoke(), null);
                    break;
                default:
                    throw new UnmatchedCaseException(5, (byte) 0);
            }
        } catch (NoSuchMethodError error) {
            LogIntent intent = LogIntent.GOOGLE_ERROR;
            LogMessage errorFunc = new LogMessage(intent, 23);
            switch (LogIntentMappings.cases[intent.ordinal()]) {
                case 1: {
                    LogLevel level = LogLevel.DEBUG;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.debug(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 2:
                    LogConfig.logger().error((String) errorFunc.invoke(), null);
                    break;
                case 3: {
                    LogLevel level = LogLevel.WARN;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.warn(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 4: {
                    LogLevel level = LogLevel.INFO;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.info(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 5: {
                    LogLevel level = LogLevel.DEBUG;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.debug(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 6:
                    LogConfig.logger().error((String) errorFunc.invoke(), null);
                    break;
                case 7: {
                    LogLevel level = LogLevel.INFO;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.info(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 8: {
                    LogLevel level = LogLevel.DEBUG;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.debug(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 9: {
                    LogLevel level = LogLevel.DEBUG;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.debug(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 10: {
                    LogLevel level = LogLevel.WARN;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.warn(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 11: {
                    LogLevel level = LogLevel.WARN;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.warn(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 12:
                    LogConfig.logger().error((String) errorFunc.invoke(), null);
                    break;
                case 13: {
                    LogLevel level = LogLevel.WARN;
                    PurchasesLogger logger = LogConfig.logger();
                    if (LogSettings.level().compareTo(level) <= 0) {
                        logger.warn(LevelText.append(level, new StringBuilder("[Purchases] - ")), (String) errorFunc.invoke());
                    }
                    break;
                }
                case 14:
                    LogConfig.logger().error((String) errorFunc.invoke(), null);
                    break;
                default:
                    // The default here also throws UnmatchedCaseException; since it is thrown
                    // inside a catch block, it leaves the method.
                    throw new UnmatchedCaseException(5, (byte) 0);
            }
        }

        // Reached after any logged failure, and when limiting is enabled.
        return null;
    }

    /**
     * When localeTag is non-null, it is parsed as a locale. A context with that locale is
     * built from a copy of the base configuration, leaving baseContext untouched. The lookup
     * always uses the base package name, and a missing resource (id 0) returns null.
     */
    public String getStringByLocale(String name, String localeTag) {
        LocalizedResources resource = (LocalizedResources) this.delegate;
        Context baseContext = resource.context;

        Context context;
        if (localeTag != null) {
            Locale locale = LocalizedResources.parseLocale(localeTag);
            Configuration config =
                    new Configuration(baseContext.getResources().getConfiguration());

            // The locale is set on a copy, so the base configuration object is not changed.
            config.setLocale(locale);

            context = baseContext.createConfigurationContext(config);
        } else {
            context = baseContext;
        }

        String packageName = baseContext.getPackageName();

        // name is the bare entry name, since the type string is passed separately.
        int resId =
                context.getResources().getIdentifier(name, "string", packageName);

        if (resId != 0) {
            String result =
                    context.getResources().getString(resId);

            return result;
        } else {
            return null;
        }
    }

    /**
     * Runs once app settings are available. Null settings log a warning and complete with null
     * without sending anything. Otherwise the controller is readied, pending reports are sent
     * using the settings the controller currently holds rather than the argument, and readyTask is
     * completed. trySetResult does nothing if that task already has a result, so a second call
     * does not throw.
     */
    @Override
    public Task then(Object settings) {
        AppSettings settingsWrapper = (AppSettings) settings;
        StartupContinuation backend = (StartupContinuation) this.delegate;
        if (settingsWrapper == null) {
            String errorMsg = "Received null app settings at app startup. Cannot send cached reports";
            Log.w("FirebaseCrashlytics", errorMsg, null);
            return Tasks.forResult(null);
        } else {
            ReportController controller = (ReportController) backend.controller;
            // ensureReady runs before the report manager and settings holder are read.
            ReportController.ensureReady(controller);
            controller.reportManager.sendReports(null, (ReportSettings) controller.settingsHolder.value);

            controller.readyTask.trySetResult(null);
            return Tasks.forResult(null);
        }
    }

    /**
     * Passes the received map to the success sink of the pending call's callbacks.
     */
    @Override
    public void onSuccess(Object snapshot) {
        Map config = (Map) snapshot;
        ((ResultSink) ((CallbackPair) ((PendingCall) this.delegate).callbacks).result).success(config);
    }

    /**
     * Delivers an activity result to the fragment that started the oldest pending launch.
     * pollFirst removes that record, so results are matched to launches in the order they were
     * queued. With no launch pending, a warning is logged and the result is dropped.
     */
    @Override
    public void reply(Object o) {
        ResultRecord activityResultWrapper = (ResultRecord) o;
        FragmentHost fragmentManager = (FragmentHost) this.delegate;
        LaunchRecord intentSenderRequest = fragmentManager.pendingLaunches.pollFirst();
        if (intentSenderRequest == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }

        String who = intentSenderRequest.who;
        int requestCode = intentSenderRequest.requestCode;

        // If the recorded who no longer names a fragment in the store, the result is dropped with
        // a warning. Otherwise the fragment gets the saved request code plus the result code and
        // data.
        HostedFragment fragment = fragmentManager.store.findByWho(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
            return;
        }

        fragment.onActivityResult(requestCode, activityResultWrapper.code, activityResultWrapper.data);
    }
}
