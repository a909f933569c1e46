package app.jalraro;

import com.liveeffectlib.JalraRoItem;
import com.liveeffectlib.finger.FingerItem;

import java.util.ArrayList;

public final class EffectList {

    /**
     * Shared static cache: filled on the first call and returned as the same list afterwards, so
     * callers that change it change it for everyone.
     */
    private static final ArrayList<JalraRoItem> items = new ArrayList<>();

    public static ArrayList<JalraRoItem> getItems(){
        // Not synchronized, so two threads calling first at the same time could both fill the list
        // and duplicate entries.
        if(items.size()>0)
            return items;

        // Helper arguments: icon, effect type, name, frame images, target list.
        items.add(new FingerItem(2131231689, "none",null));
        // The second argument is the effect type that FingerEffectRenderer reads as its mode;
        // values outside 1 to 8 keep the previous motion settings and draw without spin.
        android.support.v4.media.FingerItems.add(2131232184, 6, "cute3", new int[]{2131232184}, items);
        android.support.v4.media.FingerItems.add(2131232183, 6, "cute2", new int[]{2131232183}, items);
        android.support.v4.media.FingerItems.add(2131232182, 2, "cute1", new int[]{2131232182}, items);
        android.support.v4.media.FingerItems.add(2131232179, 6, "panda", new int[]{2131232179, 2131232180, 2131232181}, items);
        android.support.v4.media.FingerItems.add(2131232176, 6, "footprint2", new int[]{2131232176, 2131232177, 2131232178}, items);
        android.support.v4.media.FingerItems.add(2131232173, 2, "dog", new int[]{2131232173, 2131232174, 2131232175}, items);
        android.support.v4.media.FingerItems.add(2131232164, 6, "footprint", new int[]{2131232164, 2131232165, 2131232166}, items);
        // Some entries are built directly with no effect type, so their mode is whatever
        // FingerItem gives by default.
        items.add(new FingerItem(2131232167, "cat",new int[]{2131232167, 2131232168, 2131232169}));
        android.support.v4.media.FingerItems.add(2131232125, 2, "pig", new int[]{2131232124, 2131232126, 2131232127}, items);
        android.support.v4.media.FingerItems.add(2131232170, 2, "tongue", new int[]{2131232170, 2131232172}, items);
        android.support.v4.media.FingerItems.add(2131232185, 2, "lightning", new int[]{2131232186, 2131232185}, items);

        android.support.v4.media.FingerItems.add(2131232188, 5, "sweet tube", new int[]{2131232189, 2131232188}, items);
        android.support.v4.media.FingerItems.add(2131232191, 2, "emoji", new int[]{2131232191, 2131232193}, items);
        android.support.v4.media.FingerItems.add(2131232194, 2, "fireworks", new int[]{2131232194, 2131232196, 2131232197}, items);
        items.add(new FingerItem(2131232198, "love",new int[]{2131232198, 2131232200, 2131232201, 2131232202}));

        android.support.v4.media.FingerItems.add(2131232203, 6, "tree", new int[]{2131232204, 2131232203}, items);
        android.support.v4.media.FingerItems.add(2131232206, 2, "sugar",
                new int[]{2131232206, 2131232208, 2131232209, 2131232210}, items);
        android.support.v4.media.FingerItems.add(2131232078, 6, "butterfly",
                new int[]{2131232078, 2131232080, 2131232081, 2131232082, 2131232083}, items);
        items.add(new FingerItem(2131232084, "love2",new int[]{2131232084, 2131232086, 2131232087, 2131232088}));

        android.support.v4.media.FingerItems.add(2131232089, 2, "cactus", new int[]{2131232089, 2131232091, 2131232092}, items);
        android.support.v4.media.FingerItems.add(2131232093, 3, "pineapple", new int[]{2131232094, 2131232093}, items);
        // Entry order here is the order the list is shown in; keep the "none" entry first.
        android.support.v4.media.FingerItems.add(2131232096, 4, "gold", new int[]{2131232098}, items);
        android.support.v4.media.FingerItems.add(2131232099, 6, "money",
                new int[]{2131232100, 2131232101, 2131232102, 2131232103, 2131232099, 2131232105}, items);
        android.support.v4.media.FingerItems.add(2131232106, 5, "shell", new int[]{2131232106, 2131232108, 2131232109}, items);
        android.support.v4.media.FingerItems.add(2131232110, 6, "feather",
                new int[]{2131232110, 2131232112, 2131232113, 2131232114, 2131232115}, items);
        android.support.v4.media.FingerItems.add(2131232116, 8, "smiley face", new int[]{2131232117, 2131232116}, items);

        items.add(new FingerItem(2131232119, "love3",new int[]{2131232120, 2131232121, 2131232122, 2131232123}));
        android.support.v4.media.FingerItems.add(2131232128, 2, "lips", new int[]{2131232129, 2131232130, 2131232131, 2131232132},
                items);
        android.support.v4.media.FingerItems.add(2131232133, 6, "star", new int[]{2131232133, 2131232135, 2131232136}, items);
        android.support.v4.media.FingerItems.add(2131232137, 7, "horse", new int[]{2131232137, 2131232139}, items);
        android.support.v4.media.FingerItems.add(2131232140, 7, "watermelon", new int[]{2131232141, 2131232140}, items);
        android.support.v4.media.FingerItems.add(2131232143, 2, "fireworks2",
                new int[]{2131232144, 2131232145, 2131232146, 2131232147, 2131232148, 2131232143, 2131232150,
                2131232151}, items);
        android.support.v4.media.FingerItems.add(2131232152, 2, "glasses", new int[]{2131232152, 2131232154}, items);
        android.support.v4.media.FingerItems.add(2131232155, 5, "2019",
                new int[]{2131232155, 2131232157, 2131232158, 2131232159, 2131232160}, items);
        android.support.v4.media.FingerItems.add(2131232161, 2, "summer", new int[]{2131232161, 2131232163}, items);
        return items;
    }

}
