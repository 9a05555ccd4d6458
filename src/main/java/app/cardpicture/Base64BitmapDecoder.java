/*
 * Decodes a card's Base64 icon text into a Bitmap as a Callable, so the work can run off the main
 * thread.
 */
package app.cardpicture;

import android.graphics.BitmapFactory;
import android.util.Base64;

import model.Card;
import app.util.AppUtils;

import java.util.concurrent.Callable;

public final class Base64BitmapDecoder implements Callable {
    public final Card card;

    public Base64BitmapDecoder(Card card) {
        this.card = card;
    }

    @Override
    public final Object call() {
        byte[] decode = Base64.decode(this.card.IconRaw, 2);
        AppUtils.initLooper();
        try {
            return BitmapFactory.decodeByteArray(decode, 0, decode.length);
        } catch (Exception e) {
            // Decoding failures become null, and a Maybe built with fromCallable then completes
            // empty instead of emitting.
            return null;
        }
    }
}
