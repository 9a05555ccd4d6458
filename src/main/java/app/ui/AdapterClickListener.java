/*
 * Click listener tied to an adapter; onClick only reads the adapter's listener field, so a null
 * listener throws NullPointerException.
 */
package app.ui;

import android.view.View;

import app.scanner.PresentationItem;

public final class AdapterClickListener implements View.OnClickListener {

    public final CardRepresentationsAdapter adapter;

    public AdapterClickListener(CardRepresentationsAdapter adapter, PresentationItem item) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.listener.getClass();
    }
}
