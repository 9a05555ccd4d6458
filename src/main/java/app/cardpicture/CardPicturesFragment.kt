/*
 * Lists the pictures attached to the card passed in the "card" argument and lets the user add one.
 * A live query on the asset store, keyed by the card's ID and SyncedId, emits records that are
 * converted off the main thread and pushed into the view model. Each new list fires the fragment's
 * observer, which stores the list and rebuilds the grid adapter. The adapter's add row calls back
 * here to open an image picker sheet, and the query subscription is cancelled when the view is
 * destroyed.
 */
package app.cardpicture

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnenix.android.R
import com.melnenix.android.assets.model.AssetRecord
import com.melnenix.android.base.fragments.BaseFragment
import com.melnenix.android.cards.ui.GridSpacingDecoration
import com.melnenix.android.cropper.CropOptions
import com.melnenix.android.utils.MelneNix
import app.ui.binding.CardPicturesBinding
import views.ViewLookup
import app.activity.BaseActivity
import assets.AssetRepository
import locator.ServiceLocator
import model.Card
import app.imagepicker.ImagePickerSheet
import providers.ViewModelLocator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.Disposable

class CardPicturesFragment : BaseFragment() {

    lateinit var binding: CardPicturesBinding

    private lateinit var viewModel: CardPicturesViewModel

    private var card: Card? = null

    /**
     * Holds the latest list from the view model; it is set before each setupRecycler call, which
     * requires it to be non-null.
     */
    @JvmField var pictures : List<AssetRecord>? = null

    /**
     * Kept so onDestroyView can cancel the live query; the same subscription is also registered
     * with the view model.
     */
    private var picturesSubscription: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_card_feed_pictures, container, false)
        val recyclerView = ViewLookup.findChildViewById(R.id.recycler_view, view) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.recycler_view)
            )
        binding = CardPicturesBinding(view as ConstraintLayout, recyclerView)
        // Read here for use in onViewCreated; a missing argument makes the later card!! throw.
        card = requireArguments().getParcelable("card")
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelLocator.get(this, CardPicturesViewModel::class.java) as CardPicturesViewModel
        viewModel.pictures.observe(viewLifecycleOwner, Observer { pictures ->
            this.pictures = pictures
            // Runs on every emission, so the adapter is rebuilt with each new list.
            setupRecycler()
        })
        viewModel.progressEvent.observe(viewLifecycleOwner, Observer<Boolean> { })
        val card = this.card!!
        val assetsRepository = ServiceLocator.get(AssetRepository::class.java) as AssetRepository
        val context = MelneNix.appContext
        // The query emits again whenever the card's assets change, and each list is mapped to
        // AssetRecord on the IO thread.
        val request = assetsRepository.dao.getLiveByEntity(card.ID, card.SyncedId)
            .map { entities -> AssetRecord.fromEntities(context, entities) }
        // Each list is delivered on the main thread and goes through ListUpdateCallback into
        // viewModel.pictures, which triggers the observer above.
        viewModel.addDisposable(
            request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer(ListUpdateCallback(viewModel)), Consumer<Throwable> { })
                .also { picturesSubscription = it }
        )
    }

    override fun onDestroyView() {
        // Ends the live query together with the view; the next onViewCreated starts a new one.
        picturesSubscription?.dispose()
        picturesSubscription = null
        super.onDestroyView()
    }

    fun setupRecycler() {
        // setupRecycler runs once per emission, so the spacing decoration is added only the first
        // time; otherwise the margins would stack.
        if (binding.recyclerView.itemDecorationCount == 0) {
            val horizontalSpacing =
                requireContext().resources.getDimensionPixelOffset(R.dimen.cards_group_grid_item_margin)
            binding.recyclerView.addItemDecoration(GridSpacingDecoration(1, horizontalSpacing))
        }
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 1)
        // The new adapter replaces the old one, and that detach cancels the old adapter's pending
        // bitmap loads.
        binding.recyclerView.adapter = CardPicturesAdapter(requireContext(), this.pictures!!, object: PickerLauncher {
            override fun launch() {
                val fragment: Fragment = this@CardPicturesFragment
                val activity = fragment.requireActivity()
                val title = fragment.getString(R.string.pick_card_picture_image_intent_text)
                val listener = PickerCallback(fragment)
                try {
                    ImagePickerSheet().also {
                        it.listener = listener
                        it.title = title
                        val crop = CropOptions()
                        crop.outputWidth = -1
                        crop.outputHeight = -1
                        it.cropOptions = crop
                        // The cast requires the host activity to be a BaseActivity; a failure here
                        // or while showing the sheet is caught below.
                        it.show((activity as BaseActivity).supportFragmentManager, it.tag)
                    }
                } catch (e: Exception) {
                    // the picker is simply not shown
                }
            }
        })
    }

    /**
     * Called by the adapter's add row; the fragment supplies the implementation that opens the
     * picker sheet.
     */
    interface PickerLauncher {
        fun launch()
    }

}
