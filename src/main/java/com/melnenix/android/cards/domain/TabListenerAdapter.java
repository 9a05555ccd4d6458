/*
 * Like CallbackAdapter, one object wraps a target and implements several callback interfaces. Each
 * callback casts the target to its own type, so a mismatched target fails only when that callback
 * runs. handle forwards tab events to a ListenerHolder's current state and also queues them while
 * that state is pending. accept clears an AssetViewModel's loading flag on error, apply upserts a
 * card master through CreateMasterCardUseCase, and getTabs passes the target list to
 * DivTabsBinder.a.
 */
package com.melnenix.android.cards.domain;

import com.melnenix.android.cards.model.CardMasterModel;

import com.yandex.div.core.view2.divs.tabs.DivTabsBinder;
import com.yandex.div.internal.widget.tabs.BaseDivTabbedCardUi;

import dj.ListenerHolder;

import gj.PendingState;
import gj.TabEvent;
import gj.TabListener;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Consumer;

import yd.AssetViewModel;

public final class TabListenerAdapter implements Function, TabListener, BaseDivTabbedCardUi.Input, Consumer {
    public final Object target;

    public TabListenerAdapter(Object obj) {
        this.target = obj;
    }

    @Override // gj.TabListener
    public void handle(TabEvent tabEvent) {
        ListenerHolder listenerHolder = (ListenerHolder) this.target;
        // Locking the holder makes the pending check, the queuing and the dispatch one step for
        // other code that also synchronizes on the holder.
        synchronized (listenerHolder) {
            if (listenerHolder.state instanceof PendingState) {
                listenerHolder.pending.add(tabEvent);
            }
            // The event reaches the current state even when it was also queued as pending.
            listenerHolder.state.handle(tabEvent);
        }
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        AssetViewModel assetViewModel = (AssetViewModel) this.target;
        // An error only ends loading; bitmapData keeps whatever value it last held.
        assetViewModel.loading.postValue(Boolean.FALSE);
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public Object apply(Object obj) {
        // CreateMasterCardUseCase.execute uses this as its flatMap step after the master is built.
        return CreateMasterCardUseCase.upsertCardFor((CreateMasterCardUseCase) this.target, (CardMasterModel) obj);
    }

    @Override // com.yandex.div.internal.widget.tabs.BaseDivTabbedCardUi.Input
    public List getTabs() {
        return DivTabsBinder.a((ArrayList) this.target);
    }
}
