package app.cardpicture

import com.melnenix.android.assets.model.AssetRecord

// Publishes the loaded pictures to the view model.
class ListUpdateCallback(private val viewModel: CardPicturesViewModel) : Function1<List<AssetRecord>, Unit> {
  override fun invoke(value: List<AssetRecord>) {
    // Each value reaches the fragment's observer, which rebuilds the adapter.
    viewModel.pictures.value = value
  }
}
