/*
 * Shows a card's pictures in a grid, followed by one trailing "add picture" row. A picture row
 * shows the bitmap its record already holds. Otherwise it loads one on an IO thread and posts it
 * to the image view on the main thread. The pending load for each holder is kept in a map, so it
 * can be cancelled when the holder is rebound, recycled, or the adapter is detached. Tapping the
 * trailing row or its button calls the launcher supplied by the fragment.
 */
package app.cardpicture

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.melnenix.android.R
import com.melnenix.android.assets.model.AssetRecord
import com.melnenix.android.common.views.image.RoundedImageView
import app.ui.binding.ImageRowBinding
import views.ViewLookup
import viewholder.CommonViewHolder
import viewholder.CommonViewHolder.ViewHolderType
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

class CardPicturesAdapter(val context: Context, val items: List<AssetRecord>, @JvmField val onPickClick: CardPicturesFragment.PickerLauncher) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val viewType = 1

    private val loads = HashMap<RecyclerView.ViewHolder, Disposable>()

    override fun getItemCount(): Int {
        // The extra position is the add-picture row, so an empty list still yields one row.
        return items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when(position) {
            // Only the last position gets the common row type; with 3 items, position 3 is the add
            // row and positions 0–2 are pictures.
            itemCount - 1 -> ViewHolderType.Type1.value
            else -> viewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is PictureViewHolder -> {
                val asset = items[position]
                // A reused holder may still have a load running for an earlier item, and
                // cancelling it keeps that late bitmap from landing on this row.
                loads.remove(holder)?.dispose()
                if (asset.bitmap == null) {
                    // Load errors are printed and then dropped, so a failed picture leaves the
                    // image view as it was. The disposable stays in the map until this holder is
                    // rebound or recycled.
                    loads[holder] = Single.fromCallable { ContextBitmapLoader(this, asset).call() as Bitmap }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError { throwable -> throwable.printStackTrace() }
                        .subscribe(Consumer<Bitmap>(CallbackAdapter(holder, 0)), Consumer<Throwable> { })
                } else {
                    // Posting defers the assignment to the view's message queue, the same way
                    // loaded bitmaps are set.
                    holder.binding.avatar.post { holder.binding.avatar.setImageBitmap(asset.bitmap) }
                }
                // A tap shows the picture full screen, one dialog at a time.
                holder.binding.avatar.setOnClickListener(ShowPictureClickListener(this, asset))
            }
            is CommonViewHolder -> {
                val title = context.getString(R.string.card_pictures_add_picture)
                holder.itemView.apply {
                    findViewById<AppCompatTextView>(R.id.title_text_view)!!.text = title
                    // Both the whole row and its image button open the picker.
                    setOnClickListener {
                        onPickClick.launch()
                    }
                    findViewById<AppCompatImageButton>(R.id.image_button)!!.setOnClickListener {
                        onPickClick.launch()
                    }
                }
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Cancels this holder's load so it cannot finish into a view that may next be bound to
        // another item.
        loads.remove(holder)?.dispose()
        super.onViewRecycled(holder)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Cancels every load still tracked when the adapter leaves its RecyclerView.
        loads.values.forEach { it.dispose() }
        loads.clear()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val type = ViewHolderType.Type1
        // Every other view type inflates a picture row.
        if (viewType == type.value) {
            val inflater = LayoutInflater.from(parent.context)
            return CommonViewHolder.Factory.create(type, inflater)
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.card_picture_item, parent, false)
        // Fails fast, naming the resource, if the layout lacks the image view.
        val image = ViewLookup.findChildViewById(R.id.image, view) as RoundedImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.image)
            )
        val binding = ImageRowBinding(view as ConstraintLayout, image)
        return PictureViewHolder(binding)
    }

    class PictureViewHolder(@JvmField val binding: ImageRowBinding) : RecyclerView.ViewHolder(binding.root)
}
