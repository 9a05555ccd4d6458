/*
 * A loading icon that fades in and starts rotating on its first draw, and can fade out before a
 * completion runs. startSpinner and the pre-draw listener it registers share the shown flag: the
 * listener sets it, and once it is set, later startSpinner calls return early. fadeOut reads the
 * current alpha to decide whether to run its completion at once or after a fade.
 */
package com.melnenix.android.loader;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.RotateAnimation;

import androidx.appcompat.widget.AppCompatImageView;

import com.melnenix.android.R;

import app.dispatch.LoadingRunnable;
import account.AccountService;
import android.view.View;
import android.view.animation.Animation;
import app.util.AppUtils;

public class LoadingImageView extends AppCompatImageView {
    public static final int DEFAULT_STATE = 0;
    /**
     * Set true by the first pre-draw after startSpinner; once true, startSpinner does nothing.
     */
    public boolean shown = false;

    public interface FadeOutListener {
        void onFadeOutEnd();
    }

    public LoadingImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        try {
            AccountService settings = AppUtils.settings;
            forceHasOverlappingRendering(false);
            setImageResource(R.drawable.loading_icon_1);
            // The spin is requested as soon as the view is built, for example when LoadingDialog
            // inflates it; failures in these steps are swallowed.
            startSpinner();
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
    }

    @Override
    public final boolean hasOverlappingRendering() {
        return false;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Stops the endless rotation when the view leaves its window.
            clearAnimation();
        } catch (Exception unused) {
        }
    }

    public final void startSpinner() {
        try {
            if (this.shown) {
                return;
            }
            // The view starts invisible so the pre-draw fade can raise it from 0 to 1.
            setAlpha(0.0f);
            AccountService settings = AppUtils.settings;
            // The drawing cache is turned on only below API 28.
            if (Build.VERSION.SDK_INT < 28) {
                setDrawingCacheEnabled(true);
            }
        } catch (Exception unused) {
        }
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public final boolean onPreDraw() {
                LoadingImageView loadingImageView = LoadingImageView.this;
                // The listener is removed at once, so the fade and rotation are set up on a single
                // pass.
                loadingImageView.getViewTreeObserver().removeOnPreDrawListener(this);
                loadingImageView.shown = true;
                loadingImageView.animate().alpha(1.0f).setDuration(250).start();
                // A hardware layer is used while the alpha and rotation animate.
                loadingImageView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                // Rotates from 0 to 358 degrees about the view's own centre (0.5 is half the width
                // and height), and loops forever.
                RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 358.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                rotateAnimation.setRepeatCount(Animation.INFINITE);
                rotateAnimation.setDuration(1100);
                rotateAnimation.setFillAfter(false);
                loadingImageView.startAnimation(rotateAnimation);
                // Returning false cancels this draw pass, so the next frame is drawn with both
                // animations already in place.
                return false;
            }
        });
    }

    public final void fadeOut(FadeOutListener fadeOutListener) {
        try {
            LoadingRunnable loadingRunnable = new LoadingRunnable(1, this, fadeOutListener);
            // Already transparent, so there is nothing to fade and the completion runs
            // synchronously.
            if (getAlpha() == 0.0f) {
                loadingRunnable.run();
            } else {
                // No start() call is needed because a ViewPropertyAnimator starts by itself on the
                // next frame; the runnable runs after the 300 ms fade.
                animate().alpha(0.0f).setDuration(300).withEndAction(loadingRunnable);
            }
        } catch (Exception unused) {
        }
    }
}
