package listeners;

import android.view.View;

import app.cardname.CardNameFragment;

/**
 * Click listener for several screens, chosen by kind. Kind 2 is the Next button of the wizard's
 * card-name step, which moves the wizard on.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public IndexedClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            default:
                ((CardNameFragment) target).viewModel.advance();
                return;
        }
    }
}
