package ui;

import com.applovin.impl.l4_2;
import com.yandex.div.internal.util.UiThreadHandler;

import kotlin.jvm.functions.Function0;

/**
 * kind 0 needs target to be a Function0, and any other kind needs an l4_2. A wrong type fails only
 * inside run.
 */
public final class UiThreadTask implements Runnable {

	public final int kind;
	public final Object target;

	public UiThreadTask(Object obj, int i) {
		this.kind = i;
		this.target = obj;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0: {
				UiThreadHandler.a((Function0) this.target);
				break;
			}
			default: {
				l4_2.l((l4_2) this.target);
				break;
			}
		}
	}
}
