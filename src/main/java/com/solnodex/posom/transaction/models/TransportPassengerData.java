/*
 * Transport passenger: an id, a PassengerDescription category, a title, and first, last and full
 * names, each under a camel-case JSON key.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class TransportPassengerData {

    @SerializedName("id") public String ID;

    @SerializedName("description") public PassengerDescription Description;

    @SerializedName("title") public String Title;

    @SerializedName("firstName") public String FirstName;

    @SerializedName("lastName") public String LastName;

    @SerializedName("fullName") public String FullName;
}
