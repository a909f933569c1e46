/*
 * Shows a horizontal row of theme cards, one for the THEME_WALLPAPER package and one for
 * THEME_INTERNAL, and records which card is checked. Each card holds a small four-column grid of
 * icons. onCreateView fills the theme list, starts initPreviews on a JobRunner job and then builds
 * the card Adapter, which sizes the cards from the display. initPreviews builds one IconCache per
 * theme and loads the favorited apps through each. It also renders four dock drawables for the
 * wallpaper theme and posts a PreviewUpdateRunnable to the card list. applyPreviewInfos gives the
 * two app lists to the two shared PreviewAdapters, whose cells are sized from the card Adapter's
 * itemWidth.
 */
package com.welrovan.os14.launcher.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import iconshape.IconColorOptions;
import com.welrovan.os14.launcher.AppInfo;
import com.welrovan.os14.launcher.BubbleTextView;
import com.welrovan.os14.launcher.IconCache;
import com.welrovan.os14.launcher.LauncherProvider;
import com.welrovan.os14.launcher.R;
import com.welrovan.os14.launcher.Utilities;
import com.welrovan.os14.launcher.databinding.ThemeSelectItemLayoutBinding;
import com.welrovan.os14.launcher.databinding.ThemeSelectLayoutBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import iconpack.IconPackLoader;
import tasks.JobRunner;
import runnables.PreviewUpdateRunnable;

public class ThemeSelectFragment extends Fragment {
    public static final String THEME_INTERNAL = "com.welrovan.os14.launcher.androidL";
    /**
     * The thumbnail constants are drawable resource names that onBindViewHolder resolves with
     * getIdentifier; a name that resolves to nothing leaves the card image unchanged.
     */
    public static final String THEME_INTERNAL_THUMB_1 = "sf_1_wallpaper_thumbnail";
    public static final String THEME_WALLPAPER = "com.welrovan.os14.launcher.wallpaper_adapter";
    public static final String THEME_WALLPAPER_THUMB_1 = "wallpaper_internal_thumbnail_1";
    /**
     * Rebuilt on each onCreateView; an index here is the card's adapter position and the value
     * kept in selected.
     */
    private final ArrayList<ThemeInfo> themeInfoList = new ArrayList<>();
    private Adapter adapter;
    ThemeSelectLayoutBinding binding;
    IconCache internalIconCache;
    /**
     * One preview adapter per theme, attached to the grid of whichever card shows that theme's
     * package.
     */
    PreviewAdapter internalPreviewAdapter = new PreviewAdapter();
    /**
     * Adapter position of the checked card; 0 picks the first entry added in onCreateView, the
     * THEME_WALLPAPER card.
     */
    int selected = 0;
    IconCache wallpaperPreviewIconCache;
    PreviewAdapter wallpaperPreviewAdapter = new PreviewAdapter();
    /**
     * Filled on a background job with four entries, one per dock cell, while the cards may read
     * it; stays empty if preview building fails.
     */
    List<Drawable> wallpaperPreviewDockDrawables = new CopyOnWriteArrayList<>();

    /**
     * Positions 0 to 3 are dock cells and the favorites follow, so 12 apps give 16 cells, which is
     * four rows of the four-column grid.
     */
    final class PreviewAdapter extends RecyclerView.Adapter {
        private final ArrayList<AppInfo> infos = new ArrayList<>();

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            BubbleTextView bubbleTextView = (BubbleTextView) viewHolder.itemView;
            ViewGroup.LayoutParams layoutParams = bubbleTextView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            bubbleTextView.mNoSelectedState = true;
            // Square cells a quarter of the card width: a 486 px card gives 121 px cells. This
            // reads the card Adapter, which onCreateView has set before any card can bind this
            // grid.
            layoutParams.width = adapter.itemWidth / 4;
            layoutParams.height = adapter.itemWidth / 4;
            bubbleTextView.setTextVisibility(false);
            // Cell 0 keeps this default; cells 1 to 3 replace it below.
            int iconRes = R.drawable.i7;
            // The first four cells show dock icons, the rest show the favorite apps
            if (i < 4) {
                // Identity check decides the dock source: fixed resources for the internal grid,
                // rendered drawables for the wallpaper grid.
                if (this == internalPreviewAdapter) {
                    if (i != 0) {
                        if (i == 1) {
                            iconRes = R.drawable.i8;
                        } else if (i == 2) {
                            iconRes = R.drawable.qe;
                        } else if (i == 3) {
                            iconRes = R.drawable.qb;
                        }
                    }
                    Drawable drawable = getResources().getDrawable(iconRes);
                    bubbleTextView.applyCompoundDrawables(drawable);
                } else {
                    // The drawables arrive from the background job and can be missing or partial,
                    // so a cell with no drawable yet is left without a new icon until a later
                    // rebind.
                    if (wallpaperPreviewDockDrawables.size() > i) {
                        Drawable drawable = wallpaperPreviewDockDrawables.get(i);
                        bubbleTextView.applyCompoundDrawables(drawable);
                    }
                }
            } else {
                // App cells are offset by the four dock cells, so cell 4 shows infos[0].
                bubbleTextView.applyFromApplicationInfo(infos.get(i - 4));
            }
            bubbleTextView.updateIconScale(0.6f);
        }

        @Override
        public final int getItemCount() {
            return infos.size() + 4;
        }

        @Override
        @NonNull
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // The inflated layout's root must be a BubbleTextView, because the cast here and in
            // onBindViewHolder depends on it.
            return new PreviewItem((BubbleTextView) LayoutInflater.from(ThemeSelectFragment.this.getContext()).inflate(R.layout.dashboard_apps_view_layout, viewGroup, false));
        }

        /**
         * Copies the given items into this adapter's own list, so later changes to the caller's
         * list do not show until the next call.
         */
        public final void setupInfos(List<AppInfo> list) {
            infos.clear();
            infos.addAll(list);
            notifyDataSetChanged();
        }
    }

    final class PreviewItem extends RecyclerView.ViewHolder {
        PreviewItem(BubbleTextView bubbleTextView) {
            super(bubbleTextView);
        }
    }

    final class Adapter extends RecyclerView.Adapter {
        int itemWidth = 0;
        int itemHeight = 0;
        int leftGap = 0;

        /**
         * Needs binding to be set already, because small screens adjust binding.selectTheme here;
         * it also attaches itself to the given list.
         */
        Adapter(RecyclerView recyclerView) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(this);

            Context context = getContext();
            if (context != null) {
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

                // Sizing example for a 1080x2340 display: the longer side is at least 2000, so k
                // stays 0.48 and itemWidth is 518. At 3x density itemHeight is 518*1.777 + 192,
                // about 1112. Then leftGap is 36 and itemWidth becomes (1080 - 108) / 2 = 486,
                // while the height keeps the first width.
                float k = 0.48f;
                // Displays whose longer side is under 2000 px use a smaller factor and have the
                // title's top margin halved.
                if (Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels) < 2000) {
                    k = 0.45f;
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) binding.selectTheme.getLayoutParams();
                    marginLayoutParams.topMargin /= 2;
                    binding.selectTheme.setLayoutParams(marginLayoutParams);
                }
                itemWidth = (int) (Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) * k);
                itemHeight = (int) (itemWidth * 1.777f + Utilities.pxFromDp(64.0f, getResources().getDisplayMetrics()));

                leftGap = Utilities.pxFromDp(12.0f, displayMetrics);

                itemWidth = (Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) - leftGap * 3) / 2;
            }

            // Three gaps and two cards fill the shorter side: 36 + 486 + 18 + 18 + 486 + 36 = 1080
            // px.
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public final void getItemOffsets(@NonNull Rect rect, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(rect, view, recyclerView, state);
                    // Full gap on the outer edges, half a gap on each side between items
                    if (recyclerView.getChildAdapterPosition(view) == 0) {
                        rect.left = leftGap;
                        rect.right = leftGap / 2;
                    } else {
                        rect.left = leftGap / 2;
                        rect.right = leftGap;
                    }
                }
            });
        }

        @Override
        @NonNull
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            ThemeSelectItemLayoutBinding itemLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.theme_select_item_layout, viewGroup, false);
            return new Holder(itemLayoutBinding);
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            Holder holder = (Holder) viewHolder;
            // Sizes are applied only when the item already has layout params; a null one keeps its
            // own size.
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = itemWidth;
                layoutParams.height = itemHeight;
            }
            layoutParams = holder.itemBinding.themeIv.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = itemWidth;
                // The image gets the card width and a 16.0f dp allowance, while the card's height
                // was derived from the first, larger width estimate.
                layoutParams.height = (int) (itemWidth * 1.777f + Utilities.pxFromDp(16.0f, ThemeSelectFragment.this.getResources().getDisplayMetrics()));
            }
            ThemeInfo themeInfo = themeInfoList.get(i);
            // Reverse layout puts positions 0 to 3, the dock cells, on the bottom row, with app
            // rows stacked above; a new manager is set on every bind.
            holder.itemBinding.themePreviewRv.setLayoutManager(new GridLayoutManager(ThemeSelectFragment.this.getContext(), 4, LinearLayoutManager.VERTICAL, true));
            if (themeInfo.themePkg.equals(THEME_WALLPAPER)) {
                holder.itemBinding.themePreviewRv.setAdapter(wallpaperPreviewAdapter);
            } else {
                holder.itemBinding.themePreviewRv.setAdapter(internalPreviewAdapter);
            }
            // getIdentifier returns 0 for an unknown name, so the thumbnail is only set for a
            // positive id.
            int thumbnailId = ThemeSelectFragment.this.getResources().getIdentifier(themeInfo.thumbnailName, "drawable", "com.welrovan.os14.launcher");
            if (thumbnailId > 0) {
                holder.itemBinding.themeIv.setImageResource(thumbnailId);
            }

            holder.itemBinding.themeCheckTv.setText(themeInfo.titleId);
            // Every bind sets all three selected views from the shared index, so a rebound card
            // always matches selected.
            holder.itemBinding.themeSelectBg.setSelected(i == ThemeSelectFragment.this.selected);
            holder.itemBinding.themeIv.setSelected(i == ThemeSelectFragment.this.selected);
            holder.itemBinding.themeCheckIv.setChecked(i == ThemeSelectFragment.this.selected);

            // The position is read when the click happens, not at bind time, so it stays right
            // after the list shifts. The old card is cleared directly when it is on screen;
            // otherwise notifyItemChanged makes it rebind in the cleared state. Clicking the card
            // that is already checked does nothing.
            holder.itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    int selected = holder.getAbsoluteAdapterPosition();
                    if (selected == ThemeSelectFragment.this.selected) {
                        return;
                    }
                    Holder holderOld = (Holder) ThemeSelectFragment.this.binding.selectRv.findViewHolderForAdapterPosition(ThemeSelectFragment.this.selected);
                    if(holderOld != null) {
                        holderOld.itemBinding.themeSelectBg.setSelected(false);
                        holderOld.itemBinding.themeIv.setSelected(false);
                        holderOld.itemBinding.themeCheckIv.setChecked(false);
                    } else {
                        notifyItemChanged(ThemeSelectFragment.this.selected);
                    }
                    holder.itemBinding.themeIv.setSelected(true);
                    holder.itemBinding.themeSelectBg.setSelected(true);
                    holder.itemBinding.themeCheckIv.setChecked(true);
                    ThemeSelectFragment.this.selected = holder.getAbsoluteAdapterPosition();
                }
            });
        }

        @Override
        public final int getItemCount() {
            return themeInfoList.size();
        }
    }

    final class Holder extends RecyclerView.ViewHolder {
        ThemeSelectItemLayoutBinding itemBinding;

        Holder(ThemeSelectItemLayoutBinding themeSelectItemLayoutBinding) {
            super(themeSelectItemLayoutBinding.getRoot());
            itemBinding = themeSelectItemLayoutBinding;
        }
    }

    /**
     * titleId and wallpaperId are resource ids; themePkg picks the preview adapter and
     * thumbnailName is resolved by name.
     */
    static final class ThemeInfo {
        int titleId;
        String themePkg;
        String thumbnailName;
        int wallpaperId;

        public ThemeInfo(int titleId, int wallPaperId, String pkg, String thumbnailName) {
            this.themePkg = pkg;
            this.titleId = titleId;
            this.thumbnailName = thumbnailName;
            this.wallpaperId = wallPaperId;
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Order matters: binding must exist before the job can post to selectRv and before Adapter
        // reads selectTheme. The list is filled before Adapter counts items.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.theme_select_layout, viewGroup, false);
        themeInfoList.clear();
        themeInfoList.add(new ThemeInfo(R.string.theme_wallpaper_adapter_title, R.drawable.theme_wallpaper_adapter_wallpaper, THEME_WALLPAPER, THEME_WALLPAPER_THUMB_1));
        themeInfoList.add(new ThemeInfo(R.string.theme_internal_title, R.drawable.theme_internal_wallpaper, THEME_INTERNAL, THEME_INTERNAL_THUMB_1));
        JobRunner.execute(() -> initPreviews(this));

        adapter = new Adapter(binding.selectRv);
        // The host activity has to implement View.OnClickListener, or this cast throws; it handles
        // the button click.
        View.OnClickListener onClickListener = (View.OnClickListener) getActivity();
        binding.themeSelectGoto.setOnClickListener(onClickListener);

        return binding.getRoot();
    }

    /**
     * Runs off the main thread. Any exception is swallowed, so previews stay empty or partial. If
     * it fails after two dock drawables are added, cells 2 and 3 of the wallpaper grid get no
     * icon.
     */
    public static void initPreviews(ThemeSelectFragment themeSelectFragment) {
        try {
            List<AppInfo> internalApps;
            List<AppInfo> wallpaperApps;
            themeSelectFragment.internalIconCache = new IconCache(themeSelectFragment.getContext());
            themeSelectFragment.internalIconCache.setThemePackage(THEME_INTERNAL);
            themeSelectFragment.internalIconCache.mHadChangeTheme = true;
            internalApps = LauncherProvider.getFavoritedApps(themeSelectFragment.getContext(), themeSelectFragment.internalIconCache);

            themeSelectFragment.wallpaperPreviewIconCache = new IconCache(themeSelectFragment.getContext());
            themeSelectFragment.wallpaperPreviewIconCache.setThemePackage(THEME_WALLPAPER);
            themeSelectFragment.wallpaperPreviewIconCache.mHadChangeTheme = true;

            Drawable d = themeSelectFragment.getResources().getDrawable(R.drawable.wallpaper_color_sample);
            ((BitmapDrawable) d).getBitmap();
            // Replaces the shared static previewOptions with a fresh instance before the wallpaper
            // cache's updateColorAdapterPreview call.
            IconColorOptions.previewOptions = new IconColorOptions();

            themeSelectFragment.wallpaperPreviewIconCache.updateColorAdapterPreview();
            wallpaperApps = LauncherProvider.getFavoritedApps(themeSelectFragment.getContext(), themeSelectFragment.wallpaperPreviewIconCache);

            // Each dock resource must be a BitmapDrawable; any other type throws, and the catch
            // below ends the whole preview build.
            Bitmap appBitmap1 = ((BitmapDrawable) themeSelectFragment.getResources().getDrawable(R.drawable.wallpaper_adapter_dock_1)).getBitmap();
            Bitmap appBitmap2 = ((BitmapDrawable) themeSelectFragment.getResources().getDrawable(R.drawable.wallpaper_adapter_dock_2)).getBitmap();
            Bitmap appBitmap3 = ((BitmapDrawable) themeSelectFragment.getResources().getDrawable(R.drawable.wallpaper_adapter_dock_3)).getBitmap();
            Bitmap appBitmap4 = ((BitmapDrawable) themeSelectFragment.getResources().getDrawable(R.drawable.wallpaper_adapter_dock_4)).getBitmap();

            int colorBg = themeSelectFragment.wallpaperPreviewIconCache.getColorBg();
            int colorFg = themeSelectFragment.wallpaperPreviewIconCache.getColorFg();
            // Publishes the wallpaper cache's colors through static fields of
            // ThemeIconShapeFragment.
            ThemeIconShapeFragment.sColorBg = colorBg;
            ThemeIconShapeFragment.sColorFg = colorFg;
            // The order of these adds sets the dock order: the entry at index n is drawn in cell
            // n.
            themeSelectFragment.wallpaperPreviewDockDrawables.add(new BitmapDrawable(Utilities.createWallpaperAdapterBitmap(null, appBitmap1, themeSelectFragment.getContext(), null, colorBg, colorFg, IconPackLoader.sDefault)));
            themeSelectFragment.wallpaperPreviewDockDrawables.add(new BitmapDrawable(Utilities.createWallpaperAdapterBitmap(null, appBitmap2, themeSelectFragment.getContext(), null, colorBg, colorFg, IconPackLoader.sDefault)));
            themeSelectFragment.wallpaperPreviewDockDrawables.add(new BitmapDrawable(Utilities.createWallpaperAdapterBitmap(null, appBitmap3, themeSelectFragment.getContext(), null, colorBg, colorFg, IconPackLoader.sDefault)));
            themeSelectFragment.wallpaperPreviewDockDrawables.add(new BitmapDrawable(Utilities.createWallpaperAdapterBitmap(null, appBitmap4, themeSelectFragment.getContext(), null, colorBg, colorFg, IconPackLoader.sDefault)));

            // View.post runs the update on the main thread once the apps and dock drawables are
            // ready.
            themeSelectFragment.binding.selectRv.post(new PreviewUpdateRunnable(themeSelectFragment, internalApps, 1, wallpaperApps));
        } catch (Exception ignore) {
        }
    }

    /**
     * Skipped once the fragment has no activity, so results that arrive late are dropped.
     */
    public static void applyPreviewInfos(ThemeSelectFragment themeSelectFragment, List internalApps, List wallpaperApps) {
        if (themeSelectFragment.getActivity() != null) {
            themeSelectFragment.internalPreviewAdapter.setupInfos(internalApps);
            themeSelectFragment.wallpaperPreviewAdapter.setupInfos(wallpaperApps);
        }
    }

    /**
     * Returns null when selected is out of range, for example before onCreateView has filled the
     * list.
     */
    public final ThemeInfo getThemeSelected() {
        return selected < themeInfoList.size() ? themeInfoList.get(selected) : null;
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Rebinds every card, which also re-applies the selected state and resets each grid's layout
     * manager and adapter.
     */
    public final void updateThemePreview() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
