/*
 * Error response that adds a message and a numeric code to ApiResponse.
 */
package com.solnodex.base.network.response;

import androidx.annotation.Keep;

@Keep
public class ApiErrorResponse extends ApiResponse {
    public String Message;
    public int Code;
}
