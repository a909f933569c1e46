/*
 * Shows a theme preview page where the user picks an app icon shape: a phone-sized wallpaper image
 * with a row of sample icons above a horizontal strip of nine shape buttons. Picking a shape
 * stores it through IconShapeUtils and posts a delayed job to a private HandlerThread, which
 * redraws every sample icon from its kept source bitmap and then refreshes the preview list on the
 * UI thread. The shape names, button images, source bitmaps and sample ShortcutInfo entries are
 * index-matched lists that the adapters and the rebuild job read by position. setThemeInfo must
 * run before the view is created, and the apply button writes the theme settings and wallpaper
 * before queuing a ProcessKillTask.
 */
package com.welrovan.os14.launcher.guide;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import iconutil.IconShapeUtils;

import iconshape.IconColorOptions;
import com.welrovan.os14.launcher.LauncherAppState;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.ShortcutInfo;
import com.welrovan.os14.launcher.Utilities;
import com.welrovan.os14.launcher.compat.UserHandleCompat;
import com.welrovan.os14.launcher.databinding.ThemeIconShapeLayoutBinding;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.launcher.util.AppUtil;

import java.util.ArrayList;

import iconshape.IconPackLoader;
import iconshape.IconShapeCache;
import iconshape.IconShapeHelper;

import app.setting.ProcessKillTask;

import prefs.PrefsHelper;

public class ThemeIconShapeFragment extends Fragment {

    /**
     * Static colours shared with outside code; the rebuild job passes them to
     * Utilities.createWallpaperAdapterBitmap only when the theme is the wallpaper theme.
     */
    public static int sColorBg;
    public static int sColorFg;
    ThemeIconShapeLayoutBinding binding;
    /**
     * Shape names that are passed to IconShapeUtils.setIconShape; index i here must match index i
     * in shapeIconList, because the button drawn from one list selects the name from the other.
     */
    final ArrayList<String> shapeList = new ArrayList<>();
    private final ArrayList<Integer> shapeIconList = new ArrayList<>();
    /**
     * Unshaped originals kept beside infos, so that each rebuild starts from the source art rather
     * than from the previous shaped output.
     */
    final ArrayList<Bitmap> sourceBitmaps = new ArrayList<>();
    /**
     * Sample entries shown by PreviewAdapter; the rebuild job overwrites each mIcon in place.
     */
    ArrayList<ShortcutInfo> infos = new ArrayList<>();
    /**
     * Handler on mThread that runs the icon rebuilds off the UI thread; it never holds more than
     * one pending rebuild, because every post first clears its queue.
     */
    private Handler mHandler;
    private HandlerThread mThread;
    IconShapeHelper iconShapeHelper;
    ThemeSelectFragment.ThemeInfo info;
    /**
     * Preview width in pixels, derived from the screen in onCreateView; it stays 0 when there is
     * no context, and every cell size is computed from it.
     */
    int itemWidth;
    int itemHeight;
    PreviewAdapter adapter;
    /**
     * Position of the highlighted shape button; it starts at 0 to match the shape applied when the
     * view is created.
     */
    int selectPosition = 0;
    /**
     * Set by the worker thread and read by the tap handler on the UI thread.
     */
    boolean rebuilding = false;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.theme_icon_shape_layout, container, false);
        if (getContext() != null) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // Uses the longer screen side to pick the scale: 1080x1920 gives 1920, below 2000, so
            // the scale is 0.5 and itemWidth = 1080 * 0.5 = 540, itemHeight = 955; 1440x3040 gives
            // 0.6, so 864 by 1529.
            int maxPixel = Math.max(dm.widthPixels, dm.heightPixels);
            final float previewScale;
            if (maxPixel < 2000) {
                previewScale = 0.5f;
                ViewGroup.MarginLayoutParams ps1 = (ViewGroup.MarginLayoutParams) binding.themeSelectGoto.getLayoutParams();
                // Smaller screens also have the gap between the apply button and the shape strip
                // halved, so that the shorter preview still leaves room for both.
                ps1.bottomMargin /= 2;
                ViewGroup.MarginLayoutParams ps2 = (ViewGroup.MarginLayoutParams) binding.changeIconShape.getLayoutParams();
                ps2.topMargin /= 2;
                binding.changeIconShape.setLayoutParams(ps2);
            } else {
                previewScale = 0.6f;
            }
            itemWidth = (int) (Math.min(dm.widthPixels, dm.heightPixels) * previewScale);
            // preview keeps a tall phone-like aspect ratio
            itemHeight = (int) (itemWidth * 1.77f);
        }

        // Icon shaping is switched on before any preview is built, so the rebuild job normally
        // takes the shaped branch unless the theme is the wallpaper theme.
        IconShapeUtils.setIconShapeEnabled(getActivity(), true);

        iconShapeHelper = new IconShapeHelper(getActivity(), Utilities.sIconTextureWidth);
        mThread = new HandlerThread("iconShapePreview");
        mThread.start();
        mHandler = new Handler(mThread.getLooper());
        shapeList.add("squircle");
        shapeList.add("round_square");
        shapeList.add("square_small_corner");
        shapeList.add("circle");
        shapeList.add("square");
        shapeList.add("teardrop");
        shapeList.add("heart");
        shapeList.add("shape5");
        shapeList.add("star");

        shapeIconList.add(R.drawable.icon_shape_icon_squircle);
        shapeIconList.add(R.drawable.icon_shape_icon_round_squircle);
        shapeIconList.add(R.drawable.icon_shape_icon_small_corners);
        shapeIconList.add(R.drawable.icon_shape_icon_circle);
        shapeIconList.add(R.drawable.icon_shape_icon_square);
        shapeIconList.add(R.drawable.icon_shape_icon_teardrop);
        shapeIconList.add(R.drawable.icon_shape_icon_heart);
        shapeIconList.add(R.drawable.icon_shape_icon_shape5);
        shapeIconList.add(R.drawable.icon_shape_icon_star);

        // Everything that depends on the theme is set up only when setThemeInfo was called first;
        // without it the page shows only the apply button.
        if (info != null) {
            ViewGroup.LayoutParams vpl = binding.themeIv.getLayoutParams();
            if (vpl != null) {
                vpl.width = itemWidth;
                vpl.height = itemHeight;
            }
            ViewGroup.LayoutParams rvl = binding.previewRv.getLayoutParams();
            if (rvl != null) {
                rvl.width = itemWidth;
            }
            binding.themeIv.setImageResource(info.wallpaperId);

            // Each sample adds its bitmap and its ShortcutInfo right after each other, keeping the
            // two lists aligned; if a drawable is not a BitmapDrawable the cast throws, the
            // remaining samples are skipped, and the preview shows only the pairs added before
            // that.
            try {
                if (TextUtils.equals(info.themePkg, "com.welrovan.os14.launcher.androidL")) {
                    Drawable dr = getResources().getDrawable(R.drawable.i7);
                    Bitmap bitmap = ((BitmapDrawable) dr).getBitmap();
                    sourceBitmaps.add(bitmap);
                    infos.add(new ShortcutInfo(bitmap, UserHandleCompat.myUserHandle(), new Intent()));
                    dr = getResources().getDrawable(R.drawable.i8);
                    bitmap = ((BitmapDrawable) dr).getBitmap();
                    sourceBitmaps.add(bitmap);
                    infos.add(new ShortcutInfo(bitmap, UserHandleCompat.myUserHandle(), new Intent()));
                    dr = getResources().getDrawable(R.drawable.qb);
                    bitmap = ((BitmapDrawable) dr).getBitmap();
                    sourceBitmaps.add(bitmap);
                    infos.add(new ShortcutInfo(bitmap, UserHandleCompat.myUserHandle(), new Intent()));
                    dr = getResources().getDrawable(R.drawable.qe);
                    bitmap = ((BitmapDrawable) dr).getBitmap();
                    sourceBitmaps.add(bitmap);
                    infos.add(new ShortcutInfo(bitmap, UserHandleCompat.myUserHandle(), new Intent()));
                } else {
                    Drawable dr = getResources().getDrawable(R.drawable.wallpaper_adapter_preview_item_bg);
                    Bitmap bitmap = ((BitmapDrawable) dr).getBitmap();
                    sourceBitmaps.add(bitmap);
                    infos.add(new ShortcutInfo(bitmap, UserHandleCompat.myUserHandle(), new Intent()));
                    dr = getResources().getDrawable(R.drawable.wallpaper_adapter_preview_item_bg_2);
                    bitmap = ((BitmapDrawable) dr).getBitmap();
                    sourceBitmaps.add(bitmap);
                    infos.add(new ShortcutInfo(bitmap, UserHandleCompat.myUserHandle(), new Intent()));
                    dr = getResources().getDrawable(R.drawable.wallpaper_adapter_preview_item_bg_3);
                    bitmap = ((BitmapDrawable) dr).getBitmap();
                    sourceBitmaps.add(bitmap);
                    infos.add(new ShortcutInfo(bitmap, UserHandleCompat.myUserHandle(), new Intent()));
                    dr = getResources().getDrawable(R.drawable.wallpaper_adapter_preview_item_bg_8);
                    bitmap = ((BitmapDrawable) dr).getBitmap();
                    sourceBitmaps.add(bitmap);
                    infos.add(new ShortcutInfo(bitmap, UserHandleCompat.myUserHandle(), new Intent()));
                }
            } catch (Exception e) {
            }

            adapter = new PreviewAdapter();
            binding.previewRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            binding.previewRv.setAdapter(adapter);

            // Applies the first shape at once so the stored setting agrees with selectPosition 0
            // and the first rebuild.
            final String shape = shapeList.get(0);
            IconShapeUtils.setIconShape(getActivity(), shape);

            // rebuild the preview icons with the selected shape on the background thread
            mHandler.removeCallbacksAndMessages(null);
            // The 100 ms delay plus the cleared queue means that only the most recent shape is
            // rendered when requests arrive close together.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The page may have been left meanwhile; then there is nothing to rebuild.
                    final FragmentActivity activity = getActivity();
                    if (activity == null) return;
                    rebuilding = true;
                    // Helper state is reset and the shape cache reloaded for the activity before
                    // any icon is drawn, so the icons are drawn after the shape just stored by
                    // setIconShape.
                    IconShapeHelper.reset();
                    IconShapeCache.reload(activity);

                    if (infos.size() > 0) {
                        IconPackLoader loader = IconShapeUtils.getIconPackLoader(activity);
                        for(int i=0;i<infos.size();i++) {
                            ShortcutInfo preview = infos.get(i);
                            Bitmap s = sourceBitmaps.get(i);
                            Bitmap out;
                            // The wallpaper theme draws each icon with the shared static colours;
                            // other themes apply the shape with default colour options and scale
                            // 1.0; if shaping is off the source bitmap is shown unchanged.
                            if (TextUtils.equals(ThemeSelectFragment.THEME_WALLPAPER, info.themePkg)) {
                                out = Utilities.createWallpaperAdapterBitmap(s, s, activity, iconShapeHelper, sColorBg, sColorFg, loader);
                            } else if (IconShapeUtils.isIconShapeEnabled(activity)) {
                                out = iconShapeHelper.createIconBitmap("", "", s,
                                        IconShapeUtils.getIconPackLoader(activity), new IconColorOptions(),
                                        1.0f, 0);
                            } else {
                                out = sourceBitmaps.get(i);
                            }
                            preview.mIcon = out;
                        }
                        // The adapter must be told on the UI thread, because this loop runs on
                        // mThread.
                        activity.runOnUiThread(() -> adapter.notifyDataSetChanged());
                    }
                    rebuilding = false;
                }
            }, 100L);

            ShapeAdapter shapeAdapter = new ShapeAdapter();
            binding.iconShapeRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            binding.iconShapeRv.setAdapter(shapeAdapter);
            vpl = binding.iconShapeRv.getLayoutParams();
            if (vpl != null) {
                // Sizes the shape strip to five button cells: with itemWidth 540 and padding 20,
                // (540 - 40) / 4 = 125 per cell, times 5 = 625; the division comes first, so the
                // result is always a whole multiple of the cell size.
                vpl.width = (itemWidth - binding.previewRv.getPaddingLeft() * 2) / 4 * 5;
            }
        }

        binding.themeSelectGoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final FragmentActivity activity = getActivity();
                if (activity != null) {
                    // Clears the launcher's icon cache before the new theme values are written.
                    LauncherAppState.getInstance(activity).getIconCache().clearAndDestroy();
                    // An empty theme file name goes with the package name, so the theme is chosen
                    // by its package.
                    String themeFileName = "";
                    String themePackageName = info.themePkg;
                    SettingData.setThemeFileName(activity, themeFileName);
                    SettingData.setThemePackageName(activity, themePackageName);
                    SettingData.setPrefHadChangeTheme(activity, true);
                    AppUtil.setWallpaperByResId(activity, getResources(), info.wallpaperId);
                    // Runs last, after every setting and the wallpaper have been written, so
                    // nothing is lost if the task ends the process.
                    PrefsHelper.get(getActivity()).execute(new ProcessKillTask(activity));
                }
            }
        });

        return binding.getRoot();
    }

    /** The preview thread goes with the view that started it, and so do its pending rebuilds. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // quit drops queued rebuilds but does not stop one that is already running; that one still
        // finishes and posts its refresh.
        mThread.quit();
    }

    /**
     * Must be called before onCreateView, which reads info to choose the samples, the wallpaper
     * and the rebuild branch.
     */
    public final void setThemeInfo(ThemeSelectFragment.ThemeInfo info) {
        this.info = info;
    }

    /**
     * Shows the sample icons in infos; the rebuild job updates their bitmaps and then calls
     * notifyDataSetChanged.
     */
    final class PreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(getActivity());
            return new PreviewHolder(imageView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PreviewHolder previewHolder = (PreviewHolder) holder;
            ViewGroup.LayoutParams ps = previewHolder.imageView.getLayoutParams();
            if (ps == null) {
                ps = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                previewHolder.imageView.setLayoutParams(ps);
            }
            // Four square cells fit across the preview: with itemWidth 540 and padding 20, each
            // side is (540 - 40) / 4 = 125 pixels; the 8-pixel padding below is in raw pixels, not
            // dp.
            ps.height = ps.width = (itemWidth - binding.themeIv.getPaddingLeft() * 2) / 4;
            previewHolder.imageView.setPadding(8, 8, 8, 8);
            previewHolder.imageView.setImageBitmap(infos.get(position).mIcon);
        }

        @Override
        public int getItemCount() {
            return infos.size();
        }
    }

    /**
     * Shows one button per shape and applies the chosen shape when it is tapped; its cells use the
     * same size formula as the width set on the strip.
     */
    final class ShapeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setPadding(8, 8, 8, 8);
            return new ShapeHolder(imageView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            final ShapeHolder shapeHolder = (ShapeHolder) holder;

            ViewGroup.LayoutParams ps = shapeHolder.imageView.getLayoutParams();
            if (ps == null) {
                ps = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                shapeHolder.imageView.setLayoutParams(ps);
            }
            ps.height = ps.width = (itemWidth - binding.previewRv.getPaddingLeft() * 2) / 4;
            // Only the button at selectPosition is tinted; the full refresh at the end of the
            // click moves the tint to the new selection.
            if (position == selectPosition) {
                shapeHolder.imageView.setColorFilter(0xFF4380FF);
            } else {
                shapeHolder.imageView.clearColorFilter();
            }
            shapeHolder.imageView.setImageResource(shapeIconList.get(position));
            shapeHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ignore taps while the previews are being rebuilt
                    if (rebuilding) return;
                    // The holder's current position is read at tap time instead of the bound
                    // position, which may be out of date by the time of the tap.
                    selectPosition = shapeHolder.getAbsoluteAdapterPosition();
                    // Tapping the third button scrolls so that the offset ends at two cell widths,
                    // e.g. width 125 and offset 0 scrolls by 250; tapping the fifth scrolls to the
                    // last shape, and the others do not scroll.
                    if (selectPosition == 2) {
                        int offset = binding.iconShapeRv.computeHorizontalScrollOffset();
                        binding.iconShapeRv.smoothScrollBy(v.getWidth() * 2 - offset, 0);
                    } else if (selectPosition == 4) {
                        binding.iconShapeRv.smoothScrollToPosition(shapeList.size() - 1);
                    }
                    final String shape = shapeList.get(shapeHolder.getAbsoluteAdapterPosition());
                    IconShapeUtils.setIconShape(getActivity(), shape);

                    // Clears any rebuild that is still waiting so that only this shape is
                    // rendered.
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The page may have been left meanwhile; then there is nothing to
                            // rebuild.
                            final FragmentActivity activity = getActivity();
                            if (activity == null) return;
                            // This stays true while the icons are regenerated, and the tap handler
                            // checks it to drop taps in that window.
                            rebuilding = true;
                            IconShapeHelper.reset();
                            IconShapeCache.reload(activity);

                            if (infos.size() > 0) {
                                IconPackLoader loader = IconShapeUtils.getIconPackLoader(activity);
                                for(int i=0;i<infos.size();i++) {
                                    ShortcutInfo preview = infos.get(i);
                                    Bitmap s = sourceBitmaps.get(i);
                                    Bitmap out;
                                    // Same three-way choice as the first rebuild in onCreateView;
                                    // a change to one should be made to both.
                                    if (TextUtils.equals(ThemeSelectFragment.THEME_WALLPAPER, info.themePkg)) {
                                        out = Utilities.createWallpaperAdapterBitmap(s, s, activity, iconShapeHelper, sColorBg, sColorFg, loader);
                                    } else if (IconShapeUtils.isIconShapeEnabled(activity)) {
                                        out = iconShapeHelper.createIconBitmap("", "", s,
                                                IconShapeUtils.getIconPackLoader(activity), new IconColorOptions(),
                                                1.0f, 0);
                                    } else {
                                        out = sourceBitmaps.get(i);
                                    }
                                    preview.mIcon = out;
                                }
                                activity.runOnUiThread(() -> adapter.notifyDataSetChanged());
                            }
                            rebuilding = false;
                        }
                    }, 100L);

                    // Redraws all shape buttons at once so that the old selection loses its tint
                    // and the new one gains it.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return shapeList.size();
        }
    }

    static final class PreviewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        public PreviewHolder(ImageView itemView) {
            super(itemView);
            imageView = itemView;
        }
    }

    /**
     * Holds the ImageView of one shape button; it is an inner class, unlike PreviewHolder, though
     * it reads no fragment state itself.
     */
    final class ShapeHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        public ShapeHolder(ImageView itemView) {
            super(itemView);
            imageView = itemView;
        }
    }
}
