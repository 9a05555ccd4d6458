package tabs;

import android.os.Bundle;

/**
 * One page of a tabbed pager: the fragment class to build, the arguments it gets, its tab icon and
 * its index.
 */
public class TabInfo {
    public int index;
    public Class<?> fragmentClass;
    public Bundle arguments;
    public int iconRes;
}
