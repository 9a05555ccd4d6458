/*
 * Packages one deferred write as an RxJava Action: kind 0 upserts a CardMasterModel through
 * CardMasterRepository.upsertCard, and any other kind updates a UserEntity through UserDao.
 */
package com.melnenix.android.cards.repo;

import com.solnodex.data.user.entity.UserEntity;

import com.melnenix.android.cards.model.CardMasterModel;

import io.reactivex.rxjava3.functions.Action;

import app.user.dao.UserDao;

public final class CardTaskRunnable implements Action {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public CardTaskRunnable(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public void run() {
        // receiver and argument must match the kind, or the casts throw ClassCastException when
        // the action runs.
        switch (kind) {
            case 0:
                CardMasterRepository.upsertCard((CardMasterRepository) receiver, (CardMasterModel) argument);
                return;
            default:
                ((UserDao) receiver).update((UserEntity) argument);
                return;
        }
    }
}
