/*
 * Charge terms: the type defaults to NORMAL, the card split limit to 1, and the optional payment
 * count and fee steps stay null.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

import java.util.Hashtable;

public class CardPaymentChargeTerms
{
    @SerializedName("maxPayments")
    public Integer MaxPayments;  //for Payments Type

    /**
     * Gson writes the Integer keys as JSON object keys, e.g. 3 becomes "3".
     */
    @SerializedName("paymentFeesSteps")
    public Hashtable<Integer, Float> PaymentFeesSteps;  //Used if "Payments" type.

    @SerializedName("type")
    public CardPaymentChargeType Type = CardPaymentChargeType.NORMAL;

    @SerializedName("maxCardsToSplit")
    public Integer MaxCardsToSplit = 1;
}
