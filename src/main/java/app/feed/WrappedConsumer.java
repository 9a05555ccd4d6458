package app.feed;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.functions.Function1;

import yads.ta0;

public final class WrappedConsumer implements Consumer, ta0 {

    public final int kind;
    public final Object target;

    public WrappedConsumer(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(final Object item) {
        // kind selects the cast of target: 0 expects a CardViewModel and ignores the item, any
        // other value expects a Function1 and passes the item on.
        switch (kind) {
            case 0:
                ((CardViewModel) (target)).loading.setValue(Boolean.FALSE);
                return;
            default:
                ((Function1) (target)).invoke(item);
                return;
        }
    }

}
