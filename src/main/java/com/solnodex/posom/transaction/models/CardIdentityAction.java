/*
 * Card action that adds an authority string under the JSON key "authority".
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class CardIdentityAction extends CardAction
{
    @SerializedName("authority")
    public String Authority;
}
