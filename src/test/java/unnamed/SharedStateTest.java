/*
 * Exercises SharedState under Robolectric, one test per role. SharedState is built either around a
 * project type (a dispatcher, a host, a loader, a context) or from a bare int kind. Each test
 * calls that role's method and checks the effect through the delegate field, through Robolectric
 * shadows, or through the shared seen list, which collects callbacks, log lines and replies. After
 * every test, restore() puts back the log handler and installs null as the advertising-ID
 * provider, because both are static and would otherwise carry over into the next test.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.security.NoSuchAlgorithmException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import adid.AdIdService;

/**
 * One test per SharedState role, then the connection-tracking paths and resolveAppUserId's exits.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedStateTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Object> seen = new ArrayList<>();
    /**
     * Captured when the test object is built, so restore() can put back whatever handler
     * recordLogs() replaces.
     */
    private final LogHandler savedLogger = LogHandlers.current;

    @After
    public void restore() {
        LogHandlers.current = savedLogger;
        AdIdService.install(null);
    }

    /** A caller's connection; equal ids make equal connections. */
    static class Conn implements ServiceConnection {
        final int id;

        Conn(int id) {
            this.id = id;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        /**
         * Value equality lets connectionTrackingPaths bind with one Conn(1) and unbind with a
         * different Conn(1), which shows that the tracker finds connections by equals rather than
         * by identity.
         */
        @Override
        public boolean equals(Object other) {
            return other instanceof Conn && ((Conn) other).id == id;
        }

        @Override
        public int hashCode() {
            return id;
        }
    }

    /**
     * A connection marked UntrackedConnection. It still binds and unbinds through the tracker but
     * never appears in the tracker's map.
     */
    static class Untracked extends Conn implements UntrackedConnection {
        Untracked() {
            super(0);
        }
    }

    /**
     * Sends one method call to a handler and decodes the reply envelope caught by the ReplyResult
     * sink. When decodeEnvelope throws IllegalStateException, the message is returned instead, so
     * a test can compare success values and error text through one return value.
     */
    private static Object call(MethodHandler handler, String method, Object arguments) {
        // A one-element array lets the lambda store the reply. It is read right after onMethodCall
        // returns, so the handler must reply before it returns.
        ByteBuffer[] reply = new ByteBuffer[1];
        handler.onMethodCall(new MethodInvocation(method, arguments), new ReplyResult(StandardCodec.INSTANCE, r -> reply[0] = r));
        try {
            return StandardCodec.INSTANCE.decodeEnvelope(reply[0]);
        } catch (IllegalStateException e) {
            return e.getMessage();
        }
    }

    /**
     * Sends every log level into seen, in call order. Errors are prefixed with ERROR and their
     * cause is dropped.
     */
    private void recordLogs() {
        LogHandlers.current = new LogHandler() {
            public void debug(String tag, String message) {
                seen.add(tag + " " + message);
            }

            public void info(String tag, String message) {
                seen.add(tag + " " + message);
            }

            public void warn(String tag, String message) {
                seen.add(tag + " " + message);
            }

            public void error(String message, Throwable cause) {
                seen.add("ERROR " + message);
            }
        };
    }

    /**
     * The provider ignores the context and returns the given id paired with the limited flag.
     */
    private static void provide(String id, boolean limited) {
        AdIdService.install(context -> new AbstractMap.SimpleEntry<>(id, limited));
    }

    @Test
    public void signInStore() {
        SignInStore store = SignInStore.getInstance(app);
        store.load();
        // Saves u1 as the default account, together with an options value that is not valid JSON,
        // under the key that keyFor builds for u1.
        store.prefs.edit().putString("defaultGoogleSignInAccount", "u1")
                .putString(SignInStore.keyFor("googleSignInOptions", "u1"), "{bad").commit();
        SharedState state = SharedState.getInstance(app);
        assertSame(state, SharedState.getInstance(app));
        assertEquals("u1", store.readString("defaultGoogleSignInAccount"));
        state.clearPreferences();
        assertTrue(store.prefs.getAll().isEmpty());
    }

    @Test
    public void keyboardChannel() {
        MessageDispatcher dispatcher = new MessageDispatcher();
        // The outer SharedState is only constructed, never called. Building it around the
        // dispatcher-backed one is what makes flutter/keyboard answer getKeyboardState, here with
        // an empty map.
        new SharedState(new SharedState(dispatcher, 1));
        ByteBuffer call = StandardCodec.INSTANCE.encodeMethodCall(new MethodInvocation("getKeyboardState", null));
        dispatcher.sendMessageWithReply("flutter/keyboard", call, reply -> seen.add(StandardCodec.INSTANCE.decodeEnvelope(reply)));
        assertEquals(List.of(Map.of()), seen);
    }

    @Test
    public void connectionTracking() {
        SharedState tracker = SharedState.getSharedInstance();
        assertSame(tracker, SharedState.getSharedInstance());
        Conn conn = new Conn(1);
        // Binding stores the connection as both key and value in the delegate map. Unbinding
        // removes it and passes it on to the context, whose shadow records it as unbound.
        assertTrue(tracker.bindService(app, new Intent().setClassName(app.getPackageName(), "S"), conn, Context.BIND_AUTO_CREATE));
        assertSame(conn, ((Map) tracker.delegate).get(conn));
        tracker.unbindTracked(app, conn);
        assertFalse(((Map) tracker.delegate).containsKey(conn));
        assertEquals(List.of(conn), shadowOf(app).getUnboundServiceConnections());
    }

    @Test
    public void infoFactory() {
        // Kind 2 holds a composite of the default factory followed by the shared fallback, in that
        // order.
        CompositeInfoFactory factory = (CompositeInfoFactory) new SharedState(2).delegate;
        assertArrayEquals(new InfoFactory[] {BasicInfoFactory.DEFAULT, SharedState.fallbackFactory}, factory.factories);
    }

    @Test
    public void allocatorGroup() {
        // Kind 4 groups the primary allocator with the shared large-buffer pool, with the primary
        // first.
        AllocatorGroup group = (AllocatorGroup) new SharedState(4).delegate;
        assertArrayEquals(new Allocator[] {AllocatorRegistry.PRIMARY, SharedState.largeBufferPool}, group.allocators);
    }

    @Test
    public void counter() {
        // Kind 8 wraps an AtomicLong that starts at 0, so one increment gives 1.
        SharedState counter = new SharedState(8);
        counter.incrementCounter();
        assertEquals(1, ((AtomicLong) counter.delegate).get());
    }

    @Test
    public void collectionPathIndex() {
        // Paths of one and three segments are accepted. Adding the same path again returns false,
        // and the two-segment users/u1 is rejected with IllegalArgumentException.
        SharedState index = new SharedState(28);
        assertTrue(index.addCollectionPath(new SegmentPath(List.of("users"))));
        assertTrue(index.addCollectionPath(new SegmentPath(List.of("users", "u1", "posts"))));
        assertFalse(index.addCollectionPath(new SegmentPath(List.of("users", "u1", "posts"))));
        assertThrows(IllegalArgumentException.class, () -> index.addCollectionPath(new SegmentPath(List.of("users", "u1"))));
    }

    @Test
    public void messenger() throws InterruptedException {
        SharedState messenger = new SharedState(new MessageDispatcher(), 1);
        ByteBuffer message = StandardCodec.INSTANCE.encodeMessage("hi");
        // The echo handler replies with the message it got. sendMessage without a reply callback
        // ignores the result, and a channel with no handler answers with null, so seen holds the
        // message and then null.
        messenger.sendRequest("echo", (m, reply) -> reply.reply(m));
        messenger.sendMessageWithReply("echo", message, seen::add);
        messenger.sendMessage("echo", message);
        messenger.sendMessageWithReply("nobody", message, seen::add);
        assertEquals(List.of(message), seen.subList(0, 1));
        assertNull(seen.get(1));

        // The handler on the task queue from openStream replies with the message only when it runs
        // off the calling thread. Getting the same buffer back therefore proves it ran elsewhere.
        // The latch waits up to five seconds for that reply.
        CountDownLatch done = new CountDownLatch(1);
        Thread caller = Thread.currentThread();
        messenger.requestAsync("queued", (m, reply) -> reply.reply(Thread.currentThread() != caller ? m : null),
                messenger.openStream(new TaskQueueOptions()));
        messenger.sendMessageWithReply("queued", message, reply -> {
            seen.add(reply);
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertSame(message, seen.get(2));
    }

    @Test
    public void appInitHook() {
        SharedState hook = new SharedState(new AppInitializer(new Handler(Looper.getMainLooper())), 1);
        // initialize posts to the main-looper handler, so nothing is seen until the looper idles,
        // and then the callback gets the application.
        hook.initialize(app, seen::add);
        assertTrue(seen.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(app), seen);
    }

    @Test
    public void checkError() {
        Loader loader = new Loader();
        ManifestLoaderHost host = new ManifestLoaderHost(loader);
        SharedState state = new SharedState(host, 1);
        // With no error set, checkError returns normally. Once set, the host's fatal error is
        // thrown. With both set, the loader's pending error is thrown instead of the fatal one.
        state.checkError();
        host.fatalError = new IOException("fatal");
        assertSame(host.fatalError, assertThrows(IOException.class, state::checkError));
        loader.pendingError = new IOException("pending");
        assertSame(loader.pendingError, assertThrows(IOException.class, state::checkError));
    }

    @Test
    public void methodResults() {
        SharedState state = new SharedState(new MethodResult() {
            public void success(Object result) {
                seen.add(result);
            }

            public void error(String code, String message, Object details) {
                seen.add(code);
            }
        }, 1);
        // reportSuccess passes its value to success. onPermissionRequestPending sends the error
        // code permissionRequestInProgress.
        state.reportSuccess(true);
        state.onPermissionRequestPending();
        assertEquals(List.of(true, "permissionRequestInProgress"), seen);
    }

    @Test
    public void checkViewCreated() {
        DialogHost host = new DialogHost();
        SharedState state = new SharedState(host, 1);
        LifecycleSource owner = new LifecycleSource() {
        };
        // While showsDialog is false, any owner passes. Once it is true, a null owner still
        // passes, but a non-null owner throws until the host has a view.
        state.checkViewCreated(owner);
        host.showsDialog = true;
        state.checkViewCreated(null);
        assertThrows(IllegalStateException.class, () -> state.checkViewCreated(owner));
        host.view = new View(app);
        state.checkViewCreated(owner);
    }

    @Test
    public void get() {
        // Kind 18 around a context wrapper returns the package name. A null name is returned as
        // null and also logged under ProvisionChecks.
        assertEquals(app.getPackageName(), new SharedState(new SharedState(app, 1), 18).get());
        Context nameless = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return null;
            }
        };
        assertNull(new SharedState(new SharedState(nameless, 1), 18).get());
        assertEquals("Cannot return null from a non-@Nullable @Provides method", ShadowLog.getLogsForTag("ProvisionChecks").get(0).msg);
    }

    @Test
    public void pendingCall() {
        // onSuccess and onError feed the pair's two callbacks, in call order.
        SharedState state = new SharedState(new PendingCall(new CallbackPair(seen::add, seen::add)), 1);
        Map<String, String> config = Map.of("k", "v");
        Exception failure = new Exception("x");
        state.onSuccess(config);
        state.onError(failure);
        assertEquals(List.of(config, failure), seen);
    }

    @Test
    public void menu() {
        // The window callback is a proxy that records the arguments of onMenuOpened and answers
        // false or null to everything else.
        Window window = Robolectric.buildActivity(Activity.class).create().get().getWindow();
        window.setCallback((Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {Window.Callback.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onMenuOpened")) {
                        seen.addAll(List.of(args));
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                }));
        MenuModel menu = (MenuModel) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {MenuModel.class},
                (proxy, method, args) -> {
                    seen.add(method.getName());
                    return null;
                });
        // onOpenMenu reaches onMenuOpened with 108 and the menu as arguments. onPanelClosed then
        // calls close on the menu proxy, which makes three entries.
        SharedState state = new SharedState(new ActivityDelegate(window), 1);
        assertTrue(state.onOpenMenu(menu));
        state.onPanelClosed(menu, false);
        assertEquals(3, seen.size());
        assertEquals(108, seen.get(0));
        assertSame(menu, seen.get(1));
        assertEquals("close", seen.get(2));
    }

    @Test
    public void cursor() {
        CursorChannelHost host = new CursorChannelHost();
        host.cursorHandler = (CursorHandler) kind -> seen.add(kind.toUpperCase());
        SharedState state = new SharedState(host, 1);
        // A map holding kind reaches the cursor handler and returns true. A map without kind gives
        // error text about setting cursors, and a non-map argument gives Unhandled error text.
        assertEquals(true, call(state, "activateSystemCursor", new HashMap<>(Map.of("kind", "click"))));
        assertEquals(List.of("CLICK"), seen);
        assertTrue(((String) call(state, "activateSystemCursor", new HashMap<>())).startsWith("error: Error when setting cursors: "));
        assertTrue(((String) call(state, "activateSystemCursor", "click")).startsWith("error: Unhandled error: "));
    }

    @Test
    public void readSecureValue() throws Exception {
        // Returns a Cipher for a known transformation and lets NoSuchAlgorithmException through
        // for an unknown one.
        SharedState state = new SharedState(new EngineLookup(), 1);
        assertEquals("AES/GCM/NoPadding", ((Cipher) state.readSecureValue("AES/GCM/NoPadding")).getAlgorithm());
        assertThrows(NoSuchAlgorithmException.class, () -> state.readSecureValue("NoSuchCipher"));
    }

    @Test
    public void resolveAppUserId() {
        // An ordinary id with the flag false comes back unchanged.
        provide("id-1", false);
        assertEquals("id-1", SharedState.resolveAppUserId(app));
    }

    @Test
    public void getStringByLocale() {
        // The base context reports android as its package name. With it, cancel resolves to Cancel
        // for a null locale and to Annuler for fr_FR, and an unknown name gives null.
        Context base = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "android";
            }
        };
        SharedState state = new SharedState(new LocalizedResources(base), 1);
        assertEquals("Cancel", state.getStringByLocale("cancel", null));
        assertEquals("Annuler", state.getStringByLocale("cancel", "fr_FR"));
        assertNull(state.getStringByLocale("no_such_string", "fr"));
    }

    @Test
    public void then() {
        // then(null) completes at once, without marking the controller ready or sending reports.
        // then with settings sets ready, sends the cached report along with the holder's settings,
        // and completes readyTask.
        ReportManager manager = new ReportManager((report, settings) -> seen.addAll(List.of(report, settings)));
        manager.cached.add("report");
        SettingsHolder holder = new SettingsHolder();
        holder.value = new ReportSettings();
        ReportController controller = new ReportController(manager, holder);
        SharedState state = new SharedState(new StartupContinuation(controller), 1);
        assertTrue(state.then(null).isComplete());
        assertFalse(controller.readyTask.getTask().isComplete());
        assertTrue(seen.isEmpty());
        assertTrue(state.then(new AppSettings() {
        }).isComplete());
        assertTrue(controller.ready);
        assertEquals(List.of("report", holder.value), seen);
        assertTrue(controller.readyTask.getTask().isComplete());
    }

    @Test
    public void reply() {
        FragmentHost host = new FragmentHost();
        host.store.active.put("f1", new HostedFragment() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                seen.addAll(List.of(requestCode, resultCode, data));
            }
        });
        // Two launches are pending: f1 with request 7, and gone, which has no active fragment.
        host.pendingLaunches.add(new LaunchRecord("f1", 7));
        host.pendingLaunches.add(new LaunchRecord("gone", 8));
        SharedState state = new SharedState(host, 1);
        Intent data = new Intent("done");
        // The first result goes to f1 as request 7. The next two replies use up the gone record
        // and then find an empty queue, and neither delivers anything.
        state.reply(new ResultRecord(-1, data));
        assertEquals(List.of(7, -1, data), seen);
        state.reply(new ResultRecord(0, null));
        state.reply(new ResultRecord(0, null));
        assertEquals(3, seen.size());
        assertTrue(host.pendingLaunches.isEmpty());
    }

    @Test
    public void connectionTrackingPaths() {
        SharedState tracker = new SharedState(1);
        Map connections = (Map) tracker.delegate;
        Intent intent = new Intent().setClassName(app.getPackageName(), "S");
        Conn first = new Conn(1);
        // Kind 1 is a fresh tracker with its own map. Binding an equal Conn again logs Duplicate
        // binding. Unbinding with yet another equal Conn unbinds the first stored instance and
        // empties the map.
        tracker.bindService(app, intent, first, 0);
        tracker.bindService(app, intent, new Conn(1), 0);
        assertTrue(ShadowLog.getLogsForTag("ConnectionTracker").get(0).msg.startsWith("Duplicate binding"));
        tracker.unbindTracked(app, new Conn(1));
        assertSame(first, shadowOf(app).getUnboundServiceConnections().get(0));
        assertTrue(connections.isEmpty());

        // A package flagged FLAG_STOPPED makes bindService return false and log a message that
        // mentions STOPPED.
        PackageInfo stopped = new PackageInfo();
        stopped.packageName = "com.example.stopped";
        stopped.applicationInfo = new ApplicationInfo();
        stopped.applicationInfo.packageName = stopped.packageName;
        stopped.applicationInfo.flags = ApplicationInfo.FLAG_STOPPED;
        shadowOf(app.getPackageManager()).installPackage(stopped);
        assertFalse(tracker.bindService(app, new Intent().setClassName(stopped.packageName, "S"), new Conn(2), 0));
        assertTrue(ShadowLog.getLogsForTag("ConnectionTracker").get(1).msg.contains("STOPPED"));

        // A component that the shadow refuses to bind returns false and leaves nothing tracked.
        ComponentName refused = new ComponentName("com.example.other", "S");
        shadowOf(app).declareComponentUnbindable(refused);
        assertFalse(tracker.bindService(app, new Intent().setComponent(refused), new Conn(3), 0));
        assertTrue(connections.isEmpty());

        Untracked untracked = new Untracked();
        assertTrue(tracker.bindService(app, intent, untracked, 0));
        tracker.unbindTracked(app, untracked);
        assertTrue(connections.isEmpty());
        assertSame(untracked, shadowOf(app).getUnboundServiceConnections().get(1));

        // A SecurityException from bindService reaches the caller, and nothing is tracked.
        shadowOf(app).setThrowInBindService(new SecurityException("denied"));
        assertThrows(SecurityException.class, () -> tracker.bindService(app, intent, new Conn(4), 0));
        assertTrue(connections.isEmpty());
    }

    @Test
    public void resolveAppUserIdExits() {
        // Each of four providers ends in null. The first id draws the WARN checked below, a
        // limited id returns null without logging, and a throwing provider logs an ERROR naming
        // the IOException. No provider at all logs a line naming ServicesUnavailableException,
        // which makes three lines in total.
        recordLogs();
        provide("00000000-0000-0000-0000-000000000000", false);
        assertNull(SharedState.resolveAppUserId(app));
        provide("id-1", true);
        assertNull(SharedState.resolveAppUserId(app));
        AdIdService.install(context -> {
            throw new IOException("read failed");
        });
        assertNull(SharedState.resolveAppUserId(app));
        AdIdService.install(null);
        assertNull(SharedState.resolveAppUserId(app));
        assertEquals(3, seen.size());
        assertTrue(((String) seen.get(0)).startsWith("[Purchases] - WARN The advertising ID is all zeros"));
        assertTrue(((String) seen.get(1)).startsWith("ERROR The advertising ID could not be read: java.io.IOException"));
        assertTrue(((String) seen.get(2)).contains("ServicesUnavailableException"));
    }
}
