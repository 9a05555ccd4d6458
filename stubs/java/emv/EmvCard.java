// Stand-in for EMV-NFC-Paycard's EmvCard model (library not resolvable from Maven).
package emv;

import java.util.Collection;
import java.util.Date;

public class EmvCard {
    public String cardNumber;
    public Date expireDate;
    public Object application;
    public Collection issuers;
    public boolean nfcLocked;
}
