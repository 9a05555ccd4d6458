/*
 * Image-loader callback that shows a loaded bitmap as a circle in one card's background view. It
 * keeps the adapter for its context's resources and the holder for the target view, and does
 * nothing when loading starts.
 */
package app.cards;

import android.graphics.Bitmap;
import android.view.View;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public final class CardImageCallback extends SimpleImageLoadingListener {
    public final CardsAdapter adapter;
    public final CardsAdapter.CardViewHolder holder;
    public CardImageCallback(final CardsAdapter adapter, final CardsAdapter.CardViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public void onLoadingStarted(final String imageUri, final View view) {
    }
    @Override
    public void onLoadingComplete(final String imageUri, final View view, final Bitmap bitmap) {
        // Padding is cleared so the circle fills the whole view.
        holder.binding.background.setPadding(0, 0, 0, 0);
        final RoundedBitmapDrawable circularDrawable = RoundedBitmapDrawableFactory.create(adapter.context.getResources(), bitmap);
        // The radius becomes half the shorter side: a 120x81 bitmap gives 40.
        circularDrawable.setCircular(true);
        holder.binding.background.setImageDrawable(circularDrawable);
        // The background drawable is removed so only the circular image shows.
        holder.binding.background.setBackground(null);
    }
}
