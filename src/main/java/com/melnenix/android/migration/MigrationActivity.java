/*
 * Screen that runs a migration when its button is pressed: it shows a non-cancelable progress
 * dialog, asks MigrateViewModel to migrate, and reacts to the view model's LiveData. Progress
 * updates feed the dialog while it exists, and the migration result closes the dialog and opens
 * the main screen. The click handler and both observers share the progressDialog field.
 */
package com.melnenix.android.migration;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melnenix.android.R;
import com.melnenix.android.main.MainActivity;

import viewmodel.MigrateViewModel;

import viewmodelutils.ViewModelObtainer;

import base.BaseActivity;

import databinding.MigrationBinding;
import alertdialog.AlertDialogs;

public final class MigrationActivity
        extends BaseActivity {

    private AlertDialogs progressDialog;

    public MigrateViewModel viewModel;
    public MigrationBinding binding;

    /**
     * Starts the MigrationActivity in a new task.
     */
    public static final Launcher launcher = new Launcher();
    /**
     * Only reachable through the static launcher instance; launch sets FLAG_ACTIVITY_NEW_TASK so
     * the screen can be started from a non-activity Context.
     */
    public static final class Launcher {

        private Launcher() {
            // singleton
        }

        public void launch(Context context) {
            Intent intent = new Intent(context, MigrationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding and view model are set before setContentView and before the observers, since the
        // observers and the click listener read both through the getters.
        setBinding(MigrationBinding.inflate(getLayoutInflater()));
        setViewModel((MigrateViewModel) ViewModelObtainer.obtain(this, MigrateViewModel.class));
        setContentView(getBinding().getRoot());

        //
        //  set observers
        //
        getViewModel().getMigrationResult()
                .observe(this, migrationSuccess -> {
                    // stop progress
                    if (this.progressDialog != null) {
                        // Null when no migration was started from this activity instance, for
                        // example after it was recreated.
                        this.progressDialog.dismiss();
                    }

                    if (migrationSuccess) {
                        MainActivity.startMain(this);
                    } else {
                        MainActivity.startMain(this);
                    }
                });
        getViewModel().getProgress()
                .observe(this, progress ->
                        this.runOnUiThread(() -> {
                            if (this.progressDialog != null) {
                                this.progressDialog.setProgress(progress);
                            }
                        })
                );

        //
        //  set listeners
        //
        this.getBinding().migrateButton.setOnClickListener(view -> {
            // The dialog is created before migrate() so that early progress and result events find
            // it.
            showProgressDialog();

            getViewModel().migrate();
        });
    }

    private void showProgressDialog() {
        // Dismissing the previous dialog keeps repeated clicks from stacking several dialogs.
        if (this.progressDialog != null)
            this.progressDialog.dismiss();

        this.progressDialog = new AlertDialogs.AlertDialogBuilder(this)
                .setStyle(AlertDialogs.AlertStyle.AlertStyleProgress)
                .setMessage(getString(R.string.migration_alert_progress))
                .setCancelable(false)
                .build();

        if (this.progressDialog != null)
            this.progressDialog.show();
    }














    //
    //  getters and setters
    //

   
   
   
   
   public MigrationBinding getBinding() {
      return this.binding;
   }

   public MigrateViewModel getViewModel() {
      return this.viewModel;
   }

   public void setBinding(MigrationBinding migrationBinding) {
      this.binding = migrationBinding;
   }

   public void setViewModel(MigrateViewModel migrateViewModel) {
      this.viewModel = migrateViewModel;
   }
}
