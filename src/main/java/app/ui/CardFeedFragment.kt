/*
 * Shows the items of one card in a list and offers a row that opens pairing for that card.
 * onCreateView builds the binding and reads the "card" argument, and onViewCreated depends on
 * both. onViewCreated subscribes to the repository's stream for the card, maps each emitted entity
 * list on the io scheduler, and writes the result into the view model's LiveData on the main
 * thread. FeedListObserver then renders each value. The subscription is disposed in onDestroyView.
 */
package app.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import model.Card
import app.ui.binding.RecyclerBinding
import com.melnenix.android.R
import com.melnenix.android.base.fragments.BaseFragment
import com.melnenix.android.cards.repo.CardRepresentationRepository
import com.melnenix.android.create.pair.CreateCardPairActivity
import android.util.Log
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import locator.ServiceLocator
import providers.ViewModelLocator
import views.ViewLookup

class CardFeedFragment : BaseFragment() {
    /**
     * Reads the fragment's context and card only when a row is clicked, not when the action is
     * built.
     */
    class OpenPairAction(
        private val fragment: CardFeedFragment
    ) {
        fun launchPairing() {
            val context = fragment.context
            val card = fragment.card
            val intent = Intent(context, CreateCardPairActivity::class.java)
            intent.putExtra("ActivityLaunchMode", 2)
            // Throws NullPointerException if card is null or the fragment has no context.
            intent.putExtra("card", card!!.ID)
            context!!.startActivity(intent)
        }
    }
    /**
     * Set from the arguments in onCreateView, and read with !! in onViewCreated.
     */
    var card: Card? = null

    /**
     * Accessing this before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RecyclerBinding

    private var feedDisposable: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_card_feed_represntations, container, false)
        // Fails fast with the resource name if the layout has no recycler view.
        val recyclerView = ViewLookup.findChildViewById(R.id.recycler_view, view) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.recycler_view)
            )
        val b = RecyclerBinding(
            view as ConstraintLayout,
            recyclerView
        )
        binding = b
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments.
        card = requireArguments().getParcelable("card")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = ViewModelLocator.get(this, CardFeedViewModel::class.java) as CardFeedViewModel
        viewModel.cards.observe(viewLifecycleOwner, FeedListObserver(this))
        // The disposable goes both to the view model and to feedDisposable. Disposing an Rx
        // disposable twice has no effect, so the two owners do not conflict. Each emitted list
        // replaces the LiveData value as a whole.
        viewModel.addDisposable(
            (ServiceLocator.get(CardRepresentationRepository::class.java) as CardRepresentationRepository)
                .getAll(card!!)
                .flatMapSingle(MappingFunction(EntityListMapper()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewModel.cards.value = it }, { Log.e("CardFeedFragment", "Failed to load cards", it) })
                .also { feedDisposable = it }
        )
    }

    override fun onDestroyView() {
        // Stops updates from reaching a destroyed view, and nulling the field drops the reference.
        feedDisposable?.dispose()
        feedDisposable = null
        super.onDestroyView()
    }
}
