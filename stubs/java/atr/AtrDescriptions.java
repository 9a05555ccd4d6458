// Stand-in for EMV-NFC-Paycard's AtrUtils description table (library and its smartcard list not resolvable from Maven); the table is empty.
package atr;

import collections.ValuesMap;

public final class AtrDescriptions {
    public static final ValuesMap descriptions = new ValuesMap();
}
