/*
 * Gson-mapped record of one calculation entry, pairing a percentage and a total with its kind,
 * code and descriptive metadata.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class AdditionalCalculation {
    @SerializedName("code")
    public IdentifierRepresentation Code;
    @SerializedName("id")
    public String ID;
    @SerializedName("metaData")
    public AdditionalCalculationMetaData MetaData;
    @SerializedName("percentage")
    public float Percentage;
    @SerializedName("total")
    public float Total;
    /**
     * Starts as OTHER, so a newly constructed instance has a non-null type even before one is
     * assigned.
     */
    @SerializedName("type")
    public AdditionalCalculationType Type = AdditionalCalculationType.OTHER;
}
