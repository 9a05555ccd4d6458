/*
 * Seat placement as row, seat and class strings; the class field maps to the JSON key "class".
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class TransportSeatData {

    @SerializedName("row") public String Row;

    @SerializedName("seat") public String Seat;

    @SerializedName("class") public String Class;

}
