/*
 * Shares the state that the drivebackup callables use: the app context, a sign-in client and the
 * Drive client that InitDriveCallable fills in. The other callables read drive directly, so it
 * must be set before they run.
 */
package drivebackup;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.api.services.drive.Drive;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DriveHelper {
    public static final GoogleSignInOptions SIGN_IN_OPTIONS = GoogleSignInOptions.DEFAULT_SIGN_IN;
    /**
     * A single-thread executor, so tasks submitted to it run one at a time in submission order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Context context;
    public GoogleSignInClient signInClient;
    /**
     * Stays null until InitDriveCallable assigns the built client.
     */
    public Drive drive;

    public DriveHelper(Context context) {
        this.context = context;
        this.drive = null;
    }

    public static GoogleSignInClient createSignInClient(Context context) {
        Scope DRIVE_APPDATA = new Scope("https://www.googleapis.com/auth/drive.appdata");
        // Extends the default sign-in options with the appdata scope and the email request, so
        // access is limited to the app's hidden Drive folder.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(SIGN_IN_OPTIONS).requestScopes(DRIVE_APPDATA).requestEmail().build();
        return GoogleSignIn.getClient(context, options);
    }
}
