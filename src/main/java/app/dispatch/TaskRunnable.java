package app.dispatch;

import android.view.View;

import app.notes.NotesFragment;

import yads.ov2;
import yads.qv2;

public final class TaskRunnable implements Runnable
{
    public final int type;
    public final Object target;

    public TaskRunnable(Object target, int type)
    {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run()
    {
        // Type 0 expects a qv2 target. Any other type expects a NotesFragment and hides its
        // progress bar.
        switch (type)
        {
            case 0:
                ov2.a((qv2) target);
                return;
            default:
                ((NotesFragment) target).binding.progressBar.setVisibility(View.GONE);
                return;
        }
    }
}
