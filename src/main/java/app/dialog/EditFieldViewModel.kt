/*
 * Exposes a selected-index event and a validity event to the edit sheet.
 */
package app.dialog

import events.LiveEvent
import app.settings.BaseViewModel

class EditFieldViewModel : BaseViewModel() {

    val selectedIndex: LiveEvent<Int> = LiveEvent()
    @JvmField val isValid: LiveEvent<Boolean> = LiveEvent()
}
