/*
 * Returns the Context a view should use when a materialThemeOverlay is set in its attributes or
 * default style. It returns the context unchanged when there is no overlay, or when the context
 * already wraps that overlay. Otherwise it wraps the context in a ContextThemeWrapper with the
 * overlay. It then reapplies any theme set on the view itself, so that theme wins over the
 * overlay.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.melnenix.android.R;

import androidx.appcompat.view.ContextThemeWrapper;

public final class ThemeOverlayHelper {
    public static final int[] OVERLAY_ATTRS = {R.attr.materialThemeOverlay};
    public static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};

    // Wraps the context with the overlay theme unless it is already applied.
    public static Context createThemedContext(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        // OVERLAY_ATTRS has one entry, so index 0 is the overlay, and 0 means none was set.
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        boolean z = context instanceof ContextThemeWrapper;
        if (resourceId == 0 || (z && ((ContextThemeWrapper) context).getThemeResId() == resourceId)) {
            return context;
        }
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, resourceId);
        // Read from the original context with no default style, so only theme attributes written
        // in the view's own XML are found.
        TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(attributeSet, THEME_ATTRS);
        int resourceId2 = obtainStyledAttributes2.getResourceId(0, 0);
        int resourceId3 = obtainStyledAttributes2.getResourceId(1, 0);
        obtainStyledAttributes2.recycle();
        // android:theme takes precedence, and the app's theme attribute is used only when
        // android:theme is absent.
        if (resourceId2 == 0) {
            resourceId2 = resourceId3;
        }
        if (resourceId2 != 0) {
            // force true lets the view's theme replace values that the overlay already set.
            themedContext.getTheme().applyStyle(resourceId2, true);
        }
        return themedContext;
    }
}
