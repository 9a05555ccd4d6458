/*
 * Route details shared by transport travel types: departure and arrival endpoints, operator,
 * vehicle, duration, an int stop count and a float distance. Subclasses add a flight or line
 * number.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class TransportTravelData {

    @SerializedName("departure") public TravelDirectionData Departure;

    @SerializedName("arrival") public TravelDirectionData Arrival;

    @SerializedName("operator") public String Operator;

    @SerializedName("vehicle") public String Vehicle;

    @SerializedName("duration") public Duration Duration;

    @SerializedName("stops") public int Stops;

    @SerializedName("distance") public float Distance;
}
