/*
 * Mirrors a completion outcome onto a SettableFuture. A null outcome requires the future to be
 * done already, cancellation cancels it with interruption, and any other failure sets its cause,
 * or itself if there is none.
 */
package androidx.work

import androidx.work.impl.utils.futures.SettableFuture
import java.util.concurrent.CancellationException

class FutureCompletionCallback(
  private val future: SettableFuture<Any?>,
) : Function1<Throwable?, Unit> {
  override fun invoke(throwable: Throwable?) {
    if (throwable == null) {
      require(future.isDone)
    } else if (throwable is CancellationException) {
      future.cancel(true)
    } else {
      future.setException(throwable.cause ?: throwable)
    }
  }
}
