package android.support.v4.media;

import com.liveeffectlib.JalraRoItem;
import com.liveeffectlib.finger.FingerItem;

import java.util.ArrayList;

/** The app's own helper class (merged by R8); it builds the finger-effect list's entries. */
public class a_2 {
    /** Adds a finger effect of the given effect type to list. */
    public static void g(int iconRes, int effectType, String name, int[] frames, ArrayList<JalraRoItem> list) {
        FingerItem item = new FingerItem(iconRes, name, frames);
        item.setEffectType(effectType);
        list.add(item);
    }
}
