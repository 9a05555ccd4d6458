/*
 * Shows search results as a grid of rounded previews, each loaded from its preview URL through the
 * process-wide image loader. The items list stays null until it is set from outside, and the count
 * treats null as empty. Each bound cell gets a click listener that resolves the tapped item
 * against this same list.
 */
package app.cardicon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melnenix.android.R;
import com.melnenix.android.common.views.image.RoundedImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import search.IconResult;

import java.util.ArrayList;

public final class IconListAdapter extends RecyclerView.Adapter {
    /**
     * Null means there are no results yet. onBindViewHolder indexes it directly, so the list must
     * be set whenever the count is above zero.
     */
    public ArrayList items = null;
    public final CreateCardIconFragment fragment;
    public final Context context;

    public IconListAdapter(FragmentActivity context, CreateCardIconFragment fragment) {
        this.fragment = fragment;
        this.context = context;
        // Initialise the image loader once
        if (ImageLoader.getInstance().isInited()) {
            return;
        }
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context).build());
    }

    @Override
    public final int getItemCount() {
        ArrayList items = this.items;
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        IconViewHolder holder = (IconViewHolder) viewHolder;
        // Options are rebuilt on every bind. Previews are cached in memory but not on disk, and
        // the placeholder shows until the image arrives.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(false);
        builder.showImageOnLoading(R.drawable.new_card_icon_placeholder);
        DisplayImageOptions options = builder.build();
        ImageLoader imageService = ImageLoader.getInstance();
        String previewUrl = ((IconResult) items.get(position)).previewUrl;
        RoundedImageView imageView = holder.imageView;
        imageService.displayImage(previewUrl, new ImageViewAware(imageView), options, null);
        RoundedImageView iconView = holder.imageView;
        // -16777216 is opaque black as an ARGB int.
        iconView.setBorderColor(-16777216);
        iconView.setBorderWidth(context.getResources().getDimensionPixelSize(R.dimen.create_card_icon_border));
        // A fresh listener is set on each bind and looks up the position only when tapped, so a
        // recycled holder opens the item it currently shows.
        holder.rootView.setOnClickListener(new IconItemClickListener(this, holder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        // Inflating with a null parent drops the layout attributes on the item's root, so
        // RecyclerView supplies default layout params instead.
        return new IconViewHolder(LayoutInflater.from(group.getContext()).inflate(R.layout.search_icon_item, null));
    }
}
