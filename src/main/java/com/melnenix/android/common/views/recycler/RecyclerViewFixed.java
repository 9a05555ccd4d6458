/*
 * A RecyclerView that ignores its children's requests to scroll a rectangle on screen, and that
 * wraps its saved state in a Bundle holding both its own state and the layout manager's.
 */
package com.melnenix.android.common.views.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewFixed extends RecyclerView {

    /**
     * Set only when state is restored from a Bundle; it holds the layout manager state saved under
     * the key in onSaveInstanceState.
     */
    public Parcelable layoutManagerState;

    public RecyclerViewFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean requestChildRectangleOnScreen(View child, Rect rectangle, boolean immediate) {
        // Returning false means a focus change or similar child request never auto-scrolls the
        // list.
        return false;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {
        // Only Bundles, as built by onSaveInstanceState, are unpacked; any other Parcelable goes
        // to super unchanged.
        if (parcelable instanceof Bundle) {
            Bundle savedState = (Bundle) parcelable;
            layoutManagerState = savedState.getParcelable("layout-manager-state");
            // Super must get back the exact state it produced, not the wrapping Bundle.
            parcelable = savedState.getParcelable("super-state");
        }
        super.onRestoreInstanceState(parcelable);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        Parcelable superState = super.onSaveInstanceState();
        bundle.putParcelable("super-state", superState);
        // The keys here must match the ones read in onRestoreInstanceState.
        bundle.putParcelable("layout-manager-state", getLayoutManager().onSaveInstanceState());
        return bundle;
    }
}
