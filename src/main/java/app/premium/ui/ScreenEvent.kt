/*
 * Sealed set of screen events: close the screen or open an activity class.
 */
package app.premium.ui

import android.app.Activity

sealed interface ScreenEvent {

    data object CloseScreen : ScreenEvent

    data class OpenNewScreen(val activityClass: Class<out Activity>) : ScreenEvent
}
