/*
 * Binds a list of Card items to grid cells that show an icon and a title, with each icon's border
 * colored from its card. onCreateViewHolder inflates cells and looks up their views, and each
 * CardViewHolder installs click and long-click handlers that report the adapter position to
 * ItemClickListener. When selection marking is on, a tap toggles selectedIndex, and the cell bound
 * at that position gets a red border instead of the card color. Only the four-argument constructor
 * initialises the ImageLoader singleton, and only if it is not yet initialised.
 */
package com.melnenix.android.cards.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import model.Card;

import com.melnenix.android.R;
import com.melnenix.android.common.views.image.RoundedImageView;

import java.util.List;

import app.ui.binding.CardItemBinding;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import views.ViewLookup;

import app.util.AppUtils;
import util.RawIconLoader;

/**
 * Adapter class for the grid view
 */
public class CardGridAdapter extends RecyclerView.Adapter<CardGridAdapter.CardViewHolder>{

    private final List<Card> mItems;
    private final ItemClickListener mListener;
    private int mBorderSize = 0;
    private final Context mContext;

    /**
     * Adapter position of the marked card, or -1 for none; it is only read when
     * shouldMarkSelectedCard is true.
     */
    private int selectedIndex;
    private final boolean shouldMarkSelectedCard;

    public CardGridAdapter(Context context, List<Card> cards, ItemClickListener clickListener, boolean markSelectedCard) {
        this.mItems = cards;
        this.mContext = context;


        this.mBorderSize = mContext.getResources().getDimensionPixelSize(R.dimen.thumbnail_border_size);

        this.mListener = clickListener;
        this.shouldMarkSelectedCard = markSelectedCard;
        this.selectedIndex = -1;

        // Initialize the ImageLoader if not initialized yet
        if (ImageLoader.getInstance().isInited())
            return;

        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context).build());
    }
    public CardGridAdapter(Context context, List<Card> cards, ItemClickListener clickListener) {
        this.mItems = cards;
        this.mContext = context;

        this.mBorderSize = mContext.getResources().getDimensionPixelSize(R.dimen.thumbnail_border_size);

        this.mListener = clickListener;
        // Selection marking is off here, so selectedIndex is never consulted, and this constructor
        // does not initialise ImageLoader.
        this.shouldMarkSelectedCard = false;
    }


    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // inflates the row layout from xml when needed
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the view itself; the parent is still
        // passed so its layout params apply.
        final View view = inflater.inflate(R.layout.card_grid_item, parent, false);

        // missingId starts as the image ID and moves to the title ID once the image is found, so
        // the exception names the first absent view.
        int missingId = R.id.image;
        RoundedImageView image = (RoundedImageView) ViewLookup.findChildViewById(R.id.image, view);
        if (image != null) {
            ConstraintLayout layout = (ConstraintLayout) view;
            TextView title = (TextView) ViewLookup.findChildViewById(R.id.title, view);
            if (title != null) {
                return new CardViewHolder(new CardItemBinding(layout, image, layout, title));
            }
            missingId = R.id.title;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(final CardViewHolder holder, int position) {

        final Card item = mItems.get(position);

        holder.binding.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        holder.binding.image.setBorderWidth(mBorderSize);

        // Load logo
        if (!TextUtils.isEmpty(item.getIconUrl())) {
            ImageLoader.getInstance().displayImage(item.getIconUrl(), new ImageViewAware(holder.binding.image),
                    null, null);
        } else if (!TextUtils.isEmpty(item.IconRaw)) {
            RawIconLoader.load(item.IconRaw, holder.binding.image);
        }

        // Set title
        holder.binding.title.setText(item.getName());


        if (shouldMarkSelectedCard) {
            // Example: with selectedIndex 2, only the holder at position 2 gets the #FF0000
            // border, and the return skips the card's own color.
            boolean shouldFill = holder.getAdapterPosition() == selectedIndex;
            if (shouldFill) {
                AppUtils.setBorderColorFrom(mContext, holder.binding.image, "#FF0000");
                return;
            }

        }

        // Set border color
        AppUtils.setBorderColorFrom(mContext, holder.binding.image, item.getPrimaryColor());
    }

    @Override
    public int getItemCount() {
        return mItems != null ? mItems.size() : 0;
    }

    public interface ItemClickListener {
        void onItemClick(int position);

        void onLongItemClick(int position);
    }

    public class CardViewHolder extends RecyclerView.ViewHolder{

        CardItemBinding binding;

        public CardViewHolder(CardItemBinding binding) {
            super(binding.root);
            this.binding = binding;
            // An AuthClickListener of kind 0 routes the tap back into handleClick.
            binding.content.setOnClickListener(new AuthClickListener(this, 0));
            binding.content.setOnLongClickListener(v -> {
                // Position is NO_POSITION while the holder is being removed or before layout, so
                // the event is dropped then. Returning true consumes the long press either way.
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mListener.onLongItemClick(getAdapterPosition());
                }
                return true;
            });
        }

        void handleClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            if (shouldMarkSelectedCard) {
                // Tapping the marked card again clears the mark to -1, and tapping another card
                // moves it. Borders reflect the change the next time each cell is bound.
                if (selectedIndex == getAdapterPosition()) {
                    selectedIndex = -1;
                } else {
                    selectedIndex = getAdapterPosition();
                }
            }
            mListener.onItemClick(getAdapterPosition());
        }



    }
}
