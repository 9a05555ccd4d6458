/*
 * Geographic point as two doubles, serialized under the short JSON keys "lat" and "lon".
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class Location {

    @SerializedName("lat") public double Latitude;

    @SerializedName("lon") public double Longitute;
}
