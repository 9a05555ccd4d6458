/*
 * Base for request parameters whose toString turns the object's fields into JSON with a new
 * default Gson.
 */
package com.solnodex.base.network;

import androidx.annotation.Keep;

import com.google.gson.Gson;

@Keep
public class ApiParams {

    @Override
    public String toString() {
        Gson gsonEnhanced = new Gson();
        return gsonEnhanced.toJson(this);
    }
}
