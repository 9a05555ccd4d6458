/*
 * Holds a hand signature as one raw string, serialized under the JSON key "raw".
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class HandSignature {

    @SerializedName("raw") public String Raw;

}
