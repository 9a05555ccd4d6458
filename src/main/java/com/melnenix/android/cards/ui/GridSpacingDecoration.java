/*
 * Gives grid cells equal gaps by splitting spacing across the columns of each row, mirroring the
 * sides under right-to-left layout. It adds half the spacing above the first row and below every
 * row except the last.
 */
package com.melnenix.android.cards.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

/**
 * RecyclerView item decoration - give equal margin around grid item
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;
    private final boolean isRtl;

    public GridSpacingDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.isRtl = AppUtils.isRtl();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        int column = itemPosition % spanCount;
        int row = itemPosition;
        int itemCount = state.getItemCount();
        // Integer division gives the 1-based row. For example, with spanCount 3 and position 4,
        // the column is 1 and the row is 2, and 7 items make 3 rows.
        row = (int) Math.ceil(row / spanCount) + 1;
        // number of rows, counting a partly filled last row
        itemCount = (int) Math.ceil((double) itemCount / spanCount);

        if (!isRtl) {
            // With spacing 30 and 3 columns, columns 0, 1 and 2 get left 0, 10, 20 and right 20,
            // 10, 0. Each gap between neighbours adds up to 30, and the outer edges stay flush.
            outRect.left = spacing * column / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        } else {
            outRect.right = spacing * column / spanCount;
            outRect.left = spacing - (column + 1) * spacing / spanCount;
        }

        outRect.top = 0;
        outRect.bottom = spacing / 2;

        if (row == 1) {
            outRect.top = spacing / 2;
        }

        if (row == itemCount) {
            outRect.bottom = 0;
        }

    }

}
