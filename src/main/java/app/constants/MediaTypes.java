package app.constants;

import app.network.ApiClient;

import okhttp3.MediaType;

/**
 * Has no members; loading the class only runs the static block.
 */
public final class MediaTypes implements ApiClient {

    // Parses the JSON and plain-text media types when the class is loaded.
    static {
        MediaType.get("application/json; charset=utf-8");
        MediaType.get("text/plain");
    }

}
