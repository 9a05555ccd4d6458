package com.melnenix.chat.messages;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list that lays out one extra screen height beyond the visible area, so rows are ready
 * before they scroll in.
 */
public class PreCachingLayoutManager extends LinearLayoutManager {
    public final Context context;

    public PreCachingLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
        int extra = context.getResources().getDisplayMetrics().heightPixels;
        extraLayoutSpace[0] = extra;
        extraLayoutSpace[1] = extra;
    }
}
