/*
 * Checks that data binding inflates layouts of the launcher and of the toolbox module into their
 * generated binding classes, and that DataBinderMapperImpl refuses views whose tag does not match.
 * Inflating works both detached and attached to a parent.
 */
package com.welrovan.os14.launcher;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.welrovan.os14.launcher.databinding.ClockWidgetIos4x4BindingImpl;
import com.welrovan.os14.launcher.databinding.ClockWidgetIosBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import toolboxbinding.ToolboxItemViewBindingImpl;

/** The data-binding chain: entry point, the launcher's mapper, the modules' mappers it names. */
@RunWith(RobolectricTestRunner.class)
public class LauncherDataBindingTest {
    @Test
    public void layoutsOfTheLauncherAndOfItsModulesBindAndAWrongTagIsRefused() {
        Context context = RuntimeEnvironment.getApplication();
        LayoutInflater inflater = LayoutInflater.from(context);
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.clock_widget_ios_4x4, null, false)
                instanceof ClockWidgetIos4x4BindingImpl);
        assertTrue(DataBindingUtil.inflate(inflater, R.layout.clock_widget_ios, new FrameLayout(context), true)
                instanceof ClockWidgetIosBindingImpl);
        assertTrue(DataBindingUtil.inflate(inflater, com.welrovan.toolboxlib.R.layout.toolbox_item_view, null, false)
                instanceof ToolboxItemViewBindingImpl);

        View view = new View(context);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        // A view with no layout tag makes getDataBinder throw a RuntimeException.
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, view, R.layout.search));
        view.setTag("layout/search_0");
        // A tag naming the search layout, passed together with the 4x2 clock layout id, is refused
        // with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, view, R.layout.clock_widget_ios_4x2));
    }
}
