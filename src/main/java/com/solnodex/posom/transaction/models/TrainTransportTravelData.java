/*
 * Travel data that adds a line number to the shared route fields.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class TrainTransportTravelData extends TransportTravelData {

    @SerializedName("lineNumber") public String LineNumber;
}
