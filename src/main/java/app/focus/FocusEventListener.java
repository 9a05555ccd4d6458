/*
 * Node interface with one callback that receives FocusProperties when its focus target changes.
 */
package app.focus;

import nodes.DelegatableNode;

public interface FocusEventListener extends DelegatableNode {
    void onFocusTargetChanged(FocusProperties properties);
}
