/*
 * Flight-specific ticket metadata: on top of the inherited travel data, it adds the passenger and
 * the booking, reservation, reference and frequent-flyer codes. It also nests seat, baggage and
 * meal objects, each mapped to a camel-case JSON key through Gson annotations.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class FlightTicketMetaData extends TransportTicketMetaData {

    @SerializedName("passenger") public TransportPassengerData Passenger;

    @SerializedName("airlineBookingCode") public String AirlineBookingCode;

    @SerializedName("reservationCode") public String ReservationCode;

    @SerializedName("referenceNumber") public String ReferenceNumber;

    @SerializedName("frequentFlyerNumber") public String FrequentFlyerNumber;

    @SerializedName("seat") public TransportSeatData Seat;

    @SerializedName("baggage") public FlightBaggageData Baggage;

    @SerializedName("meals") public FlightMealsData Meals;
}
