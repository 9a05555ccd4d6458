/*
 * Travel data that adds a flight number to the shared departure, arrival and route fields.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class PlainTransportTravelData extends TransportTravelData {

    @SerializedName("flightNumber") public String FlightNumber;
}
