package app.cardicon;

import android.view.View;

import androidx.lifecycle.Observer;

/**
 * Shows the progress bar while a web icon search runs.
 */
public final class LoadingObserver implements Observer<Boolean> {
    public final CreateCardIconFragment fragment;

    public LoadingObserver(CreateCardIconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean loading) {
        fragment.binding.progressBar.setVisibility(Boolean.TRUE.equals(loading) ? View.VISIBLE : View.GONE);
    }
}
