/*
 * One transmission setting: protocol number, channel and data string; Gson maps the channel
 * constants to "1", "2" and "3".
 */
package com.solnodex.security.envelope;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class EnvelopeTransmissionDataModel {
    public Integer Protocol;

    public EnvelopeTransmissionDataModelEnum Channel;

    public String Data;

    @Keep
    public enum EnvelopeTransmissionDataModelEnum {
        @SerializedName("1")
        String,
        @SerializedName("2")
        Barcode,
        @SerializedName("3")
        NFC;

        /**
         * Returns those same numbers; a null channel throws NullPointerException at the switch, so
         * callers must pass a value.
         */
        public static int toInt(EnvelopeTransmissionDataModelEnum channel) {
            switch (channel) {
                case String:
                    return 1;
                case Barcode:
                    return 2;
                case NFC:
                    return 3;
                default:
                    return 1;
            }
        }
    }
}
