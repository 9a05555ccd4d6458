/*
 * Card action that adds a description string under the JSON key "description".
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class CardKeyAction extends CardAction
{
    @SerializedName("description")
    public String Description;
}
