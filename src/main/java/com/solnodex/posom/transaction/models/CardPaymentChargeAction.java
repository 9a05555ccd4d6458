/*
 * Payment action that adds charge terms such as the charge type and split limits.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class CardPaymentChargeAction extends CardPaymentAction {
    @SerializedName("terms")
    public CardPaymentChargeTerms Terms;
}
