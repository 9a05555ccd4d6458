package app.util;

import android.text.TextUtils;

import app.validation.ValidationRule;

/**
 * Validation utility class used to verify password strength.
 */
public final class PasswordValidator {

    public enum Mode {
        SignIn,
        ResetPassword
    }

    public static final ValidationRule DEFAULT_STRENGTH = ValidationRule.WEAK;


    /**
     * True if the supplied {@code password} is long enough for the given
     * {@code type}. False otherwise.
     */
    public static boolean isValid(final String password, final Mode type) {
        // SignIn needs 5 characters and ResetPassword 7, so "abcdef" passes sign-in but not reset.
        // A null type throws from the switch.
        int validLength = 5;

        switch (type) {
            case SignIn:
                validLength = 5;
                break;
            case ResetPassword:
                validLength = 7;
                break;
        }

        // Null or empty passwords are never valid.
        return !TextUtils.isEmpty(password) && (password.length() >= validLength);
    }

}
