/*
 * Holds two code strings, attached and memorable, each null unless supplied.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class CardSecurityCodes {
    @SerializedName("attached")
    public String Attached;
    @SerializedName("memorable")
    public String Memorable;

}
