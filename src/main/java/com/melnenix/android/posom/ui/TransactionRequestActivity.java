/*
 * Full-screen host that shows a PosomUi dialog fragment over the lock screen and closes it when
 * the background is tapped. open starts the screen from either an Application or an Activity
 * context. onCreate sets up the lock-screen and wake behaviour and reuses a dialog fragment
 * restored under its tag; a new dialog is shown only after a short delay.
 */
package com.melnenix.android.posom.ui;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.melnenix.android.R;

import app.activity.BaseActivity;

import databinding.TransactionRequestBinding;
import logging.AppLogger;

public class TransactionRequestActivity extends BaseActivity {

   TransactionRequestBinding binding;

    PosomUi dialog;

    private void showDialog() {
        dialog.show(getSupportFragmentManager(), PosomUi.class.getSimpleName());
    }

    private void dismissDialog(View view) {

        dialog.dismiss();

    }

    public static void open(Context context) {
        AppLogger.log("TransactionRequestActivity.open");
        Intent intent = new Intent(context, TransactionRequestActivity.class);

        // An Application context has no task of its own, so NEW_TASK is required; from an
        // activity, CLEAR_TOP with SINGLE_TOP brings back an existing instance instead of stacking
        // another one.
        if (context instanceof Application) {

            intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            );
            AppLogger.log("TransactionRequestActivity.open, context is app");
        } else {

            intent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            );

            AppLogger.log("TransactionRequestActivity.open, context is activity");

        }

        context.startActivity(intent);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // API 27 added setShowWhenLocked, setTurnScreenOn and requestDismissKeyguard; older
        // releases get the same effect from the equivalent window flags.
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
            ((KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE)).requestDismissKeyguard(this, null);
        } else {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }

        binding=TransactionRequestBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        dialog = (PosomUi) getSupportFragmentManager().findFragmentByTag(PosomUi.class.getSimpleName());
        // After recreation, the fragment manager has already restored the dialog under its tag, so
        // a new one is created and shown only when none is found; fullScreen is set in both cases.
        boolean restored = dialog != null;
        if (!restored) {
            dialog = new PosomUi();
        }
        dialog.fullScreen=true;
        if (!restored) {
            new Handler().postDelayed(this::showDialog, 100);
        }

        findViewById(R.id.root_layout).setOnClickListener(this::dismissDialog);


    }


}
