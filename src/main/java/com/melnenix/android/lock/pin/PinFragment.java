/*
 * One page of the PIN screen: a four-digit entry field whose position, 0 or 1, and lock flag come
 * from its arguments. At position 0 each complete entry goes to the host's verifyPin, and at
 * position 1 to confirmPin, through the PinListener taken from the context in onAttach and dropped
 * in onDetach. lockInput hides the field and shows the locked title and text. It can run before
 * the views exist, and onCreateView then applies the lock from the DataItem argument.
 */
package com.melnenix.android.lock.pin;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.util.AppUtils;

import com.melnenix.android.R;

public class PinFragment extends Fragment {

    public EditText pinInput;
    public TextView statusText;
    public View separator;
    public TextView titleText;
    public PinListener listener;
    public PinActivity pinActivity;
    public int position;
    /**
     * Counts wrong entries on this page only, for the attempts-left text, and is not saved with
     * the instance state.
     */
    public int attemptCount = 0;
    public boolean locked = false;

    public final void lockInput() {
        locked = true;
        // Before onCreateView has run, only the flag is set, and the views pick up the lock once
        // they exist.
        if (pinInput == null || statusText == null || separator == null || titleText == null) return;

        pinInput.clearFocus();
        AppUtils.hideKeyboardFromView(getActivity(), pinInput);
        pinInput.setVisibility(View.GONE);
        separator.setVisibility(View.GONE);
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(R.string.pin_code_locked_text);
        titleText.setText(R.string.pin_code_locked_title_text);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Only a context that implements PinListener becomes the listener. The cast to
            // PinActivity sits inside the try, so with another host pinActivity stays null and the
            // confirmation page falls back to a plain toast.
            if (context instanceof PinListener) {
                listener = (PinListener) context;
            }
            pinActivity = (PinActivity) context;
        } catch (Exception e) {}
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_pin, container, false);

        pinInput = root.findViewById(R.id.pinEditText);
        statusText = root.findViewById(R.id.pin_lock_text_view);
        separator = root.findViewById(R.id.bottom_separator);
        titleText = root.findViewById(R.id.titleTextView);

        // Replaces any flag set earlier by lockInput with the argument, which PinActivity rewrites
        // on restored fragments.
        locked = getArguments().getBoolean("DataItem");
        if (locked) {
            lockInput();
            // Posted so the keyboard is hidden once more after the view is attached.
            pinInput.post(() -> AppUtils.hideKeyboardFromView(getActivity(), pinInput));
        } else if (pinInput != null) {
            pinInput.requestFocus();
        }
        statusText.setVisibility(View.VISIBLE);

        position = getArguments().getInt("position");

        if (position == 0) {
            if (pinInput != null) {
                pinInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}
                    @Override
                    public void afterTextChanged(Editable input) {
                        // Acts only at exactly four characters. An accepted PIN, or a missing
                        // listener, leaves the text as it is.
                        if (input.length() == 4) {
                            if (listener == null || listener.verifyPin(input.toString())) {
                                return;
                            }
                            attemptCount++;
                            // After the second wrong entry attemptCount is 2 and the text shows 3
                            // attempts left. On the fifth no count is shown, since the host locks
                            // the pages instead.
                            if (attemptCount < 5) {
                                statusText.setVisibility(View.VISIBLE);
                                int remaining = 5 - attemptCount;
                                String msg = String.format(
                                    getString(R.string.pin_code_attempts_left),
                                    remaining
                                );
                                statusText.setText(msg);
                            }
                            // Clearing fires this watcher again with length 0, which does nothing.
                            pinInput.setText("");
                        }
                    }
                });
            }
        } else {
            if (pinInput != null) {
                pinInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}
                    @Override
                    public void afterTextChanged(Editable input) {
                        if (input.length() == 4
                                && listener != null
                                && !listener.confirmPin(input.toString())) {
                            // The host's showToast is used first, because it drops a message while
                            // an earlier one is still shown.
                            if (pinActivity != null) {
                                pinActivity.showToast(getString(R.string.wrong_pin));
                                return;
                            }
                            Toast.makeText(getActivity(), getString(R.string.wrong_pin), Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }

        if (titleText != null) {
            // The locked title takes precedence over the page title.
            if (locked) {
                titleText.setText(R.string.pin_code_locked_title_text);
            } else if (position == 0) {
                titleText.setText(getString(R.string.enter_pin));
            } else {
                titleText.setText(getString(R.string.enter_pin_confirm));
            }
        }

        return root;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // A watcher that fires after detach finds no listener and does nothing.
        listener = null;
    }

    /**
     * Each method returns true when the entry is accepted and false when the page should report it
     * as wrong.
     */
    public interface PinListener {
        boolean confirmPin(String pin);
        boolean verifyPin(String pin);
    }
}
