package com.welrovan.os14.launcher;

/** Tips about running apps in a parallel space. */
public class ParallelSpaceTipsDialog {
    /** Told when the tips' "go" button is tapped. */
    public interface OnGoButtonOnclickListener {
    }
}
