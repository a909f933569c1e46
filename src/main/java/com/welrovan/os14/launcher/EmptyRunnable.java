/*
 * Runnable whose run method does nothing at all.
 */
package com.welrovan.os14.launcher;

final class EmptyRunnable implements Runnable {
    @Override
    public final void run() {
    }
}
