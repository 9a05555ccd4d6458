/*
 * Base ticket metadata for transport that adds travel data under "travel".
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class TransportTicketMetaData extends CardMetaData {
    @SerializedName("travel") public TransportTravelData Travel;
}
