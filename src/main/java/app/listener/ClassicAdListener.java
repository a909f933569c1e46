/*
 * Empty abstract base over the Taboola classic listener for ad callbacks.
 */
package app.listener;

import com.taboola.android.listeners.TBLClassicListener;

public abstract class ClassicAdListener extends TBLClassicListener {
}
