/*
 * Shows the header's profile picture. A non-null bitmap is stored on the fragment and shown in the
 * round background view with a thin border; null shows the guest picture instead. In both cases
 * the initials icon is hidden and the background view shown.
 */
package home;

import android.graphics.Bitmap;
import android.view.View;

import androidx.lifecycle.Observer;

import com.melnenix.android.R;

import app.util.AppUtils;

public final class AvatarObserver implements Observer {
    public final HeaderFragment fragment;

    public AvatarObserver(HeaderFragment headerFragment) {
        this.fragment = headerFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        HeaderFragment headerFragment = this.fragment;
        if (bitmap != null) {
            // Storing it makes bindProfile skip drawing initials from then on.
            headerFragment.avatarBitmap = bitmap;
            headerFragment.binding.icon.setVisibility(View.INVISIBLE);
            headerFragment.binding.background.setVisibility(View.VISIBLE);
            headerFragment.binding.background.setBorderColor(AppUtils.getColorSafe(headerFragment.getActivity(), R.color.tip_icon_bg_color));
            // A 1 dp border, converted to pixels for the current screen density.
            headerFragment.binding.background.setBorderWidth(AppUtils.dpToPx(1.0f));
            headerFragment.binding.background.setImageBitmap(headerFragment.avatarBitmap);
            return;
        }
        // No border is set here, so one applied for an earlier bitmap stays.
        headerFragment.binding.background.setImageResource(R.drawable.guest_profile);
        headerFragment.binding.icon.setVisibility(View.INVISIBLE);
        headerFragment.binding.background.setVisibility(View.VISIBLE);
    }
}
