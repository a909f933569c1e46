package android.support.v4.media;

import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.finger.FingerItem;
import com.welrovan.theme.store.RippleView;

import java.util.ArrayList;

/**
 * The app's own helper class (merged by R8); it builds the finger-effect list's entries, and is
 * the listener of a tab that has nothing else to do when it is chosen.
 */
public class a_2 implements RippleView.OnRippleCompleteListener {
    /** Adds a finger effect of the given effect type to list. */
    public static void g(int iconRes, int effectType, String name, int[] frames, ArrayList<LiveEffectItem> list) {
        FingerItem item = new FingerItem(iconRes, name, frames);
        item.setEffectType(effectType);
        list.add(item);
    }

    @Override
    public void onComplete(RippleView rippleView) {
    }
}
