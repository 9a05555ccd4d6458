/*
 * Channels for sending identifiers, each tied to an int code; fromInt and toInt convert between
 * the two, and toString gives display names.
 */
package com.solnodex.posom.transaction.models;

public enum TransmissionChannel {

    BARCODE(1),
    NUMBER(2),
    NFC(3),
    ;

    private int type;

    TransmissionChannel(int type) {
        this.type = type;
    }

    /**
     * Unknown codes fall back to BARCODE: fromInt(2) gives NUMBER, but fromInt(0) and fromInt(9)
     * both give BARCODE.
     */
    public static TransmissionChannel fromInt(int value) {
        switch (value) {
            case 1:
                return BARCODE;
            case 2:
                return NUMBER;
            case 3:
                return NFC;
        }
        return BARCODE;
    }

    public int toInt() {
        return type;
    }

    @Override
    public String toString() {
        switch (this) {
            case BARCODE: return "Barcode";
            case NUMBER: return "Number";
            case NFC: return "NFC";
            default: return "";
        }
    }
}
