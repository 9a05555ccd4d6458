/*
 * Wizard step where the user types a card name. onCreateView inflates the layout and builds the
 * binding, and throws if either required view is missing. onViewCreated then fetches the
 * CardWizardViewModel through the host activity, focuses the field and attaches listeners. Each
 * text change updates the remaining-character counter, copies the text into viewModel.name and
 * fades the toolbar button in or out. The keyboard Done action advances the view model, and the
 * toolbar button gets an IndexedClickListener.
 */
package app.cardname;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.applovin.impl.la_2;
import com.melnenix.android.R;
import com.melnenix.android.settings.BaseSettingsFragment;

import app.cards.entry.CardWizardViewModel;
import app.ui.binding.EditTextBinding;
import listeners.IndexedClickListener;
import app.text.EditTextWatcher;
import options.CropOptions;
import options.CropOptionsProvider;
import app.util.ViewAnimations;
import views.ViewLookup;
import providers.ViewModelLocator;

import java.util.Objects;

public class CardNameFragment extends BaseSettingsFragment implements CropOptionsProvider {

    /**
     * Assigned in onCreateView and read by every other method here, so they must run only after
     * the view has been created.
     */
    public EditTextBinding binding;
    /**
     * Assigned in onViewCreated before any listener is attached, so the text watcher and editor
     * listener never see it unset.
     */
    public CardWizardViewModel viewModel;

    /**
     * The toolbar shows a text button labelled Next, and titleResId -1 keeps the current title.
     */
    @Override
    public final CropOptions getCropOptions() {
        CropOptions options = new CropOptions();
        options.titleResId = -1;
        options.buttonVisible = true;
        options.buttonTextResId = R.string.next;
        return options;
    }

    // Shows the toolbar button only once the name has at least 3 characters.
    public final void updateNextButton() {
        Editable editable = this.binding.editText.getText();
        // getText can return null for an EditText; requireNonNull fails right there instead of at
        // the length call.
        Objects.requireNonNull(editable);
        // Measures the whole current text: with 2 characters the button fades from alpha 1 to 0,
        // and with 3 it fades from 0 to 1.
        if (editable.toString().length() < 3) {
            ViewAnimations.animateAlpha(this.mToolbar.getButton(), 1.0f, 0.0f);
        } else {
            ViewAnimations.animateAlpha(this.mToolbar.getButton(), 0.0f, 1.0f);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with no parent and not attached; the fragment framework attaches the returned
        // root view itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_create_card_name, null, false);
        // i records the ID currently being looked up, so the exception below names the first view
        // that was missing.
        int i = R.id.cardNameEditText;
        AppCompatEditText appCompatEditText = (AppCompatEditText) ViewLookup.findChildViewById(R.id.cardNameEditText, inflate);
        if (appCompatEditText != null) {
            i = R.id.cardNameLimitTextView;
            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewLookup.findChildViewById(R.id.cardNameLimitTextView, inflate);
            if (appCompatTextView != null) {
                this.binding = new EditTextBinding((ConstraintLayout) inflate, appCompatEditText, appCompatTextView);
                return (ConstraintLayout) inflate;
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID in i into
        // a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.viewModel = (CardWizardViewModel) ViewModelLocator.get(requireActivity(), CardWizardViewModel.class);
        this.binding.editText.requestFocus();
        AppCompatEditText appCompatEditText = this.binding.editText;
        appCompatEditText.addTextChangedListener(new EditTextWatcher<AppCompatEditText>(appCompatEditText) {
            @Override
            public final void applyText(AppCompatEditText textView, Editable editable) {
                // Remaining characters out of a limit of 25
                int length = 25 - CardNameFragment.this.binding.editText.getText().length();
                CardNameFragment.this.binding.label.setText(String.valueOf(length));
                // Keeps the view model's name equal to the field's text after every edit.
                CardNameFragment.this.viewModel.name = editable.toString();
                CardNameFragment.this.updateNextButton();
            }
        });
        this.binding.editText.setOnEditorActionListener(new CardNameEditorListener(this));
        this.mToolbar.getButton().setOnClickListener(new IndexedClickListener(this, 2));
        // Posts la_2 built with this fragment to the current thread's looper, where it runs 200 ms
        // later.
        new Handler().postDelayed(new la_2(this, 1), 200L);
        // Sets the button's initial visibility from the starting text, because the watcher only
        // fires on later changes.
        updateNextButton();
    }
}
