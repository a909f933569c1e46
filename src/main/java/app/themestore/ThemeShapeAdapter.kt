/*
 * Splits the fragment's shape list into pages, each bound to a fresh ShapeAdapter told its page
 * index and laid out as a vertical grid with fragment.columns columns.
 */
package app.themestore

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Each item is one page, holding a grid of columns × rows shapes.
 */
class ThemeShapeAdapter(private val fragment: ThemePreviewConfigFragment) : RecyclerView.Adapter<ThemePreviewConfigFragment.RecyclerViewHolder?>() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ThemePreviewConfigFragment.RecyclerViewHolder {
        return ThemePreviewConfigFragment.RecyclerViewHolder(
            LayoutInflater.from(fragment.activity).inflate(
                R.layout.shape_grid_view,
                viewGroup,
                false
            ) as RecyclerView
        )
    }

    /**
     * A new ShapeAdapter is built on every bind, so pages share no grid adapter.
     */
    override fun onBindViewHolder(recyclerViewHolder: ThemePreviewConfigFragment.RecyclerViewHolder, page: Int) {
        val shapeAdapter = fragment.ShapeAdapter()
        shapeAdapter.setPageIndex(page)
        recyclerViewHolder.recyclerView.adapter = shapeAdapter
        recyclerViewHolder.recyclerView.layoutManager = GridLayoutManager(
            fragment.activity,
            fragment.columns,
            RecyclerView.VERTICAL,
            false
        )
    }

    override fun getItemCount(): Int {
        // Ceiling division of the shape count by the page size: 20 shapes with 4 columns and 3
        // rows give 20/12 = 1, plus 1 for the remainder 8, so 2 pages; an empty list gives 0, and
        // zero columns or rows throws ArithmeticException.
        return (fragment.shapeList.size / (fragment.columns * fragment.rows)) +
                if (fragment.shapeList.size % (fragment.rows * fragment.columns) > 0) 1 else 0
    }

}
