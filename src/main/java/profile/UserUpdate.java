package profile;

/**
 * A partial profile update: each null field is left unchanged.
 */
public class UserUpdate {
    public String firstName;
    public String lastName;
    public String email;
}
