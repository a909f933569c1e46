/*
 * Builds, once, the catalogue of finger-trail effects as LiveEffectItem objects, each pairing an
 * icon drawable, a name and an array of frame drawables, and most carrying an effect type number
 * that FingerEffectRenderer.setItem reads as its motion mode. The list is a static cache: the
 * first getItems call fills it and every later call returns the same object. Entries are appended
 * in the order written, so positions in the list follow this code.
 */
package app.liveeffect;

import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.finger.FingerItem;
import com.welrovan.os14.launcher.R;

import java.util.ArrayList;

public final class EffectList {

    /**
     * Shared cache behind getItems; it lives as long as the class, and any caller that edits the
     * returned list edits it for all later callers too.
     */
    private static final ArrayList<LiveEffectItem> items = new ArrayList<>();

    /**
     * Fills the cache on first use, through FingerItems.add for typed entries and direct
     * FingerItem construction for entries without a type argument, then returns it.
     */
    public static ArrayList<LiveEffectItem> getItems(){
        // Any non-empty list counts as built, so the adds below run only while the list is empty.
        if(items.size()>0)
            return items;

        // Helper arguments: icon, effect type, name, frame images, target list.
        items.add(new FingerItem(R.drawable.finger_none_icon, "none",null));
        // Type 6 maps to renderer mode 6: particles live 1000 ms, drift sideways up to 4 px per
        // frame, rise up to 4 px per frame and fade out without rotation.
        FingerItems.add(R.drawable.finger_cute3_1, 6, "cute3",
                new int[]{R.drawable.finger_cute3_1}, items);
        FingerItems.add(R.drawable.finger_cute2_1, 6, "cute2",
                new int[]{R.drawable.finger_cute2_1}, items);
        // Type 2 maps to mode 2: the same 1000 ms fading motion as type 6, but each particle's
        // vertical direction is picked at random, so some rise and some fall.
        FingerItems.add(R.drawable.finger_cute1_1, 2, "cute1",
                new int[]{R.drawable.finger_cute1_1}, items);
        FingerItems.add(R.drawable.finger_panda_1, 6, "panda",
                new int[]{R.drawable.finger_panda_1, R.drawable.finger_panda_2, R.drawable.finger_panda_3}, items);
        FingerItems.add(R.drawable.finger_footprint2_1, 6, "footprint2",
                new int[]{R.drawable.finger_footprint2_1, R.drawable.finger_footprint2_2,
                R.drawable.finger_footprint2_3}, items);
        FingerItems.add(R.drawable.finger_dog_1, 2, "dog",
                new int[]{R.drawable.finger_dog_1, R.drawable.finger_dog_2, R.drawable.finger_dog_3}, items);
        FingerItems.add(R.drawable.finger_footprint_1, 6, "footprint",
                new int[]{R.drawable.finger_footprint_1, R.drawable.finger_footprint_2, R.drawable.finger_footprint_3},
                items);
        // Built directly without an effect type argument, so the mode the renderer takes from it
        // depends on FingerItem's own default, not on a number written here.
        items.add(new FingerItem(R.drawable.finger_cat_1, "cat",
                new int[]{R.drawable.finger_cat_1, R.drawable.finger_cat_2, R.drawable.finger_cat_3}));
        // The icon drawable need not be one of the frames: pig shows a separate icon while its
        // particles use pig_1 to pig_3, one chosen per particle at random.
        FingerItems.add(R.drawable.finger_pig_icon, 2, "pig",
                new int[]{R.drawable.finger_pig_1, R.drawable.finger_pig_2, R.drawable.finger_pig_3}, items);
        FingerItems.add(R.drawable.finger_tongue_1, 2, "tongue",
                new int[]{R.drawable.finger_tongue_1, R.drawable.finger_tongue_2}, items);
        FingerItems.add(R.drawable.finger_lightning_2, 2, "lightning",
                new int[]{R.drawable.finger_lightning_1, R.drawable.finger_lightning_2}, items);

        // Type 5 maps to mode 5: 1500 ms lifetime, particles always fall 0 to 4 px per frame and
        // turn one full revolution while fading.
        FingerItems.add(R.drawable.finger_sweet_tube_2, 5, "sweet tube",
                new int[]{R.drawable.finger_sweet_tube_1, R.drawable.finger_sweet_tube_2}, items);
        FingerItems.add(R.drawable.finger_emoji_1, 2, "emoji",
                new int[]{R.drawable.finger_emoji_1, R.drawable.finger_emoji_2}, items);
        FingerItems.add(R.drawable.finger_fireworks_1, 2, "fireworks",
                new int[]{R.drawable.finger_fireworks_1, R.drawable.finger_fireworks_2, R.drawable.finger_fireworks_3},
                items);
        items.add(new FingerItem(R.drawable.finger_love_1, "love",
                new int[]{R.drawable.finger_love_1, R.drawable.finger_love_2, R.drawable.finger_love_3,
                R.drawable.finger_love_4}));

        FingerItems.add(R.drawable.finger_tree_2, 6, "tree",
                new int[]{R.drawable.finger_tree_1, R.drawable.finger_tree_2}, items);
        FingerItems.add(R.drawable.finger_sugar_1, 2, "sugar",
                new int[]{R.drawable.finger_sugar_1, R.drawable.finger_sugar_2, R.drawable.finger_sugar_3,
                R.drawable.finger_sugar_4}, items);
        FingerItems.add(R.drawable.finger_butterfly_1, 6, "butterfly",
                new int[]{R.drawable.finger_butterfly_1, R.drawable.finger_butterfly_2, R.drawable.finger_butterfly_3,
                R.drawable.finger_butterfly_4, R.drawable.finger_butterfly_5}, items);
        items.add(new FingerItem(R.drawable.finger_love2_1, "love2",
                new int[]{R.drawable.finger_love2_1, R.drawable.finger_love2_2, R.drawable.finger_love2_3,
                R.drawable.finger_love2_4}));

        FingerItems.add(R.drawable.finger_cactus_1, 2, "cactus",
                new int[]{R.drawable.finger_cactus_1, R.drawable.finger_cactus_2, R.drawable.finger_cactus_3}, items);
        // Type 3 maps to mode 3: 1500 ms lifetime, particles fall between 3 and 6 px per frame
        // with up to 3 px of sideways drift, fading without rotation.
        FingerItems.add(R.drawable.finger_pineapple_2, 3, "pineapple",
                new int[]{R.drawable.finger_pineapple_1, R.drawable.finger_pineapple_2}, items);
        // Type 4 maps to mode 4: each accepted move spawns three particles that start rising 20 to
        // 30 px per frame, are pulled back by 2 px more each frame, and spin once at full opacity
        // over 1000 ms.
        FingerItems.add(R.drawable.finger_gold_icon, 4, "gold",
                new int[]{R.drawable.finger_gold_1}, items);
        FingerItems.add(R.drawable.finger_money_5, 6, "money",
                new int[]{R.drawable.finger_money_1, R.drawable.finger_money_2, R.drawable.finger_money_3,
                R.drawable.finger_money_4, R.drawable.finger_money_5, R.drawable.finger_money_6}, items);
        FingerItems.add(R.drawable.finger_shell_1, 5, "shell",
                new int[]{R.drawable.finger_shell_1, R.drawable.finger_shell_2, R.drawable.finger_shell_3}, items);
        FingerItems.add(R.drawable.finger_feather_1, 6, "feather",
                new int[]{R.drawable.finger_feather_1, R.drawable.finger_feather_2, R.drawable.finger_feather_3,
                R.drawable.finger_feather_4, R.drawable.finger_feather_5}, items);
        // Type 8 maps to mode 8: 1500 ms lifetime, a random up or down direction, rotating one
        // full turn while fading.
        FingerItems.add(R.drawable.finger_smiley_face_2, 8, "smiley face",
                new int[]{R.drawable.finger_smiley_face_1, R.drawable.finger_smiley_face_2}, items);

        items.add(new FingerItem(R.drawable.finger_love3_icon, "love3",
                new int[]{R.drawable.finger_love3_1, R.drawable.finger_love3_2, R.drawable.finger_love3_3,
                R.drawable.finger_love3_4}));
        FingerItems.add(R.drawable.finger_lips_icon, 2, "lips",
                new int[]{R.drawable.finger_lips_1, R.drawable.finger_lips_2, R.drawable.finger_lips_3,
                R.drawable.finger_lips_4}, items);
        FingerItems.add(R.drawable.finger_star_1, 6, "star",
                new int[]{R.drawable.finger_star_1, R.drawable.finger_star_2, R.drawable.finger_star_3}, items);
        // Type 7 maps to mode 7: like type 8, but its particles always rise.
        FingerItems.add(R.drawable.finger_horse_1, 7, "horse",
                new int[]{R.drawable.finger_horse_1, R.drawable.finger_horse_2}, items);
        FingerItems.add(R.drawable.finger_watermelon_2, 7, "watermelon",
                new int[]{R.drawable.finger_watermelon_1, R.drawable.finger_watermelon_2}, items);
        FingerItems.add(R.drawable.finger_fireworks2_6, 2, "fireworks2",
                new int[]{R.drawable.finger_fireworks2_1, R.drawable.finger_fireworks2_2,
                R.drawable.finger_fireworks2_3, R.drawable.finger_fireworks2_4, R.drawable.finger_fireworks2_5,
                R.drawable.finger_fireworks2_6, R.drawable.finger_fireworks2_7, R.drawable.finger_fireworks2_8}, items);
        FingerItems.add(R.drawable.finger_glasses_1, 2, "glasses",
                new int[]{R.drawable.finger_glasses_1, R.drawable.finger_glasses_2}, items);
        FingerItems.add(R.drawable.finger_year_2019_1, 5, "2019",
                new int[]{R.drawable.finger_year_2019_1, R.drawable.finger_year_2019_2, R.drawable.finger_year_2019_3,
                R.drawable.finger_year_2019_4, R.drawable.finger_year_2019_5}, items);
        FingerItems.add(R.drawable.finger_summer_1, 2, "summer",
                new int[]{R.drawable.finger_summer_1, R.drawable.finger_summer_2}, items);
        return items;
    }

}
