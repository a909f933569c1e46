package com.da.config;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welrovan.os14.launcher.R;

import app.databinding.MediumTemplateBindingImpl;
import app.databinding.NativeAdBindingImpl;

/**
 * The data-binding mapper of the ad-config module: the native-ad card (native_ad_card, two merged
 * roots) and the ad template it includes (gnt_medium_template_view, one merged root).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An included layout is bound through its one root view.
        return getDataBinder(component, new View[]{view}, layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (layoutId == R.layout.gnt_medium_template_view) {
            return new NativeAdBindingImpl(component, views);
        }
        if (layoutId == R.layout.native_ad_card) {
            return new MediumTemplateBindingImpl(component, views);
        }
        // null tells the caller this mapper does not own the layout.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Tags are the layout name plus a _0 suffix for the root; any other tag maps to 0, meaning
        // no layout.
        if ("layout/gnt_medium_template_view_0".equals(tag)) {
            return R.layout.gnt_medium_template_view;
        }
        return "layout/native_ad_card_0".equals(tag) ? R.layout.native_ad_card : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Id 0 is the data-binding name for all properties; this module defines no others.
        return localId == 0 ? "_all" : null;
    }
}
