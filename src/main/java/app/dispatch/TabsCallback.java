/*
 * Implements four callbacks over one stored target, and each method expects a different type for
 * it: a needs an x_2, accept a BaseViewModel, getTabs an ArrayList and invoke a ye_2. Calling a
 * method that does not match the constructor argument fails with ClassCastException.
 */
package app.dispatch;

import app.settings.BaseViewModel;

import b6.x_2;

import com.yandex.div.core.view2.divs.tabs.DivTabsAdapter;
import com.yandex.div.internal.widget.tabs.BaseDivTabbedCardUi;

import d5.h0_2;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;


import yads.af_2;
import yads.kb0;
import yads.mf1;
import yads.ye_2;

public final class TabsCallback implements mf1, b6.e_2.d_2, BaseDivTabbedCardUi.Input, Consumer {
    public final Object target;

    public TabsCallback(Object input) {
        this.target = input;
    }

    @Override
    public long a(long j) {
        x_2 x_2Var = (x_2) this.target;
        // For example, j = 2000000 with e = 44100 gives 88200. That value is passed to h0_2.j with
        // bounds 0 and x_2.j - 1.
        return h0_2.j((j * x_2Var.e) / 1000000L, 0L, x_2Var.j - 1L);
    }

    @Override
    public void accept(Object obj) {
        // Any error only sets loading back to false; target must be a BaseViewModel.
        BaseViewModel baseViewModel = (BaseViewModel) this.target;
        Throwable throwable = (Throwable) obj;
        baseViewModel.loading.setValue(Boolean.FALSE);
    }

    @Override
    public List getTabs() {
        return DivTabsAdapter.c((ArrayList) this.target);
    }

    @Override
    public void invoke(Object obj) {
        kb0.c((ye_2) this.target, (af_2) obj);
    }
}
