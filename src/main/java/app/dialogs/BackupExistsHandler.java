/*
 * Handles a Boolean answer to whether a backup already exists. When true it dismisses any alert
 * the fragment shows and opens a two-button dialog whose positive button restores through
 * SecondaryClickListener and whose cancel path backs up through CancelDialogListener. When false
 * it enqueues a one-time BackupWorker job with WorkManager straight away. It returns Unit in both
 * cases, as Function1 requires.
 */
package app.dialogs;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import account.AccountService;
import android.view.Gravity;
import app.backup.BackupScheduler;

import com.melnenix.android.R;
import com.melnenix.android.alert.Alert;
import com.melnenix.android.backup.workers.BackupWorker;
import com.melnenix.android.utils.MelneNix;

import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BackupExistsHandler implements Function1 {
    public final BackupFragment fragment;

    public BackupExistsHandler(BackupFragment fragment) {
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Unboxing means a null argument throws NullPointerException instead of taking either
        // branch.
        if ((Boolean) obj) {
            // a backup already exists: ask whether to restore it or overwrite it
            BackupFragment fragment = this.fragment;
            Alert alert = fragment.getAlert();
            if (alert != null) {
                alert.dismiss();
            }
            // The negative button is labelled as overwrite, and cancelling also leads to a backup.
            new Alert.AlertBuilder(fragment.getActivity()).setAlertStyle(Alert.AlertStyle.AlertStyleMessageTwoButtons)
                    .setMessage(fragment.getString(R.string.backup_exists_message))
                    .setMessageTextViewGravity(Gravity.CENTER).setCancelable(true)
                    .setPositveButtonText(fragment.getString(R.string.backup_exists_restore))
                    .setNegativeButtonText(fragment.getString(R.string.backup_exists_overwrite))
                    .setOnPositiveOnClickListener(new SecondaryClickListener(fragment))
                    .setOnCancelListener(new CancelDialogListener(fragment)).build().show();
        } else {
            AccountService service = BackupScheduler.prefs;
            // The request carries no constraints or input data.
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(BackupWorker.class).build();
            WorkManager workManager = WorkManager.getInstance(MelneNix.appContext);
            workManager.enqueue(Collections.singletonList(request));
        }
        return Unit.INSTANCE;
    }
}
