/*
 * Drives the theme preview's icon-style panel. The first theme of the locally loaded feed opens
 * ThemePreviewActivity, and the icon-style button puts ThemePreviewConfigFragment into
 * preview_frame. The fragment's bound views are then clicked, and each effect is read back from
 * the theme_icon_style preferences. settle and layout follow steps that post work or change views,
 * because the pager, dots and option icons are read only once laid out. A second test checks that
 * an open panel is rebuilt with its 31 shapes after the activity is recreated.
 */
package com.welrovan.theme.store;

import static com.welrovan.theme.store.StoreTestSupport.await;
import static com.welrovan.theme.store.StoreTestSupport.find;
import static com.welrovan.theme.store.StoreTestSupport.layout;
import static com.welrovan.theme.store.StoreTestSupport.settle;
import static com.welrovan.theme.store.StoreTestSupport.useLocalFeed;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.welrovan.theme.R;
import com.welrovan.theme.store.config.ThemeConfigService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.themestore.ThemePreviewConfigFragment;
import databinding.ThemeSettingsBinding;

@RunWith(RobolectricTestRunner.class)
public class IconStylePanelTest {
    @Test
    public void panelSetsShapeColourIconPackAndScaleAndApplyCloses() throws Exception {
        // The first theme of the local feed is passed to the preview as its "theme" extra.
        Application app = useLocalFeed();
        Intent intent = new Intent(app, ThemePreviewActivity.class).putExtra("theme", ThemeConfigService.loadThemeBeans().get(0));
        ThemePreviewActivity preview = Robolectric.buildActivity(ThemePreviewActivity.class, intent).setup().get();
        settle();
        preview.findViewById(R.id.icon_style_button).performClick();
        settle();
        layout(preview);
        ThemePreviewConfigFragment panel = (ThemePreviewConfigFragment) preview.getSupportFragmentManager().findFragmentById(R.id.preview_frame);
        ThemeSettingsBinding b = panel.getBinding();
        SharedPreferences style = app.getSharedPreferences("theme_icon_style", 0);

        // 31 shapes, 8 a page: 4 pages, 4 dots, the dot of the shown page selected
        assertEquals(4, b.pager.getAdapter().getItemCount());
        assertEquals(4, b.footerLayout.getChildCount());
        // find returns the view of that class at the given index in the pager's tree. The third
        // radio button is the shape checked by default.
        RadioButton circle = find(b.pager, RadioButton.class, 2);
        assertTrue(circle.isChecked());
        // Clicking another shape unchecks the circle and stores the new shape as its drawable id.
        find(b.pager, RadioButton.class, 1).performClick();
        assertFalse(circle.isChecked());
        assertEquals(R.drawable.shape_square, style.getInt("shape", 0));
        // Jumps to the last page without a smooth scroll. After settle, the fourth dot must be
        // selected and the first not.
        b.pager.setCurrentItem(3, false);
        settle();
        assertTrue(b.footerLayout.getChildAt(3).isSelected());
        assertFalse(b.footerLayout.getChildAt(0).isSelected());

        // The getter defaults differ from the asserted values, so a missing write fails. Here
        // radioSixth stores -1 as the colour and radioSecond turns the icon pack off.
        b.radioSixth.performClick();
        assertEquals(-1, style.getInt("color", 0));
        b.radioSecond.performClick();
        assertFalse(style.getBoolean("icon_pack", true));

        layout(preview);
        ImageView icon = find(b.optionsList, ImageView.class, 0);
        Bitmap before = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        // setProgress alone does not reach onStopTrackingTouch, where the scale is saved, so the
        // listener is taken from the shadow and called by hand. Progress 50 stores 1.3.
        b.seekBar.setProgress(50);
        shadowOf(b.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(b.seekBar);
        assertEquals(1.3f, style.getFloat("scale", 0), 0.001f);
        // The rescaled icon arrives later, so await lays the screen out and polls until the
        // ImageView holds a different bitmap object.
        await(() -> {
            layout(preview);
            return ((BitmapDrawable) icon.getDrawable()).getBitmap() != before;
        });
        // The first entry of the theme list has been given a new bitmap too, compared by identity.
        assertNotSame(before, panel.getThemeList().get(0).getBitmap());

        // radioFifth opens a platform DialogFragment tagged colorDialog. Clicking the second child
        // of its colour grid stores 0xFFF44336.
        b.radioFifth.performClick();
        settle();
        DialogFragment picker = (DialogFragment) preview.getFragmentManager().findFragmentByTag("colorDialog");
        find(picker.getDialog().getWindow().getDecorView(), GridLayout.class, 0).getChildAt(1).performClick();
        assertEquals(0xFFF44336, style.getInt("color", 0));

        // Clicking iconView closes the panel, which removes the fragment, and stores the chosen
        // shape's index, 1.
        b.iconView.performClick();
        settle();
        assertNull(preview.getSupportFragmentManager().findFragmentById(R.id.preview_frame));
        assertEquals(1, style.getInt("shape_index", 0));
    }

    @Test
    public void anOpenPanelComesBackWhenTheScreenIsMadeAgain() throws Exception {
        Application app = useLocalFeed();
        Intent intent = new Intent(app, ThemePreviewActivity.class).putExtra("theme", ThemeConfigService.loadThemeBeans().get(0));
        ActivityController<ThemePreviewActivity> controller = Robolectric.buildActivity(ThemePreviewActivity.class, intent).setup();
        settle();
        controller.get().findViewById(R.id.icon_style_button).performClick();
        settle();
        // recreate() destroys and rebuilds the activity as a configuration change would. The panel
        // must return to preview_frame with all 31 shapes on 4 pages.
        ThemePreviewActivity preview = controller.recreate().get();
        settle();
        layout(preview);
        ThemePreviewConfigFragment panel = (ThemePreviewConfigFragment) preview.getSupportFragmentManager().findFragmentById(R.id.preview_frame);
        assertEquals(31, panel.getShapeList().size());
        assertEquals(4, panel.getBinding().pager.getAdapter().getItemCount());
    }
}
