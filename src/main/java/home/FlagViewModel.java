/*
 * Holds a single Boolean event stream, flagData, for observers to receive.
 */
package home;

import app.settings.BaseViewModel;
import events.LiveEvent;

public class FlagViewModel extends BaseViewModel {
    public final LiveEvent<Boolean> flagData = new LiveEvent<>();

    public FlagViewModel() {
        new LiveEvent<>();
    }
}
