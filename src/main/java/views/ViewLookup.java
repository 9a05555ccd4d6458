package views;

import android.view.View;
import android.view.ViewGroup;

/**
 * View-binding lookup: finds a view by id among the descendants of rootView (rootView itself is
 * not matched), or returns null.
 */
public final class ViewLookup {
    public static View findChildViewById(int id, View rootView) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
