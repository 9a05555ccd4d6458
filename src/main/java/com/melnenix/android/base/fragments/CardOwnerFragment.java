/*
 * A page fragment inside a CardOwnerFeedActivity that turns on dragging in the activity's
 * CardOwnerFeedFragment once the page has been shown. It covers both orders in which visibility
 * and attachment can arrive.
 */
package com.melnenix.android.base.fragments;

import android.content.Context;

import app.feed.CardOwnerFeedFragment;

import com.melnenix.android.feed.card.CardOwnerFeedActivity;

public class CardOwnerFragment extends BaseFragment {

    public boolean hasBeenVisible = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // For any other host the activity field keeps its previous value, null for a new instance.
        if (context instanceof CardOwnerFeedActivity)
            activity = (CardOwnerFeedActivity) context;

        // This handles a visibility hint that arrived before attachment, when no activity was
        // stored yet.
        if (hasBeenVisible && activity != null) {
            CardOwnerFeedFragment hostFragment = (CardOwnerFeedFragment) activity.fragment;
            hostFragment.enableDragging(true);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        activity = null;
    }

    public CardOwnerFeedActivity activity;

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            // The flag is never reset, so each later attach enables dragging again.
            hasBeenVisible = true;

            if (activity != null) {
                CardOwnerFeedFragment hostFragment = (CardOwnerFeedFragment) activity.fragment;
                hostFragment.enableDragging(true);
            }
        }
    }
}
