/*
 * Holds one search result cell, keeping its root view for clicks and finding its RoundedImageView
 * once here so that binding needs no lookup.
 */
package app.cardicon;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.melnenix.android.R;
import com.melnenix.android.common.views.image.RoundedImageView;

public final class IconViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final RoundedImageView imageView;

    public IconViewHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
        imageView = (RoundedImageView) rootView.findViewById(R.id.imageView);
    }
}
