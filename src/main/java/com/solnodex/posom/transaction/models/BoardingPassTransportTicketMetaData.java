/*
 * Adds a boarding zone and two boarding dates, held as long values, to the inherited transport
 * ticket metadata.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class BoardingPassTransportTicketMetaData extends TransportTicketMetaData {
    @SerializedName("boardingDate")
    public long BoardingDate;
    @SerializedName("boardingZone")
    public String BoardingZone;
    @SerializedName("maxBoardingDate")
    public long MaxBoardingDate;
}
