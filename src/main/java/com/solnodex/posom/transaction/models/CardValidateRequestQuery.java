/*
 * Card request query carrying validate acceptance rules under the JSON key "acceptance".
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class CardValidateRequestQuery extends CardRequestQuery {
    @SerializedName("acceptance")
    public CardValidateRequestAcceptance Acceptance;
}
