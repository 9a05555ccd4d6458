package app.cards;

import android.graphics.Bitmap;

import app.drawable.CircleBitmapDrawable;

import app.imagelistener.ImageCallback;

public final class CardImageCallback implements ImageCallback {
    public final CardsAdapter adapter;
    public final CardsAdapter.CardViewHolder holder;
    public CardImageCallback(final CardsAdapter adapter, final CardsAdapter.CardViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public void onLoadStarted() {
    }
    /**
     * Shows the loaded bitmap as a circle. Padding is removed so the image fills the view, and the
     * background is then cleared.
     */
    @Override
    public void onBitmapLoaded(final Bitmap bitmap) {
        holder.binding.background.setPadding(0, 0, 0, 0);
        final CircleBitmapDrawable circularDrawable = new CircleBitmapDrawable(adapter.context.getResources(), bitmap);
        circularDrawable.circular = true;
        circularDrawable.boundsDirty = true;
        // The radius is half the shorter side, using integer division: a 120x81 bitmap gives 40.
        circularDrawable.cornerRadius = (Math.min(circularDrawable.bitmapWidth, circularDrawable.bitmapHeight) / 2);
        circularDrawable.paint.setShader(circularDrawable.shader);
        circularDrawable.invalidateSelf();
        holder.binding.background.setImageDrawable(circularDrawable);
        holder.binding.background.setBackground(null);
    }
}
