package com.melnenix.android.feed.card;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.melnenix.android.R;
import com.melnenix.android.settings.CardSettingsFragment;

import app.activity.BaseActivity;
import app.feed.CardOwnerFeedFragment;
import app.feed.CardOwnerFeedObserver;
import app.feed.CardViewModel;
import app.settings.BackPressHandler;
import app.ui.cards.CardHeaderFragment;
import app.util.DataItemStore;
import model.Card;
import providers.ViewModelLocator;

/**
 * Detail screen of one card, opened from the card grid with the card in DataItemStore (extra
 * "DataItemLocation"). It hosts CardHeaderFragment above CardOwnerFeedFragment, reloads the card
 * from the database by its id, and its menu opens the card's settings.
 */
public class CardOwnerFeedActivity extends BaseActivity {
    public static int requestCode;
    public Card card;
    public Object cachedContent;
    public CardOwnerFeedFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_owner_feed);
        card = (Card) DataItemStore.getInstance().take(getIntent());
        if (card == null) {
            finish();
            return;
        }
        CardViewModel viewModel = (CardViewModel) ViewModelLocator.get(this, CardViewModel.class);
        viewModel.cards.observe(this, new CardOwnerFeedObserver(this));
        fragment = new CardOwnerFeedFragment();
        // The toolbar is chosen by card type when the view is built, before the reload arrives.
        fragment.card = card;
        CardHeaderFragment header = new CardHeaderFragment();
        header.card = card;
        getSupportFragmentManager().beginTransaction().replace(R.id.card_header_container, header)
                .replace(R.id.root_activity_container, fragment).commit();
        viewModel.loadCard(card.ID);
    }

    public final void onCardLoaded() {
        invalidateOptionsMenu();
    }

    /**
     * The page shown gets the back press first; the activity closes when the page does not
     * consume it.
     */
    @Override
    public void handleBack() {
        if (fragment != null && fragment.currentFragment instanceof BackPressHandler
                && ((BackPressHandler) fragment.currentFragment).onBackPressed()) {
            return;
        }
        super.handleBack();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.card_options_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            handleBack();
            return true;
        }
        if (item.getItemId() == R.id.menu_item_settings) {
            // The settings page takes the card from DataItemStore, as this screen did.
            Bundle args = new Bundle();
            args.putInt("DataItemLocation", DataItemStore.getInstance().put(card));
            CardSettingsFragment.open(this, args);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
