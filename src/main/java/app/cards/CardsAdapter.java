/*
 * Binds a list of ViewState cards into a RecyclerView grid: each row is inflated from a grid-item
 * layout into a CardBinding, filled from the card's text, color and icon, then faded in. Clicks on
 * a card's background go through CardClickListener, which reads this adapter's listener and cards
 * to report the position and the card. The constructor also sets up the shared ImageLoader
 * singleton if nothing has done so yet. The cards list is held by reference, so callers that
 * change it must notify the adapter.
 */
package app.cards;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.ViewState;
import app.ui.binding.CardBinding;
import app.util.AppUtils;

import analytics.Analytics;

import com.melnenix.android.R;
import com.melnenix.android.common.views.image.CircleImageView;

import views.ViewLookup;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.ArrayList;

public final class CardsAdapter extends RecyclerView.Adapter {
    public final OnCardClickListener listener;
    public final ArrayList<ViewState> cards;
    public final Context context;
    public final int placeholderRes = R.drawable.cards_color_hq;
    public CardsAdapter(final Context context, final ArrayList<ViewState> cards, final OnCardClickListener listener) {
        this.context = context;
        this.cards = cards;
        this.listener = listener;
        // ImageLoader is a process-wide singleton, so init is skipped once it has a configuration;
        // building several adapters configures it only once, with defaults from the first context.
        if (ImageLoader.getInstance().isInited()) {
            return;
        }
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context).build());
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return (this.cards != null) ? this.cards.size() : 0;
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final CardViewHolder holder = (CardViewHolder) viewHolder;
        // RecyclerView only binds positions from 0 to getItemCount() - 1, so cards is non-null
        // whenever this runs.
        final ViewState card = this.cards.get(position);
        final String text = card.text;
        // A null text leaves whatever title the recycled holder showed before.
        if (text != null) {
            holder.binding.title.setText(text);
        }
        final boolean empty2 = !TextUtils.isEmpty(null);
        final Context context = this.context;
        if (empty2) {
            holder.binding.background.setBackground(AppUtils.createCircleDrawable(context, R.color.ColorPrimary));
            final int padding = holder.binding.root.getLayoutParams().width / 4;
            holder.binding.icon.setPadding(padding, padding, padding, padding);
            holder.binding.background.setImageResource(this.placeholderRes);
            final DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
            optionsBuilder.cacheInMemory(true);
            optionsBuilder.cacheOnDisk(true);
            optionsBuilder.showImageOnLoading(R.drawable.new_card_icon_placeholder);
            final DisplayImageOptions options = optionsBuilder.build();
            final ImageLoader imageLoader = ImageLoader.getInstance();
            final CardImageCallback imageLoadingCallback = new CardImageCallback(this, holder);
            imageLoader.getClass();
            imageLoader.displayImage(null, new ImageViewAware(holder.binding.background), options, imageLoadingCallback);
        } else {
            // count goes into createCircleDrawable in the slot that elsewhere takes a color
            // resource; zero sets nothing, so a recycled holder keeps its old background.
            final int count = card.count;
            if (count != 0) {
                holder.binding.background.setBackground(AppUtils.createCircleDrawable(context, count));
            }
            // index is used as a drawable resource id for the icon; zero skips it, leaving the
            // recycled image in place.
            final int index = card.index;
            if (index != 0) {
                holder.binding.icon.setImageResource(index);
                holder.binding.icon.setPadding(0, 0, 0, 0);
            }
            holder.binding.icon.setPadding(0, 0, 0, 0);
            // On this path the main icon is always shown and the secondary icon hidden.
            holder.binding.icon.setVisibility(View.VISIBLE);
            holder.binding.secondaryIcon.setVisibility(View.GONE);
        }
        Analytics.getInstance().getClass();
        // Every alpha is forced back to fully opaque before the fade, so a view left partly
        // transparent by an earlier bind starts from full opacity; a failure is ignored view by
        // view.
        View titleView = holder.binding.title;
        try {
            titleView.setAlpha(1.0f);
        } catch (Exception ignore) {
        }
        View backgroundView = holder.binding.background;
        try {
            backgroundView.setAlpha(1.0f);
        } catch (Exception ignore2) {
        }
        View iconView = holder.binding.icon;
        try {
            iconView.setAlpha(1.0f);
        } catch (Exception ignore3) {
        }
        View secondaryIconView = holder.binding.secondaryIcon;
        try {
            secondaryIconView.setAlpha(1.0f);
        } catch (Exception ignore4) {
        }
        // Each bind plays a 200 ms fade from alpha 0 to 1 on the whole row, including rebinds of
        // recycled rows while scrolling.
        final Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(200L);
        holder.itemView.startAnimation(animation);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_view_grid_item, viewGroup, false);
        // missingId always holds the ID about to be looked up, so when the chain stops the
        // exception names the first required child not found; for example, a layout without
        // R.id.content reports that ID.
        int missingId = R.id.background;
        final AppCompatImageButton background = (AppCompatImageButton) ViewLookup.findChildViewById(R.id.background, view);
        if (background != null) {
            missingId = R.id.background1;
            final CircleImageView background1 = (CircleImageView) ViewLookup.findChildViewById(R.id.background1, view);
            if (background1 != null) {
                missingId = R.id.container;
                if ((ConstraintLayout) ViewLookup.findChildViewById(R.id.container, view) != null) {
                    missingId = R.id.content;
                    final CircleImageView content = (CircleImageView) ViewLookup.findChildViewById(R.id.content, view);
                    if (content != null) {
                        missingId = R.id.content2;
                        final AppCompatImageView content2 = (AppCompatImageView) ViewLookup.findChildViewById(R.id.content2, view);
                        if (content2 != null) {
                            missingId = R.id.title_text_view;
                            final AppCompatTextView titleTextView = (AppCompatTextView) ViewLookup.findChildViewById(R.id.title_text_view, view);
                            if (titleTextView != null) {
                                final ConstraintLayout root = (ConstraintLayout) view;
                                final CardBinding binding = new CardBinding(root, background, background1, content, content2, titleTextView);
                                return new CardViewHolder(binding);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the ID into its full package:type/name form for the message.
        final String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
    
    /**
     * An inner class, so getAdapter can reach the enclosing adapter and its listener and cards.
     */
    public final class CardViewHolder extends RecyclerView.ViewHolder {
        public final CardBinding binding;

        public CardViewHolder(final CardBinding binding) {
            super(binding.root);
            this.binding = binding;
            // Only the background view takes clicks; the listener made here reads the holder's
            // current adapter position when clicked, so it stays right after rows move.
            binding.background.setOnClickListener(new CardClickListener(this));
        }

        CardsAdapter getAdapter() {
            return CardsAdapter.this;
        }
    }

    /**
     * Receives the adapter position and the card at that position in the cards list.
     */
    public interface OnCardClickListener {
        void onItemClick(final int position, final ViewState inputCard);
    }
}
