/*
 * Runnable whose kind picks the action at run time: kind 0 executes a RefreshTask, and any other
 * kind hides the keyboard for a CreateCardIconFragment's activity.
 */
package app.dispatch;

import app.cardicon.CreateCardIconFragment;
import app.util.KeyboardHelper;

import yads.RefreshTask;

public final class FragmentRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public FragmentRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                RefreshTask.execute((RefreshTask) obj);
                return;
            default:
                // Any nonzero kind needs a CreateCardIconFragment target or the cast throws
                // ClassCastException; when the fragment has no view, nothing is done.
                CreateCardIconFragment createCardIconFragment = (CreateCardIconFragment) obj;
                if (createCardIconFragment.getView() != null) {
                    KeyboardHelper.hideKeyboard(createCardIconFragment.getActivity());
                    return;
                }
                return;
        }
    }
}
