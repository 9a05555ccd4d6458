/*
 * Keeps the category list's selection in step with each row's switch. On a toggle it finds the
 * row's item through the holder's adapter, adds or removes that card category in both the
 * fragment's selectedCards and the view model's selectedIds, and then refreshes the fragment's
 * next button.
 */
package category;

import android.widget.CompoundButton;

import java.util.HashSet;

import model.CardCategory;

public final class CategoryCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CategoryFragment.CategoryAdapter.CategoryViewHolder holder;

    public CategoryCheckListener(CategoryFragment.CategoryAdapter.CategoryViewHolder categoryViewHolder) {
        this.holder = categoryViewHolder;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        CategoryFragment.CategoryAdapter.CategoryViewHolder categoryViewHolder = this.holder;
        CategoryFragment.CategoryAdapter categoryAdapter = categoryViewHolder.adapter;
        int position = categoryViewHolder.getAdapterPosition();
        // getAdapterPosition is negative when the holder is no longer bound to a row, so such a
        // toggle is ignored.
        if (position < 0) {
            return;
        }
        CategoryFragment.CategoryItem categoryItem = categoryAdapter.items.get(position);
        CategoryFragment categoryFragment = categoryAdapter.fragment;
        CardCategory cardType = categoryItem.cardType;
        HashSet<CardCategory> hashSet = categoryFragment.selectedCards;
        // Unchecking a category that isn't selected changes nothing. Checking always adds to both
        // collections.
        if (hashSet.contains(cardType) && !isChecked) {
            categoryFragment.viewModel.selectedIds.remove(cardType.getKey());
            hashSet.remove(cardType);
        } else if (isChecked) {
            categoryFragment.viewModel.selectedIds.add(cardType.getKey());
            hashSet.add(cardType);
        }
        categoryFragment.updateNextButton();
    }
}
