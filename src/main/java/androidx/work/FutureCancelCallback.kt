/*
 * Cancels the wrapped future without interrupting it, whatever throwable the callback receives.
 */
package androidx.work

import com.google.common.util.concurrent.ListenableFuture

class FutureCancelCallback(
  private val future: ListenableFuture<*>,
) : Function1<Throwable?, Unit> {
  override fun invoke(throwable: Throwable?) {
    future.cancel(false)
  }
}
