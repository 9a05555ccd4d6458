/*
 * Shows an update screen whose text and button action depend on a launch mode passed in the
 * intent. start opens the screen and then finishes the caller. If the caller is not a
 * BaseActivity, the cast throws after the new screen has started and the exception is dropped. In
 * mode 11 the button opens a link from resources. In any other mode it schedules a relaunch of the
 * app's launch intent and ends the process.
 */
package com.melnenix.android.activities.common;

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
import com.melnenix.android.activities.base.BaseActivity;

public class UpdateActivity extends BaseActivity{
    /**
     * Stays -1 if reading the extras throws, so the button takes the restart path.
     */
    int launchMode = -1;
    public static void start(Context context, int launchMode){
        try {
            Intent intent = new Intent(context, UpdateActivity.class);
            intent.putExtra("ActivityLaunchMode", launchMode);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            ((BaseActivity) context).finish();
        } catch (Exception e){}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        try {
            Bundle extras = getIntent().getExtras();
            this.launchMode = extras.getInt("ActivityLaunchMode");
        } catch (Exception e){}

        TextView textView = (TextView) findViewById(R.id.textView);
        // Mode 21 replaces the layout's text, and every other mode keeps it.
        if(launchMode == 21){
            textView.setText(getString(R.string.update_version_internet_text));
        }

        Button updateButton = (Button) findViewById(R.id.updateButton);
        // Without the button, the screen only shows its text.
        if(updateButton != null){
            updateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 11: open the store page, otherwise restart the app
                    if(launchMode == 11) {
                        Uri uri = Uri.parse(getString(R.string.app_google_store_link));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } else {
                        restartApp();
                    }
                }
            });
        }
    }

    /**
     * If the package manager or the launch intent is missing, nothing happens and the app keeps
     * running.
     */
    public void restartApp() {

        try {
            PackageManager pm = this.getPackageManager();
            if(pm != null){
                Intent intent = pm.getLaunchIntentForPackage(this.getPackageName());
                if(intent != null){
                    int requestCode = 223344;
                    // FLAG_CANCEL_CURRENT cancels any matching pending intent with the same
                    // request code before creating this one.
                    PendingIntent mPendingIntent = PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);

                    // schedule a relaunch shortly after the process exits
                    AlarmManager mgr = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
                    // The RTC alarm fires about 100 ms after now, by wall-clock time, and does not
                    // wake a sleeping device. System.exit(0) then ends the process, so the app
                    // starts fresh when the alarm fires.
                    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
                    System.exit(0);
                }
            }
        } catch (Exception e){}
    }
}
