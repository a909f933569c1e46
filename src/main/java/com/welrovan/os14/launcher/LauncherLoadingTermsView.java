/*
 * A first-run welcome screen that shows a terms-and-privacy message with two clickable words, an
 * accept button and an exit link, while keeping a companion view (the brother) hidden. The host
 * must call setLauncher and setBrother, and optionally setSlidingMenuView, before the user acts,
 * because the handlers use those fields. Accepting starts a background Umeng init job and may open
 * a guide screen. It then hides this view after a delay, reveals the brother, and clears the
 * first-run welcome flag. A background job then derives wallpaper lightness and sets indicator,
 * label, weather icon and drawer colors to match. The exit link finishes the host activity.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.palette.graphics.Palette;

import com.example.search.view.RippleView;
import com.welrovan.os14.launcher.guide.QuickSettingActivity;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.launcher.util.AutoChangeColorUtil;
import com.welrovan.os14.launcher.util.HelpActivity;
import com.welrovan.os14.slidingmenu.lib.SlidingMenu;

public class LauncherLoadingTermsView extends RelativeLayout {
    public static final int DEFAULT_STATE = 0;
    /**
     * Shown in place of this view after acceptance; setBrother hides it at once, so it stays
     * hidden while the terms are up.
     */
    View brother;
    Activity mLauncher;
    /**
     * Optional; it is re-enabled only inside the delayed hide, and only when a brother is set too.
     */
    SlidingMenu mSlidingMenu;
    private RippleView go;
    private View logo;
    private TextView detail;

    private TextView exit;

    public LauncherLoadingTermsView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        logo = findViewById(R.id.launcher_welcome_logo);
        go = (RippleView) findViewById(R.id.help_btn);
        go.setScaleX(0.9f);
        go.setScaleY(0.9f);
        detail = (TextView) findViewById(R.id.claim);
        exit = (TextView) findViewById(R.id.exit);
        // setFlags replaces the whole flag set, so the exit text's paint keeps only the underline
        // flag.
        exit.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        go.setOnRippleCompleteListener(new TermsAgreeCallback() {
            @Override
            public void onComplete(RippleView v) {
                // The runnable receives the listener itself, whose loadingTermsView field leads
                // back to this view.
                BackgroundTasks.JobRunner.execute(new UmengInitRunnable(this));

                // Stays 0 except in the iOS branch, where the hide waits 500 ms after the guide
                // activity is started.
                int delay = 0;
                // mLauncher is cast to Launcher only in this branch, so here setLauncher must have
                // been given a Launcher or the cast throws ClassCastException.
                if (Utilities.IS_IOS_LAUNCHER) {
                    if (((Launcher)mLauncher).mSidebarGuide != null)
                        ((Launcher)mLauncher).mSidebarGuide.setVisibility(View.VISIBLE);
                    Intent intent1 = new Intent(mLauncher, IOSGuideActivity.class);
                    mLauncher.startActivityForResult(intent1, 1633);
                    mLauncher.overridePendingTransition(0, 0);
                    delay = 500;
                } else if (Utilities.IS_XDROID_LAUNCHER) {
                    final Intent intent = new Intent(mLauncher, QuickSettingActivity.class);
                    mLauncher.startActivity(intent);
                }

                // With no brother set, this view is only hidden and the sliding menu is left as it
                // was.
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                setVisibility(View.GONE);
                                if (brother != null) {
                                    brother.setVisibility(View.VISIBLE);
                                    if (mSlidingMenu != null)
                                        mSlidingMenu.setSlidingEnabled(true);
                                }
                            }
                        }, delay);

                // Cleared before the color job is queued, so the welcome counts as done even if
                // that job fails.
                SettingData.setIsFirstRunWelcome(getContext(), false);

                BackgroundTasks.JobRunner.execute(new Runnable() {
                    public void run() {
                        if (SettingData.getColorModeAuto(getContext()) && !SettingData.getNightModeEnable(getContext())) {
                            // Rebuild the wallpaper palette and adapt the icon colors to it
                            Context context = getContext();
                            try {
                                // A null drawable or a drawable that is not a BitmapDrawable lands
                                // in the catch, which leaves mWallpaperPalette at its earlier
                                // value for the check below.
                                Bitmap bitmap = ((BitmapDrawable) WallpaperManager.getInstance(context).getDrawable()).getBitmap();
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    // clearFilters lets Palette keep near-white and near-black
                                    // colors that its default filter drops.
                                    AutoChangeColorUtil.mWallpaperPalette = Palette.from(bitmap).clearFilters().generate();
                                } else {
                                    AutoChangeColorUtil.mWallpaperPalette = null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Palette palette = AutoChangeColorUtil.mWallpaperPalette;
                            if (palette != null) {
                                String isLight;
                                // isLight becomes "false" for every palette that is not super
                                // light, whatever isSuperDark returns.
                                if (AutoChangeColorUtil.isSuperLight(palette)) {
                                    isLight = "true";
                                } else {
                                    AutoChangeColorUtil.isSuperDark(palette);
                                    isLight = "false";
                                }
                                // A null value (nothing stored yet) or a differing value falls
                                // through to rewrite the colors. A match, such as "true" stored
                                // and "true" now, returns before any setting is changed.
                                String saved = PreferenceManager.getDefaultSharedPreferences(getContext())
                                        .getString("pref_wallpaper_is_light", null);
                                if (saved != null && saved.equals(isLight)) {
                                    return;
                                }
                                int colorRes;
                                if (isLight.equals("true")) {
                                    SettingData.setWeatherIcon(LauncherApplication.getContext(), Boolean.TRUE);
                                    colorRes = R.color.wallpaper_adapt_color_light;
                                } else {
                                    SettingData.setWeatherIcon(LauncherApplication.getContext(), Boolean.FALSE);
                                    colorRes = R.color.wallpaper_adapt_color_dark;
                                }
                                // Page indicator and label share one color resource, the light one
                                // for a light wallpaper and the dark one otherwise; the drawer
                                // style is set to Dark in both cases.
                                SettingData.setPageIndicatorColor(getResources().getColor(colorRes), getContext());
                                SettingData.setDesktopIconLabelColor(getResources().getColor(colorRes), getContext());
                                SettingData.setDrawerBgColorStyle(getContext(), "Dark");
                                SettingData.setWallpaperIsLight(getContext(), isLight);
                            }
                        }
                    }
                });
            }

        });

        String mTermsStr = getContext().getResources().getString(R.string.welcome_msg);
        SpannableStringBuilder style = new SpannableStringBuilder(mTermsStr);

        // welcome_msg must contain the literal "Terms" in every locale: indexOf returns -1
        // otherwise and setSpan throws. The span length 5 is the length of "Terms".
        int termsIndex = mTermsStr.indexOf("Terms");
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Both clickable words open HelpActivity with the same title extra and differ only
                // in switch_webview_select, 206 here and 205 for Privacy.
                Intent intent = new Intent(getContext(), HelpActivity.class);
                intent.putExtra("show_or_hide_title", 101);
                intent.putExtra("switch_webview_select", 206);
                getContext().startActivity(intent);
            }
        }, termsIndex, termsIndex + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.WHITE),
                termsIndex, termsIndex + 5,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new UnderlineSpan(), termsIndex, termsIndex + 5,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The span length 7 covers "Privacy"; the same locale precondition as for "Terms" applies.
        int privacyIndex = mTermsStr.indexOf("Privacy");
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(getContext(), HelpActivity.class);
                intent.putExtra("show_or_hide_title", 101);
                intent.putExtra("switch_webview_select", 205);
                getContext().startActivity(intent);
            }
        }, privacyIndex, privacyIndex + 7,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.WHITE),
                privacyIndex, privacyIndex + 7,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new UnderlineSpan(), privacyIndex, privacyIndex + 7,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Clickable spans only react to touches with a link movement method
        detail.setMovementMethod(LinkMovementMethod.getInstance());
        detail.setText(style);

        exit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without accepting; the first-run welcome flag is unchanged because only
                // the accept path clears it.
                mLauncher.finish();
            }
        });

    }

    /**
     * A null argument throws here. The view stays hidden until the accept path reveals it.
     */
    public final void setBrother(DragLayer brother) {
        this.brother = brother;
        this.brother.setVisibility(View.GONE);
    }
    public final void setSlidingMenuView(SlidingMenu slidingMenu) {
        mSlidingMenu = slidingMenu;
    }
    /**
     * Must be set before the accept button or exit link is used, since both dereference it.
     */
    public final void setLauncher(Activity paramLauncher) {
        this.mLauncher = paramLauncher;
    }

    /** The accept button's listener; the Umeng start reaches this view through it. */
    abstract class TermsAgreeCallback implements RippleView.OnRippleCompleteListener {
        final LauncherLoadingTermsView loadingTermsView = LauncherLoadingTermsView.this;
    }
}
