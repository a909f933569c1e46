/*
 * Listener for a folder's closing animation. It keeps the folder on a hardware layer while the
 * animation runs, then drops the layer, shows the folder icon again and removes the preview image
 * from the drag layer.
 */
package com.welrovan.os14.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class FolderCloseAnimatorAdapter extends AnimatorListenerAdapter {

    final Folder folder;

    FolderCloseAnimatorAdapter(Folder folder) {
        this.folder = folder;
    }

    @Override
    public final void onAnimationStart(Animator startedAnimator) {
        //在动画开始时,增加一个特殊的硬件加速
        folder.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public final void onAnimationEnd(Animator finishedAnimator) {
        //在动画结束时将所有的状态恢复
        folder.setLayerType(View.LAYER_TYPE_NONE, null);
        folder.mFolderIcon.setVisibility(View.VISIBLE);
        // The drag layer can be null; the preview removal is skipped then.
        if (folder.mLauncher.getDragLayer() != null) {
            folder.mLauncher.getDragLayer().removeView(folder.mPreviewImageView);
        }
    }
}
