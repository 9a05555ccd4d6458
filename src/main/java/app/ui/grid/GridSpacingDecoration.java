/*
 * Spaces the items of a three-column RecyclerView grid evenly. Each horizontal gap is split
 * between the two neighbouring items, and the split is mirrored for right-to-left layouts.
 */
package app.ui.grid;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final boolean includeEdge;
    public final boolean rtl;
    public final int spacing;
    public final int spanCount = 3;

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
        // includeEdge is fixed to true, so getItemOffsets always takes the edge branch, which also
        // pads the outer sides of the grid.
        this.includeEdge = true;
        this.rtl = AppUtils.isRtl();
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = this.spacing;
        outRect.right = this.spacing;
        outRect.bottom = 0;
        // These first values are all replaced on the edge path below.
        if (parent.getChildAdapterPosition(view) <= 2) {
            outRect.top = this.spacing;
        } else {
            outRect.top = 0;
        }
        int position = parent.getChildAdapterPosition(view);
        int column = position % this.spanCount;
        if (this.includeEdge) {
            if (!this.rtl) {
                // Example with spacing 30: columns 0, 1 and 2 get left/right offsets of 30/10,
                // 20/20 and 10/30, so every inner gap sums to 30 and both outer edges get 30.
                outRect.left = this.spacing - ((this.spacing * column) / this.spanCount);
                outRect.right = ((this.spacing * (column + 1)) / this.spanCount) - 0;
            } else {
                outRect.left = ((this.spacing * (column + 1)) / this.spanCount) - 0;
                outRect.right = this.spacing - ((this.spacing * column) / this.spanCount);
            }
            if (position < this.spanCount) {
                outRect.top = this.spacing;
            }
            // Only the first row gets top padding, while every item gets bottom padding, so rows
            // end up exactly one spacing apart.
            outRect.bottom = this.spacing;
            return;
        }
        if (!this.rtl) {
            outRect.left = (this.spacing * column) / this.spanCount;
            outRect.right = this.spacing - (((column + 1) * this.spacing) / this.spanCount);
        } else {
            outRect.left = this.spacing - (((column + 1) * this.spacing) / this.spanCount);
            outRect.right = (this.spacing * column) / this.spanCount;
        }
        if (position >= this.spanCount) {
            outRect.top = this.spacing;
        }
    }
}
