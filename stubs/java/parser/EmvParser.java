// Stand-in for EMV-NFC-Paycard's EmvParser (library not resolvable from Maven); it reads no EMV application from the card.
package parser;

import emv.EmvCard;

public class EmvParser {
    public Object provider;
    public boolean contactless;
    public EmvCard card;

    /**
     * Returns the card as given, without an application, so callers treat the tag as a non-EMV
     * tag.
     */
    public EmvCard readCard() {
        return card;
    }
}
