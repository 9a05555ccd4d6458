/*
 * Holds two objects that each callback reads differently. invoke treats them as a ye_2 and an
 * Exception and passes both to kb0.c with the af_2 argument. onComplete treats them as an i_2
 * handler and an Intent.
 */
package app.dispatch;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import ik.i_2;

import yads.af_2;
import yads.kb0;
import yads.mf1;
import yads.ye_2;

public final class TaskCompletion implements mf1, OnCompleteListener {
    public final Object first;
    public final Object second;

    public TaskCompletion(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void invoke(Object obj) {
        kb0.c((ye_2) first, (Exception) second, (af_2) obj);
    }

    @Override
    public void onComplete(Task task) {
        i_2 handler = (i_2) first;
        Intent intent = (Intent) second;
        int value = i_2.g;
        // The completed Task is never inspected, so the intent reaches the handler whether the
        // task succeeded or failed.
        handler.a(intent);
    }
}
