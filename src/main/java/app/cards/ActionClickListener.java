/*
 * Forwards a click on a settings row's view to the owning adapter's item listener, passing the
 * SettingsItem bound at construction; the listener is read at click time, so a null one drops the
 * click.
 */
package app.cards;

import android.view.View;

import app.settings.SettingsItem;

public final class ActionClickListener implements View.OnClickListener {
    public final AccountSettingsAdapter owner;
    public final SettingsItem item;
    public ActionClickListener(final AccountSettingsAdapter owner, final SettingsItem item) {
        this.owner = owner;
        this.item = item;
    }
    @Override
    public void onClick(final View view) {
        final AccountSettingsAdapter.OnItemClickListener clickListener = this.owner.clickListener;
        if (clickListener != null) {
            clickListener.onClick(this.item);
        }
    }
}
