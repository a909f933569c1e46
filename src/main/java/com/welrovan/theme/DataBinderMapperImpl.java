/*
 * Maps layout resource ids to data binding classes for this package's layouts. getDataBinder first
 * translates a resource id through layoutIdMap into a local number from 1 to 25. It then requires
 * the root view's tag to equal the matching "layout/<name>_0" string, returning that layout's
 * binding or throwing otherwise; ids not in the map give null. LayoutIds holds the same tag
 * strings mapped back to resource ids for getLayoutId, and BrIds maps binding-variable ids to
 * names for convertBrIdToString. collectDependencies returns four mappers from other packages as
 * this mapper's dependencies.
 */
package com.welrovan.theme;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.StoreItemBindingImpl;
import databinding.ImageTextBindingImpl;
import databinding.ThemeDetailBindingImpl;
import databinding.TextBindingImpl;
import databinding.RadioButtonBindingImpl;
import databinding.CardImageBindingImpl;
import databinding.ThemeStoreMainBindingImpl;
import databinding.SettingsPanelBinding;
import databinding.ListItemBinding;
import databinding.SimpleRowBinding;
import databinding.ProgressCardBinding;
import databinding.DetailPageBinding;
import databinding.LiveWallpaperBinding;
import databinding.ThemeTabImagesBinding;
import databinding.MineTabBinding;
import databinding.RecyclerBinding;
import databinding.ThemeTabPagerFrameBinding;
import databinding.ToolbarRecyclerBinding;
import databinding.ProgressBarBinding;
import databinding.CardImagesBinding;
import databinding.RadioButtonsFragmentBinding;
import databinding.ListBinding;
import databinding.DetailBinding;
import databinding.WallpaperPreviewBottomBarLayoutBinding;
import databinding.ThemeFeedViewBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

   /**
    * Holds 25 entries. SparseIntArray.get returns 0 for a missing key, so local numbers start at 1
    * and 0 means the layout is not handled here.
    */
   private static final SparseIntArray layoutIdMap = new SparseIntArray(25);

   static {
      // Each local number is a case label in getDataBinder. Adding a layout needs an entry here, a
      // matching case and a tag entry in LayoutIds.
      layoutIdMap.put(R.layout.detail_title_bar_layout, 1);
      layoutIdMap.put(R.layout.icon_shape_item, 2);
      layoutIdMap.put(R.layout.layout_wallpaper_new_detail_activity, 3);
      layoutIdMap.put(R.layout.layout_wp_detail_fragment, 4);
      layoutIdMap.put(R.layout.layout_wp_preview_item, 5);
      layoutIdMap.put(R.layout.live_wallpaper_tab_activity, 6);
      layoutIdMap.put(R.layout.mine_tab_activity, 7);
      layoutIdMap.put(R.layout.play_wallpaper_activity, 8);
      layoutIdMap.put(R.layout.set_wallpaper_activity, 9);
      layoutIdMap.put(R.layout.simple_store_layout, 10);
      layoutIdMap.put(R.layout.theme_detail_layout, 11);
      layoutIdMap.put(R.layout.theme_feed_view, 12);
      layoutIdMap.put(R.layout.theme_latest_view_item, 13);
      layoutIdMap.put(R.layout.theme_lib_search_layout, 14);
      layoutIdMap.put(R.layout.theme_more_item, 15);
      layoutIdMap.put(R.layout.theme_pre_item, 16);
      layoutIdMap.put(R.layout.theme_preview_config_layout, 17);
      layoutIdMap.put(R.layout.theme_preview_item, 18);
      layoutIdMap.put(R.layout.theme_preview_layout, 19);
      layoutIdMap.put(R.layout.theme_tab_activity, 20);
      layoutIdMap.put(R.layout.wallpaper_category_view, 21);
      layoutIdMap.put(R.layout.wallpaper_each_category_activity, 22);
      layoutIdMap.put(R.layout.wallpaper_feed_item_view, 23);
      layoutIdMap.put(R.layout.wallpaper_latest_view_list, 24);
      layoutIdMap.put(R.layout.wallpaper_preview_bottom_bar_layout, 25);
   }

   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
      int localizedLayoutId = layoutIdMap.get(layoutId);
      if(localizedLayoutId > 0) {
         // The root view's tag is the only thing compared to choose the binding class, so a view
         // without one cannot be bound.
         Object tag = view.getTag();
         if(tag == null) {
            throw new RuntimeException("view must have a tag");
         } else {
            switch(localizedLayoutId) {
            case 1:
               if("layout/detail_title_bar_layout_0".equals(tag)) {
                  return new ImageTextBindingImpl(view, component);
               }
               throw new IllegalArgumentException("The tag for detail_title_bar_layout is invalid. Received: " + tag);
            case 2:
               if("layout/icon_shape_item_0".equals(tag)) {
                  return new RadioButtonBindingImpl(view, component);
               }
               throw new IllegalArgumentException("The tag for icon_shape_item is invalid. Received: " + tag);
            case 3:
               if("layout/layout_wallpaper_new_detail_activity_0".equals(tag)) {
                  return new ThemeStoreMainBindingImpl(view, component);
               }
               throw new IllegalArgumentException("The tag for layout_wallpaper_new_detail_activity is invalid. Received: " + tag);
            case 4:
               if("layout/layout_wp_detail_fragment_0".equals(tag)) {
                  return new ListItemBinding(view, component);
               }
               throw new IllegalArgumentException("The tag for layout_wp_detail_fragment is invalid. Received: " + tag);
            case 5:
               if("layout/layout_wp_preview_item_0".equals(tag)) {
                  // This single-view path wraps the view in a one-element array and uses the same
                  // constructor as the multi-view overload.
                  return new ProgressCardBinding(component, new View[]{view});
               }
               throw new IllegalArgumentException("The tag for layout_wp_preview_item is invalid. Received: " + tag);
            case 6:
               if("layout/live_wallpaper_tab_activity_0".equals(tag)) {
                  return new LiveWallpaperBinding(view, component);
               }
               throw new IllegalArgumentException("The tag for live_wallpaper_tab_activity is invalid. Received: " + tag);
            case 7:
               if("layout/mine_tab_activity_0".equals(tag)) {
                  return new MineTabBinding(view, component);
               }
               throw new IllegalArgumentException("The tag for mine_tab_activity is invalid. Received: " + tag);
            case 8:
               if("layout/play_wallpaper_activity_0".equals(tag)) {
                  return new ThemeTabPagerFrameBinding(view, component);
               }
               throw new IllegalArgumentException("The tag for play_wallpaper_activity is invalid. Received: " + tag);
            case 9:
               if("layout/set_wallpaper_activity_0".equals(tag)) {
                  return new ProgressBarBinding(view, component);
               }
               throw new IllegalArgumentException("The tag for set_wallpaper_activity is invalid. Received: " + tag);
            case 10:
               if("layout/simple_store_layout_0".equals(tag)) {
                  return new RadioButtonsFragmentBinding(view, component);
               }
               throw new IllegalArgumentException("The tag for simple_store_layout is invalid. Received: " + tag);
            case 11:
               if("layout/theme_detail_layout_0".equals(tag)) {
                  return new DetailBinding(view, component);
               }
               throw new IllegalArgumentException("The tag for theme_detail_layout is invalid. Received: " + tag);
            case 12:
               if("layout/theme_feed_view_0".equals(tag)) {
                  return new ThemeFeedViewBinding(view, component);
               }
               throw new IllegalArgumentException("The tag for theme_feed_view is invalid. Received: " + tag);
            case 13:
               if("layout/theme_latest_view_item_0".equals(tag)) {
                  return new StoreItemBindingImpl(view, component);
               }
               throw new IllegalArgumentException("The tag for theme_latest_view_item is invalid. Received: " + tag);
            case 14:
               if("layout/theme_lib_search_layout_0".equals(tag)) {
                  return new ThemeDetailBindingImpl(view, component);
               }
               throw new IllegalArgumentException("The tag for theme_lib_search_layout is invalid. Received: " + tag);
            case 15:
               if("layout/theme_more_item_0".equals(tag)) {
                  return new TextBindingImpl(view, component);
               }
               throw new IllegalArgumentException("The tag for theme_more_item is invalid. Received: " + tag);
            case 16:
               if("layout/theme_pre_item_0".equals(tag)) {
                  return new CardImageBindingImpl(view, component);
               }
               throw new IllegalArgumentException("The tag for theme_pre_item is invalid. Received: " + tag);
            case 17:
               if("layout/theme_preview_config_layout_0".equals(tag)) {
                  return new SettingsPanelBinding(view, component);
               }
               throw new IllegalArgumentException("The tag for theme_preview_config_layout is invalid. Received: " + tag);
            case 18:
               if("layout/theme_preview_item_0".equals(tag)) {
                  return new SimpleRowBinding(view, component);
               }
               throw new IllegalArgumentException("The tag for theme_preview_item is invalid. Received: " + tag);
            case 19:
               if("layout/theme_preview_layout_0".equals(tag)) {
                  return new DetailPageBinding(view, component);
               }
               throw new IllegalArgumentException("The tag for theme_preview_layout is invalid. Received: " + tag);
            case 20:
               if("layout/theme_tab_activity_0".equals(tag)) {
                  return new ThemeTabImagesBinding(view, component);
               }
               throw new IllegalArgumentException("The tag for theme_tab_activity is invalid. Received: " + tag);
            case 21:
               if("layout/wallpaper_category_view_0".equals(tag)) {
                  return new RecyclerBinding(view, component);
               }
               throw new IllegalArgumentException("The tag for wallpaper_category_view is invalid. Received: " + tag);
            case 22:
               if("layout/wallpaper_each_category_activity_0".equals(tag)) {
                  return new ToolbarRecyclerBinding(view, component);
               }
               throw new IllegalArgumentException("The tag for wallpaper_each_category_activity is invalid. Received: " + tag);
            case 23:
               if("layout/wallpaper_feed_item_view_0".equals(tag)) {
                  return new CardImagesBinding(view, component);
               }
               throw new IllegalArgumentException("The tag for wallpaper_feed_item_view is invalid. Received: " + tag);
            case 24:
               if("layout/wallpaper_latest_view_list_0".equals(tag)) {
                  return new ListBinding(view, component);
               }
               throw new IllegalArgumentException("The tag for wallpaper_latest_view_list is invalid. Received: " + tag);
            case 25:
               if("layout/wallpaper_preview_bottom_bar_layout_0".equals(tag)) {
                  return new WallpaperPreviewBottomBarLayoutBinding(view, component);
               }
               throw new IllegalArgumentException("The tag for wallpaper_preview_bottom_bar_layout is invalid. Received: " + tag);
            }
         }
      }
      // Reached only when layoutId is not in layoutIdMap, since every local number from 1 to 25
      // has a case that returns or throws.
      return null;
   }

   @Override
   public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
      if(views != null && views.length != 0) {
         int localizedLayoutId = layoutIdMap.get(layoutId);
         if(localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if(tag == null) {
               throw new RuntimeException("view must have a tag");
            } else {
               switch(localizedLayoutId) {
               case 5:
                  if("layout/layout_wp_preview_item_0".equals(tag)) {
                     return new ProgressCardBinding(component, views);
                  }
                  throw new IllegalArgumentException("The tag for layout_wp_preview_item is invalid. Received: " + tag);
               default:
                  return null;
               }
            }
         } else {
            return null;
         }
      } else {
         return null;
      }
   }

   @Override
   public final List<DataBinderMapper> collectDependencies() {
      // Capacity 4 matches the four mappers added below; a new list is built on every call.
      ArrayList result = new ArrayList(4);
      result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      result.add(new com.da.config.DataBinderMapperImpl());
      result.add(new com.extra.iconshape.DataBinderMapperImpl());
      result.add(new com.liveeffectlib.DataBinderMapperImpl());
      return result;
   }

   @Override
   public final String convertBrIdToString(int localId) {
      // Unknown ids get null, because SparseArray.get returns null for a missing key.
      String id = (String)BrIds.brIdNames.get(localId);
      return id;
   }

   @Override
   public final int getLayoutId(String tag) {
      if(tag == null) {
         return 0;
      } else {
         Integer tmpVal = (Integer)LayoutIds.layoutIds.get(tag);
         return tmpVal == null?0:tmpVal.intValue();
      }
   }

   /**
    * Nested holder, so brIdNames is filled by the static initialiser only when this class is first
    * used, in convertBrIdToString.
    */
   private static final class BrIds {

      static final SparseArray brIdNames;


      static {
         // Four names for keys 0 to 3; any other id has no entry.
         SparseArray sparseArray = new SparseArray(4);
         brIdNames = sparseArray;
         sparseArray.put(0, "_all");
         sparseArray.put(1, "icon_shape");
         sparseArray.put(2, "live_wallpaper");
         sparseArray.put(3, "pic_motion");
      }
   }

   /**
    * Nested holder whose map is built on the first getLayoutId call that has a non-null tag.
    */
   private static final class LayoutIds {

      static final HashMap layoutIds;


      static {
         // Capacity 25 matches the 25 layouts in layoutIdMap.
         HashMap hashMap = new HashMap(25);
         layoutIds = hashMap;
         // Each key must be the same string its case in getDataBinder compares against, or
         // getLayoutId and getDataBinder disagree about that layout.
         hashMap.put("layout/detail_title_bar_layout_0", Integer.valueOf(R.layout.detail_title_bar_layout));
         hashMap.put("layout/icon_shape_item_0", Integer.valueOf(R.layout.icon_shape_item));
         hashMap.put("layout/layout_wallpaper_new_detail_activity_0", Integer.valueOf(R.layout.layout_wallpaper_new_detail_activity));
         hashMap.put("layout/layout_wp_detail_fragment_0", Integer.valueOf(R.layout.layout_wp_detail_fragment));
         hashMap.put("layout/layout_wp_preview_item_0", Integer.valueOf(R.layout.layout_wp_preview_item));
         hashMap.put("layout/live_wallpaper_tab_activity_0", Integer.valueOf(R.layout.live_wallpaper_tab_activity));
         hashMap.put("layout/mine_tab_activity_0", Integer.valueOf(R.layout.mine_tab_activity));
         hashMap.put("layout/play_wallpaper_activity_0", Integer.valueOf(R.layout.play_wallpaper_activity));
         hashMap.put("layout/set_wallpaper_activity_0", Integer.valueOf(R.layout.set_wallpaper_activity));
         hashMap.put("layout/simple_store_layout_0", Integer.valueOf(R.layout.simple_store_layout));
         hashMap.put("layout/theme_detail_layout_0", Integer.valueOf(R.layout.theme_detail_layout));
         hashMap.put("layout/theme_feed_view_0", Integer.valueOf(R.layout.theme_feed_view));
         hashMap.put("layout/theme_latest_view_item_0", Integer.valueOf(R.layout.theme_latest_view_item));
         hashMap.put("layout/theme_lib_search_layout_0", Integer.valueOf(R.layout.theme_lib_search_layout));
         hashMap.put("layout/theme_more_item_0", Integer.valueOf(R.layout.theme_more_item));
         hashMap.put("layout/theme_pre_item_0", Integer.valueOf(R.layout.theme_pre_item));
         hashMap.put("layout/theme_preview_config_layout_0", Integer.valueOf(R.layout.theme_preview_config_layout));
         hashMap.put("layout/theme_preview_item_0", Integer.valueOf(R.layout.theme_preview_item));
         hashMap.put("layout/theme_preview_layout_0", Integer.valueOf(R.layout.theme_preview_layout));
         hashMap.put("layout/theme_tab_activity_0", Integer.valueOf(R.layout.theme_tab_activity));
         hashMap.put("layout/wallpaper_category_view_0", Integer.valueOf(R.layout.wallpaper_category_view));
         hashMap.put("layout/wallpaper_each_category_activity_0", Integer.valueOf(R.layout.wallpaper_each_category_activity));
         hashMap.put("layout/wallpaper_feed_item_view_0", Integer.valueOf(R.layout.wallpaper_feed_item_view));
         hashMap.put("layout/wallpaper_latest_view_list_0", Integer.valueOf(R.layout.wallpaper_latest_view_list));
         hashMap.put("layout/wallpaper_preview_bottom_bar_layout_0", Integer.valueOf(R.layout.wallpaper_preview_bottom_bar_layout));
      }
   }
}
