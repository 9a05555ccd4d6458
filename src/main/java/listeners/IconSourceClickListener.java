package listeners;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import app.cardicon.CreateCardIconFragment;
import app.cards.CardsAdapter;
import app.settings.ViewState;
import app.util.KeyboardHelper;

/**
 * Source list of the icon step, in the order the fragment adds them: item 0 is the web search,
 * which focuses the search field; item 1 opens the photo picker; item 2 the camera, asking for
 * the camera permission first when it is missing.
 */
public final class IconSourceClickListener implements CardsAdapter.OnCardClickListener {
    public final CreateCardIconFragment fragment;

    public IconSourceClickListener(CreateCardIconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, ViewState item) {
        if (position == 0) {
            KeyboardHelper.showKeyboard(fragment.getActivity(), fragment.binding.searchEditText);
        } else if (position == 1) {
            fragment.pickIconResultLauncher.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());
        } else if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            fragment.openCamera();
        } else {
            fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 101);
        }
    }
}
