package com.welrovan.os14.launcher.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Executors of the launcher's threads. */
public class Executors {
    /** Runs on the main thread: at once when called there, else posted to it. */
    public static final LooperExecutor MAIN_EXECUTOR = new LooperExecutor(Looper.getMainLooper());

    public static class LooperExecutor implements Executor {
        private final Handler mHandler;

        LooperExecutor(Looper looper) {
            mHandler = new Handler(looper);
        }

        public Looper getLooper() {
            return mHandler.getLooper();
        }

        @Override
        public void execute(Runnable runnable) {
            // On the looper's own thread the task runs before execute returns; from other threads
            // it is posted and runs later, in posting order.
            if (Looper.myLooper() == getLooper()) {
                runnable.run();
            } else {
                mHandler.post(runnable);
            }
        }
    }
}
