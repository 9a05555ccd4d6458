// Stand-in for DivKit's tabs adapter; only its tab-list supplier is used.
package com.yandex.div.core.view2.divs.tabs;

import java.util.ArrayList;
import java.util.List;

public class DivTabsAdapter {

    /** The tabs of the card: the list it was given. */
    public static List c(ArrayList tabs) {
        return tabs;
    }
}
