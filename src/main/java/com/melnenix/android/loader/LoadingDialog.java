/*
 * Shows a frameless dialog whose only content is a spinning LoadingImageView, inflated from
 * loading_progress and held in binding. show() starts the spin once the dialog is up. dismiss()
 * does not close the dialog at once: it has the image fade out and hands over a callback.
 * dismissIfSafe closes the window directly through superDismiss, which skips the fade.
 */
package com.melnenix.android.loader;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melnenix.android.R;

import app.ui.binding.LoadingImageBinding;
import app.dispatch.LoadingCallback;
import listener.DismissKeyListener;
import views.ViewLookup;

public final class LoadingDialog extends Dialog {
    public final LoadingImageBinding binding;

    public LoadingDialog(Context context) {
        super(context);
        // A transparent background, so only the spinner shows and no dialog frame appears.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The layout is inflated with no parent, and its root is cast to ConstraintLayout for the
        // binding.
        View inflate = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.loading_progress, null, false);
        LoadingImageView loadingImageView = (LoadingImageView) ViewLookup.findChildViewById(R.id.loading_image_view, inflate);
        if (loadingImageView != null) {
            this.binding = new LoadingImageBinding((ConstraintLayout) inflate, loadingImageView);
            setContentView(inflate);
            return;
        }
        // Reached only when the spinner view is absent; the message names the missing id by its
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.loading_image_view)));
    }

    @Override
    public final void show() {
        super.show();
        this.binding.loadingImage.startSpinner();
    }

    @Override
    public final void dismiss() {
        // Closing waits for the fade: fadeOut runs the LoadingCallback once the image reaches zero
        // alpha, either at once or after the animation.
        this.binding.loadingImage.fadeOut(new LoadingCallback(this));
    }

    @Override
    public final void setCancelable(boolean z) {
        super.setCancelable(z);
        if (z) {
            // A cancelable dialog routes key presses through dismiss(), so closing by key also
            // fades out; passing false removes the listener.
            setOnKeyListener(new DismissKeyListener(this::dismiss));
        } else {
            setOnKeyListener(null);
        }
    }

    /**
     * Does nothing when the context is an AppCompatActivity that is finishing or when the dialog
     * is not showing; any exception is swallowed.
     */
    public static void dismissIfSafe(LoadingDialog loadingDialog) {
        try {
            Context context = loadingDialog.getContext();
            if (!(context instanceof AppCompatActivity) || !((AppCompatActivity) context).isFinishing()) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.superDismiss();
                }
            }
        } catch (Exception unused) {
        }
    }

    // Dismisses the dialog directly, skipping the fade-out of the overridden dismiss().
    private void superDismiss() {
        super.dismiss();
    }
}
