package com.android.billingclient.api;

import kotlin.ResultKt;

/** The app's own helper (not Play Billing): a failure wrapped as a Kotlin result, for callers that ignore it. */
public final class zzas {
    public static Object a(Throwable failure) {
        return ResultKt.createFailure(failure);
    }
}
