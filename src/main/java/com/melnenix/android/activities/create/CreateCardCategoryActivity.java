/*
 * Lets the user pick one of six card categories by touching its tile, and passes that choice on to
 * the card type screen. Each tile's touch listener calls selectCategory, which dims all tiles,
 * fades the chosen one back in and stores a numeric category code. The floating button forwards
 * the incoming "card" string unchanged, together with that code, to CreateCardTypeActivity. OTHER
 * is preselected during onCreate, so a code is already set before the user touches anything.
 */
package com.melnenix.android.activities.create;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melnenix.android.R;
import com.melnenix.android.activities.base.BaseActivity;
import com.melnenix.android.models.Card;
import com.melnenix.android.utils.DeviceUtils;
import com.melnenix.android.utils.ViewUtils;

public class CreateCardCategoryActivity extends BaseActivity {

    RelativeLayout loyaltyContainer;
    RelativeLayout moneyContainer;
    RelativeLayout accessContainer;
    RelativeLayout transportContainer;
    RelativeLayout identityContainer;
    RelativeLayout otherContainer;
    /**
     * Alpha given to the tiles that are not selected, and the fade-in time in milliseconds for the
     * chosen tile.
     */
    float dimAlpha = 0.4f;
    int animDuration = 100;
    /**
     * Copied from the incoming intent and passed on as is; it is null when the intent has no
     * "card" extra.
     */
    String cardExtra;
    Card.CardCategory selectedType;
    /**
     * Numeric code sent as the "category" extra: 1 loyalty, 2 money, 3 keys, 4 identity, 5
     * transport, 6 other, and -1 only until the first selection.
     */
    int selectedCategory = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_card_category);

        // Any exception during toolbar or status bar setup is swallowed, so the category tiles are
        // still wired up even if that step fails.
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle(getString(R.string.card_category));
            a(toolbar);

            b().c(true);
            b().b(true);
            b().a(true);

            b().b(ViewUtils.getUpIndicator(this));
            ViewUtils.setupStatusBar(this, null, DeviceUtils.getStatusBarColor(this));

        } catch (Exception e) {
        }

        cardExtra = getIntent().getStringExtra("card");
        this.loyaltyContainer = (RelativeLayout) findViewById(R.id.loyaltyContainer);
        this.loyaltyContainer.setOnTouchListener(new View.OnTouchListener() {

            // Runs on every touch event, not only taps, and returns false so the event is not
            // consumed; each call restarts the fade.
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                selectCategory(Card.CardCategory.LOYALTY);
                return false;
            }
        });

        this.moneyContainer = (RelativeLayout) findViewById(R.id.moneyContainer);
        this.moneyContainer.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                selectCategory(Card.CardCategory.MONEY);
                return false;
            }
        });

        this.accessContainer = (RelativeLayout) findViewById(R.id.accessContainer);
        this.accessContainer.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                selectCategory(Card.CardCategory.KEYS);
                return false;
            }
        });

        this.transportContainer = (RelativeLayout) findViewById(R.id.transportContainer);
        this.transportContainer.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                selectCategory(Card.CardCategory.TRANSPORT);
                return false;
            }
        });

        this.identityContainer = (RelativeLayout) findViewById(R.id.identityContainer);
        this.identityContainer.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                selectCategory(Card.CardCategory.IDENTITY);
                return false;
            }
        });

        this.otherContainer = (RelativeLayout) findViewById(R.id.otherContainer);
        this.otherContainer.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                selectCategory(Card.CardCategory.OTHER);
                return false;
            }
        });

        ImageView loyaltyBackground = (ImageView) findViewById(R.id.loyaltyBackground);
        loyaltyBackground.setBackground(DeviceUtils.getBackgroundDrawable(this, R.color.card_type_loyalty));
        ImageView moneyBackground = (ImageView) findViewById(R.id.moneyBackground);
        moneyBackground.setBackground(DeviceUtils.getBackgroundDrawable(this, R.color.card_type_money));
        ImageView accessBackground = (ImageView) findViewById(R.id.accessBackground);
        accessBackground.setBackground(DeviceUtils.getBackgroundDrawable(this, R.color.card_type_keys));
        ImageView transportBackground = (ImageView) findViewById(R.id.transportBackground);
        transportBackground.setBackground(DeviceUtils.getBackgroundDrawable(this, R.color.card_type_transport));
        ImageView identityBackground = (ImageView) findViewById(R.id.identityBackground);
        identityBackground.setBackground(DeviceUtils.getBackgroundDrawable(this, R.color.card_type_identity));
        ImageView otherBackground = (ImageView) findViewById(R.id.otherBackground);
        otherBackground.setBackground(DeviceUtils.getBackgroundDrawable(this, R.color.card_type_other));

        // Preselects OTHER, which sets selectedCategory to 6, so the FAB check below passes even
        // if no tile is touched.
        selectCategory(Card.CardCategory.OTHER);

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        ViewUtils.styleFab(fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Guards against forwarding the -1 placeholder; after onCreate the value is
                // already 6 or another code.
                if (selectedCategory != -1) {
                    Intent intent = new Intent(CreateCardCategoryActivity.this, CreateCardTypeActivity.class);
                    intent.putExtra("card", cardExtra);
                    intent.putExtra("category", selectedCategory);
                    intent.putExtra("ActivityLaunchMode", 1);
                    startActivity(intent);
                }
            }
        });

        // Swaps in the mirrored arrow icon for right-to-left layouts.
        if (DeviceUtils.isRtl()) {
            fab.setImageResource(R.drawable.next_arrow_rtl);
        }
    }

    // Dims every category and highlights the chosen one
    private void selectCategory(Card.CardCategory i) {
        this.selectedType = i;

        // The alpha is set at once rather than animated, so the previously chosen tile dims
        // immediately while the new one fades from 0.4 to 1 over 100 ms.
        this.loyaltyContainer.setAlpha(dimAlpha);
        this.moneyContainer.setAlpha(dimAlpha);
        this.accessContainer.setAlpha(dimAlpha);
        this.transportContainer.setAlpha(dimAlpha);
        this.identityContainer.setAlpha(dimAlpha);
        this.otherContainer.setAlpha(dimAlpha);

        switch (i) {
            case LOYALTY:
                this.loyaltyContainer.animate().alpha(1).setDuration(animDuration).start();
                selectedCategory = 1;
                break;
            case MONEY:
                this.moneyContainer.animate().alpha(1).setDuration(animDuration).start();
                selectedCategory = 2;
                break;
            case KEYS:
                this.accessContainer.animate().alpha(1).setDuration(animDuration).start();
                selectedCategory = 3;
                break;
            case IDENTITY:
                this.identityContainer.animate().alpha(1).setDuration(animDuration).start();
                selectedCategory = 4;
                break;
            // The codes follow this switch rather than the order of the tiles on screen: identity
            // is 4 and transport is 5.
            case TRANSPORT:
                this.transportContainer.animate().alpha(1).setDuration(animDuration).start();
                selectedCategory = 5;
                break;
            case OTHER:
                this.otherContainer.animate().alpha(1).setDuration(animDuration).start();
                selectedCategory = 6;
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button is treated as back, and the call still falls through to the
        // superclass result.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
