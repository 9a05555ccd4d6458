/*
 * Holds the baggage allowance as a list of storage definitions, null until set.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FlightBaggageData
{
    @SerializedName("allowance")
    public List<BaggageStorageDefinition> Allowance;
}
