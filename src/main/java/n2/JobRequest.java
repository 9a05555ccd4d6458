package n2;

import com.google.gson.JsonObject;

/**
 * A server request kept in a scheduled job: the account-server path it goes to and its JSON body.
 */
public final class JobRequest {
    public String Endpoint;
    public JsonObject Body;
}
