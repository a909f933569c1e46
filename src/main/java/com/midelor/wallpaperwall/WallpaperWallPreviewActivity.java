/*
 * Builds the wall. onCreate loads the stored paths into imagePaths and shows them in a horizontal
 * list whose first tile adds images. It also restores the interval radio button from preferences
 * and asks for a permission when it is missing. Adding runs from AddImageClickListener to the
 * selector, then onActivityResult, then ImageResultRunnable on a worker and RefreshUiRunnable on
 * the UI thread. The apply button asks the system to set WallpaperWallServices as the live
 * wallpaper, trying two other actions if the first is not found.
 */
package com.midelor.wallpaperwall;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.midelor.wallpaperwall.service.WallpaperWallServices;

import java.io.File;
import java.util.ArrayList;

import app.util.CollectionUtils;
import util.ToastCompat;
import util.SystemUtils;
import util.TaskExecutor;
import util.UiUtils;
import wallpaperwallbinding.WallpaperWallPreviewImageItemBinding;
import wallpaperwallbinding.WallpaperWallPreviewLayoutBinding;

/**
 * Lets the user pick images for the wallpaper wall, set the change interval and start the live
 * wallpaper. imagePaths is read by the adapter and changed only on the UI thread.
 */
public class WallpaperWallPreviewActivity extends AppCompatActivity {
    public static final int DEFAULT_MODE = 0;
    /**
     * Set in onCreate. The listeners, insets callback and RefreshUiRunnable all dereference it
     * without a check, so they rely on onCreate having run.
     */
    @Nullable
    WallpaperWallPreviewLayoutBinding binding;
    /**
     * Shared state: the adapter reads it, AddImageClickListener sends it to the selector, and
     * RefreshUiRunnable and removeImage change it.
     */
    @NonNull
    final ArrayList<String> imagePaths = new ArrayList<>();

    /**
     * Adapter over imagePaths with one extra leading tile for adding images. It is an inner class,
     * so activity always points at the enclosing activity.
     */
    final class PreviewAdapter extends RecyclerView.Adapter<PreviewViewHolder> {
        @NonNull
        final WallpaperWallPreviewActivity activity = WallpaperWallPreviewActivity.this;

        @Override
        public final int getItemCount() {
            // The +1 is the add tile. An empty list still shows one item, and 3 paths give 4
            // items.
            return this.activity.imagePaths.size() + 1;
        }

        PreviewAdapter() {
        }

        @Override
        public final void onBindViewHolder(@NonNull PreviewViewHolder previewViewHolder, int position) {
            // Position 0 is the add tile and has no delete button. The image at a position is stored
            // at imagePaths index position - 1.
            if (position == 0) {
                previewViewHolder.binding.deleteButton.setVisibility(View.GONE);
                previewViewHolder.binding.image.setImageResource(R.drawable.wallpaper_wall_preview_add_bottom);
                // A fresh listener is made on each bind, holding this adapter so that it can reach
                // the activity and its paths.
                previewViewHolder.binding.image.setOnClickListener(new AddImageClickListener(this));
                return;
            }
            // View.VISIBLE, and no add-image click. Both must be reset here because holders are
            // reused, and one may come from the add tile.
            previewViewHolder.binding.deleteButton.setVisibility(View.VISIBLE);
            previewViewHolder.binding.image.setOnClickListener(null);
            String path = this.activity.imagePaths.get(position - 1);
            // Glide loads the file path into the tile on its own schedule. A reused holder is
            // retargeted because into() is called on the same ImageView.
            Glide.with(previewViewHolder.binding.image).load(path).into(previewViewHolder.binding.image);
            // The listener captures the path and holder of this bind, so a rebind replaces it with
            // one for the new path.
            previewViewHolder.binding.deleteButton.setOnClickListener(new DeleteImageClickListener(this, path, previewViewHolder));
        }

        @Override
        @NonNull
        public final PreviewViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            return new PreviewViewHolder(WallpaperWallPreviewImageItemBinding.inflate(WallpaperWallPreviewActivity.this.getLayoutInflater(), viewGroup));
        }
    }

    /**
     * Holds the item binding so binds can reach the image and the delete button without a view
     * lookup.
     */
    static final class PreviewViewHolder extends RecyclerView.ViewHolder {
        WallpaperWallPreviewImageItemBinding binding;

        public PreviewViewHolder(@NonNull WallpaperWallPreviewImageItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }

    /**
     * Removes the first list entry equal to path, then deletes the file if it exists. Errors
     * during the file step are printed and ignored, and by then the list entry is already gone. It
     * neither notifies the adapter nor updates the count text.
     */
    static void removeImage(WallpaperWallPreviewActivity activity, String path) {
        activity.imagePaths.remove(path);
        try {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created with the activity, so it exists before onCreate attaches it to the list.
     */
    final PreviewAdapter adapter = new PreviewAdapter();

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 23815 is the request code the add tile uses. Paths are resolved off
        // the main thread, and the progress view is hidden again by RefreshUiRunnable.
        if (requestCode == 23815 && resultCode == RESULT_OK && intent != null) {
            // The progress view stays visible until RefreshUiRunnable hides it on the UI thread.
            this.binding.progressView.setVisibility(View.VISIBLE);
            TaskExecutor.execute(new ImageResultRunnable(this, intent));
        }
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflates the layout through data binding, so the DataBinderMapperImpl of this package
        // builds the binding from the root's tag.
        WallpaperWallPreviewLayoutBinding layoutBinding = DataBindingUtil.setContentView(this, R.layout.wallpaper_wall_preview_layout);
        this.binding = layoutBinding;
        Window window = getWindow();
        UiUtils.setupStatusBar(window);
        UiUtils.setupNavigationBar(window);
        // Moves the apply and back buttons down by the display cutout's safe top inset. It returns
        // the insets unchanged, so they are not consumed for other views.
        ViewCompat.setOnApplyWindowInsetsListener(layoutBinding.getRoot(), new OnApplyWindowInsetsListener() {
            @Override
            @NonNull
            public final WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat windowInsetsCompat) {
                DisplayCutoutCompat displayCutout = windowInsetsCompat.getDisplayCutout();
                if (displayCutout != null) {
                    int safeInsetTop = displayCutout.getSafeInsetTop();
                    WallpaperWallPreviewActivity activity = WallpaperWallPreviewActivity.this;
                    ((ViewGroup.MarginLayoutParams) activity.binding.applyButton.getLayoutParams()).topMargin = safeInsetTop;
                    ((ViewGroup.MarginLayoutParams) activity.binding.backButton.getLayoutParams()).topMargin = safeInsetTop;
                }
                return windowInsetsCompat;
            }
        });
        this.binding.applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WallpaperWallPreviewActivity wallpaperWallPreviewActivity = WallpaperWallPreviewActivity.this;
                // With no images, a toast asks the user to select some, and no wallpaper intent is
                // sent.
                if (CollectionUtils.isEmpty(wallpaperWallPreviewActivity.imagePaths)) {
                    Toast makeText = Toast.makeText(wallpaperWallPreviewActivity, R.string.wallpaper_wall_select_images,
                            Toast.LENGTH_SHORT);
                    int i = Build.VERSION.SDK_INT;
                    // ToastCompat.fixToast is applied only on API 24 and 25.
                    if (i == Build.VERSION_CODES.N || i == Build.VERSION_CODES.N_MR1) {
                        ToastCompat.fixToast(makeText);
                    }
                    makeText.show();
                    return;
                }
                try {
                    // First try: the system live wallpaper change screen, with this app's
                    // wallpaper service preset as the component.
                    Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                    intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(wallpaperWallPreviewActivity, WallpaperWallServices.class));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    wallpaperWallPreviewActivity.startActivity(intent);
                } catch (ActivityNotFoundException e1) {
                    e1.printStackTrace();
                    try {
                        // Second try if the first action has no handler: the general live
                        // wallpaper chooser.
                        Intent intent2 = new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        wallpaperWallPreviewActivity.startActivity(intent2);
                    } catch (ActivityNotFoundException e2) {
                        e2.printStackTrace();
                        try {
                            Intent intent3 = new Intent();
                            // Third try if the chooser is also missing. If this fails too, only
                            // the stack trace is printed and nothing is shown to the user.
                            intent3.setAction("com.bn.nook.CHANGE_WALLPAPER");
                            intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            wallpaperWallPreviewActivity.startActivity(intent3);
                        } catch (ActivityNotFoundException e3) {
                            e3.printStackTrace();
                        }
                    }
                }
            }
        });
        this.binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                WallpaperWallPreviewActivity.this.finish();
            }
        });
        ArrayList<String> arrayList = this.imagePaths;
        // Cleared first so that the list holds exactly the stored paths and nothing else.
        arrayList.clear();
        arrayList.addAll(WallpaperWallStorage.getImagePaths(this));
        // The count shows the number of stored paths. RefreshUiRunnable updates it after
        // additions.
        this.binding.countText.setText(getString(R.string.text_sum_all_folder_image, arrayList.size()));
        this.binding.previewList.setAdapter(this.adapter);
        this.binding.previewList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        this.binding.previewList.addItemDecoration(new PreviewItemDecoration(this));
        // Reads "interval_times" with 600000 as the default, so a user with nothing saved sees the
        // 10-minute button checked.
        long interval = prefs.PrefsHelper.getInstance(this).getLong("wallpaper_wall_prefs", 600000L, "interval_times");
        if (interval == 600000L) {
            this.binding.interval10Min.setChecked(true);
        } else if (interval == 3600000L) {
            this.binding.interval1Hour.setChecked(true);
        } else if (interval == 43200000L) {
            this.binding.interval12Hours.setChecked(true);
        } else {
            this.binding.intervalRestart.setChecked(true);
        }
        // The listener is attached after the checked state is restored, so restoring does not
        // trigger a save and a preview refresh.
        this.binding.intervalGroup.setOnCheckedChangeListener(new RadioChangeListener(this));
        if (!SystemUtils.hasPermission(this)) {
            // Request code 2200 is checked in onRequestPermissionsResult.
            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this, com.google.android.material.R.style.Theme_MaterialComponents_Light_Dialog_Alert).setTitle(R.string.wallpaper_wall_fixed_permission_title).setMessage(R.string.permission_explain_dialog_message).setNegativeButton(android.R.string.cancel, (DialogInterface.OnClickListener) null);
            dialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    SystemUtils.requestPermission(WallpaperWallPreviewActivity.this, 2200);
                    dialogInterface.dismiss();
                }
            });
            // The 16dp corner radius is applied only when the builder's background is a
            // MaterialShapeDrawable. Otherwise the default shape is kept.
            Drawable background = dialogBuilder.getBackground();
            if (background instanceof MaterialShapeDrawable) {
                ((MaterialShapeDrawable) background).setCornerSize(UiUtils.dpToPx(16.0f, getResources().getDisplayMetrics()));
            }
            dialogBuilder.show();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. On success, every tile is rebound.
        if (requestCode == 2200 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            this.adapter.notifyDataSetChanged();
        }
    }
}
