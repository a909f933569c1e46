/*
 * Stand-in for an internal class of the IronSource ad SDK (obfuscated there), which no registry
 * here serves. The ad service is not rebuilt: it only carries the listener that
 * app.ads.ui.ViewEventClickListener tells which ad view was clicked.
 */
package com.ironsource.sdk.k;

public class e {
    public Listener a;

    /** The parts of a native ad view that can be clicked. */
    public enum b { TITLE, BODY, ICON, MEDIA, CALL_TO_ACTION }

    public interface Listener {
        void a(b view);
    }
}
