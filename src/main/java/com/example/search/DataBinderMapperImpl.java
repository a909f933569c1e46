package com.example.search;

/** Data-binding mapper of the search module, which owns no binding layout. */
public class DataBinderMapperImpl extends com.extra.iconshape.DataBinderMapperImpl {
}
