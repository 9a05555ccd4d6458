// Stand-in for EMV-NFC-Paycard's SwEnum status-word lookup (library not resolvable from Maven); it knows no status words.
package apdu;

public final class StatusWord {
    public static Object getSW(byte[] response) {
        return null;
    }
}
