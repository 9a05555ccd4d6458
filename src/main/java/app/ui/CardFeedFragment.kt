package app.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.model.Card
import app.ui.binding.RecyclerBinding
import com.melnenix.android.R
import com.melnenix.android.base.fragments.BaseFragment
import com.melnenix.android.cards.repo.CardRepresentationRepository
import com.melnenix.android.create.pair.CreateCardPairActivity

class CardFeedFragment : BaseFragment() {
    class OpenPairAction(
        private val fragment: CardFeedFragment
    ) {
        fun launchPairing() {
            val context = fragment.context
            val card = fragment.card
            val intent = Intent(context, CreateCardPairActivity::class.java)
            intent.putExtra("ActivityLaunchMode", 2)
            // Throws if the arguments carried no "card" parcelable, since card stays null then.
            intent.putExtra("card", card!!.ID)
            context!!.startActivity(intent)
        }
    }
    var card: Card? = null

    lateinit var binding: RecyclerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_card_feed_represntations, container, false)
        // Fails fast, naming the resource, when the layout has no recycler_view.
        val recyclerView = h8.a_2.c<RecyclerView>(R.id.recycler_view, view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.recycler_view)
            )
        val b = RecyclerBinding(
            view as ConstraintLayout,
            recyclerView
        )
        binding = b
        // Read here, before onViewCreated, which uses card with a non-null assertion.
        card = requireArguments().getParcelable("card")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = dt.c_2.d(this, CardFeedViewModel::class.java)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
        // FeedListObserver never touches a stale binding.
        viewModel.cards.observe(viewLifecycleOwner, FeedListObserver(this))
        viewModel.addDisposable(
            gz.b_2.d(CardRepresentationRepository::class.java)
                .getAll(card!!)
                .b(MappingFunction(EntityListMapper()))
                .h(at.a_2.b)
                .d(hs.a_2.a())
                .e({ viewModel.cards.value = it }, { })
        )
    }
}
