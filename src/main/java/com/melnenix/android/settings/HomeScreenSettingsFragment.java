/*
 * Shows a single switch for the home screen icons preference. It starts from the stored
 * HomeScreen_Icons_Status value, read through the base class's mPreferences, and writes each
 * change through HomeScreenShortcuts.preferences by way of HomeScreenToggleListener. open launches
 * the fragment in FragmentActivity with no arguments and no button.
 */
package com.melnenix.android.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.melnenix.android.R;
import com.melnenix.android.base.FragmentActivity;

import options.CropOptions;

import shortcuts.HomeScreenShortcuts;

public class HomeScreenSettingsFragment extends BaseSettingsFragment {
    public static void open(Context context) {
        CropOptions options = new CropOptions();
        options.titleResId = R.string.account_settings_home_screen;
        options.buttonVisible = false;
        options.buttonTextResId = 0;
        FragmentActivity.launch(context, null, HomeScreenSettingsFragment.class, options);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_screen, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The home_screen layout must contain a SwitchCompat with id switch_button, or setChecked
        // throws NullPointerException.
        SwitchCompat switchView = (SwitchCompat) view.findViewById(R.id.switch_button);
        // When the key has never been stored, the switch starts checked.
        switchView.setChecked(mPreferences.getBoolean("HomeScreen_Icons_Status", Boolean.TRUE));
        // The switch state is set before the listener is attached, so that initial setChecked does
        // not write the preference back.
        switchView.setOnCheckedChangeListener(new HomeScreenToggleListener());
    }

    public static void onHomeScreenToggled(CompoundButton compoundButton, boolean z) {
        saveHomeScreenStatus(compoundButton, z);
    }

    private static void saveHomeScreenStatus(CompoundButton compoundButton, boolean z) {
        // Only the new checked state is stored; the button argument is not used.
        HomeScreenShortcuts.preferences.putBoolean("HomeScreen_Icons_Status", z);
    }
}
