/*
 * Card request query whose acceptance field uses the punch acceptance type and starts null.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class CardPunchRequestQuery extends CardRequestQuery {
    @SerializedName("acceptance")
    public CardPunchRequestAcceptance Acceptance;
}
