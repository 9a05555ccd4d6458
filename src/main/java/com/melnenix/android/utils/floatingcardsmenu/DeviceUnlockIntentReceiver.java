/*
 * Receives broadcasts and, only for the user-present (unlock) action, hands the context to
 * CardMenuState.onUnlock. Other actions are only logged.
 */
package com.melnenix.android.utils.floatingcardsmenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melnenix.android.utils.Logger;

public class DeviceUnlockIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Logger.log("DeviceUnlockIntentReceiver.onReceive");

        if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {

            CardMenuState.onUnlock(context);

        }
    }

}
