/*
 * Gives derived activities shared window behaviour: on create it tints the status bar from the
 * theme colour and asks for portrait, on start it marks the window secure, and on destroy it
 * dismisses any loading dialog. Back finishes the activity; outside MainActivity it also raises
 * the static exitRequested flag, which the next focus loss in any instance resets.
 */
package app.activity;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.melnenix.android.loader.LoadingDialog;
import com.melnenix.android.main.MainActivity;

import account.AccountService;
import dialog.AlertDialogHelper;
import locator.ServiceLocator;
import app.util.AppUtils;
import app.util.AppUtils2;

public class BaseActivity extends BackHandlingActivity {

    public LoadingDialog loader;
    /**
     * Looked up once when the class initialises and shared by every instance.
     */
    public static final AccountService service = (AccountService) ServiceLocator.get(AccountService.class);
    public static boolean exitRequested = false;

    @Override
    public void handleBack() {
        if (!(this instanceof MainActivity)) {
            exitRequested = true;
            finish();
        } else {
            finish();
        }
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String themeColor = AppUtils.getThemeColor(this);
        // Only a non-empty colour reaches applyStatusBarColor; otherwise the status bar keeps its
        // current colour.
        if (themeColor.length() > 0) {
            applyStatusBarColor(themeColor, true);
        }
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception ex) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing is dismissed first, then the reference is dropped.
        hideLoader();
        loader = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            AccountService settings = service;

            // Keeps the window content out of screenshots and the recent-apps preview
            int flags = WindowManager.LayoutParams.FLAG_SECURE;
            getWindow().setFlags(flags, flags);
        } catch (Exception ex) {

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only a loss of focus resets the flag; gaining focus leaves it as it is.
        if (exitRequested && !hasFocus) {
            exitRequested = false;
        }
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Does nothing when no loader is assigned or it is not showing; it only ever dismisses, never
     * shows.
     */
    public final void hideLoader() {
        if (loader != null) {
            if (loader == null) {
                loader = AlertDialogHelper.createLoadingDialog(this);
            }
            if (loader.isShowing()) {
                if (loader == null) {
                    loader = AlertDialogHelper.createLoadingDialog(this);
                }
                loader.dismiss();
            }
        }
    }


    /**
     * Parses color, optionally darkens it, and writes it only when it differs from the current
     * status bar colour; the system-bar flag must be on and translucent status off for
     * setStatusBarColor to take effect.
     */
    public final void applyStatusBarColor(String color, boolean darkened) {
        if (getWindow() != null) {

            Window window = getWindow();
            int statusBarColor = Color.parseColor(color);
            if (darkened) {
                statusBarColor = AppUtils2.darkenColor(statusBarColor);
            }

            if (window.getStatusBarColor() != statusBarColor) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(statusBarColor);
            }
        }
    }
}
