/*
 * Runs one deferred action, picked by an integer kind, on up to three untyped arguments captured
 * when the object is built, so that a single Runnable class can serve many unrelated callers.
 * Kinds 0 to 11 each select a case, and any other value falls to the default branch. Each branch
 * casts the captured arguments to the types it expects, so the kind and the argument order must
 * match what the constructing code intended; a mismatch fails with a ClassCastException only when
 * run() executes. The branches share no state with one another; each reads or mutates only objects
 * reachable from its own arguments and a few static logging holders.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.webkit.ClientCertRequest;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewStartUpConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DispatchRunnable implements Runnable
{
    /**
     * Selects the branch run() takes. It is never checked against the arguments, so a wrong value
     * casts them to the wrong types.
     */
    public final int kind;
    /**
     * Positional arguments whose meaning and type depend entirely on kind. They are held as Object
     * and cast inside run(), and any of them may be unused by a given branch.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    
    /**
     * Only stores the four values. No validation happens here, so a bad combination surfaces only
     * when run() executes on whatever thread it was posted to.
     */
    public DispatchRunnable(final int kind, final Object first, final Object second, final Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
    
    @Override
    public final void run() {
        // Every case ends with a return, so no branch falls through into the next one.
        switch (this.kind) {
            case 0:
            {
                final EntrySource source = (EntrySource)this.first;
                final EntryConsumer consumer = (EntryConsumer)this.second;
                final RegistryEntry current = (RegistryEntry)this.third;
                // Calling getClass() on the registry has no use except that it throws
                // NullPointerException when the reference is null. It fails fast before any list
                // is built.
                final EntryRegistry registry = source.registry;
                registry.getClass();
                final ArrayList<RegistryEntry> entries = new ArrayList<>();
                // Entries are gathered first and filtered afterwards. Keys whose lookup returns
                // null are dropped here, so the sink never sees a null entry.
                for (final String key : RegistryKeys.keysOf(registry)) {
                    final RegistryEntry entry = registry.get(key);
                    if (entry != null) {
                        entries.add(entry);
                    }
                }
                final ArrayList<RegistryEntry> others = new ArrayList<>();
                for (final RegistryEntry entry : entries) {
                    // Removes the entry sharing the current entry's key. When current is null,
                    // each key is compared with equals(null), which is false for a non-null key,
                    // so every entry is kept. For example, keys a, b and c with current at b
                    // forward only a and c.
                    if (!entry.key.equals((current == null) ? null : current.key)) {
                        others.add(entry);
                    }
                }
                final EntrySink sink = consumer.sink;
                for (final RegistryEntry entry : others) {
                    // Each remaining entry is pushed to the sink in registry key order before the
                    // refresh below. Observers triggered by refresh() therefore see the complete
                    // set.
                    sink.accept(entry);
                }
                final NotifierHolder notifier = consumer.notifier;
                // Null check by getClass(), so a missing notifier throws before refresh() is
                // attempted.
                notifier.getClass();
                notifier.target.refresh();
                return;
            }
            case 1:
            {
                final TaskOwner owner = (TaskOwner)this.first;
                final TaskQueue queue = (TaskQueue)this.second;
                final TaskListener listener = (TaskListener)this.third;
                // requireNonNull makes a null executor throw NullPointerException here instead of
                // queuing a task that would fail later. The listener is paired with the executor
                // it must be called on.
                queue.enqueue(new QueuedTask(listener, Objects.requireNonNull(owner.executor)));
                return;
            }
            case 2:
            {
                final ChannelClient client = (ChannelClient)this.first;
                final String method = (String)this.second;
                final MethodChannelProxy channel = client.channel;
                // When the client has no channel, the call is dropped silently. The third argument
                // is passed as the call's payload, with no reply callback.
                if (channel != null) {
                    channel.invoke(method, this.third, null);
                }
                return;
            }
            case 3:
            {
                final IdRequest request = (IdRequest)this.first;
                final AtomicBoolean delivered = (AtomicBoolean)this.second;
                final ResultCallback callback = (ResultCallback)this.third;
                // Labelled block: an IllegalArgumentException from start() is logged and then
                // breaks out of it. That skips the normal-completion handling and goes to the
                // final check after the block.
                completed: {
                    try {
                        try {
                            // Whatever start() does, exactly one of three paths follows: normal
                            // return, IllegalArgumentException, or any other Throwable. Each of
                            // them tests the shared delivered flag.
                            request.start();
                        }
                        catch (final IllegalArgumentException ex) {
                            final LogIntent intent = LogIntent.GOOGLE_ERROR;
                            // The message object is built before the level check, but its text
                            // comes from invoke(), which each branch calls only when the message
                            // is actually written.
                            final ThrowableMessage message = new ThrowableMessage(intent, ex, 1);
                            // The logging branch is chosen through a lookup table indexed by the
                            // intent's ordinal. The intent is fixed, so one table entry decides
                            // the level for every run. Entries that log at error do so
                            // unconditionally; the others write only if the configured level
                            // allows.
                            switch (LogIntentMappings.cases[intent.ordinal()]) {
                                case 1: {
                                    final LogLevel level = LogLevel.DEBUG;
                                    final LogHandler handler = LogHandlers.current;
                                    // compareTo(level) <= 0 means the configured level sorts at or
                                    // before this message's level, so the message is written only
                                    // when logging is at least this verbose.
                                    if (LogSettings.level.compareTo(level) <= 0) {
                                        handler.debug("[Purchases] - " + level.name(), (String)message.invoke());
                                    }
                                    break;
                                }
                                case 2: {
                                    LogHandlers.current.error((String)message.invoke(), null);
                                    break;
                                }
                                case 3: {
                                    final LogLevel level = LogLevel.WARN;
                                    final LogHandler handler = LogHandlers.current;
                                    if (LogSettings.level.compareTo(level) <= 0) {
                                        handler.warn("[Purchases] - " + level.name(), (String)message.invoke());
                                    }
                                    break;
                                }
                                case 4: {
                                    final LogLevel level = LogLevel.INFO;
                                    final LogHandler handler = LogHandlers.current;
                                    if (LogSettings.level.compareTo(level) <= 0) {
                                        handler.info("[Purchases] - " + level.name(), (String)message.invoke());
                                    }
                                    break;
                                }
                                case 5: {
                                    final LogLevel level = LogLevel.DEBUG;
                                    final LogHandler handler = LogHandlers.current;
                                    if (LogSettings.level.compareTo(level) <= 0) {
                                        handler.debug("[Purchases] - " + level.name(), (String)message.invoke());
                                    }
                                    break;
                                }
                                case 6: {
                                    LogHandlers.current.error((String)message.invoke(), null);
                                    break;
                                }
                                case 7: {
                                    final LogLevel level = LogLevel.INFO;
                                    final LogHandler handler = LogHandlers.current;
                                    if (LogSettings.level.compareTo(level) <= 0) {
                                        handler.info("[Purchases] - " + level.name(), (String)message.invoke());
                                    }
                                    break;
                                }
                                case 8: {
                                    final LogLevel level = LogLevel.DEBUG;
                                    final LogHandler handler = LogHandlers.current;
                                    if (LogSettings.level.compareTo(level) <= 0) {
                                        handler.debug("[Purchases] - " + level.name(), (String)message.invoke());
                                    }
                                    break;
                                }
                                case 9: {
                                    final LogLevel level = LogLevel.DEBUG;
                                    final LogHandler handler = LogHandlers.current;
                                    if (LogSettings.level.compareTo(level) <= 0) {
                                        handler.debug("[Purchases] - " + level.name(), (String)message.invoke());
                                    }
                                    break;
                                }
                                case 10: {
                                    final LogLevel level = LogLevel.WARN;
                                    final LogHandler handler = LogHandlers.current;
                                    if (LogSettings.level.compareTo(level) <= 0) {
                                        handler.warn("[Purchases] - " + level.name(), (String)message.invoke());
                                    }
                                    break;
                                }
                                case 11: {
                                    final LogLevel level = LogLevel.WARN;
                                    final LogHandler handler = LogHandlers.current;
                                    if (LogSettings.level.compareTo(level) <= 0) {
                                        handler.warn("[Purchases] - " + level.name(), (String)message.invoke());
                                    }
                                    break;
                                }
                                case 12: {
                                    LogHandlers.current.error((String)message.invoke(), null);
                                    break;
                                }
                                case 13: {
                                    final LogLevel level = LogLevel.WARN;
                                    final LogHandler handler = LogHandlers.current;
                                    if (LogSettings.level.compareTo(level) <= 0) {
                                        handler.warn("[Purchases] - " + level.name(), (String)message.invoke());
                                    }
                                    break;
                                }
                                case 14: {
                                    LogHandlers.current.error((String)message.invoke(), null);
                                    break;
                                }
                                default: {
                                    // An unmapped table value throws from inside the try. The
                                    // outer catch then handles it like any other failure from
                                    // start().
                                    throw new NoBranchMatchedException(false);
                                }
                            }
                            break completed;
                        }
                    }
                    catch (final Throwable t) {
                        // getAndSet(true) makes the first path to reach the flag the only one
                        // allowed to deliver. If another party already set it, this path just logs
                        // and never calls the callback a second time.
                        if (delivered.getAndSet(true)) {
                            final LogIntent intent = LogIntent.GOOGLE_ERROR;
                            final LogMessage message = new LogMessage(intent, 19);
                            switch (LogIntentMappings.cases[intent.ordinal()]) {
                                case 1: {
                                    final LogLevel level = LogLevel.DEBUG;
                                    final LogHandler handler = LogHandlers.current;
                                    if (LogSettings.level.compareTo(level) <= 0) {
                                        handler.debug(LevelTags.build(level, new StringBuilder("[Purchases] - ")), (String)message.invoke());
                                    }
                                    break;
                                }
                                case 2: {
                                    LogHandlers.current.error((String)message.invoke(), null);
                                    break;
                                }
                                case 3: {
                                    final LogLevel level = LogLevel.WARN;
                                    final LogHandler handler = LogHandlers.current;
                                    if (LogSettings.level.compareTo(level) <= 0) {
                                        handler.warn(LevelTags.build(level, new StringBuilder("[Purchases] - ")), (String)message.invoke());
                                    }
                                    break;
                                }
                                case 4: {
                                    final LogLevel level = LogLevel.INFO;
                                    final LogHandler handler = LogHandlers.current;
                                    if (LogSettings.level.compareTo(level) <= 0) {
                                        handler.info(LevelTags.build(level, new StringBuilder("[Purchases] - ")), (String)message.invoke());
                                    }
                                    break;
                                }
                                case 5: {
                                    final LogLevel level = LogLevel.DEBUG;
                                    final LogHandler handler = LogHandlers.current;
                                    if (LogSettings.level.compareTo(level) <= 0) {
                                        handler.debug(LevelTags.build(level, new StringBuilder("[Purchases] - ")), (String)message.invoke());
                                    }
                                    break;
                                }
                                case 6: {
                                    LogHandlers.current.error((String)message.invoke(), null);
                                    break;
                                }
                                case 7: {
                                    final LogLevel level = LogLevel.INFO;
                                    final LogHandler handler = LogHandlers.current;
                                    if (LogSettings.level.compareTo(level) <= 0) {
                                        handler.info(LevelTags.build(level, new StringBuilder("[Purchases] - ")), (String)message.invoke());
                                    }
                                    break;
                                }
                                case 8: {
                                    final LogLevel level = LogLevel.DEBUG;
                                    final LogHandler handler = LogHandlers.current;
                                    if (LogSettings.level.compareTo(level) <= 0) {
                                        handler.debug(LevelTags.build(level, new StringBuilder("[Purchases] - ")), (String)message.invoke());
                                    }
                                    break;
                                }
                                case 9: {
                                    final LogLevel level = LogLevel.DEBUG;
                                    final LogHandler handler = LogHandlers.current;
                                    if (LogSettings.level.compareTo(level) <= 0) {
                                        handler.debug(LevelTags.build(level, new StringBuilder("[Purchases] - ")), (String)message.invoke());
                                    }
                                    break;
                                }
                                case 10: {
                                    final LogLevel level = LogLevel.WARN;
                                    final LogHandler handler = LogHandlers.current;
                                    if (LogSettings.level.compareTo(level) <= 0) {
                                        handler.warn(LevelTags.build(level, new StringBuilder("[Purchases] - ")), (String)message.invoke());
                                    }
                                    break;
                                }
                                case 11: {
                                    final LogLevel level = LogLevel.WARN;
                                    final LogHandler handler = LogHandlers.current;
                                    if (LogSettings.level.compareTo(level) <= 0) {
                                        handler.warn(LevelTags.build(level, new StringBuilder("[Purchases] - ")), (String)message.invoke());
                                    }
                                    break;
                                }
                                case 12: {
                                    LogHandlers.current.error((String)message.invoke(), null);
                                    break;
                                }
                                case 13: {
                                    final LogLevel level = LogLevel.WARN;
                                    final LogHandler handler = LogHandlers.current;
                                    if (LogSettings.level.compareTo(level) <= 0) {
                                        handler.warn(LevelTags.build(level, new StringBuilder("[Purchases] - ")), (String)message.invoke());
                                    }
                                    break;
                                }
                                case 14: {
                                    LogHandlers.current.error((String)message.invoke(), null);
                                    break;
                                }
                                default: {
                                    // In this path an unmapped table value returns instead of
                                    // reaching the rethrow below, so the original Throwable is not
                                    // propagated.
                                    BranchErrors.noMatch();
                                    return;
                                }
                            }
                        }
                        else {
                            // The callback gets FALSE only when nothing else has delivered yet.
                            // The flag is already true by then, so later attempts by other holders
                            // of it are suppressed.
                            callback.deliver(Boolean.FALSE);
                        }
                        // Rethrows after delivering or logging, so the failure still reaches
                        // whatever runs this Runnable.
                        throw t;
                    }
                    // Reached only when start() returned normally. If something else already
                    // delivered, log and stop; otherwise the callback is given FALSE below.
                    if (delivered.getAndSet(true)) {
                        final LogIntent intent = LogIntent.GOOGLE_ERROR;
                        // Each of the three paths builds its message with a different constructor
                        // argument (19, 17, 18). Only those values tell the logged outcomes apart.
                        final LogMessage message = new LogMessage(intent, 17);
                        switch (LogIntentMappings.cases[intent.ordinal()]) {
                            case 1: {
                                final LogLevel level = LogLevel.DEBUG;
                                final LogHandler handler = LogHandlers.current;
                                if (LogSettings.level.compareTo(level) <= 0) {
                                    handler.debug(LevelTags.build(level, new StringBuilder("[Purchases] - ")), (String)message.invoke());
                                }
                                return;
                            }
                            case 2: {
                                LogHandlers.current.error((String)message.invoke(), null);
                                return;
                            }
                            case 3: {
                                final LogLevel level = LogLevel.WARN;
                                final LogHandler handler = LogHandlers.current;
                                if (LogSettings.level.compareTo(level) <= 0) {
                                    handler.warn(LevelTags.build(level, new StringBuilder("[Purchases] - ")), (String)message.invoke());
                                }
                                return;
                            }
                            case 4: {
                                final LogLevel level = LogLevel.INFO;
                                final LogHandler handler = LogHandlers.current;
                                if (LogSettings.level.compareTo(level) <= 0) {
                                    handler.info(LevelTags.build(level, new StringBuilder("[Purchases] - ")), (String)message.invoke());
                                }
                                return;
                            }
                            case 5: {
                                final LogLevel level = LogLevel.DEBUG;
                                final LogHandler handler = LogHandlers.current;
                                if (LogSettings.level.compareTo(level) <= 0) {
                                    handler.debug(LevelTags.build(level, new StringBuilder("[Purchases] - ")), (String)message.invoke());
                                }
                                return;
                            }
                            case 6: {
                                LogHandlers.current.error((String)message.invoke(), null);
                                return;
                            }
                            case 7: {
                                final LogLevel level = LogLevel.INFO;
                                final LogHandler handler = LogHandlers.current;
                                if (LogSettings.level.compareTo(level) <= 0) {
                                    handler.info(LevelTags.build(level, new StringBuilder("[Purchases] - ")), (String)message.invoke());
                                }
                                return;
                            }
                            case 8: {
                                final LogLevel level = LogLevel.DEBUG;
                                final LogHandler handler = LogHandlers.current;
                                if (LogSettings.level.compareTo(level) <= 0) {
                                    handler.debug(LevelTags.build(level, new StringBuilder("[Purchases] - ")), (String)message.invoke());
                                }
                                return;
                            }
                            case 9: {
                                final LogLevel level = LogLevel.DEBUG;
                                final LogHandler handler = LogHandlers.current;
                                if (LogSettings.level.compareTo(level) <= 0) {
                                    handler.debug(LevelTags.build(level, new StringBuilder("[Purchases] - ")), (String)message.invoke());
                                }
                                return;
                            }
                            case 10: {
                                final LogLevel level = LogLevel.WARN;
                                final LogHandler handler = LogHandlers.current;
                                if (LogSettings.level.compareTo(level) <= 0) {
                                    handler.warn(LevelTags.build(level, new StringBuilder("[Purchases] - ")), (String)message.invoke());
                                }
                                return;
                            }
                            case 11: {
                                final LogLevel level = LogLevel.WARN;
                                final LogHandler handler = LogHandlers.current;
                                if (LogSettings.level.compareTo(level) <= 0) {
                                    handler.warn(LevelTags.build(level, new StringBuilder("[Purchases] - ")), (String)message.invoke());
                                }
                                return;
                            }
                            case 12: {
                                LogHandlers.current.error((String)message.invoke(), null);
                                return;
                            }
                            case 13: {
                                final LogLevel level = LogLevel.WARN;
                                final LogHandler handler = LogHandlers.current;
                                if (LogSettings.level.compareTo(level) <= 0) {
                                    handler.warn(LevelTags.build(level, new StringBuilder("[Purchases] - ")), (String)message.invoke());
                                }
                                return;
                            }
                            case 14: {
                                LogHandlers.current.error((String)message.invoke(), null);
                                return;
                            }
                            default: {
                                BranchErrors.noMatch();
                                return;
                            }
                        }
                    }
                    // Normal completion of start() still reports FALSE if no other party has set
                    // the flag first. The callback therefore always receives exactly one value
                    // from whichever side claims the flag first.
                    callback.deliver(Boolean.FALSE);
                    return;
                }
                // Reached only through the labelled break after an IllegalArgumentException. As on
                // the other paths, FALSE is delivered unless the flag was already claimed.
                if (!delivered.getAndSet(true)) {
                    callback.deliver(Boolean.FALSE);
                    return;
                }
                final LogIntent intent = LogIntent.GOOGLE_ERROR;
                final LogMessage message = new LogMessage(intent, 18);
                switch (LogIntentMappings.cases[intent.ordinal()]) {
                    case 1: {
                        final LogLevel level = LogLevel.DEBUG;
                        final LogHandler handler = LogHandlers.current;
                        if (LogSettings.level.compareTo(level) <= 0) {
                            handler.debug(LevelTags.build(level, new StringBuilder("[Purchases] - ")), (String)message.invoke());
                        }
                        return;
                    }
                    case 2: {
                        LogHandlers.current.error((String)message.invoke(), null);
                        return;
                    }
                    case 3: {
                        final LogLevel level = LogLevel.WARN;
                        final LogHandler handler = LogHandlers.current;
                        if (LogSettings.level.compareTo(level) <= 0) {
                            handler.warn(LevelTags.build(level, new StringBuilder("[Purchases] - ")), (String)message.invoke());
                        }
                        return;
                    }
                    case 4: {
                        final LogLevel level = LogLevel.INFO;
                        final LogHandler handler = LogHandlers.current;
                        if (LogSettings.level.compareTo(level) <= 0) {
                            handler.info(LevelTags.build(level, new StringBuilder("[Purchases] - ")), (String)message.invoke());
                        }
                        return;
                    }
                    case 5: {
                        final LogLevel level = LogLevel.DEBUG;
                        final LogHandler handler = LogHandlers.current;
                        if (LogSettings.level.compareTo(level) <= 0) {
                            handler.debug(LevelTags.build(level, new StringBuilder("[Purchases] - ")), (String)message.invoke());
                        }
                        return;
                    }
                    case 6: {
                        LogHandlers.current.error((String)message.invoke(), null);
                        return;
                    }
                    case 7: {
                        final LogLevel level = LogLevel.INFO;
                        final LogHandler handler = LogHandlers.current;
                        if (LogSettings.level.compareTo(level) <= 0) {
                            handler.info(LevelTags.build(level, new StringBuilder("[Purchases] - ")), (String)message.invoke());
                        }
                        return;
                    }
                    case 8: {
                        final LogLevel level = LogLevel.DEBUG;
                        final LogHandler handler = LogHandlers.current;
                        if (LogSettings.level.compareTo(level) <= 0) {
                            handler.debug(LevelTags.build(level, new StringBuilder("[Purchases] - ")), (String)message.invoke());
                        }
                        return;
                    }
                    case 9: {
                        final LogLevel level = LogLevel.DEBUG;
                        final LogHandler handler = LogHandlers.current;
                        if (LogSettings.level.compareTo(level) <= 0) {
                            handler.debug(LevelTags.build(level, new StringBuilder("[Purchases] - ")), (String)message.invoke());
                        }
                        return;
                    }
                    case 10: {
                        final LogLevel level = LogLevel.WARN;
                        final LogHandler handler = LogHandlers.current;
                        if (LogSettings.level.compareTo(level) <= 0) {
                            handler.warn(LevelTags.build(level, new StringBuilder("[Purchases] - ")), (String)message.invoke());
                        }
                        return;
                    }
                    case 11: {
                        final LogLevel level = LogLevel.WARN;
                        final LogHandler handler = LogHandlers.current;
                        if (LogSettings.level.compareTo(level) <= 0) {
                            handler.warn(LevelTags.build(level, new StringBuilder("[Purchases] - ")), (String)message.invoke());
                        }
                        return;
                    }
                    case 12: {
                        LogHandlers.current.error((String)message.invoke(), null);
                        return;
                    }
                    case 13: {
                        final LogLevel level = LogLevel.WARN;
                        final LogHandler handler = LogHandlers.current;
                        if (LogSettings.level.compareTo(level) <= 0) {
                            handler.warn(LevelTags.build(level, new StringBuilder("[Purchases] - ")), (String)message.invoke());
                        }
                        return;
                    }
                    case 14: {
                        LogHandlers.current.error((String)message.invoke(), null);
                        return;
                    }
                    default: {
                        break;
                    }
                }
                // Reached only from the default branch of the switch above; all mapped branches
                // return before this point.
                BranchErrors.noMatch();
                return;
            }
            case 4: {
                final StreamSink sink = (StreamSink)this.first;
                // The cast guarantees that only that exception type is accepted, although the
                // variable is typed as a plain Throwable. Its message becomes the error message
                // sent to the sink.
                final Throwable error = (StoreException)this.second;
                final HashMap details = (HashMap)this.third;
                // The error must be emitted before endOfStream(). Once the stream ends, a listener
                // would get no further events, so reversing the two calls would lose the error.
                sink.error("firebase_firestore", error.getMessage(), details);
                sink.endOfStream();
                return;
            }
            case 5: {
                final TitleUpdate update = (TitleUpdate)this.first;
                final String title = (String)this.second;
                final TitleItem item = (TitleItem)this.third;
                // The state is read through a holder on every run, so the update applies to
                // whatever state object the holder has at that moment.
                final TitleState state = (TitleState)update.holder.value;
                final TitleView view = state.view;
                // The title is stored unconditionally, even when the item carries no payload.
                state.title = title;
                final ItemPayload payload = item.payload();
                if (payload != null) {
                    final ItemCache cache = view.cache;
                    final int position = item.position();
                    // The payload is cached under the item's position, replacing any earlier
                    // payload at that position. The dirty flag is set only when something was
                    // actually stored.
                    cache.store.entries.put(position, payload);
                    view.dirty = true;
                }
                // invalidate() runs in both cases, so a title-only change is still redrawn.
                view.invalidate();
                return;
            }
            case 6: {
                final StreamWriter writer = (StreamWriter)this.first;
                final byte[] buf = (byte[])this.second;
                // Null check by getClass() before the write. A null writer throws here and is not
                // caught, because only the write itself sits inside the try.
                writer.getClass();
                try {
                    // Any exception from the write is swallowed. The caller gets no signal that
                    // the bytes were lost, and the branch returns normally.
                    writer.stream.write(buf);
                }
                catch (final Exception ignored) {}
                return;
            }
            case 7: {
                final ErrorReport report = (ErrorReport)this.first;
                final StateSource stateSource = (StateSource)this.second;
                final PlaybackError error = (PlaybackError)this.third;
                final ControllerRef controllerRef = report.controllerRef;
                // The snapshot is taken before any controller field changes. It is what the
                // builder is restored from if the error is handled normally.
                final StateSnapshot snapshot = stateSource.snapshot();
                final LabelPair labels = report.labels;
                final String title = labels.title;
                final String subtitle = labels.subtitle;
                final PlaybackController controller = controllerRef.controller;
                final StateBuilder builder = controller.stateBuilder;
                // Special case for one error code. When the controller is in phase 5 or 6, or
                // reports itself finished, the error is not published. Pending work is dropped,
                // the builder is reset to status 6, and the controller restarts.
                if (error.code == 7003) {
                    final int phase = controller.phase;
                    if (phase == 5 || phase == 6 || controller.isFinished()) {
                        controller.pendingRequest = null;
                        controller.pendingResult = null;
                        builder.clear();
                        builder.status = 6;
                        PlaybackController.restart(controller);
                        // Returns before the listener and observer notifications below, so nobody
                        // is told about this error.
                        return;
                    }
                }
                // Restores the builder from the snapshot first, so the title, subtitle and error
                // applied next overwrite fields on a fresh copy of the prior state.
                builder.source.restore(snapshot);
                // Null labels leave the restored values in place and never clear them. For
                // example, a report with a title and a null subtitle keeps the snapshot's
                // subtitle.
                if (title != null) {
                    builder.title = title;
                }
                if (subtitle != null) {
                    builder.subtitle = subtitle;
                }
                builder.error = error;
                // The controller is marked updated before the state is built. The built state and
                // the event reflect the error and labels just applied.
                controller.markUpdated();
                final PlaybackState state = builder.build();
                final ListenerSet listeners = controller.listeners;
                final ErrorEvent event = new ErrorEvent(controller, state, error);
                // The event goes to every registered listener with -1 as its first argument. The
                // observer, if any, is called only afterwards.
                listeners.send(-1, event);
                if (controller.hasObserver()) {
                    final StateQuery query = new StateQuery('\0', 5);
                    // The query result is used only when queryState returns 2. Any other return
                    // gives the observer -1.
                    final int value = controller.queryState(query) == 2 ? query.value : -1;
                    final ErrorObserver observer = controller.observer;
                    // Null check by getClass(). If hasObserver() returned true while the field is
                    // null, this throws before onError is called.
                    observer.getClass();
                    observer.onError(value, error, state, controller.isFinished());
                }
                // Resets the phase and pending result after notification. Unlike the special case
                // above, pendingRequest is left untouched here.
                controller.phase = 0;
                controller.pendingResult = null;
                return;
            }
            case 8: {
                final ClientCallbacks callbacks = (ClientCallbacks)this.first;
                final WebView webView = (WebView)this.second;
                final ClientCertRequest clientCertRequest = (ClientCertRequest)this.third;
                final ClientApi api = callbacks.api;
                // A fresh callback is created for each dispatch and handed to the reply handler
                // below, so the result of the message channel call is given to it.
                final NoOpCallback callback = new NoOpCallback(12);
                // These getClass() calls throw NullPointerException if any of the three references
                // is null, before the instance manager is consulted.
                api.getClass();
                webView.getClass();
                clientCertRequest.getClass();
                final ProxyRegistrar registrar = api.registrar;
                registrar.getClass();
                // The message is sent only when this callbacks object is registered in the
                // instance manager. Otherwise a ProxyError is constructed and no message goes out.
                if (!registrar.instanceManager.containsInstance(callbacks)) {
                    new ProxyError("missing-instance-error",
                            "Callback to `WebViewClient.onReceivedClientCertRequest` failed because native instance was not in the instance manager.",
                            "");
                }
                else {
                    final MessengerBridge messenger = registrar.messenger;
                    final ProxyCodec codec = registrar.codec();
                    // Sends the callbacks object, the WebView and the certificate request, in that
                    // order, on the named channel. The codec comes from the registrar, so the
                    // receiving side must decode the arguments in the same order.
                    new ReplyChannel(messenger,
                            "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest",
                            codec, null, 6).send(ArgLists.of(callbacks, webView, clientCertRequest), new ReplyHandler(callback, 3));
                }
                return;
            }
            case 9: {
                final ClientCallbacks callbacks = (ClientCallbacks)this.first;
                final WebView webView = (WebView)this.second;
                final WebResourceRequest webResourceRequest = (WebResourceRequest)this.third;
                final ClientApi api = callbacks.api;
                final NoOpCallback callback = new NoOpCallback(12);
                // Same null checks as the previous kind, applied to the WebView and the resource
                // request.
                api.getClass();
                webView.getClass();
                webResourceRequest.getClass();
                final ProxyRegistrar registrar = api.registrar;
                registrar.getClass();
                // Same registration test as the previous kind. An unregistered callbacks object
                // means the loading request is never forwarded.
                if (!registrar.instanceManager.containsInstance(callbacks)) {
                    new ProxyError("missing-instance-error",
                            "Callback to `WebViewClient.requestLoading` failed because native instance was not in the instance manager.",
                            "");
                }
                else {
                    final MessengerBridge messenger = registrar.messenger;
                    final ProxyCodec codec = registrar.codec();
                    // Uses the same channel pattern as the previous kind but a different channel
                    // name and reply handler argument. The arguments are again the callbacks
                    // object, the WebView and the request, in that order.
                    new ReplyChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading", codec, null,
                            6).send(ArgLists.of(callbacks, webView, webResourceRequest), new ReplyHandler(callback, 4));
                }
                return;
            }
            case 10:
            {
                final WebViewStartUpConfig webViewStartUpConfig = (WebViewStartUpConfig)this.first;
                final WebViewCompat.WebViewStartUpCallback webViewStartUpCallback = (WebViewCompat.WebViewStartUpCallback)this.second;
                final Context context = (Context)this.third;
                // The result is discarded. The call is made only for the loading of the WebView
                // provider that it triggers.
                WebView.getWebViewClassLoader();
                // When the start-up feature is supported, the whole start-up is handed to the
                // bridge with a wrapped callback. Otherwise the work is done manually below.
                if (WebViewFeatureFlags.START_UP.isSupported()) {
                    WebViewStartUpBridge.bridge.startUp(webViewStartUpConfig, new CallbackRunnable(webViewStartUpCallback, 18));
                }
                else {
                    // The default user agent is requested only for its side effect, and only when
                    // the config asks for UI-thread start-up tasks. An application context is
                    // passed so that no shorter-lived context is used.
                    if (webViewStartUpConfig.shouldRunUiThreadStartUpTasks()) {
                        WebSettings.getDefaultUserAgent(context.getApplicationContext());
                    }
                    // Posting to the main looper makes the fallback callback run on the main
                    // thread, after this branch returns, not synchronously.
                    new Handler(Looper.getMainLooper()).post(new CallbackRunnable(webViewStartUpCallback, 11));
                }
                return;
            }
            case 11: {
                final ads_mobile_sdk.TouchForwarder forwarder = (ads_mobile_sdk.TouchForwarder)this.first;
                final ads_mobile_sdk.TouchHandler touchHandler = (ads_mobile_sdk.TouchHandler)this.second;
                final MotionEvent motionEvent = (MotionEvent)this.third;
                try {
                    // The handler receives the event directly. Only the dedicated exception type
                    // is caught; anything else propagates after the finally block.
                    touchHandler.handle(motionEvent);
                }
                catch (final ads_mobile_sdk.TouchException ex) {
                    final ads_mobile_sdk.ErrorReporter reporter = forwarder.reporter;
                    // The caught exception is reported with a fixed code and -1 for the numeric
                    // argument, then execution continues normally.
                    reporter.logger.report(15004, -1L, ex, null);
                }
                finally {
                    // The event is recycled in every outcome, including an uncaught exception, so
                    // it must not be used after this branch. The caller must not recycle it again.
                    motionEvent.recycle();
                }
                return;
            }
            default: {
                // Any kind outside 0 to 11 arrives here, so a mistyped kind silently runs this
                // branch and fails only if the casts below fail.
                final ads_mobile_sdk.SignalCollector collector = (ads_mobile_sdk.SignalCollector)this.first;
                final HashMap signals = (HashMap)this.second;
                final Context context = (Context)this.third;
                final ads_mobile_sdk.ContributorSet contributors = collector.contributors;
                // Null check by getClass() on the contributor set before iterating it.
                contributors.getClass();
                // Contributors write into a fresh map, not directly into signals. That keeps their
                // output separate until it is merged in one putAll.
                final HashMap contributed = new HashMap();
                for (final SignalContributor contributor : (Set<SignalContributor>)contributors.items) {
                    contributor.contribute(contributed);
                }
                // Merge order decides which value wins for a key. Contributed values first, then
                // the base signals, then the two fixed keys. If a contributor sets "f" to x, the
                // put below replaces it with "q".
                signals.putAll(contributed);
                collector.addBaseSignals(signals);
                signals.put("f", "q");
                // The context object itself is stored under "ctx", so the map holds a reference to
                // it for as long as the map is kept.
                signals.put("ctx", context);
                return;
            }
        }
    }
}
