package com.welrovan.os14.launcher;

/** The edit mode's panel of widgets and apps. */
public class EditModePagedView {
}
