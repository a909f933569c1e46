/*
 * A settings row that inflates item_eyeprotection into itself, shows a label read from its XML
 * attributes and keeps an on/off state. At construction it shows one of two indicators: the toggle
 * icon or a switch layout. A click on the inner container flips the stored state, redraws the icon
 * in icon mode and reports this row's position. Clicks do nothing until setListener has been
 * called, and none while setEnabledState(false) is in effect. setSwitchOn changes the state and
 * icon from code without reporting anything.
 */
package com.welrovan.sidebar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrovan.sidebar.EyeProtectionActivity;
import com.welrovan.sidebar.R;

public class SwitchView extends FrameLayout implements OnClickListener {

    private View dividerView;
    private ImageView iconView;
    private RelativeLayout switchContainer;
    private TextView titleView;
    private TextView subtitleView;

    private boolean useSwitchLayout = false;
    /**
     * Current on/off state, written by setSwitchOn and by each accepted click and read back by
     * getSwitchOn.
     */
    private boolean switchOn = false;
    /**
     * Cleared by setEnabledState(false); onClick checks this flag because its listener sits on the
     * inner container rather than on this view.
     */
    private boolean clickable = true;

    private String label;

    /**
     * Index reported back on each accepted click; it is stored together with the listener in
     * setListener.
     */
    private int position;
    private SwitchListener listener;

    public SwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The TypedArray must be recycled (see below) once the two attributes have been read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchView);
        final int N = typedArray.getIndexCount();
        // attribute 0: switch layout instead of the toggle image, attribute 1: label text
        for (int i = 0; i < N; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == 0) {
                useSwitchLayout = typedArray.getBoolean(attr, false);
            }else if (attr == 1) {
                label = typedArray.getString(attr);
            }
        }
        typedArray.recycle();

        // attachToRoot is false, so the row is attached exactly once by addView at the end of the
        // constructor.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_eyeprotection, this, false);
        RelativeLayout container = view.findViewById(R.id.eyeprotection_container);
        container.setOnClickListener(this);
        dividerView = view.findViewById(R.id.divider);
        titleView = view.findViewById(R.id.eyeprotection_text);
        // If the label attribute is absent, label stays null and the title shows no text.
        titleView.setText(label);
        iconView = view.findViewById(R.id.icon);
        switchContainer = view.findViewById(R.id.eyeprotection_switch_layout);
        subtitleView = view.findViewById(androidx.media.R.id.time);

        // Only one of the two indicators is visible: switch-layout mode hides the toggle icon,
        // otherwise the switch layout is hidden.
        if (useSwitchLayout) {
            iconView.setVisibility(GONE);
        } else {
            switchContainer.setVisibility(GONE);
        }
        addView(view);
    }

    public final boolean getSwitchOn() {
        return switchOn;
    }

    /**
     * Sets the state from code without calling the listener; the icon background is updated even
     * in switch-layout mode, where the icon is hidden.
     */
    public final void setSwitchOn(boolean isOn) {
        switchOn = isOn;
        Drawable drawable;
        if (isOn) {
            drawable = getResources().getDrawable(R.drawable.toggle_on_button);
        } else {
            drawable = getResources().getDrawable(R.drawable.toggle_off_button);
        }
        iconView.setBackgroundDrawable(drawable);
    }

    /**
     * The null check lets this run even if the inflated layout has no divider.
     */
    public final void hideDivider() {
        if (dividerView == null)
            return;
        dividerView.setVisibility(View.INVISIBLE);
    }

    /**
     * Enabled rows use white_90_transparent title text and disabled rows white_20_transparent;
     * clickable mirrors the flag so onClick ignores taps on a disabled row.
     */
    public final void setEnabledState(boolean enabled) {
        int color = getResources().getColor(enabled ? R.color.white_90_transparent : R.color.white_20_transparent);
        titleView.setTextColor(color);
        setEnabled(enabled);
        clickable = enabled;
    }

    /**
     * Clicks have no effect until this is called with a non-null listener.
     */
    public final void setListener(SwitchListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    public final void setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
    }

    /**
     * Example: with switchOn false in icon mode, a click sets it true, draws toggle_on_button and
     * calls onSwitchClicked(position) on the listener. The listener is cast to
     * EyeProtectionActivity, so it must be that activity or the cast throws ClassCastException.
     */
    @Override
    public final void onClick(View v) {
        if (listener == null || !clickable) {
            return;
        }
        switchOn = !switchOn;
        // In switch-layout mode the icon is hidden, so only the stored flag flips.
        if (!useSwitchLayout) {
            Drawable drawable;
            if (switchOn) {
                drawable = getResources().getDrawable(R.drawable.toggle_on_button);
            } else {
                drawable = getResources().getDrawable(R.drawable.toggle_off_button);
            }
            iconView.setBackgroundDrawable(drawable);
        }
        ((EyeProtectionActivity)listener).onSwitchClicked(position);
    }

    /**
     * Declares no methods; the callback is reached through the cast in onClick.
     */
    public interface SwitchListener {
    }
}
