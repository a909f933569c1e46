/*
 * Listener for the go button of a ParallelSpaceTipsDialog, keeping a reference to that dialog.
 */
package com.welrovan.os14.launcher;

final class ParallelSpaceTipsListener implements ParallelSpaceTipsDialog.OnGoButtonOnclickListener {
    final ParallelSpaceTipsDialog dialog;

    ParallelSpaceTipsListener(ParallelSpaceTipsDialog target){
        dialog = target;
    }

}
