/*
 * Supplies the BaseCardActivity overrides for the stores screen. getPresenter creates a
 * DefaultStoreProvider lazily unless setPresenter supplied a presenter first, getContainerId names
 * root_activity_container, and the up arrow acts like Back.
 */
package com.melnenix.android.activities.card;

import android.os.Bundle;
import android.view.MenuItem;

import com.melnenix.android.R;
import com.melnenix.android.activities.base.BaseCardActivity;
import com.melnenix.android.fragments.base.CardPresenter;
import com.melnenix.android.fragments.card.DefaultStoreProvider;

public class StoresActivity extends BaseCardActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_stores);
    }

    @Override
    public CardPresenter getPresenter() {
        // The provider is created once and reused. A later setPresenter call replaces it, and
        // setting null makes the next call create a new one.
        if (this.presenter == null) {
            this.presenter = new DefaultStoreProvider();
        }

        return this.presenter;
    }

    @Override
    public void setPresenter(CardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public int getContainerId() {
        return R.id.root_activity_container;
    }
}
