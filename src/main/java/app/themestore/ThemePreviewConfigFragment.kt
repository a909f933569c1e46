/*
 * Builds the icon-theme preview panel: a grid of theme icons, a paged grid of icon shapes, radio
 * groups for shape colour and icon-pack use, a size slider and an apply button. onCreateView
 * copies the themes from ThemePreviewActivity and builds shapeList from the util's theme matches
 * plus a fixed set of shapes. It then restores the saved choices into the controls, and only after
 * that attaches the listeners. Slider and secondary-group changes go to the shared ThemeMatchUtil,
 * and updateThemeConfig then redraws every theme icon off the main thread and posts a refresh
 * back. The adapters and the helper objects given this fragment share themeList, shapeList,
 * selectedIndex and dm.
 */
package app.themestore

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.SeekBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.store.ThemePreviewActivity
import app.store.click.DetailClickListener
import app.store.click.StoreClickListener
import iconshape.IconShapeUtils
import databinding.ImageTextRowBinding
import databinding.RadioButtonBinding
import databinding.ThemePreviewConfigViewBinding
import beans.ThemeBean
import beans.ThemeItem
import iconpack.IconPackLoader
import utils.ThemeMatchUtil
import utils.ViewUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class ThemePreviewConfigFragment() : Fragment(), RadioGroup.OnCheckedChangeListener {
    /**
     * Index into shapeList of the shape shown as checked; ShapeAdapter compares every bound
     * position against it.
     */
    var selectedIndex: Int = 0
    /**
     * Radio button last bound at selectedIndex, or null until the checked shape has been bound on
     * some page.
     */
    var selectedButton: CompoundButton? = null
    lateinit var binding: ThemePreviewConfigViewBinding
    /**
     * Read in onCreate; both adapters and the spacing decoration size their cells from
     * widthPixels, so no binding may happen before onCreate.
     */
    lateinit var dm: DisplayMetrics
    private val scope = MainScope()
    /**
     * Filled in onCreateView; the theme grid reads these entries and updateThemeConfig rewrites
     * their bitmaps.
     */
    val themeList = ArrayList<ThemeBean>()
    /**
     * Shape choices in page order: theme-match entries or a single default entry first, then the
     * fixed shapes keyed by name.
     */
    val shapeList = ArrayList<ShapeType>()
    lateinit var themeUtil: ThemeMatchUtil
    lateinit var adapter: ThemeAdapter

    /**
     * rows × columns = 8 shapes per page; the theme grid also uses columns for its span count and
     * cell width.
     */
    val rows = 2
    val columns = 4
    /**
     * Last icon scale taken from the slider: 0.8 at progress 0, 1.0 at progress 20.
     */
    var scale = 1f

    /**
     * Sets themeUtil up front; with the no-argument constructor it stays unset until onCreateView
     * takes it from the activity.
     */
    constructor(themeItem: ThemeItem, themeMatchUtil: ThemeMatchUtil) : this() {
        themeUtil = themeMatchUtil
    }

    class RecyclerViewHolder(val recyclerView: RecyclerView) :
        RecyclerView.ViewHolder(recyclerView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.dm = resources.displayMetrics

    }

    override fun onDestroy() {
        super.onDestroy()
        // Icon rebuilds still running end with the panel.
        scope.cancel()
    }

    /**
     * Grid of theme icons backed by themeList; it owns its layout manager and spacing decoration,
     * which onCreateView hands to the RecyclerView.
     */
    inner class ThemeAdapter(private val context: Context?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val itemDecoration: RecyclerView.ItemDecoration = ItemSpacingDecoration()
        /**
         * The last argument turns on reverse layout, so rows stack upwards from the bottom of the
         * list.
         */
        val layoutManager = GridLayoutManager(context, columns, GridLayoutManager.VERTICAL, true)

        /**
         * Each cell is square: on a 1080-pixel-wide screen it is 1080 × 0.90 / 4 = 243 pixels a
         * side. The rebuilt bitmap is shown when present, otherwise defaultBitmap, so icons appear
         * before the first rebuild ends.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position : Int) {
            val holder = holder as ThemeViewHolder
            val params = holder.itemView.getLayoutParams()
            params.width =
                (dm.widthPixels.toDouble() * 0.90 / columns.toDouble()).toInt()
            params.height = params.width
            holder.itemView.setLayoutParams(params)
            holder.binding.title.text = themeList[position].title
           var bitmap = if (themeList[position].bitmap == null) {themeList[position].defaultBitmap }else{themeList[position].bitmap }
            holder.binding.image.setImageBitmap(bitmap)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType : Int): RecyclerView.ViewHolder {

            val binding : ImageTextRowBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.theme_preview_item, parent, false)
            return ThemeViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return themeList.size
        }




        /**
         * Spaces out the second row only: positions 4 to 7 get 10 pixels above and a tenth of the
         * screen width below (108 pixels at 1080); every other item gets no offset.
         */
        inner class ItemSpacingDecoration() : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(  outRect: Rect,   view : View,   parent: RecyclerView,   state: RecyclerView.State ) {
                super.getItemOffsets(outRect, view, parent, state)
                val pos = parent.getChildLayoutPosition(view)

                val bottomMargin: Int =  (dm.widthPixels.toDouble() * 0.1).toInt()
                val topMargin = 10
                if (pos >= 4 && pos < 8) {
                    outRect.set(0, topMargin, 0, bottomMargin)
                }

            }
        }

    }

    /**
     * Holds the bound row of one theme cell.
     */
    class ThemeViewHolder(val binding : ImageTextRowBinding) : RecyclerView.ViewHolder(binding.root){

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater , R.layout.theme_preview_config_layout, container , false)

        // The top padding becomes the status bar height so the options start below it; the other
        // sides keep their layout values.
        binding.optionsContainer.setPadding(
            binding.optionsContainer.paddingLeft,
            ViewUtils.statusBarHeight(activity),
            binding.optionsContainer.paddingRight,
            binding.optionsContainer.paddingBottom
        )
        // A view built again for the same fragment starts from empty lists.
        themeList.clear()
        shapeList.clear()
        // The same ThemeBean objects stay in the activity's list, so bitmaps written by
        // updateThemeConfig are seen there too.
        if (ThemePreviewActivity.themeList.size > 0) {
            themeList.addAll(ThemePreviewActivity.themeList)
        }
        // A fragment the system made again has no util of its own; it takes its screen's.
        if (!::themeUtil.isInitialized) {
            themeUtil = (requireActivity() as ThemePreviewActivity).themeUtil
        }



        // Progress is scale × 100 − 80, the inverse of the mapping in onStopTrackingTouch: a scale
        // of 1.0 gives progress 20, and 0.8 gives 0.
        binding.seekBar.setProgress((themeUtil.getScale() * 100 - 80).toInt())
        val currentIconPack = themeUtil.getIconPack()
        adapter = ThemeAdapter(requireContext())
        binding.optionsList.setAdapter(adapter)
        binding.optionsList.setLayoutManager(adapter.layoutManager)
        binding.optionsList.addItemDecoration(adapter.itemDecoration)
        // Every option control starts disabled; further down they are enabled only when an icon
        // pack is set.
        setControlsEnabled("")
        binding.iconPackOffButton.isChecked = true
        val themeMatchList = themeUtil.getThemeMatchBeans()
        // Each theme match becomes Theme1, Theme2 and so on in order, keeping the match on
        // themeBean and an empty key; with no matches one default entry takes slot 0. The 30 fixed
        // shapes always follow, so with no matches shapeList holds 31 entries.
        if (themeMatchList.size > 0) {
            for (j in themeMatchList.indices) {
                val i = j + 1
                shapeList.add(
                    ShapeType(
                        "Theme$i",
                        themeMatchList[j].drawable
                    )
                )
                shapeList.get(shapeList.size - 1).themeBean = themeMatchList[j]
            }
        } else {
            shapeList.add(ShapeType("Default Shape", R.drawable.ram, ""))
        }

        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_square), R.drawable.shape_square, "square"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_round), R.drawable.shape_circle, "circle"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_squircle), R.drawable.shape_squircle, "squircle"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_rounded_square), R.drawable.shape_round_square, "round_square"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_teardrop), R.drawable.shape_teardrop, "teardrop"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_hexagon), R.drawable.shape_hexagon, "hexagon"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_4), R.drawable.shape_shape4, "shape4"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_amber), R.drawable.shape_amber, "amber"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_stamp), R.drawable.shape_stamp, "stamp"))

        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_octagon), R.drawable.shape_octagon, "octagon"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_lemon), R.drawable.shape_lemon, "lemon"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_hive), R.drawable.shape_hive, "hive"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_round_pentagon), R.drawable.shape_round_pentagon, "round_pentagon"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_round_rectangle), R.drawable.shape_round_rectangle, "round_rectangle"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_heart), R.drawable.shape_heart, "heart"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_star), R.drawable.shape_star, "star"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_1), R.drawable.shape_shape1, "shape1"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_2), R.drawable.shape_shape2, "shape2"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_3), R.drawable.shape_shape3, "shape3"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_5), R.drawable.shape_shape5, "shape5"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_6), R.drawable.shape_shape6, "shape6"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_7), R.drawable.shape_shape7, "shape7"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_8), R.drawable.shape_shape8, "shape8"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_9), R.drawable.shape_shape9, "shape9"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_10), R.drawable.shape_shape10, "shape10"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_11), R.drawable.shape_shape11, "shape11"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_12), R.drawable.shape_shape12, "shape12"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_13), R.drawable.shape_shape13, "shape13"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_14), R.drawable.shape_shape14, "shape14"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_15), R.drawable.shape_shape15, "shape15"))


        val iconPack = themeUtil.getIconPack()
        // A saved index above 0 is kept, and so is any saved value when no icon pack is set; only
        // with an icon pack and a saved index of 0 or less is the shape looked up by the pack's
        // shape key.
        if (themeUtil.savedShapeIndex > 0 || iconPack == null || iconPack == IconPackLoader.NONE) {
            this.selectedIndex = themeUtil.savedShapeIndex;
        } else {
            // Select the shape whose key matches the current icon shape
            val shapeKey = IconShapeUtils.getShapeKey(iconPack)

            // The loop does not stop at a hit, so if several shapes share the key the last one
            // wins; if none matches, selectedIndex keeps its earlier value.
            for (shape in shapeList) {
                if (shape.key == shapeKey) {
                    this.selectedIndex = shapeList.indexOf(shape);
                }
            }
        }


        val pagerAdapter = ThemeShapeAdapter(this)
        binding.pager.adapter = pagerAdapter
        val pageCountRef = Ref.IntRef()
        var pageCount = this.shapeList.size
        var pageSize = this.columns * this.rows
        // The page count is shapeList.size divided by 8, rounded up. For example, 30 shapes give
        // 30 / 8 = 3 with a remainder of 6, so there are 4 pages. The count is held in an IntRef
        // so that IndicatorPageCallback can share it.
        pageCountRef.element = pageCount / pageSize
        if (this.shapeList.size % pageSize > 0) {
            ++pageCountRef.element;
        }

        var index = 0
        pageCount = pageCountRef.element

        while (index < pageCount) {
           // Adds one checkmark image per page to the footer, pageCount in all.
           var indicator = ImageView(this.activity);
            binding.footerLayout.addView(indicator)
            indicator.setImageResource(R.drawable.ic_checkmark)
            ++index
        }

        binding.pager.registerOnPageChangeCallback(IndicatorPageCallback(pageCountRef, this))
        // Restores the shape colour: the default style is tested first, then the stored style
        // value against fixed values, and any other value falls to the light-gray button. These
        // checks run before the group's listener is attached below, so they reach no handler set
        // in this method.
        if (this.themeUtil.getIsDefaultStyle()) {
            binding.groupPrimary.check(R.id.button_default)
        } else if (this.themeUtil.getShapeStyle() == 0) {
            binding.groupPrimary.check(R.id.none)
        } else if (this.themeUtil.getShapeStyle() == 0x88FFFFFF.toInt()) {
            binding.groupPrimary.check(R.id.button_graydark)
        } else if (this.themeUtil.getShapeStyle() == -1) {
            binding.groupPrimary.check(R.id.button_whiteshape)
        } else {
            binding.groupPrimary.check(R.id.button_graylight)
        }

        if (themeUtil.isFirstOption()) {
            binding.iconPackOnButton.isChecked = true
        } else {
            binding.iconPackOffButton.isChecked = true
        }

        binding.groupSecondary.setOnCheckedChangeListener(this)


        binding.groupPrimary.setOnCheckedChangeListener(ShapeColorCheckListener(this))
        binding.colorCustomButton.setOnClickListener(DetailClickListener(this, 5))
        binding.buttonApply.setOnClickListener(StoreClickListener(this, 3))
        // Controls become usable only when the icon pack read at the start of this method is
        // neither null nor NONE.
        if (currentIconPack != IconPackLoader.NONE && currentIconPack != null) {
            setControlsEnabled("hasShape");
        }

        binding.seekBar.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar , progress : Int,  fromUser: Boolean)
            {}

            override fun onStartTrackingTouch(seekBar: SeekBar ) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Inverse of the progress set above: progress 20 gives (20 − 20) / 100 + 1 = 1.0,
                // and progress 0 gives 0.8. The scale is applied only when a drag ends, so a drag
                // starts one rebuild rather than one per step.
                scale = (seekBar.progress - 20).toFloat() / 100 + 1f
                themeUtil.applyScale(scale)
                updateThemeConfig()
            }
        })


        return binding.root

    }


    /**
     * One page of the shape grid: page picks which slice of eight entries from shapeList is bound;
     * it starts at 0 and is changed through setPageIndex.
     */
    inner class ShapeAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var page: Int = 0

        override fun onCreateViewHolder( parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val shapeBinding : RadioButtonBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.icon_shape_item, parent, false)
            return ShapeViewHolder(shapeBinding);
        }

        override fun onBindViewHolder( holder: RecyclerView.ViewHolder,  positionInPage: Int) {
            val holder = holder as ShapeViewHolder
            var params = holder.itemView.getLayoutParams()
            params.width = (dm.widthPixels.toDouble() * 0.90 / columns.toDouble()).toInt()
            // Shape cells are as wide as the theme cells and 10% taller.
            params.height = (params.width * 1.1f).toInt()
            holder.itemView.setLayoutParams(params)
            // The adapter shows a single page, so the position within the page is moved by page *
            // 8 to get the index into shapeList. ShapeCheckedListener receives that offset and the
            // position within the page separately.
            val pageOffset = rows * columns * this.page
            var position = pageOffset + positionInPage
            val radioBtn = holder.binding.radioButton
            radioBtn.text = shapeList[position].title
            // Only the bound button that matches selectedIndex is checked and recorded as
            // selectedButton. A reused button loses its old listener first, so these checks
            // apply no shape.
            radioBtn.setOnCheckedChangeListener(null)
            radioBtn.isChecked = position == selectedIndex
            if (position == selectedIndex) {
                selectedButton = radioBtn;
            }

            // A theme match's own drawable comes first, then the resource id, then the launcher
            // icon as the last fallback, so every button gets an icon.
            var drawable: Drawable? = shapeList[position].drawable
            if (drawable == null && shapeList[position].resId > 0) {
                drawable = AppCompatResources.getDrawable(
                    context!!, shapeList[position].resId)
            }
            if (drawable == null) {
                drawable = resources.getDrawable(R.drawable.ic_launcher)
            }

            // The icon is a square 45% of the cell width, 109 pixels for a 243-pixel cell.
            var iconWidth = (params.width.toDouble() * 0.45).toInt()
            drawable!!.setBounds(0, 0, iconWidth, iconWidth)
            radioBtn.setCompoundDrawables(  null ,  drawable,   null  ,  null  )

            // The ShapeType rides on the tag; the new listener is set last, after the checked
            // state, so binding itself never reaches it.
            radioBtn.tag = shapeList[position]
            radioBtn.setOnCheckedChangeListener(      ShapeCheckedListener(this, this@ThemePreviewConfigFragment, pageOffset, positionInPage)       )
        }

        fun setPageIndex(page: Int) {
            this.page = page
        }

        /**
         * The last page may be partial: with 30 shapes, page 3 holds min(8, 30 − 24) = 6 items.
         */
        override fun getItemCount(): Int {
            return Math.min(columns * rows, shapeList.size - rows * columns * this.page)
        }
    }


    /**
     * Any non-empty string enables all the option controls and labels, and an empty one disables
     * them; only the length is looked at.
     */
    fun setControlsEnabled(shapeString : String) {
        if (shapeString.length > 0) {
            binding.groupSecondary.isEnabled = true;
            binding.groupPrimary.isEnabled = true;
            binding.iconPackOnButton.isEnabled = true;
            binding.iconPackOffButton.isEnabled = true;
            binding.colorNoneButton.isEnabled = true;
            binding.colorDefaultButton.isEnabled = true;
            binding.colorWhiteButton.isEnabled = true;
            binding.colorGrayButton.isEnabled = true;
            binding.colorCustomButton.isEnabled = true;
            binding.iconPackLabel.isEnabled = true;
            binding.shapeColorLabel.isEnabled = true;
        } else {
            binding.groupSecondary.isEnabled = false;
            binding.groupPrimary.isEnabled = false;
            binding.iconPackOnButton.isEnabled = false;
            binding.iconPackOffButton.isEnabled = false;
            binding.colorNoneButton.isEnabled = false;
            binding.colorDefaultButton.isEnabled = false;
            binding.colorWhiteButton.isEnabled = false;
            binding.colorGrayButton.isEnabled = false;
            binding.colorCustomButton.isEnabled = false;
            binding.iconPackLabel.isEnabled = false;
            binding.shapeColorLabel.isEnabled = false;
        }

    }

    /**
     * Rebuilds each theme icon on a background dispatcher from its defaultBitmap with the util's
     * current settings and writes the result into bitmap; themes with no defaultBitmap keep
     * whatever bitmap they had. The completion handler also runs when onDestroy cancels the job.
     */
    fun updateThemeConfig() {
        scope.launch(Dispatchers.Default) {
            for (theme in themeList) {
                val bitmap: Bitmap? = theme.defaultBitmap
                if (bitmap != null) {
                    theme.bitmap = ViewUtils.toBitmap(themeUtil.createIcon(activity, BitmapDrawable(bitmap), theme.title, theme.resId), activity)
                }
            }
        }.invokeOnCompletion {
            // The panel may have been closed meanwhile: then there is nothing to refresh.
            activity?.runOnUiThread(AdapterRefreshRunnable(this))
        }
    }


    /**
     * Handles the secondary group: one id turns icon-pack use on, another turns it off, and any
     * checked id, including others, still rebuilds all theme icons.
     */
    override fun onCheckedChanged( group:RadioGroup?  , checkedId :Int ) {
        if (checkedId == R.id.button_radiug) {
            themeUtil.setIconPackEnabled(true);
        } else if (checkedId == R.id.button_progress) {
            themeUtil.setIconPackEnabled(false);
        }

        updateThemeConfig();
    }


/**
 * Holds the radio button row of one shape cell.
 */
class ShapeViewHolder (val binding :RadioButtonBinding) : RecyclerView.ViewHolder(binding.root) {

}

    /**
     * One shape choice: either a resource-backed shape with a key (the fixed shapes and the
     * default entry) or a theme match with its own drawable and an empty key.
     */
    class ShapeType {
        /**
         * Set only for entries built from theme matches; null for all others.
         */
        var themeBean: ThemeMatchUtil.ThemeMatchBean? = null
        val title: String?
        var resId: Int = 0
            private set
        val key: String
        var drawable: Drawable? = null
            private set

        constructor(title: String?, resId: Int, key: String) {
            this.title = title
            this.resId = resId
            this.key = key
        }

        constructor(title: String, drawable: Drawable?) {
            this.title = title
            this.drawable = drawable
            this.key = ""
        }
    }
}
