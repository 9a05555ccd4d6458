/*
 * Forwards every checked-state change to HomeScreenSettingsFragment.onHomeScreenToggled and keeps
 * no state of its own.
 */
package com.melnenix.android.settings;

import android.widget.CompoundButton;

public final class HomeScreenToggleListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        HomeScreenSettingsFragment.onHomeScreenToggled(compoundButton, z);
    }
}
