package app.feed;

import callbacks.ValueConsumer;

import lambdas.Invokable;

import yads.ta0;

public final class WrappedConsumer implements ValueConsumer, ta0 {

    public final int kind;
    public final Object target;

    public WrappedConsumer(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(final Object item) {
        // kind selects the cast of target: 0 expects a CardViewModel and ignores the item, any
        // other value expects an Invokable and passes the item on.
        switch (kind) {
            case 0:
                ((CardViewModel) (target)).loading.i(Boolean.FALSE);
                return;
            default:
                ((Invokable) (target)).invoke(item);
                return;
        }
    }

}
