// Stand-in for an SDK's listener holder (from the same SDK as the tab listener): its current state and the events kept while it is pending.
package dj;

import gj.TabEvent;
import gj.TabListener;

import java.util.ArrayList;
import java.util.List;

public class ListenerHolder {
    public TabListener state;
    public final List<TabEvent> pending = new ArrayList<>();
}
