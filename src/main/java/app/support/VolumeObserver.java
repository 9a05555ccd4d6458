/*
 * Listens for content changes and hands each one to a single background thread that reads the
 * music volume. Changes that arrive while a read is still queued are dropped, because
 * updatePending stays set until VolumeUpdateTask clears it, just before comparing the new level
 * with lastVolume.
 */
package app.support;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import dm.j;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class VolumeObserver extends ContentObserver {
	public final Handler handler;
	public final Context context;
	public final AudioManager audioManager;
	public final VolumeCalculator callback;
	public final j eventSink;
	/**
	 * Starts at -1, so the first computed level, which always lies between 0 and 1, differs from
	 * it and is published.
	 */
	public final AtomicReference<Float> lastVolume = new AtomicReference<>(-1f);
	public final AtomicBoolean updatePending = new AtomicBoolean(false);
	public final ExecutorService executor = Executors.newSingleThreadExecutor();

	public VolumeObserver(Handler handler, Context context, VolumeCalculator callback, j eventSink) {
		super(handler);
		this.handler = handler;
		this.context = context;
		this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		this.callback = callback;
		this.eventSink = eventSink;
	}

	@Override
	public final void onChange(boolean z) {
		// getAndSet returns the old value, so only the first change after a clear submits a task.
		if (this.updatePending.getAndSet(true)) {
			return;
		}
		VolumeUpdateTask task = new VolumeUpdateTask(this);
		executor.submit(task);
	}
}
