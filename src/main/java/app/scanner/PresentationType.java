/*
 * Lists the three presentation kinds with the integer codes PresentationItem writes to parcels and
 * the labels used by the type spinner and row titles; fromInt maps any code outside 1 to 3 to
 * NUMBER.
 */
package app.scanner;

public enum PresentationType {
    BARCODE(1),
    NUMBER(2),
    NFC(3);

    private final int type;

    private PresentationType(int type) {
        this.type = type;
    }

    public static PresentationType fromInt(int type) {
        switch (type) {
            case 1:  return BARCODE;
            case 2:  return NUMBER;
            case 3:  return NFC;
            default: return NUMBER;
        }
    }

    public int toInt() {
        return type;
    }

    public String toString() {
        switch (this) {
            case BARCODE: return "Barcode";
            case NUMBER: return "Number";
            case NFC: return "NFC";
            default: return "";
        }
    }

}
