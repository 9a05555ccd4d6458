// Stand-in for DivKit's tabs binder; only its tab-list supplier is used.
package com.yandex.div.core.view2.divs.tabs;

import java.util.ArrayList;
import java.util.List;

public class DivTabsBinder {

    /** The tabs of the card: the list it was given. */
    public static List a(ArrayList tabs) {
        return tabs;
    }
}
