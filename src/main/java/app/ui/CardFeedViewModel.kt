/*
 * Holds the latest mapped item list, which the fragment writes and FeedListObserver renders.
 */
package app.ui

import androidx.lifecycle.MutableLiveData
import app.scanner.PresentationItem
import app.settings.BaseViewModel

class CardFeedViewModel : BaseViewModel() {
    val cards = MutableLiveData<List<PresentationItem>>()
}
