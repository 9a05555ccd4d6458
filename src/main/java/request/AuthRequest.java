package request;

/**
 * Body of an account-server auth call; the profile sheet fills one slot per step (phone number,
 * received code, or new e-mail), or none for a password reset.
 */
public final class AuthRequest {
    public final String phone;
    public final String code;
    public final String email;

    public AuthRequest(String phone, String code, String email) {
        this.phone = phone;
        this.code = code;
        this.email = email;
    }
}
