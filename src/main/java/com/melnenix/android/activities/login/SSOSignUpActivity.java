/*
 * Fills a sign-up form from a JSON profile passed as a string extra, lets the user complete or
 * correct it, checks it and sends it through AccountManager. onCreate parses the profile into the
 * text fields and into the vendor, accountId, thirdPartyId and birthDate fields, and the date
 * picker can later replace birthDate. The sign-up button's listener reads all of these back into
 * one parameter map and hands it to submitSignUp, which picks the guest or the regular
 * AccountManager call from the launch mode. Both paths share one reused loader dialog and, on
 * success, start MainActivity as a fresh task and finish this screen.
 */
package com.melnenix.android.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.melnenix.android.R;
import com.melnenix.android.activities.base.BaseActivity;
import com.melnenix.android.activities.common.MainActivity;
import com.melnenix.android.callbacks.OperationCallback;
import com.melnenix.android.managers.AccountManager;
import com.melnenix.android.managers.DialogManager;
import com.melnenix.android.utils.AppConstants;
import com.melnenix.android.utils.DateFormatter;
import com.melnenix.android.utils.DeviceUtils;
import com.melnenix.android.utils.Logger;
import com.melnenix.android.utils.ViewUtils;
import com.melnenix.android.utils.listeners.DatePickedListener;
import com.melnenix.android.views.loader.LoaderDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// Completes the sign up form with the profile data passed in the "DataItem" extra
// (email, birthday, gender, names and third-party ids) and submits it.
public class SSOSignUpActivity extends BaseActivity {

    AppCompatEditText firstNameField;

    AppCompatEditText lastNameField;

    AppCompatEditText birthdayField;

    AppCompatSpinner genderSpinner;

    AppCompatEditText emailField;

    AppCompatEditText passwordField;

    /**
     * Sent as the Vendor parameter only when it is exactly one character long; any other value is
     * left out of the request.
     */
    String vendor;

    /**
     * Sent as AccountID, and also reused as ThirdPartyID when the profile carried no
     * third_party_id.
     */
    String accountId;

    String thirdPartyId;

    /**
     * Stays null when the extra is missing or is not a SignUpMode, because the cast failure is
     * swallowed; submitSignUp then takes the regular, non-guest path.
     */
    public SignUpActivity.SignUpMode launchMode;

    /**
     * Created on the first showLoader call and reused by later calls.
     */
    LoaderDialog loader;

    /**
     * The value sent as BirthDate, set either from the profile's birthday or by the date picker;
     * it must be non-null for the form to pass the birthday check.
     */
    String birthDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_up_details);

        try {
            launchMode = SignUpActivity.SignUpMode.class.cast(getIntent().getExtras().getSerializable("ActivityLaunchMode"));
        } catch (Exception ex) {
        }

        firstNameField = (AppCompatEditText) findViewById(R.id.fnEditText);
        lastNameField = (AppCompatEditText) findViewById(R.id.lnEditText);
        birthdayField = (AppCompatEditText) findViewById(R.id.dobEditText);
        genderSpinner = (AppCompatSpinner) findViewById(R.id.genderSpinner);
        emailField = (AppCompatEditText) findViewById(R.id.emailEditText);
        passwordField = (AppCompatEditText) findViewById(R.id.pwEditText);

        // In right-to-left layouts the logo is mirrored and the name, email and password fields
        // are right-aligned, while birthdayField keeps its gravity.
        if (DeviceUtils.isRtl()) {
            ViewUtils.flipHorizontally(ImageView.class.cast(findViewById(R.id.cardsLogoImageView)));
            firstNameField.setGravity(Gravity.RIGHT);
            lastNameField.setGravity(Gravity.RIGHT);
            emailField.setGravity(Gravity.RIGHT);
            passwordField.setGravity(Gravity.RIGHT);
        }

        // Order matters: index 0 is the male label and index 1 the female label, which the gender
        // pre-selection and the isMale check below rely on.
        List<String> spinnerArray = new ArrayList<String>();
        spinnerArray.add(getString(R.string.male));
        spinnerArray.add(getString(R.string.female));

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this, android.R.layout.simple_spinner_item, spinnerArray);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        genderSpinner.setAdapter(adapter);

        birthdayField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showDatePicker();
            }
        });

        // Gaining focus also opens the picker, so it appears whenever the field becomes focused
        // and not only on a tap.
        birthdayField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                if (b)
                    showDatePicker();
            }
        });

        try {
            if (getIntent() == null || getIntent().getStringExtra("DataItem") == null)
                return;

            // A JSONException from any getString stops parsing at that key; fields already filled
            // stay filled and setup continues after the catch.
            JSONObject data = new JSONObject(getIntent().getStringExtra("DataItem"));

            if (data.has("Vendor"))
                vendor = data.getString("Vendor");

            if (data.has("email")) {

                String email = data.getString("email");
                if (email != null && email.length() > 0) {

                    // An email that fails DeviceUtils.isValidEmail is dropped and the field is
                    // left for the user to type.
                    if (DeviceUtils.isValidEmail(email)) {
                        emailField.setText(email);
                    }
                }
            }

            if (data.has("birthday")) {
                String birthday = data.getString("birthday");

                // The dot in the pattern matches any character, so both "07/15/1990" and
                // "07.15.1990" pass; the string is read as month, day, year by position.
                if (birthday != null && birthday.length() > 0 && birthday.length() == 10
                        && birthday.matches("\\d{2}.\\d{2}.\\d{4}")) {
                    String month = birthday.substring(0, 2);
                    String day = birthday.substring(3, 5);
                    String year = birthday.substring(6, 10);

                    // Worked example for "07/15/1990": month "07", day "15", year "1990" give
                    // DateFormatter.toTimestamp(1990, 7, 15) as the stored string, while the field
                    // shows "15/07/1990".
                    birthDate = String.valueOf(DateFormatter.toTimestamp(Integer.parseInt(year),
                            Integer.parseInt(month), Integer.parseInt(day)));

                    String birthdayDate = String.format("%s/%s/%s", day, month, year);
                    birthdayField.setText(birthdayDate);
                    // Disabled so a birthday taken from the profile cannot be re-picked, which
                    // keeps birthDate at the parsed value.
                    birthdayField.setEnabled(false);
                }
            }

            if (data.has("gender")) {
                String gender = data.getString("gender");

                if (gender != null && gender.length() > 0) {
                    // "female" is tested first because "male" is a substring of it; "female"
                    // selects index 1, while "male" or any other non-empty string selects index 0.
                    if (gender.contains("female"))
                        genderSpinner.setSelection(1);
                    else
                        genderSpinner.setSelection(0);
                }
            }

            if (data.has("first_name")) {
                String firstName = data.getString("first_name");
                if (firstName != null && firstName.length() > 0) {
                    firstNameField.setText(firstName);
                }
            }

            if (data.has("last_name")) {
                String lastName = data.getString("last_name");
                if (lastName != null && lastName.length() > 0) {
                    lastNameField.setText(lastName);
                }
            }

            if (data.has("id")) {
                accountId = data.getString("id");
            }

            if (data.has("third_party_id")) {
                thirdPartyId = data.getString("third_party_id");
            }
        } catch (JSONException e) {
        }

        Button signIn = (Button) findViewById(R.id.signUp);
        if (signIn != null) {

            signIn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Checks run in this order and only the first failing field gets an error; the
                    // birthday check also fails when the field has text but birthDate is still
                    // null.
                    if (TextUtils.isEmpty(firstNameField.getText().toString())) {
                        showFieldError(firstNameField, getString(R.string.enter_first_name));
                    }

                    else if (TextUtils.isEmpty(lastNameField.getText().toString())) {
                        showFieldError(lastNameField, getString(R.string.enter_last_name));
                    }

                    else if (TextUtils.isEmpty(birthdayField.getText().toString()) || birthDate == null) {
                        showFieldError(birthdayField, getString(R.string.enter_birthday));
                    }

                    else
                        //checkValidEmail
                        if (!DeviceUtils.isValidEmail(emailField.getText().toString())) {
                            showFieldError(emailField, getString(R.string.please_enter_valid_email));
                            //checkValidPassword
                        } else if (!DeviceUtils.isValidPassword(passwordField.getText().toString())) {
                            showFieldError(passwordField, getString(R.string.enter_valid_password));
                            // Only the password error also moves focus into its field.
                            passwordField.requestFocus();

                        } else {

                            HashMap<String, String> params = new HashMap<>();

                            params.put("Password", passwordField.getText().toString());
                            params.put("Email", emailField.getText().toString());
                            params.put("BirthDate", birthDate);
                            params.put("FirstName", firstNameField.getText().toString());
                            params.put("LastName", lastNameField.getText().toString());

                            // ThirdPartyID is always present in the map, defaulting to an empty
                            // string.
                            if (thirdPartyId != null && thirdPartyId.length() > 0)
                                params.put("ThirdPartyID", thirdPartyId);
                            else
                                params.put("ThirdPartyID", "");

                            if (accountId != null && accountId.length() > 0) {
                                params.put("AccountID", accountId);

                                // Example: with id "123" and no third_party_id, both AccountID and
                                // ThirdPartyID are sent as "123"; a non-empty third_party_id keeps
                                // its own value.
                                if (thirdPartyId == null || thirdPartyId.length() == 0)
                                    params.put("ThirdPartyID", accountId);
                            }

                            if (vendor != null && vendor.length() == 1)
                                params.put("Vendor", vendor);

                            // Compares the displayed label with the male string, so it depends on
                            // the adapter labels built in onCreate.
                            boolean isMale = genderSpinner.getSelectedItem().equals(getString(R.string.male));
                            params.put("IsMale", isMale ? "true" : "false");

                            submitSignUp(params);
                        }

                }
            });
        }
    }

    /**
     * Shakes the field and shows the error text with no custom icon, since the drawable passed is
     * null.
     */
    private void showFieldError(final AppCompatEditText field, final String error) {
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.edit_text_shake);
        field.startAnimation(shake);
        field.setError(error, null);
    }

    public void showDatePicker() {

        // Despite its name this is just today's date; the picker opens on the same day and month
        // AppConstants.DEFAULT_AGE years back, and the month from Calendar is zero-based.
        final Calendar MIN_DATE = Calendar.getInstance();
        int selectedYear = MIN_DATE.get(Calendar.YEAR);
        int selectedMonth = MIN_DATE.get(Calendar.MONTH);
        int selectedDay = MIN_DATE.get(Calendar.DAY_OF_MONTH);

        selectedYear -= AppConstants.DEFAULT_AGE;

        DialogManager.getInstance().showDatePicker(this, selectedYear, selectedMonth, selectedDay, new DatePickedListener() {
            @Override
            public void onDatePicked(String dateString, String rawDate) {

                // dateString becomes the submitted BirthDate, while rawDate is only shown in the
                // field.
                birthDate = dateString;

                if (birthdayField != null) {
                    birthdayField.setText(rawDate);
                }

                // Opens the gender spinner after a date is picked, leading the user on to the next
                // input.
                if (genderSpinner != null)
                    genderSpinner.performClick();
            }
        });
    }

    private void showLoader() {
        try {
            // The first call creates and shows the dialog through DialogManager and keeps it;
            // later calls show the same instance again. Any exception is ignored.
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
            // Dismisses only when the dialog exists and is showing, so calling this twice or
            // before showLoader does nothing.
            if (loader != null && loader.isShowing())
                loader.dismiss();
        } catch (Exception e) {

        }
    }

    private void submitSignUp(HashMap<String, String> params) {

        // Guest sign-up, where the callbacks touch the views directly without posting to the UI
        // thread.
        if (launchMode != null && launchMode == SignUpActivity.SignUpMode.GuestSignUp) {

            showLoader();

            AccountManager.signUpGuest(params, new OperationCallback() {
                @Override
                public void onSuccess() {

                    hideLoader();

                    Intent i = new Intent(SSOSignUpActivity.this, MainActivity.class);
                    // Clearing the task removes this screen and the ones below it, so back from
                    // MainActivity does not return to sign-up.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    finish();
                }

                @Override
                public void onFailure(int errorCode) {

                    hideLoader();

                    // Error code 51 shows the email_exists message; every other code shows the
                    // general error dialog.
                    if (errorCode == 51) {
                        DialogManager.getInstance().showMessage(SSOSignUpActivity.this, null, getString(R.string.email_exists), null);
                    } else {
                        DialogManager.getInstance().showGeneralError(SSOSignUpActivity.this);
                    }
                }
            });

        }

        // The callbacks may arrive off the UI thread here
        else try {
            showLoader();

            // Regular sign-up, which takes this activity as well as the parameters; the success
            // and failure handling matches the guest path.
            AccountManager.signUp(this, params, new OperationCallback() {
                @Override
                public void onSuccess() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        hideLoader();

                        Intent i = new Intent(SSOSignUpActivity.this, MainActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        finish();
                        }
                    });
                }

                @Override
                public void onFailure(final int errorCode) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            hideLoader();

                            if (errorCode == 51) {
                                DialogManager.getInstance().showMessage(SSOSignUpActivity.this, null, getString(R.string.email_exists), null);
                            } else {
                                DialogManager.getInstance().showGeneralError(SSOSignUpActivity.this);
                            }
                        }
                    });
                }
            });

        } catch (final Exception ex) {
            // An exception thrown while starting the call is logged with this activity's
            // toString() and is not shown to the user.
            Logger.log(toString(), ex);
        }

    }
}
