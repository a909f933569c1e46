/*
 * Stand-in for an internal class of the IronSource ad SDK (obfuscated there), which no registry
 * here serves. The ad service is not rebuilt: it only carries the listener that
 * app.ads.ui.ViewEventClickListener tells which ad view was clicked.
 */
package com.ironsource.sdk.k;

public class e_2 {
    public Listener a;

    /** The parts of a native ad view that can be clicked. */
    public enum b_2 { TITLE, BODY, ICON, MEDIA, CALL_TO_ACTION }

    public interface Listener {
        void a(b_2 view);
    }
}
