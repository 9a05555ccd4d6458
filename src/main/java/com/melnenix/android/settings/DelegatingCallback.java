package com.melnenix.android.settings;

import app.cards.AccountSettingsAdapter;

import androidx.media3.common.PlaybackException;

import com.google.android.gms.tasks.OnSuccessListener;

import app.dialog.ActionFunction;

import logging.LogEntry;

import app.settings.SettingsItem;

import player.ViewBinder;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import recipe.RecipeInfo;

import app.events.ListenerGroup;

/**
 * Each interface method casts target to its own type, so only the method matching the type passed
 * in may be called. Any other throws ClassCastException.
 */
public final class DelegatingCallback implements AccountSettingsAdapter.OnRowBoundListener, Consumer, ListenerGroup.Event, OnSuccessListener {
    public final Object target;

    public DelegatingCallback(Object obj) {
        this.target = obj;
    }

    /**
     * target must be a RecipeInfo. The read and the reassignment happen under one lock, so
     * concurrent appends are not lost.
     */
    public void addToSharedList() {
        RecipeInfo recipeInfo = (RecipeInfo) this.target;
        synchronized (LogEntry.lock) {
            LogEntry.entries = CollectionsKt.plus(LogEntry.entries, recipeInfo);
        }
    }

    /**
     * The event argument is unused. Only the exception is kept.
     */
    public DelegatingCallback(ViewBinder.Event event, PlaybackException playbackException) {
        this.target = playbackException;
    }

    @Override // ListenerGroup.Event
    public void invoke(Object obj) {
        // target must be a PlaybackException, and obj a ViewBinder.
        PlaybackException exception = (PlaybackException) this.target;
        ((ViewBinder) obj).onPlayerError(exception);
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
