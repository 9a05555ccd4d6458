/*
 * Runs one of two actions chosen by type. Type 0 passes owner and data to the static vk2.a. Any
 * other type shows the bitmap carried by an AssetRecord in the holder's avatar view.
 */
package app.dispatch;

import androidx.recyclerview.widget.RecyclerView;

import app.cardpicture.CardPicturesAdapter;

import com.melnenix.android.assets.model.AssetRecord;

import yads.vk2;

public final class BitmapRecyclerRunnable implements Runnable
{
    public final int type;
    public final Object owner;
    public final Object data;

    public BitmapRecyclerRunnable(int type, Object owner, Object data)
    {
        this.type = type;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public final void run()
    {
        switch (type)
        {
            case 0:
                vk2.a((yads.n7_2) owner, (vk2) data);
                return;
            default:
                // The holder must also be a CardPicturesAdapter.PictureViewHolder, or the cast
                // below throws.
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) owner;
                // data must be an AssetRecord, or the cast throws; its bitmap field is passed to
                // the avatar as it is.
                AssetRecord asset = (AssetRecord) data;
                ((CardPicturesAdapter.PictureViewHolder) viewHolder).binding.avatar.setImageBitmap(asset.bitmap);
                return;
        }
    }
}
