/*
 * Flight ticket metadata that adds an issuance source, a check-in source and a list of baggage tag
 * numbers.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FlightBoardingPassMetaData extends FlightTicketMetaData
{
    /**
     * The JSON key is spelled "inssuanceSource", so incoming data must use exactly that spelling
     * to fill this field.
     */
    @SerializedName("inssuanceSource")
    public FlightBoardingPassIssuanceSource IssuanceSource;
    @SerializedName("checkInSource")
    public FlightCheckInSource CheckInSource;
    @SerializedName("baggageTagNumber")
    public List<String> BaggageTagNumbers;
}
