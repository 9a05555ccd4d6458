/*
 * Key action naming a door, facility and gate, each a string that stays null unless supplied.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class CardKeyUnlockAction extends CardKeyAction
{
    @SerializedName("door")
    public String Door;
    @SerializedName("facility")
    public String Facility;
    @SerializedName("gate")
    public String Gate;
}
