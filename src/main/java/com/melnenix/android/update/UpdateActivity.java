/*
 * Screen that asks the user to update or restart, with its text and button behaviour chosen by an
 * int mode passed in the "ActivityLaunchMode" extra. launch starts the screen and finishes the
 * calling activity. onCreate reads the mode, and the button opens a store link for mode 11 or
 * otherwise calls restartApp, which schedules the app's launch intent through AlarmManager and
 * then ends the process.
 */
package com.melnenix.android.update;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melnenix.android.R;

import app.activity.BaseActivity;

public class UpdateActivity extends BaseActivity {
    /**
     * Stays -1 when the extra is missing or unreadable, which selects the default text and the
     * restart action.
     */
    int launchMode = -1;

    public static void launch(Context activity, int aMode) {
        try {
            Intent intent = new Intent(activity, UpdateActivity.class);
            intent.putExtra("ActivityLaunchMode", aMode);
            // setFlags replaces any other flags.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            ((BaseActivity) activity).finish();
        } catch (Exception unused) {
        }
    }

    public void restartApp() {
        try {
            PackageManager packageManager = getPackageManager();
            if (packageManager == null) {
                return;
            }
            Intent intentLaunchApp = packageManager.getLaunchIntentForPackage(getPackageName());
            if (intentLaunchApp == null) {
                return;
            }
            // FLAG_CANCEL_CURRENT replaces any pending intent with the same request code.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 223344, intentLaunchApp, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // The alarm fires 100 ms after System.exit ends this process, starting the app fresh
            // from its launch intent.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
            System.exit(0);
        } catch (Exception unused) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        try {
            Bundle bundle = getIntent().getExtras();
            // With no extras, bundle is null and getInt throws; the catch leaves launchMode at -1.
            this.launchMode = bundle.getInt("ActivityLaunchMode");
        } catch (Exception unused) {
        }
        TextView textView = (TextView) findViewById(R.id.textView);
        if (this.launchMode == 21) {
            textView.setText(getString(R.string.update_version_internet_text));
        }
        Button ub2 = (Button) findViewById(R.id.updateButton);
        if (ub2 != null) {
            ub2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UpdateActivity.this.launchMode == 11) {
                        Uri uri = Uri.parse(UpdateActivity.this.getString(R.string.app_google_store_link));
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        UpdateActivity.this.startActivity(intent);
                        return;
                    }
                    UpdateActivity.this.restartApp();
                }
            });
        }
    }
}
