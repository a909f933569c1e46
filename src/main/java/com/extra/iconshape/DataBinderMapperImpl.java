package com.extra.iconshape;

/** Data-binding mapper of the icon-shape module, which owns no binding layout. */
public class DataBinderMapperImpl extends com.da.config.DataBinderMapperImpl {
}
