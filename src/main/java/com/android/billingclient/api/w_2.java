package com.android.billingclient.api;

/** The app's own icon-colour options (not Play Billing API): the ones in force for previews. */
public class w_2 {
    public static w_2 c;
}
