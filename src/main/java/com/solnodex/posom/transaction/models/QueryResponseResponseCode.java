/*
 * Query response codes, which Gson reads and writes as the strings "0" through "5" in declaration
 * order.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public enum QueryResponseResponseCode {

    @SerializedName("0") Other,

    @SerializedName("1") UserApproved,

    @SerializedName("2") UserDeclined,

    @SerializedName("3") CardMissing,

    @SerializedName("4") CardExpired,

    @SerializedName("5") ClientFailure,
}
