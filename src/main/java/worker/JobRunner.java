package worker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's one background executor: jobs run one after another on a single worker thread,
 * in the order they were handed in.
 */
public class JobRunner {
    /**
     * Daemon thread, so a queued or running job never keeps the JVM alive. Nothing waits for jobs
     * at exit.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "launcher-jobs");
        t.setDaemon(true);
        return t;
    });

    public static void execute(Runnable r) {
        EXECUTOR.execute(r);
    }
}
