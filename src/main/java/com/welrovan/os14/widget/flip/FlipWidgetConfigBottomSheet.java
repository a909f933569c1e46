/*
 * Runs a bottom sheet that edits the ordered list of widgets stacked in one flip widget. The list
 * lives in two parallel id lists that FlipWidgetView loads and saves under flipWidgetId:
 * host-allocated app widget ids, and custom ids where 0 or less marks a plain system widget. A
 * pick from the widget container goes to selectListener. It either records a new host id at once
 * or parks it in tempAppWidgetId while the system bind dialog or a frame or style picker runs; the
 * activity result callback or pickerReceiver then records or frees that id. After each change,
 * bindWidgetData rebuilds the visible rows from the id lists and drops ids whose widget is no
 * longer found, and configFlipWidgetViews builds one preview per id. Drag, swipe and delete act on
 * the same index in every parallel list and save again.
 */
package com.welrovan.os14.widget.flip;

import android.app.Activity;
import android.app.Dialog;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.activity.ComponentDialog;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatViewInflater;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.preference.R;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welrovan.os14.launcher.EditModePagedView;
import com.welrovan.os14.launcher.EditModeTabHost;
import com.welrovan.os14.launcher.ItemInfo;
import com.welrovan.os14.launcher.Launcher;
import com.welrovan.os14.launcher.LauncherAppWidgetHost;
import com.welrovan.os14.launcher.LauncherKKWidgetHost;
import com.welrovan.os14.launcher.LauncherModel;
import com.welrovan.os14.launcher.PendingAddItemInfo;
import com.welrovan.os14.launcher.PendingAddKKWidgetInfo;
import com.welrovan.os14.launcher.compat.AppWidgetManagerCompat;
import com.welrovan.os14.launcher.databinding.FlipWidgetConfigItemBinding;
import com.welrovan.os14.launcher.databinding.FlipWidgetConfigLayoutBinding;
import com.welrovan.os14.launcher.databinding.FlipWidgetItemEditLayoutBinding;
import com.welrovan.os14.launcher.mode.PackageItemInfo;
import com.welrovan.os14.launcher.mode.WidgetItem;
import com.welrovan.os14.launcher.mode.WidgetsModel;
import com.welrovan.os14.launcher.widget.PendingAddWidgetInfo;
import com.welrovan.os14.widget.freestyle.FreeStyleSelectStyleActivity;
import com.welrovan.os14.widget.rahmen.SelectRahmenActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

import app.util.CollectionUtils;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import widgetview.SpanWidgetView;
import worker.JobRunner;

@Keep
public class FlipWidgetConfigBottomSheet extends BottomSheetDialogFragment {

    public final static String TAG = "FlipWidgetConfig";
    private FlipWidgetConfigLayoutBinding binding;
    private EditModeTabHost mEditModeTabHost;
    private EditModePagedView mEditModePagedView;

    private WidgetsModel widgetsModel;
    private Launcher launcher;
    /**
     * Key of the stored id lists in FlipWidgetView. While it stays 0, as after the no-argument
     * constructor, configFlipWidgetViews builds no previews.
     */
    private int flipWidgetId = 0;
    /**
     * Cell span of the flip widget. The widget model is filtered to it, and it is set on custom
     * SpanWidgetView previews.
     */
    private final int spanX;
    private final int spanY;
    /**
     * Preview slot size in pixels. A preview that has no layout params gets this size less the
     * row's margins.
     */
    private final int widgetPreviewWidth;
    private final int widgetPreviewHeight;
    /**
     * Parallel to appWidgetIds: entry i is the custom id for host id i, 0 or less for a system
     * widget. New pairs are put at index 0 in both lists, so the newest widget comes first.
     */
    private final ArrayList<Integer> customWidgetIds = new ArrayList<>();
    private final ArrayList<Integer> appWidgetIds = new ArrayList<>();
    /**
     * After bindWidgetData, views and mWidgetItemList hold one entry per index of the id lists;
     * removeWidget and the drag handler rely on this to act on all four lists by one position.
     */
    private final ArrayList<View> views = new ArrayList<>();
    private final ArrayList<WidgetItem> mWidgetItemList = new ArrayList<>();
    private final HashMap<WidgetItem, PackageItemInfo> mWidgetItemPackItemMap = new HashMap<>();
    private final FlipWidgetAdapter flipWidgetAdapter = new FlipWidgetAdapter();
    /** Closes the open widget list on Back; removed when the list is closed. */
    private OnBackPressedCallback widgetContainerBack;
    /**
     * Handles a pick from the widget container. A pick that needs no setup gets a fresh host id
     * that is put at index 0 of both lists and saved. A pick that needs a picker activity or the
     * bind dialog keeps its new id in tempAppWidgetId and is recorded later by pickerReceiver or
     * the result callback.
     */
    private final FlipWidgetSelectListener selectListener = (item) -> {
        // Every pick hides the widget list, so its Back callback goes with it.
        if (widgetContainerBack != null) widgetContainerBack.remove();
        AppWidgetHost host = launcher.getAppWidgetHost();
        // Set only when the id pair can be stored right away; it stays false while the id waits
        // for the bind dialog.
        boolean recordNow = false;
        int hostId = 0;
        int customWidgetId = 0;
        if (item instanceof PendingAddKKWidgetInfo) {
            customWidgetId = ((PendingAddKKWidgetInfo) item).info.appWidgetId;
            // -1000 opens the widget list instead of adding a widget
            if (customWidgetId == -1000) {
                showWidgetContainer(widgetsModel);
                binding.widgetEditPanelContainer.setVisibility(View.GONE);
                return;
            }
            // PHOTO_FRAME needs a frame to be picked first
            if (customWidgetId == LauncherKKWidgetHost.PHOTO_FRAME) {
                int id = host.allocateAppWidgetId();
                tempAppWidgetId = id;
                SelectRahmenActivity.start(launcher, id, false, false);
                binding.widgetEditPanelContainer.setVisibility(View.GONE);
                binding.flipWidgetContainer.setVisibility(View.GONE);
                return;
            }
            // FREE_STYLE needs a free style to be picked first
            if (customWidgetId == LauncherKKWidgetHost.FREE_STYLE) {
                int id = host.allocateAppWidgetId();
                tempAppWidgetId = id;
                FreeStyleSelectStyleActivity.start(launcher, id);
                binding.widgetEditPanelContainer.setVisibility(View.GONE);
                binding.flipWidgetContainer.setVisibility(View.GONE);
                return;
            }
            // Any other custom widget needs no extra step, so a fresh host id is simply paired
            // with its custom id.
            hostId = host.allocateAppWidgetId();
            recordNow = true;
        } else if (item instanceof PendingAddWidgetInfo) {
            PendingAddWidgetInfo info = (PendingAddWidgetInfo) item;
            // Launcher-made widgets that arrive as PendingAddWidgetInfo go down the same picker
            // paths as above, keyed by the custom id in widgetInfo.
            if (info.itemType == ItemInfo.ITEM_TYPE_CUSTOM_APPWIDGET && info.widgetInfo != null) {
                customWidgetId = info.widgetInfo.appWidgetId;
                hostId = host.allocateAppWidgetId();
                recordNow = true;
                if (customWidgetId == LauncherKKWidgetHost.PHOTO_FRAME) {
                    tempAppWidgetId = hostId;
                    SelectRahmenActivity.start(launcher, this.tempAppWidgetId, false, false);
                    binding.widgetEditPanelContainer.setVisibility(View.GONE);
                    binding.flipWidgetContainer.setVisibility(View.GONE);
                    return;
                } else if (customWidgetId == LauncherKKWidgetHost.FREE_STYLE) {
                    tempAppWidgetId = hostId;
                    FreeStyleSelectStyleActivity.start(launcher, this.tempAppWidgetId);
                    binding.widgetEditPanelContainer.setVisibility(View.GONE);
                    binding.flipWidgetContainer.setVisibility(View.GONE);
                    return;
                }
            } else {
                // A system widget's host id must be bound to its provider. When the bind is not
                // allowed without asking, the system bind dialog asks the user, and resultCallback
                // in onCreate records or frees the id.
                hostId = host.allocateAppWidgetId();
                if (!AppWidgetManagerCompat
                        .getInstance(launcher).bindAppWidgetIdIfAllowed(hostId, info.info, null)) {
                    Intent intent = new Intent(
                            AppWidgetManager.ACTION_APPWIDGET_BIND);
                    intent.putExtra(
                            AppWidgetManager.EXTRA_APPWIDGET_ID,
                            hostId);
                    intent.putExtra(
                            AppWidgetManager.EXTRA_APPWIDGET_PROVIDER,
                            info.componentName);
                    tempAppWidgetId = hostId;
                    this.activityResultLauncher.launch(intent);
                    recordNow = false;
                } else {
                    recordNow = true;
                }
            }
        }
        // Example: appWidgetIds [7] and customWidgetIds [0], plus a custom pick given host id 12,
        // become [12, 7] and [custom id, 0] before saving.
        if (recordNow) {
            appWidgetIds.add(0, hostId);
            customWidgetIds.add(0, customWidgetId);
            FlipWidgetView.saveWidgetIds(launcher, customWidgetIds, appWidgetIds,
                    flipWidgetId);
        }
        // Both panels close and the rows are rebuilt. On the bind-dialog path the pending widget
        // is not listed yet; it shows up once the dialog result arrives.
        binding.flipWidgetContainer.setVisibility(View.GONE);
        binding.widgetEditPanelContainer.setVisibility(View.GONE);
        bindWidgetData();
    };

    // -10 means no widget id is waiting for a picker's or the bind dialog's result
    private int tempAppWidgetId = -10;

    /**
     * No-argument constructor the fragment framework uses to recreate the sheet. It fixes a 1x1
     * span and 200 by 200 previews, leaves flipWidgetId at 0 and the id lists empty, and leaves
     * launcher, context and appWidgetHost for onCreate to fill in.
     */
    public FlipWidgetConfigBottomSheet() {
        spanX = 1;
        spanY = 1;
        widgetPreviewWidth = 200;
        widgetPreviewHeight = 200;
    }

    LauncherAppWidgetHost appWidgetHost;
    private LayoutInflater mLayoutInflater;
    private BroadcastReceiver pickerReceiver;
    public boolean hadChangeWidgetColor;
    private Context context;

    /**
     * Loads the stored id pairs for widgetId into the two lists before any view exists. It also
     * builds a light AppCompat-themed inflater whose factory makes the list rows through
     * AppCompatViewInflater.
     */
    public FlipWidgetConfigBottomSheet(Launcher launcher, int widgetId, int x, int y,
                                       int previewWidth, int previewHeight) {
        context = launcher.getApplicationContext();
        flipWidgetId = widgetId;
        spanX = x;
        spanY = y;
        this.launcher = launcher;
        this.widgetPreviewWidth = previewWidth;
        this.widgetPreviewHeight = previewHeight;
        appWidgetHost = launcher.getAppWidgetHost();
        FlipWidgetView.loadWidgetIds(launcher, customWidgetIds, appWidgetIds, flipWidgetId);
        AppCompatViewInflater viewInflater = new AppCompatViewInflater();
        mLayoutInflater = (LayoutInflater) new ContextThemeWrapper(launcher, R.style.Theme_AppCompat_Light)
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mLayoutInflater.setFactory2(new FlipWidgetViewFactory(viewInflater));

    }

    private ActivityResultLauncher<Intent> activityResultLauncher;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (launcher == null && getContext() != null) {
            launcher = Launcher.getLauncher(getContext());
            // A sheet the system made again registers its receivers and frees ids like the first.
            context = launcher.getApplicationContext();
            appWidgetHost = launcher.getAppWidgetHost();
        }
        // Result of the system bind dialog. A cancelled bind frees its id (the one it came back
        // with, else the one it was launched with), so no unbound host id is left behind; an OK
        // result records it with custom id 0, which marks a plain system widget.
        ActivityResultCallback<ActivityResult> resultCallback = result -> {
            int allocatedId;
            int resultCode = result.getResultCode();
            Intent data = result.getData();
            // Example: with tempAppWidgetId 12 and a result that has no data, a cancel frees 12,
            // and an OK records 12 with custom id 0.
            if (data != null) {
                allocatedId = data.getIntExtra(
                        AppWidgetManager.EXTRA_APPWIDGET_ID, tempAppWidgetId);
            } else {
                allocatedId = tempAppWidgetId;
            }
            // Cleared before acting, so onDestroy will not delete an id that was just recorded or
            // already freed.
            tempAppWidgetId = -10;
            if (resultCode == Activity.RESULT_CANCELED) {
                // Only positive ids are freed, which leaves the -10 marker alone.
                if (allocatedId > 0) {
                    appWidgetHost.deleteAppWidgetId(allocatedId);
                }
            } else if (resultCode == Activity.RESULT_OK) {
                appWidgetIds.add(0, allocatedId);
                customWidgetIds.add(0, 0);
                FlipWidgetView.saveWidgetIds(context, customWidgetIds, appWidgetIds,
                        flipWidgetId);
                bindWidgetData();
            }
        };
        // Registered here because AndroidX requires registerForActivityResult to be called while
        // the fragment is being created, before it is started.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), resultCallback);
        // Receives the result broadcast of the frame picker or the free style picker. When the
        // broadcast's widget id matches tempAppWidgetId, that id is recorded with PHOTO_FRAME or
        // FREE_STYLE; when it does not match, the pending id is freed.
        pickerReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                String action = intent.getAction();
                int id;
                if (TextUtils.equals(action, SelectRahmenActivity.ACTION_SELECT_RAHMEN_TO_PHOTO)) {
                    // The frame picker sends its id under "widget_id", while the free style picker
                    // uses the standard app widget id extra; a missing extra reads as -1.
                    id = intent.getIntExtra("widget_id", -1);
                    if (id != tempAppWidgetId) {
                        if (tempAppWidgetId > 0) {
                            appWidgetHost.deleteAppWidgetId(tempAppWidgetId);
                        }
                    } else {
                        appWidgetIds.add(0, tempAppWidgetId);
                        customWidgetIds.add(0, LauncherKKWidgetHost.PHOTO_FRAME);
                        FlipWidgetView.saveWidgetIds(ctx, customWidgetIds, appWidgetIds,
                                flipWidgetId);
                        bindWidgetData();
                    }
                } else {
                    // Any action other than the frame one is treated as the free style result,
                    // since only these two actions are registered.
                    id = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                            -1);
                    if (id != tempAppWidgetId) {
                        if (tempAppWidgetId > 0) {
                            appWidgetHost.deleteAppWidgetId(tempAppWidgetId);
                        }
                    } else {
                        appWidgetIds.add(0, tempAppWidgetId);
                        customWidgetIds.add(0, LauncherKKWidgetHost.FREE_STYLE);
                        FlipWidgetView.saveWidgetIds(ctx, customWidgetIds, appWidgetIds,
                                flipWidgetId);
                        bindWidgetData();
                    }
                }
                // Reset after either outcome, so a second broadcast or onDestroy finds no pending
                // id.
                tempAppWidgetId = -10;
            }
        };
        // Both actions go to the one receiver, registered on the application context and not
        // exported to other apps; a failure to register is ignored.
        try {
            ContextCompat
                    .registerReceiver(context, pickerReceiver,
                            new IntentFilter(SelectRahmenActivity.ACTION_SELECT_RAHMEN_TO_PHOTO),
                            ContextCompat.RECEIVER_NOT_EXPORTED);

            ContextCompat
                    .registerReceiver(context, pickerReceiver,
                            new IntentFilter(FreeStyleSelectStyleActivity.ACTION_FREE_STYLE_WIDGET_CREATE),
                            ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The sheet layout inflates through the launcher's own inflater, not the themed
        // mLayoutInflater used for the list rows.
        binding = FlipWidgetConfigLayoutBinding.inflate(LayoutInflater.from(launcher), container);
        binding.addWidget.setOnClickListener((v) -> {
            showWidgetContainer(widgetsModel);
            showEditWidgetTabContainer();
        });
        binding.flipWidgetContainer.setFlipWidgetSelect(selectListener);
        binding.widgetRv.setAdapter(flipWidgetAdapter);
        binding.widgetRv.setLongPressDragEnabled();
        binding.widgetRv.setTouchDragDirect();
        binding.widgetRv.setItemAnimator(new DefaultItemAnimator());
        binding.widgetRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Swipe and drag come from the list's touch helper. Each handler keeps the four parallel
        // lists aligned and saves the new order.
        binding.widgetRv.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public void onItemDismiss(RecyclerView.ViewHolder dragged) {
                // A swiped-away row is removed exactly as a tap on its delete button would remove
                // it.
                int pos = dragged.getBindingAdapterPosition();
                removeWidget(pos);
            }

            @Override
            public void onItemMove(RecyclerView.ViewHolder dragged, RecyclerView.ViewHolder target) {
                int fromPos = dragged.getBindingAdapterPosition();
                int toPos = target.getBindingAdapterPosition();
                // Swaps happen only when both positions are inside the list, while the adapter is
                // notified and the order is saved either way. Example: dragging row 0 onto row 2
                // swaps entries 0 and 2 in all four lists.
                if (fromPos < mWidgetItemList.size() && toPos < mWidgetItemList.size()) {
                    Collections.swap(mWidgetItemList, fromPos, toPos);
                    Collections.swap(appWidgetIds, fromPos, toPos);
                    Collections.swap(customWidgetIds, fromPos, toPos);
                    Collections.swap(views, fromPos, toPos);
                }
                flipWidgetAdapter.notifyItemMoved(fromPos, toPos);
                FlipWidgetView.saveWidgetIds(context, customWidgetIds, appWidgetIds,
                        flipWidgetId);
            }
        });
        // Rows are bound only once the widget model is ready, which can be after the view has been
        // returned.
        initWidgetModel();
        return binding.getRoot();
    }

    /**
     * Rebuilds the visible list from the stored ids. Ids whose widget can no longer be found are
     * dropped from the stored lists too (and the lists saved), so list positions stay id positions.
     */
    private void bindWidgetData() {
        mWidgetItemList.clear();
        mWidgetItemPackItemMap.clear();
        ArrayList<Integer> keptAppWidgetIds = new ArrayList<>();
        ArrayList<Integer> keptCustomWidgetIds = new ArrayList<>();
        // Only packages in the span-filtered model are searched, so an id whose widget does not
        // fit the span is dropped as well.
        Set<PackageItemInfo> packItemInfoList = widgetsModel.mWidgetsList.keySet();
        for (int index = 0; index < appWidgetIds.size(); index++) {
            int appWidgetId = appWidgetIds.get(index);
            int customWidgetId = customWidgetIds.get(index);
            boolean bindSuccess = false;
            PackageItemInfo packItemInfo = null;
            WidgetItem widgetItem = null;
            // A custom id of 0 or less marks a system widget, which is matched to a WidgetItem by
            // its provider component within the provider's package.
            if (customWidgetId <= 0) {
//                android获取当前展示应用的appWidgetInfo
                AppWidgetProviderInfo providerInfo = AppWidgetManager.getInstance(launcher).getAppWidgetInfo(appWidgetId);

                // No provider info means the host id has no bound widget anymore, so the entry is
                // dropped.
                if (providerInfo == null) {
                    continue;
                }
                // packageFound stays false when no package matches the provider; such an entry is
                // then skipped.
                boolean packageFound = false;
                for (PackageItemInfo info : packItemInfoList) {
                    if (TextUtils.equals(info.packageName, providerInfo.provider.getPackageName())) {
                        ArrayList<WidgetItem> widgetItems = widgetsModel.mWidgetsList.get(info);
                        // A matching package with no item list also ends the search, and
                        // bindSuccess stays false, so the entry is dropped.
                        if (widgetItems == null) {
                            packageFound = true;
                            break;
                        }
                        for (WidgetItem item : widgetItems) {
                            if (item.widgetInfo != null && providerInfo.provider.equals(item.widgetInfo.provider)) {
                                packItemInfo = info;
                                bindSuccess = true;
                                widgetItem = item;
                                break;
                            }
                        }
                        packageFound = true;
                        break;
                    }
                }
                if (!packageFound) {
                    continue;
                }
            } else {
                // Custom widgets are looked up only in the launcher's own package, by the custom
                // id held in each item's launcherWidgetInfo.
                for (PackageItemInfo info : packItemInfoList) {
                    if (TextUtils.equals("com.welrovan.os14.launcher", info.packageName)) {
                        ArrayList<WidgetItem> widgetItems = widgetsModel.mWidgetsList.get(info);
                        if (widgetItems == null) {
                            break;
                        }
                        for (WidgetItem item : widgetItems) {
                            if (item.launcherWidgetInfo != null && customWidgetId == item.launcherWidgetInfo.appWidgetId) {
                                packItemInfo = info;
                                bindSuccess = true;
                                widgetItem = item;
                                break;
                            }
                        }
                        break;
                    }
                }
            }
            if (!bindSuccess) {
                continue;
            }
            mWidgetItemList.add(widgetItem);
            mWidgetItemPackItemMap.put(widgetItem, packItemInfo);
            keptAppWidgetIds.add(appWidgetId);
            keptCustomWidgetIds.add(customWidgetId);
        }
        // Example: appWidgetIds [12, 7, 9] where 7's provider is gone keeps [12, 9]; since 2 is
        // less than 3, both lists are rewritten and saved.
        if (keptAppWidgetIds.size() < appWidgetIds.size()) {
            appWidgetIds.clear();
            appWidgetIds.addAll(keptAppWidgetIds);
            customWidgetIds.clear();
            customWidgetIds.addAll(keptCustomWidgetIds);
            FlipWidgetView.saveWidgetIds(launcher, customWidgetIds, appWidgetIds, flipWidgetId);
        }
        // Previews are rebuilt from the pruned lists, so views lines up with mWidgetItemList by
        // index.
        configFlipWidgetViews();
        binding.emptyWidgetTv.setVisibility(CollectionUtils.isEmpty(appWidgetIds) ? View.VISIBLE : View.GONE);
        flipWidgetAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An id still waiting on a picker or the bind dialog is freed here, because the receiver
        // is unregistered next and the id would otherwise stay allocated.
        if (tempAppWidgetId > 0 && appWidgetHost != null) {
            appWidgetHost.deleteAppWidgetId(tempAppWidgetId);
        }
        try {
            // Unregistering throws if the receiver was never registered; that is ignored.
            context.unregisterReceiver(pickerReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * An empty shared model is refreshed by loadWidgetModel on a JobRunner thread, with binding
     * posted back to the UI thread. Otherwise a clone of the model is filtered and bound at once.
     */
    private void initWidgetModel() {
        final LauncherModel model = launcher.getModel();
        if (model.getWidgetModel().isEmpty()) {
            JobRunner.execute(() -> loadWidgetModel(model));

        } else {
            this.widgetsModel = model.getWidgetModel().clone();
            configWidgetList();
        }
    }

    /**
     * Shows the add button, hides the progress indicator, filters the model to the widget's span,
     * then binds the rows; exceptions from binding are swallowed.
     */
    private void configWidgetList() {
        binding.addWidget.setVisibility(View.VISIBLE);
        binding.widgetCfgProgress.setVisibility(View.GONE);
        widgetsModel.filterSpanXY(spanX, spanY);
        try {
            bindWidgetData();
        } catch (Exception e) {
        }
    }

    private void loadWidgetModel(LauncherModel model) {
        widgetsModel = model.getWidgetModel().updateAndClone(launcher);
        launcher.runOnUiThread(() -> configWidgetList());
    }

    /**
     * Builds one preview per id pair. Custom ids go through the launcher's custom widget host,
     * with the span set on a SpanWidgetView. System ids go through the app widget host, but only
     * while the manager still has provider info for them.
     */
    public synchronized void configFlipWidgetViews() {
        views.clear();
        if (flipWidgetId > 0) {
            LauncherKKWidgetHost kkWidgetHost = launcher.getKKWidgetHost();
            AppWidgetHost host = launcher.getAppWidgetHost();
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(launcher);
            for (int index = 0; index < appWidgetIds.size(); index++) {
                int appWidgetId = appWidgetIds.get(index);
                int customWidgetId = customWidgetIds.get(index);
                View view = null;
                if (customWidgetId > 0) {
                    view = kkWidgetHost.createView(getContext(), customWidgetId, null, appWidgetId);
                    if (view instanceof SpanWidgetView) {
                        ((SpanWidgetView) view).spanY = spanY;
                        ((SpanWidgetView) view).spanX = spanX;
                    }
                } else {
                    AppWidgetProviderInfo info = appWidgetManager.getAppWidgetInfo(appWidgetId);
                    if (info != null) {
                        view = host.createView(launcher, appWidgetId, info);
                    }
                }
                // A view that cannot be made stays as null, so views keeps the id lists' positions;
                // onBindViewHolder shows no preview for it.
                views.add(view);
            }
        }
    }

    /**
     * Rows come from mWidgetItemList, and a row's preview is the views entry at the same position.
     */
    final class FlipWidgetAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return mWidgetItemList.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows inflate through mLayoutInflater, so they get the light AppCompat theme and
            // FlipWidgetViewFactory. A failure to load the delete icon is ignored.
            FlipWidgetConfigItemBinding binding = FlipWidgetConfigItemBinding.inflate(mLayoutInflater, parent);
            try {
                VectorDrawableCompat widgetDeleteDrawable = VectorDrawableCompat.create(mLayoutInflater.getContext().getResources(), com.welrovan.os14.launcher.R.drawable.ic_widget_delete, null);
                binding.widgetDelete.setImageDrawable(widgetDeleteDrawable);
            } catch (Exception ignore) {
            }
            return new ItemViewHolder(binding, binding.getRoot());
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            WidgetItem item = mWidgetItemList.get(position);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemViewHolder.itemView.getLayoutParams();
            // A fresh row may not have layout params yet; the default params give zero margins to
            // the preview size below.
            if (params == null) {
                params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            itemViewHolder.itemView.setLayoutParams(params);
            itemViewHolder.binding.widgetTitle.setText(item.label);
            // The position is read at click time, because rows can move or be removed after
            // binding.
            itemViewHolder.binding.widgetDelete.setOnClickListener((v) -> {
                removeWidget(itemViewHolder.getBindingAdapterPosition());
            });
            // Long presses on the delete button are consumed and do nothing.
            itemViewHolder.binding.widgetDelete.setOnLongClickListener((v) -> true);
            // A recycled row may still hold another row's preview, so the slot is emptied first.
            itemViewHolder.binding.widgetPreview.removeAllViews();
            itemViewHolder.binding.widgetEdit.setVisibility(View.GONE);
            if (views.size() > position && views.get(position) != null) {
                View view = views.get(position);
                // A view can have only one parent, so a preview still attached to an older row is
                // detached before it is added here.
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
                // The size is set only while the view has no params. Example: 200 by 200 previews
                // with 8 px margins on every side give 184 by 184.
                if (view.getLayoutParams() == null) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(widgetPreviewWidth
                            - params.leftMargin - params.rightMargin, widgetPreviewHeight - params.topMargin - params.bottomMargin);
                    layoutParams.gravity = Gravity.CENTER;
                    view.setLayoutParams(layoutParams);
                }
                itemViewHolder.binding.widgetPreview.addView(views.get(position));
            }
        }
    }

    /**
     * Shows the item edit layout in a touchable, focusable popup of fixed 900 by 144 size,
     * directly below mEdit, with outside touches enabled.
     */
    private void showWidgetEditConfigPopup(View mEdit, View config, int position) {
        Context context = new DarkThemeContextWrapper(launcher);
        FlipWidgetItemEditLayoutBinding binding = FlipWidgetItemEditLayoutBinding.inflate(mLayoutInflater, launcher.getDragLayer());
        View popupView = binding.getRoot();
        ViewGroup.LayoutParams layoutParams = popupView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(900, 144);
        }
        layoutParams.width = 900;
        layoutParams.height = 144;

        PopupWindow mPopupWindow = new PopupWindow(popupView, layoutParams.width,
                layoutParams.height);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(mEdit, 0, 0);

        ArrayList<View> colorViewList = new ArrayList<>();
        colorViewList.add(binding.widgetConfigColorItem1);
        colorViewList.add(binding.widgetConfigColorItem2);
        colorViewList.add(binding.widgetConfigColorItem3);
        colorViewList.add(binding.widgetConfigColorItem4);
        colorViewList.add(binding.widgetConfigColorItem5);
        colorViewList.add(binding.widgetConfigColorItem6);
        colorViewList.add(binding.widgetConfigColorItem7);
    }

    /**
     * Holds the row binding, so onBindViewHolder can reach the title, delete button and preview
     * slot without lookups.
     */
    static final class ItemViewHolder extends RecyclerView.ViewHolder {

        private final FlipWidgetConfigItemBinding binding;

        public ItemViewHolder(FlipWidgetConfigItemBinding binding, View itemView) {
            super(itemView);
            this.binding = binding;
        }
    }

    private void showWidgetContainer(@NonNull WidgetsModel model) {
        binding.flipWidgetContainer.addWidgets(model);
        binding.flipWidgetContainer.setVisibility(View.VISIBLE);
        // Both the container and its content view are made visible, since either may have been
        // hidden by an earlier close.
        binding.flipWidgetContainer.getContentView().setVisibility(View.VISIBLE);

        // One back callback while the container is open: Back or a pick hides the container and
        // removes it, so with the container closed Back closes the sheet.
        ComponentDialog dialog = (ComponentDialog) getDialog();
        OnBackPressedDispatcher dispatcher = dialog.getOnBackPressedDispatcher();
        // A callback left from an earlier open is removed first, so one Back press is always
        // enough to close the container.
        if (widgetContainerBack != null) widgetContainerBack.remove();
        widgetContainerBack = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                binding.flipWidgetContainer.setVisibility(View.GONE);
                remove();
            }
        };
        dispatcher.addCallback(widgetContainerBack);
    }

    private void showEditWidgetTabContainer() {
    }

    /**
     * Removes one index from all four parallel lists, frees its host id along with any free style
     * or photo frame data kept under it, then saves. Out-of-range indexes, such as
     * RecyclerView.NO_POSITION (-1) for a row already being removed, are ignored.
     */
    final void removeWidget(int index) {
        if (index < 0 || index >= appWidgetIds.size()) {
            return;
        }
        int widgetId = appWidgetIds.get(index);
        mWidgetItemList.remove(index);
        appWidgetIds.remove(index);
        int customWidgetId = customWidgetIds.remove(index);
        views.remove(index);
        // The adapter is notified before the id is freed, so the row goes away even if freeing it
        // has further effects.
        flipWidgetAdapter.notifyItemRemoved(index);
        // Only positive host ids are freed, and only then is widget data deleted.
        if (widgetId > 0) {
            LauncherAppWidgetHost host = launcher.getAppWidgetHost();
            host.deleteAppWidgetId(widgetId);
            if (customWidgetId == LauncherKKWidgetHost.FREE_STYLE) {
                com.welrovan.os14.widget.freestyle.util.FreeStyleWidgetData.deleteWidgetData(
                        widgetId, launcher);
            } else if (customWidgetId == LauncherKKWidgetHost.PHOTO_FRAME) {
                new photoframe.PhotoFrameDataHelper(launcher).deleteWidgetData(widgetId,
                        launcher);
            }
        }
        FlipWidgetView.saveWidgetIds(launcher, customWidgetIds, appWidgetIds,
                flipWidgetId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Once the dialog window exists, the Material bottom sheet container's background is
        // replaced with the launcher's drawable.
        final Dialog dialog = getDialog();
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                View bottomSheetView = dialogWindow.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                if (bottomSheetView != null) {
                    bottomSheetView.setBackgroundDrawable(getResources().getDrawable(com.welrovan.os14.launcher.R.drawable.bg_edit_bottom_sheet));
                }
            }
        }
    }

    /**
     * Called by the widget container with the picked item; in this sheet, selectListener is the
     * implementation.
     */
    public interface FlipWidgetSelectListener {
        void onItemSelected(PendingAddItemInfo item);
    }
}
