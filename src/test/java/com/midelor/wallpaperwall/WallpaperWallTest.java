/*
 * Drives the wallpaper wall screens from the guide through the preview. The preview lists the
 * wall's images after one leading entry and picks device pictures through ImageSelectorActivity,
 * copying them into the app's files. It also deletes copies, stores the change interval and asks
 * the system to apply the live wallpaper. Images reach the wall either through
 * WallpaperWallStorage.copyImage, as wallImage does, or through the picker reading the media store
 * that deviceImage fills. Copying runs on JobRunner while the list is updated on the main looper,
 * so a test waits for both before reading the preview.
 */
package com.midelor.wallpaperwall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.service.wallpaper.WallpaperService;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gallery.imageselector.ImageSelectorActivity;
import com.midelor.wallpaperwall.service.WallpaperWallServices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import prefs.PrefsHelper;
import worker.JobRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperWallTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    /** Starts the guide, taps continue and starts the screen it asked for. */
    private WallpaperWallPreviewActivity openPreview() {
        WallpaperWallGuideActivity guide = Robolectric.buildActivity(WallpaperWallGuideActivity.class).setup().get();
        guide.findViewById(R.id.continueBtn).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertTrue(guide.isFinishing());
        WallpaperWallPreviewActivity preview = Robolectric.buildActivity(WallpaperWallPreviewActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return preview;
    }

    /** Puts an image into the wall the way the app stores it. */
    public static String wallImage(String name) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File source = new File(app.getCacheDir(), name);
        // The file holds its own name as bytes, so a copy can be traced back to its source by
        // content.
        Files.write(source.toPath(), name.getBytes());
        // The returned path is the wall's copy, not the cache file; the service test reuses this
        // method to fill the wall.
        return WallpaperWallStorage.copyImage(app, Uri.fromFile(source));
    }

    /** Adds a picture to the device's media store, as a camera or another app would. */
    private void deviceImage(String folder, String name) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // A relative path of DCIM/Camera/ shows in the picker as a folder named Camera, the path's
        // last segment.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, folder);
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
            out.write(name.getBytes());
        }
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void guideLeadsToThePreview() {
        WallpaperWallPreviewActivity preview = openPreview();
        assertEquals("0 images", text(preview.binding.countText));
        // With no images the list still holds one entry; each image adds one more, which gives 3
        // children for two images.
        assertEquals(1, preview.binding.previewList.getChildCount());
    }

    @Test
    public void picksImagesByFolderAndCopiesThemIntoTheWall() throws Exception {
        deviceImage("Pictures/", "c.jpg");
        deviceImage("DCIM/Camera/", "a.jpg");
        deviceImage("DCIM/Camera/", "b.jpg");
        WallpaperWallPreviewActivity preview = openPreview();
        // Tapping the image of the leading entry opens the picker for a result, and the result is
        // later delivered under this request code.
        preview.binding.previewList.getChildAt(0).findViewById(R.id.wallpaper_wall_item_image).performClick();
        ShadowActivity.IntentForResult request = shadowOf(preview).getNextStartedActivityForResult();
        assertEquals(23815, request.requestCode);

        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class, request.intent).setup().get();
        Spinner folders = picker.findViewById(com.welrovan.os14.launcher.R.id.image_selector_folders);
        // The spinner starts with all images and their total, then has one row per folder with
        // that folder's own count.
        assertEquals("All images (3)", folders.getAdapter().getItem(0));
        assertEquals("Camera (2)", folders.getAdapter().getItem(1));
        assertEquals("Pictures (1)", folders.getAdapter().getItem(2));
        folders.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = picker.findViewById(com.welrovan.os14.launcher.R.id.image_selector_grid);
        assertEquals(2, grid.getAdapter().getCount());
        // Positions 0 and 1 select both Camera pictures; the picker handles these clicks with a
        // null view.
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);
        Button done = picker.findViewById(com.welrovan.os14.launcher.R.id.image_selector_done);
        // The label shows how many pictures are chosen out of the limit of 50.
        assertEquals("Done (2/50)", text(done));
        done.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        shadowOf(preview).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // 0 is View.VISIBLE, so the progress view is showing while the copies are made.
        assertEquals(0, preview.binding.progressView.getVisibility());
        CountDownLatch jobsDone = new CountDownLatch(1);
        // The latch counts down when JobRunner runs this job, and the test takes that as the point
        // where the earlier copy job is done.
        JobRunner.execute(jobsDone::countDown);
        assertTrue(jobsDone.await(10, TimeUnit.SECONDS));
        // The paths are found off the main thread, but only the main thread adds them to the list
        // that the preview list reads.
        assertEquals(0, preview.imagePaths.size());
        shadowOf(Looper.getMainLooper()).idle();

        // 8 is View.GONE; once the main thread has added the paths, the count, the list and the
        // paths all agree on two images.
        assertEquals(8, preview.binding.progressView.getVisibility());
        assertEquals("2 images", text(preview.binding.countText));
        assertEquals(3, preview.binding.previewList.getChildCount());
        assertEquals(2, preview.imagePaths.size());
        HashSet<String> copied = new HashSet<>();
        for (String path : preview.imagePaths) {
            File copy = new File(path);
            // Every copy sits in the wallpaper_wall folder under the app's files and holds the
            // bytes of a.jpg or b.jpg, so c.jpg from Pictures was never chosen.
            assertEquals(new File(app.getFilesDir(), "wallpaper_wall"), copy.getParentFile());
            copied.add(new String(Files.readAllBytes(copy.toPath())));
        }
        assertEquals(new HashSet<>(Arrays.asList("a.jpg", "b.jpg")), copied);
    }

    @Test
    public void deletingAnImageRemovesItsCopy() throws Exception {
        String first = wallImage("first");
        String second = wallImage("second");
        WallpaperWallPreviewActivity preview = openPreview();
        assertEquals("2 images", text(preview.binding.countText));
        // Child 0 is the leading entry, so child 1 is the first image; deleting it removes only
        // that file.
        preview.binding.previewList.getChildAt(1).findViewById(R.id.wallpaper_wall_item_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(first).exists());
        assertTrue(new File(second).exists());
        assertEquals("1 images", text(preview.binding.countText));
        // One image is left plus the leading entry, so the adapter holds 2 items.
        assertEquals(2, preview.adapter.getItemCount());
    }

    @Test
    public void theChosenIntervalIsStoredAndShownAgain() {
        WallpaperWallPreviewActivity preview = openPreview();
        // Ten minutes is the checked choice when nothing has been stored yet.
        assertTrue(preview.binding.interval10Min.isChecked());
        preview.binding.interval1Hour.performClick();
        // One hour is stored as 3,600,000 milliseconds under interval_times in the
        // wallpaper_wall_prefs file.
        assertEquals(3600000L, PrefsHelper.getInstance(app).getLong("wallpaper_wall_prefs", 0L, "interval_times"));
        preview.binding.intervalRestart.performClick();
        // Restart mode is stored as -1; a fresh preview reads the stored value back and checks the
        // restart choice.
        assertEquals(-1L, PrefsHelper.getInstance(app).getLong("wallpaper_wall_prefs", 0L, "interval_times"));
        assertTrue(openPreview().binding.intervalRestart.isChecked());
    }

    @Test
    public void applyAsksToSetTheWallAsLiveWallpaper() throws Exception {
        wallImage("one");
        WallpaperWallPreviewActivity preview = openPreview();
        preview.binding.applyButton.performClick();
        Intent intent = shadowOf(preview).getNextStartedActivity();
        // The intent asks the system to offer WallpaperWallServices as the live wallpaper, naming
        // it in the component extra.
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", intent.getAction());
        ComponentName wall = intent.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT");
        assertEquals(new ComponentName(app, WallpaperWallServices.class), wall);
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(
                new Intent(WallpaperService.SERVICE_INTERFACE).setComponent(wall), 0);
        // The service must resolve from the manifest and be guarded by BIND_WALLPAPER; if it does
        // not resolve, get(0) fails the test.
        assertEquals(Manifest.permission.BIND_WALLPAPER, services.get(0).serviceInfo.permission);
    }

    @Test
    public void applyWithoutImagesOnlyAsksForImages() {
        WallpaperWallPreviewActivity preview = openPreview();
        preview.binding.applyButton.performClick();
        // With no images the only response is a toast, and no activity is started.
        assertEquals("Add some images first", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(preview).getNextStartedActivity());
    }

    @Test
    public void withoutStorageAccessThePreviewAsksForIt() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        WallpaperWallPreviewActivity preview = openPreview();
        // Opening the preview without access shows a dialog first; only its positive button leads
        // to the permission request.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(preview).getLastRequestedPermission();
        // The request must ask for READ_MEDIA_IMAGES alone, under request code 2200.
        assertEquals(2200, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, request.requestedPermissions);
    }
}
