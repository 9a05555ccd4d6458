package app.viewholder;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A touch that lands while the list is still settling after a fling stops the scroll, so that
 * touch reaches the rows instead of only halting the fling. Touches are never intercepted.
 */
public final class TouchInterceptor extends RecyclerView.SimpleOnItemTouchListener {
    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                && recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING) {
            recyclerView.stopScroll();
        }
        return false;
    }
}
