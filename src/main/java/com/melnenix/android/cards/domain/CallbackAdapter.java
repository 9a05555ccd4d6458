/*
 * One object wraps a single target and implements four unrelated callback interfaces. Each
 * callback casts the target to the type it needs, so a target of the wrong type fails with
 * ClassCastException only when that callback runs. accept publishes a loaded bitmap to an
 * AssetViewModel, execute dispatches a BatchDispatcher's queued transmissions, then wraps the
 * target in an already completed Task, and apply stores a card instance through CreateCardUseCase.
 */
package com.melnenix.android.cards.domain;

import app.assets.loader.BitmapResults;

import model.Card;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import dg.BatchDispatcher;

import fg.Listeners;

import java.util.Iterator;

import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Consumer;

import xf.Transmission;

import yd.AssetViewModel;

public final class CallbackAdapter implements Function, Listeners.Listener, SuccessContinuation, Consumer {
    public final Object target;

    public CallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public void accept(Object obj) {
        BitmapResults.BitmapResult bitmapResult = (BitmapResults.BitmapResult) obj;
        AssetViewModel assetViewModel = (AssetViewModel) this.target;
        // Both branches of the ternary yield the bitmap, so a null bitmap is posted as null;
        // loading is cleared only after the bitmap is posted.
        assetViewModel.bitmapData.postValue(bitmapResult.bitmap != null ? bitmapResult.bitmap : null);
        assetViewModel.loading.postValue(Boolean.FALSE);
    }

    @Override // fg.Listeners.Listener
    public Object execute() {
        Iterator it = ((BatchDispatcher) this.target).queue.items().iterator();
        // Every queued item is dispatched with the same fixed second argument 1, in the order the
        // queue's items() returns them.
        while (it.hasNext()) {
            ((BatchDispatcher) this.target).dispatcher.dispatch((Transmission) it.next(), 1);
        }
        return null;
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        return Tasks.forResult((com.google.firebase.remoteconfig.internal.c_2.a_2) this.target);
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public Object apply(Object obj) {
        // CreateCardUseCase.execute uses this as its flatMap step, so the instance insert starts
        // only after the representations are inserted.
        return CreateCardUseCase.insertInstanceFor((CreateCardUseCase) this.target, (Card) obj);
    }
}
