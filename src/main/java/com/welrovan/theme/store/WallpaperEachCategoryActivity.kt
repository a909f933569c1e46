/*
 * Shows one category of the feed's wallpapers: the intent's "category" string is the title and is
 * handed to the WallpaperFeedView, which is set up and then reloaded.
 */
package com.welrovan.theme.store

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.store.action.NavigationClickListener
import com.welrovan.theme.R
import com.welrovan.theme.store.view.WallpaperFeedView
import databinding.BaseImageRecyclerTextBinding

/** The feed's wallpapers of one category (the intent's "category" tag), under a bar whose back closes it. */
class WallpaperEachCategoryActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: BaseImageRecyclerTextBinding = DataBindingUtil.setContentView(this, R.layout.wallpaper_each_category_activity)
        // Null when the intent has no "category" extra; it is passed on as it is.
        val category = intent.getStringExtra("category")
        binding.textView.text = category
        binding.imageView.setOnClickListener(NavigationClickListener(this, 0))
        (binding.recyclerView as WallpaperFeedView).apply {
            setup(category)
            reload()
        }
    }
}
