/*
 * Payment action that adds a refund amount as a float and a currency string.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class CardPaymentRefundAction extends CardPaymentAction {
    @SerializedName("amount")
    public float Amount;
    @SerializedName("currency")
    public String Currency;
}
