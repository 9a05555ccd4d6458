/*
 * Collects a card name: the inflated layout becomes an input-form binding, the close button clears
 * the field, and each edit is copied into the view model's name while a counter shows the
 * characters left and the toolbar button appears only for non-empty text. The keyboard action key
 * goes to SearchEditorActionListener, and two delayed tasks are posted after setup.
 */
package app.search;

import app.ui.binding.InputFormBinding;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.applovin.impl.mediation.debugger.ui.testmode.d_2;
import com.applovin.impl.sdk.d0_2;
import com.melnenix.android.R;
import com.melnenix.android.common.views.toolbar.CardsToolbar;
import com.melnenix.android.settings.BaseSettingsFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.cards.entry.CardWizardViewModel;
import providers.ViewModelLocator;
import app.dispatch.TaskRunnable2;
import options.CropOptions;
import options.CropOptionsProvider;
import androidx.appcompat.content.res.AppCompatResources;
import app.text.EditTextWatcher;
import views.ViewLookup;

public class SearchFragment extends BaseSettingsFragment implements CropOptionsProvider {

    /**
     * Builds fresh options on every call, so a caller may change them without affecting later
     * calls.
     */
    @Override
    public final CropOptions getCropOptions() {
        CropOptions options = new CropOptions();
        options.titleResId = -1;
        options.buttonVisible = true;
        options.buttonTextResId = 0;
        return options;
    }

    /**
     * Set in onCreateView only once every required view is found.
     */
    public InputFormBinding binding;
    /**
     * Looked up with the activity rather than this fragment as owner.
     */
    public CardWizardViewModel viewModel;

    /**
     * Inflates with no parent and looks up seven views in order, setting id before each lookup so
     * the exception names the first one missing; three are only checked for presence and the other
     * four go into the binding with the root.
     */
    @Override
    public final View onCreateView(
        final LayoutInflater layoutInflater,
        final ViewGroup parentContainer,
        final Bundle savedInstanceState
    ) {
        // With a null parent, inflate cannot create layout params for the root, so its layout_
        // attributes are ignored.
        View view = layoutInflater.inflate(R.layout.fragment_search_card, null, false);

        int id = R.id.cardNameLimitTextView;
        AppCompatTextView limitLabel = (AppCompatTextView) ViewLookup.findChildViewById(R.id.cardNameLimitTextView, view);
        if (limitLabel != null) {
            id = R.id.search_cancel_button;
            AppCompatImageButton button = (AppCompatImageButton) ViewLookup.findChildViewById(R.id.search_cancel_button, view);
            if (button != null) {
                id = R.id.search_container;
                if (((ConstraintLayout) ViewLookup.findChildViewById(R.id.search_container, view)) != null) {
                    id = R.id.searchEditText;
                    TextInputEditText input = (TextInputEditText) ViewLookup.findChildViewById(R.id.searchEditText, view);
                    if (input != null) {
                        id = R.id.searchInputLayout;
                        TextInputLayout inputLayout = (TextInputLayout) ViewLookup.findChildViewById(R.id.searchInputLayout, view);
                        if (inputLayout != null) {
                            id = R.id.searchSubtitleTextView;
                            if (((AppCompatTextView) ViewLookup.findChildViewById(R.id.searchSubtitleTextView, view)) != null) {
                                id = R.id.title_text_view;
                                if (((AppCompatTextView) ViewLookup.findChildViewById(R.id.title_text_view, view)) != null) {
                                    ConstraintLayout root = (ConstraintLayout) view;
                                    this.binding = new InputFormBinding(root, limitLabel, button, input, inputLayout);
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = (CardWizardViewModel) ViewModelLocator.get(requireActivity(), CardWizardViewModel.class);

        AppCompatImageButton closeButton = binding.button;
        Context context = requireContext();
        // getDrawable may return null; the tint is applied only to a loaded icon, and a null
        // drawable leaves the button without an image.
        Drawable drawable = AppCompatResources.getDrawable(context, R.drawable.ic_close);
        if (drawable != null) {
            drawable.setColorFilter(context.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        }
        closeButton.setImageDrawable(drawable);

        binding.button.setOnClickListener(new ClearSearchClickListener(this));
        binding.input.requestFocus();

        final TextInputEditText input = binding.input;
        input.addTextChangedListener(new EditTextWatcher<AppCompatEditText>(input) {

            @Override
            public final void applyText(AppCompatEditText view, Editable editable) {
                // Card names are limited to 25 characters
                int charactersRemaining = 25 - binding.input.getText().length();
                // Example: with 10 characters typed the label shows 25 - 10 = 15.
                binding.label.setText(String.valueOf(charactersRemaining));
                // name follows every edit, including a clear to empty text.
                viewModel.name = editable.toString();
                // Any error set on the layout is cleared as soon as the text changes.
                binding.inputLayout.setError(null);

                CardsToolbar toolbar = getToolbar(SearchFragment.this);
                // TextUtils.isEmpty counts null and zero-length text as empty; both helpers return
                // the same mToolbar, so each branch acts on one toolbar.
                if (!TextUtils.isEmpty(editable)) {
                    toolbar.getButton().setVisibility(View.VISIBLE);
                } else {
                    toolbar = getCachedToolbar(SearchFragment.this);
                    toolbar.getButton().setVisibility(View.INVISIBLE);
                }
            }
        });

        binding.input.setOnEditorActionListener(new SearchEditorActionListener(this));

        // new Handler() binds to the current thread's looper, here the main thread; this task runs
        // 50 ms after setup and the second one below after 200 ms.
        Handler handler = new Handler();
        final TaskRunnable2 tRunnable = new TaskRunnable2(this, 2);
        handler.postDelayed(tRunnable, 50);


        mToolbar.getButton().setOnClickListener(new d_2(this, 3));

        handler = new Handler();
        d0_2 tRunnable1 = new d0_2(this, 1);
        handler.postDelayed(tRunnable1, 200);

    }

    /**
     * Does nothing once the fragment has no view, so a late call leaves the toolbar alone.
     */
    public static void hideToolbarButton(SearchFragment fragment) {
        if (fragment.getView() != null) {
            fragment.mToolbar.getButton().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Both this and getCachedToolbar read mToolbar anew on each call.
     */
    public static CardsToolbar getToolbar(SearchFragment fragment) {
        CardsToolbar findViewById = fragment.mToolbar;
        return findViewById;
    }

    public static CardsToolbar getCachedToolbar(SearchFragment fragment) {
        CardsToolbar findViewById = fragment.mToolbar;
        return findViewById;
    }
}
