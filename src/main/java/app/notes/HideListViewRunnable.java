/*
 * End action of the list fade in edit mode: once the list reaches zero alpha it is removed from
 * layout.
 */
package app.notes;

import android.view.View;

public final class HideListViewRunnable implements Runnable {

    public final NotesFragment host;

    public HideListViewRunnable(NotesFragment host) {
        this.host = host;
    }

    @Override
    public final void run() {
        host.binding.listView.setVisibility(View.GONE);
    }
}
