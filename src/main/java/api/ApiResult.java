package api;

/**
 * The signed-in user's profile as the screens read it. Empty names mean a guest.
 */
public class ApiResult {
    public String firstName;
    public String lastName;
}
