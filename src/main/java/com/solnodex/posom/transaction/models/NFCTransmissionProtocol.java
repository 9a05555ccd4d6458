/*
 * NFC transmission protocols, which Gson writes as "0", "1" and "2".
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public enum NFCTransmissionProtocol {
    @SerializedName("0") OTHER,
    @SerializedName("1") CARDS,
    @SerializedName("2") HCE,
    ;

    /**
     * Matches the Gson names: OTHER gives 0, HCE gives 2, and the default branch covers CARDS with
     * 1.
     */
    public int toInt() {
        switch (this) {
            case OTHER:
                return 0;
            case HCE:
                return 2;
            default:
                return 1;
        }
    }
}
