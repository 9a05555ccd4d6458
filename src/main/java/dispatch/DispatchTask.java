/*
 * Holds its arguments until run is executed, and only then casts them by kind. An argument of the
 * wrong type therefore fails with a ClassCastException inside run, not at construction.
 */
package dispatch;

import java.util.ArrayList;

import androidx.work.impl.ExecutionListener;
import androidx.work.impl.model.WorkGenerationalId;

import o8.q_2;

/**
 * kind 0 passes an ActionDispatcher and a String to ActionDispatcher.dispatch. Any other kind
 * treats first and second as q_2 and WorkGenerationalId.
 */
public final class DispatchTask implements Runnable {
	public final Object first;
	public final Object second;
	public final int kind;

	public DispatchTask(int kind, Object first, Object second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0: {
				ActionDispatcher.dispatch((ActionDispatcher) this.first, (String) this.second);
				break;
			}
			default: {
				q_2 registry = (q_2) this.first;
				WorkGenerationalId workId = (WorkGenerationalId) this.second;
				// The listeners are walked while holding registry.k, so any other code that locks
				// k cannot run while the list is being iterated.
				synchronized (registry.k) {
					ArrayList<ExecutionListener> arrayList = (ArrayList) registry.j;
					for (ExecutionListener listener : arrayList) {
						listener.onExecuted(workId, false);
					}
				}

				break;
			}
		}
	}
}
