package app.support;

import ct.a0_2;

import app.coroutine.i_2;

import java.util.Collection;

import mw.n0_2;

public final class CollectionDispatcher {

	public static Object composeAll(Collection collection, i_2 continuation) {
		// Empty input returns a0_2.b at once, and continuation is then never used.
		if (collection.isEmpty()) {
			return a0_2.b;
		}
		return new mw.c_2((n0_2[]) collection.toArray(new n0_2[0])).a(continuation);
	}

}
