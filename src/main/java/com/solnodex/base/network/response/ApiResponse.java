/*
 * Response holder with a Status value, for which StatusCodes defines 1 for success and 2 for
 * error. It also holds optional raw text and parsed JSON, and the constructors fill in only the
 * ones they are given.
 */
package com.solnodex.base.network.response;

import androidx.annotation.Keep;

import org.json.JSONObject;

public class ApiResponse {

    @Keep
    public static class StatusCodes {
        public static final int SUCCESS = 1;
        public static final int ERROR = 2;
    }

    public int Status;

    public String rawString;

    public JSONObject rawJson;

    public ApiResponse() {
    }

    public ApiResponse(String rawString) {
        this.rawString = rawString;
    }

    public ApiResponse(String rawString, JSONObject rawJson) {
        this.rawString = rawString;
        this.rawJson = rawJson;
    }
}
