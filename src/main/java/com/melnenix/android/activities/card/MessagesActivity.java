/*
 * Shows a card's messages by hosting a CardMessagesFragment built from the Card passed in the
 * launch intent under the "card" extra. start() packs the card into the intent, and onCreate reads
 * it back, styles the toolbar from its name and color, and then adds a new fragment or reuses the
 * existing one after recreation. A touch that ends on the toolbar looks up the card's uid in the
 * card list held by AppStateManager and opens CardActivity for the matching entry.
 */
package com.melnenix.android.activities.card;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.melnenix.android.R;
import com.melnenix.android.activities.base.BaseActivity;
import com.melnenix.android.data.Card;
import com.melnenix.android.fragments.card.CardMessagesFragment;
import com.melnenix.android.managers.AppStateManager;
import com.melnenix.android.utils.DeviceUtils;
import com.melnenix.android.utils.ViewUtils;

import java.util.ArrayList;

public class MessagesActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * Cached so getCardFragment builds the fragment only once; it is set either lazily or from the
     * fragment manager after recreation.
     */
    CardMessagesFragment cardFragment;
    Card card;

    /**
     * onCreate reads the card back with getSerializableExtra under the same "card" key. A null
     * card still launches, and the later null checks then skip the title, the theme and the
     * toolbar lookup.
     */
    public static void start(Context context, Card card) {
        Intent starter = new Intent(context, MessagesActivity.class);
        starter.putExtra("card", card);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages);
        this.card = (Card) getIntent().getSerializableExtra("card");
        // Set up action bar
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        // The activity is the toolbar's touch listener; see onTouch.
        toolbar.setOnTouchListener(this);
        this.a(toolbar);

        if (this.card != null && this.card.getName() != null) {
            this.b().a(this.card.getName());
        }

        this.b().a(true);
        this.b().b(true);

        // The theme is applied only when the card has a color, and any exception while applying it
        // is ignored, so the screen still opens with the default look.
        if (this.card != null && this.card.getColor() != null) {
            try {
                ViewUtils.applyCardTheme(this, null, this.card);
            } catch (Exception e) {

            }
        }
        this.b().b(ViewUtils.getHomeIndicator(this));

        // Only on API 21 and above, where this window flag exists.
        if (DeviceUtils.getSdkVersion() >= 21) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // A new fragment is added only on first creation. On recreation the first element of the
        // list from the fragment manager is cast and kept, so that list must be non-empty and its
        // first entry a CardMessagesFragment.
        if (savedInstanceState == null) {
            addCardFragment();
        } else {
            setCardFragment((CardMessagesFragment) this.getSupportFragmentManager().c().get(0));
        }
    }

    private void addCardFragment() {
        try {
            // Passes the cached fragment and root_activity_container to the fragment manager
            // chain. Any exception is caught and dropped, which leaves the container without the
            // fragment.
            getSupportFragmentManager().a().b(R.id.root_activity_container, getCardFragment()).d();
        } catch (Exception e) {

        }
    }

    private void setCardFragment(CardMessagesFragment cardMessagesFragment) {
        this.cardFragment = cardMessagesFragment;
    }

    private CardMessagesFragment getCardFragment() {
        if (this.cardFragment == null) {
            this.cardFragment = CardMessagesFragment.newInstance(this.card);
        }
        return this.cardFragment;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The up arrow behaves like Back, and the item is still passed to super, whose result is
        // returned.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Acts only on ACTION_UP, so a single tap opens the card once rather than once for every
        // move event.
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP && this.card != null && this.card.getUid() != null) {

            String cardId = this.card.getUid();
            // The matching entry from the app-wide list is passed on, not the card from the
            // intent.
            ArrayList<Card> cards = AppStateManager.getInstance().getCards();

            if (cards == null || cardId == null) {
                return true;
            }

            for (Card c : cards) {
                if (c.getUid().equals(cardId)) {
                    CardActivity.launch(this, c);
                    return true;
                }
            }
        }

        // Returns true on every path, so the touch is always consumed here.
        return true;
    }
}
