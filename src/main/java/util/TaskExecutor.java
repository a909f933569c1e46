package util;

import worker.JobRunner;

/**
 * Runs work off the main thread, on the app's one background worker.
 */
public final class TaskExecutor {
    public static void execute(Runnable runnable) {
        // A pass-through, so callers need not depend on JobRunner directly.
        JobRunner.execute(runnable);
    }
}
