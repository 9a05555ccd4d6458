// Stand-in for EMV-NFC-Paycard's SwEnum status-word lookup (library not resolvable from Maven); it knows no status words.
package apdu;

public final class StatusWord {
    public static StatusWord getSW(byte[] response) {
        return null;
    }

    public String getDetail() {
        return null;
    }
}
