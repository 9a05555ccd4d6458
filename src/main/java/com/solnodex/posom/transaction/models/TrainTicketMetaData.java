/*
 * Train ticket metadata that adds passenger and seat data to the inherited travel data.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class TrainTicketMetaData extends TransportTicketMetaData {

    @SerializedName("passenger") public TransportPassengerData Passenger;

    @SerializedName("seat") public TransportSeatData Seat;
}
