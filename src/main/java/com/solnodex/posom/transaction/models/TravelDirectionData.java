/*
 * One end of a journey: a date held as a long, a facility, a terminal and a gate.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class TravelDirectionData {

    @SerializedName("date") public long Date;

    @SerializedName("facility") public TransportFacility Facility;

    @SerializedName("terminal") public String Terminal;

    @SerializedName("gate") public String Gate;
}
