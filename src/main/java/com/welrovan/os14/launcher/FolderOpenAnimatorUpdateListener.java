/*
 * Per-frame update for a folder opening animation. It sets the folder's scale, offset and alpha
 * and its preview image's transforms from one animated fraction, shaped by mInterpolator.
 */
package com.welrovan.os14.launcher;

import android.animation.ValueAnimator;

final class FolderOpenAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final Folder folder;

    FolderOpenAnimatorUpdateListener(Folder folder) {
        this.folder = folder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float progress = (float) animation.getAnimatedValue();
        //透明度在前20%的进度内从0变为1
        float alpha = Math.min(5.0F * progress, 1.0F);

        //文件夹的缩放和移动
        float interpolation = folder.mInterpolator.getInterpolation(progress);
        float remaining = 1.0F - interpolation;
        // Scale blends from the folder's start scale to 1, and translation from the start offset
        // to 0. With startScaleX 0.5 and interpolation 0.4, scaleX is 0.5*0.6+0.4 = 0.7.
        float scaleX = folder.startScaleX * remaining + interpolation;
        float scaleY = folder.startScaleY * remaining + interpolation;
        float translationX = folder.startTranslationX * remaining;
        float translationY = folder.startTranslationY * remaining;
        folder.setScaleX(scaleX);
        folder.setScaleY(scaleY);
        folder.setTranslationX(translationX);
        folder.setTranslationY(translationY);
        // Progress 0.1, for example, gives alpha 0.5.
        folder.setAlpha(alpha);
        if (folder.mPreviewImageView != null) {
            // At interpolation 0 every preview value is 1; the values then move linearly toward
            // the p-end values.
            float previewScaleX = folder.pEndScaleX * interpolation + remaining;
            float previewScaleY = folder.pEndScaleY * interpolation + remaining;
            float previewTranslationX = folder.pEndTranslationX * interpolation + remaining;
            float previewTranslationY = folder.pEndTranslationY * interpolation + remaining;
            folder.mPreviewImageView.setScaleX(previewScaleX);
            folder.mPreviewImageView.setScaleY(previewScaleY);
            folder.mPreviewImageView.setTranslationX(previewTranslationX);
            folder.mPreviewImageView.setTranslationY(previewTranslationY);
            // The preview fades over the first third of the interpolation: 0.2 gives 1-0.6 = 0.4,
            // and anything from about 0.33 gives 0.
            float previewAlpha = 1.0F - Math.min(interpolation * 3.0F, 1.0F);
            folder.mPreviewImageView.setAlpha(previewAlpha);
        }
    }
}
