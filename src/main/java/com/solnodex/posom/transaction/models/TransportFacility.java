/*
 * Describes a transport facility by name, code and a geographic Location holding latitude and
 * longitude.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class TransportFacility {

    @SerializedName("name") public String Name;

    @SerializedName("code") public String Code;

    @SerializedName("location") public Location Location;
}
