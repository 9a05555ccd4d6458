/*
 * Lists barcode symbologies and converts between three forms: the wire number held in value, the
 * enum constant, and a display string. Gson reads and writes the number string from each
 * @SerializedName rather than toString, so the JSON value "12" maps to QR_CODE. fromInt and
 * fromString both fall back to CODE_128 for input they do not recognise, and fromString accepts
 * toString's display text back because its checks ignore case.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public enum BarcodeTransmissionProtocol {
    /**
     * The annotation string, the constructor argument and the toInt and fromInt cases repeat the
     * same number, so changing one means changing all four to keep JSON, getValue and the
     * conversions in agreement.
     */
    @SerializedName("1")
    AZTEC(1),
    @SerializedName("2")
    CODABAR(2),
    @SerializedName("3")
    CODE_39(3),
    @SerializedName("4")
    CODE_93(4),
    @SerializedName("5")
    CODE_128(5),
    @SerializedName("6")
    DATA_MATRIX(6),
    @SerializedName("7")
    EAN_8(7),
    @SerializedName("8")
    EAN_13(8),
    @SerializedName("9")
    ITF9(9),
    @SerializedName("10")
    MAXICODE(10),
    @SerializedName("11")
    PDF_417(11),
    @SerializedName("12")
    QR_CODE(12),
    @SerializedName("13")
    RSS_14(13),
    @SerializedName("14")
    RSS_EXPANDED(14),
    @SerializedName("15")
    UPC_A(15),
    @SerializedName("16")
    UPC_E(16),
    @SerializedName("17")
    UPC_EAN_EXTENSION(17),
    @SerializedName("18")
    MSI(18),
    @SerializedName("19")
    PLESSEY(19);


    /**
     * Maps each constant through its own switch to the same number the constructor stores, e.g.
     * EAN_13 gives 8, so its result matches getValue as long as both lists agree.
     */
    public int toInt(){
        switch(this) {
            case AZTEC: return 1;
            case CODABAR: return  2;
            case CODE_39: return  3;
            case CODE_93: return  4;
            case CODE_128: return  5;
            case DATA_MATRIX: return  6;
            case EAN_8:  return 7;
            case EAN_13: return  8;
            case ITF9: return  9;
            case MAXICODE: return  10;
            case PDF_417: return  11;
            case QR_CODE: return  12;
            case RSS_14: return  13;
            case RSS_EXPANDED: return  14;
            case UPC_A: return  15;
            case UPC_E: return  16;
            case UPC_EAN_EXTENSION: return  17;
            case MSI: return  18;
            case PLESSEY: return  19;
                default: return 0;
        }
    }

    /**
     * Inverse of toInt, e.g. 12 gives QR_CODE; any number outside 1 to 19, including 0, falls
     * through the switch.
     */
    public static  BarcodeTransmissionProtocol fromInt(int value) {
        switch(value) {
            case 1: return AZTEC;
            case 2: return CODABAR;
            case 3: return CODE_39;
            case 4: return CODE_93;
            case 5: return CODE_128;
            case 6: return DATA_MATRIX;
            case 7: return EAN_8;
            case 8: return EAN_13;
            case 9: return ITF9;
            case 10: return MAXICODE;
            case 11: return PDF_417;
            case 12: return QR_CODE;
            case 13: return RSS_14;
            case 14: return RSS_EXPANDED;
            case 15: return UPC_A;
            case 16: return UPC_E;
            case 17: return UPC_EAN_EXTENSION;
            case 18: return MSI;
            case 19: return PLESSEY;
        }

        // Unmatched numbers resolve to CODE_128 rather than null, so callers never get null here
        // but cannot tell a bad code from a genuine 5.
        return CODE_128;
    }

    /**
     * Compares case-insensitively against both the constant name and the display name, so
     * "QR_CODE", "qr code" and toString's "QR Code" all give QR_CODE; a null argument throws
     * NullPointerException at the first equalsIgnoreCase call.
     */
    public static  BarcodeTransmissionProtocol fromString(String s) {
        if (s.equalsIgnoreCase("AZTEC")) return  AZTEC;
        if (s.equalsIgnoreCase("CODABAR")) return  CODABAR ;
        if (s.equalsIgnoreCase("CODE_39") || s.equalsIgnoreCase("Code 39")) return  CODE_39 ;
        if (s.equalsIgnoreCase("CODE_93") || s.equalsIgnoreCase("Code 93")) return  CODE_93 ;
        if (s.equalsIgnoreCase("CODE_128") || s.equalsIgnoreCase("Code 128")) return  CODE_128 ;
        if (s.equalsIgnoreCase("DATA_MATRIX") || s.equalsIgnoreCase("Data Matrix")) return  DATA_MATRIX ;
        if (s.equalsIgnoreCase("EAN_8") || s.equalsIgnoreCase("EAN 8")) return  EAN_8;
        if (s.equalsIgnoreCase("EAN_13") || s.equalsIgnoreCase("EAN 13")) return  EAN_13 ;
        if (s.equalsIgnoreCase("ITF9") || s.equalsIgnoreCase("ITF9")) return  ITF9 ;
        if (s.equalsIgnoreCase("MAXICODE") || s.equalsIgnoreCase("Maxicode")) return  MAXICODE ;
        if (s.equalsIgnoreCase("PDF_417") || s.equalsIgnoreCase("PDF 417")) return  PDF_417 ;
        if (s.equalsIgnoreCase("QR_CODE") || s.equalsIgnoreCase("QR Code")) return  QR_CODE ;
        if (s.equalsIgnoreCase("RSS_14") || s.equalsIgnoreCase("RSS 14")) return  RSS_14 ;
        if (s.equalsIgnoreCase("RSS_EXPANDED") || s.equalsIgnoreCase("RSS Expanded")) return  RSS_EXPANDED ;
        if (s.equalsIgnoreCase("UPC_A") || s.equalsIgnoreCase("UPC A")) return  UPC_A ;
        if (s.equalsIgnoreCase("UPC_E") || s.equalsIgnoreCase("UPC e")) return  UPC_E;
        if (s.equalsIgnoreCase("UPC_EAN_EXTENSION") || s.equalsIgnoreCase("UPC EAN Extension")) return  UPC_EAN_EXTENSION;
        if (s.equalsIgnoreCase("MSI")) return  MSI;
        if (s.equalsIgnoreCase("PLESSEY")) return  PLESSEY;

        // Unrecognised text also resolves to CODE_128, matching the numeric fallback in fromInt.
        return CODE_128;
    }

    /**
     * Gives the display name, e.g. "Code 128" or "UPC E", while name() still returns the constant
     * identifier; each string returned here is matched again by fromString, so the text form
     * round-trips.
     */
    @Override
    public String toString() {

        switch(this) {
            case AZTEC: return "AZTEC";
            case CODABAR: return "CODABAR";
            case CODE_39: return "Code 39";
            case CODE_93: return "Code 93";
            case CODE_128: return "Code 128";
            case DATA_MATRIX: return "Data Matrix";
            case EAN_8: return "EAN 8";
            case EAN_13: return "EAN 13";
            case ITF9: return "ITF9";
            case MAXICODE: return "Maxicode";
            case PDF_417: return "PDF 417";
            case QR_CODE: return "QR Code";
            case RSS_14: return "RSS 14";
            case RSS_EXPANDED: return "RSS Expanded";
            case UPC_A: return "UPC A";
            case UPC_E: return "UPC E";
            case UPC_EAN_EXTENSION: return "UPC EAN Extension";
            case MSI: return "MSI";
            case PLESSEY: return "Plessey";
                default: return "";
        }
    }

    /**
     * Wire number fixed for each constant at construction and exposed through getValue.
     */
    private final int value;

    BarcodeTransmissionProtocol(int value){
        this.value = value;
    }

    public int getValue(){
        return this.value;
    }
}
