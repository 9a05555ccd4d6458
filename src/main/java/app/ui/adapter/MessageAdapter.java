package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Declares no members; all behaviour comes from RecyclerView.h_2.
 */
public final class MessageAdapter<MESSAGE> extends RecyclerView.h_2<Object> {
}
