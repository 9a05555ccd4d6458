/*
 * Runs a two-page sign-in: an email page and a password page, driven by one shared sign-in button
 * that calls whichever page is current. setEmail stores the email, hands it to the second page and
 * moves to page 1, after which signInWithStoredEmail signs in with that stored email. signIn
 * blocks overlapping requests, then on success records the session and leaves through
 * navigateToMain, or on failure routes by error code to a dialog or to the personal-details
 * sign-up and notifies the second page. Back presses step back through the pages before leaving
 * the screen.
 */
package com.melnenix.android.activities.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.r;
import android.support.v4.g.x;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.melnenix.android.R;
import com.melnenix.android.activities.base.BaseActivity;
import com.melnenix.android.activities.common.MainActivity;
import com.melnenix.android.callbacks.OperationCallback;
import com.melnenix.android.fragments.login.EmailLoginFragment;
import com.melnenix.android.fragments.login.SocialLoginFragment;
import com.melnenix.android.managers.AccountManager;
import com.melnenix.android.managers.DialogManager;
import com.melnenix.android.managers.SessionManager;
import com.melnenix.android.managers.security.SecurityChecker;
import com.melnenix.android.utils.DeviceUtils;
import com.melnenix.android.utils.floatingcardsmenu.CardMenuState;
import com.melnenix.android.views.loader.LoaderDialog;

// Two-page sign in: the first page takes the email, the second one the password
public class SignInActivity extends BaseActivity {

    /**
     * Both pages are created, or taken from the restored fragments, once in the adapter constructor
     * and kept for the activity's life.
     */
    SignInPagerAdapter pagerAdapter;

    x pager;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (pager != null)
            pager.b();
    }

    @Override
    public void onBackPressed() {

        try {
            // On the first page back leaves as usual; on a later page it moves back one page. Any
            // exception, such as pager still being null, falls back to the default back action.
            if (pager.getCurrentItem() == 0) {
                super.onBackPressed();
            } else {
                pager.setCurrentItem(pager.getCurrentItem() - 1);
            }
        } catch (Exception exp) {
            super.onBackPressed();
        }
    }

    /// Launch modes 1 and 2 open the main screen after signing in
    private int launchMode;

    Button signInButton;

    Button previousButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        try {
            // Missing extras throw and leave launchMode at 0, and getInt also gives 0 for an
            // absent key; with 0, navigateToMain only finishes this activity.
            launchMode = getIntent().getExtras().getInt("ActivityLaunchMode");
        } catch (Exception ex) {
        }

        setContentView(R.layout.activity_sign_in);

        previousButton = Button.class.cast(findViewById(R.id.previous));
        previousButton.setVisibility(View.GONE);
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.a(pager.getCurrentItem() - 1, true);
            }
        });

        signInButton = Button.class.cast(findViewById(R.id.signIn));

        // On small screens the button is narrowed to 150dp and its text shrunk to 11dp.
        if (DeviceUtils.isSmallScreen()) {
            signInButton.getLayoutParams().width = DeviceUtils.dpToPx(150);
            signInButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }

        signInButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                try {
                    // The current page index chooses which fragment handles the tap: page 0
                    // submits the email, any other page submits the password. Exceptions from
                    // either are ignored.
                    if (pager.getCurrentItem() == 0) {
                        pagerAdapter.firstPage.submitEmail();

                    } else {
                        pagerAdapter.secondPage.submitPassword();
                    }
                } catch (Exception ex) {
                }
            }
        });

        if (DeviceUtils.isRtl()) {
            try {
                // In right-to-left layouts all compound drawables are removed from the button.
                signInButton.setCompoundDrawables(null, null, null, null);
            } catch (Exception ex) {
            }
        }

        pager = (x) findViewById(R.id.pager);
        // The adapter must exist before setEmail runs, since setEmail writes into its second page.
        pagerAdapter = new SignInPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // A tap that lands outside the focused TextInputEditText clears its focus and hides
            // the soft keyboard.
            if(ev.getAction() == MotionEvent.ACTION_DOWN){
                View v = getCurrentFocus();
                if ( v instanceof TextInputEditText){
                    Rect outRect = new Rect();
                    v.getGlobalVisibleRect(outRect);
                    if(!outRect.contains((int)ev.getRawX(), (int)ev.getRawY())){
                        v.clearFocus();
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
        } catch (Exception exp) {

        }

        // The event is always passed on, so the tap still reaches whatever view was touched.
        return super.dispatchTouchEvent(ev);
    }

    public void setPage(int pageNo) {
        try {
            pager.a(pageNo, true);
        } catch (Exception e) {
        }
    }

    LoaderDialog loader;

    private void showLoader() {
        try {
            if (loader == null) {
                loader = DialogManager.showLoader(this);
            } else {
                loader.show();
            }
        } catch (Exception e) {

        }
    }

    private void hideLoader() {
        try {
            if (loader != null && loader.isShowing())
                loader.dismiss();
        } catch (Exception e) {

        }
    }

    public void navigateToMain() {

        // The session is recorded before the launch mode is checked, so it happens for every mode.
        SessionManager.getInstance().onSignedIn();

        // If either card-menu feature is enabled, MainActivity is started with
        // QuickCardInitialization set to true.
        Boolean addQuickTaskButtonEnabled = CardMenuState.QuickTaskButton.isEnabled();
        Boolean cardsTab = CardMenuState.CardsTab.isEnabled();

        if (launchMode == 1) {
            Intent i = new Intent(this, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            if (addQuickTaskButtonEnabled || cardsTab) {
                i.putExtra("QuickCardInitialization", true);
            }

            startActivity(i);
        }

        else if (launchMode == 2) {
            Intent i = new Intent(this, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            if (addQuickTaskButtonEnabled || cardsTab) {
                i.putExtra("QuickCardInitialization", true);
            }

            startActivity(i);
        }

        // Runs for every launch mode, so with a mode other than 1 or 2 this screen only closes.
        finish();
    }

    public int getLaunchMode() {
        return this.launchMode;
    }

    private String email;

    public void openSignUp(String googleData) {

        Intent i = new Intent(this, SignUpActivity.class);

        // With profile data the sign-up screen opens in SignUpPassword mode and receives the data
        // as DataItem; with null it opens in FullSignUp mode.
        if (googleData != null) {
            i.putExtra("ActivityLaunchMode", SignUpActivity.SignUpMode.SignUpPassword);
            i.putExtra("DataItem", googleData);
        }

        else
            i.putExtra("ActivityLaunchMode", SignUpActivity.SignUpMode.FullSignUp);

        startActivity(i);
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    boolean isSigningIn = false;

    public void loginWithSession() {

        // On a device that SecurityChecker flags, this returns with no loader or message.
        if (SecurityChecker.isDeviceCompromised(this))
            return;

        showLoader();

        AccountManager.loginWithSession(this, new OperationCallback() {
            @Override
            public void onSuccess() {
                hideLoader();

                Intent i = new Intent(SignInActivity.this, MainActivity.class);
                // Clearing the task keeps back from MainActivity from returning here.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            }

            @Override
            public void onFailure(int errorCode) {

                hideLoader();
                DialogManager.getInstance().showGeneralError(SignInActivity.this);
            }
        });
    }

    public void openPersonalDetailsSignUp(String email, String password) {

        Intent i = new Intent(this, SignUpActivity.class);
        i.putExtra("ActivityLaunchMode", SignUpActivity.SignUpMode.PersonalDetailsSignUp);

        try {
            // The email and password go to the sign-up screen as the Email and Password extras.
            i.putExtra("Email", email);
            i.putExtra("Password", password);
        } catch (Exception ex) {
            return;
        }

        startActivity(i);
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);

    }

    public void signInWithStoredEmail(String password) {
        // Uses the email stored by setEmail, which is null if setEmail has not been called.
        signIn(email, password);
    }

    public void setEmail(String email) {
        this.email = email;
        // The second page gets the email directly through its field before the pager moves to it.
        pagerAdapter.secondPage.email = this.email;
        setPage(1);
    }

    public void signIn(final String email, final String password) {

        if (SecurityChecker.isDeviceCompromised(this))
            return;

        // Drops repeated taps while a request is pending; both callbacks reset the flag.
        if (isSigningIn)
            return;

        isSigningIn = true;

        // A separate dialog from the shared loader field, created per request and dismissed in
        // both callbacks.
        final LoaderDialog loaderDialog = DialogManager.showLoader(this);

        AccountManager.signIn(email, password, new OperationCallback() {
            @Override
            public void onSuccess() {

                isSigningIn = false;
                loaderDialog.dismiss();
                navigateToMain();
            }

            @Override
            public void onFailure(int errorCode) {
                isSigningIn = false;
                loaderDialog.dismiss();

                // Code 60 opens the personal-details sign-up with the same email and password,
                // code 123478 shows the unavailable dialog, and any other code shows the sign-in
                // error.
                if (errorCode == 60) {
                    openPersonalDetailsSignUp(email, password);
                }

                else if (errorCode == 123478) {
                    DialogManager.getInstance().showSignInUnavailableError(SignInActivity.this);
                }

                else if (errorCode == 52) {
                    DialogManager.getInstance().showSignInError(SignInActivity.this);
                }

                else DialogManager.getInstance().showSignInError(SignInActivity.this);

                // Runs after every failure, including code 60, so the second page always learns of
                // it.
                if (pagerAdapter != null && pagerAdapter.secondPage != null)
                    pagerAdapter.secondPage.onSignInFailed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private class SignInPagerAdapter extends r {

        EmailLoginFragment firstPage;
        SocialLoginFragment secondPage;

        SignInPagerAdapter(FragmentManager fm) {
            super(fm);

            // Looks up the fragments by their "android:switcher:<pager id>:<position>" tags so
            // that, after recreation, already restored pages are reused and new ones are created
            // only when none are found.
            Fragment restoredFirst = fm.findFragmentByTag("android:switcher:" + R.id.pager + ":0");
            Fragment restoredSecond = fm.findFragmentByTag("android:switcher:" + R.id.pager + ":1");
            firstPage = restoredFirst instanceof EmailLoginFragment ? (EmailLoginFragment) restoredFirst : new EmailLoginFragment();
            secondPage = restoredSecond instanceof SocialLoginFragment ? (SocialLoginFragment) restoredSecond : new SocialLoginFragment();
        }

        @Override
        public Fragment a(int pos) {

            // Position 0 is the email page, position 1 the password page, and any other position
            // gives null.
            switch (pos) {

                case 0:
                    return firstPage;
                case 1:
                    return secondPage;
                default:
                    return null;
            }
        }

        @Override
        public int b() {
            return 2;
        }
    }
}
