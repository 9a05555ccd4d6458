package app.util;

import app.scanner.BarcodeFormat;

/**
 * Lookup table for a switch over BarcodeFormat. CASE_INDEX[type.ordinal()] gives a case number from
 * 1 to 19.
 */
public final class BarcodeFormatMap {
    // Maps each barcode type's ordinal to its case number in a switch.
    public static final int[] CASE_INDEX = new int[BarcodeFormat.values().length];

    static {
        // Each entry has its own try. A constant missing from the BarcodeFormat present at runtime
        // throws NoSuchFieldError only for its own entry, and the rest still fill in. Types that
        // are not listed keep 0, which matches no case. The numbers must stay in step with the
        // switch that reads them.
        try {
            CASE_INDEX[BarcodeFormat.AZTEC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[BarcodeFormat.MAXICODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[BarcodeFormat.DATA_MATRIX.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[BarcodeFormat.QR_CODE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[BarcodeFormat.CODE_128.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[BarcodeFormat.EAN_8.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[BarcodeFormat.EAN_13.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[BarcodeFormat.UPC_A.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[BarcodeFormat.UPC_E.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[BarcodeFormat.UPC_EAN_EXTENSION.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[BarcodeFormat.MSI.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[BarcodeFormat.CODABAR.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[BarcodeFormat.CODE_39.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[BarcodeFormat.CODE_93.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[BarcodeFormat.ITF9.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[BarcodeFormat.PDF_417.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[BarcodeFormat.RSS_14.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[BarcodeFormat.RSS_EXPANDED.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_INDEX[BarcodeFormat.PLESSEY.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
    }
}
