/*
 * Wraps one untyped target for two roles: as an RxJava Consumer it sets each Bitmap on a
 * LiveEvent, and as an OnSuccessListener it acts on a FirebaseMessaging instance. The target must
 * therefore match the role used.
 */
package app.cardpicture;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;

import events.LiveEvent;
import ik.o0_2;
import io.reactivex.rxjava3.functions.Consumer;

public final class LiveDataPictureSetter implements Consumer, OnSuccessListener {
    public final Object target;

    public LiveDataPictureSetter(Object obj) {
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        ((LiveEvent) this.target).setValue((Bitmap) obj);
    }

    @Override
    public final void onSuccess(Object obj) {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
        o0_2 registrationState = (o0_2) obj;
        // Calls f(0L) only when both checks pass and g, read while holding the state's lock, is
        // false.
        if (firebaseMessaging.f.a() && registrationState.h.a() != null) {
            boolean pending;
            synchronized (registrationState) {
                pending = registrationState.g;
            }
            if (!pending) {
                registrationState.f(0L);
            }
        }
    }
}
