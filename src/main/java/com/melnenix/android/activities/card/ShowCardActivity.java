/*
 * Shows a card full screen in a WebView, in one of two modes chosen by whether a URL came in the
 * "DataItem" extra. With a URL, the page loads behind a progress bar and the WebView stays hidden
 * until loading finishes. Without one, the card is loaded from the SHOW_CARD endpoint with session
 * and card headers, the window is set to full brightness, and a swipe in any direction closes the
 * screen with a matching exit animation. On a quick launch, onResume asks for a fingerprint or PIN
 * when a PIN lock is on and the app is still locked.
 */
package com.melnenix.android.activities.card;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.melnenix.android.R;
import com.melnenix.android.activities.base.BaseActivity;
import com.melnenix.android.activities.common.FingerprintActivity;
import com.melnenix.android.activities.common.PinActivity;
import com.melnenix.android.data.ApiRequest;
import com.melnenix.android.managers.AppState;
import com.melnenix.android.managers.AppStateManager;
import com.melnenix.android.managers.FingerprintManager;
import com.melnenix.android.managers.security.SecureStorage;
import com.melnenix.android.utils.AppConstants;
import com.melnenix.android.utils.DeviceUtils;
import com.melnenix.android.utils.Logger;
import com.melnenix.android.utils.gestures.SwipeDismissListener;
import com.crashlytics.android.a.m;

import java.util.HashMap;
import java.util.Map;

public class ShowCardActivity extends BaseActivity {

    WebView webView;
    String cardUrl;
    String cardUid;
    /**
     * Exit animation applied in onPause. It defaults to push_down_out, and the swipe handlers
     * replace it.
     */
    int returnAnim;
    /**
     * Set by raiseBrightness before it forces full brightness, and written back by
     * restoreBrightness.
     */
    float originalBrightness = 0.0f;
    boolean quickLaunch = false;
    private ProgressBar progressBar;

    @Override
    public void onResume() {
        super.onResume();

        // Checks run only on quick launches. With no PIN set, or with the app already unlocked,
        // nothing is shown.
        if (quickLaunch) {
            boolean hasPinCode =
                    SecureStorage.PreferenceStore.getBoolean("PIN_CODE_STATUS", false).booleanValue();
            if (!hasPinCode || AppState.getInstance().unlocked) {
                return;
            }

            boolean hasFingerprintLock =
                    SecureStorage.PreferenceStore.getBoolean("FINGERPRINT_STATUS", false).booleanValue();
            // Requires a logged-in account. The unlocked part is always true here because of the
            // early return above.
            boolean hasAuth = AppStateManager.Account.isLoggedIn() && !AppState.getInstance().unlocked;
            boolean hasFingerprint = hasFingerprintLock && hasAuth && FingerprintManager.isAvailable(this);

            // Fingerprint wins when it is enabled, the account is logged in and the device
            // supports it. The PIN screen, with request code 31, is started only otherwise.
            if (hasFingerprint) {
                FingerprintActivity.start(this);
                return;
            }

            if (hasPinCode && hasAuth) {
                PinActivity.start(this, 31);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.push_up_in, R.anim.push_down_out);
        setContentView(R.layout.show_card_activity);

        // Missing extras keep the defaults: quickLaunch false and both strings null, and a null
        // URL selects the API mode below.
        try {
            quickLaunch = getIntent().getBooleanExtra("QUICK_CARDS_EXTERNAL_LAUNCH", false);
            cardUrl = getIntent().getStringExtra("DataItem");
            cardUid = getIntent().getStringExtra("CardUID");
        } catch (Exception e) {

        }

        returnAnim = R.anim.push_down_out;

        try {
            webView = (WebView) findViewById(R.id.webView);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            // The hardware layer, DOM storage, JavaScript and the chrome client are turned on only
            // above API 18.
            if (DeviceUtils.getSdkVersion() > 18) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebChromeClient(new WebChromeClient());
            }

            // In URL mode the scroll bars are turned back on. The view is hidden right after
            // loadUrl and shown again by onPageFinished, which also hides the progress bar.
            if (cardUrl != null) {
                progressBar = (ProgressBar) findViewById(R.id.progress_bar);
                progressBar.setVisibility(View.VISIBLE);
                webView.setHorizontalScrollBarEnabled(true);
                webView.setVerticalScrollBarEnabled(true);
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {

                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }

                        if (webView != null) {
                            webView.setVisibility(View.VISIBLE);
                        }
                    }
                });

                webView.loadUrl(cardUrl);
                webView.setVisibility(View.GONE);
            } else {

                webView.setOnTouchListener(new SwipeDismissListener(this) {
                    @Override
                    public void onSwipeUp() {
                        returnAnim = R.anim.push_up_out;
                        finish();
                    }

                    @Override
                    public void onSwipeRight() {
                        returnAnim = R.anim.push_right_out;
                        finish();
                    }

                    @Override
                    public void onSwipeLeft() {
                        returnAnim = R.anim.push_left_out;
                        finish();
                    }

                    @Override
                    public void onSwipeDown() {
                        returnAnim = R.anim.push_down_out;
                        finish();
                    }
                });

                raiseBrightness();

                // The uid is read again from the intent and sent as a header, together with the
                // session uid and the content type.
                cardUid = getIntent().getStringExtra("CardUID");
                String url = ApiRequest.buildUrl(AppConstants.UpdateParams.SHOW_CARD);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("SessionUID", AppStateManager.Session.getUid());
                headers.put("Content-Type", AppConstants.ContentType.getValue());
                headers.put("CardUID", cardUid);

                webView.loadUrl(url, headers);
            }
        } catch (Exception e) {
            Logger.logException(toString(), e);
        }

        // This block runs only in non-debug builds and only in URL mode. A null cardUid is passed
        // as an empty string, and any exception is logged rather than thrown.
        if (DeviceUtils.isDebugBuild() == false &&
                cardUrl != null) {
            try {
              com.crashlytics.android.a.b.c().a(new m().b("DisplayCard").c("Card").a(
                      this.cardUid != null ?
                              this.cardUid : ""));
            } catch (Exception e) {
                Logger.logException(getClass().getSimpleName(), e);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Uses returnAnim, so the exit plays the animation chosen by the last swipe.
        overridePendingTransition(R.anim.push_up_in, returnAnim);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        restoreBrightness();

        // After the cache is cleared, about:blank is loaded so the WebView shows an empty page
        // before the reference is dropped.
        if (webView != null) {
            webView.clearCache(false);
            webView.loadUrl("about:blank");
            webView = null;
        }
    }

    /**
     * A value of 1f sets full brightness for this window only; the earlier value is saved for
     * restoreBrightness.
     */
    private void raiseBrightness() {
        try {
            WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
            originalBrightness = layoutParams.screenBrightness;
            layoutParams.screenBrightness = 1f;
            this.getWindow().setAttributes(layoutParams);
        } catch (Exception e) {
            Logger.logException(getClass().getSimpleName(), e);
        }
    }

    private void restoreBrightness() {

        try {
            WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
            layoutParams.screenBrightness = originalBrightness;
            this.getWindow().setAttributes(layoutParams);
        } catch (Exception e) {
            Logger.logException(getClass().getSimpleName(), e);
        }
    }
}
