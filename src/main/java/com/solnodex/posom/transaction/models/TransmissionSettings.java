/*
 * Identifier transmission settings: raw and processed data, a channel, a barcode protocol and the
 * runtime class name.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class TransmissionSettings {

    @SerializedName("DataRaw") public String DataRaw = null;

    @SerializedName("Data") public String Data;

    public TransmissionChannel Channel;

    @SerializedName("Protocol") public BarcodeTransmissionProtocol Protocol;

    /**
     * Set from getClass(), so subclasses such as NFCIdentifierRepresentation serialize their own
     * class name.
     */
    @SerializedName("_className") private String className = getClass().getName();
}
