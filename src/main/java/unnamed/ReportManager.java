package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;

/**
 * Keeps crash reports cached until they are sent through the caller's sender.
 */
public class ReportManager {
    public final List<Object> cached = new ArrayList<>();
    private final BiConsumer<Object, ReportSettings> sender;

    public ReportManager(BiConsumer<Object, ReportSettings> sender) {
        this.sender = sender;
    }

    /**
     * Sends every cached report with the settings, on the executor or, when it is null, at once,
     * and forgets them.
     */
    public synchronized void sendReports(Executor executor, ReportSettings settings) {
        List<Object> reports = new ArrayList<>(cached);
        cached.clear();
        Runnable send = () -> reports.forEach(report -> sender.accept(report, settings));
        if (executor == null) {
            send.run();
        } else {
            executor.execute(send);
        }
    }
}
