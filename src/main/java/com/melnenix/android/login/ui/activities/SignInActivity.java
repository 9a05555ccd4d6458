/*
 * Hosts the sign-in flow, which SignInViewModel drives through three LiveData streams. Auth events
 * show or hide loading, open dialogs or navigate; step changes swap fragments and the back button;
 * the next-button step sets the button label. onCreate hands the intent's launch mode to the view
 * model and, for a reset token, starts resetPassword. The static isLaunching flag makes start
 * ignore repeat calls until an instance is destroyed.
 */
package com.melnenix.android.login.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import c8.PasswordFragment;
import c8.ProfileFragment;
import c8.WelcomeFragment;

import com.melnenix.android.R;
import com.melnenix.android.login.ui.viewmodel.SignInViewModel;
import com.melnenix.android.main.MainActivity;
import com.melnenix.android.migration.MigrationActivity;

import g2.AppLogger;

import g9.MigrationFlags;

import h7.ActivitySignInBinding;

import j7.DialogHelper;

import oa.AppUtils;
import oa.ViewModelHelper;

import q5.BaseActivity;

public class SignInActivity extends BaseActivity {

	/**
	 * Static and shared by all instances. start sets it and only onDestroy clears it, so start
	 * returns early while it is set. startWithResetToken neither checks nor sets it.
	 */
	public static boolean isLaunching;

	/**
	 * Passed as a serializable extra under "ActivityLaunchMode" and read back in onCreate.
	 */
	public enum LaunchMode {
		SignIn,
		RenewSession,
		CompleteGuestSignUp,
		ResetPasswordToken,
	}

	private ActivitySignInBinding binding;
	private SignInViewModel viewModel;

	private LaunchMode launchMode = LaunchMode.SignIn;

	private void handleAuthEvent(SignInViewModel.AuthEvent event) {
		switch (event) {
			case NONE: {
				hideLoading();
				break;
			}
			case SUCCESS: {
				hideLoading();
				MainActivity.start(this);
				break;
			}
			case INVALID_CREDENTIALS: {
				hideLoading();
				DialogHelper.getInstance().showInvalidCredentials(this);
				break;
			}
			case NO_INTERNET: {
				// Apart from LOADING, this is the only handled event that leaves the loading
				// indicator as it is.
				DialogHelper.getInstance().showNoInternet(this);
				break;
			}
			case SSO_CANCELED: {
				hideLoading();
				break;
			}
			case SSO_FAILURE: {
				hideLoading();
				DialogHelper.getInstance().showFailure(this);
				break;
			}
			case LOADING: {
				showLoading();
				break;
			}
			case DISMISS_LOADING: {
				hideLoading();
				break;
			}
			case EMAIL_EXISTS: {
				hideLoading();
				DialogHelper.getInstance().showDialog(this, null, getString(R.string.email_exists), null);
				break;
			}
			case EMAIL_NOT_EXISTS: {
				hideLoading();
				break;
			}
			case WEAK_PASSWORD: {
				hideLoading();
				DialogHelper.getInstance().showDialog(this, null, "Weak password", null);
				break;
			}
			case MIGRATION: {
				// The pending flag is set before MigrationActivity starts, so it is already
				// recorded when that screen opens.
				MigrationFlags.setMigrationPending(true);
				hideLoading();
				MigrationActivity.launcher.start(this);
				break;
			}
			case FORGOT_PASSWORD: {
				hideLoading();
				// Runs the back logic first: with one back stack entry this finishes the activity,
				// otherwise it steps the view model back and pops before the dialog shows.
				onBackPressed();
				DialogHelper.getInstance().showDialog(this, null, getString(R.string.forgot_password_dialog_message), null);
				break;
			}
			case UNKNOWN_FAILURE: {
				hideLoading();
				DialogHelper.getInstance().showFailure(this);
				break;
			}
			case RESET_PASSWORD_COMPLETED: {
				hideLoading();
				// Goes through start, so it does nothing while isLaunching is still set.
				start(this, LaunchMode.SignIn);
				break;
			}
			default: {
				break;
			}
		}
	}

	private void updateNextButton(SignInViewModel.Step nextButtonStep) {
		// For PROFILE and PROFILE_READY the label is left alone, so the finish text set in
		// handleStepChange is not overwritten with next.
		if (nextButtonStep != SignInViewModel.Step.PROFILE && nextButtonStep != SignInViewModel.Step.PROFILE_READY) {
			binding.nextButton.setText(R.string.next);
		}
	}

	private void handleStepChange(SignInViewModel.Step step) {
		switch (step) {
			case MAIN: {
				// MAIN only hides the back button and does not change the fragment.
				binding.backButton.setVisibility(View.GONE);
				break;
			}
			case PASSWORD: {
				binding.backButton.setVisibility(View.VISIBLE);
				showFragment(new PasswordFragment());
				break;
			}
			case PROFILE: {
				binding.backButton.setVisibility(View.GONE);
				showFragment(new ProfileFragment());
				break;
			}
			case PROFILE_READY: {
				binding.backButton.setVisibility(View.GONE);
				binding.nextButton.setText(R.string.finish);
				// Focus is moved off the input fields before the keyboard is hidden.
				binding.getRoot().requestFocusFromTouch();
				AppUtils.hideKeyboard(this);
				break;
			}
		}
	}

	private void onNextClicked(View button) {
		viewModel.goNext();
	}

	public static void start(Context context, LaunchMode launchMode) {
		if (isLaunching) return;
		isLaunching = true;

		Intent intent = new Intent(context, SignInActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("ActivityLaunchMode", launchMode);
		intent.putExtras(bundle);
		// These three modes clear the existing task. ResetPasswordToken launched through start
		// joins the current task instead.
		if (launchMode == LaunchMode.CompleteGuestSignUp || launchMode == LaunchMode.RenewSession || launchMode == LaunchMode.SignIn) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		}
		context.startActivity(intent);
	}

	public static void startWithResetToken(Context context, String token) {
		// A null token launches nothing. Otherwise the task is cleared, and the token travels
		// under "DataItem" for onCreate.
		if (token == null) return;
		Intent intent = new Intent(context, SignInActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("ActivityLaunchMode", LaunchMode.ResetPasswordToken);
		bundle.putString("DataItem", token);
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
	}

	public void animateTopMargin(View view, boolean up) {
		// up targets the default_margin dimension in pixels; down targets 0. The early return
		// skips animating when the margin is already at the target.
		final int marginTo = up ? getResources().getDimensionPixelOffset(R.dimen.default_margin) : 0;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		if (params.topMargin == marginTo) return;
		final int marginFrom = params.topMargin;

		Animation marginAnimation = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
				// Moves from marginFrom toward marginTo, e.g. from 0 to a 16 px target is 8 px
				// halfway.
				params.topMargin = (int) (marginFrom + (marginTo - marginFrom) * interpolatedTime);
				view.setLayoutParams(params);
			}
		};

		// A 150 ms ease in and out; each frame reads the layout params again and reapplies them.
		marginAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
		marginAnimation.setDuration(150);
		view.startAnimation(marginAnimation);
	}

	public void showFragment(Fragment fragment) {
		// The class name serves as tag and back stack name, so each fragment class appears at most
		// once.
		final String name = fragment.getClass().getName();
		try {
			FragmentManager fm = getSupportFragmentManager();
			// If an entry with this name is already on the back stack, it pops back to it, keeping
			// that entry, and the passed instance is not used.
			if (fm.popBackStackImmediate(name, 0)) return;
			if (fm.findFragmentByTag(name) == null) {
				FragmentTransaction transaction = fm.beginTransaction();
				transaction.x(4097);
				// WelcomeFragment, the first screen, appears without the slide animations.
				if (!(fragment instanceof WelcomeFragment)) {
					transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
				}
				transaction.s(R.id.fragment_container, fragment, name);
				transaction.addToBackStack(name);
				transaction.j();
			}
		} catch (IllegalStateException ex) {
			// Transactions can throw IllegalStateException once the activity's state is saved; the
			// error is logged and the fragment is not shown.
			AppLogger.log("Unable to commit fragment, could be activity as been killed in background. " + ex.toString());
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void onBackPressed() {
		// With one entry, the welcome screen, the activity finishes instead of popping to an empty
		// container. Otherwise goBack keeps the view model's step in line with the pop that
		// follows.
		if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
			finish();
		} else {
			viewModel.goBack();
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewModel = ViewModelHelper.get(this, SignInViewModel.class);
		// Observers are registered before binding exists. LiveData delivers only once the activity
		// is started, which is after onCreate has inflated the binding.
		viewModel.authEvents.observe(this, this::handleAuthEvent);
		viewModel.nextButtonStep.observe(this, this::updateNextButton);
		viewModel.step.observe(this, this::handleStepChange);

		Window window = getWindow();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}

		if (getIntent() != null && getIntent().getExtras() != null) {
			Intent intent = getIntent();
			Bundle extras = intent.getExtras();
			// If the extras lack this key, launchMode becomes null and is passed to the view model
			// as null.
			launchMode = (LaunchMode) extras.getSerializable("ActivityLaunchMode");
			viewModel.setLaunchMode(launchMode);

			if (launchMode == LaunchMode.ResetPasswordToken) {
				String token = extras.getString("DataItem");
				viewModel.resetPassword(token);
			}
		}

		setContentView((binding = ActivitySignInBinding.inflate(getLayoutInflater())).getRoot());

		if (AppUtils.isTablet()) {
			// On tablets the button is fixed at 150 dp wide with 11 dip text.
			binding.nextButton.getLayoutParams().width = AppUtils.dpToPx(150.0F);
			binding.nextButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
		}

		binding.nextButton.setOnClickListener(this::onNextClicked);

		if (AppUtils.isCompact()) {
			binding.nextButton.setCompoundDrawables(null, null, null, null);
		}

		// Runs on every onCreate. After recreation with a restored back stack, showFragment pops
		// back to the welcome entry instead of adding a second copy.
		showFragment(new WelcomeFragment());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the flag so start can launch the activity again.
		isLaunching = false;
	}
}
