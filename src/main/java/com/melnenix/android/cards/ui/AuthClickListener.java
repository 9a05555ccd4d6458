package com.melnenix.android.cards.ui;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.animation.AnimationUtils;

import user.ApiHolder;

import callbacks.PluginAction;
import app.client.plugins.PluginLambda;

import com.melnenix.android.R;
import com.melnenix.android.settings.DelegatingCallback;

import app.dialog.ActionFunction;
import app.dialog.ComponentRegistrar;
import app.dialog.EditFieldSheet;
import app.dialog.EditFieldViewModel;
import app.dialog.HideLoadingOnError;
import app.dialog.MarkLoadedJob;
import app.dialog.MarkLoadedRunnable;
import app.dialog.MarkLoadedTask;
import app.dialog.MarkReadyTask;

import kotlin.NoWhenBranchMatchedException;

import password.PasswordStrength;

import ps.h_2;

import request.AuthRequest;

import app.util.BindingCallback;
import app.util.PasswordValidator;

/**
 * @noinspection ALL
 */
public final class AuthClickListener implements View.OnClickListener {
    /**
     * Kind 0 forwards to CardViewHolder.handleClick. Any other kind treats target as an
     * EditFieldSheet and validates or submits by its field kind.
     */
    public final int kind;
    public final Object target;

    /**
     * Note the argument order: target comes first, then kind, unlike ActionClickListener.
     */
    public AuthClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ((CardGridAdapter.CardViewHolder) target).handleClick(view);
                return;
            default: {
                EditFieldSheet dialog = (EditFieldSheet) target;
                // This number only fills the "too short" message. The length actually enforced is
                // whatever PasswordValidator.isValid checks, so the two must agree.
                Integer minPasswordLength = 7;
                EditFieldSheet.FieldKind fieldKind = dialog.kind;
                // Branches follow FieldKind declaration order, so reordering that enum changes
                // which branch runs.
                int ordinal = fieldKind.ordinal();
                switch (ordinal) {
                    // Ordinal 4 only flags an empty second input and sends nothing.
                    case 4:
                        if (TextUtils.isEmpty(dialog.getBinding().secondInput.getText())) {
                            dialog.getBinding().secondInput.setError(dialog.getString(R.string.wrong_phone_number));
                        }
                        break;
                    default:
                        switch (ordinal) {
                            // The input goes in AuthRequest's first slot. Unlike ordinals 1 to 3,
                            // loading is not set to true before the call.
                            case 0: {
                                EditFieldViewModel viewModel = dialog.getViewModel();
                                String input = String.valueOf(dialog.getBinding().firstInput.getText());
                                ps.i_2 authCall = ((ApiHolder) gz.b_2.d(ApiHolder.class))
                                        .authenticate(new AuthRequest(input, null, null))
                                        .d(at.a_2.b);
                                hs.b_2 mainThread = hs.a_2.a();
                                gs.b_2 sendAuth = new h_2(authCall, mainThread);
                                MarkReadyTask markReady = new MarkReadyTask(viewModel);
                                HideLoadingOnError hideLoading = new HideLoadingOnError(viewModel);
                                BindingCallback callback = new BindingCallback(hideLoading, 2);
                                os.c_2 sendOTP = new os.c_2(callback, markReady);
                                sendAuth.a(sendOTP);
                                // Each branch hands its subscriber to the view model with
                                // addDisposable after subscribing.
                                viewModel.addDisposable(sendOTP);
                                break;
                            }
                            // The input goes in AuthRequest's second slot.
                            case 1: {
                                EditFieldViewModel viewModel = dialog.getViewModel();
                                String input = String.valueOf(dialog.getBinding().firstInput.getText());
                                viewModel.loading.i(Boolean.TRUE);
                                ps.i_2 authCall = ((ApiHolder) gz.b_2.d(ApiHolder.class))
                                        .authenticate(new AuthRequest(null, input, null))
                                        .d(at.a_2.b);
                                hs.b_2 mainThread = hs.a_2.a();
                                gs.b_2 authenticate = new h_2(authCall, mainThread);
                                MarkLoadedTask markLoaded = new MarkLoadedTask(viewModel);
                                ks.c_2 pluginConsumer = new PluginLambda(viewModel, 1)::invoke;
                                os.c_2 pluginAction = new os.c_2(pluginConsumer, markLoaded);
                                authenticate.a(pluginAction);
                                viewModel.addDisposable(pluginAction);
                                break;
                            }
                            // Sent only when the input is a non-empty address matching
                            // Patterns.EMAIL_ADDRESS. Otherwise the first field shows an error.
                            case 2: {
                                String input = String.valueOf(dialog.getBinding().firstInput.getText());
                                PasswordStrength defaultStrength = PasswordValidator.DEFAULT_STRENGTH;
                                // The address is read again from the same field and goes in
                                // AuthRequest's third slot.
                                if (!TextUtils.isEmpty(input) && Patterns.EMAIL_ADDRESS.matcher(input).matches()) {
                                    EditFieldViewModel viewModel = dialog.getViewModel();
                                    String email = String.valueOf(dialog.getBinding().firstInput.getText());
                                    viewModel.loading.i(Boolean.TRUE);
                                    ps.i_2 authCall = ((ApiHolder) gz.b_2.d(ApiHolder.class))
                                            .authenticate(new AuthRequest(null, null, email))
                                            .d(at.a_2.b);
                                    hs.b_2 mainThread = hs.a_2.a();
                                    gs.b_2 sendAuth = new h_2(authCall, mainThread);
                                    MarkLoadedRunnable markUILoaded = new MarkLoadedRunnable(viewModel);
                                    ActionFunction action = new ActionFunction(viewModel, 0);
                                    DelegatingCallback authCallback = new DelegatingCallback(action);
                                    os.c_2 authCompletion = new os.c_2(authCallback, markUILoaded);
                                    sendAuth.a(authCompletion);
                                    viewModel.addDisposable(authCompletion);
                                    break;
                                }
                                dialog.getBinding().firstInput.setError(dialog.getString(R.string.error_invalid_email));
                                break;
                            }
                            case 3: {
                                String input = String.valueOf(dialog.getBinding().firstInput.getText());
                                String confirm = String.valueOf(dialog.getBinding().secondInput.getText());
                                PasswordValidator.ValidationRule mode = PasswordValidator.ValidationRule.ResetPassword;
                                // The checks run in order: first-field validity, confirmation
                                // validity, strength, then equality. The first failure sets one
                                // error and stops.
                                if (!PasswordValidator.isValid(input, mode)) {
                                    dialog.getBinding().firstInput.setError(dialog.getString(R.string.password_too_short, minPasswordLength));
                                    break;
                                }
                                if (!PasswordValidator.isValid(confirm, mode)) {
                                    dialog.getBinding().secondInput.setError(dialog.getString(R.string.password_too_short, minPasswordLength));
                                    break;
                                }
                                // The strength key must reach DEFAULT_STRENGTH's key or higher. A
                                // weak password is flagged on the second field.
                                if (PasswordStrength.Strength(input).getKey() >= PasswordValidator.DEFAULT_STRENGTH.getKey()) {
                                    // On a mismatch the first field shakes and shows the error.
                                    if (!input.equals(confirm)) {
                                        dialog.getBinding().firstInput.startAnimation(AnimationUtils.loadAnimation(dialog.getContext(), R.anim.edit_text_shake));
                                        dialog.getBinding().firstInput.setError(dialog.getString(R.string.passwords_do_not_match));
                                        break;
                                    }
                                    EditFieldViewModel viewModel = dialog.getViewModel();
                                    String.valueOf(dialog.getBinding().firstInput.getText());
                                    viewModel.loading.i(Boolean.TRUE);
                                    ps.i_2 authCall = ((ApiHolder) gz.b_2.d(ApiHolder.class))
                                            .authenticate(new AuthRequest(null, null, null))
                                            .d(at.a_2.b);
                                    hs.b_2 mainThread = hs.a_2.a();
                                    gs.b_2 authenticate = new h_2(authCall, mainThread);
                                    MarkLoadedJob markUILoaded = new MarkLoadedJob(viewModel);
                                    PluginAction action = new PluginAction(viewModel, 1);
                                    ComponentRegistrar dialogAction = new ComponentRegistrar(action);
                                    os.c_2 authConsumer = new os.c_2(dialogAction, markUILoaded);
                                    authenticate.a(authConsumer);
                                    viewModel.addDisposable(authConsumer);
                                    break;
                                }
                                dialog.getBinding().secondInput.setError(dialog.getString(R.string.password_too_weak));
                                break;
                            }
                            default:
                                // Any other ordinal throws, so each new FieldKind constant needs a
                                // branch here.
                                throw new NoWhenBranchMatchedException();
                        }
                        break;
                }
                return;
            }
        }
    }
}
