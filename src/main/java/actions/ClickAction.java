package actions;

import android.view.View;

import category.CategoryFragment;

/**
 * Click listener for several screens, chosen by kind. Kind 2 is the Next button of the wizard's
 * category step, which moves the wizard on.
 */
public final class ClickAction implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            default:
                ((CategoryFragment) target).viewModel.advance();
                return;
        }
    }
}
