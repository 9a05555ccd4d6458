/*
 * Reads the current and maximum volume of stream 3 (AudioManager.STREAM_MUSIC) and turns them into
 * a level from 0 to 1. When that level differs from the observer's last one, it is posted to the
 * observer's handler, which stores it in the event sink and calls setDeviceVolume on each
 * registered publisher.
 */
package app.support;

import android.media.AudioManager;

import bm.m_2;

import dm.c_2;
import dm.i_2;
import dm.j;

import fm.a_2;

import java.util.Collections;
import java.util.Iterator;

public final class VolumeUpdateTask implements Runnable {
	public final VolumeObserver observer;

	public VolumeUpdateTask(VolumeObserver volumeObserver) {
		this.observer = volumeObserver;
	}

	@Override
	public final void run() {
		VolumeObserver volumeObserver = this.observer;
		AudioManager audioManager = volumeObserver.audioManager;
		int streamVolume = audioManager.getStreamVolume(3);
		int streamMaxVolume = audioManager.getStreamMaxVolume(3);
		volumeObserver.callback.getClass();
		// For example, volume 7 of max 15 gives about 0.467. A max or a volume of zero or less
		// gives 0, and min caps the ratio at 1.
		float volumeLevel = (streamMaxVolume <= 0 || streamVolume <= 0)
				? 0f
				: Math.min((float) streamVolume / (float) streamMaxVolume, 1f);

		// Clearing the flag here lets the next content change submit another read.
		volumeObserver.updatePending.set(false);
		// getAndSet stores the new level and returns the old one in one step, so repeated equal
		// levels are posted only once.
		if (volumeObserver.lastVolume.getAndSet(Float.valueOf(volumeLevel))
				.floatValue() != volumeLevel) {
			final float finalVolume = volumeLevel;
			volumeObserver.handler.post(new Runnable() {
				@Override
				public final void run() {
					j eventSink = VolumeUpdateTask.this.observer.eventSink;
					eventSink.a = finalVolume;
					// When d is still null it is set to c_2.c before its b collection is iterated.
					if (eventSink.d == null) {
						eventSink.d = c_2.c;
					}
					Iterator it = Collections
							.unmodifiableCollection(eventSink.d.b)
							.iterator();
					while (it.hasNext()) {
						a_2 publisher = ((m_2) it.next()).e;
						i_2.a.a(publisher.f(), "setDeviceVolume",
								new Object[] { finalVolume, publisher.a });
					}
				}
			});
		}
	}
}
