package com.welrovan.os14.launcher;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.fragment.app.FragmentActivity;

import com.welrovan.os14.launcher.dialog.ChooseAppsLayout;
import com.welrovan.os14.launcher.dialog.MaterialDialog;
import com.welrovan.os14.launcher.guide.HomePageGestureGuide;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

import bean.ThemeBean;
import bean.ThemeItemInfo;

import widgetview.SpanWidgetView;

/**
 * The home screen: pages of app icons and the dock inside the drag layer, loaded by
 * {@link LauncherModel}. On a first start the welcome screen covers it until the terms are
 * accepted; then a gesture guide and a tutorial cling show once each.
 */
public class Launcher extends FragmentActivity implements LauncherModel.Callbacks, View.OnClickListener {
    /** When the launcher last went to the background (ms, default preferences). */
    public static final String PREF_LAUNCHER_STOP_TIMES = "pref_launcher_stop_times";
    static final String WORKSPACE_CLING_DISMISSED_KEY = "cling_gel.workspace.dismissed";
    static final String HOME_GESTURE_GUIDE_SHOWN_KEY = "home_gesture_guide.shown";
    private static final int DISMISS_CLING_DURATION = 250;
    static final int APPWIDGET_HOST_ID = 1024;

    public static BitmapDrawable sBackgroundIconBelow;
    /** Set when a change (icon shape, grid, theme) needs a fresh launcher process. */
    public static boolean mNeedRestart;

    ViewGroup mLauncherView;
    DragLayer mDragLayer;
    Workspace mWorkspace;
    Hotseat mHotseat;
    View mSidebarGuide;
    SlidingMenu mSlidingMenu;
    LauncherLoadingRippleBackground mLoadingView;
    IconCache mIconCache;
    /** The toolbox's suggestions, refreshed at each start on the job thread. */
    public List<ThemeBean> suggestThemeDataBeans;
    public ArrayList<ThemeItemInfo> suggestWallpaperBeans;
    SharedPreferences mSharedPrefs;
    private LauncherModel mModel;
    /** The folder open over the home screen, if any. */
    Folder mOpenFolder;
    boolean isAlreadyOpenLockDialog;
    private LauncherAppWidgetHost mAppWidgetHost;
    private final LauncherKKWidgetHost mKKWidgetHost = new LauncherKKWidgetHost();

    /** Holds the launcher for the work that opens its settings. */
    public static class OpenSettingCallback {
        public final Launcher launcher;

        OpenSettingCallback(Launcher launcher) {
            this.launcher = launcher;
        }
    }

    /** Holds the launcher for the work that opens the system settings. */
    public static class SystemSettingCallback {
        public final Launcher launcher;

        SystemSettingCallback(Launcher launcher) {
            this.launcher = launcher;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LauncherAppState app = LauncherAppState.getInstance(this);
        mIconCache = app.getIconCache();
        mModel = app.getModel();
        mSharedPrefs = Utilities.getPrefs(this);
        mAppWidgetHost = new LauncherAppWidgetHost(this, APPWIDGET_HOST_ID);
        setContentView(R.layout.launcher);
        mLauncherView = findViewById(R.id.launcher);
        mDragLayer = findViewById(R.id.drag_layer);
        mWorkspace = findViewById(R.id.workspace);
        mWorkspace.mLauncher = this;
        mHotseat = findViewById(R.id.hotseat);
        mHotseat.setOnLongClickListener(new LauncherInfoLongClickListener(this));
        mLoadingView = findViewById(R.id.loading_ripple);
        mLoadingView.post(new ShowLoadingRippleTask(mLoadingView));
        if (SettingData.getIsFirstRunWelcome(this)) {
            LauncherLoadingTermsView terms = (LauncherLoadingTermsView) getLayoutInflater()
                    .inflate(R.layout.launcher_loading_terms, mLauncherView, false);
            terms.setLauncher(this);
            terms.setBrother(mDragLayer);
            terms.setSlidingMenuView(mSlidingMenu);
            mLauncherView.addView(terms);
        }
        mModel.startLoader(this);
        BackgroundTasks.JobRunner.execute(new LauncherTaskRunnable(this, 2));
        if ("Blur wallpaper".equals(SettingData.getDrawerBgColorStyle(this))) {
            BackgroundTasks.JobRunner.execute(new WallpaperBlurTask());
        }
    }

    /** The menu key opens the launcher's settings. */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            mDragLayer.post(new LauncherTaskRunnable(new OpenSettingCallback(this), 0));
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mNeedRestart) {
            mNeedRestart = false;
            // Pending background work (database writes) finishes before the process goes.
            BackgroundTasks.JobRunner.execute(new ProcessKillCallTask());
            BackgroundTasks.JobRunner.execute(new ReportAndKillRunnable(this));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mAppWidgetHost.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mAppWidgetHost.stopListening();
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putLong(PREF_LAUNCHER_STOP_TIMES, System.currentTimeMillis()).apply();
    }

    /** Clears what the process keeps in static fields, before it is ended. */
    static void resetStaticState() {
        sBackgroundIconBelow = null;
    }

    public static Launcher getLauncher(Context context) {
        while (!(context instanceof Launcher) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Launcher) context;
    }

    // Model callbacks

    @Override
    public void bindScreens(ArrayList<Long> screenIds) {
        mWorkspace.removeAllScreens();
        mHotseat.mContent.removeAllViews();
        for (long screenId : screenIds) mWorkspace.addScreen(screenId);
    }

    @Override
    public void bindItems(ArrayList<ShortcutInfo> items) {
        for (ShortcutInfo info : items) {
            BubbleTextView view = new BubbleTextView(this);
            view.applyFromShortcutInfo(info, mIconCache);
            view.setOnClickListener(this);
            addInCell(view, info);
        }
    }

    private void addInCell(View view, ItemInfo info) {
        CellLayout layout = info.container == ItemInfo.CONTAINER_HOTSEAT ? mHotseat.mContent
                : mWorkspace.getScreenWithId(info.screenId);
        if (layout != null) layout.addViewToCell(view, info.cellX, info.cellY);
    }

    @Override
    public void bindFolders(ArrayList<FolderInfo> folders) {
        for (FolderInfo info : folders) addInCell(FolderIcon.fromXml(this, info), info);
    }

    @Override
    public void finishBindingItems() {
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            Animation fade = new AlphaAnimation(1f, 0f);
            fade.setDuration(300);
            fade.setAnimationListener(new ViewHideAnimationListener(mLoadingView));
            mLoadingView.startAnimation(fade);
        }
        if (!mSharedPrefs.getBoolean(HOME_GESTURE_GUIDE_SHOWN_KEY, false)) {
            showHomeGestureGuide(() -> {
                mSharedPrefs.edit().putBoolean(HOME_GESTURE_GUIDE_SHOWN_KEY, true).apply();
                showWorkspaceCling();
            });
        } else {
            showWorkspaceCling();
        }
    }

    // Widgets

    public LauncherAppWidgetHost getAppWidgetHost() {
        return mAppWidgetHost;
    }

    public LauncherKKWidgetHost getKKWidgetHost() {
        return mKKWidgetHost;
    }

    public LauncherModel getModel() {
        return mModel;
    }

    public DragLayer getDragLayer() {
        return mDragLayer;
    }

    /** Puts a launcher custom widget on its page, over the cells it spans. */
    @Override
    public void bindAppWidget(LauncherAppWidgetInfo item) {
        View view = mKKWidgetHost.createView(this, item.appWidgetId, item, (int) item.id);
        CellLayout layout = mWorkspace.getScreenWithId(item.screenId);
        if (view == null || layout == null) return;
        if (view instanceof SpanWidgetView) {
            ((SpanWidgetView) view).spanX = item.spanX;
            ((SpanWidgetView) view).spanY = item.spanY;
        }
        CellLayout.LayoutParams lp = new CellLayout.LayoutParams(item.cellX, item.cellY);
        lp.cellHSpan = item.spanX;
        lp.cellVSpan = item.spanY;
        layout.addView(view, lp);
    }

    // Icons

    /** Starts the app of a tapped icon; when it is gone, lets the user choose the icon's app. */
    @Override
    public void onClick(View v) {
        if (!(v.getTag() instanceof ShortcutInfo)) return;
        Intent intent = ((ShortcutInfo) v.getTag()).intent;
        if (getPackageManager().resolveActivity(intent, 0) == null) {
            showChooseApps(v, true);
            return;
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            showChooseApps(v, true);
        }
    }

    void showChooseApps(View v, boolean setDefault) {
        ChooseAppsLayout chooser = (ChooseAppsLayout) getLayoutInflater()
                .inflate(R.layout.choose_apps_layout, mDragLayer, false);
        ArrayList<AppInfo> apps = LauncherModel.loadAllApps(this);
        chooser.setApps(apps, setDefault).setOnItemClickListener(new AppItemClickListener(this, apps, chooser, v));
        mDragLayer.addView(chooser);
    }

    // Folders

    void openFolder(FolderIcon icon) {
        if (mOpenFolder != null) return;
        mOpenFolder = icon.mFolder;
        mOpenFolder.animateOpen();
    }

    void closeFolder() {
        if (mOpenFolder == null) return;
        mOpenFolder.animateClosed();
        mOpenFolder = null;
    }

    @Override
    public void onBackPressed() {
        if (mOpenFolder != null) {
            closeFolder();
        } else {
            super.onBackPressed();
        }
    }

    /** Lets the user pick an app to put into the open folder. */
    void requestAddAppsToFolder(FolderInfo info) {
        Folder folder = mOpenFolder;
        if (folder == null || folder.mInfo != info) return;
        ChooseAppsLayout chooser = (ChooseAppsLayout) getLayoutInflater()
                .inflate(R.layout.choose_apps_layout, mDragLayer, false);
        ArrayList<AppInfo> apps = LauncherModel.loadAllApps(this);
        chooser.setApps(apps, false).setOnItemClickListener((parent, view, position, id) -> {
            mDragLayer.removeView(chooser);
            folder.addApp(apps.get(position));
        });
        mDragLayer.addView(chooser);
    }

    // First-run guides

    void showHomeGestureGuide(Runnable onClosed) {
        HomePageGestureGuide guide = (HomePageGestureGuide) getLayoutInflater()
                .inflate(R.layout.home_gesture_guide, mLauncherView, false);
        guide.setOnCloseListener(new HomeGestureGuideCloseListener(this, guide, onClosed));
        guide.setSettingsAction(new GestureSettingsRunnable(new SystemSettingCallback(this)));
        // Under the welcome screen, if that is still up.
        mLauncherView.addView(guide, mLauncherView.indexOfChild(mDragLayer) + 1);
    }

    void showWorkspaceCling() {
        if (mSharedPrefs.getBoolean(WORKSPACE_CLING_DISMISSED_KEY, false)) return;
        Cling cling = (Cling) getLayoutInflater().inflate(R.layout.workspace_cling, mDragLayer, false);
        cling.findViewById(R.id.cling_dismiss).setOnClickListener(v ->
                dismissCling(cling, () -> removeCling(cling), WORKSPACE_CLING_DISMISSED_KEY, DISMISS_CLING_DURATION));
        mDragLayer.addView(cling);
    }

    private void dismissCling(Cling cling, Runnable postAnimationCallback, String flag, int duration) {
        Runnable cleanUp = new ClingDismissTask(this, cling, flag, postAnimationCallback);
        if (duration <= 0) {
            cleanUp.run();
        } else {
            cling.animate().alpha(0f).setDuration(duration).withEndAction(cleanUp);
        }
    }

    private void removeCling(View cling) {
        ViewGroup parent = (ViewGroup) cling.getParent();
        if (parent != null) parent.post(new RemoveViewTask(parent, cling));
    }

    // Dialogs

    /** The positive button of the launcher's dialogs: dismisses it and opens the Home app choice. */
    public static void handleDialogClick(Launcher launcher, DialogInterface dialog) {
        dialog.dismiss();
        openHomeSettings(launcher);
    }

    /** The system's choice of the Home app; a note when the system has none. */
    static void openHomeSettings(Context context) {
        try {
            context.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            MaterialDialog dialog = new MaterialDialog(context);
            dialog.setMessage(R.string.home_settings_missing);
            dialog.setPositiveButton(R.string.ok, new CloseDialogOkListener(dialog));
            dialog.show();
        }
    }

    /** Points to the launcher's settings, where it can be made the default home screen. */
    void showDefaultLauncherDialog(Launcher launcher) {
        MaterialDialog dialog = new MaterialDialog(launcher);
        dialog.setTitle(R.string.default_launcher_title);
        dialog.setMessage(R.string.default_launcher_msg);
        dialog.setPositiveButton(R.string.settings, new SettingsClickListener(launcher, dialog));
        dialog.setNegativeButton(R.string.cancel, new CloseDialogListener(dialog));
        dialog.show();
    }
}
