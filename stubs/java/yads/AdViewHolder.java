// Stand-in for a Yandex Mobile Ads internal list row (not served); the ad SDK is absent, so a click does nothing.
package yads;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AdViewHolder extends RecyclerView.ViewHolder {
    public AdViewHolder(View itemView) {
        super(itemView);
    }

    public static void onItemClick(AdViewHolder holder, View view) {
    }
}
