// Stand-in for DivKit's tabbed card view; only its tab-source interface is used.
package com.yandex.div.internal.widget.tabs;

import java.util.List;

public class BaseDivTabbedCardUi {

    public interface Input<T> {
        List<T> getTabs();
    }
}
