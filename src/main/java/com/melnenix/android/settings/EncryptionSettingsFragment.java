/*
 * A static settings screen: open launches this fragment inside FragmentActivity with the
 * encryption title, no button and no arguments. onCreateView only inflates the encryption layout
 * without attaching it to the container.
 */
package com.melnenix.android.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnenix.android.R;
import com.melnenix.android.base.FragmentActivity;

import options.CropOptions;

public class EncryptionSettingsFragment extends BaseSettingsFragment {
    public static void open(Context context) {
        CropOptions options = new CropOptions();
        options.titleResId = R.string.account_settings_encryption;
        options.buttonVisible = false;
        options.buttonTextResId = 0;
        FragmentActivity.launch(context, null, EncryptionSettingsFragment.class, options);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.encryption_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Nothing is added beyond the base class's onViewCreated.
        super.onViewCreated(view, savedInstanceState);
    }
}
