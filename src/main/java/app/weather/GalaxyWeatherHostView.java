/*
 * Widget host view that wraps a Galaxy-style weather widget, sets its colours once at construction
 * from launcher settings, and forwards wallpaper changes to it.
 */
package app.weather;

import android.content.Context;
import android.preference.PreferenceManager;

import com.welrovan.os14.launcher.LauncherKKWidgetHostView;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.weather.widget.galaxystylewidget.GalaxyWeatherWidget;

import app.util.SystemUtils;

public final class GalaxyWeatherHostView extends LauncherKKWidgetHostView {
	private GalaxyWeatherWidget weatherWidget;

	public GalaxyWeatherHostView(Context context) {
		super(context, null);
		boolean colorModeAuto = SettingData.getColorModeAuto(context);
		// Colour icons need this preference, which is off by default, and the permission check;
		// they are used only if automatic colour mode is also on.
		boolean showColorIcon = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("weather_icon_color", false)
				&& SystemUtils.hasPermission(context);
		boolean nightModeEnable = SettingData.getNightModeEnable(context);
		weatherWidget = new GalaxyWeatherWidget(context, null);
		// Night mode is passed on its own, independent of the colour-icon decision.
		weatherWidget.applyColorMode(colorModeAuto && showColorIcon, nightModeEnable);
		addView(weatherWidget);
	}

	@Override
	protected final void onWallpaperChange() {
		GalaxyWeatherWidget widget = weatherWidget;
		if (widget != null) {
			widget.onWallpaperChanged();
		}
	}
}
