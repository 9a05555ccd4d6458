/*
 * Pages a list of TabInfo entries, creating each page's fragment by reflection from the tab's
 * fragment class and giving it the tab's arguments. Weak references to the created fragments are
 * kept by position and dropped when the pager destroys a page. The fragment of the page currently
 * shown is remembered in primaryFragment.
 */
package app.cards;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Hashtable;

import tabs.TabInfo;

public final class TabsPagerAdapter extends FragmentStatePagerAdapter {
    public Hashtable<Integer, WeakReference<Fragment>> fragmentRefs;
    public final ArrayList tabs;
    public Fragment primaryFragment;
    public TabsPagerAdapter(final FragmentManager fm, final ArrayList<TabInfo> tabs) {
        super(fm);
        this.tabs = tabs;
    }
    @SuppressWarnings("unchecked")
    @Override
    public Fragment getItem(final int position) {
        Fragment fragment = null;
        try {
            final TabInfo tabInfo = (TabInfo) this.tabs.get(position);
            // The fragment class needs a public no-argument constructor; if creating it fails, the
            // exception is swallowed and fragment stays null, which is still recorded and
            // returned.
            fragment = ((Class<Fragment>)tabInfo.fragmentClass)
                    .getConstructor((Class<?>[])new Class[0]).newInstance(new Object[0]);
            fragment.setArguments(tabInfo.arguments);
        } catch (InvocationTargetException | NoSuchMethodException | InstantiationException | IllegalAccessException ignored) {
        }
        // Created lazily on the first page request.
        if (fragmentRefs == null) {
            fragmentRefs = new Hashtable<>();
        }
        // A weak reference does not keep the fragment alive, so an entry can hold null after the
        // fragment is collected.
        fragmentRefs.put(position, new WeakReference<>(fragment));
        return fragment;
    }
    @Override
    public void destroyItem(final ViewGroup viewGroup, final int position, final Object object) {
        super.destroyItem(viewGroup, position, object);
        try {
            final Hashtable<Integer, WeakReference<Fragment>> fragmentRefs = this.fragmentRefs;
            if (fragmentRefs != null) {
                // Entries are keyed by position, so the destroyed page's entry goes away, and a
                // later getItem for that position adds a new one.
                fragmentRefs.remove(position);
            }
        } catch (Exception ignore0) {
        }
    }
    @Override
    public int getCount() {
        return this.tabs.size();
    }
    @Override
    public CharSequence getPageTitle(final int position) {
        ((TabInfo) this.tabs.get(position)).getClass();
        // Every tab gets an empty title.
        return "";
    }
    @Override
    public Parcelable saveState() {
        final Bundle bundle = (Bundle)super.saveState();
        if (bundle != null) {
            // Clears the saved fragment-state array in the bundle, so no per-page saved state is
            // restored from it.
            bundle.putParcelableArray("states", (Parcelable[])null);
        }
        return (Parcelable)bundle;
    }
    @Override
    public void setPrimaryItem(final ViewGroup viewGroup, final int position, final Object object) {
        // Tracks the page the pager currently shows.
        if (primaryFragment != object) {
            primaryFragment = (Fragment)object;
        }
        super.setPrimaryItem(viewGroup, position, object);
    }
}
