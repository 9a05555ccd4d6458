/*
 * Observer for the loading flag; each value is cast to Boolean and nothing on screen changes.
 */
package app.notes;

import androidx.lifecycle.Observer;

public final class NoteUnitObserver implements Observer {

    @Override
    public final void onChanged(Object value) {
        Boolean isLoading = (Boolean) value;
    }
}
