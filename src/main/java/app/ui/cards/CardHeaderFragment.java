/*
 * Inflates the card header layout, looks up each of its required child views and, if one is
 * missing, throws a NullPointerException naming that view's resource. The found views go into a
 * CardHeaderBinding kept in views. When the public card field was set before the view is created,
 * the header is filled from it: icon, border color, title, owner count, country and type icons.
 * Touching the header opens a CardPictureDialog for the card, with a static flag on the dialog
 * class keeping a second one from opening while it is set.
 */
package app.ui.cards;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.cardpicture.CardPictureDialog;
import app.ui.binding.CardHeaderBinding;
import app.util.AppUtils;
import model.Card;
import util.RawIconLoader;
import views.ViewLookup;

import com.melnenix.android.R;
import com.melnenix.android.cards.model.ICard;
import com.melnenix.android.common.views.image.RoundedImageView;
import com.melnenix.android.utils.MelneNix;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.text.NumberFormat;
import java.util.Locale;

public class CardHeaderFragment extends Fragment {

    /**
     * Must be assigned before onCreateView runs for the header to be filled; the touch listener
     * reads it again at touch time.
     */
    public ICard card = null;
    public CardHeaderBinding views;

    public CardHeaderFragment() {
    }

    public CardHeaderFragment(int contentLayoutId) {
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState
    ) {
        final View root = inflater.inflate(R.layout.card_header, container, false);

        // bind the required views, failing on the first one that is missing
        int id;
        // Each lookup stores its id first, so a break leaves id naming the missing view for the
        // exception after the block; the success path returns inside the block and never reaches
        // that code.
        missingId:
        {
            id = R.id.cardTypeLayout;
            if ((RelativeLayout) ViewLookup.findChildViewById(id, root) == null) {
                break missingId;
            }
            id = R.id.cardsIcon;
            final AppCompatImageView cardsIcon = (AppCompatImageView) ViewLookup.findChildViewById(id, root);
            if (cardsIcon == null) {
                break missingId;
            }
            id = R.id.country_image_view;
            final AppCompatImageView countryImageView = (AppCompatImageView) ViewLookup.findChildViewById(id, root);
            if (countryImageView == null) {
                break missingId;
            }
            id = R.id.horizontal_guideline;
            if ((Guideline) ViewLookup.findChildViewById(id, root) == null) {
                break missingId;
            }
            id = R.id.icon;
            final RoundedImageView icon = (RoundedImageView) ViewLookup.findChildViewById(id, root);
            if (icon == null) {
                break missingId;
            }
            id = R.id.lockImage;
            if ((AppCompatImageView) ViewLookup.findChildViewById(id, root) == null) {
                break missingId;
            }
            id = R.id.operator_image_view;
            final AppCompatImageView operatorImageView = (AppCompatImageView) ViewLookup.findChildViewById(id, root);
            if (operatorImageView == null) {
                break missingId;
            }
            // The inflated root itself must be a ConstraintLayout; it is passed to the binding
            // both as its root view and as the header layout.
            final ConstraintLayout cardHeaderLayout = (ConstraintLayout) root;
            id = R.id.subtitle_text_view;
            final AppCompatTextView subtitleTextView = (AppCompatTextView) ViewLookup.findChildViewById(id, root);
            if (subtitleTextView == null) {
                break missingId;
            }
            id = R.id.title_text_view;
            final AppCompatTextView titleTextView = (AppCompatTextView) ViewLookup.findChildViewById(id, root);
            if (titleTextView == null) {
                break missingId;
            }
            id = R.id.type_background;
            if ((AppCompatImageView) ViewLookup.findChildViewById(id, root) == null) {
                break missingId;
            }
            id = R.id.type_icon;
            final AppCompatImageView typeIcon = (AppCompatImageView) ViewLookup.findChildViewById(id, root);
            if (typeIcon == null) {
                break missingId;
            }
            id = R.id.unreadIndicator;
            if ((AppCompatTextView) ViewLookup.findChildViewById(id, root) == null) {
                break missingId;
            }
            id = R.id.vertical_guideline;
            if ((Guideline) ViewLookup.findChildViewById(id, root) == null) {
                break missingId;
            }
            // The type layout, guidelines, lock image, type background and unread indicator are
            // only checked for presence and are not kept in the binding.
            views = new CardHeaderBinding(cardHeaderLayout, cardsIcon, countryImageView, icon, operatorImageView,
                    cardHeaderLayout, subtitleTextView, titleTextView, typeIcon);

            views.icon.setScaleType(ScaleType.CENTER_CROP);
            views.icon.setBorderWidth(getResources().getDimensionPixelSize(R.dimen.thumbnail_border_size_small));

            // Title alignment follows the app locale's layout direction and uses absolute left or
            // right gravity.
            if (AppUtils.isRtl()) {
                views.titleTextView.setGravity(Gravity.RIGHT);
            } else {
                views.titleTextView.setGravity(Gravity.LEFT);
            }

            if (card != null) {

                AppUtils.setBorderColorFrom(getContext(), views.icon, card.getPrimaryColor());

                if (card.getIconUrl() != null) {

                    // The image loader singleton must be initialized before displayImage; a
                    // default configuration built from the context is used on first use.
                    if (!ImageLoader.getInstance().isInited()) {
                        final ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getContext()).build();
                        ImageLoader.getInstance().init(configuration);
                    }

                    final ImageLoader imageLoader = ImageLoader.getInstance();
                    imageLoader.displayImage(card.getIconUrl(), new ImageViewAware(views.icon), null, null);
                } else if (card instanceof Card) {
                    // Without an icon URL, a concrete Card falls back to its raw icon data; other
                    // ICard types leave the icon as it is.
                    RawIconLoader.load(((Card) card).IconRaw, views.icon);
                }

                views.icon.setVisibility(View.VISIBLE);

                views.titleTextView.setText(card.getName());

                final Resources res = MelneNix.appContext.getResources();
                // Owners are grouped with US separators regardless of locale, e.g. 1234567 becomes
                // "1,234,567", followed by a space and the cards string.
                final long owners = card.getOwners();
                final String count =
                        NumberFormat.getNumberInstance(Locale.US)
                                .format(owners);

                views.subtitleTextView.setText(new StringBuilder(count)
                        .append(" ")
                        .append(res.getString(R.string.cards))
                        .toString());

                views.cardHeaderLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        final ICard card_ = card;
                        // Acts only on ACTION_DOWN while the fragment is attached to an activity
                        // and the current card is a Card.
                        if (event.getAction() == MotionEvent.ACTION_DOWN && getActivity() != null && card_ instanceof Card) {
                            final FragmentActivity activity = getActivity();
                            final Card selectedCard = (Card) card_;
                            // open the card picture dialog unless one is already showing
                            if (!CardPictureDialog.isShowing) {
                                CardPictureDialog.isShowing = true;
                                try {
                                    final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                                    final CardPictureDialog dialog = new CardPictureDialog();
                                    if (selectedCard != null) {
                                        dialog.cardInfo = selectedCard;
                                    }
                                    dialog.show(fragmentManager, CardPictureDialog.class.getCanonicalName());
                                } catch (Exception ignored) {
                                    CardPictureDialog.isShowing = false;
                                }
                            }
                        }
                        // Returning false leaves the touch unconsumed, so the view gets no further
                        // events of that gesture after ACTION_DOWN.
                        return false;
                    }
                });
                card.getCountry();
                views.countryImageView.setVisibility(View.VISIBLE);
                // A null or empty country hides the flag with INVISIBLE, which keeps its space in
                // the layout.
                if (card.getCountry() == null || card.getCountry().length() <= 0) {
                    views.countryImageView.setVisibility(View.INVISIBLE);
                }


                // The operator image gets the official icon but stays GONE, taking no space.
                views.operatorImageView.setVisibility(View.GONE);
                views.operatorImageView.setImageResource(R.drawable.official_icon);
                views.typeIcon.setVisibility(View.VISIBLE);
                // NoopTouchListener returns false, so touches on the type icon are not consumed.
                views.typeIcon.setOnTouchListener(new NoopTouchListener());
                views.typeIcon.setVisibility(View.VISIBLE);
            } else {
                // With no card, only the cards icon is hidden; the other views keep their layout
                // defaults.
                views.cardsIcon.setVisibility(View.GONE);
            }
            return views.rootView;
        }
        // getResourceName gives the full package:type/name form of the missing id.
        final String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
