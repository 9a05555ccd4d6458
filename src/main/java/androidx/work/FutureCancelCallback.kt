package androidx.work

import app.futures.e_2

class FutureCancelCallback(
  private val future: e_2<*>,
) : Function1<Throwable?, Unit> {
  override fun invoke(throwable: Throwable?) {
    // This cancels with false on every call, whether or not a throwable is given.
    future.cancel(false)
  }
}
