/*
 * Stores an owner and a state for two callbacks. As an accessibility command, it sets that state
 * on the owner as a SideSheetBehavior. As a consumer, it passes the owner, the state and the
 * received object to kb0.a.
 */
package app.dispatch;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import yads.af_2;
import yads.kb0;
import yads.mf1;
import yads.ye_2;

public final class SideSheetListener implements mf1, AccessibilityViewCommand
{
    public final Object owner;
    /**
     * Serves as the sheet state in perform and as a plain int argument in invoke.
     */
    public final int state;

    public SideSheetListener(Object owner, int state)
    {
        this.owner = owner;
        this.state = state;
    }

    /**
     * Calls setState with the stored state on the SideSheetBehavior and always returns true.
     */
    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments)
    {
        ((SideSheetBehavior) this.owner).setState(this.state);
        return true;
    }

    @Override
    public final void invoke(Object p1)
    {
        kb0.a((ye_2) this.owner, this.state, (af_2) p1);
    }
}
