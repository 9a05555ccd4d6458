/*
 * Runs one of four actions chosen by taskType on target, which must have the type that case casts
 * to, or run throws ClassCastException. Type 0 completes a WorkerFuture with null, type 1 sets up
 * proxied notifications on a FirebaseMessaging instance, type 2 starts a ProfileInstallRunnable on
 * its own pool, and any other value passes target to DefaultTaskExecutor.a as a Function0.
 */
package messaging.task;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.firebase.messaging.FirebaseMessaging;
import com.yandex.div.histogram.DefaultTaskExecutor;

import app.dispatch.ProfileInstallRunnable;

import ik.c0_2;
import ik.d0_2;
import ik.e0_2;
import ik.o_2;
import ik.r_2;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import worker.WorkerFuture;

import measurement.DirectExecutor;

public final class MessagingTask implements Runnable {
    public final int taskType;
    public final Object target;

    public MessagingTask(Object obj, int i) {
        this.taskType = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                WorkerFuture future = (WorkerFuture) this.target;
                future.complete(null);
                return;
            case 1:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                Context context = firebaseMessaging.c;
                c0_2.a(context);
                r_2 rpc = firebaseMessaging.d;
                boolean proxyEnabled = firebaseMessaging.e();
                if (PlatformVersion.isAtLeastQ()) {
                    SharedPreferences preferences = e0_2.a(context);
                    // The retention setting is sent only on Android Q or later, and only when no
                    // flag was stored or the stored flag differs from the current value, so an
                    // unchanged setting skips the call.
                    if (!preferences.contains("proxy_retention") || preferences.getBoolean("proxy_retention", false) != proxyEnabled) {
                        rpc.c.setRetainProxiedNotifications(proxyEnabled).addOnSuccessListener(new DirectExecutor(), new d0_2(context, proxyEnabled));
                    }
                }
                if (firebaseMessaging.e()) {
                    rpc.c.getProxiedNotificationData().addOnSuccessListener(firebaseMessaging.g, new o_2(firebaseMessaging));
                }
                return;
            case 2:
                Context context2 = (Context) this.target;
                // With zero core threads and a maximum of one, the pool runs tasks one at a time
                // on a single thread that exits once idle, while the unbounded queue holds any
                // extra work.
                ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                threadPoolExecutor.execute(new ProfileInstallRunnable(context2, 1));
                return;
            default:
                DefaultTaskExecutor.a((Function0) this.target);
                return;
        }
    }
}
