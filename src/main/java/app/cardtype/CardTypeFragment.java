/*
 * Shows the card-type choice screen. onCreateView inflates the layout, checks that each expected
 * child view exists, and keeps a binding with the root, three circle backgrounds and three
 * containers. onViewCreated then fetches CardWizardViewModel, paints the backgrounds and registers
 * this fragment as touch listener on the containers. A touch on the barcode, NFC or number
 * container stores 1, 2 or 3 in the view model's iconIndex and calls advance. The toolbar button
 * is wired to ToolbarButtonListener, which saves the card through the same view model.
 * onCreateView must run before onViewCreated and onTouch, since both read binding.
 */
package app.cardtype;

import app.ui.binding.FragmentCreateCardTypeBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.melnenix.android.R;
import com.melnenix.android.settings.BaseSettingsFragment;
import com.telriro.ads.banner.PhShimmerBannerAdView;

import providers.ViewModelLocator;

import app.util.AppUtils;

import views.ViewLookup;

import options.CropOptions;
import options.CropOptionsProvider;

import app.cards.entry.CardWizardViewModel;

public class CardTypeFragment extends BaseSettingsFragment implements CropOptionsProvider, View.OnTouchListener {
    /**
     * Set in onViewCreated before any touch or click listener is attached, so onTouch and
     * ToolbarButtonListener find it non-null once the view exists.
     */
    public CardWizardViewModel viewModel;
    /**
     * Built in onCreateView and read by onTouch and onViewCreated; it is given only seven of the
     * views that onCreateView looks up.
     */
    public FragmentCreateCardTypeBinding binding;

    @Override
    public final CropOptions getCropOptions() {
        // Returns fresh options on each call: titleResId is set to -1 rather than to a string
        // resource, and the button is made visible with the R.string.skip label.
        CropOptions cropOptions = new CropOptions();
        cropOptions.titleResId = -1;
        cropOptions.buttonVisible = true;
        cropOptions.buttonTextResId = R.string.skip;
        return cropOptions;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without a parent and with attachToRoot false; the root is cast to
        // ConstraintLayout further down, so a layout with a different root type fails with
        // ClassCastException.
        View inflate = layoutInflater.inflate(R.layout.fragment_create_card_type, (ViewGroup) null, false);
        // i always holds the id of the view being looked up, so the exception at the end names the
        // first missing one. For example, a layout lacking nfcBackground passes banner through
        // layout1 and stops with i set to R.id.nfcBackground.
        int i = R.id.banner;
        // Each nested check must pass before the next lookup runs; any null falls through every
        // closing brace to the throw.
        PhShimmerBannerAdView phShimmerBannerAdView = (PhShimmerBannerAdView) ViewLookup.findChildViewById(R.id.banner, inflate);
        if (phShimmerBannerAdView != null) {
            i = R.id.barcodeBackground;
            ImageView imageView = (ImageView) ViewLookup.findChildViewById(R.id.barcodeBackground, inflate);
            if (imageView != null) {
                i = R.id.barcodeContainer;
                RelativeLayout relativeLayout = (RelativeLayout) ViewLookup.findChildViewById(R.id.barcodeContainer, inflate);
                if (relativeLayout != null) {
                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                    i = R.id.helpTextContainer;
                    RelativeLayout relativeLayout2 = (RelativeLayout) ViewLookup.findChildViewById(R.id.helpTextContainer, inflate);
                    if (relativeLayout2 != null) {
                        i = R.id.images_container;
                        RelativeLayout relativeLayout3 = (RelativeLayout) ViewLookup.findChildViewById(R.id.images_container, inflate);
                        if (relativeLayout3 != null) {
                            i = R.id.layout1;
                            RelativeLayout relativeLayout4 = (RelativeLayout) ViewLookup.findChildViewById(R.id.layout1, inflate);
                            if (relativeLayout4 != null) {
                                i = R.id.nfcBackground;
                                ImageView imageView2 = (ImageView) ViewLookup.findChildViewById(R.id.nfcBackground, inflate);
                                if (imageView2 != null) {
                                    i = R.id.nfcContainer;
                                    RelativeLayout relativeLayout5 = (RelativeLayout) ViewLookup.findChildViewById(R.id.nfcContainer, inflate);
                                    if (relativeLayout5 != null) {
                                        i = R.id.nfcSupportedTypesTextView;
                                        TextView textView = (TextView) ViewLookup.findChildViewById(R.id.nfcSupportedTypesTextView, inflate);
                                        if (textView != null) {
                                            i = R.id.nfcTextView;
                                            TextView textView2 = (TextView) ViewLookup.findChildViewById(R.id.nfcTextView, inflate);
                                            if (textView2 != null) {
                                                i = R.id.numberBackground;
                                                ImageView imageView3 = (ImageView) ViewLookup.findChildViewById(R.id.numberBackground, inflate);
                                                if (imageView3 != null) {
                                                    i = R.id.numberContainer;
                                                    RelativeLayout relativeLayout6 = (RelativeLayout) ViewLookup.findChildViewById(R.id.numberContainer, inflate);
                                                    if (relativeLayout6 != null) {
                                                        i = R.id.textView1;
                                                        TextView textView3 = (TextView) ViewLookup.findChildViewById(R.id.textView1, inflate);
                                                        if (textView3 != null) {
                                                            i = R.id.title_text_view;
                                                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewLookup.findChildViewById(R.id.title_text_view, inflate);
                                                            if (appCompatTextView != null) {
                                                                i = R.id.typeHelpImageView;
                                                                ImageView imageView4 = (ImageView) ViewLookup.findChildViewById(R.id.typeHelpImageView, inflate);
                                                                if (imageView4 != null) {
                                                                    i = R.id.types_container;
                                                                    LinearLayout linearLayout = (LinearLayout) ViewLookup.findChildViewById(R.id.types_container, inflate);
                                                                    if (linearLayout != null) {
                                                                        // Only these seven views reach the binding: the
                                                                        // root, then background and container for barcode,
                                                                        // NFC and number, in that order.
                                                                        this.binding = new FragmentCreateCardTypeBinding(constraintLayout, imageView, relativeLayout, imageView2, relativeLayout5, imageView3, relativeLayout6);
                                                                        return constraintLayout;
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
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the int id in i into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The listener is registered only on the three containers in onViewCreated, so these
        // identity comparisons match against the same view objects held in the binding.
        FragmentCreateCardTypeBinding fragmentCreateCardTypeBinding = this.binding;
        if (view == fragmentCreateCardTypeBinding.barcodeContainer) {
            CardWizardViewModel cardWizardViewModel = this.viewModel;
            // Barcode maps to 1, NFC to 2 and number to 3. iconIndex is set before advance, so
            // advance already sees the new choice.
            cardWizardViewModel.iconIndex = 1;
            cardWizardViewModel.advance();
        } else if (view == fragmentCreateCardTypeBinding.nfcContainer) {
            CardWizardViewModel cardWizardViewModel2 = this.viewModel;
            cardWizardViewModel2.iconIndex = 2;
            cardWizardViewModel2.advance();
        } else if (view == fragmentCreateCardTypeBinding.numberContainer) {
            CardWizardViewModel cardWizardViewModel3 = this.viewModel;
            cardWizardViewModel3.iconIndex = 3;
            cardWizardViewModel3.advance();
        }
        // Returning false leaves the event unconsumed, so the touched view's own touch handling
        // still runs.
        return false;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // requireActivity throws IllegalStateException if the fragment is not attached. The view
        // model is fetched here, before any listener below is registered.
        this.viewModel = (CardWizardViewModel) ViewModelLocator.get(requireActivity(), CardWizardViewModel.class);
        // Each background gets a circle drawable in its own color resource: card_type_loyalty1 for
        // barcode, card_type_money for NFC, card_type_keys for number.
        this.binding.barcodeBackground.setBackground(AppUtils.createCircleDrawable(getContext(), R.color.card_type_loyalty1));
        this.binding.barcodeContainer.setOnTouchListener(this);
        this.binding.nfcBackground.setBackground(AppUtils.createCircleDrawable(getContext(), R.color.card_type_money));
        this.binding.nfcContainer.setOnTouchListener(this);
        this.binding.numberBackground.setBackground(AppUtils.createCircleDrawable(getContext(), R.color.card_type_keys));
        this.binding.numberContainer.setOnTouchListener(this);
        // mToolbar comes from BaseSettingsFragment. The new ToolbarButtonListener keeps this
        // fragment so it can reach viewModel when the click happens.
        this.mToolbar.getButton().setOnClickListener(new ToolbarButtonListener(this));
    }
}
