/*
 * Builds, shows and updates a styled modal dialog. Settings come either from AlertBuilder or from
 * the numeric-style constructor. show() picks a layout for the AlertStyle, fills in the title and
 * message, and wires each style's buttons. Those buttons dismiss the dialog and then call
 * positiveOnClickListener or onCancelListener. The dialog created by show() is kept in alert and
 * reused by dismiss(), setProgress() and setResult(), so the last two only work after show().
 */
package com.melnenix.android.alert;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.melnenix.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.activity.BaseActivity;
import app.util.AppUtils;
import app.util.PasswordValidator;

import org.json.JSONException;
import org.json.JSONObject;

public class Alert {

	/**
	 * Collects options and passes them unchanged to the long Alert constructor through build().
	 * Each setter returns this for chaining. Fields left unset stay null or at their defaults, so
	 * a built Alert gets null button texts and a null animation unless they are set here.
	 */
	public static class AlertBuilder {

		private AlertStyle alertStyle;
		private String title, message, positiveButtonText, negativeButtonText, animation;
		/**
		 * The builder defaults to cancelable, while an Alert made through the numeric-style
		 * constructor defaults to non-cancelable.
		 */
		private boolean cancelable = true;
		/**
		 * The gravity is applied only when a message is set. A size of 0 means the layout's own
		 * text size is kept.
		 */
		private int messageTextViewGravity = Gravity.TOP, messageTextSize = 0;
		private View.OnClickListener positiveOnClickListener;
		private DialogInterface.OnCancelListener onCancelListener;

		private final Context context;

		public AlertBuilder(Context context) {
			this.context = context;
		}

		/**
		 * Each call makes a new Alert that shares this builder's context and listeners.
		 */
		public Alert build() {
			return new Alert(context, alertStyle, title, message, positiveButtonText, negativeButtonText, animation, cancelable, messageTextViewGravity, messageTextSize, positiveOnClickListener, onCancelListener);
		}

		public AlertBuilder setAlertStyle(AlertStyle alertStyle) {
			this.alertStyle = alertStyle;

			return this;
		}

		/**
		 * Asset name handed to LottieAnimationView.setAnimation. Only AlertStylePermissions reads
		 * it, and that style needs it non-null because show() calls equalsIgnoreCase on it.
		 */
		public AlertBuilder setAnimation(String animation) {
			this.animation = animation;

			return this;
		}

		public AlertBuilder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;

			return this;
		}

		public AlertBuilder setMessage(String message) {
			this.message = message;

			return this;
		}

		/**
		 * Interpreted as dp when applied; 0 leaves the layout size unchanged.
		 */
		public AlertBuilder setMessageTextSize(int messageTextSize) {
			this.messageTextSize = messageTextSize;

			return this;
		}

		public AlertBuilder setMessageTextViewGravity(int messageTextViewGravity) {
			this.messageTextViewGravity = messageTextViewGravity;

			return this;
		}

		public AlertBuilder setNegativeButtonText(String negativeButtonText) {
			this.negativeButtonText = negativeButtonText;

			return this;
		}

		public AlertBuilder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
			this.onCancelListener = onCancelListener;

			return this;
		}

		/**
		 * Most styles dismiss the dialog before calling this listener. For
		 * AlertStyleProfileDelete, the clicked view's tag holds the entered password when it runs.
		 */
		public AlertBuilder setOnPositiveOnClickListener(View.OnClickListener positiveOnClickListener) {
			this.positiveOnClickListener = positiveOnClickListener;

			return this;
		}

		public AlertBuilder setPositveButtonText(String positiveButtonText) {
			this.positiveButtonText = positiveButtonText;

			return this;
		}

		public AlertBuilder setTitle(String title) {
			this.title = title;

			return this;
		}
	}

	/**
	 * Null until show() creates the dialog. dismiss() checks for null, but setProgress() and
	 * setResult() use it directly and so need show() to have run first.
	 */
	private AlertDialog alert;
	private final AlertStyle alertStyle;
	/**
	 * These initial values only matter for the numeric-style constructor; the long constructor
	 * overwrites each one with its argument, including null.
	 */
	private String title, message, positiveButtonText = "", negativeButtonText = "", animation = "";
	private final Context context;
	private boolean cancelable = false;
	private int messageTextViewGravity = Gravity.TOP, messageTextSize = 0;
	private View.OnClickListener positiveOnClickListener = null;
	private DialogInterface.OnCancelListener onCancelListener = null;

	/**
	 * Maps a numeric code to a style and keeps the field defaults: no title, no message, empty
	 * button texts, no listeners and not cancelable.
	 */
	public Alert(Context context, int alertStyle) {
		this.context = context;

		this.alertStyle = this.alertStyleFromInt(alertStyle);
	}

	/**
	 * Called by AlertBuilder.build(); it stores each argument as given, without any checks.
	 */
	public Alert(Context context, AlertStyle alertStyle, String title, String message, String positiveButtonText, String negativeButtonText, String animation, boolean cancelable, int messageTextViewGravity, int messageTextSize, View.OnClickListener positiveOnClickListener, DialogInterface.OnCancelListener onCancelListener) {
		this.context = context;

		this.alertStyle = alertStyle;
		this.title = title;
		this.message = message;
		this.positiveButtonText = positiveButtonText;
		this.negativeButtonText = negativeButtonText;
		this.animation = animation;
		this.cancelable = cancelable;
		this.messageTextViewGravity = messageTextViewGravity;
		this.messageTextSize = messageTextSize;
		this.positiveOnClickListener = positiveOnClickListener;
		this.onCancelListener = onCancelListener;
	}

	public enum AlertStyle {
		AlertStyleTitleMessageButton,
		AlertStyleMessageButton,
		AlertStyleTitleMessageTwoButtons,
		AlertStyleMessageTwoButtons,
		AlertStyleNFCNotPairing,
		AlertStyleTemporaryProblem,
		AlertStyleNoInternet,
		AlertStylePairSuccessNFC,
		AlertStylePairSuccessBarcode,
		AlertStyleTranslatorsList,
		AlertStyleProfileDelete,
		AlertStylePermissions,
		AlertStyleLoading,
		AlertStyleProgress
	}

	/**
	 * These static accessors let the anonymous click listeners in show() reach this instance
	 * through Alert.this. getAlertDialog returns null before show().
	 */
	public static AlertDialog getAlertDialog(Alert alert) {
		return alert.alert;
	}

	/**
	 * There is no case for 2, so 2 and any unknown code such as 99 fall back to
	 * AlertStyleTitleMessageButton, while 9 gives AlertStyleTranslatorsList. The two pair-success
	 * styles have no numeric code and are reachable only through the builder.
	 */
	private AlertStyle alertStyleFromInt(int alertStyle) {
		switch (alertStyle) {
			case 1:
				return AlertStyle.AlertStyleTitleMessageButton;
			case 3:
				return AlertStyle.AlertStyleMessageButton;
			case 4:
				return AlertStyle.AlertStyleTitleMessageTwoButtons;
			case 5:
				return AlertStyle.AlertStyleMessageTwoButtons;
			case 6:
				return AlertStyle.AlertStyleNFCNotPairing;
			case 7:
				return AlertStyle.AlertStyleTemporaryProblem;
			case 8:
				return AlertStyle.AlertStyleNoInternet;
			case 9:
				return AlertStyle.AlertStyleTranslatorsList;
			case 10:
				return AlertStyle.AlertStyleProfileDelete;
			case 11:
				return AlertStyle.AlertStylePermissions;
			case 12:
				return AlertStyle.AlertStyleLoading;
			case 13:
				return AlertStyle.AlertStyleProgress;
		}

		return AlertStyle.AlertStyleTitleMessageButton;
	}

	public static Context getContext(Alert alert) {
		return alert.context;
	}

	public static DialogInterface.OnCancelListener getOnCancelListener(Alert alert) {
		return alert.onCancelListener;
	}

	public static View.OnClickListener getPositiveOnClickListener(Alert alert) {
		return alert.positiveOnClickListener;
	}

	/**
	 * Called from the NFC-not-pairing positive button with the typed text, under the subject "Card
	 * Pair".
	 */
	public static void reportCardPair(Alert alert, String message) {
		alert.sendReport(message, "Card Pair");
	}

	/**
	 * Builds a JSON object with Subject and Message keys, but only for a non-null, non-empty
	 * message. Any JSONException from put is ignored.
	 */
	private void sendReport(String message, String subject) {
		if (message != null && message.length() != 0) {
			JSONObject parameters = new JSONObject();

			try {
				parameters.put("Subject", subject);
				parameters.put("Message", message);
			} catch (JSONException ignored) {}
		}
	}

	public void dismiss() {
		if (alert != null)
            alert.dismiss();
	}

	/**
	 * Needs show() first and a layout that has progress_bar. The bar leaves indeterminate mode on
	 * the first call. With AlertStyleProgress the range is 0 to 100, so passing 40 fills 40
	 * percent.
	 */
	public void setProgress(Integer progress) {
        ProgressBar progressBar = alert.findViewById(R.id.progress_bar);

        if (progressBar != null) {
            progressBar.setIndeterminate(false);
            progressBar.setProgress(progress);
        }
	}

	/**
	 * Turns a loading or progress dialog into a result view. A null title keeps the layout's
	 * title. A non-null subtitle is made visible and set. The progress bar is always hidden when
	 * present. Needs show() first.
	 */
	public void setResult(String title, String subtitle) {
        TextView titleTextView = alert.findViewById(R.id.title);

        if (titleTextView != null)
            if (title != null)
                titleTextView.setText(title);

        TextView subtitleTextView = alert.findViewById(R.id.subtitle);

        if (subtitleTextView != null) {
            if (subtitle != null) {
                subtitleTextView.setVisibility(View.VISIBLE);
                subtitleTextView.setText(subtitle);
            }
        }

        if (titleTextView != null)
            if (title != null)
                titleTextView.setText(title);

        // Fetched as a plain View because only its visibility changes.
        View progressBar = alert.findViewById(R.id.progress_bar);

        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
	}

	public void show() {
        // The context must be an Activity; otherwise this cast throws ClassCastException before
        // anything is built.
        final Activity activity = (Activity) context;

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        final LayoutInflater inflater = activity.getLayoutInflater();
        final View alertView;

        // Some styles share a layout: title-message-button and translators-list use
        // alert_custom_1, and loading and progress use alert_custom_8. Every AlertStyle value has
        // a branch, so only a null alertStyle reaches the final else.
        if (alertStyle == AlertStyle.AlertStyleTitleMessageButton || alertStyle == AlertStyle.AlertStyleTranslatorsList)
            alertView = inflater.inflate(R.layout.alert_custom_1, null);
        else if (alertStyle == AlertStyle.AlertStyleMessageButton)
            alertView = inflater.inflate(R.layout.alert_custom_3, null);
        else if (alertStyle == AlertStyle.AlertStyleMessageTwoButtons)
            alertView = inflater.inflate(R.layout.alert_custom_5, null);
        else if (alertStyle == AlertStyle.AlertStyleNFCNotPairing)
            alertView = inflater.inflate(R.layout.alert_custom_6, null);
        else if (alertStyle == AlertStyle.AlertStyleTitleMessageTwoButtons)
            alertView = inflater.inflate(R.layout.alert_custom_2, null);
        else if (alertStyle == AlertStyle.AlertStyleTemporaryProblem)
            alertView = inflater.inflate(R.layout.alert_temporary_problem, null);
        else if (alertStyle == AlertStyle.AlertStyleNoInternet)
            alertView = inflater.inflate(R.layout.alert_no_internet, null);
        else if (alertStyle == AlertStyle.AlertStyleProfileDelete)
            alertView = inflater.inflate(R.layout.alert_custom_delete_account, null);
        else if (alertStyle == AlertStyle.AlertStylePermissions)
            alertView = inflater.inflate(R.layout.alert_custom_7, null);
        else if (alertStyle == AlertStyle.AlertStyleLoading || alertStyle == AlertStyle.AlertStyleProgress)
            alertView = inflater.inflate(R.layout.alert_custom_8, null);
        else if (alertStyle == AlertStyle.AlertStylePairSuccessNFC)
            alertView = inflater.inflate(R.layout.alert_pair_success_nfc, null);
        else if (alertStyle == AlertStyle.AlertStylePairSuccessBarcode)
            alertView = inflater.inflate(R.layout.alert_pair_success_barcode, null);
        else
            alertView = null;

        // A white card with 15dp rounded corners sits behind the content. The window background is
        // made transparent at the end so these corners show.
        final GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(AppUtils.dpToPx(15f));
        shape.setColor(Color.WHITE);

        alertView.setBackground(shape);

        // findViewById returns null when a layout lacks the id, so title and message are optional
        // here. Later style branches use these views without a null check, so those layouts must
        // contain them.
        final TextView titleTextView = alertView.findViewById(R.id.title);

        if (titleTextView != null)
            if (title != null)
                titleTextView.setText(title);

        final TextView messageTextView = alertView.findViewById(R.id.message);

        if (messageTextView != null) {
            if (message != null) {
                messageTextView.setText(message);
                // Gravity and size are set only together with a message; with a null message the
                // layout's text and gravity stay.
                messageTextView.setGravity(messageTextViewGravity);

                if (messageTextSize != 0)
                    messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, messageTextSize);
            }
        }

        alertDialogBuilder.setView(alertView);

        // The dialog is created here but shown only at the end, so the style branches below can
        // change its views and cancelability first.
        alert = alertDialogBuilder.create();

        try {
            // Fires on back press or outside touch when the dialog is cancelable. The two-button
            // and profile-delete styles also call it directly from their negative buttons, passing
            // null.
            if (onCancelListener != null)
                alert.setOnCancelListener(onCancelListener);

        } catch (final Exception ignored) {}

        if (alertStyle == AlertStyle.AlertStylePermissions) {
            final LottieAnimationView animationView = alertView.findViewById(R.id.animation);
            animationView.setAnimation(animation);

            // The camera animation gets a 500dp height, zero top padding and a 20dp title. This
            // requires the permissions layout to have a title view.
            if (animation.equalsIgnoreCase("camera_bottom_animation.json")) {
                animationView.getLayoutParams().height = AppUtils.dpToPx(500f);
                animationView.setPadding(0, AppUtils.dpToPx(0f), 0, 0);
                titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);
            }
        } else if (alertStyle == AlertStyle.AlertStyleProgress) {
            final ProgressBar progressBar = alertView.findViewById(R.id.progress_bar);
            // A fixed 0 to 100 range, so setProgress() takes percentages.
            progressBar.setMin(0);
            progressBar.setMax(100);
        }

        // These single-button styles share the id button. A click dismisses the dialog first and
        // then runs the positive listener, if any.
        if (alertStyle == AlertStyle.AlertStyleTitleMessageButton ||
                alertStyle == AlertStyle.AlertStyleMessageButton ||
                alertStyle == AlertStyle.AlertStyleTranslatorsList ||
                alertStyle == AlertStyle.AlertStylePermissions) {
            final Button button = alertView.findViewById(R.id.button);
            button.setText(positiveButtonText);
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    alert.dismiss();

                    if (getPositiveOnClickListener(Alert.this) != null) {
                        getPositiveOnClickListener(Alert.this).onClick(v);
                    }
                }
            });
        } else if (alertStyle == AlertStyle.AlertStylePairSuccessNFC || alertStyle == AlertStyle.AlertStylePairSuccessBarcode) {
            final Button positiveButton = alertView.findViewById(R.id.positiveButton);

            if (positiveButton != null)
                positiveButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        alert.dismiss();

                        if (getPositiveOnClickListener(Alert.this) != null)
                            getPositiveOnClickListener(Alert.this).onClick(v);
                    }
                });

            // The title is cut to its first 4 characters and wrapped: "ABCDEFG" becomes the prefix
            // plus " ABCD...", and "AB" becomes the prefix plus " AB...". A null title uses the
            // empty-account-id string instead.
            if (titleTextView != null) {
                String updatedTitle = title;
                final String titlePrefix = context.getString(R.string.pair_success_alert_title);

                if (updatedTitle != null) {
                    if (updatedTitle.length() > 4)
                        updatedTitle = updatedTitle.substring(0, 4);

                    updatedTitle = titlePrefix + " " + updatedTitle + "...";
                } else
                    updatedTitle = context.getString(R.string.pair_success_alert_title_empty_account_id);

                titleTextView.setText(updatedTitle);
            }
        } else if (alertStyle == AlertStyle.AlertStyleNFCNotPairing) {
            // A two-step flow: the positive button sends the typed text, and the negative button
            // closes the dialog.
            final EditText editText = alertView.findViewById(R.id.editText);

            if (editText != null)
                editText.setHint(context.getString(R.string.nfc_card_not_pair_alert_edit_text_hint));

            final Button negativeButton = alertView.findViewById(R.id.negativeButton);
            final Button positiveButton = alertView.findViewById(R.id.positiveButton);
            positiveButton.setText(positiveButtonText);
            // The first click hides the input and the positive button, swaps in the after-send
            // message and relabels the negative button as OK. The text is reported only if
            // non-empty. Afterwards editText is GONE, which the negative listener checks.
            positiveButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    editText.setVisibility(View.GONE);

                    AppUtils.hideKeyboardFromView((BaseActivity) getContext(Alert.this), editText);

                    positiveButton.setVisibility(View.GONE);
                    messageTextView.setText(getContext(Alert.this).getString(R.string.nfc_card_not_pair_alert_message_after_send));
                    messageTextView.setVisibility(TextView.VISIBLE);
                    editText.animate().alpha(0).setDuration(150);
                    negativeButton.setText(getContext(Alert.this).getString(R.string.ok));

                    if (editText.getText().length() > 0) {
                        reportCardPair(Alert.this, editText.getText().toString());
                    }
                }
            });

            negativeButton.setText(this.negativeButtonText);
            // Always dismisses. The positive listener runs only after the send step has hidden
            // editText, so closing before sending calls neither listener.
            negativeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AppUtils.hideKeyboardFromView((BaseActivity) getContext(Alert.this), editText);

                    getAlertDialog(Alert.this).dismiss();

                    if (editText != null && editText.getVisibility() == View.GONE && getPositiveOnClickListener(Alert.this) != null)
                        getPositiveOnClickListener(Alert.this).onClick(v);
                }
            });

            // This style is always non-cancelable, whatever the cancelable flag says, so only the
            // negative button closes it.
            alert.setCancelable(false);
        } else if (alertStyle == AlertStyle.AlertStyleTitleMessageTwoButtons || alertStyle == AlertStyle.AlertStyleMessageTwoButtons) {
            final Button positiveButton = alertView.findViewById(R.id.positiveButton);

            // Button texts are applied only when non-null; otherwise the layout's own labels stay.
            if (positiveButton != null && positiveButtonText != null)
                positiveButton.setText(positiveButtonText);

            if (positiveButton != null)
                positiveButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        getAlertDialog(Alert.this).dismiss();

                        if (getPositiveOnClickListener(Alert.this) != null)
                            getPositiveOnClickListener(Alert.this).onClick(v);
                    }
                });

            final Button negativeButton = alertView.findViewById(R.id.negativeButton);

            if (negativeButton != null && negativeButtonText != null)
                negativeButton.setText(negativeButtonText);

            if (negativeButton != null)
                negativeButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Dismisses and reports through onCancelListener with a null dialog
                        // argument, because no DialogInterface is at hand here.
                        getAlertDialog(Alert.this).dismiss();

                        if (getOnCancelListener(Alert.this) != null)
                            getOnCancelListener(Alert.this).onCancel(null);
                    }
                });
        } else if (alertStyle == AlertStyle.AlertStyleTemporaryProblem || alertStyle == AlertStyle.AlertStyleNoInternet) {
            final Button button = alertView.findViewById(R.id.positiveButton);

            if (button != null)
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        getAlertDialog(Alert.this).dismiss();

                        if (getPositiveOnClickListener(Alert.this) != null)
                            getPositiveOnClickListener(Alert.this).onClick(v);
                    }
                });
        } else if (alertStyle == AlertStyle.AlertStyleProfileDelete) {
            // A two-phase confirmation tracked by tag 100 on both buttons. The first yes reveals
            // the password field and relabels the buttons to delete and cancel; the second
            // validates the password.
            final TextInputLayout pwInputLayout = alertView.findViewById(R.id.pwInputLayout);
            final TextInputEditText editText = alertView.findViewById(R.id.pwEditText);
            final Button negativeButton = alertView.findViewById(R.id.negativeButton);
            final Button positiveButton = alertView.findViewById(R.id.positiveButton);
            positiveButton.setText(context.getString(R.string.yes));

            positiveButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View view) {
                    // The tag is null on the first click. Setting 100 on both buttons sends the
                    // next positive click to validation.
                    if (view.getTag() == null || (int)view.getTag() != 100) {
                        messageTextView.setText(getContext(Alert.this).getString(R.string.delete_account_password_hint));
                        messageTextView.setGravity(Gravity.LEFT);

                        positiveButton.setTag(100);
                        negativeButton.setTag(100);

                        alertView.findViewById(R.id.title).setVisibility(View.GONE);

                        pwInputLayout.setVisibility(View.VISIBLE);
                        pwInputLayout.setHint(getContext(Alert.this).getString(R.string.password));

                        positiveButton.setText(getContext(Alert.this).getString(R.string.delete));
                        negativeButton.setText(getContext(Alert.this).getString(R.string.cancel));
                    } else {
                        AppUtils.hideKeyboardFromView((BaseActivity) getContext(Alert.this), editText);

                        if (editText != null) {
                            final Context editTextContext = editText.getContext();

                            // On a password that is valid in SignIn mode, the view's tag is
                            // replaced by the password so the positive listener can read it
                            // through view.getTag(). An invalid password shows the error formatted
                            // with 5 and keeps the dialog open.
                            if (editText.getText() != null && PasswordValidator.isValid(editText.getText().toString(), PasswordValidator.Mode.SignIn)) {
                                pwInputLayout.setError(null);
                                view.setTag(editText.getText().toString());

                                getAlertDialog(Alert.this).dismiss();

                                if (getPositiveOnClickListener(Alert.this) != null)
                                    getPositiveOnClickListener(Alert.this).onClick(view);
                            } else {
                                pwInputLayout.setError(editTextContext.getString(R.string.password_too_short, 5));
                            }
                        }
                    }
                }
            });

            negativeButton.setText(context.getString(R.string.no));
            negativeButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Both phases do the same thing: hide the keyboard, dismiss, and call
                    // onCancel(null) when a cancel listener exists.
                    if (v.getTag() != null && (int) v.getTag() == 100) {
                        AppUtils.hideKeyboardFromView((BaseActivity) getContext(Alert.this), editText);
                        getAlertDialog(Alert.this).dismiss();

                        if (getOnCancelListener(Alert.this) != null) {
                            getOnCancelListener(Alert.this).onCancel(null);
                        }
                    } else {
                        AppUtils.hideKeyboardFromView((BaseActivity) getContext(Alert.this), editText);
                        getAlertDialog(Alert.this).dismiss();

                        if (getOnCancelListener(Alert.this) != null) {
                            getOnCancelListener(Alert.this).onCancel(null);
                        }
                    }
                }
            });
        }

        if (alertStyle == AlertStyle.AlertStyleTranslatorsList) {
            // Fixes the translators list message at 12 lines, which needs a message view in
            // alert_custom_1.
            messageTextView.setLines(12);
        }

        // This only ever turns cancelation off. A true flag leaves the dialog's default.
        if (!cancelable) {
            alert.setCancelable(false);
        }

        try {
            // A transparent window background inset 12dp on every side, so the rounded card floats
            // with a margin. Exceptions here are swallowed, leaving the dialog created but
            // possibly not shown.
            InsetDrawable alertInset = new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), AppUtils.dpToPx(12f));
            alert.getWindow().setBackgroundDrawable(alertInset);
            alert.show();
        } catch (final Exception ignored) {}
    }
}
