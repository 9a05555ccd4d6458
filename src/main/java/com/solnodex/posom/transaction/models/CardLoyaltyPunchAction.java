/*
 * Loyalty action carrying an integer punch amount that starts at 0.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class CardLoyaltyPunchAction extends CardLoyaltyAction {
    @SerializedName("amount")
    public int Amount = 0;
}
