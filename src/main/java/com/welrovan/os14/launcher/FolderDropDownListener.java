/*
 * Handles picks from a folder's drop-down menu by item id. Id 0 asks the launcher to add apps to
 * the folder. Id 1 sorts the folder's contents into reading order and saves the new positions. Id
 * 2 opens a colour picker for the folder background. Before acting, ids 0 and 2 let the
 * PrimeHelper prompts take the click, and id 0 may show a desktop lock dialog instead. Any other
 * id does nothing.
 */
package com.welrovan.os14.launcher;

import android.app.Activity;
import android.graphics.Color;
import android.preference.Preference;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.android.colorpicker.ColorPickerPreference;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.launcher.util.UIUtil;
import com.welrovan.os14.launcher.widget.SimpleDropDownAdapter;
import com.welrovan.os14.launcher.widget.SimpleSpinner;

import java.util.ArrayList;
import java.util.Set;

import prime.ui.PrimeHelper;

final class FolderDropDownListener implements SimpleSpinner.OnDropDownListener {
    final Folder folder;

    FolderDropDownListener(Folder folder) {
        this.folder = folder;
    }

    @Override
    public final void onDropDownItemClick(SimpleDropDownAdapter.DropDownItem item) {
        switch (item.id) {
            case 0:
                // A true result ends handling here, so no add-apps request is made.
                if (PrimeHelper.showRatePrompt((Activity) folder.mLauncher)) {
                    return;
                }
                // When the desktop is locked, the lock dialog replaces the add request only if
                // UIUtil.isUnlockOver5Minute returns true; otherwise the request goes ahead.
                if (SettingData.getDesktopLockDesktop(folder.getContext())) {
                    if (UIUtil.isUnlockOver5Minute()) {
                        UIUtil.showDesktopLockDialog(folder.getContext(), folder.mLauncher.isAlreadyOpenLockDialog);
                        return;
                    }
                }
                folder.mLauncher.requestAddAppsToFolder(folder.mInfo);
                break;
            case 1:
                // The folder id is kept as a string in the saved sort set. The set is written back
                // only when the id is new, so sorting again leaves the setting untouched.
                Set<String> folderSortList = SettingData.getFolderSortSet(folder.getContext());
                if (!folderSortList.contains(folder.mInfo.id + "")) {
                    folderSortList.add(folder.mInfo.id + "");
                    SettingData.setFolderSortSet(folder.getContext(), folderSortList);
                }
                folder.placeInReadingOrder(folder.mInfo.contents);
                // When the folder has a content grid, the grid's placement is marked dirty, its
                // state is reverted and the folder's item list is flagged invalid after the
                // reorder.
                CellLayout mContent = folder.mContent;
                if (mContent != null) {
                    mContent.setItemPlacementDirty(true);
                    folder.mContent.revertState();
                    folder.mItemsInvalidated = true;
                }
                // The reordered positions are written to the database in one batch.
                folder.updateItemLocationsInDatabaseBatch();
                // App library folders also pass their reordered views to the listener. The cast
                // requires that listener to be an OSAppLibraryOuterFolder.
                if (folder.isOSAppLibraryFolder && folder.updateAppLibraryFolderListener != null) {
                    ArrayList<View> views = folder.getItemsInReadingOrder();
                    ((OSAppLibraryOuterFolder) folder.updateAppLibraryFolderListener).updateAppLibraryFolder(views);
                }
                folder.addAddAppsView();
                break;
            case 2:
                if (PrimeHelper.openPrimeFeatures((Activity) folder.mLauncher)) {
                    return;
                }
                // The picker starts from the saved background colour, with the alpha slider and
                // hex entry enabled.
                final ColorPickerPreference folderBgColorPreference = new ColorPickerPreference(folder.getContext());
                folderBgColorPreference.setKey("pref_folder_background_color");
                folderBgColorPreference.setAlphaSliderEnabled(true);
                folderBgColorPreference.setHexValueEnabled(true);
                folderBgColorPreference.setColor(SettingData.getFolderBackgroundColor(folder.getContext()));
                folderBgColorPreference.showDialog();
                folderBgColorPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        int colorBg = SettingData.getFolderBackgroundColor(folder.getContext());
                        // Picking the colour already saved returns at once, with nothing written.
                        if (colorBg == (int) newValue) {
                            return true;
                        }
                        SettingData.setFolderBackgroundColor((int) newValue, folder.getContext());
                        // The new colour is saved as both the folder background and the preview
                        // background.
                        SettingData.setFolderPreviewBackgroundColor((int) newValue, folder.getContext());
                        if (!Folder.IS_S10_FOLDER && !Folder.IS_IOS_FOLDER) {
                            // For folder styles other than S10 and iOS, the label colour is chosen
                            // against the new colour made fully opaque: white if white contrasts
                            // more, otherwise black, so a tie gives black. Opaque yellow, for
                            // example, contrasts about 1.07 with white and 19.6 with black, so
                            // labels become black.
                            int realNewColor = ColorUtils.setAlphaComponent((int) newValue, 255);
                            float contrast1 = (float) ColorUtils.calculateContrast(Color.WHITE, realNewColor);
                            float contrast2 = (float) ColorUtils.calculateContrast(Color.BLACK, realNewColor);
                            int labelColor = Color.WHITE;
                            if (contrast1 > contrast2) {
                                labelColor = Color.WHITE;
                            } else {
                                labelColor = Color.BLACK;
                            }
                            SettingData.setFolderIconLabelColor(labelColor, folder.getContext());
                        }
                        return true;
                    }
                });
                break;
        }

    }
}
