/*
 * onInitializationCompleted calls ew2.a(). invoke only casts its argument to b_2, so the only
 * effect it can have is a ClassCastException.
 */
package app.dispatch;

import d5.m_2;

import k5.b_2;

import yads.ew2;
import yads.l00;

public final class InitListener implements l00, m_2.a_2 {
    @Override
    public void invoke(Object obj) {
        b_2 listener = (b_2) obj;
    }

    @Override
    public void onInitializationCompleted() {
        ew2.a();
    }
}
