package com.liveeffectlib.finger;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liveeffectlib.JalraRoItem;
import com.liveeffectlib.LiveEffectView;
import com.welrovan.os14.launcher.R;

import app.jalraro.EffectList;
import app.jalraro.FingerEffectRenderer;

/**
 * The finger effects: the list of effects ("none" first) under a surface where the chosen
 * effect's particles follow the finger.
 */
public class FingerEffectActivity extends Activity {
    private LiveEffectView effectView;
    private LinearLayout effectList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finger_effect_activity);
        effectView = findViewById(R.id.effect_view);
        effectView.setRenderer(new FingerEffectRenderer(this));
        effectList = findViewById(R.id.effect_list);
        for (JalraRoItem item : EffectList.getItems()) {
            View row = getLayoutInflater().inflate(R.layout.finger_effect_item, effectList, false);
            ((ImageView) row.findViewById(R.id.effect_icon)).setImageResource(item.getIconRes());
            ((TextView) row.findViewById(R.id.effect_name)).setText(item.getName());
            row.setOnClickListener(v -> select(v, item));
            effectList.addView(row);
        }
        select(effectList.getChildAt(0), EffectList.getItems().get(0));
    }

    private void select(View row, JalraRoItem item) {
        for (int i = 0; i < effectList.getChildCount(); i++) {
            effectList.getChildAt(i).setSelected(effectList.getChildAt(i) == row);
        }
        effectView.setItem(item);
    }
}
