package databinding;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of fragment_create_card_icon that the icon step uses: the empty view, the sources list,
 * the progress bar, the results grid, the search button and the search field.
 */
public final class FragmentCreateCardIconBinding {
    public final ConstraintLayout root;
    public final TextView emptyView;
    public final RecyclerView iconSourcesRecyclerView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final Button search;
    public final TextInputEditText searchEditText;

    public FragmentCreateCardIconBinding(ConstraintLayout root, TextView emptyView, RecyclerView iconSourcesRecyclerView,
                                         ProgressBar progressBar, RecyclerView recyclerView, Button search,
                                         TextInputEditText searchEditText) {
        this.root = root;
        this.emptyView = emptyView;
        this.iconSourcesRecyclerView = iconSourcesRecyclerView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.search = search;
        this.searchEditText = searchEditText;
    }
}
