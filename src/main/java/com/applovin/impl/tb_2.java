package com.applovin.impl;

import android.widget.ImageView;

import app.scanner.PresentationItem;
import app.ui.BarcodeBitmapTask;
import app.ui.CardRepresentationsAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Runnable for several screens, chosen by kind. Kind 2 draws a card code's barcode off the main
 * thread and shows it in the row's image; a code that cannot be drawn leaves the image as it is.
 */
public final class tb_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public tb_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                CardRepresentationsAdapter.CardViewHolder holder = (CardRepresentationsAdapter.CardViewHolder) first;
                ImageView image = holder.binding.image;
                Maybe.fromCallable(new BarcodeBitmapTask(holder, (PresentationItem) second))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(image::setImageBitmap);
                return;
        }
    }
}
