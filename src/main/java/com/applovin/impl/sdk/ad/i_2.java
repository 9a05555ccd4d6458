package com.applovin.impl.sdk.ad;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.dialogs.BackupFragment;

/**
 * Result of the Google Drive access screen opened after a backup or restore was refused access.
 * Once access is granted, the refused operation runs again.
 */
public final class i_2 implements ActivityResultCallback<ActivityResult> {
    public final BackupFragment fragment;

    public i_2(BackupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        if (fragment.getMode() == BackupFragment.BackupOperation.BACKUP) {
            fragment.startBackup();
        } else if (fragment.getMode() == BackupFragment.BackupOperation.RESTORE) {
            fragment.startRestore();
        }
    }
}
