/*
 * Holds the card's picture list, which the fragment observes to rebuild its grid, plus a Boolean
 * progress event.
 */
package app.cardpicture

import androidx.lifecycle.MutableLiveData
import com.melnenix.android.assets.model.AssetRecord
import app.settings.BaseViewModel
import events.LiveEvent

class CardPicturesViewModel: BaseViewModel() {

    val pictures = MutableLiveData<List<AssetRecord>>()
    val progressEvent = LiveEvent<Boolean>()

}
