package app.cardicon;

import android.view.View;

import app.util.AppUtils;

/**
 * Click listener of the icon step, chosen by kind. Kind 0 is the search button: like the
 * keyboard's search action, it searches the typed words and closes the keyboard; an empty field
 * starts no search.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final CreateCardIconFragment fragment;
    public final int kind;

    public FragmentClickListener(CreateCardIconFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            default:
                String query = fragment.binding.searchEditText.getText().toString();
                if (query.length() > 0) {
                    fragment.viewModel.search(query);
                    AppUtils.hideKeyboardFromView(fragment.getActivity(), fragment.binding.searchEditText);
                }
                return;
        }
    }
}
