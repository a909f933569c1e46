/*
 * onCreate reads the limit and the pre-selected paths from the intent and loads every picture
 * through loadFolders. It then wires a folder spinner, a grid and a done button around those
 * lists. The spinner swaps which folder's list the grid shows. A tap on a cell goes through
 * toggle, which edits the static selection and refreshes both the grid and the button label.
 * Selection is matched by file path throughout, so the same picture counts as ticked whatever its
 * Uri.
 */
package com.gallery.imageselector;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.gallery.imageselector.entry.Image;
import com.welrovan.os14.launcher.R;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.gallery.ImageFolder;

/**
 * Multi-image picker: the device's pictures grouped by folder (the first entry holds them all).
 * Tapping a picture ticks or unticks it, up to max_select_count in all, the pre-selected ones
 * included; "done" returns the selection as select_result (paths) and select_result_uri (Uris).
 */
public class ImageSelectorActivity extends AppCompatActivity {
    /** The current selection. */
    public static ArrayList<Image> selectedImages = new ArrayList<>();

    /**
     * Index 0 is the all-pictures folder; the rest follow in the order their first picture appears
     * in the query.
     */
    private final ArrayList<ImageFolder> folders = new ArrayList<>();
    /**
     * The list the grid draws and the one its click positions refer to; it is reassigned to the
     * chosen folder's list on each spinner selection.
     */
    private ArrayList<Image> shownImages = new ArrayList<>();
    /**
     * toggle treats 0 or less as no limit.
     */
    private int maxCount;
    private Button doneButton;
    private final BaseAdapter gridAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return shownImages.size();
        }

        @Override
        public Image getItem(int position) {
            return shownImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused as it is. A new cell gets the cell height, crop scaling
            // and padding, and the padding leaves the ticked background showing as a border.
            ImageView view = (ImageView) convertView;
            if (view == null) {
                view = new ImageView(ImageSelectorActivity.this);
                view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelSize(R.dimen.image_selector_cell)));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int pad = getResources().getDimensionPixelSize(R.dimen.image_selector_tick);
                view.setPadding(pad, pad, pad, pad);
            }
            Image image = getItem(position);
            // Ticked cells get the tick colour behind the picture and all others a transparent
            // background, so a recycled cell never keeps its old state.
            view.setBackgroundColor(indexOf(image.getPath()) >= 0
                    ? getResources().getColor(R.color.image_selector_ticked, null) : Color.TRANSPARENT);
            Glide.with(view).load(image.getUri()).into(view);
            return view;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_selector_layout);
        Intent intent = getIntent();
        maxCount = intent.getIntExtra("max_select_count", 0);
        // The selection is static, so it is emptied here before this launch's pre-selected paths
        // are added.
        selectedImages.clear();
        ArrayList<String> preSelected = intent.getStringArrayListExtra("extra_pre_selected_pictures");
        if (preSelected != null) {
            for (String path : preSelected) {
                // Pre-selected pictures get file Uris rather than MediaStore ones; because indexOf
                // matches by path, they still show as ticked in the grid.
                selectedImages.add(new Image(path, Uri.fromFile(new File(path))));
            }
        }
        // Must run before the spinner labels below are built, because they come from folders.
        loadFolders();
        ArrayList<String> names = new ArrayList<>();
        for (ImageFolder folder : folders) {
            // A label such as Camera (42): the folder name and its picture count.
            names.add(folder.getName() + " (" + folder.getImages().size() + ")");
        }
        Spinner folderSpinner = findViewById(R.id.image_selector_folders);
        folderSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
        folderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner also reports its initial selection, position 0, which shows the
                // all-pictures list again.
                shownImages = folders.get(position).getImages();
                gridAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        GridView grid = findViewById(R.id.image_selector_grid);
        grid.setAdapter(gridAdapter);
        // The click position indexes the list currently shown, which is the same list the adapter
        // draws.
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(shownImages.get(position)));
        doneButton = findViewById(R.id.image_selector_done);
        doneButton.setOnClickListener(v -> {
            ArrayList<String> paths = new ArrayList<>();
            ArrayList<Uri> uris = new ArrayList<>();
            for (Image image : selectedImages) {
                paths.add(image.getPath());
                uris.add(image.getUri());
            }
            // Paths and Uris come out in selection order, at matching indexes.
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths)
                    .putParcelableArrayListExtra("select_result_uri", uris));
            finish();
        });
        // Sets the label once, for the pre-selected count.
        updateDoneButton();
    }

    /** Reads the device's pictures, newest first, into "all" and one folder per directory. */
    private void loadFolders() {
        ImageFolder all = new ImageFolder(getString(R.string.image_selector_all), new ArrayList<>());
        folders.add(all);
        // Keeps folders in the order of their newest picture, because the query is sorted newest
        // first.
        LinkedHashMap<String, ImageFolder> byDirectory = new LinkedHashMap<>();
        // Pictures added at the same time are ordered by _ID, also newest first.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC, " + MediaStore.Images.Media._ID + " DESC")) {
            // A null cursor leaves only the empty all-pictures folder.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(1);
                // Rows without a file path are left out of every folder.
                if (path == null) {
                    continue;
                }
                // The Uri is the content Uri of the row's _ID under the external images
                // collection.
                Image image = new Image(path, Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        String.valueOf(cursor.getLong(0))));
                all.addImage(image);
                File directory = new File(path).getParentFile();
                // Folders are keyed by directory name alone, so /a/Camera and /b/Camera share one
                // Camera entry; a path with no parent goes under /.
                String name = directory == null ? "/" : directory.getName();
                ImageFolder folder = byDirectory.get(name);
                if (folder == null) {
                    folder = new ImageFolder(name, new ArrayList<>());
                    byDirectory.put(name, folder);
                }
                folder.addImage(image);
            }
        }
        folders.addAll(byDirectory.values());
        shownImages = all.getImages();
    }

    /**
     * The position of the path in the selection, or -1, found by a linear scan that compares
     * paths.
     */
    private int indexOf(String path) {
        for (int i = 0; i < selectedImages.size(); i++) {
            if (selectedImages.get(i).getPath().equals(path)) {
                return i;
            }
        }
        return -1;
    }

    private void toggle(Image image) {
        int index = indexOf(image.getPath());
        if (index >= 0) {
            selectedImages.remove(index);
        } else if (maxCount <= 0 || selectedImages.size() < maxCount) {
            selectedImages.add(image);
        }
        // Redraws every cell, so the toggled cell's background updates.
        gridAdapter.notifyDataSetChanged();
        updateDoneButton();
    }

    private void updateDoneButton() {
        // The done label gets the selected count and the limit as its two format arguments.
        doneButton.setText(getString(R.string.image_selector_done, selectedImages.size(), maxCount));
    }
}
