package com.welrovan.select;

/** Data-binding mapper of the app-picker module, which owns no binding layout. */
public class DataBinderMapperImpl extends com.extra.iconshape.DataBinderMapperImpl {
}
