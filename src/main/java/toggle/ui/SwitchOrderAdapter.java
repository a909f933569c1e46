package toggle.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The control centre's toggles of one slot, in the order {@link SwitchOrderUtil#loadOrder} gives;
 * moving one saves the new order where loadOrder reads it.
 */
public class SwitchOrderAdapter implements ToggleAdapter {
    private final Context mContext;
    private final int mSlot;
    private final ArrayList<String> mNames;
    /** Position to index in mNames (the toggle's kind), and the view of each position. */
    private final ArrayList<Integer> mOrder = new ArrayList<>();
    private final ArrayList<View> mViews = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public SwitchOrderAdapter(Context context, int slot) {
        mContext = context;
        mSlot = slot;
        mNames = SwitchOrderUtil.loadOrder(slot, context);
        for (int i = 0; i < mNames.size(); i++) {
            mOrder.add(i);
            TextView view = new TextView(context);
            view.setText(mNames.get(i));
            mViews.add(view);
        }
    }

    @Override
    public void move(int from, int to) {
        // Remove, then insert: to indexes the list after removal. mOrder and mViews move together
        // to stay aligned. Example: 0,1,2 with move(0,2) gives 1,2,0.
        mOrder.add(to, mOrder.remove(from));
        mViews.add(to, mViews.remove(from));
        ArrayList<String> names = new ArrayList<>();
        // Saved as comma-joined names keyed by the slot number. Example: slot 2 with a,b,c stores
        // "2" as "a,b,c".
        for (int kind : mOrder) names.add(mNames.get(kind));
        mContext.getSharedPreferences("switch_order", Context.MODE_MULTI_PROCESS).edit()
                .putString("" + mSlot, TextUtils.join(",", names)).apply();
    }

    @Override
    public View getView(int position) {
        return mViews.get(position);
    }

    @Override
    public Integer getItem(int position) {
        return mOrder.get(position);
    }

    @Override
    public int getCount() {
        return mOrder.size();
    }
}
