/*
 * Runs one of two deferred actions picked by the type code. Type 0 hands arg1 and arg2 to the
 * static v02.a. Any other type gets the audio object from the listener's outer instance and posts
 * a new AudioRunnable with code 2 and the error object to that object's handler.
 */
package app.dispatch;

import android.os.Handler;

import androidx.media3.exoplayer.audio.AudioSink;

import java.util.List;

import yads.v02;

public final class AudioSinkRunnable implements Runnable
{
    public final int type;
    public final Object arg1;
    public final Object arg2;

    public AudioSinkRunnable(int type, Object arg1, Object arg2)
    {
        this.type = type;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run()
    {
        switch (type)
        {
            case 0:
                v02.a((v02) arg1, (List) arg2);
                return;
            default:
                AudioSink.b_2 listener = (AudioSink.b_2) arg1;
                AudioSink.a_2 errorObj = (AudioSink.a_2) arg2;
                androidx.media3.exoplayer.audio.a_2 audio = ((androidx.media3.exoplayer.audio.c_2.b_2) listener).this$0.H0;
                Handler handler = audio.a;
                // When the audio object has no handler, nothing is posted and the error object is
                // dropped.
                if (handler != null)
                {
                    handler.post(new AudioRunnable(2, audio, errorObj));
                }
                return;
        }
    }
}
