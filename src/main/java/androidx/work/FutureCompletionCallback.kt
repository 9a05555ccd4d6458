package androidx.work

import java.util.concurrent.CancellationException

class FutureCompletionCallback(
  private val future: o_2<Any?>,
) : Function1<Throwable?, Unit> {
  /**
   * A null throwable means the future must already be done. Otherwise it is cancelled, or failed
   * with the cause when one exists.
   */
  override fun invoke(throwable: Throwable?) {
    if (throwable == null) {
      require(future.b.isDone)
    } else if (throwable is CancellationException) {
      future.b.cancel(true)
    } else {
      future.b.i(throwable.cause ?: throwable)
    }
  }
}
