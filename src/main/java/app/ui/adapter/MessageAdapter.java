package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Declares no members; all behaviour comes from RecyclerView.Adapter.
 */
public abstract class MessageAdapter<MESSAGE> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
