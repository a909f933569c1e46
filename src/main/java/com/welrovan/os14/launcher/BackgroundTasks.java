package com.welrovan.os14.launcher;

/** Holder of the launcher's background executor, which is {@link worker.JobRunner}. */
public final class BackgroundTasks {
    /**
     * Adds nothing to worker.JobRunner; it gives the executor a name inside the launcher's
     * package.
     */
    public static class JobRunner extends worker.JobRunner {
    }
}
