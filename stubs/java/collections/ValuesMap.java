// Stand-in for Apache commons-collections4's MultiValuedMap as EMV-NFC-Paycard's AtrUtils holds it (not on the classpath): each key maps to its values.
package collections;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ValuesMap {
    public final Map<String, Collection<String>> map = new HashMap<>();
}
