/*
 * Builds the Drive client and stores it on DriveHelper for the other callables. It prefers the
 * last signed-in account, falls back to a blocking silent sign-in, and then creates an OAuth2
 * credential for that account with the same appdata scope the sign-in client requests. The
 * client's root URL can be redirected through a system property.
 */
package drivebackup;

import android.accounts.Account;
import android.content.Context;

import app.backup.BackupScheduler;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;

import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.Callable;

public final class InitDriveCallable implements Callable<Drive> {
    public final DriveHelper driveHelper;

    public InitDriveCallable(DriveHelper driveHelper) {
        this.driveHelper = driveHelper;
    }

    @Override
    public final Drive call() {
        final Context appContext = driveHelper.context;
        // The sign-in client is rebuilt on every call and kept on the helper.
        driveHelper.signInClient = DriveHelper.createSignInClient(appContext);
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(appContext);
        if (account == null) {
            // Silent sign-in is tried only when no account is cached.
            Task<GoogleSignInAccount> silentSignInTask = driveHelper.signInClient.silentSignIn();
            try {
                // Tasks.await blocks until the task completes, so this call must run off the main
                // thread.
                account = Tasks.await(silentSignInTask);
            } catch (Exception e) {
                if (e instanceof ApiException) {
                    // An ApiException from sign-in is recorded under the SIGN_IN status key; any
                    // other failure leaves that status untouched.
                    BackupScheduler.prefs.putInt(BackupScheduler.BackupStatus.SIGN_IN.getKey(), "drive_error");
                }
                account = null;
            }
        }
        Collection<String> collection = Collections.singleton("https://www.googleapis.com/auth/drive.appdata");
        GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(appContext, collection);
        Account androidAccount = account.getAccount();
        credential.setSelectedAccount(androidAccount);
        // The client is assigned to driveHelper.drive and returned. The "drive.root.url" system
        // property overrides Drive.DEFAULT_ROOT_URL when it is set.
        return driveHelper.drive = new Drive.Builder(new NetHttpTransport(), new GsonFactory(), credential)
                .setRootUrl(System.getProperty("drive.root.url", Drive.DEFAULT_ROOT_URL)).build();
    }
}
