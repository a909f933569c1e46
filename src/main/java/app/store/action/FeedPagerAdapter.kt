/*
 * Each page's object is its own view: instantiateItem adds views[position] to the container and
 * returns it, destroyItem removes that view, and isViewFromObject matches the two by equality.
 */
package app.store.action

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/** Pages that are ready-made views. */
class FeedPagerAdapter(private val views: ArrayList<View>) : PagerAdapter() {
    override fun getCount() = views.size

    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any = views[position].also { container.addView(it) }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)
}
