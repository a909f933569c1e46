package com.welrovan.os14.launcher.util;

import android.content.Context;

/**
 * Holds one object per application, made by its provider the first time it is asked for. Callers
 * on any thread get the same object.
 */
public class MainThreadInitializedObject<T> {
    public interface ObjectProvider<T> {
        T get(Context context);
    }

    private final ObjectProvider<T> mProvider;
    private Context mAppContext;
    private T mValue;

    public MainThreadInitializedObject(ObjectProvider<T> provider) {
        mProvider = provider;
    }

    /**
     * Synchronized, so two threads cannot both create the object.
     */
    public synchronized T get(Context context) {
        Context app = context.getApplicationContext();
        // A different application context replaces the object; a provider that returned null is
        // asked again on the next call.
        if (mValue == null || mAppContext != app) {
            mAppContext = app;
            mValue = mProvider.get(app);
        }
        return mValue;
    }
}
