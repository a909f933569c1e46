package com.welrovan.os14.launcher;

/** The tabs over the edit mode's panel. */
public class EditModeTabHost {
}
