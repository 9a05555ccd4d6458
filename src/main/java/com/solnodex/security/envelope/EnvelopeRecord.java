/*
 * Generic envelope record: a "$type" tag, a numeric record kind, a payload typed as the
 * EnvelopeRecordData base class, and verification material.
 */
package com.solnodex.security.envelope;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class EnvelopeRecord {
    @SerializedName("$type")
    public String _Type;

    public EnvelopeRecordType Type;

    public EnvelopeRecordData Data;

    public EnvelopeRecordVerification Verification;

    @Keep
    public enum EnvelopeRecordType {
        @SerializedName("1")
        Issuing,
        @SerializedName("2")
        Transmission,
        @SerializedName("3")
        Sharing,
        @SerializedName("4")
        Entity,
        @SerializedName("5")
        Ownership;

        /**
         * Unknown numbers fall back to Entity, so fromInt(0) or fromInt(9) yields Entity rather
         * than throwing.
         */
        public static EnvelopeRecordType fromInt(int i) {
            switch (i) {
                case 1: return Issuing;
                case 2: return Transmission;
                case 3: return Sharing;
                case 4: return Entity;
                case 5: return  Ownership;
            }
            return Entity;
        }
        public int toInt() {
            switch (this) {
                case Ownership: return 5;
                case Entity: return 4;
                case Sharing: return 3;
                case Transmission: return 2;
                case Issuing: return 1;
            }
            return 4;
        }
    }
}
