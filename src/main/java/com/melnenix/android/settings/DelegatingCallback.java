/*
 * Forwards several unrelated callback interfaces to the single object passed to the constructor,
 * casting that target to whatever type the invoked method needs. An instance is therefore usable
 * for one role only; calling a method whose cast does not match the stored target throws
 * ClassCastException. addToSharedList instead treats the target as a RecipeInfo and appends it to
 * the shared LogEntry.entries list.
 */
package com.melnenix.android.settings;

import app.cards.AccountSettingsAdapter;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import com.google.android.gms.tasks.OnSuccessListener;

import app.dialog.ActionFunction;

import logging.LogEntry;

import app.settings.SettingsItem;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import recipe.RecipeInfo;

public final class DelegatingCallback implements AccountSettingsAdapter.OnRowBoundListener, Consumer, ListenerSet.Event, OnSuccessListener {
    public final Object target;

    public DelegatingCallback(Object obj) {
        this.target = obj;
    }

    public void addToSharedList() {
        RecipeInfo recipeInfo = (RecipeInfo) this.target;
        // Holding the lock keeps two threads from both reading the old list and losing one append;
        // CollectionsKt.plus builds a new list, so readers holding the previous reference still
        // see it unchanged.
        synchronized (LogEntry.lock) {
            LogEntry.entries = CollectionsKt.plus(LogEntry.entries, recipeInfo);
        }
    }

    /**
     * The event argument is discarded; only the exception is kept, for invoke to deliver to each
     * listener.
     */
    public DelegatingCallback(k5.b_2.a_2 event, PlaybackException playbackException) {
        this.target = playbackException;
    }

    @Override // ListenerSet.Event
    public void invoke(Object obj) {
        // target must be a PlaybackException, and obj a Player.Listener.
        PlaybackException exception = (PlaybackException) this.target;
        ((Player.Listener) obj).onPlayerError(exception);
    }

    @Override // Consumer
    public void accept(Object obj) {
        ((ActionFunction) this.target).invoke(obj);
    }

    @Override // OnSuccessListener
    public void onSuccess(Object obj) {
        ((Function1) this.target).invoke(obj);
    }

    @Override // AccountSettingsAdapter.OnRowBoundListener
    public void onRowBound(AccountSettingsAdapter.RowViewHolder rowViewHolder, SettingsItem settingsItem) {
        ((AccountSettingsFragment) this.target).bindRow(rowViewHolder, settingsItem);
    }
}
