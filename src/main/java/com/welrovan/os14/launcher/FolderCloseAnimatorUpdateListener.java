/*
 * Per-frame update for a folder closing animation. It sets the folder's scale, offset and alpha
 * and its preview image's transforms from one animated fraction, shaped by mInterpolator2.
 */
package com.welrovan.os14.launcher;

import android.animation.ValueAnimator;

final class FolderCloseAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final Folder folder;

    FolderCloseAnimatorUpdateListener(Folder folder) {
        this.folder = folder;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        //时间百分比
        float progress = (float) animation.getAnimatedValue();
        // This fraction reaches 1 at half the progress: progress 0.25 gives 0.5, and any progress
        // from 0.5 up gives 1. Only the preview's alpha uses it.
        float alphaInterpolationProgress = 0.5f;
        final float alpha = Math.min(progress / alphaInterpolationProgress, 1.0f);

        float interpolation = folder.mInterpolator2.getInterpolation(progress);
        // Scale blends from the folder's start scale at interpolation 0 to 1 at interpolation 1,
        // and translation moves from the start offset to 0. With startScaleX 0.2 and interpolation
        // 0.5, scaleX is 0.2*0.5+0.5 = 0.6.
        float remaining = 1.0F - interpolation;
        float scaleX = folder.startScaleX * remaining + interpolation;
        float scaleY = folder.startScaleY * remaining + interpolation;
        float translationX = folder.startTranslationX * remaining;
        float translationY = folder.startTranslationY * remaining;
        folder.setScaleX(scaleX);
        folder.setScaleY(scaleY);
        folder.setTranslationX(translationX);
        folder.setTranslationY(translationY);
        // Folder alpha follows the raw progress, not the interpolated value.
        folder.setAlpha(progress);
        if (folder.mPreviewImageView != null) {
            // At interpolation 0 every preview value, including the translations, is 1; the values
            // then move linearly toward the p-end values.
            float previewScaleX = folder.pEndScaleX * interpolation + remaining;
            float previewScaleY = folder.pEndScaleY * interpolation + remaining;
            float previewTranslationX = folder.pEndTranslationX * interpolation + remaining;
            float previewTranslationY = interpolation * folder.pEndTranslationY + remaining;
            folder.mPreviewImageView.setScaleX(previewScaleX);
            folder.mPreviewImageView.setScaleY(previewScaleY);
            folder.mPreviewImageView.setTranslationX(previewTranslationX);
            folder.mPreviewImageView.setTranslationY(previewTranslationY);
            // The preview fades as the alpha fraction rises and is fully transparent once progress
            // reaches 0.5.
            folder.mPreviewImageView.setAlpha(1.0F - alpha);
        }
    }
}
