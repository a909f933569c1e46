/*
 * Applies a weather result to a layout when run. Type 0 hands it to
 * SidebarLayoutCustom.applyWeather with the location cast directly. Any other type shows it on a
 * ToolboxWeatherView, taking the location from inside a Ref.ObjectRef.
 */
package app.widget

import android.widget.FrameLayout
import com.welrovan.os14.slidingmenu.lib.SidebarLayoutCustom
import com.welrovan.toolboxlib.views.ToolboxWeatherView
import com.weather.widget.WeatherApi
import com.weather.widget.WeatherInfo
import kotlin.jvm.internal.Ref

// type 0 updates a sidebar layout, any other type a toolbox weather view
class TaskRunnable(
    val layout: FrameLayout,
    val item: WeatherInfo?,
    val mWeatherLocation: Any?,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                layout as SidebarLayoutCustom
                SidebarLayoutCustom.applyWeather(layout, item, mWeatherLocation as WeatherApi.WeatherLocation?)
            }
            else -> {
                layout as ToolboxWeatherView
                // The ref's element is read when run executes, so the location used is whatever
                // the ref holds at that moment, not at construction.
                val place = mWeatherLocation as Ref.ObjectRef<*>
                // A Throwable from showWeather is caught here and does not leave run.
                try {
                    layout.showWeather(item, place.element as WeatherApi.WeatherLocation?)
                } catch (th: Throwable) {
                    Result.failure<Unit>(th)
                }
            }
        }
    }
}
