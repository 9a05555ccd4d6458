/*
 * Orders notes by timestamp, oldest first; Long.compare avoids the overflow a subtraction of two
 * longs could cause.
 */
package app.notes;

import account.AccountService;
import app.notes.model.Note;
import app.util.AppUtils;

import java.util.Comparator;

public final class NoteDateComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        Note a1 = (Note) o1;
        Note a2 = (Note) o2;
        AccountService settings = AppUtils.settings;
        return Long.compare(a1.timestamp, a2.timestamp);
    }
}
