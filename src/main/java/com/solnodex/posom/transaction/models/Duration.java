/*
 * Length of time split into hours, minutes and seconds, each an int starting at 0.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class Duration
{
    @SerializedName("hours")
    public int Hours;
    @SerializedName("minutes")
    public int Minutes;
    @SerializedName("seconds")
    public int Seconds;
}
