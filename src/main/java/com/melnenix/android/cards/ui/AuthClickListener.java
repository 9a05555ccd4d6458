/*
 * Handles two kinds of click: kind 0 forwards the click to a CardViewHolder from the card grid,
 * and any other kind acts on an EditFieldSheet according to the sheet's field kind. Each field
 * kind validates its input and shows an error on the edit text when it fails; otherwise it sends
 * an AuthRequest through the ApiHolder from ServiceLocator. The request runs on the IO scheduler
 * and reports back on the Android main thread to a CallbackCompletableObserver, whose completion
 * action and error consumer update the sheet's view model. The observer is then handed to the view
 * model as a disposable.
 */
package com.melnenix.android.cards.ui;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.animation.AnimationUtils;

import user.ApiHolder;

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

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.NoWhenBranchMatchedException;

import app.validation.ValidationRule;

import locator.ServiceLocator;

import request.AuthRequest;

import app.util.BindingCallback;
import app.util.PasswordValidator;

/**
 * @noinspection ALL
 */
public final class AuthClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The constructor takes target before kind, the reverse of the field order.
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
                // Only fills the format argument of the password_too_short message; the check
                // itself is PasswordValidator.isValid.
                Integer minPasswordLength = 7;
                EditFieldSheet.FieldKind fieldKind = dialog.kind;
                int ordinal = fieldKind.ordinal();
                // Ordinal 4 is handled first, and ordinals 0 to 3 fall to the inner switch. Any
                // other ordinal throws NoWhenBranchMatchedException, so a new FieldKind constant
                // needs a branch here.
                switch (ordinal) {
                    case 4:
                        // Only flags an empty second field; no request is sent for this kind.
                        if (TextUtils.isEmpty(dialog.getBinding().editText1.getText())) {
                            dialog.getBinding().editText1.setError(dialog.getString(R.string.wrong_phone_number));
                        }
                        break;
                    default:
                        switch (ordinal) {
                            case 0: {
                                EditFieldViewModel viewModel = dialog.getViewModel();
                                // The text is passed as the first AuthRequest argument, with the
                                // other two null.
                                String input = String.valueOf(dialog.getBinding().editText.getText());
                                // subscribeOn moves the request to the IO pool, and observeOn
                                // returns the result to the main thread, where the view model and
                                // sheet callbacks run.
                                Completable authCall = ((ApiHolder) ServiceLocator.get(ApiHolder.class))
                                        .authenticate(new AuthRequest(input, null, null))
                                        .subscribeOn(Schedulers.io());
                                Scheduler mainThread = AndroidSchedulers.mainThread();
                                Completable sendAuth = authCall.observeOn(mainThread);
                                MarkReadyTask markReady = new MarkReadyTask(viewModel);
                                HideLoadingOnError hideLoading = new HideLoadingOnError(viewModel);
                                BindingCallback callback = new BindingCallback(hideLoading, 2);
                                // CallbackCompletableObserver takes the error consumer first and
                                // the completion action second. So MarkReadyTask runs on success,
                                // and the BindingCallback wrapping HideLoadingOnError runs on
                                // failure.
                                CallbackCompletableObserver sendOTP = new CallbackCompletableObserver(callback, markReady);
                                sendAuth.subscribe(sendOTP);
                                // The observer is itself a Disposable, and passing it to the view
                                // model ties the pending request to the view model rather than to
                                // this click.
                                viewModel.addDisposable(sendOTP);
                                break;
                            }
                            case 1: {
                                EditFieldViewModel viewModel = dialog.getViewModel();
                                String input = String.valueOf(dialog.getBinding().editText.getText());
                                // loading is set on the main thread before the request starts.
                                // MarkLoadedTask on completion, or the PluginLambda consumer on
                                // error, follows once the result comes back.
                                viewModel.loading.setValue(Boolean.TRUE);
                                Completable authCall = ((ApiHolder) ServiceLocator.get(ApiHolder.class))
                                        .authenticate(new AuthRequest(null, input, null))
                                        .subscribeOn(Schedulers.io());
                                Scheduler mainThread = AndroidSchedulers.mainThread();
                                Completable authenticate = authCall.observeOn(mainThread);
                                MarkLoadedTask markLoaded = new MarkLoadedTask(viewModel);
                                Consumer<Throwable> pluginConsumer = new PluginLambda(viewModel, 1)::invoke;
                                CallbackCompletableObserver pluginAction = new CallbackCompletableObserver(pluginConsumer, markLoaded);
                                authenticate.subscribe(pluginAction);
                                viewModel.addDisposable(pluginAction);
                                break;
                            }
                            case 2: {
                                String input = String.valueOf(dialog.getBinding().editText.getText());
                                ValidationRule defaultStrength = PasswordValidator.DEFAULT_STRENGTH;
                                // An empty field, or one not matching Android's EMAIL_ADDRESS
                                // pattern, skips the request and falls through to the
                                // invalid-email error below. A valid address breaks out before
                                // reaching it.
                                if (!TextUtils.isEmpty(input) && Patterns.EMAIL_ADDRESS.matcher(input).matches()) {
                                    EditFieldViewModel viewModel = dialog.getViewModel();
                                    // The field is read again rather than reusing input; both
                                    // reads come from the same edit text.
                                    String email = String.valueOf(dialog.getBinding().editText.getText());
                                    viewModel.loading.setValue(Boolean.TRUE);
                                    Completable authCall = ((ApiHolder) ServiceLocator.get(ApiHolder.class))
                                            .authenticate(new AuthRequest(null, null, email))
                                            .subscribeOn(Schedulers.io());
                                    Scheduler mainThread = AndroidSchedulers.mainThread();
                                    Completable sendAuth = authCall.observeOn(mainThread);
                                    MarkLoadedRunnable markUILoaded = new MarkLoadedRunnable(viewModel);
                                    ActionFunction action = new ActionFunction(viewModel, 0);
                                    DelegatingCallback authCallback = new DelegatingCallback(action);
                                    CallbackCompletableObserver authCompletion = new CallbackCompletableObserver(authCallback, markUILoaded);
                                    sendAuth.subscribe(authCompletion);
                                    viewModel.addDisposable(authCompletion);
                                    break;
                                }
                                dialog.getBinding().editText.setError(dialog.getString(R.string.error_invalid_email));
                                break;
                            }
                            case 3: {
                                String input = String.valueOf(dialog.getBinding().editText.getText());
                                String confirm = String.valueOf(dialog.getBinding().editText1.getText());
                                PasswordValidator.Mode mode = PasswordValidator.Mode.ResetPassword;
                                // Both fields are checked in ResetPassword mode first, each with
                                // its own error, and the first failure ends the click.
                                if (!PasswordValidator.isValid(input, mode)) {
                                    dialog.getBinding().editText.setError(dialog.getString(R.string.password_too_short, minPasswordLength));
                                    break;
                                }
                                if (!PasswordValidator.isValid(confirm, mode)) {
                                    dialog.getBinding().editText1.setError(dialog.getString(R.string.password_too_short, minPasswordLength));
                                    break;
                                }
                                // Strength is compared by key: the first password must score at
                                // least the DEFAULT_STRENGTH key, otherwise the too-weak error
                                // goes on the confirm field. For example, an input that passes
                                // isValid but scores below the default key gets no mismatch check
                                // and no request.
                                if (ValidationRule.Strength(input).getKey() >= PasswordValidator.DEFAULT_STRENGTH.getKey()) {
                                    // The two entries are compared only after length and strength
                                    // pass. A mismatch shakes the first field with the
                                    // edit_text_shake animation and sets its error.
                                    if (!input.equals(confirm)) {
                                        dialog.getBinding().editText.startAnimation(AnimationUtils.loadAnimation(dialog.getContext(), R.anim.edit_text_shake));
                                        dialog.getBinding().editText.setError(dialog.getString(R.string.passwords_do_not_match));
                                        break;
                                    }
                                    EditFieldViewModel viewModel = dialog.getViewModel();
                                    String.valueOf(dialog.getBinding().editText.getText());
                                    viewModel.loading.setValue(Boolean.TRUE);
                                    Completable authCall = ((ApiHolder) ServiceLocator.get(ApiHolder.class))
                                            .authenticate(new AuthRequest(null, null, null))
                                            .subscribeOn(Schedulers.io());
                                    Scheduler mainThread = AndroidSchedulers.mainThread();
                                    Completable authenticate = authCall.observeOn(mainThread);
                                    MarkLoadedJob markUILoaded = new MarkLoadedJob(viewModel);
                                    PluginLambda action = new PluginLambda(viewModel, 1);
                                    ComponentRegistrar dialogAction = new ComponentRegistrar(action);
                                    // ComponentRegistrar wraps the PluginLambda as the error
                                    // consumer, and MarkLoadedJob is the action run on completion.
                                    CallbackCompletableObserver authConsumer = new CallbackCompletableObserver(dialogAction, markUILoaded);
                                    authenticate.subscribe(authConsumer);
                                    viewModel.addDisposable(authConsumer);
                                    break;
                                }
                                dialog.getBinding().editText1.setError(dialog.getString(R.string.password_too_weak));
                                break;
                            }
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        break;
                }
                return;
            }
        }
    }
}
