package drivebackup;

import android.accounts.Account;
import android.content.Context;

import auth.AccountCredential;

import app.backup.BackupScheduler;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.services.drive.Drive;

import http.DefaultHttpTransport;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.Callable;

import json.DefaultJsonFactory;

import util.Checks;
import util.SeparatorJoiner;

/**
 * Sets up the Drive client. It tries the last signed-in account first, then a blocking silent
 * sign-in.
 */
public final class InitDriveCallable implements Callable {
    public final DriveHelper driveHelper;

    public InitDriveCallable(DriveHelper driveHelper) {
        this.driveHelper = driveHelper;
    }

    @Override
    public final Object call() {
        DriveHelper driveHelper = this.driveHelper;
        final Context appContext = driveHelper.context;
        driveHelper.signInClient = DriveHelper.createSignInClient(appContext);
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(appContext);
        if (account == null) {
            // Tasks.await blocks, so this must not run on the main thread.
            Task<GoogleSignInAccount> silentSignInTask = driveHelper.signInClient.silentSignIn();
            try {
                account = (GoogleSignInAccount) Tasks.await(silentSignInTask);
            } catch (Exception e) {
                // Only an ApiException records "drive_error" as the sign-in status. Other failures
                // leave the status unchanged.
                if (e instanceof ApiException) {
                    BackupScheduler.Prefs.putString(BackupScheduler.BackupStatus.SIGN_IN.getKey(), "drive_error");
                }
                account = null;
            }
        }
        Collection collection = Collections.singleton("https://www.googleapis.com/auth/drive.appdata");
        Checks.checkArgument(collection != null && collection.iterator().hasNext());
        SeparatorJoiner joiner = new SeparatorJoiner(String.valueOf(' '));
        Iterator iterator = collection.iterator();
        StringBuilder builder = new StringBuilder();
        joiner.appendTo(builder, iterator);
        String scope = "oauth2: " + builder.toString();
        AccountCredential credential = new AccountCredential(appContext, scope);
        Account androidAccount = account.getAccount();
        credential.accountName = androidAccount != null ? androidAccount.name : null;
        // The client is stored on the helper so the other callables can use it, and is also
        // returned.
        return driveHelper.drive = new Drive.Builder(new DefaultHttpTransport(), new DefaultJsonFactory(), credential).build();
    }
}
