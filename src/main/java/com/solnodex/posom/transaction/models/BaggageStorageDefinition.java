/*
 * Gson-mapped size and weight limits for one baggage storage type, given as floats that stay 0
 * unless set.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class BaggageStorageDefinition {
    @SerializedName("height")
    public float Height;
    @SerializedName("length")
    public float Length;
    @SerializedName("type")
    public FlightBaggageStorage Type;
    @SerializedName("weight")
    public float Weight;
    @SerializedName("width")
    public float Width;
}
