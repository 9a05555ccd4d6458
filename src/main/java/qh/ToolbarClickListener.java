package qh;

import android.view.View;

import app.scanner.CardPresentationFragment;

/**
 * Click listener for several toolbars, chosen by kind. Kind 1 is the Next or Skip button of the
 * wizard's presentation step, which moves the wizard on with the presentations added so far.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ToolbarClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            default:
                ((CardPresentationFragment) target).viewModel.advance();
                return;
        }
    }
}
