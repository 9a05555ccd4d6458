package app.util;

import barcode.BarcodeType;

/**
 * Lookup table for a switch over BarcodeType. CASE_INDEX[type.ordinal()] gives a case number from
 * 1 to 19.
 */
public final class BarcodeFormatMap {
    // Maps each barcode type's ordinal to its case number in a switch.
    public static final int[] CASE_INDEX = new int[BarcodeType.values().length];

    static {
        // Each entry has its own try. A constant missing from the BarcodeType present at runtime
        // throws NoSuchFieldError only for its own entry, and the rest still fill in. Types that
        // are not listed keep 0, which matches no case. The numbers must stay in step with the
        // switch that reads them.
        try {
            CASE_INDEX[BarcodeType.AZTEC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[BarcodeType.MAXICODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[BarcodeType.DATA_MATRIX.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[BarcodeType.QR_CODE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[BarcodeType.CODE_128.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[BarcodeType.EAN_8.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[BarcodeType.EAN_13.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[BarcodeType.UPC_A.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[BarcodeType.UPC_E.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[BarcodeType.UPC_EAN_EXTENSION.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[BarcodeType.MSI.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[BarcodeType.CODABAR.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[BarcodeType.CODE_39.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[BarcodeType.CODE_93.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[BarcodeType.ITF9.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[BarcodeType.PDF_417.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[BarcodeType.RSS_14.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[BarcodeType.RSS_EXPANDED.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[BarcodeType.PLESSEY.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
    }
}
