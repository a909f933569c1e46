/*
 * The home-screen activity. onCreate takes the shared icon cache and model from LauncherAppState,
 * inflates the layout, and wires the drag controller, drawer views and receivers before it starts
 * the loader. The model then calls back through bindScreens, bindItems, bindFolders, bindAppWidget
 * and finishBindingItems, and the last of these hides the loading ripple, runs the first-run
 * guides and loads the drawer's apps. Adding a widget or shortcut may pass through other
 * activities, so the target container, screen, cell and span wait in mPendingAddInfo until
 * onActivityResult routes the result by request code. Widget binds that arrive while paused queue
 * up until onResume, and drawer open and close run as one AnimatorSet kept in mStateAnimation.
 */
package com.welrovan.os14.launcher;

import android.animation.ObjectAnimator;
import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.welrovan.os14.launcher.dialog.ChooseAppsLayout;
import com.welrovan.os14.launcher.dialog.MaterialDialog;
import com.welrovan.os14.launcher.guide.HomePageGestureGuide;
import com.welrovan.os14.launcher.notificationbadge.badge.BadgeDataProvider;
import com.welrovan.os14.launcher.widget.PendingAddWidgetInfo;
import com.welrovan.os14.launcher.setting.data.SettingData;
import com.welrovan.os14.slidingmenu.lib.SlidingMenu;
import com.welrovan.os14.widget.freestyle.FreeStyleSelectStyleActivity;
import com.welrovan.os14.widget.rahmen.SelectRahmenActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import bean.ThemeBean;
import bean.ThemeItemInfo;
import prime.ui.PrimeHelper;

import widgetview.SpanWidgetView;

/**
 * The home screen: pages of app icons and the dock inside the drag layer, loaded by
 * {@link LauncherModel}. On a first start the welcome screen covers it until the terms are
 * accepted; then a gesture guide and a tutorial cling show once each.
 */
public class Launcher extends FragmentActivity implements LauncherModel.Callbacks, View.OnClickListener,
        View.OnLongClickListener {
    /** When the launcher last went to the background (ms, default preferences). */
    public static final String PREF_LAUNCHER_STOP_TIMES = "pref_launcher_stop_times";
    /**
     * Key in mSharedPrefs that showWorkspaceCling checks before inflating the cling; the dismiss
     * path hands this key to ClingDismissTask together with the cling.
     */
    static final String WORKSPACE_CLING_DISMISSED_KEY = "cling_gel.workspace.dismissed";
    /**
     * Set to true in mSharedPrefs once the gesture guide's close callback runs; until then
     * finishBindingItems shows the guide first and the workspace cling only after it closes.
     */
    static final String HOME_GESTURE_GUIDE_SHOWN_KEY = "home_gesture_guide.shown";
    /**
     * Milliseconds that a dismissed cling takes to fade to zero alpha before ClingDismissTask
     * runs.
     */
    private static final int DISMISS_CLING_DURATION = 250;
    /**
     * Host id given to LauncherAppWidgetHost; every widget id that this launcher allocates and
     * deletes belongs to this host.
     */
    static final int APPWIDGET_HOST_ID = 1024;

    /**
     * Process-wide drawable that resetStaticState sets back to null.
     */
    public static BitmapDrawable sBackgroundIconBelow;
    /** Set when a change (icon shape, grid, theme) needs a fresh launcher process. */
    public static boolean mNeedRestart;

    ViewGroup mLauncherView;
    /**
     * Parent of the choosers, clings and cling fades; the menu key also posts its settings work on
     * this view.
     */
    DragLayer mDragLayer;
    Workspace mWorkspace;
    Hotseat mHotseat;
    View mSidebarGuide;
    SlidingMenu mSlidingMenu;
    /**
     * Loading ripple that onCreate starts and that finishBindingItems fades out once binding has
     * finished.
     */
    LauncherLoadingRippleBackground mLoadingView;
    IconCache mIconCache;
    /** The toolbox's suggestions, refreshed at each start on the job thread. */
    public List<ThemeBean> suggestThemeDataBeans;
    public ArrayList<ThemeItemInfo> suggestWallpaperBeans;
    /**
     * Preferences from Utilities.getPrefs, which hold the guide and cling flags; the stop time and
     * the missed-call setting use the default shared preferences instead.
     */
    SharedPreferences mSharedPrefs;
    private LauncherModel mModel;
    /** The folder open over the home screen, if any. */
    Folder mOpenFolder;
    boolean isAlreadyOpenLockDialog;
    private LauncherAppWidgetHost mAppWidgetHost;
    /**
     * Host for the launcher's own widgets (ITEM_TYPE_CUSTOM_APPWIDGET), which bindAppWidget uses
     * in place of the system widget host.
     */
    private final LauncherKKWidgetHost mKKWidgetHost = new LauncherKKWidgetHost();

    // Edit mode, drag and drop, drawer
    static final int REQUEST_CREATE_SHORTCUT = 1;
    /**
     * Result of a widget's configure activity; onActivityResult handles it together with
     * REQUEST_BIND_APPWIDGET.
     */
    static final int REQUEST_CREATE_APPWIDGET = 5;
    /**
     * Result of the app picker started when the user chooses "Custom" in the shortcut picker.
     */
    static final int REQUEST_PICK_APPLICATION = 6;
    /**
     * Result of the shortcut picker; an OK result starts either the app picker or the chosen
     * shortcut creator.
     */
    static final int REQUEST_PICK_SHORTCUT = 7;
    /**
     * Result of the system screen that asks the user to allow binding a widget id.
     */
    static final int REQUEST_BIND_APPWIDGET = 11;
    /**
     * Milliseconds before a drag that starts in a folder puts the pages into spring-loaded mode.
     */
    private static final int FOLDER_SPRING_LOAD_DELAY = 500;
    /** The drawer opens with a circle growing from the bottom of the screen. */
    static boolean isCircle = true;

    AppsCustomizeTabHost mAppsCustomizeTabHost;
    AppsCustomizePagedView mAppsCustomizeContent;
    SearchDropTargetBar mSearchDropTargetBar;
    EditModeTabHost mOverviewEditPanel;
    EditModePagedView mEditModePagedView;
    /** The launchable apps, as the drawer and the edit panel show them. */
    ArrayList<AppInfo> mDrawerShowApps = new ArrayList<>();
    /**
     * The drawer animation in progress: showAllApps cancels it before it starts a new one, and
     * showWorkspace does nothing while it is still running.
     */
    AnimatorSet mStateAnimation;
    /** The drawer is open (or opening). */
    boolean mAppsVisible;
    DragController mDragController;
    /** Where an item that waits for another screen (widget settings, shortcut picker) goes. */
    ItemInfo mPendingAddInfo = new ItemInfo();
    /**
     * Provider of the widget being added; addAppWidgetImpl reads its configure activity and
     * completeAddAppWidget reads its provider.
     */
    AppWidgetProviderInfo mPendingAddWidgetInfo;
    /**
     * Widget id that waits for the bind or configure screen; onActivityResult falls back to it
     * when the result carries no id.
     */
    private int mPendingAddWidgetId = -1;
    /**
     * State that exitSpringLoadedDragModeDelayed returns to after a drag.
     */
    private Workspace.State mStateBeforeSpringLoaded = Workspace.State.NORMAL;
    /**
     * Starts true, so any widget bound before the first onResume is queued rather than added to a
     * page.
     */
    private boolean mPaused = true;
    /**
     * Deferred widget binds; onResume runs them in order and then empties the list.
     */
    private final ArrayList<Runnable> mBindOnResumeCallbacks = new ArrayList<>();

    /** Holds the launcher for the work that opens its settings. */
    public static class OpenSettingCallback {
        /**
         * Launcher that the settings work uses.
         */
        public final Launcher launcher;

        OpenSettingCallback(Launcher launcher) {
            this.launcher = launcher;
        }
    }

    /** Holds the launcher for the work that opens the system settings. */
    public static class SystemSettingCallback {
        /**
         * Launcher that the system settings work uses.
         */
        public final Launcher launcher;

        SystemSettingCallback(Launcher launcher) {
            this.launcher = launcher;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One shared instance per process supplies the icon cache and the model, so every launcher
        // activity reads the same cached icons and loaded data.
        LauncherAppState app = LauncherAppState.getInstance(this);
        mIconCache = app.getIconCache();
        mModel = app.getModel();
        mSharedPrefs = Utilities.getPrefs(this);
        mAppWidgetHost = new LauncherAppWidgetHost(this, APPWIDGET_HOST_ID);
        setContentView(R.layout.launcher);
        mLauncherView = findViewById(R.id.launcher);
        mDragLayer = findViewById(R.id.drag_layer);
        mWorkspace = findViewById(R.id.workspace);
        // Back-reference the workspace uses to reach this activity.
        mWorkspace.mLauncher = this;
        mHotseat = findViewById(R.id.hotseat);
        mHotseat.setOnLongClickListener(new LauncherInfoLongClickListener(this));
        mLoadingView = findViewById(R.id.loading_ripple);
        // Posted, so the ripple starts only after the view has been attached and laid out.
        mLoadingView.post(new ShowLoadingRippleTask(mLoadingView));
        // On a first run the terms view is added after the drag layer, so it draws over the whole
        // home screen until it is dismissed.
        if (SettingData.getIsFirstRunWelcome(this)) {
            LauncherLoadingTermsView terms = (LauncherLoadingTermsView) getLayoutInflater()
                    .inflate(R.layout.launcher_loading_terms, mLauncherView, false);
            terms.setLauncher(this);
            terms.setBrother(mDragLayer);
            terms.setSlidingMenuView(mSlidingMenu);
            mLauncherView.addView(terms);
        }
        // Sets up the drag controller, drawer and edit views and the receivers before loading
        // starts, because the bind callbacks and bindAllApps use these views.
        setupDragAndDrawer();
        // The model reports its results back through this activity's Callbacks methods.
        mModel.startLoader(this);
        BackgroundTasks.JobRunner.execute(new LauncherTaskRunnable(this, 2));
        // The blur task is queued only when the drawer background setting equals this exact
        // string.
        if ("Blur wallpaper".equals(SettingData.getDrawerBgColorStyle(this))) {
            BackgroundTasks.JobRunner.execute(new WallpaperBlurTask());
        }
    }

    /** The menu key opens the launcher's settings. */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Posted on the drag layer, so the settings open on the UI thread after the key event has
        // finished.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            mDragLayer.post(new LauncherTaskRunnable(new OpenSettingCallback(this), 0));
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before the queued binds replay, so bindAppWidget now adds each widget at once
        // instead of queuing it again.
        mPaused = false;
        for (Runnable r : mBindOnResumeCallbacks) r.run();
        mBindOnResumeCallbacks.clear();
        // The missed-call badge is recounted on every resume, as well as whenever the call log
        // changes.
        updateMissedCallCount();
        PrimeHelper.resetRateState(getApplicationContext());
        // The flag is cleared before the two jobs are queued, so a later resume does not queue
        // them a second time; JobRunner receives the kill-call task first.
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
        // Widget updates are received only between onStart and onStop.
        mAppWidgetHost.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mAppWidgetHost.stopListening();
        // The time of each stop overwrites the previous one.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putLong(PREF_LAUNCHER_STOP_TIMES, System.currentTimeMillis()).apply();
    }

    /** Clears what the process keeps in static fields, before it is ended. */
    static void resetStaticState() {
        sBackgroundIconBelow = null;
    }

    public static Launcher getLauncher(Context context) {
        // Walks down the chain of base contexts until it reaches a Launcher. A null context passes
        // both instanceof tests and returns null; a chain that ends in any other context fails the
        // cast with ClassCastException.
        while (!(context instanceof Launcher) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Launcher) context;
    }

    // Model callbacks

    @Override
    public void bindScreens(ArrayList<Long> screenIds) {
        // Pages and dock are emptied first, so a second load does not leave the old views in
        // place; the screens are then added in the order of the list.
        mWorkspace.removeAllScreens();
        mHotseat.mContent.removeAllViews();
        for (long screenId : screenIds) mWorkspace.addScreen(screenId);
    }

    @Override
    public void bindItems(ArrayList<ShortcutInfo> items) {
        for (ShortcutInfo info : items) {
            // Each shortcut gets a new view, placed by its container.
            addInCell(createShortcut(info), info);
        }
    }

    private void addInCell(View view, ItemInfo info) {
        // A dock item goes into the dock's single row whatever its screenId is; a desktop item
        // goes to the page with its screenId, and it is dropped silently when no page has that id.
        CellLayout layout = info.container == ItemInfo.CONTAINER_HOTSEAT ? mHotseat.mContent
                : mWorkspace.getScreenWithId(info.screenId);
        if (layout != null) layout.addViewToCell(view, info.cellX, info.cellY);
    }

    @Override
    public void bindFolders(ArrayList<FolderInfo> folders) {
        for (FolderInfo info : folders) {
            // Folder icons long-click into this activity, like shortcuts and widgets do.
            FolderIcon icon = FolderIcon.fromXml(this, info);
            icon.setOnLongClickListener(this);
            addInCell(icon, info);
        }
    }

    @Override
    public void finishBindingItems() {
        // Fades the ripple from alpha 1 to 0 over 300 ms; the listener then hides the view.
        if (mLoadingView.getVisibility() == View.VISIBLE) {
            Animation fade = new AlphaAnimation(1f, 0f);
            fade.setDuration(300);
            fade.setAnimationListener(new ViewHideAnimationListener(mLoadingView));
            mLoadingView.startAnimation(fade);
        }
        // The gesture guide shows only while its flag is unset; the cling follows it, or follows
        // at once when the guide has already been seen.
        if (!mSharedPrefs.getBoolean(HOME_GESTURE_GUIDE_SHOWN_KEY, false)) {
            showHomeGestureGuide(() -> {
                mSharedPrefs.edit().putBoolean(HOME_GESTURE_GUIDE_SHOWN_KEY, true).apply();
                showWorkspaceCling();
            });
        } else {
            showWorkspaceCling();
        }
        // Badges are refreshed for the provider's package keys, and then the drawer's app list is
        // loaded in the background.
        mWorkspace.updateIconBadges(getBadgeDataProvider().getPackageKeys());
        bindAllApps();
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

    /**
     * Puts a widget on its page, over the cells it spans: a system widget through the widget host, a
     * launcher custom widget through the custom widget host. While the launcher is paused, when it resumes.
     */
    @Override
    public void bindAppWidget(LauncherAppWidgetInfo item) {
        // While paused, the bind is wrapped in a task that onResume runs later.
        if (mPaused) {
            mBindOnResumeCallbacks.add(new BindAppWidgetTask(this, item));
            return;
        }
        View view;
        // For a system widget the provider is looked up by its id; a null provider, for example
        // after the app was removed, skips the bind and adds nothing.
        if (item.itemType == ItemInfo.ITEM_TYPE_APPWIDGET) {
            AppWidgetProviderInfo provider = AppWidgetManager.getInstance(this).getAppWidgetInfo(item.appWidgetId);
            if (provider == null) return;
            // Keeps the provider's component on the item.
            item.providerName = provider.provider;
            view = mAppWidgetHost.createView(this, item.appWidgetId, provider);
        } else {
            // Custom widgets are built by the custom widget host from the item, with its database
            // id narrowed to an int.
            view = mKKWidgetHost.createView(this, item.appWidgetId, item, (int) item.id);
        }
        CellLayout layout = mWorkspace.getScreenWithId(item.screenId);
        // Nothing is added when no view could be made or no page has the item's screenId.
        if (view == null || layout == null) return;
        // A span widget view is told how many cells it covers, so it can size its content to them.
        if (view instanceof SpanWidgetView) {
            ((SpanWidgetView) view).spanX = item.spanX;
            ((SpanWidgetView) view).spanY = item.spanY;
        }
        // The tag lets onLongClick treat the widget as an ItemInfo, for its actions or for
        // dragging.
        view.setTag(item);
        view.setOnLongClickListener(this);
        layout.addViewToCell(view, item.cellX, item.cellY, item.spanX, item.spanY);
    }

    // Icons

    /** Starts the app of a tapped icon; when it is gone, lets the user choose the icon's app. */
    @Override
    public void onClick(View v) {
        // A tap on a page in overview mode returns to normal mode; the page's tag is not a
        // ShortcutInfo, so the method stops after that.
        if (v instanceof CellLayout && mWorkspace.mState == Workspace.State.OVERVIEW) {
            mWorkspace.changeState(Workspace.State.NORMAL, true);
        }
        // Only views tagged with a ShortcutInfo start anything.
        if (!(v.getTag() instanceof ShortcutInfo)) return;
        Intent intent = ((ShortcutInfo) v.getTag()).intent;
        // An intent that no activity resolves opens the app chooser in its set-default mode, so
        // the user can choose the app again.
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

    /**
     * The full app list is loaded on the calling thread; the chooser is added on top of the drag
     * layer, and its click listener gets the list, the chooser and the tapped view.
     */
    void showChooseApps(View v, boolean setDefault) {
        ChooseAppsLayout chooser = (ChooseAppsLayout) getLayoutInflater()
                .inflate(R.layout.choose_apps_layout, mDragLayer, false);
        ArrayList<AppInfo> apps = LauncherModel.loadAllApps(this);
        chooser.setApps(apps, setDefault).setOnItemClickListener(new AppItemClickListener(this, apps, chooser, v));
        mDragLayer.addView(chooser);
    }

    // Folders

    void openFolder(FolderIcon icon) {
        // Only one folder is open at a time; a second request is ignored while one is open.
        if (mOpenFolder != null) return;
        mOpenFolder = icon.mFolder;
        mOpenFolder.animateOpen();
    }

    void closeFolder() {
        if (mOpenFolder == null) return;
        mOpenFolder.animateClosed();
        // Cleared right after the close animation starts, so openFolder may open another folder
        // before this one has finished closing.
        mOpenFolder = null;
    }

    /** A removed folder leaves the drawer: its icon there fades out, then the drawer drops it. */
    void removeFolderFromDrawer(FolderInfo info) {
        // The drawer's icon is found by a tag equal to the FolderInfo; when none is found, nothing
        // happens.
        View icon = mAppsCustomizeContent.findViewWithTag(info);
        if (icon == null) return;
        ObjectAnimator fade = ObjectAnimator.ofFloat(icon, View.ALPHA, 0f).setDuration(200);
        // After the 200 ms fade to alpha 0, the listener drops the folder from the drawer.
        fade.addListener(new FolderRemoveListener(info, this));
        fade.start();
    }

    /** Lets the user pick an app to put into the open folder. */
    void requestAddAppsToFolder(FolderInfo info) {
        // The open folder is captured now, so the later pick goes into this folder; a request for
        // any other folder, or with no folder open, is ignored.
        Folder folder = mOpenFolder;
        if (folder == null || folder.mInfo != info) return;
        ChooseAppsLayout chooser = (ChooseAppsLayout) getLayoutInflater()
                .inflate(R.layout.choose_apps_layout, mDragLayer, false);
        ArrayList<AppInfo> apps = LauncherModel.loadAllApps(this);
        chooser.setApps(apps, false).setOnItemClickListener((parent, view, position, id) -> {
            // The chooser is removed before the picked app, from the same list that was shown,
            // goes into the folder.
            mDragLayer.removeView(chooser);
            folder.addApp(apps.get(position));
        });
        mDragLayer.addView(chooser);
    }

    // First-run guides

    public void showHomeGestureGuide(Runnable onClosed) {
        // The guide is inserted right above the drag layer: with the drag layer at index 0 and the
        // terms view at index 1, the guide goes in at index 1 and pushes the terms view to 2, so
        // the terms view still draws over it.
        HomePageGestureGuide guide = (HomePageGestureGuide) getLayoutInflater()
                .inflate(R.layout.home_gesture_guide, mLauncherView, false);
        guide.setOnCloseListener(new HomeGestureGuideCloseListener(this, guide, onClosed));
        guide.setSettingsAction(new GestureSettingsRunnable(new SystemSettingCallback(this)));
        // Under the welcome screen, if that is still up.
        mLauncherView.addView(guide, mLauncherView.indexOfChild(mDragLayer) + 1);
    }

    void showWorkspaceCling() {
        // Shown only until its flag has been stored.
        if (mSharedPrefs.getBoolean(WORKSPACE_CLING_DISMISSED_KEY, false)) return;
        Cling cling = (Cling) getLayoutInflater().inflate(R.layout.workspace_cling, mDragLayer, false);
        // The dismiss button fades the cling out, and once the fade ends the cling is removed from
        // its parent.
        cling.findViewById(R.id.cling_dismiss).setOnClickListener(v ->
                dismissCling(cling, () -> removeCling(cling), WORKSPACE_CLING_DISMISSED_KEY));
        mDragLayer.addView(cling);
    }

    private void dismissCling(Cling cling, Runnable postAnimationCallback, String flag) {
        // Fades to zero alpha over DISMISS_CLING_DURATION; the end action receives the flag key
        // and the removal callback.
        cling.animate().alpha(0f).setDuration(DISMISS_CLING_DURATION)
                .withEndAction(new ClingDismissTask(this, cling, flag, postAnimationCallback));
    }

    private void removeCling(View cling) {
        // Removal is posted rather than done at once, so it happens after the current animation
        // callback; a cling that already has no parent is left alone.
        ViewGroup parent = (ViewGroup) cling.getParent();
        if (parent != null) parent.post(new RemoveViewTask(parent, cling));
    }

    // Dialogs

    /** The positive button of the launcher's dialogs: dismisses it and opens the Home app choice. */
    public static void handleDialogClick(Launcher launcher, DialogInterface dialog) {
        // The dialog is dismissed before the Home settings screen opens.
        dialog.dismiss();
        openHomeSettings(launcher);
    }

    /** The system's choice of the Home app; a note when the system has none. */
    public static void openHomeSettings(Context context) {
        try {
            // NEW_TASK is needed because the context may not be an activity.
            context.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // When no activity handles the Home settings action, a dialog with an OK button that
            // closes it is shown instead.
            MaterialDialog dialog = new MaterialDialog(context);
            dialog.setMessage(R.string.home_settings_missing);
            dialog.setPositiveButton(R.string.ok, new CloseDialogOkListener(dialog));
            dialog.show();
        }
    }

    /** Points to the launcher's settings, where it can be made the default home screen. */
    void showDefaultLauncherDialog(Launcher launcher) {
        // A positive button leads to the settings, and the negative one only closes the dialog.
        MaterialDialog dialog = new MaterialDialog(launcher);
        dialog.setTitle(R.string.default_launcher_title);
        dialog.setMessage(R.string.default_launcher_msg);
        dialog.setPositiveButton(R.string.settings, new SettingsClickListener(launcher, dialog));
        dialog.setNegativeButton(R.string.cancel, new CloseDialogListener(dialog));
        dialog.show();
    }

    // Edit mode, drag and drop, drawer

    private void setupDragAndDrawer() {
        // A single drag controller is shared by the drag layer and the workspace, so both work on
        // the same drag.
        mDragController = new DragController(this);
        mDragLayer.mDragController = mDragController;
        mWorkspace.mDragController = mDragController;
        // The workspace also gets the dock's cell layout as a place to drop items.
        mWorkspace.mHotseatCellLayout = mHotseat.mContent;
        mAppsCustomizeTabHost = findViewById(R.id.apps_customize_pane);
        mAppsCustomizeContent = findViewById(R.id.apps_customize_paged_view);
        mAppsCustomizeContent.mLauncher = this;
        mSearchDropTargetBar = findViewById(R.id.search_drop_target_bar);
        mOverviewEditPanel = findViewById(R.id.overview_edit_panel);
        mEditModePagedView = findViewById(R.id.edit_mode_paged_view);
        // Drops can land on the pages or on the bar at the top.
        mDragController.addDropTarget(mWorkspace);
        mDragController.addDropTarget(mSearchDropTargetBar);
        // Package broadcasts carry a package URI, so the filter must have the "package" data
        // scheme to match them.
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter.addDataScheme("package");
        registerReceiver(mPackageReceiver, filter);
        IntentFilter widgetData = new IntentFilter(SelectRahmenActivity.ACTION_SELECT_RAHMEN_TO_PHOTO);
        widgetData.addAction(FreeStyleSelectStyleActivity.ACTION_FREE_STYLE_WIDGET_CREATE);
        // Not exported, so broadcasts from other apps do not reach this receiver.
        ContextCompat.registerReceiver(this, mKKWidgetReceiver, widgetData, ContextCompat.RECEIVER_NOT_EXPORTED);
        // Descendant URIs are watched too, so any change under the call log triggers a recount.
        getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, mMissedCallObserver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From here on, widget binds are queued until the next onResume.
        mPaused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made in setupDragAndDrawer.
        unregisterReceiver(mPackageReceiver);
        unregisterReceiver(mKKWidgetReceiver);
        getContentResolver().unregisterContentObserver(mMissedCallObserver);
    }

    @Override
    public void onBackPressed() {
        // Back closes, in this order, the open folder, then the drawer, then overview mode; only
        // when none of these is showing does the default action run.
        if (mOpenFolder != null) {
            closeFolder();
        } else if (mAppsVisible) {
            showWorkspace(true);
        } else if (mWorkspace.mState == Workspace.State.OVERVIEW) {
            mWorkspace.changeState(Workspace.State.NORMAL, true);
        } else {
            super.onBackPressed();
        }
    }

    View createShortcut(ShortcutInfo info) {
        // Taps and long presses on the shortcut come back to this activity's onClick and
        // onLongClick.
        BubbleTextView view = new BubbleTextView(this);
        view.applyFromShortcutInfo(info, mIconCache);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return view;
    }

    /**
     * A long press on a page's free space opens edit mode. On an item it shows the item's actions,
     * or, in edit mode, starts dragging it.
     */
    @Override
    public boolean onLongClick(View v) {
        // Any CellLayout's long press is consumed, but only a workspace page in normal state
        // switches to overview; the dock's cell layout has the Hotseat as parent, so it never
        // does.
        if (v instanceof CellLayout) {
            if (v.getParent() == mWorkspace && mWorkspace.mState == Workspace.State.NORMAL) {
                mWorkspace.changeState(Workspace.State.OVERVIEW, true);
            }
            return true;
        }
        // Not handled during a drag, or when the view's tag is not an ItemInfo.
        if (mDragController.isDragging() || !(v.getTag() instanceof ItemInfo)) return false;
        if (mWorkspace.mState == Workspace.State.NORMAL) {
            // In normal mode a long press shows the item's actions, and in any other state it
            // starts a drag.
            new WorkspaceItemActions(mWorkspace, (ItemInfo) v.getTag(), v).showQuickAction();
        } else {
            mWorkspace.startDrag(v);
        }
        return true;
    }

    public DragController getDragController() {
        return mDragController;
    }

    public Hotseat getHotseat() {
        return mHotseat;
    }

    /**
     * Looked up through the shared app state on every call.
     */
    public BadgeDataProvider getBadgeDataProvider() {
        return LauncherAppState.getInstance(this).getBadgeDataProvider();
    }

    /** The drawer and the edit panel list the launchable apps, loaded in the background. */
    void bindAllApps() {
        // The list is loaded on the job thread and then handed to the drawer and the edit panel,
        // as one shared list, on the UI thread.
        BackgroundTasks.JobRunner.execute(() -> {
            ArrayList<AppInfo> apps = LauncherModel.loadAllApps(this);
            runOnUiThread(() -> {
                mDrawerShowApps = apps;
                mAppsCustomizeContent.setApps(apps);
                mEditModePagedView.setApps(apps);
            });
        });
    }

    /**
     * Every drag shows the bar at the top; a drag out of a folder waits FOLDER_SPRING_LOAD_DELAY
     * before spring-loaded mode begins.
     */
    void onDragStarted(DropTarget.DragObject d) {
        mWorkspace.onDragStart();
        mSearchDropTargetBar.setVisibility(View.VISIBLE);
        if (d.dragSource instanceof Folder) {
            mDragLayer.postDelayed(new FolderSpringLoadRunnable(this), FOLDER_SPRING_LOAD_DELAY);
        } else {
            enterSpringLoadedDragMode();
        }
    }

    void onDragEnded(boolean success) {
        // After a drag the bar hides, and the pages go back to their earlier state once the delay
        // has passed.
        mWorkspace.onDragEnd();
        mSearchDropTargetBar.hideSearchBar();
        exitSpringLoadedDragModeDelayed(success, false);
    }

    /** While an item is dragged the pages take drops at full size. */
    void enterSpringLoadedDragMode() {
        // Returning here keeps mStateBeforeSpringLoaded from being overwritten with SPRING_LOADED
        // itself, which would leave no state to return to.
        if (mWorkspace.mState == Workspace.State.SPRING_LOADED) return;
        mStateBeforeSpringLoaded = mWorkspace.mState;
        mWorkspace.changeState(Workspace.State.SPRING_LOADED, true);
    }

    /** Back to where the drag began, once the drop has settled. */
    void exitSpringLoadedDragModeDelayed(boolean successfulDrop, boolean extendedDelay) {
        // Waits 1000 ms with extendedDelay, 300 ms after a successful drop and 0 ms otherwise;
        // when it fires it only switches back if the pages are still spring-loaded and no new drag
        // has begun.
        mWorkspace.postDelayed(() -> {
            if (mWorkspace.mState == Workspace.State.SPRING_LOADED && !mDragController.isDragging()) {
                mWorkspace.changeState(mStateBeforeSpringLoaded, true);
            }
        }, extendedDelay ? 1000 : successfulDrop ? 300 : 0);
    }

    /** The edit panel shows the system's widgets and shortcuts. */
    void showWidgetsView(boolean animated) {
        // Only selects the section of system widgets; the animated flag is not read.
        mEditModePagedView.showSection(EditModePagedView.SECTION_SYSTEM_WIDGETS);
    }

    // Adding widgets and shortcuts

    private void setPendingAddInfo(long container, long screenId, int[] cell, int[] span) {
        // A null cell becomes -1,-1, meaning no cell has been chosen, and a null span becomes 1 by
        // 1.
        mPendingAddInfo.container = container;
        mPendingAddInfo.screenId = screenId;
        mPendingAddInfo.cellX = cell == null ? -1 : cell[0];
        mPendingAddInfo.cellY = cell == null ? -1 : cell[1];
        mPendingAddInfo.spanX = span == null ? 1 : span[0];
        mPendingAddInfo.spanY = span == null ? 1 : span[1];
    }

    /** The shortcut picker's result goes to this page, in its first free cell. */
    void preparePendingAddInfo(long screenId) {
        // No cell and no span, so completeAddShortcut searches the page starting at cell 0,0.
        setPendingAddInfo(ItemInfo.CONTAINER_DESKTOP, screenId, null, null);
    }

    void processShortcutFromDrop(ComponentName componentName, long container, long screenId, int[] cell) {
        setPendingAddInfo(container, screenId, cell, null);
        // The creator activity's result comes back as REQUEST_CREATE_SHORTCUT.
        Utilities.startActivityForResultSafely(this,
                new Intent(Intent.ACTION_CREATE_SHORTCUT).setComponent(componentName), REQUEST_CREATE_SHORTCUT);
    }

    /** Binds a new widget id to the provider (asking the user if needed), then configures or places it. */
    void addAppWidgetFromDrop(PendingAddWidgetInfo info, long container, long screenId, int[] cell, int[] span) {
        setPendingAddInfo(container, screenId, cell, span);
        mPendingAddWidgetInfo = info.info;
        // A new id is allocated first. When binding is already allowed the widget is configured or
        // placed at once; otherwise the id is kept in mPendingAddWidgetId and the system bind
        // screen is asked for it.
        int appWidgetId = mAppWidgetHost.allocateAppWidgetId();
        if (AppWidgetManager.getInstance(this).bindAppWidgetIdIfAllowed(appWidgetId, info.info.provider)) {
            addAppWidgetImpl(appWidgetId);
        } else {
            mPendingAddWidgetId = appWidgetId;
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, info.info.provider);
            Utilities.startActivityForResultSafely(this, intent, REQUEST_BIND_APPWIDGET);
        }
    }

    private void addAppWidgetImpl(int appWidgetId) {
        // A provider with a configure activity is configured first, and its result places the
        // widget; without one it is placed at once and the pages leave spring-loaded mode.
        if (mPendingAddWidgetInfo.configure != null) {
            mPendingAddWidgetId = appWidgetId;
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                    .setComponent(mPendingAddWidgetInfo.configure)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            Utilities.startActivityForResultSafely(this, intent, REQUEST_CREATE_APPWIDGET);
        } else {
            completeAddAppWidget(appWidgetId, mPendingAddInfo.container, mPendingAddInfo.screenId, null,
                    mPendingAddWidgetInfo);
            exitSpringLoadedDragModeDelayed(true, false);
        }
    }

    void completeAddAppWidget(int appWidgetId, long container, long screenId, AppWidgetHostView hostView,
            AppWidgetProviderInfo appWidgetInfo) {
        // The size comes from the pending span, and the cell from the pending cell.
        LauncherAppWidgetInfo item = new LauncherAppWidgetInfo(appWidgetId, appWidgetInfo.provider);
        item.spanX = mPendingAddInfo.spanX;
        item.spanY = mPendingAddInfo.spanY;
        LauncherModel.addItemToDatabase(this, item, container, screenId, mPendingAddInfo.cellX, mPendingAddInfo.cellY);
        bindAppWidget(item);
    }

    /** Places one of the launcher's own widgets. */
    void addKKWidgetFromDrop(PendingAddKKWidgetInfo info, long container, long screenId, int[] cell, int[] span) {
        // Cell and span must both be non-null here, because their elements are read directly.
        LauncherAppWidgetInfo item = new LauncherAppWidgetInfo(info.info.appWidgetId);
        item.itemType = ItemInfo.ITEM_TYPE_CUSTOM_APPWIDGET;
        item.id = info.id;
        item.title = info.title;
        item.spanX = span[0];
        item.spanY = span[1];
        LauncherModel.addItemToDatabase(this, item, container, screenId, cell[0], cell[1]);
        bindAppWidget(item);
        exitSpringLoadedDragModeDelayed(true, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling either screen deletes the widget id and then falls through to the exit path
        // below. A bind that succeeds goes on to configure or place the widget, and a configure
        // that succeeds posts the task that adds it.
        if (requestCode == REQUEST_CREATE_APPWIDGET || requestCode == REQUEST_BIND_APPWIDGET) {
            // The id comes from the result when it has one, otherwise from mPendingAddWidgetId;
            // for example, a result with no extras uses the id stored before the bind screen
            // opened.
            int appWidgetId = data == null ? -1 : data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
            if (appWidgetId < 0) appWidgetId = mPendingAddWidgetId;
            if (resultCode != RESULT_OK) {
                mAppWidgetHost.deleteAppWidgetId(appWidgetId);
            } else if (requestCode == REQUEST_BIND_APPWIDGET) {
                addAppWidgetImpl(appWidgetId);
                return;
            } else {
                mWorkspace.post(new AddWidgetResultTask(appWidgetId, resultCode, null, this));
                return;
            }
        }
        // Any result that was cancelled or has no data, for any request code, posts the task that
        // ends spring-loaded mode.
        if (resultCode != RESULT_OK || data == null) {
            mWorkspace.post(new ExitSpringLoadedTask(resultCode, this));
        } else if (requestCode == REQUEST_PICK_SHORTCUT) {
            // "Custom" picks an app; the others are activities that create a shortcut.
            boolean custom = getString(R.string.custom).equals(data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
            // Picker for every launcher activity, used when the user chooses "Custom".
            Intent apps = new Intent(Intent.ACTION_PICK_ACTIVITY).putExtra(Intent.EXTRA_INTENT,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
            // Either the app picker or the chosen shortcut creator is started, with the request
            // code that sends its result on to completeAddShortcut.
            Utilities.startActivityForResultSafely(this, custom ? apps : data,
                    custom ? REQUEST_PICK_APPLICATION : REQUEST_CREATE_SHORTCUT);
        } else if (requestCode == REQUEST_CREATE_SHORTCUT || requestCode == REQUEST_PICK_APPLICATION) {
            // The second argument is true only for a picked app.
            completeAddShortcut(data, requestCode == REQUEST_PICK_APPLICATION);
        }
    }

    /** Places a created shortcut, or a picked app, at the pending cell or the page's first free one. */
    private void completeAddShortcut(Intent data, boolean app) {
        ShortcutInfo info = new ShortcutInfo();
        if (app) {
            // A picked app's intent is used as it is, with task flags added; its title is the
            // label of the resolved activity, or null when nothing resolves it.
            info.intent = data.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            ResolveInfo ri = getPackageManager().resolveActivity(data, 0);
            info.title = ri == null ? null : ri.loadLabel(getPackageManager());
        } else {
            // A created shortcut supplies its own intent and name.
            info.intent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            info.title = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
            info.itemType = ItemInfo.ITEM_TYPE_SHORTCUT;
        }
        CellLayout layout = mWorkspace.getScreenWithId(mPendingAddInfo.screenId);
        int[] cell = new int[2];
        // The search starts at the pending cell, with -1 raised to 0. Nothing is placed when there
        // is no intent, no page with the pending screenId, or no free 1 by 1 cell.
        if (info.intent == null || layout == null || !layout.findNearestVacantArea(Math.max(0, mPendingAddInfo.cellX),
                Math.max(0, mPendingAddInfo.cellY), 1, 1, null, cell)) {
            return;
        }
        // The component is taken from the intent, which may have none.
        info.componentName = info.intent.getComponent();
        LauncherModel.addItemToDatabase(this, info, ItemInfo.CONTAINER_DESKTOP, mPendingAddInfo.screenId, cell[0], cell[1]);
        addInCell(createShortcut(info), info);
        exitSpringLoadedDragModeDelayed(true, false);
    }

    // The drawer

    /** Opens the drawer: a circle grows from the bottom while the pages fade. */
    void showAllApps(boolean animated) {
        // Returns if the drawer is already open; the flag is set before the animation, so a
        // repeated call does nothing.
        if (mAppsVisible) return;
        mAppsVisible = true;
        // An open folder is closed first.
        closeFolder();
        AppsCustomizeTabHost toView = mAppsCustomizeTabHost;
        Workspace fromView = mWorkspace;
        // A drawer animation still running is cancelled before the new one starts.
        if (mStateAnimation != null) mStateAnimation.cancel();
        AnimatorSet stateAnimation = mStateAnimation = new AnimatorSet();
        // Progress from 0 to 1 drives the circular reveal in RevealUpdateListener; the end
        // listener receives the drawer views that it finishes.
        ValueAnimator reveal = ValueAnimator.ofFloat(0f, 1f);
        reveal.addUpdateListener(new RevealUpdateListener(this, fromView, toView));
        reveal.addListener(new DrawerRevealEndListener(this, fromView, toView, toView.mContent.getBackground(),
                toView.mRevealView, mAppsCustomizeContent.getCurrentLayout(), toView.mContent, mAppsCustomizeContent));
        stateAnimation.play(reveal);
        stateAnimation.addListener(new TransitionSwapListener(this, toView, fromView, animated));
        stateAnimation.addListener(new TransitionEndListener(this, fromView, toView));
        // 350 ms when animated, otherwise 0, so all listeners still run.
        stateAnimation.setDuration(animated ? 350 : 0);
        // Both views prepare at once, while the start is posted to run after the next layout of
        // the drawer.
        dispatchOnLauncherTransitionPrepare(fromView, animated, false);
        dispatchOnLauncherTransitionPrepare(toView, animated, false);
        toView.post(new TransitionStartTask(this, stateAnimation, fromView, toView));
    }

    /** Closes the drawer: it fades and its circle shrinks while the pages come back. */
    void showWorkspace(boolean animated) {
        // Ignored while the drawer is closed or while an animation, such as an opening still in
        // progress, is running.
        if (!mAppsVisible || mStateAnimation != null && mStateAnimation.isRunning()) return;
        AppsCustomizeTabHost fromView = mAppsCustomizeTabHost;
        AnimatorSet stateAnimation = mStateAnimation = new AnimatorSet();
        // Progress runs back from 1 to 0, shrinking the reveal.
        ValueAnimator hide = ValueAnimator.ofFloat(1f, 0f);
        hide.addUpdateListener(new RevealUpdateListener(this, mWorkspace, fromView));
        stateAnimation.play(hide);
        stateAnimation.addListener(new TransitionCompleteListener(this, fromView, mWorkspace, null));
        // 300 ms when animated, otherwise 0.
        stateAnimation.setDuration(animated ? 300 : 0);
        dispatchOnLauncherTransitionPrepare(fromView, animated, true);
        dispatchOnLauncherTransitionPrepare(mWorkspace, animated, true);
        // Unlike opening, both views are told to start right away, and only the animation itself
        // is posted.
        dispatchOnLauncherTransitionStart(fromView, animated, true);
        dispatchOnLauncherTransitionStart(mWorkspace, animated, true);
        mWorkspace.post(new StateAnimationStartTask(this, stateAnimation));
    }

    /**
     * Runs when the hide transition ends: the drawer counts as closed from here, and focus returns
     * to the pages.
     */
    static void onHideAppsTransitionEnd(Launcher launcher) {
        launcher.mAppsVisible = false;
        launcher.mWorkspace.requestFocus();
    }

    /**
     * Only views that implement LauncherTransitionable receive the step.
     */
    static void updateTransitionProgress(Launcher launcher, View v, float t) {
        if (v instanceof LauncherTransitionable) ((LauncherTransitionable) v).onLauncherTransitionStep(t);
    }

    /**
     * Views that are not transitionable are skipped; this holds for the start and end dispatches
     * below too.
     */
    void dispatchOnLauncherTransitionPrepare(View v, boolean animated, boolean toWorkspace) {
        if (v instanceof LauncherTransitionable) {
            ((LauncherTransitionable) v).onLauncherTransitionPrepare(this, animated, toWorkspace);
        }
    }

    void dispatchOnLauncherTransitionStart(View v, boolean animated, boolean toWorkspace) {
        if (v instanceof LauncherTransitionable) {
            ((LauncherTransitionable) v).onLauncherTransitionStart(this, animated, toWorkspace);
        }
    }

    void dispatchOnLauncherTransitionEnd(View v, boolean animated, boolean toWorkspace) {
        if (v instanceof LauncherTransitionable) {
            ((LauncherTransitionable) v).onLauncherTransitionEnd(this, animated, toWorkspace);
        }
    }

    // Apps that go away, and the missed-call badge

    /** An uninstalled app, or one left with no launchable activity, leaves the pages, the folders and the drawer. */
    private final BroadcastReceiver mPackageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The package name is the URI's scheme-specific part, e.g. "package:a.b" gives "a.b".
            String packageName = intent.getData().getSchemeSpecificPart();
            // A removal that is part of an update (EXTRA_REPLACING) does not count; a change
            // counts only when the package is left with no launch intent.
            boolean gone = Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())
                    ? !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)
                    : getPackageManager().getLaunchIntentForPackage(packageName) == null;
            if (!gone) return;
            // The items go from the pages, and the drawer list is loaded again.
            mWorkspace.removeItemsByPackageName(new HashSet<>(Collections.singleton(packageName)));
            bindAllApps();
        }
    };

    /**
     * A photo frame or free-style widget dropped on a page waits for its screen to keep its data
     * under a new id; then it is placed, with that id, at the cell found for it.
     */
    private final BroadcastReceiver mKKWidgetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The id comes from EXTRA_APPWIDGET_ID, else from "widget_id", else -1; without a
            // pending widget or with a negative id, nothing happens.
            PendingAddKKWidgetInfo info = mWorkspace.mPendingAddKKWidgetInfo;
            int id = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, intent.getIntExtra("widget_id", -1));
            if (info == null || id < 0) return;
            // Cleared before placing, so a second broadcast finds nothing pending and does not add
            // the widget twice.
            mWorkspace.mPendingAddKKWidgetInfo = null;
            info.id = id;
            Workspace.addWidgetAtTargetCell(mWorkspace, null, info, mWorkspace.mTargetCell);
        }
    };

    /**
     * A handler on the main looper makes onChange run on the UI thread.
     */
    private final ContentObserver mMissedCallObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            updateMissedCallCount();
        }
    };

    /** With the missed-call setting on, the count of new missed calls is the phone app's badge. */
    void updateMissedCallCount() {
        // Counts only when the missed-call setting in the default preferences is on and the call
        // log may be read.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_missed_call_count", false)
                || checkSelfPermission(Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The badge goes to the package that handles ACTION_DIAL; when no app handles it, nothing
        // is counted.
        ResolveInfo dialer = getPackageManager().resolveActivity(new Intent(Intent.ACTION_DIAL), 0);
        if (dialer == null) return;
        BackgroundTasks.JobRunner.execute(() -> {
            int count = 0;
            // Counts the call-log rows whose type is missed and that are still marked new; a
            // failed query drops this update.
            try (Cursor c = getContentResolver().query(CallLog.Calls.CONTENT_URI, new String[] {CallLog.Calls._ID},
                    CallLog.Calls.TYPE + "=? AND " + CallLog.Calls.NEW + "=1",
                    new String[] {String.valueOf(CallLog.Calls.MISSED_TYPE)}, null)) {
                if (c != null) count = c.getCount();
            } catch (RuntimeException e) {
                return;
            }
            // The count is handed to the UI thread together with the dialer's package.
            runOnUiThread(new MissCountUpdateTask(this, dialer.activityInfo.packageName, count));
        });
    }
}
