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
import kotlinx.coroutines.Dispatchers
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
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class ThemePreviewConfigFragment() : Fragment(), RadioGroup.OnCheckedChangeListener {
    var selectedIndex: Int = 0
    var selectedButton: CompoundButton? = null
    lateinit var binding: ThemePreviewConfigViewBinding
    lateinit var dm: DisplayMetrics
    private val scope = MainScope()
    val themeList = ArrayList<ThemeBean>()
    val shapeList = ArrayList<ShapeType>()
    lateinit var themeUtil: ThemeMatchUtil
    lateinit var adapter: ThemeAdapter

    init {
        // A shape adapter is created on construction but the instance is not kept
        ShapeAdapter()
    }

    val rows = 2
    val columns = 4
    var scale = 1f

    constructor(themeItem: ThemeItem, themeMatchBean: ThemeMatchUtil) : this() {
        themeUtil = themeMatchBean
    }

    class RecyclerViewHolder(val mRecycler: RecyclerView) :
        RecyclerView.ViewHolder(mRecycler)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.dm = resources.displayMetrics

    }

    override fun onDestroy() {
        super.onDestroy()
        // Icon rebuilds still running end with the panel.
        scope.cancel()
    }

    inner class ThemeAdapter(private val context: Context?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val itemDecoration: RecyclerView.ItemDecoration = ItemSpacingDecoration()
        val layoutManager = GridLayoutManager(context, columns, GridLayoutManager.VERTICAL, true)

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position : Int) {
            val holder = holder as ThemeViewHolder
            val params = holder.itemView.getLayoutParams()
            params.width =
                (dm.widthPixels.toDouble() * 0.90 / columns.toDouble()).toInt()
            params.height = params.width
            holder.itemView.setLayoutParams(params)
            holder.binding.title.text = themeList[position].title
           // A generated preview is shown when one exists; otherwise the bundled default bitmap is
           // used.
           var bit = if (themeList[position].bitmap == null) {themeList[position].defaultBitmap }else{themeList[position].bitmap }
            holder.binding.image.setImageBitmap(bit)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType : Int): RecyclerView.ViewHolder {

            val binding : ImageTextRowBinding = DataBindingUtil.inflate(LayoutInflater.from(context), 2131493475, parent, false)
            return ThemeViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return themeList.size
        }




        inner class ItemSpacingDecoration() : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(  outRect: Rect,   view : View,   parent: RecyclerView,   state: RecyclerView.State ) {
                super.getItemOffsets(outRect, view, parent, state)
                val pos = parent.getChildLayoutPosition(view)

                val margin1: Int =  (dm.widthPixels.toDouble() * 0.1).toInt()
                val margin2 = 10
                // Only the second row of the first 8 positions (4..7) gets spacing. It receives 10
                // px on top and 10% of the screen width below.
                if (pos >= 4 && pos < 8) {
                    outRect.set(0, margin2, 0, margin1)
                }

            }
        }

    }

    class ThemeViewHolder(val binding : ImageTextRowBinding) : RecyclerView.ViewHolder(binding.root){

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater , 2131493474, container , false)

        binding.optionsContainer.setPadding(
            binding.optionsContainer.paddingLeft,
            ViewUtils.statusBarHeight(activity),
            binding.optionsContainer.paddingRight,
            binding.optionsContainer.paddingBottom
        )
        // A view built again for the same fragment starts from empty lists.
        themeList.clear()
        shapeList.clear()
        if (ThemePreviewActivity.themeList.size > 0) {
            themeList.addAll(ThemePreviewActivity.themeList)
        }
        // A fragment the system made again has no util of its own; it takes its screen's.
        if (!::themeUtil.isInitialized) {
            themeUtil = (requireActivity() as ThemePreviewActivity).themeUtil
        }



        // The scale maps onto seek bar progress as scale * 100 - 80. A scale of 1.0 becomes
        // progress 20, and a scale below 0.8 would give a negative progress.
        binding.seekBar.setProgress((themeUtil.getScale() * 100 - 80).toInt())
        val currentIconPack = themeUtil.getIconPack()
        adapter = ThemeAdapter(requireContext())
        binding.optionsList.setAdapter(adapter)
        binding.optionsList.setLayoutManager(adapter.layoutManager)
        binding.optionsList.addItemDecoration(adapter.itemDecoration)
        // Controls start disabled. They are enabled further down only when an icon pack other than
        // NONE is set.
        setControlsEnabled("")
        binding.buttonProgress.isChecked = true
        val themeMatchList = themeUtil.getThemeMatchBeans()
        // Theme entries are placed first, so the fixed shapes that follow start at index
        // themeMatchList.size. They start at 1 when the list is empty and only the single default
        // entry is added.
        if (themeMatchList.size > 0) {
            for (j in themeMatchList.indices) {
                val i = j + 1
                shapeList.add(
                    ShapeType(
                        "Theme$i",
                        themeMatchList[j].drawable
                    )
                )
                // The bean is attached to the entry that was just appended, which is the last
                // element of the list.
                shapeList.get(shapeList.size - 1).themeBean = themeMatchList[j]
            }
        } else {
            // Its key is an empty string, so it can only match an empty shape key.
            shapeList.add(ShapeType("Default Shape", R.drawable.ram, ""))
        }

        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_square), 2131231458, "square"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_round), 2131231392, "circle"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_squircle), 2131231460, "squircle"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_rounded_square), 2131231454, "round_square"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_teardrop), 2131231473, "teardrop"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_hexagon), 2131231436, "hexagon"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_4), 2131231370, "shape4"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_amber), 2131231389, "amber"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_stamp), 2131231466, "stamp"))

        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_octagon), 2131231445, "octagon"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_lemon), 2131231442, "lemon"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_hive), 2131231439, "hive"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_round_pentagon), 2131231448, "round_pentagon"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_round_rectangle), 2131231451, "round_rectangle"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_heart), 2131231432, "heart"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_star), 2131231469, "star"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_1), 2131231343, "shape1"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_2), 2131231364, "shape2"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_3), 2131231367, "shape3"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_5), 2131231373, "shape5"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_6), 2131231377, "shape6"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_7), 2131231380, "shape7"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_8), 2131231383, "shape8"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_9), 2131231386, "shape9"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_10), 2131231344, "shape10"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_11), 2131231347, "shape11"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_12), 2131231350, "shape12"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_13), 2131231353, "shape13"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_14), 2131231356, "shape14"))
        shapeList.add(ShapeType(resources.getString(R.string.icon_shape_15), 2131231359, "shape15"))


        val iconPack = themeUtil.getIconPack()
        // A saved index above 0 wins, and so does the absence of an icon pack. In those cases the
        // saved index is used as it stands, which may be 0. Otherwise the shape whose key matches
        // the pack's shape key is chosen.
        if (themeUtil.savedShapeIndex > 0 || iconPack == null || iconPack == IconPackLoader.NONE) {
            this.selectedIndex = themeUtil.savedShapeIndex;
        } else {
            // Select the shape whose key matches the current icon shape
            val shapeKey = IconShapeUtils.getShapeKey(iconPack)

            // If several shapes share the key, the last match is kept. If none match,
            // selectedIndex keeps its previous value.
            for (shape in shapeList) {
                if (shape.key == shapeKey) {
                    this.selectedIndex = shapeList.indexOf(shape);
                }
            }
        }


        val pagerAdapter = PagerAdapter2(this)
        binding.pager.adapter = pagerAdapter
        val intRef = Ref.IntRef()
        var pageCount = this.shapeList.size
        var pageSize = this.columns * this.rows
        // The page count is shapeList.size divided by 8, rounded up. For example, 30 shapes give
        // 30 / 8 = 3 with a remainder of 6, so there are 4 pages. The count is held in an IntRef
        // so that PageChangeListener can share it.
        intRef.element = pageCount / pageSize
        if (this.shapeList.size % pageSize > 0) {
            ++intRef.element;
        }

        var index = 0
        pageCount = intRef.element

        while (index < pageCount) {
           var indicator = ImageView(this.activity);
            binding.footerLayout.addView(indicator)
            indicator.setImageResource(R.drawable.ic_checkmark)
            ++index
        }

        binding.pager.registerOnPageChangeCallback(PageChangeListener(intRef, this))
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
            binding.buttonRadiug.isChecked = true
        } else {
            binding.buttonProgress.isChecked = true
        }

        // Listeners are attached only after the initial checks have been made. This keeps the
        // restored state from triggering setIconPackEnabled or an icon rebuild.
        binding.groupSecondary.setOnCheckedChangeListener(this)


        binding.groupPrimary.setOnCheckedChangeListener(ThemeCheckListener(this))
        binding.buttonAddshortcut.setOnClickListener(DetailClickListener(this, 5))
        binding.buttonApply.setOnClickListener(StoreClickListener(this, 3))
        if (currentIconPack != IconPackLoader.NONE && currentIconPack != null) {
            setControlsEnabled("hasShape");
        }

        binding.seekBar.setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar , progress : Int,  fromUser: Boolean)
            {}

            override fun onStartTrackingTouch(seekBar: SeekBar ) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // This is the inverse of the mapping used to set up the seek bar. Progress 0 gives
                // a scale of 0.8, progress 20 gives 1.0, and progress 50 gives 1.3. The scale is
                // applied only when the touch ends, so no icons are rebuilt while the thumb is
                // being dragged.
                scale = (seekBar.progress - 20).toFloat() / 100 + 1f
                themeUtil.applyScale(scale)
                updateThemeConfig()
            }
        })


        return binding.root

    }


    inner class ShapeAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var page: Int = 0

        override fun onCreateViewHolder( parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val rb : RadioButtonBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), 2131493128, parent, false)
            return ShapeViewHolder(rb);
        }

        override fun onBindViewHolder( holder: RecyclerView.ViewHolder,  positionf: Int) {
            val holder = holder as ShapeViewHolder
            var params = holder.itemView.getLayoutParams()
            params.width = (dm.widthPixels.toDouble() * 0.90 / columns.toDouble()).toInt()
            // Shape cells use the same width as theme cells and are 10% taller, so there is room
            // for the label under the icon.
            params.height = (params.width * 1.1f).toInt()
            holder.itemView.setLayoutParams(params)
            // The adapter shows a single page, so the position within the page is moved by page *
            // 8 to get the index into shapeList. ShapeCheckListener receives that offset and the
            // position within the page separately.
            val pageOffset = rows * columns * this.page
            var position = pageOffset + positionf
            val radioBtn = holder.binding.radio1
            radioBtn.text = shapeList[position].title
            // Only the bound button that matches selectedIndex is checked and recorded as
            // selectedButton. A reused button loses its old listener first, so these checks
            // apply no shape.
            radioBtn.setOnCheckedChangeListener(null)
            radioBtn.isChecked = position == selectedIndex
            if (position == selectedIndex) {
                selectedButton = radioBtn;
            }

            var drawable: Drawable? = shapeList[position].drawable
            if (drawable == null && shapeList[position].resId > 0) {
                drawable = AppCompatResources.getDrawable(
                    context!!, shapeList[position].resId)
            }
            // This is the last fallback: when the shape has no drawable and no positive resource
            // id, the launcher icon is shown instead.
            if (drawable == null) {
                drawable = resources.getDrawable(R.drawable.ic_launcher)
            }

            // The icon is 45% of the cell width, so a 243 px cell gets a 109 px icon.
            var iconWidth = (params.width.toDouble() * 0.45).toInt()
            drawable!!.setBounds(0, 0, iconWidth, iconWidth)
            radioBtn.setCompoundDrawables(  null ,  drawable,   null  ,  null  )

            radioBtn.tag = shapeList[position]
            radioBtn.setOnCheckedChangeListener(      ShapeCheckListener(this, this@ThemePreviewConfigFragment, pageOffset, positionf)       )
        }

        fun setPageIndex(page: Int) {
            this.page = page
        }

        override fun getItemCount(): Int {
            // Shape slots on one page: at most columns * rows (8), and fewer on the last page. For
            // example, with 30 shapes the page with index 3 holds min(8, 30 - 24) = 6.
            return Math.min(columns * rows, shapeList.size - rows * columns * this.page)
        }
    }


    fun setControlsEnabled(shapeString : String) {
        // Any non-empty string enables the controls and an empty string disables them. The text of
        // the string is not otherwise checked.
        if (shapeString.length > 0) {
            binding.groupSecondary.isEnabled = true;
            binding.groupPrimary.isEnabled = true;
            binding.buttonRadiug.isEnabled = true;
            binding.buttonProgress.isEnabled = true;
            binding.radio1.isEnabled = true;
            binding.button12.isEnabled = true;
            binding.radio2.isEnabled = true;
            binding.radio3.isEnabled = true;
            binding.buttonAddshortcut.isEnabled = true;
            binding.textView4.isEnabled = true;
            binding.textView5.isEnabled = true;
        } else {
            binding.groupSecondary.isEnabled = false;
            binding.groupPrimary.isEnabled = false;
            binding.buttonRadiug.isEnabled = false;
            binding.buttonProgress.isEnabled = false;
            binding.radio1.isEnabled = false;
            binding.button12.isEnabled = false;
            binding.radio2.isEnabled = false;
            binding.radio3.isEnabled = false;
            binding.buttonAddshortcut.isEnabled = false;
            binding.textView4.isEnabled = false;
            binding.textView5.isEnabled = false;
        }

    }

    fun updateThemeConfig() {
        // Icons are rebuilt from each theme's defaultBitmap, not from the current bitmap, so
        // scaling is never applied twice. Themes without a default bitmap are skipped.
        scope.launch(Dispatchers.Default) {
            for (theme in themeList) {
                val bitmap: Bitmap? = theme.defaultBitmap
                if (bitmap != null) {
                    theme.bitmap = ViewUtils.toBitmap(themeUtil.createIcon(activity, BitmapDrawable(bitmap), theme.title, theme.resId), activity)
                }
            }
        }.invokeOnCompletion {
            // The panel may have been closed meanwhile: then there is nothing to refresh.
            activity?.runOnUiThread(UiUpdateRunnable(this))
        }
    }


    override fun onCheckedChanged( group:RadioGroup?  , checkedId :Int ) {
        // Any other checked id leaves the icon pack flag as it is, but the icons are still
        // rebuilt.
        if (checkedId == R.id.button_radiug) {
            themeUtil.setIconPackEnabled(true);
        } else if (checkedId == R.id.button_progress) {
            themeUtil.setIconPackEnabled(false);
        }

        updateThemeConfig();
    }


class ShapeViewHolder (val binding :RadioButtonBinding) : RecyclerView.ViewHolder(binding.root) {

}

    /**
     * A ShapeType is either a resource entry with a key, or a theme entry that holds a drawable,
     * has resId 0 and an empty key.
     */
    class ShapeType {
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
