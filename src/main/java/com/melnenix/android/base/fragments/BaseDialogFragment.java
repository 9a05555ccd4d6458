/*
 * Base for dialogs shown as a full-width, content-height card with no title bar, a transparent
 * window background, rounded corners and custom enter animations. Every subclass gets the same
 * card_picture_dialog layout and fills it in onViewCreated, which onCreateView calls directly on
 * the inflated root.
 */
package com.melnenix.android.base.fragments;

import android.app.Dialog;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import app.util.AppUtils;

import com.melnenix.android.R;

import locator.ServiceLocator;

import account.AccountService;

public abstract class BaseDialogFragment extends DialogFragment {
    private AccountService mPreferences;

    public BaseDialogFragment() {
        mPreferences = (AccountService) ServiceLocator.get(AccountService.class);
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature has to be requested before any content is set, which is why it happens
        // here on the freshly built dialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {

            if (dialog.getWindow() != null && dialog.getWindow().getDecorView() != null) {
                // The decor background is cast to InsetDrawable. A different drawable type throws
                // into the catch below and leaves the background as it was. Alpha 0 hides the
                // background so only the card shape shows.
                InsetDrawable insetDrawable = (InsetDrawable) dialog.getWindow().getDecorView().getBackground();
                if (insetDrawable != null) {
                    insetDrawable.setAlpha(0);
                }
            }
        } catch (NoSuchMethodError e) {

        } catch (Exception e) {

        }
        return dialog;
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().overridePendingTransition(R.anim.push_up_in, R.anim.push_down_out);
        // The layout is fixed here, so subclasses cannot choose their own.
        final View rootView = inflater.inflate(R.layout.card_picture_dialog, container, false);
        // The subclass hook sees the root before the corner radius is applied.
        onViewCreated(rootView, savedInstanceState);
        if (rootView != null)
            try {
                if (rootView instanceof CardView) {

                    ((CardView) rootView).setRadius(AppUtils.dpToPx(15.0F));
                }
            } catch (Exception e) {
            }
        return rootView;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog window exists by this point, so its animation style can be assigned.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public abstract void onViewCreated(View view, Bundle savedInstanceState);

    @Override
    public final void onStart() {
        // The layout is set before super.onStart shows the dialog: full width, height fitted to
        // the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onStart();
    }
}
