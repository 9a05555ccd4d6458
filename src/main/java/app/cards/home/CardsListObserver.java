/*
 * Receives each card list from CardsViewModel and shows it. The recycler view is made visible, the
 * loading image and progress container are hidden, and a new CardGroupAdapter built from the list
 * replaces the fragment's adapter.
 */
package app.cards.home;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import app.cards.SpacingItemDecoration;

import com.melnenix.android.R;
import com.melnenix.android.cards.ui.CardGroupAdapter;
import com.melnenix.android.common.views.recycler.RecyclerViewFixed;
import com.melnenix.android.loader.LoadingImageView;

import java.util.List;

public final class CardsListObserver implements Observer {

  public final CardsFragment fragment;

  public CardsListObserver(CardsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object obj) {
    List cards = (List) obj;
    // Throws NullPointerException on a null list before any view changes.
    cards.size();
    CardsFragment fragment = this.fragment;
    if (((RecyclerViewFixed) fragment.binding.recyclerView).getVisibility() == View.GONE) {
      ((RecyclerViewFixed) fragment.binding.recyclerView).setVisibility(View.VISIBLE);
    }
    ((LoadingImageView) fragment.binding.loadingImageView).setVisibility(View.GONE);
    ((LoadingImageView) fragment.binding.loadingImageView).setImageDrawable(null);
    ((RelativeLayout) fragment.binding.progressContainer).setVisibility(View.GONE);
    // Failures while building or setting the adapter are swallowed after the loading views are
    // already hidden.
    try {
      fragment.adapter = new CardGroupAdapter(fragment.requireActivity(), fragment, cards);
      // Decorations accumulate across updates, so the spacing decoration is added only when none
      // is present.
      if (((RecyclerViewFixed) fragment.binding.recyclerView).getItemDecorationCount() == 0) {
        ((RecyclerViewFixed) fragment.binding.recyclerView)
            .addItemDecoration(
                new SpacingItemDecoration(
                    fragment.getResources().getDimensionPixelOffset(R.dimen.main_vertical_spacing)));
      }
      ((RecyclerViewFixed) fragment.binding.recyclerView).setAdapter(fragment.adapter);
    } catch (Exception e) {
    }
  }
}
