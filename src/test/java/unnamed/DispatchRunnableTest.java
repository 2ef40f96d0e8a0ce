/*
 * Drives DispatchRunnable through kinds 0 to 12, each built with a kind and three arguments and
 * run directly on the test thread. Tests record what they observe in seen, so one list comparison
 * checks both content and order. installLog routes LogHandlers.current into seen before each test,
 * and restoreLog puts back the saved handler and the DEBUG level. Work posted to the main looper,
 * as in kind 10, shows up only after the Robolectric looper is idled.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import ads_mobile_sdk.*;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import androidx.webkit.WebViewCompat.WebViewStartUpCallback;
import androidx.webkit.WebViewStartUpConfig;
import java.io.*;
import java.lang.reflect.Proxy;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.*;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    /**
     * What the handler records for a repeat delivery attempt; the E prefix comes from error()
     * below.
     */
    private static final String DELIVERED = "E The result was already delivered, so it is not delivered again.";
    private final List<Object> seen = new ArrayList<>();
    private final Context context = RuntimeEnvironment.getApplication();
    private LogHandler saved;

    private static void run(int kind, Object first, Object second, Object third) {
        new DispatchRunnable(kind, first, second, third).run();
    }

    @Before
    public void installLog() {
        saved = LogHandlers.current;
        // Error lines drop the throwable and keep "E message", the form that DELIVERED and the
        // refusal text match.
        LogHandlers.current = new LogHandler() {
            public void debug(String tag, String message) { seen.add(tag + " " + message); }
            public void info(String tag, String message) { seen.add(tag + " " + message); }
            public void warn(String tag, String message) { seen.add(tag + " " + message); }
            public void error(String message, Throwable cause) { seen.add("E " + message); }
        };
    }

    @After
    public void restoreLog() {
        LogHandlers.current = saved;
        // Reset as well, since one kind 3 test lowers the level to WARN.
        LogSettings.level = LogLevel.DEBUG;
    }

    @Test
    public void kind0DeliversAllButCurrentThenRefreshesOnce() {
        Map<String, RegistryEntry> entries = new LinkedHashMap<>();
        entries.put("a", new RegistryEntry("a"));
        entries.put("b", new RegistryEntry("b"));
        entries.put("c", null);
        EntrySource source = new EntrySource(new EntryRegistry(entries));
        EntryConsumer consumer = new EntryConsumer(e -> seen.add(e.key), new NotifierHolder(() -> seen.add("refresh")));
        // The current entry is a new RegistryEntry with key a, yet it is left out, so matching is
        // not by identity; the null c is skipped and refresh follows once.
        run(0, source, consumer, new RegistryEntry("a"));
        // With no current entry, a and b come in map order, then one refresh.
        run(0, source, consumer, null);
        assertEquals(List.of("b", "refresh", "a", "b", "refresh"), seen);
    }

    @Test
    public void kind1RunsQueuedTaskOnOwnersExecutor() {
        // Recording before running puts "executor" ahead of "listener".
        Executor executor = task -> { seen.add("executor"); task.run(); };
        TaskQueue queue = new TaskQueue(Runnable::run);
        run(1, new TaskOwner(executor), queue, (TaskListener) () -> seen.add("listener"));
        assertEquals(List.of("executor", "listener"), seen);
        // A null executor ends the run with NullPointerException.
        assertThrows(NullPointerException.class, () -> run(1, new TaskOwner(null), queue, null));
    }

    @Test
    public void kind2SendsCallOnAttachedChannelOnly() {
        SharedState messenger = new SharedState(new MessageDispatcher(), 1);
        new PlatformChannel(messenger, "ch", StandardCodec.INSTANCE, null)
                .setHandler((call, result) -> seen.addAll(List.of(call.method, call.arguments)));
        run(2, new ChannelClient(new MethodChannelProxy(messenger, "ch", StandardCodec.INSTANCE)), "go", 5);
        // A client with no proxy sends nothing and does not throw, so only go and 5 are seen.
        run(2, new ChannelClient(null), "lost", 6);
        assertEquals(List.of("go", 5), seen);
    }

    @Test
    public void kind3DeliversFalseOnceAfterNormalStart() {
        List<Boolean> results = new ArrayList<>();
        AtomicBoolean flag = new AtomicBoolean();
        run(3, new IdRequest(() -> seen.add("started")), flag, (ResultCallback) results::add);
        // The flag is already claimed, so this run logs DELIVERED and gives no second result.
        run(3, new IdRequest(() -> {}), flag, (ResultCallback) results::add);
        assertEquals(List.of(false), results);
        assertEquals(List.of("started", DELIVERED), seen);
    }

    @Test
    public void kind3ErrorExitsLogAndDeliverOnce() {
        List<Boolean> results = new ArrayList<>();
        ResultCallback callback = results::add;
        // Its IllegalArgumentException is logged with the refusal text and ends in a false result,
        // not an exception.
        IdRequest refused = new IdRequest(() -> { throw new IllegalArgumentException("bad"); });
        IllegalStateException failure = new IllegalStateException();
        // Other exceptions are rethrown as the same instance, yet false is still delivered.
        IdRequest failing = new IdRequest(() -> { throw failure; });
        // Error lines are written whatever the level.
        LogSettings.level = LogLevel.WARN;
        run(3, refused, new AtomicBoolean(), callback);
        assertSame(failure, assertThrows(IllegalStateException.class, () -> run(3, failing, new AtomicBoolean(), callback)));
        assertEquals(List.of(false, false), results);
        AtomicBoolean claimed = new AtomicBoolean(true);
        run(3, refused, claimed, callback);
        assertThrows(IllegalStateException.class, () -> run(3, failing, claimed, callback));
        assertEquals(List.of(false, false), results);
        String refusal = "E The ID request failed: java.lang.IllegalArgumentException: bad";
        // The failing run with a fresh flag logs nothing; each run with the claimed flag logs
        // DELIVERED, after the refusal text in the refused case.
        assertEquals(List.of(refusal, refusal, DELIVERED, DELIVERED), seen);
    }

    @Test
    public void kind4SendsErrorThenEndOfStream() {
        HashMap<String, Object> details = new HashMap<>();
        run(4, new StreamSink() {
            public void error(String code, String message, Object d) { seen.addAll(List.of(code, message, d)); }
            public void endOfStream() { seen.add("end"); }
        }, new StoreException("denied"), details);
        assertEquals(List.of("firebase_firestore", "denied", details, "end"), seen);
    }

    @Test
    public void kind5SetsTitleCachesPayloadAndInvalidates() {
        TitleView view = new TitleView(context);
        TitleState state = new TitleState(view);
        TitleUpdate update = new TitleUpdate(new ValueHolder(state));
        // No payload: the title is set and the view invalidated, but the cache stays empty and the
        // view is not dirty.
        run(5, update, "One", new TitleItem(2, null));
        assertEquals("One", state.title);
        assertTrue(shadowOf(view).wasInvalidated() && !view.dirty && view.cache.store.entries.isEmpty());
        shadowOf(view).clearWasInvalidated();
        ItemPayload payload = new ItemPayload();
        // A payload is cached under position 2 and marks the view dirty.
        run(5, update, "Two", new TitleItem(2, payload));
        assertSame(payload, view.cache.store.entries.get(2));
        assertTrue(shadowOf(view).wasInvalidated() && view.dirty && state.title.equals("Two"));
    }

    @Test
    public void kind6WritesBytesAndSwallowsWriteFailures() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        run(6, new StreamWriter(out), new byte[] {1, 2}, null);
        assertArrayEquals(new byte[] {1, 2}, out.toByteArray());
        // An unconnected PipedOutputStream throws IOException on write; the run still returns
        // normally.
        run(6, new StreamWriter(new PipedOutputStream()), new byte[] {3}, null);
        assertThrows(NullPointerException.class, () -> run(6, null, new byte[] {4}, null));
    }

    /**
     * The listener adds id and state, and the observer adds value, error, state and finished; the
     * pending fields are preset so tests see which ones a run clears.
     */
    private PlaybackController controller(StateBuilder builder, int phase, Object request) {
        PlaybackController controller = new PlaybackController(builder,
                new ListenerSet(List.of((id, event) -> seen.addAll(List.of(id, event.state)))),
                (value, error, state, finished) -> seen.addAll(List.of(value, error, state, finished)));
        controller.phase = phase;
        controller.pendingRequest = request;
        controller.pendingResult = "result";
        return controller;
    }

    @Test
    public void kind7ReportsErrorToListenersAndObserver() {
        StateBuilder builder = new StateBuilder();
        PlaybackController controller = controller(builder, 3, "request");
        StateBuilder before = new StateBuilder();
        before.status = 3;
        before.title = "old";
        before.subtitle = "sub";
        PlaybackError error = new PlaybackError(7003);
        ErrorReport report = new ErrorReport(new ControllerRef(controller), new LabelPair("T", null));
        run(7, report, before, error);
        PlaybackState state = (PlaybackState) seen.get(1);
        // Listener: id -1 and the new state; observer: 3, the error, the same state and finished
        // false.
        assertEquals(List.of(-1, state, 3, error, state, false), seen);
        // Status and subtitle come from before and the title from the label; elapsedRealtime stays
        // fixed on Robolectric's paused clock, so the times match.
        assertEquals(List.of(3, "T", "sub", error, SystemClock.elapsedRealtime()),
                List.of(state.status, state.title, state.subtitle, state.error, state.updateTime));
        // Phase drops to 0, the request is kept and the result is cleared.
        assertEquals(Arrays.asList(0, "request", null), Arrays.asList(controller.phase, controller.pendingRequest, controller.pendingResult));
        seen.clear();
        run(7, report, before, error); // idle now: the query goes unanswered
        assertEquals(-1, seen.get(2));
    }

    @Test
    public void kind7Error7003LateOrFinishedRestartsSilently() {
        for (PlaybackController controller : List.of(controller(new StateBuilder(), 5, "request"), controller(new StateBuilder(), 2, null))) {
            controller.stateBuilder.title = "old";
            run(7, new ErrorReport(new ControllerRef(controller), new LabelPair("T", null)), new StateBuilder(), new PlaybackError(7003));
            // Both end in phase 1 with no pending values and a reset builder in status 6,
            // buffering, with no listener or observer call.
            assertEquals(Arrays.asList(1, null, null, 6, null), Arrays.asList(controller.phase, controller.pendingRequest,
                    controller.pendingResult, controller.stateBuilder.status, controller.stateBuilder.title));
        }
        assertTrue(seen.isEmpty());
    }

    /**
     * Runs the kind once before the callbacks are added to the manager and once after; only the
     * second run may send.
     */
    private void sendsWhenRegistered(int kind, String method, Object request) {
        MessageDispatcher dispatcher = new MessageDispatcher();
        // Plays the host side: decodes each message into seen and replies with an encoded empty
        // list.
        dispatcher.requestAsync("dev.flutter.pigeon.webview_flutter_android.WebViewClient." + method, (message, reply) -> {
            seen.add(StandardCodec.INSTANCE.decodeMessage(message));
            reply.reply(StandardCodec.INSTANCE.encodeMessage(List.of()));
        }, null);
        ProxyInstanceManager manager = new ProxyInstanceManager();
        ClientApi api = new ClientApi(new ProxyRegistrar(manager, dispatcher));
        WebView webView = new WebView(context);
        run(kind, new ClientCallbacks(api), webView, request);
        ClientCallbacks callbacks = new ClientCallbacks(api);
        manager.addInstance(callbacks);
        run(kind, callbacks, webView, request);
        // One message arrives, with 0, 1 and 2; the callbacks were the first instance the manager
        // got.
        assertEquals(List.of(List.of(0L, 1L, 2L)), seen);
    }

    @Test
    public void kind8ForwardsClientCertRequestOfRegisteredCallbacks() {
        sendsWhenRegistered(8, "onReceivedClientCertRequest", new ClientCertRequest() {
            public String[] getKeyTypes() { return null; }
            public Principal[] getPrincipals() { return null; }
            public String getHost() { return null; }
            public int getPort() { return 0; }
            public void proceed(PrivateKey key, X509Certificate[] chain) {}
            public void ignore() {}
            public void cancel() {}
        });
    }

    @Test
    public void kind9ForwardsRequestLoadingOfRegisteredCallbacks() {
        // A dynamic proxy stands in for WebResourceRequest; every method returns null.
        sendsWhenRegistered(9, "requestLoading", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> null));
    }

    @Test
    public void kind10StartsUpThenCallsBackOnMainLooper() {
        WebViewStartUpCallback callback = result -> seen.add("started");
        WebViewStartUpConfig config = new WebViewStartUpConfig.Builder(Runnable::run).setShouldRunUiThreadStartUpTasks(true).build();
        // No provider is installed yet, so START_UP is unsupported and this run takes the fallback
        // that uses the context.
        run(10, config, callback, context);
        // Nothing runs inline; the callback waits for the main looper to be idled.
        assertTrue(seen.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // With a provider START_UP is supported: the bridge needs no context, the fallback would.
        ShadowWebView.setCurrentWebViewPackage(new PackageInfo());
        // The context is null now, so only the bridge can succeed.
        run(10, config, callback, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("started", "started"), seen);
    }

    @Test
    public void kind11HandlesReportsAndAlwaysRecycles() {
        TouchForwarder forwarder = new TouchForwarder(new ErrorReporter());
        // The second handler's TouchException is caught and reported, not thrown.
        List<TouchHandler> handlers = List.of(seen::add, event -> { throw new TouchException("x"); });
        for (TouchHandler handler : handlers) {
            MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 2, 0);
            // The run recycles the event whether or not the handler threw.
            run(11, forwarder, handler, event);
            assertThrows(RuntimeException.class, event::recycle); // recycled twice
        }
        MotionEvent event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 2, 0);
        // Any other exception leaves the run, and the event is still recycled.
        assertThrows(IllegalStateException.class, () -> run(11, forwarder, (TouchHandler) e -> { throw new IllegalStateException(); }, event));
        assertThrows(RuntimeException.class, event::recycle);
        assertEquals(1, seen.size());
        assertEquals("error 15004 (-1)", ShadowLog.getLogsForTag("ErrorLogger").get(0).msg);
    }

    @Test
    public void defaultMergesContributorsThenBaseSignalsThenForcedKeys() {
        HashMap<String, Object> signals = new HashMap<>(Map.of("f", "old"));
        List<SignalContributor> contributors = List.of(map -> map.put("a", 1), map -> map.put("sdk", "x"));
        run(12, new SignalCollector(new ContributorSet(new LinkedHashSet<>(contributors))), signals, context);
        // a keeps the contributor's value, sdk is overwritten with the SDK level, f is forced to q
        // and ctx to the context: contributors first, base signals next, forced keys last.
        assertEquals(Map.of("a", 1, "sdk", Build.VERSION.SDK_INT, "f", "q", "ctx", context), signals);
    }
}
