package app.liveeffect;

import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.finger.FingerItem;

import java.util.ArrayList;

/** Builds the finger-effect list's entries. */
public class FingerItems {
    /** Adds a finger effect of the given effect type to list. */
    public static void add(int iconRes, int effectType, String name, int[] frames, ArrayList<LiveEffectItem> list) {
        FingerItem item = new FingerItem(iconRes, name, frames);
        // The type is set after construction, since this FingerItem constructor takes none.
        item.setEffectType(effectType);
        list.add(item);
    }
}
