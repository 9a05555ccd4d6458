// Stand-in for EMV-NFC-Paycard's IKeyEnum (library not resolvable from Maven): an enum constant with an int key.
package keyed;

public interface EnumKeyed {
    int getKey();
}
