package com.melnenix.android.posom.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.melnenix.android.R;

/**
 * Dialog that presents a point-of-sale transaction request. With fullScreen set it fills the
 * window of its host.
 */
public class PosomUi extends DialogFragment {

    public boolean fullScreen;

    /**
     * Opens the transaction request screen, which shows this dialog.
     */
    public static void openActivity(Activity activity) {
        TransactionRequestActivity.open(activity);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.posom_transaction_request_title)
                .setMessage(R.string.posom_transaction_request_message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (fullScreen) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
