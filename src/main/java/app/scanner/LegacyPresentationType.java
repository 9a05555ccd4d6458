/*
 * Lists the same three presentation kinds as PresentationType, with the same codes 1 to 3 and the
 * same labels, but here fromInt falls back to BARCODE where PresentationType falls back to NUMBER.
 */
package app.scanner;

public enum LegacyPresentationType {

    BARCODE(1),
    NUMBER(2),
    NFC(3);

    private int type;

    private LegacyPresentationType(int type) {
        this.type = type;
    }

    /**
     * Reads back the codes toInt returns. Any other code maps to BARCODE.
     */
    public static LegacyPresentationType fromInt(int type) {
        switch (type) {
            case 1:  return BARCODE;
            case 2: return NUMBER;
            case 3: return NFC;
            default: return BARCODE;
        }
    }

    /**
     * Returns the code that fromInt reads back; for example, NFC gives 3.
     */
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
