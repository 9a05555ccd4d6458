package request;

import profile.UserUpdate;

/**
 * A profile edit from the profile sheet: one slot per field (first name, last name or e-mail), or
 * none for a password reset; user.ApiHolder.authenticate applies it to the stored user.
 */
public final class AuthRequest extends UserUpdate {

    public AuthRequest(String firstName, String lastName, String email) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }
}
