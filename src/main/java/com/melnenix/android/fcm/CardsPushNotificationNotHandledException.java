/*
 * Runtime exception that only passes its message up to CardsRuntimeException and adds no fields or
 * behavior of its own.
 */
package com.melnenix.android.fcm;

import com.solnodex.base.exceptions.CardsRuntimeException;

public class CardsPushNotificationNotHandledException extends CardsRuntimeException {
    public CardsPushNotificationNotHandledException(String message) {
        super(message);
    }
}
