/*
 * Internal modifier element whose only operation invalidates focus.
 */
package app.focus;

import androidx.compose.ui.Modifier;

import common.InternalApi;

@InternalApi
public interface FocusModifier extends Modifier.Element {
    void invalidateFocus();
}
