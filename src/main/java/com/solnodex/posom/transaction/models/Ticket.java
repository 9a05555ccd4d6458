/*
 * Card with an event date stored as a long under "eventDate".
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class Ticket extends Card {

    @SerializedName("eventDate") public long EventDate;
}
