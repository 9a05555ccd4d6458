/*
 * Builds a vertical list of expandable rows for a card collection: optional tip rows first, then,
 * when a card list is given, six category rows that each hold a nested grid of cards. init sorts
 * the incoming cards into per-category lists, onCreateViewHolder looks up each row's child views
 * into a binding, and onBindViewHolder styles the row, wires a nested grid adapter and click
 * handlers, and measures the grid's height once per position. Those heights live in the
 * adapter-wide heights map keyed by adapter position; the holder's expand and close animations
 * read it, removing a row shifts it, and rebuilding the tips clears it. Dismissing a tip writes a
 * flag through AccountService, and shouldShowToolTip reads those flags whenever tips are built.
 */
package com.melnenix.android.cards.ui;

import databinding.CardItemBinding;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import model.Card;
import model.CardCategory;

import screen.ScreenSize;

import com.melnenix.android.R;
import com.melnenix.android.common.views.recycler.ExpandableRecyclerView;

import grid.GridItemSize;

import text.TextFormatter;

import views.ViewLookup;

import locator.ServiceLocator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import account.AccountService;

public class CardGroupAdapter extends RecyclerView.Adapter<CardGroupAdapter.GroupViewHolder>
{
    /**
     * Fetched once from ServiceLocator when the adapter is constructed; it holds the tip flags
     * that shouldShowToolTip reads and removeItem writes.
     */
    protected final AccountService mPreferences = (AccountService) ServiceLocator.get(AccountService.class);

    private final CardGridListener mListener;
    private final Context mContext;
    /**
     * Row order is tips first, then categories, and a row's index in this list is its adapter
     * position, which heights and numberOfCardsInGroup both depend on.
     */
    private final List<CardGroup> mItems;

    /**
     * Measured grid height in pixels per adapter position. SparseIntArray.get returns 0 for a
     * missing key, so 0 means "not measured yet"; a measurement that came out as 0 is stored as
     * MATCH_PARENT (-1) so it still counts as present.
     */
    private final SparseIntArray heights = new SparseIntArray();

    /**
     * These view types only decide the top margin a row gets in GroupViewHolder's constructor.
     */
    private static final int VIEW_TYPE_FIRST = 100;
    private static final int VIEW_TYPE_MID = 101;
    private static final int VIEW_TYPE_LAST = 102;

    public enum GroupType
    {
        CATEGORY,
        TIP;
    }

    public enum GroupId
    {
        NONE,
        FAVORITES,
        LOYALTY,
        MONEY,
        KEYS,
        IDENTITY,
        TRANSPORT,
        SECURE_WALLET,
        BACKUP_WALLET,
        ADD_CARD,
        OTHER;

        /**
         * Gives the six category ids the numbers 1 to 6 in the same order init appends their rows;
         * every other id returns 0. numberOfCardsInGroup turns this into a list index, for example
         * MONEY gives 2, so index 1 among the categories.
         */
        public int getPosition()
        {
            switch ( this )
            {
                case LOYALTY:
                    return 1;
                case MONEY:
                    return 2;
                case KEYS:
                    return 3;
                case IDENTITY:
                    return 4;
                case TRANSPORT:
                    return 5;
                case OTHER:
                    return 6;
            }
            return 0;
        }
    }

    /**
     * mContext has to be assigned before init runs, because init reads string resources through
     * it.
     */
    public CardGroupAdapter(Context context, CardGridListener listener, List<Card> objects)
    {
        super();

        mContext = context;
        mListener = listener;
        mItems = new ArrayList<>();

        init(objects);
    }


    /**
     * Appends to mItems and does not clear it first. Tips come first in the order secure wallet,
     * backup, add card, which is the same order refreshToolTip rebuilds.
     */
    public void init(List<Card> cards)
    {
        if ( shouldShowToolTip(GroupId.SECURE_WALLET) )
            mItems.add(createGroup(GroupId.SECURE_WALLET));

        if ( shouldShowToolTip(GroupId.BACKUP_WALLET) )
            mItems.add(createGroup(GroupId.BACKUP_WALLET));

        if ( shouldShowToolTip(GroupId.ADD_CARD) )
            mItems.add(createGroup(GroupId.ADD_CARD));

        // With no card list only the tip rows exist and no category rows are added.
        if ( cards == null )
            return;

        // Each list stays null until a card of that category turns up; a null list later gives the
        // row the no_cards subtitle and the dimmed look in onBindViewHolder.
        List<Card> loyaltyCards = null;
        List<Card> moneyCards = null;
        List<Card> keyCards = null;
        List<Card> identityCards = null;
        List<Card> transportCards = null;
        List<Card> otherCards = null;

        // Every category is tested on its own, so a card tagged with several categories lands in
        // each of those groups and is counted in each subtitle.
        for ( Card card: cards )
        {
            if ( card.Categories.contains(CardCategory.LOYALTY) )
            {
                if ( loyaltyCards == null )
                    loyaltyCards = new ArrayList<>();

                loyaltyCards.add(card);
            }

            if ( card.Categories.contains(CardCategory.MONEY) )
            {
                if ( moneyCards == null )
                    moneyCards = new ArrayList<>();

                moneyCards.add(card);
            }

            if ( card.Categories.contains(CardCategory.KEYS) )
            {
                if ( keyCards == null )
                    keyCards = new ArrayList<>();

                keyCards.add(card);
            }

            if ( card.Categories.contains(CardCategory.IDENTITY) )
            {
                if ( identityCards == null )
                    identityCards = new ArrayList<>();

                identityCards.add(card);
            }

            if ( card.Categories.contains(CardCategory.TRANSPORT) )
            {
                if ( transportCards == null )
                    transportCards = new ArrayList<>();

                transportCards.add(card);
            }

            if ( card.Categories.contains(CardCategory.OTHER) )
            {
                if ( otherCards == null )
                    otherCards = new ArrayList<>();

                otherCards.add(card);
            }
        }

        // Each category row is built the same way. Its subtitle is only set when the list exists,
        // for example 3 loyalty cards give "3 " followed by the cards string. Groups start
        // expanded because CardGroup.expanded defaults to true.
        CardGroup group = new CardGroup();
        group.setGroupId(GroupId.LOYALTY);
        group.setTitle(TextFormatter.format(mContext.getResources().getString(R.string.loyalty)));
        group.setCards(loyaltyCards);
        if ( loyaltyCards != null )
            group.setSubtitle(loyaltyCards.size()+" "+mContext.getResources().getString(R.string.cards));
        group.setGroupType(GroupType.CATEGORY);
        mItems.add(group);

        group = new CardGroup();
        group.setGroupId(GroupId.MONEY);
        group.setTitle(TextFormatter.format(mContext.getResources().getString(R.string.money)));
        group.setCards(moneyCards);
        if ( moneyCards != null )
            group.setSubtitle(moneyCards.size()+" "+mContext.getResources().getString(R.string.cards));
        group.setGroupType(GroupType.CATEGORY);
        mItems.add(group);

        group = new CardGroup();
        group.setGroupId(GroupId.KEYS);
        group.setTitle(TextFormatter.format(mContext.getResources().getString(R.string.access)));
        group.setCards(keyCards);
        if ( keyCards != null )
            group.setSubtitle(keyCards.size()+" "+mContext.getResources().getString(R.string.cards));
        group.setGroupType(GroupType.CATEGORY);
        mItems.add(group);

        group = new CardGroup();
        group.setGroupId(GroupId.IDENTITY);
        group.setTitle(TextFormatter.format(mContext.getResources().getString(R.string.identity)));
        group.setCards(identityCards);
        if ( identityCards != null )
            group.setSubtitle(identityCards.size()+" "+mContext.getResources().getString(R.string.cards));
        group.setGroupType(GroupType.CATEGORY);
        mItems.add(group);

        group = new CardGroup();
        group.setGroupId(GroupId.TRANSPORT);
        group.setTitle(TextFormatter.format(mContext.getResources().getString(R.string.transport)));
        group.setCards(transportCards);
        if ( transportCards != null )
            group.setSubtitle(transportCards.size()+" "+mContext.getResources().getString(R.string.cards));
        group.setGroupType(GroupType.CATEGORY);
        mItems.add(group);

        group = new CardGroup();
        group.setGroupId(GroupId.OTHER);
        group.setTitle(TextFormatter.format(mContext.getResources().getString(R.string.other_category)));
        group.setCards(otherCards);
        if ( otherCards != null )
            group.setSubtitle(otherCards.size()+" "+mContext.getResources().getString(R.string.cards));
        group.setGroupType(GroupType.CATEGORY);
        mItems.add(group);
    }

    /**
     * Position 0 is tested first, so a single-row list gets VIEW_TYPE_FIRST. With 8 rows, position
     * 0 is FIRST, position 7 is LAST, and positions 1 to 6 are MID.
     */
    @Override
    public int getItemViewType(int position)
    {
        if ( position == 0 )
            return VIEW_TYPE_FIRST;
        else if ( position == mItems.size() - 1 )
            return VIEW_TYPE_LAST;

        return VIEW_TYPE_MID;
    }

    /**
     * Holds one row's binding and its expand state. The heights it reads and writes belong to the
     * adapter, so a recycled holder picks up the measurement for whatever position it is bound to.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder {

        CardItemBinding binding;

        /**
         * Starts true to match the expanded content container, and onBindViewHolder sets it back
         * to true on every bind of a category row.
         */
        boolean isExpanded = true;
        int bottomLayoutMaximumHeight;
        int position = -1;

        public GroupViewHolder(CardItemBinding binding, int viewType)
        {
            super(binding.rootView);

            this.binding = binding;

            ConstraintLayout.LayoutParams mainLayoutParams =
                    new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

            // Only the first row gets the larger edge margin on top. LAST and MID share the same
            // margins, so the bottom margin is identical for every row.
            switch ( viewType )
            {
                case VIEW_TYPE_FIRST:
                    mainLayoutParams.setMargins(
                            (int) mContext.getResources().getDimension(R.dimen.card_view_margin_width),
                            (int) mContext.getResources().getDimension(R.dimen.card_view_margin_height_edge),
                            (int) mContext.getResources().getDimension(R.dimen.card_view_margin_width),
                            (int) mContext.getResources().getDimension(R.dimen.card_view_margin_height));
                    break;
                case VIEW_TYPE_LAST:
                case VIEW_TYPE_MID:
                    mainLayoutParams.setMargins(
                            (int) mContext.getResources().getDimension(R.dimen.card_view_margin_width),
                            (int) mContext.getResources().getDimension(R.dimen.card_view_margin_height),
                            (int) mContext.getResources().getDimension(R.dimen.card_view_margin_width),
                            (int) mContext.getResources().getDimension(R.dimen.card_view_margin_height));
                    break;
            }

            // The row was inflated with a null parent, so the root's XML layout params were not
            // applied, and these params are set in their place.
            binding.rootView.setLayoutParams(mainLayoutParams);
        }

        /**
         * Reads the height stored for the holder's current adapter position: 0 if nothing has been
         * measured, -1 if the measurement was stored as MATCH_PARENT.
         */
        private int bottomMaximumHeight()
        {
            int position = getAdapterPosition();

            return heights.get(position);
        }

        public void toggle()
        {
            if ( isExpanded )
                close(true);
            else
                expand(true);
        }

        /**
         * On a row that is already open it only brings the container's height into line with the
         * stored measurement, with no animation and no change to isExpanded.
         */
        private void expand(boolean animated)
        {
            if ( isExpanded )
            {
                if ( binding.contentContainer.getLayoutParams().height
                        != heights.get(getAdapterPosition()) )
                {
                    binding.contentContainer.getLayoutParams().height =
                            heights.get(getAdapterPosition());
                }

                return;
            }

            // The flag is set before any animation starts, so a second toggle during the animation
            // already sees the row as open.
            isExpanded = true;

            if ( !animated )
            {
                binding.contentContainer.setVisibility(View.VISIBLE);
                binding.contentContainer.setEnabled(true);

                binding.contentContainer.getLayoutParams().height =
                        bottomLayoutMaximumHeight;

                return;
            }
            else
            {
                // The animated path grows the height from 0 up to the measured grid height, while
                // a 200 ms fade-in runs alongside it. The height animator takes its duration from
                // a resource, so the two animations can end at different times.
                int bottomHeight = bottomMaximumHeight();

                binding.contentContainer.setVisibility(View.VISIBLE);
                binding.contentContainer.setEnabled(true);

                Animation fadeInAnim = new AlphaAnimation(0, 1.0f);
                fadeInAnim.setDuration(200);

                binding.contentContainer.startAnimation(fadeInAnim);

                animateViewHeightFromValueToValue(binding.contentContainer, 0, bottomHeight);
            }
        }

        private void close(boolean animated)
        {
            // Returning early on a closed row keeps close(false) in onBindViewHolder from doing
            // anything unless isExpanded was first set to true.
            if ( !isExpanded )
                return;

            isExpanded = false;

            // The instant path removes the container with GONE and height 0; the animated path
            // below ends at INVISIBLE, and it is the height of 0 that keeps that row from taking
            // up space.
            if ( !animated )
            {
                binding.contentContainer.setVisibility(View.GONE);
                binding.contentContainer.setEnabled(false);

                binding.contentContainer.getLayoutParams().height = 0;

                return;
            }
            else
            {
                // The collapse starts from the stored measurement, not from the container's
                // current height, so a row shown at WRAP_CONTENT snaps to that stored value first.
                int bottomHeight = bottomMaximumHeight();

                Animation fadeOutAnim = new AlphaAnimation(1.0f, 0);
                fadeOutAnim.setDuration(200);
                fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation)
                    {
                        // This runs when the 200 ms fade ends, separately from the height
                        // animator's own end.
                        binding.contentContainer.setVisibility(View.INVISIBLE);
                        binding.contentContainer.setEnabled(false);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                binding.contentContainer.startAnimation(fadeOutAnim);

                animateViewHeightFromValueToValue(binding.contentContainer, bottomHeight, 0);
            }
        }

        /**
         * The view is drawn on a hardware layer only while the animation runs; onAnimationEnd
         * switches it back to no layer. Each frame writes the animated value into the layout
         * height and calls requestLayout, so the parent list moves the rows below it along.
         */
        private void animateViewHeightFromValueToValue(View view, int startHeight, int endHeight)
        {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);

            ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
            // 200 ms is only used when the view has no context; otherwise the duration comes from
            // the card_group_animation_duration resource.
            animator.setDuration(((view.getContext() != null))
                    ? view.getContext().getResources().getInteger(R.integer.card_group_animation_duration)
                    : 200);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(valueAnimator -> {
                int val = (int) valueAnimator.getAnimatedValue();
                view.getLayoutParams().height = val;
                view.requestLayout();
            });

            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setLayerType(View.LAYER_TYPE_NONE, null);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            animator.start();
        }

        /**
         * A stored 0 is treated as missing. Measured values are either a positive pixel sum or
         * MATCH_PARENT, so any row that has been measured reports true here.
         */
        public boolean isHeightExists(int position)
        {
            return heights.get(position) != 0;
        }

        /**
         * This writes to the adapter-wide map rather than to the holder, so the value outlives the
         * holder and is kept per position.
         */
        public void setHeight(int position, int height)
        {
            heights.put(position, height);
        }

        public void setPosition(int position)
        {
            this.position = position;
        }
    }

    // Note that we specify the custom ViewHolder which gives us access to our views in onBindViewHolder
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(GroupViewHolder viewHolder,@SuppressLint("RecyclerView") int position)
    {

        // The group and the stored position come from getAdapterPosition rather than the position
        // parameter, which is why the parameter is marked to silence the RecyclerView lint
        // warning.
        CardGroup group = mItems.get(viewHolder.getAdapterPosition());
        viewHolder.setPosition(viewHolder.getAdapterPosition());

        // A new oval drawable is made on each bind. Category rows get their colour in the switch
        // below, tip rows get theirs in the TIP branch, and it is put on the background view after
        // both.
        final GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);

        // Category ids set the icon colour, icon and card background, while the three tip ids only
        // set their icon. NONE matches no case, so a recycled view keeps whatever the previous
        // bind set.
        switch ( group.getGroupId() )
        {
            case FAVORITES:
                background.setColor(mContext.getResources().getColor(R.color.card_type_favorites));
                viewHolder.binding.thumbnail.setImageResource(R.drawable.favorites_icon);
                viewHolder.binding.rootCardview.setBackgroundColor(AppUtils.getColorSafe(mContext, R.color.CardViewInnerBackground));
                break;
            case LOYALTY:
                background.setColor(mContext.getResources().getColor(R.color.card_type_loyalty));
                viewHolder.binding.thumbnail.setImageResource(R.drawable.loyalty_icon);
                viewHolder.binding.rootCardview.setBackgroundColor(AppUtils.getColorSafe(mContext, R.color.CardViewInnerBackground));
                break;
            case MONEY:
                background.setColor(mContext.getResources().getColor(R.color.card_type_money));
                viewHolder.binding.thumbnail.setImageResource(R.drawable.money_icon);
                viewHolder.binding.rootCardview.setBackgroundColor(AppUtils.getColorSafe(mContext, R.color.CardViewInnerBackground));
                break;
            case KEYS:
                background.setColor(mContext.getResources().getColor(R.color.card_type_keys));
                viewHolder.binding.thumbnail.setImageResource(R.drawable.keys_icon);
                viewHolder.binding.rootCardview.setBackgroundColor(AppUtils.getColorSafe(mContext, R.color.CardViewInnerBackground));
                break;
            case IDENTITY:
                background.setColor(mContext.getResources().getColor(R.color.card_type_identity));
                viewHolder.binding.thumbnail.setImageResource(R.drawable.identity_icon);
                viewHolder.binding.rootCardview.setBackgroundColor(AppUtils.getColorSafe(mContext, R.color.CardViewInnerBackground));
                break;
            case TRANSPORT:
                background.setColor(mContext.getResources().getColor(R.color.card_type_transport));
                viewHolder.binding.thumbnail.setImageResource(R.drawable.transport_icon);
                viewHolder.binding.rootCardview.setBackgroundColor(AppUtils.getColorSafe(mContext, R.color.CardViewInnerBackground));
                break;
            case OTHER:
                background.setColor(mContext.getResources().getColor(R.color.card_type_other));
                viewHolder.binding.thumbnail.setImageResource(R.drawable.other_icon);
                viewHolder.binding.rootCardview.setBackgroundColor(AppUtils.getColorSafe(mContext, R.color.CardViewInnerBackground));
                break;
            case SECURE_WALLET:
                viewHolder.binding.thumbnail.setImageResource(R.drawable.secure_tip_icon);
                break;
            case BACKUP_WALLET:
                viewHolder.binding.thumbnail.setImageResource(R.drawable.backup_tip_icon);
                break;
            case ADD_CARD:
                viewHolder.binding.thumbnail.setImageResource(R.drawable.add_card_tip_icon);
                break;
        }

        // The cast requires contentContainer's parent to hand out LinearLayout params. It is the
        // container's own params object, so reassigning it in the TIP branch triggers a new
        // layout.
        LinearLayout.LayoutParams bottomLayoutParams =
                (LinearLayout.LayoutParams) viewHolder.binding.contentContainer.getLayoutParams();

        if ( group.getGroupType() == GroupType.CATEGORY )
        {
            viewHolder.binding.title.setTextColor(AppUtils.getColorSafe(mContext, R.color.header_title_color));
            viewHolder.binding.subtitle.setTextColor(AppUtils.getColorSafe(mContext, R.color.header_subtitle_color));

            viewHolder.binding.close.setVisibility(View.GONE);

            // Rows with at least one card are drawn at full opacity with the top padding shown. A
            // null or empty list hides the padding and dims the title, subtitle, icon and icon
            // background to 0.5.
            if ( (group.getCards() != null) && (group.getCards().size() > 0) )
            {
                viewHolder.binding.contentContainerTopPadding.setVisibility(View.VISIBLE);

                viewHolder.binding.title.setAlpha(1f);
                viewHolder.binding.subtitle.setAlpha(1f);
                viewHolder.binding.thumbnail.setAlpha(1f);
                viewHolder.binding.background.setAlpha(1f);
            }
            else
            {
                viewHolder.binding.contentContainerTopPadding.setVisibility(View.GONE);

                viewHolder.binding.title.setAlpha(0.5f);
                viewHolder.binding.subtitle.setAlpha(0.5f);
                viewHolder.binding.thumbnail.setAlpha(0.5f);
                viewHolder.binding.background.setAlpha(0.5f);
            }
        }
        else if ( group.getGroupType() == GroupType.TIP )
        {
            background.setColor(mContext.getResources().getColor(R.color.tip_icon_bg_color));

            viewHolder.binding.title.setTextColor(AppUtils.getColorSafe(mContext, R.color.tip_title_color));
            viewHolder.binding.subtitle.setTextColor(AppUtils.getColorSafe(mContext, R.color.tip_subtitle_color));

            viewHolder.binding.rootCardview.setBackgroundColor(AppUtils.getColorSafe(mContext, R.color.tip_background_color));

            // Tips use fixed alphas, which also resets the 0.5 dimming a recycled category row may
            // have left on these views.
            viewHolder.binding.title.setAlpha(0.9f);
            viewHolder.binding.subtitle.setAlpha(0.6f);

            viewHolder.binding.thumbnail.setAlpha(1f);
            viewHolder.binding.background.setAlpha(1f);

            // The secure wallet and backup tips get no close button; any other tip row shows one,
            // and among the ids createGroup builds that leaves only the add-card tip.
            if ( (group.getGroupId() == GroupId.SECURE_WALLET) ||
                    (group.getGroupId() == GroupId.BACKUP_WALLET) )

            {
                viewHolder.binding.close.setVisibility(View.GONE);
            }
            else
            {
                viewHolder.binding.close.setVisibility(View.VISIBLE);
            }

            viewHolder.binding.contentContainerTopPadding.setVisibility(View.GONE);

            viewHolder.binding.contentContainer.setLayoutParams(bottomLayoutParams);
        }

        viewHolder.binding.background.setBackground(background);

        // handling child click events
        if ( group.getGroupType() == GroupType.CATEGORY )
        {
            // A new grid adapter is made on each bind. The click callbacks look up the card in the
            // group's list at click time, so positions index the same list the grid was given.
            CardGridAdapter adapter = new CardGridAdapter(mContext, group.getCards(),
                    new CardGridAdapter.ItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            mListener.onGridViewClickWithCard(group.getCards().get(position));
                        }

                        @Override
                        public void onLongItemClick(int position) {
                            mListener.onGridViewLongPressWithCard(group.getCards().get(position));
                        }
                    }
            );

            // Decorations survive recycling, so the check stops spacing from stacking up on each
            // bind. The decoration keeps the span count of the first group bound to this holder.
            if ( viewHolder.binding.recyclerView.getItemDecorationCount() == 0 )
            {
                viewHolder.binding.recyclerView.addItemDecoration(new GridSpacingDecoration(
                        getSpanCount(group),
                        mContext.getResources().getDimensionPixelOffset(R.dimen.cards_group_grid_item_margin)));
            }

            viewHolder.binding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, getSpanCount(group)));
            viewHolder.binding.recyclerView.setAdapter(adapter);
            viewHolder.binding.recyclerView.setVisibility(View.VISIBLE);

            // A recycled holder may come from a closed row, so the open state is restored first.
            // Only then can close(false) collapse it instantly when the group was left closed,
            // because close does nothing while isExpanded is false.
            viewHolder.isExpanded = true;
            viewHolder.binding.contentContainer.setVisibility(View.VISIBLE);
            viewHolder.binding.contentContainer.setEnabled(true);
            viewHolder.binding.contentContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if ( !group.isExpanded() )
                viewHolder.close(false);
        }
        else
        {
            // Tip rows have no grid, so the container is held at height 0 and the nested list is
            // hidden.
            viewHolder.binding.contentContainer.getLayoutParams().height = 0;
            viewHolder.binding.recyclerView.setVisibility(View.GONE);
        }

        // Each position is measured once. The pre-draw listener fires after layout, removes itself
        // first so it runs a single time, takes the grid's full content height from
        // computeVerticalScrollRange and adds half the default margin, for example 600 + 8 = 608
        // pixels. Returning true lets the frame draw.
        if ( !viewHolder.isHeightExists(viewHolder.getAdapterPosition()) )
        {
            viewHolder.binding.recyclerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    viewHolder.binding.recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);

                    int computedHeight = viewHolder.binding.recyclerView.computeVerticalScrollRange();

                    // Add some spacing to the grid's content height
                    final int bottomSpacing = mContext.getResources().getDimensionPixelSize(R.dimen.default_margin_half);

                    int offset = computedHeight + bottomSpacing;

                    // The position is read again when the pre-draw fires, so the height goes to
                    // wherever the holder sits by then, which can differ from the position at bind
                    // time.
                    viewHolder.setHeight(viewHolder.getAdapterPosition(), offset == 0
                                    ? ViewGroup.LayoutParams.MATCH_PARENT
                                    : offset);

                    return true;
                }
            });
        }

        viewHolder.binding.close.setOnClickListener(v -> onRemoveClick(viewHolder, v));

        // The listener hears about every tap, tip rows included. Toggling only happens for a
        // non-empty grid, and the group's expanded flag is updated from the holder so that a later
        // rebind restores it through the close(false) call above. Tip rows have a null card list,
        // so they only get the callback.
        viewHolder.binding.rootCardview.setOnClickListener((v) -> {

            mListener.onGridViewTypeClicked(group);

            if(group.getCards() != null) {
                if (group.getCards().size() > 0)
                    viewHolder.toggle();

                group.setExpanded(viewHolder.isExpanded);

                mItems.set(viewHolder.getAdapterPosition(), group);

                if (viewHolder.isExpanded) {
                    // The expand callback only runs when the row ends up open, and anything it
                    // throws is caught and ignored, so the toggle and the stored state stay as
                    // they are.
                    try {
                        mListener.onGridViewExpandPosition(viewHolder.getAdapterPosition());
                    } catch (Exception e) {

                    }
                }
            }
        });

        viewHolder.binding.title.setText(group.getTitle());

        // Category rows without cards never had a subtitle set, so they show the no_cards string
        // here.
        if ( group.getSubtitle() == null )
            viewHolder.binding.subtitle.setText(mContext.getResources().getString(R.string.no_cards));
        else
            viewHolder.binding.subtitle.setText(group.getSubtitle());
    }

    /**
     * Favorites grids use 3 columns and every other group uses 4; both the decoration and the
     * GridLayoutManager take this count.
     */
    private int getSpanCount(CardGroup group)
    {
        if ( group.getGroupId() == GroupId.FAVORITES )
            return 3;

        return 4;
    }


    // Usually involves inflating a layout from XML and returning the holder
    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflating with a null parent is what leaves the root without layout params until the
        // holder's constructor sets them.
        View view = inflater.inflate(R.layout.recycler_view_card_item, null, false);

        // Look up every required child view, remembering the id of the one that may be missing
        int missingId = R.id.background;
        // missingId is moved forward before each lookup, so when a lookup fails it still names the
        // first view that was absent. The lookups for bottom_layout_margin_view_2, main_layout and
        // top_layout_margin_view only check that the view is there; those views are not passed
        // into the binding.
        ImageView background = (ImageView) ViewLookup.findChildViewById(R.id.background, view);
        if ( background != null )
        {
            missingId = R.id.bottom_layout_margin_view_2;
            if ( (LinearLayout) ViewLookup.findChildViewById(R.id.bottom_layout_margin_view_2, view) != null )
            {
                missingId = R.id.close;
                AppCompatImageView close = (AppCompatImageView) ViewLookup.findChildViewById(R.id.close, view);
                if ( close != null )
                {
                    missingId = R.id.content_container;
                    ConstraintLayout contentContainer = (ConstraintLayout) ViewLookup.findChildViewById(R.id.content_container, view);
                    if ( contentContainer != null )
                    {
                        missingId = R.id.content_container_top_padding;
                        LinearLayout contentContainerTopPadding =
                                (LinearLayout) ViewLookup.findChildViewById(R.id.content_container_top_padding, view);
                        if ( contentContainerTopPadding != null )
                        {
                            missingId = R.id.main_layout;
                            if ( (ConstraintLayout) ViewLookup.findChildViewById(R.id.main_layout, view) != null )
                            {
                                missingId = R.id.recycler_view;
                                ExpandableRecyclerView recyclerView =
                                        (ExpandableRecyclerView) ViewLookup.findChildViewById(R.id.recycler_view, view);
                                if ( recyclerView != null )
                                {
                                    missingId = R.id.root_cardview;
                                    CardView rootCardview = (CardView) ViewLookup.findChildViewById(R.id.root_cardview, view);
                                    if ( rootCardview != null )
                                    {
                                        missingId = R.id.subtitle;
                                        TextView subtitle = (TextView) ViewLookup.findChildViewById(R.id.subtitle, view);
                                        if ( subtitle != null )
                                        {
                                            missingId = R.id.thumbnail;
                                            ImageView thumbnail = (ImageView) ViewLookup.findChildViewById(R.id.thumbnail, view);
                                            if ( thumbnail != null )
                                            {
                                                missingId = R.id.title;
                                                TextView title = (TextView) ViewLookup.findChildViewById(R.id.title, view);
                                                if ( title != null )
                                                {
                                                    missingId = R.id.top_layout_margin_view;
                                                    if ( (LinearLayout) ViewLookup.findChildViewById(R.id.top_layout_margin_view, view) != null )
                                                    {
                                                        CardItemBinding binding = new CardItemBinding(
                                                                (ConstraintLayout) view, background, close,
                                                                contentContainer, contentContainerTopPadding,
                                                                recyclerView, rootCardview, subtitle, thumbnail,
                                                                title);

                                                        return new GroupViewHolder(binding, viewType);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric id into its full resource name, so the exception
        // message names the view from the layout.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Return the total count of items
    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * getAdapterPosition is NO_POSITION while the holder is being removed or a change has not been
     * laid out yet, so a second fast tap on the same close button does nothing.
     */
    void onRemoveClick(GroupViewHolder viewHolder, View v)
    {
        int position = viewHolder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        removeItem(position);
    }

    /**
     * Dismissing the backup or add-card tip stores false under its flag, so shouldShowToolTip
     * leaves it out from then on. Other rows are removed without writing any flag, and the secure
     * wallet tip depends on PIN_CODE_STATUS instead.
     */
    private void removeItem(int position)
    {
        CardGroup group = mItems.get(position);

        switch ( group.getGroupId() )
        {
            case BACKUP_WALLET:
                mPreferences.putBoolean("setup_wallet_backup_tip", false);
                break;
            case ADD_CARD:
                mPreferences.putBoolean("add_card_tip", false);
                break;
            default:
                break;
        }

        mItems.remove(group);
        // Heights are shifted before the notifications so that rows rebinding at their new
        // positions find the right measurements. notifyItemRangeChanged then rebinds the rows from
        // the removed position onward, which also refreshes their first and last view types.
        shiftHeights(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mItems.size());
    }

    /**
     * Keys below the removed position stay as they are, the removed key is dropped and higher keys
     * move down by one. For example, {0:120, 1:300, 2:450} with position 1 removed becomes {0:120,
     * 1:450}. The results are built in a separate map so the loop never reads a key it has already
     * rewritten.
     */
    private void shiftHeights(int removedPosition)
    {
        SparseIntArray shifted = new SparseIntArray();
        for ( int i = 0; i < heights.size(); i++ )
        {
            int key = heights.keyAt(i);
            if ( key < removedPosition )
                shifted.put(key, heights.valueAt(i));
            else if ( key > removedPosition )
                shifted.put(key - 1, heights.valueAt(i));
        }

        heights.clear();
        for ( int i = 0; i < shifted.size(); i++ )
            heights.put(shifted.keyAt(i), shifted.valueAt(i));
    }

    /**
     * Builds the tip row for each of the three tip ids, with title and subtitle from string
     * resources and no card list; any other id yields null.
     */
    private CardGroup createGroup(GroupId groupId)
    {
        final CardGroup group;

        switch ( groupId )
        {
            case SECURE_WALLET:
                group = new CardGroup();
                group.setGroupId(GroupId.SECURE_WALLET);
                group.setTitle(mContext.getString(R.string.secure_wallet_tip));
                group.setSubtitle(mContext.getString(R.string.secure_wallet_tip_subtitle));
                group.setGroupType(GroupType.TIP);
                return group;
            case BACKUP_WALLET:
                group = new CardGroup();
                group.setGroupId(GroupId.BACKUP_WALLET);
                group.setTitle(mContext.getString(R.string.backup_tip));
                group.setSubtitle(mContext.getString(R.string.backup_tip_subtitle));
                group.setGroupType(GroupType.TIP);
                return group;
            case ADD_CARD:
                group = new CardGroup();
                group.setGroupId(GroupId.ADD_CARD);
                group.setTitle(mContext.getString(R.string.add_card_tip));
                group.setSubtitle(mContext.getString(R.string.add_card_tip_subtitle));
                group.setGroupType(GroupType.TIP);
                return group;
        }

        // Default
        return null;
    }

    /**
     * Inner class, so every instance is tied to an adapter. The card list stays null for tips and
     * for empty categories, and expanded starts true.
     */
    public class CardGroup
    {
        public GroupId getGroupId() {
            return groupId;
        }

        public void setGroupId(GroupId groupId) {
            this.groupId = groupId;
        }

        public String getTitle() {
            return mTitle;
        }

        public void setTitle(String title) {
            this.mTitle = title;
        }

        public String getSubtitle() {
            return mSubtitle;
        }

        public void setSubtitle(String subtitle) {
            this.mSubtitle = subtitle;
        }

        public List<Card> getCards() {
            return mCards;
        }

        public void setCards(List<Card> cards) {
            this.mCards = cards;
        }

        public GroupType getGroupType() {
            return groupType;
        }

        public void setGroupType(GroupType type) {
            this.groupType = type;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        private GroupId groupId;
        private String mTitle;
        private String mSubtitle;
        private List<Card> mCards;
        private boolean expanded = true;
        private GroupType groupType;
    }

    public static GridItemSize gridItemSize(Context context, int spanCount)
    {
        final int screenWidth = ScreenSize.width;
        final int gridItemMargin = context.getResources().getDimensionPixelOffset(R.dimen.cards_group_grid_item_margin);
        final int textTopMargin = context.getResources().getDimensionPixelSize(R.dimen.grid_view_top_margin);
        final int textSize = context.getResources().getDimensionPixelSize(R.dimen.grid_view_text_size);
        final int thumbSideMargin = context.getResources().getDimensionPixelOffset(R.dimen.circle_thumb_side_margin);
        final int cardWidthMargin = context.getResources().getDimensionPixelOffset(R.dimen.card_view_margin_width);

        final int cardWidth = screenWidth
                - (cardWidthMargin * 2)
                - (thumbSideMargin * 2)
                - (gridItemMargin * (spanCount-1));

        final int width = cardWidth / spanCount;

        GridItemSize size = new GridItemSize();
        return size;
    }

    private void savePersistentGridItemSize(String key, int itemSize)
    {
        mPreferences.putInt(itemSize, key);
    }

    /**
     * The secure wallet tip shows while PIN_CODE_STATUS is false, which is also its default. The
     * backup and add-card tips default to true and stay visible until removeItem stores false for
     * them.
     */
    private boolean shouldShowToolTip(GroupId groupId)
    {
        switch ( groupId )
        {
            case SECURE_WALLET:
                return !mPreferences.getBoolean("PIN_CODE_STATUS", false);
            case BACKUP_WALLET:
                return mPreferences.getBoolean("setup_wallet_backup_tip", true);
            case ADD_CARD:
                return mPreferences.getBoolean("add_card_tip", true);
            default:
                return false;
        }
    }

    /**
     * Returns every row index whose card list holds a card with this ID, compared without regard
     * to case. A card in several categories gives several indices, rows without a list are
     * skipped, and no match gives an empty set.
     */
    public Set<Integer> cardGroupPositionForCardUID(String uid)
    {
        Set<Integer> positions = new HashSet<>();

        if ( mItems == null || mItems.size() <= 0 )
            return positions;

        for ( int i = 0; i < mItems.size(); i++ )
        {
            CardGroup item = mItems.get(i);
            if ( item == null || item.getCards() == null )
                continue;

            for ( Card card: item.getCards() )
            {
                if ( card.ID.equalsIgnoreCase(uid) )
                    positions.add(i);
            }
        }

        return positions;
    }

    /**
     * Maps GroupId.getPosition() to the list index, skipping the tip rows. Returns 1 for a null id,
     * for a non-category id, for an index past the end of the list, or for a group with a null
     * card list.
     */
    public int numberOfCardsInGroup(GroupId groupId)
    {
        if ( groupId == null )
            return 1;

        // getPosition is 1-based, so 1 is subtracted, and every tip row found anywhere in the list
        // then pushes the index up by one. For example, KEYS gives 3 - 1 = 2, and with two tip
        // rows present the lookup uses index 4.
        int position = groupId.getPosition() - 1;
        if ( (mItems == null) || (position < 0) )
            return 1;

        for ( CardGroup tip: mItems )
        {
            if ( tip.getGroupType() == GroupType.TIP )
                position++;
        }

        if ( mItems.size() <= position )
            return 1;

        CardGroup item = mItems.get(position);
        if ( item.getCards() != null )
            return item.getCards().size();

        return 1;
    }

    /**
     * Drops every tip row and inserts the ones that should show at index 0 in reverse, so the
     * final order is secure wallet, backup, add card, the same as init. An empty list is left
     * unchanged.
     */
    public void refreshToolTip()
    {
        boolean needsUpdate = false;

        if ( mItems != null && mItems.size() > 0 )
        {
            // Removing through the iterator allows the loop to delete while it walks the list
            // without a ConcurrentModificationException.
            Iterator<CardGroup> i = mItems.listIterator();
            while ( i.hasNext() )
            {
                CardGroup group = i.next();
                if ( group.groupType == GroupType.TIP )
                {
                    needsUpdate = true;
                    i.remove();
                }
            }

            if ( shouldShowToolTip(GroupId.ADD_CARD) )
                mItems.add(0, createGroup(GroupId.ADD_CARD));

            if ( shouldShowToolTip(GroupId.BACKUP_WALLET) )
                mItems.add(0, createGroup(GroupId.BACKUP_WALLET));

            if ( shouldShowToolTip(GroupId.SECURE_WALLET) )
                mItems.add(0, createGroup(GroupId.SECURE_WALLET));

            // A refresh is needed when any tip was removed or the first row is now a tip. If there
            // were no tips before and none are added, nothing is notified.
            needsUpdate |= !mItems.isEmpty() && (mItems.get(0).getGroupType() == GroupType.TIP);
        }

        if ( needsUpdate )
        {
            // Row positions may have moved, so the measured heights kept by position are dropped.
            heights.clear();
            notifyDataSetChanged();
        }
    }
}
