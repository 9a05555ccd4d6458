/*
 * Shows six card categories as rows, each with a coloured circle, an icon, a title and a switch,
 * and lets the user pick any number of them as a step of the card wizard. The choice lives in
 * selectedCards, which CategoryCheckListener writes on each toggle while also mirroring it into
 * the wizard view model's selectedIds. onBindViewHolder reads the set back to set each recycled
 * switch. The toolbar button is faded in while at least one category is selected and faded out
 * while none are. onCreateView must run before onViewCreated, because the latter uses the binding
 * it stores.
 */
package category;

import actions.ClickAction;
import app.ui.binding.CategoryItemBinding;
import app.ui.binding.RecyclerOnlyBinding;
import providers.ViewModelLocator;
import app.util.AppUtils;
import app.util.KeyboardHelper;
import app.util.ViewAnimations;
import views.ViewLookup;
import app.cards.entry.CardWizardViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnenix.android.R;
import com.melnenix.android.common.views.image.CircleImageView;
import com.melnenix.android.settings.BaseSettingsFragment;
import com.melnenix.android.utils.MelneNix;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.telriro.ads.banner.PhShimmerBannerAdView;

import options.CropOptions;
import options.CropOptionsProvider;

import java.util.ArrayList;
import java.util.HashSet;

import model.CardCategory;

public class CategoryFragment extends BaseSettingsFragment implements CropOptionsProvider {
    public CategoryAdapter adapter;
    public RecyclerOnlyBinding binding;
    public CardWizardViewModel viewModel;
    /**
     * Categories switched on by the user. CategoryCheckListener writes it; binding and
     * updateNextButton read it. Being a set, it holds each category at most once.
     */
    public final HashSet<CardCategory> selectedCards = new HashSet<>();

    public final class CategoryAdapter extends RecyclerView.Adapter {
        /**
         * Back-reference through which CategoryCheckListener reaches selectedCards, viewModel and
         * updateNextButton.
         */
        public final CategoryFragment fragment = CategoryFragment.this;
        public final ArrayList<CategoryItem> items;

        public final class CategoryViewHolder extends RecyclerView.ViewHolder {
            public final CategoryItemBinding binding;
            public final CategoryAdapter adapter = CategoryAdapter.this;

            public CategoryViewHolder(CategoryItemBinding binding) {
                super(binding.root);
                this.binding = binding;
                // Each holder gets one listener. The listener resolves the row from the holder's
                // position when the switch is toggled, so a holder recycled for another row keeps
                // working without a new listener.
                binding.switchButton.setOnCheckedChangeListener(new CategoryCheckListener(this));
            }
        }

        public CategoryAdapter(ArrayList<CategoryItem> items) {
            this.items = items;
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public final int getItemCount() {
            ArrayList<CategoryItem> arrayList = this.items;
            // A null list is shown as empty rather than failing.
            return arrayList != null ? arrayList.size() : 0;
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_view_category_item, parent, false);
            // i follows the id being looked up, so the exception below names the first required
            // child that is missing.
            int i = R.id.background;
            AppCompatImageButton background = (AppCompatImageButton) ViewLookup.findChildViewById(R.id.background, view);
            if (background != null) {
                i = R.id.content;
                CircleImageView content = (CircleImageView) ViewLookup.findChildViewById(R.id.content, view);
                if (content != null) {
                    i = R.id.icon_container;
                    if (((ConstraintLayout) ViewLookup.findChildViewById(R.id.icon_container, view)) != null) {
                        i = R.id.switch_button;
                        SwitchMaterial switchButton = (SwitchMaterial) ViewLookup.findChildViewById(R.id.switch_button, view);
                        if (switchButton != null) {
                            i = R.id.title_text_view;
                            AppCompatTextView titleTextView = (AppCompatTextView) ViewLookup.findChildViewById(R.id.title_text_view, view);
                            if (titleTextView != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                CategoryItemBinding categoryItemBinding = new CategoryItemBinding(root, background, content, switchButton, titleTextView);
                                return new CategoryViewHolder(categoryItemBinding);
                            }
                        }
                    }
                }
            }
            // Reached only when one of the required children is absent from the inflated row.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }

        @Override // androidx.recyclerview.widget.RecyclerView.Adapter
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
            // The item's title, colour and icon are applied on every bind, because a recycled
            // holder still shows the previous row's content.
            CategoryItem categoryItem = this.items.get(position);
            viewHolder.binding.titleTextView.setText(categoryItem.title);
            CategoryItemBinding categoryItemBinding = viewHolder.binding;
            View view = categoryItemBinding.background;
            SwitchMaterial switchMaterial = categoryItemBinding.switchButton;
            CategoryFragment categoryFragment = CategoryFragment.this;
            view.setBackground(AppUtils.createCircleDrawable(categoryFragment.requireContext(), categoryItem.colorRes));
            categoryItemBinding.content.setImageResource(categoryItem.iconRes);
            boolean selected = categoryFragment.selectedCards.contains(categoryItem.cardType);
            // A recycled switch may show another row's state. Setting it fires
            // CategoryCheckListener, which then re-adds a category already in selectedCards or
            // leaves an unselected one alone, so the set stays as it is. The comparison skips the
            // call when the switch already matches.
            if (selected != switchMaterial.isChecked()) {
                switchMaterial.setChecked(selected);
            }
        }
    }

    public final class CategoryItem {
        public final CardCategory cardType;
        public final int colorRes;
        public final String title;
        public final int iconRes;

        public CategoryItem(String title, int iconRes, int colorRes, CardCategory cardType) {
            this.title = title;
            this.iconRes = iconRes;
            this.colorRes = colorRes;
            this.cardType = cardType;
        }
    }

    public final void updateNextButton() {
        // Called after each toggle and when the view is created, so the button tracks whether the
        // set is empty. For example, one selected category fades it from 0 to 1 alpha, and none
        // fades it from 1 to 0.
        if (this.selectedCards.size() == 0) {
            ViewAnimations.animateAlpha(this.mToolbar.getButton(), 1.0f, 0.0f);
        } else {
            ViewAnimations.animateAlpha(this.mToolbar.getButton(), 0.0f, 1.0f);
        }
    }

    @Override // options.CropOptionsProvider
    public final CropOptions getCropOptions() {
        // A new options object is built on each call, with no title id, the button not visible and
        // the button label set to next.
        CropOptions options = new CropOptions();
        options.titleResId = -1;
        options.buttonVisible = false;
        options.buttonTextResId = R.string.next;
        return options;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and not attached, so the returned root is placed by the fragment
        // machinery.
        View inflate = inflater.inflate(R.layout.fragment_create_card_category, (ViewGroup) null, false);
        // The banner and title views are only checked for presence. Only the root and the recycler
        // view are kept in the binding.
        int i = R.id.banner;
        if (((PhShimmerBannerAdView) ViewLookup.findChildViewById(R.id.banner, inflate)) != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
            i = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewLookup.findChildViewById(R.id.recycler_view, inflate);
            if (recyclerView != null) {
                i = R.id.title_text_view;
                if (((AppCompatTextView) ViewLookup.findChildViewById(R.id.title_text_view, inflate)) != null) {
                    this.binding = new RecyclerOnlyBinding(constraintLayout, recyclerView);
                    return constraintLayout;
                }
            }
        }
        // Names the first required view that wasn't found, which i tracks.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up against the activity, not this fragment.
        this.viewModel = (CardWizardViewModel) ViewModelLocator.get(requireActivity(), CardWizardViewModel.class);
        // The order of these items is the on-screen order. Titles come from string resources, so
        // they follow the device language.
        ArrayList<CategoryItem> items = new ArrayList<>();
        items.add(new CategoryItem(getString(R.string.loyalty), R.drawable.loyalty_icon, R.color.card_type_loyalty, CardCategory.LOYALTY));
        items.add(new CategoryItem(getString(R.string.money), R.drawable.money_icon, R.color.card_type_money, CardCategory.MONEY));
        items.add(new CategoryItem(getString(R.string.access), R.drawable.keys_icon, R.color.card_type_keys, CardCategory.KEYS));
        items.add(new CategoryItem(getString(R.string.transport), R.drawable.transport_icon, R.color.card_type_transport, CardCategory.TRANSPORT));
        items.add(new CategoryItem(getString(R.string.identity), R.drawable.identity_icon, R.color.card_type_identity, CardCategory.IDENTITY));
        items.add(new CategoryItem(getString(R.string.other_category), R.drawable.other_icon, R.color.card_type_other, CardCategory.OTHER));
        // The list never changes size after creation, so fixed size holds.
        this.binding.list.setHasFixedSize(true);
        this.binding.list.setLayoutManager(new LinearLayoutManager(requireContext()));
        // An adapter kept from an earlier view of this same fragment is reused, so its items, and
        // the switch states drawn from selectedCards, carry over, and the list built above goes
        // unused then.
        if (this.adapter == null) {
            this.adapter = new CategoryAdapter(items);
        }
        this.binding.list.setAdapter(this.adapter);
        // The button text takes the loyalty category colour.
        this.mToolbar.getButton().setTextColor(MelneNix.appContext.getResources().getColor(R.color.card_type_loyalty));
        this.mToolbar.getButton().setOnClickListener(new ClickAction(this, 2));
        KeyboardHelper.hideKeyboard(getActivity());
        // Sets the button from selectedCards at start, which may already hold choices when the
        // adapter was kept.
        updateNextButton();
    }
}
