package com.melnenix.android.settings;

import android.content.Context;

import androidx.annotation.NonNull;

import com.melnenix.android.R;
import com.melnenix.android.base.fragments.BaseFragment;
import com.melnenix.android.common.views.toolbar.CardsToolbar;
import com.melnenix.android.loader.LoadingDialog;

/**
 * Base for the pages hosted by FragmentActivity and the card wizard: the preferences of
 * BaseFragment, the host's toolbar and a shared loading dialog.
 */
public class BaseSettingsFragment extends BaseFragment {
    /**
     * The host's custom_toolbar, or null when the host has none.
     */
    public CardsToolbar mToolbar;
    private LoadingDialog loader;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mToolbar = (CardsToolbar) requireActivity().findViewById(R.id.custom_toolbar);
    }

    public void showLoading() {
        if (loader == null) {
            loader = new LoadingDialog(requireActivity());
        }
        loader.show();
    }

    public void dismissLoading() {
        if (loader != null) {
            loader.dismiss();
        }
    }
}
