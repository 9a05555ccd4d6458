package app.cardpicture

import android.graphics.Bitmap
import app.ui.CardFeedViewModel

// Shared callback: index 0 shows a loaded bitmap in a picture holder, any other index publishes a list to the card feed.
class CallbackAdapter(@JvmField val instance: Any, @JvmField val index: Int) : Function1<Any?, Unit> {
  override fun invoke(p0: Any?) {
    when (index) {
      0 -> {
        // instance must match index; a wrong type throws ClassCastException.
        val holder = instance as CardPicturesAdapter.PictureViewHolder
        val bitmap = p0 as Bitmap
        // Posting defers the update to the view's message queue.
        holder.binding.avatar.post { holder.binding.avatar.setImageBitmap(bitmap) }
      }
      else -> {
        val viewModel = instance as CardFeedViewModel
        @Suppress("UNCHECKED_CAST")
        val value = p0 as List<Nothing>
        viewModel.cards.value = value
      }
    }
  }
}
