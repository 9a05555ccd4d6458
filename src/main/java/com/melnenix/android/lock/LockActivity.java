/*
 * Shows a lock screen and, when the intent carries a positive ActivityLaunchMode extra, shows that
 * number as an error. inForeground is true only between onStart and onStop.
 */
package com.melnenix.android.lock;

import android.os.Bundle;
import android.widget.TextView;

import com.melnenix.android.R;

import app.activity.BaseActivity;
import injection.InjectionHelper;
import app.util.AppUtils;

public class LockActivity extends BaseActivity {
    public static boolean inForeground;

    @Override
    public final void onCreate(Bundle bundle) {
        InjectionHelper.inject(this);
        super.onCreate(bundle);
        setContentView(R.layout.activity_lock);
        AppUtils.applyWindowInsets(this);
        try {
            // With no extras, getExtras() returns null and the exception is swallowed. A value of
            // 0 or less leaves the text as laid out, while 3 shows "Error: 3".
            int i = getIntent().getExtras().getInt("ActivityLaunchMode");
            TextView textView = (TextView) findViewById(R.id.lock_error_text_view);
            if (textView != null && i > 0) {
                StringBuilder sb = new StringBuilder("Error: ");
                sb.append(i);
                textView.setText(sb.toString());
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        inForeground = true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        inForeground = false;
    }
}
