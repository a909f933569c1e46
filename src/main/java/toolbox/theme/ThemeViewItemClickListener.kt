/*
 * Handles a tap on one theme item. The hosting activity may claim the tap; otherwise the item's
 * theme value goes back as the activity result and the activity closes.
 */
package toolbox.theme

import android.app.Activity
import android.content.Intent
import android.view.View
import com.welrovan.toolboxlib.ToolboxActivity
import com.welrovan.toolboxlib.views.ToolboxThemeView

class ThemeViewItemClickListener(val themeView: ToolboxThemeView, val position: Int, val bean: ToolboxThemeView.ThemeBean): View.OnClickListener
{

    override fun onClick(view: View?)
    {
        // Every item but the last one may be handled by the hosting activity
        if (themeView.context is ToolboxActivity.ThemeItemClickListener && position != themeView.getThemeBeans()
                        .size - 1 && (themeView.context as ToolboxActivity.ThemeItemClickListener).onThemeItemClick())
        {
            // onThemeItemClick returning true means the host took the tap, so no result is set.
            return
        }
        // With 4 beans, position 3 always reaches here, as does a tap the host declines.
        val intent = Intent()
        intent.putExtra("theme_item", bean.getThemeItem())
        (themeView.context as Activity).setResult(Activity.RESULT_OK, intent)
        (themeView.context as Activity).finish()
    }
}
