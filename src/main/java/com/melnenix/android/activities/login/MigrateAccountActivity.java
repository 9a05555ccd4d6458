/*
 * Collects an email and a password, plus first and last names when the server reports them
 * missing, and sends them with device info and the previous credentials to the migrate-account
 * endpoint. onCreate wires up the fields and calls fetchMissingFields. That method takes the
 * credentials from AppConstants or else from the first CredentialDatabase entry, asks the
 * account-details endpoint for them, prefills the email and reveals the name fields for
 * missing-field code 2. submit validates the email and then the password, shows the loader, builds
 * the parameters and calls sendMigrationRequest. A response carrying SessionUID clears the
 * credential database, marks the app logged in and authenticated, stores the email and names, and
 * opens MainActivity.
 */
package com.melnenix.android.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnenix.android.R;
import com.melnenix.android.activities.base.BaseActivity;
import com.melnenix.android.activities.common.MainActivity;
import com.melnenix.android.data.ApiCallback;
import com.melnenix.android.data.ApiRequest;
import com.melnenix.android.data.Credentials;
import com.melnenix.android.managers.AppStateManager;
import com.melnenix.android.managers.DialogManager;
import com.melnenix.android.managers.security.SecureStorage;
import com.melnenix.android.utils.AppConstants;
import com.melnenix.android.utils.MelneNix;
import com.melnenix.android.utils.CredentialDatabase;
import com.melnenix.android.utils.DeviceUtils;
import com.melnenix.android.utils.Logger;
import com.melnenix.android.utils.ViewUtils;
import com.melnenix.android.views.loader.LoaderDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Provides migrate account functionality
 */
public class MigrateAccountActivity extends BaseActivity {

  /**
   * Created in submit and dismissed on every outcome of the migration request, so it must exist
   * before any callback runs.
   */
  LoaderDialog loadingDialog;
  private AppCompatEditText emailEditText;
  private AppCompatEditText passwordEditText;
  private AppCompatEditText firstNameEditText;
  private AppCompatEditText lastNameEditText;

  /**
   * Kept only so onDestroy can cancel the details request; the migration request is not stored.
   */
  private ApiRequest missingFieldsRequest;

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Cancels the details request started in onCreate when the screen is destroyed, then drops the
    // reference.
    if (missingFieldsRequest != null) {
      missingFieldsRequest.cancel(true);
      missingFieldsRequest = null;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pair);

    emailEditText = (AppCompatEditText) findViewById(R.id.emailEditText);
    emailEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int id, KeyEvent event) {
        if (id == EditorInfo.IME_ACTION_NEXT) {
          passwordEditText.requestFocus();
          return true;
        }
        return false;
      }
    });

    passwordEditText = (AppCompatEditText) findViewById(R.id.passwordEditText);
    passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int id, KeyEvent event) {
        if (id == EditorInfo.IME_ACTION_NEXT) {
          // From the password field, Next moves to the first name only when the name fields are
          // shown; otherwise there is nothing left to fill, so it submits.
          if (firstNameEditText.getVisibility() == View.VISIBLE) {
            firstNameEditText.requestFocus();
          } else {
            submit();
          }
          return true;
        }
        return false;
      }
    });

    firstNameEditText = (AppCompatEditText) findViewById(R.id.fnEditText);
    // The name fields stay hidden until fetchMissingFields receives missing-field code 2.
    firstNameEditText.setVisibility(View.GONE);

    firstNameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int id, KeyEvent event) {
        if (id == EditorInfo.IME_ACTION_NEXT) {
          // Next on the first name only moves focus and never submits. It returns true either way,
          // so the action is always consumed.
          if (lastNameEditText.getVisibility() == View.VISIBLE) {
            lastNameEditText.requestFocus();
          }
          return true;
        }
        return false;
      }
    });

    lastNameEditText = (AppCompatEditText) findViewById(R.id.lnEditText);
    lastNameEditText.setVisibility(View.GONE);

    lastNameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int id, KeyEvent event) {
        if (id == EditorInfo.IME_ACTION_NEXT) {
          submit();
          return true;
        }
        return false;
      }
    });

    Button signInButton = (Button) findViewById(R.id.signIn);
    signInButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        submit();
      }
    });

    if (DeviceUtils.isRtl()) {
      ImageView logoImage = (ImageView) findViewById(R.id.cardsLogoImage);
      ViewUtils.mirrorImage(logoImage);
      // For right-to-left layouts the logo is mirrored, the sign-in button's drawables are removed
      // and every input is right-aligned.
      signInButton.setCompoundDrawables(null, null, null, null);

      emailEditText.setGravity(Gravity.RIGHT);
      passwordEditText.setGravity(Gravity.RIGHT);
      firstNameEditText.setGravity(Gravity.RIGHT);
      lastNameEditText.setGravity(Gravity.RIGHT);
    }

    // Fetch missing first and last names, and email
    fetchMissingFields();
  }

  // method that returns true if the password meets the requirements
  private boolean isPasswordValid() {
    if (passwordEditText != null) {
      String password = passwordEditText.getText().toString();

      // An invalid password shakes the field and sets an error; a null field also returns false,
      // but with no feedback.
      if (DeviceUtils.isValidPassword(password)) {
        return true;
      } else {
        Animation shakeAnim = AnimationUtils.loadAnimation(MigrateAccountActivity.this,
                R.anim.edit_text_shake);
        passwordEditText.startAnimation(shakeAnim);
        passwordEditText.setError(getString(R.string.error_invalid_password), null);
      }
    }
    return false;
  }

  // method that returns true if the email format is correct
  private boolean isEmailValid() {
    if (emailEditText != null) {
      // An empty email and a malformed one both get the same shake and error message.
      if (emailEditText.getText().toString().length() > 0) {
        String email = emailEditText.getText().toString();

        if (DeviceUtils.isValidEmail(email)) {
          return true;
        } else {
          Animation shakeAnim = AnimationUtils.loadAnimation(MigrateAccountActivity.this,
                  R.anim.edit_text_shake);
          emailEditText.startAnimation(shakeAnim);
          emailEditText.setError(getString(R.string.error_invalid_email));
        }
      } else {
        Animation shakeAnim = AnimationUtils.loadAnimation(MigrateAccountActivity.this,
                R.anim.edit_text_shake);
        emailEditText.startAnimation(shakeAnim);
        emailEditText.setError(getString(R.string.error_invalid_email));
      }
    }
    return false;

  }

  /**
   * Submit
   */
  public void submit() {
    // Because of short-circuiting, the password is not checked and shows no error while the email
    // is invalid.
    if (isEmailValid() && isPasswordValid()) {
      loadingDialog = DialogManager.showLoader(this);
      HashMap<String, String> params = new HashMap<String, String>();

      // Names are sent only while their fields are shown, which happens only after the server
      // reported them missing.
      if (firstNameEditText != null && firstNameEditText.isShown()) {
        params.put("FirstName", firstNameEditText.getText().toString());
      }

      if (lastNameEditText != null && lastNameEditText.isShown()) {
        params.put("LastName", lastNameEditText.getText().toString());
      }

      params.put("Email", emailEditText.getText().toString());
      params.put("Password", passwordEditText.getText().toString());

      sendMigrationRequest(params);
    }
  }

  /**
   * Server request to migrate user account
   *
   * @param body request body
   */
  private void sendMigrationRequest(HashMap<String, String> body) {
    JSONObject jsonObject = new JSONObject(body);

    // Names are written to secure storage before the request, so they stay stored even if
    // migration fails.
    if (body.containsKey("FirstName")) {
      SecureStorage.PreferenceStore.putString("FirstName", body.get("FirstName"));
    }
    if (body.containsKey("LastName")) {
      SecureStorage.PreferenceStore.putString("LastName", body.get("LastName"));
    }

    JSONObject prevCredentials = new JSONObject();

    DeviceUtils.addDeviceInfo(jsonObject);

    try {
      Credentials credentials = AppConstants.credentials;
      // The previous credentials come from AppConstants first and otherwise from the first
      // database entry.
      if (credentials == null) {
        List<Credentials> credentialsList = new CredentialDatabase(this).getAll();
        if (credentialsList.size() > 0) {
          credentials = credentialsList.get(0);
        }
      }

      // The previous credentials come from AppConstants, or else the first entry in the credential
      // database. A JSONException is logged and the request is sent without them.
      if (credentials != null) {
        prevCredentials.put("UserUID", credentials.getUserUid());
        prevCredentials.put("AuthKey", credentials.getAuthKey());
      }

      // PreviousCredentials is always added, as an empty object when no credentials were found.
      jsonObject.put("PreviousCredentials", prevCredentials);
    } catch (JSONException e) {
      Logger.error(getClass().getSimpleName(), e);
    }

    ApiRequest request = new ApiRequest(new ApiCallback() {

      @Override
      public void onSuccess(String resultString, boolean isNew) {
        try {
          JSONObject res = new JSONObject(resultString);
          if (res.has("SessionUID")) {
            // After a successful migration the stored credentials are cleared, so later lookups of
            // previous credentials find nothing.
            new CredentialDatabase(MelneNix.context).clear();
            AppStateManager.setLoggedIn(true);
            AppStateManager.session.setId(res.getString("SessionUID"));
            AppStateManager.AuthState.setAuthenticated(true);

            String email = emailEditText.getText().toString();
            if (email != null) {
              SecureStorage.PreferenceStore.putString("Email", email);
            }

            // optString returns null when the key is absent, so a missing name is skipped.
            String firstName = res.optString("FirstName", null);
            if (firstName != null) {
              SecureStorage.PreferenceStore.putString("FirstName", firstName);
            }

            String lastName = res.optString("LastName", null);
            if (lastName != null) {
              SecureStorage.PreferenceStore.putString("LastName", lastName);
            }

            // The session is marked active only after the id, the email and the names are stored.
            AppStateManager.session.setActive(true);

            // Start MainActivity
            goToMainActivity();
          } else {
            // A response without SessionUID, or one that cannot be parsed, only dismisses the
            // loader and shows no message.
            loadingDialog.dismiss();
          }
        } catch (JSONException ignored) {
          loadingDialog.dismiss();
        }
      }

      @Override
      public void onError(int error) {
        loadingDialog.dismiss();

        // Error 54 and error 51 each get their own alert; any other code only dismisses the
        // loader.
        if (error == 54) {
          DialogManager.getInstance().showAlert(MigrateAccountActivity.this, null,
                  getString(R.string.error_already_registered), null);
        } else if (error == 51) {
          DialogManager.getInstance().showAlert(MigrateAccountActivity.this, null, getString(R.string.email_exists),
                  null);
        }
      }

      @Override
      public void onData(String data) {
      }
    });

    // The request's own loader is turned off because this screen already shows loadingDialog.
    request.showLoader = false;
    request.body = jsonObject;
    request.endpoint = AppConstants.UpdateParams.migrateAccount;
    request.send();
  }

  /**
   * Show MainActivity
   */
  private void goToMainActivity() {
    DeviceUtils.hideKeyboard(this);
    // The loader is dismissed before leaving, and finish removes this screen so back does not
    // return to it.
    loadingDialog.dismiss();

    Intent intent = new Intent(MigrateAccountActivity.this, MainActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    startActivity(intent);

    finish();
  }

  /**
   * Fetch first name, last name and email fields for user.
   */
  private void fetchMissingFields() {
    Credentials credentials = AppConstants.credentials;
    // Uses the same order of lookup as sendMigrationRequest; with no credentials at all, no
    // request is sent and the fields stay as laid out.
    if (credentials == null && AppConstants.credentials == null) {
      CredentialDatabase credentialDatabase = new CredentialDatabase(this);
      List<Credentials> credentialsList = new ArrayList<Credentials>();
      credentialsList = credentialDatabase.getAll();

      if (credentialsList.size() > 0) {
        credentials = credentialsList.get(0);
      }
    }

    if (credentials == null) {
      return;
    }

    // The body holds only the user UID and auth key; a JSONException is logged and the request is
    // still sent.
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("UserUID", credentials.getUserUid());
      jsonObject.put("AuthKey", credentials.getAuthKey());
    } catch (JSONException e) {
      Logger.error(getClass().getSimpleName(), e);
    }

    missingFieldsRequest = new ApiRequest(new ApiCallback() {

      @Override
      public void onSuccess(String resultString, boolean isNew) {
        try {
          JSONObject res = new JSONObject(resultString);

          if (res.has("Email")) {
            String email = res.getString("Email");
            // The email is prefilled only when the server returns a non-empty value.
            if (email != null && email.length() > 0) {
              emailEditText.setText(email);
            }
          }
          // Check if missing first name and last name keys were received
          if (res.has("MissingFields")) {
            JSONArray missingFields = res.getJSONArray("MissingFields");
            if (missingFields.length() > 0) {
              // Loop through all missing fields, 2 : First name and last name
              for (int i = 0; i < missingFields.length(); i++) {
                int missingField = missingFields.getInt(i);
                switch (missingField) {
                  case 1:
                    break;
                  case 2:
                    firstNameEditText.setVisibility(View.VISIBLE);
                    lastNameEditText.setVisibility(View.VISIBLE);
                    break;
                  default:
                }
              }
            }
          }

        } catch (JSONException e) {
          // Parse failures are only logged, and onError below ignores failures, so the form simply
          // stays as it is.
          Logger.error(getClass().getSimpleName(), e);
        }
      }

      @Override
      public void onError(int error) {
      }

      @Override
      public void onData(String data) {
      }
    });

    missingFieldsRequest.showLoader = false;
    missingFieldsRequest.body = jsonObject;
    // The details request goes to the account-details endpoint without a loader, since it runs in
    // the background while the user types.
    missingFieldsRequest.endpoint = AppConstants.UpdateParams.accountDetails;
    missingFieldsRequest.send();
  }

}
