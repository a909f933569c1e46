/*
 * Connects the data binding library to binding classes for 18 layouts. getDataBinder turns a
 * layout resource id into a local index from 1 to 18 through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks that the root view's tag equals the string expected for that layout and constructs the
 * matching binding, and an id not in the table gives null. getLayoutId runs the other way, from a
 * tag string back to a resource id through InnerLayoutIdLookup, and convertBrIdToString turns a
 * bindable variable id into its name. The two lookup tables and the switch cases must list the
 * same layouts and tags, and collectDependencies hands the library ten further mappers to consult
 * as well.
 */
package com.welrovan.os14.launcher;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrovan.os14.launcher.databinding.ActivityPrimeSubSectionAllBindingImpl;
import com.welrovan.os14.launcher.databinding.ActivityPrimeSubSectionBindingImpl;
import com.welrovan.os14.launcher.databinding.ActivityPrimeSubSectionRemoveadBindingImpl;
import com.welrovan.os14.launcher.databinding.ActivityPrimeSubSectionUnlockFeatureBindingImpl;
import com.welrovan.os14.launcher.databinding.ActivityPrimeSubSectionUnlockThemeBindingImpl;
import com.welrovan.os14.launcher.databinding.ActivitySettingChooseBindingImpl;
import com.welrovan.os14.launcher.databinding.ClockWidgetIos4x2BindingImpl;
import com.welrovan.os14.launcher.databinding.ClockWidgetIos4x4BindingImpl;
import com.welrovan.os14.launcher.databinding.ClockWidgetIosBindingImpl;
import com.welrovan.os14.launcher.databinding.FlipWidgetConfigItemBindingImpl;
import com.welrovan.os14.launcher.databinding.FlipWidgetConfigLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.FlipWidgetItemEditLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.PrimeGuideActivityBindingImpl;
import com.welrovan.os14.launcher.databinding.PrimeGuideDialogLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.SearchBindingImpl;
import com.welrovan.os14.launcher.databinding.ThemeIconShapeLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.ThemeSelectItemLayoutBindingImpl;
import com.welrovan.os14.launcher.databinding.ThemeSelectLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a resource id to a local index. SparseIntArray.get returns 0 for a missing key, so
   * indexes start at 1 and 0 means the layout is not handled here; the capacity of 18 matches the
   * entries below.
   */
  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(18);

  static {
    // Each index set here is the case number used in both getDataBinder switches, so renumbering a
    // layout means changing its case too; for example, clock_widget_ios gets 7, which the View[]
    // overload also checks.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.activity_prime_sub_section, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.activity_prime_sub_section_all, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.activity_prime_sub_section_removead, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.activity_prime_sub_section_unlock_feature, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.activity_prime_sub_section_unlock_theme, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.activity_setting_choose, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.clock_widget_ios, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.clock_widget_ios_4x2, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.clock_widget_ios_4x4, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.flip_widget_config_item, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.flip_widget_config_layout, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.flip_widget_item_edit_layout, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.prime_guide_activity, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.prime_guide_dialog_layout, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.search, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.theme_icon_shape_layout, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.theme_select_item_layout, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welrovan.os14.launcher.R.layout.theme_select_layout, 18);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.search maps to 15 and reaches case 15, while a resource id that is not in
    // the table maps to 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be in the table, so views of other
      // layouts return null even without a tag; a listed layout with a null tag throws
      // RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with a constant string, so a non-String tag or a tag for
      // another layout fails the equals and throws IllegalArgumentException with the received tag.
      // A match returns a new binding object on every call.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_prime_sub_section_0".equals(tag)) {
            return new ActivityPrimeSubSectionBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_prime_sub_section is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_prime_sub_section_all_0".equals(tag)) {
            return new ActivityPrimeSubSectionAllBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_prime_sub_section_all is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_prime_sub_section_removead_0".equals(tag)) {
            return new ActivityPrimeSubSectionRemoveadBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_prime_sub_section_removead is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_prime_sub_section_unlock_feature_0".equals(tag)) {
            return new ActivityPrimeSubSectionUnlockFeatureBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_prime_sub_section_unlock_feature is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_prime_sub_section_unlock_theme_0".equals(tag)) {
            return new ActivityPrimeSubSectionUnlockThemeBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_prime_sub_section_unlock_theme is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_setting_choose_0".equals(tag)) {
            return new ActivitySettingChooseBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_setting_choose is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/clock_widget_ios_0".equals(tag)) {
            // This binding's constructor takes an array of root views, so the single view is
            // wrapped in a one-element array; the View[] overload below passes along the array it
            // receives.
            return new ClockWidgetIosBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for clock_widget_ios is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/clock_widget_ios_4x2_0".equals(tag)) {
            return new ClockWidgetIos4x2BindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for clock_widget_ios_4x2 is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/clock_widget_ios_4x4_0".equals(tag)) {
            return new ClockWidgetIos4x4BindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for clock_widget_ios_4x4 is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/flip_widget_config_item_0".equals(tag)) {
            return new FlipWidgetConfigItemBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for flip_widget_config_item is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/flip_widget_config_layout_0".equals(tag)) {
            return new FlipWidgetConfigLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for flip_widget_config_layout is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/flip_widget_item_edit_layout_0".equals(tag)) {
            return new FlipWidgetItemEditLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for flip_widget_item_edit_layout is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/prime_guide_activity_0".equals(tag)) {
            return new PrimeGuideActivityBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for prime_guide_activity is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/prime_guide_dialog_layout_0".equals(tag)) {
            return new PrimeGuideDialogLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for prime_guide_dialog_layout is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/search_0".equals(tag)) {
            return new SearchBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for search is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/theme_icon_shape_layout_0".equals(tag)) {
            return new ThemeIconShapeLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for theme_icon_shape_layout is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/theme_select_item_layout_0".equals(tag)) {
            return new ThemeSelectItemLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for theme_select_item_layout is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/theme_select_layout_0".equals(tag)) {
            return new ThemeSelectLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for theme_select_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from the table, because every index from 1 to 18 has a
    // case that either returns or throws.
    return null;
  }

  /**
   * Overload for bindings built from several root views, with the same lookup-then-tag-check steps
   * as the single-view version.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views are passed to the binding as
      // they are.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only clock_widget_ios has a case here, so any other listed layout leaves the switch and
      // gets null from this overload.
      switch(localizedLayoutId) {
        case  7: {
          if ("layout/clock_widget_ios_0".equals(tag)) {
            return new ClockWidgetIosBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for clock_widget_ios is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 10 equals the number of mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    // Each call builds fresh mapper instances, and the list keeps them in this fixed order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.da.config.DataBinderMapperImpl());
    result.add(new com.example.search.DataBinderMapperImpl());
    result.add(new com.extra.iconshape.DataBinderMapperImpl());
    result.add(new com.welrovan.editlib.DataBinderMapperImpl());
    result.add(new com.welrovan.select.DataBinderMapperImpl());
    result.add(new com.welrovan.theme.DataBinderMapperImpl());
    result.add(new com.welrovan.toolboxlib.DataBinderMapperImpl());
    result.add(new com.midelor.wallpaperwall.DataBinderMapperImpl());
    result.add(new com.liveeffectlib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps a bindable variable id back to its name using the four-entry table in InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in the table; for example, 2 gives
    // "live_wallpaper" while 4 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 stands for no layout. A null tag returns it without touching the map, and an unknown tag
    // returns it through the null check below, which also avoids unboxing a null Integer.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Nested holder class whose static block fills sKeys only when the class is first used, which is
   * the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(4);

    static {
      // Id 0 is "_all", and each other id names one bindable variable by number.
      sKeys.put(0, "_all");
      sKeys.put(1, "icon_shape");
      sKeys.put(2, "live_wallpaper");
      sKeys.put(3, "pic_motion");
    }
  }

  /**
   * Maps a tag string to a layout resource id, the inverse of the tag checks in getDataBinder.
   * Like InnerBrLookup, it is filled on first use, here by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      // Each key is the exact string getDataBinder compares against, so a tag changed in one place
      // must be changed in the other.
      sKeys.put("layout/activity_prime_sub_section_0", com.welrovan.os14.launcher.R.layout.activity_prime_sub_section);
      sKeys.put("layout/activity_prime_sub_section_all_0", com.welrovan.os14.launcher.R.layout.activity_prime_sub_section_all);
      sKeys.put("layout/activity_prime_sub_section_removead_0", com.welrovan.os14.launcher.R.layout.activity_prime_sub_section_removead);
      sKeys.put("layout/activity_prime_sub_section_unlock_feature_0", com.welrovan.os14.launcher.R.layout.activity_prime_sub_section_unlock_feature);
      sKeys.put("layout/activity_prime_sub_section_unlock_theme_0", com.welrovan.os14.launcher.R.layout.activity_prime_sub_section_unlock_theme);
      sKeys.put("layout/activity_setting_choose_0", com.welrovan.os14.launcher.R.layout.activity_setting_choose);
      // clock_widget_ios is the only layout whose binding can also be built through the View[]
      // overload.
      sKeys.put("layout/clock_widget_ios_0", com.welrovan.os14.launcher.R.layout.clock_widget_ios);
      sKeys.put("layout/clock_widget_ios_4x2_0", com.welrovan.os14.launcher.R.layout.clock_widget_ios_4x2);
      sKeys.put("layout/clock_widget_ios_4x4_0", com.welrovan.os14.launcher.R.layout.clock_widget_ios_4x4);
      sKeys.put("layout/flip_widget_config_item_0", com.welrovan.os14.launcher.R.layout.flip_widget_config_item);
      sKeys.put("layout/flip_widget_config_layout_0", com.welrovan.os14.launcher.R.layout.flip_widget_config_layout);
      sKeys.put("layout/flip_widget_item_edit_layout_0", com.welrovan.os14.launcher.R.layout.flip_widget_item_edit_layout);
      sKeys.put("layout/prime_guide_activity_0", com.welrovan.os14.launcher.R.layout.prime_guide_activity);
      sKeys.put("layout/prime_guide_dialog_layout_0", com.welrovan.os14.launcher.R.layout.prime_guide_dialog_layout);
      sKeys.put("layout/search_0", com.welrovan.os14.launcher.R.layout.search);
      sKeys.put("layout/theme_icon_shape_layout_0", com.welrovan.os14.launcher.R.layout.theme_icon_shape_layout);
      sKeys.put("layout/theme_select_item_layout_0", com.welrovan.os14.launcher.R.layout.theme_select_item_layout);
      sKeys.put("layout/theme_select_layout_0", com.welrovan.os14.launcher.R.layout.theme_select_layout);
    }
  }
}
