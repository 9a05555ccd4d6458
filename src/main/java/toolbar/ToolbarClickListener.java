/*
 * Click handler that calls CardsToolbar.goBack on its toolbar, whichever view was clicked.
 */
package toolbar;

import android.view.View;

import com.melnenix.android.common.views.toolbar.CardsToolbar;

public final class ToolbarClickListener implements View.OnClickListener {
    public final CardsToolbar toolbar;

    public ToolbarClickListener(CardsToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public final void onClick(View it) {
        CardsToolbar.goBack(this.toolbar);
    }
}
