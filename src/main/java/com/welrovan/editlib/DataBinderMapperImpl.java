package com.welrovan.editlib;

/** Data-binding mapper of the edit module, which owns no binding layout. */
public class DataBinderMapperImpl extends com.extra.iconshape.DataBinderMapperImpl {
}
