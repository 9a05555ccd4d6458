/*
 * Lets the user build a list of card presentations (barcode, number or NFC), each made of a type,
 * an optional barcode format and a text value. The type spinner calls setPresentationType, which
 * shows or hides the format spinner. The add button runs onClick, which checks the value against
 * the chosen type and then calls saveItem. saveItem builds a PresentationItem, and addItem appends
 * it both to the RecyclerView's adapter and to the shared CardWizardViewModel's attachments before
 * advancing the wizard. When the view is created, existing attachments are replayed into the list
 * without being added again, and the static helpers set the toolbar button from the attachment
 * count.
 */
package app.scanner;

import app.ui.binding.CardPresentationBinding;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnenix.android.R;
import com.melnenix.android.settings.BaseSettingsFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import providers.ViewModelLocator;
import app.util.AppUtils;
import app.util.KeyboardHelper;
import app.util.ViewAnimations;
import app.dispatch.RecyclerClickListener;
import options.CropOptions;
import options.CropOptionsProvider;
import views.ViewLookup;
import oq.ItemDeleteListener;
import qh.ToolbarClickListener;
import app.cards.entry.CardInputMode;
import app.cards.entry.CardWizardViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fragment for defining card presentations.
 */
public class CardPresentationFragment extends BaseSettingsFragment implements AdapterView.OnItemSelectedListener, TextWatcher, View.OnClickListener, CropOptionsProvider {

    /**
     * Labels for the type spinner; their order fixes the positions onItemSelected maps: 0 to
     * BARCODE, 1 to NUMBER and 2 to NFC.
     */
    public static final List<String> typeLabels = Arrays.asList(PresentationType.BARCODE.toString(),
                                                                PresentationType.NUMBER.toString(),
                                                                PresentationType.NFC.toString());

    /**
     * Formats whose values onClick accepts only as digits.
     */
    public static final List<BarcodeFormat> linearBarcodeTypes = Arrays.asList(BarcodeFormat.UPC_A,
                                                                               BarcodeFormat.UPC_E,
                                                                               BarcodeFormat.UPC_EAN_EXTENSION,
                                                                               BarcodeFormat.EAN_8,
                                                                               BarcodeFormat.EAN_13,
                                                                               BarcodeFormat.CODABAR,
                                                                               BarcodeFormat.ITF9);

    /**
     * Formats whose values onClick accepts as letters and digits.
     */
    public static final List<BarcodeFormat> matrixBarcodeTypes = Arrays.asList(BarcodeFormat.QR_CODE,
                                                                               BarcodeFormat.CODE_39,
                                                                               BarcodeFormat.CODE_93,
                                                                               BarcodeFormat.CODE_128,
                                                                               BarcodeFormat.DATA_MATRIX,
                                                                               BarcodeFormat.PDF_417,
                                                                               BarcodeFormat.MAXICODE);
    /**
     * Raw list backing the format spinner: the seven matrix formats first, then the seven linear
     * ones, so position 0, which is shown as the default, is QR_CODE.
     */
    public static final ArrayList allBarcodeTypes;
    static
    {
        allBarcodeTypes = new ArrayList(matrixBarcodeTypes);
        allBarcodeTypes.addAll(linearBarcodeTypes);
    }

    /**
     * Created in onViewCreated; addItem needs it, so restoring attachments has to happen after it
     * is set.
     */
    public PresentationAdapter adapter;

    /**
     * Currently selected type; only setPresentationType sets it, and saveItem and onClick read it.
     */
    public PresentationType presentationType;

    /**
     * Wizard state looked up against the host activity in onViewCreated; its attachments list
     * holds the saved items.
     */
    public CardWizardViewModel viewModel;

    /**
     * Built once in onCreateView and kept, so a later onCreateView returns the same root view
     * instead of inflating again.
     */
    public CardPresentationBinding binding;

    /**
     * Shows the presentation rows; items is its only data and is filled through addItem.
     */
    public final class PresentationAdapter extends RecyclerView.Adapter<PresentationAdapter.ItemViewHolder> {

        public final CardPresentationFragment outer = CardPresentationFragment.this;

        public final ArrayList<PresentationItem> items = new ArrayList<>();

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_presentation_row_item, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

            PresentationItem item = items.get(position);
            holder.setData(item);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public final class ItemViewHolder extends RecyclerView.ViewHolder {

            public final PresentationAdapter outer = PresentationAdapter.this;

            public final ImageView imageView;

            public final TextView titleView;

            public final TextView subtitleView;

            public ItemViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.thumbnail);
                titleView = view.findViewById(R.id.title_text_view);
                subtitleView = view.findViewById(R.id.subtitle_text_view);
                AppCompatImageButton editButton = view.findViewById(R.id.edit_button);
                AppCompatImageButton deleteButton = view.findViewById(R.id.delete_button);
                // Edit and delete are wired to listeners that receive this holder.
                editButton.setOnClickListener(new RecyclerClickListener(this, 1));
                deleteButton.setOnClickListener(new ItemDeleteListener(this, 1));
            }

            /**
             * Fills a row from item: the title is the type label, and the image is chosen by the
             * type.
             */
            public void setData(PresentationItem item) {

                titleView.setText(item.type.toString());

                // Barcode rows append the format name in parentheses, so content 12345 shows as
                // 12345 followed by that name; this needs formatCode, which saveItem sets for
                // barcode items.
                if (item.type == PresentationType.BARCODE) {
                    subtitleView.setText(item.content + " (" + BarcodeFormat.fromInt(item.formatCode.intValue()).toString() + ")");
                }
                else {
                    subtitleView.setText("" + item.content);
                }

                switch (item.type) {

                    case BARCODE:
                        imageView.setImageResource(R.drawable.card_presentation_barcode);
                        break;

                    case NUMBER:
                        imageView.setImageResource(R.drawable.card_presentation_number);
                        break;

                    case NFC:
                        imageView.setImageResource(R.drawable.card_presentation_nfc);
                        break;
                }
            }
        }
    }

    /**
     * Acts only while the fragment has a view and the wizard is in SWIPE_SCAN or TRANSMISSION
     * mode: the toolbar button then reads next, and it is hidden while no attachment exists yet.
     * In other modes the button is left as it is.
     */
    public static void updateButtonLabel(CardPresentationFragment fragment) {
        if (fragment.getView() != null) {
            CardInputMode mode = fragment.viewModel.mode;
            if (mode == CardInputMode.SWIPE_SCAN || mode == CardInputMode.TRANSMISSION) {
                fragment.mToolbar.getButton().setText(R.string.next);
                if (fragment.viewModel.attachments.size() == 0) {
                    fragment.mToolbar.getButton().setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Drops item from the view model's attachments, then sets the toolbar button from the
     * remaining count. In SWIPE_SCAN or TRANSMISSION mode the button fades in while at least one
     * attachment remains and fades out at zero. In any other mode its label switches between next
     * and skip, so removing one of two items leaves one and shows next.
     */
    public static void removeItem(CardPresentationFragment fragment, PresentationItem item) {
        fragment.viewModel.attachments.remove(item);
        CardInputMode mode = fragment.viewModel.mode;
        ArrayList attachments = fragment.viewModel.attachments;
        if (mode == CardInputMode.SWIPE_SCAN || mode == CardInputMode.TRANSMISSION) {
            if (mode == CardInputMode.SWIPE_SCAN || mode == CardInputMode.TRANSMISSION) {
                if (attachments.size() > 0) {
                    ViewAnimations.animateAlpha(fragment.mToolbar.getButton(), 0.0f, 1.0f);
                    return;
                }
                else {
                    ViewAnimations.animateAlpha(fragment.mToolbar.getButton(), 1.0f, 0.0f);
                    return;
                }
            }
        }
        else if (attachments.size() > 0) {
            fragment.mToolbar.getButton().setText(R.string.next);
            return;
        }
        else {
            fragment.mToolbar.getButton().setText(R.string.skip);
            return;
        }
    }

    /**
     * Both spinners report here, because setPresentationType also registers this listener on the
     * format spinner; only the type spinner changes the type, but any selection clears the value
     * field's error.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (parent.equals(binding.typeSpinner)) {
            switch (position) {
                case 0:
                    setPresentationType(PresentationType.BARCODE);
                    break;

                case 1:
                    setPresentationType(PresentationType.NUMBER);
                    break;

                case 2:
                    setPresentationType(PresentationType.NFC);
                    break;
            }
        }

        binding.valueEditText.setError(null);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The first call inflates and binds the layout; later calls reuse the stored binding.
        if (binding == null) {
            View view = inflater.inflate(R.layout.fragment_card_presentation, container, false);

            // Look up every required child; the id of the first missing one is reported
            int id = R.id.add_button;
            // id is moved forward before each lookup, so when a lookup returns null it still holds
            // that view's id and the exception below names exactly that view.
            FloatingActionButton addButton = (FloatingActionButton) ViewLookup.findChildViewById(R.id.add_button, view);
            if (addButton != null) {
                // The layout's root must be a ConstraintLayout for this cast.
                ConstraintLayout rootLayout = (ConstraintLayout) view;
                id = R.id.recycler_view;
                RecyclerView recyclerView = (RecyclerView) ViewLookup.findChildViewById(R.id.recycler_view, view);
                if (recyclerView != null) {
                    id = R.id.subtype_spinner;
                    AppCompatSpinner subtypeSpinner = (AppCompatSpinner) ViewLookup.findChildViewById(R.id.subtype_spinner, view);
                    if (subtypeSpinner != null) {
                        id = R.id.subtype_subtitle;
                        AppCompatTextView subtypeSubtitle = (AppCompatTextView) ViewLookup.findChildViewById(R.id.subtype_subtitle, view);
                        if (subtypeSubtitle != null) {
                            id = R.id.title_text_view;
                            // This text view, type_subtitle and value_subtitle are only checked
                            // for presence; the binding does not keep them.
                            if ((AppCompatTextView) ViewLookup.findChildViewById(R.id.title_text_view, view) != null) {
                                id = R.id.type_spinner;
                                AppCompatSpinner typeSpinner = (AppCompatSpinner) ViewLookup.findChildViewById(R.id.type_spinner, view);
                                if (typeSpinner != null) {
                                    id = R.id.type_subtitle;
                                    if ((AppCompatTextView) ViewLookup.findChildViewById(R.id.type_subtitle, view) != null) {
                                        id = R.id.value_edit_text;
                                        AppCompatEditText valueEditText = (AppCompatEditText) ViewLookup.findChildViewById(R.id.value_edit_text, view);
                                        if (valueEditText != null) {
                                            id = R.id.value_subtitle;
                                            if ((AppCompatTextView) ViewLookup.findChildViewById(R.id.value_subtitle, view) != null) {
                                                binding = new CardPresentationBinding(rootLayout, addButton, recyclerView, subtypeSpinner,
                                                        subtypeSubtitle, typeSpinner, valueEditText);
                                                return binding.rootView;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup failed; getResourceName turns the stored id into a
            // readable name for the message.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        else {
            // Returning the kept root view skips all lookups; a TaskRunnable is posted on the
            // current thread's looper to run 100 ms later.
            new Handler().postDelayed(new TaskRunnable(this, 0), 100);
            return binding.rootView;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewModel = (CardWizardViewModel) ViewModelLocator.get(requireActivity(), CardWizardViewModel.class);

        // Add button clicks go to onClick, which checks the value before saving.
        binding.addButton.setOnClickListener(this);

        // Setup the type spinner
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(binding.typeSpinner.getContext(), R.layout.spinner_dropdown_item,
                typeLabels);
        binding.typeSpinner.setAdapter(spinnerArrayAdapter);
        binding.typeSpinner.setOnItemSelectedListener(this);

        // Select the first entry of both spinners
        binding.typeSpinner.setSelection(0, false);
        binding.subtypeSpinner.setSelection(0, false);

        binding.valueEditText.setHint(R.string.presentation_value_hint);
        binding.valueEditText.addTextChangedListener(this);
        // Enter key handling is passed to an EnterKeyListener that holds this fragment.
        binding.valueEditText.setOnKeyListener(new EnterKeyListener(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // New rows stack from the bottom of the list
        layoutManager.setStackFromEnd(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new PresentationAdapter();
        binding.recyclerView.setAdapter(adapter);

        // Starts in barcode mode, which installs the format spinner's adapter and shows the
        // spinner.
        setPresentationType(PresentationType.BARCODE);

        // Setup by the view model
        ArrayList attachments = new ArrayList(viewModel.attachments);
        // Replays saved attachments with finished false, so they appear in the list without being
        // added to the view model again or advancing the wizard. For example, attachments A and B
        // give two rows and put B's content in the value field.
        if (attachments.size() > 0) {
            for (Object obj : attachments) {
                PresentationItem item = (PresentationItem) obj;
                addItem(item, false);
            }
            PresentationItem item = viewModel.attachments.get(viewModel.attachments.size() - 1);
            binding.valueEditText.setText(item.content);
        }

        KeyboardHelper.showKeyboard(getActivity(), binding.valueEditText);
        updateSubmitVisibility();
        // Toolbar button clicks go to a ToolbarClickListener that holds this fragment.
        mToolbar.getButton().setOnClickListener(new ToolbarClickListener(this, 1));
        new Handler().postDelayed(new com.applovin.mediation.nativeAds.a_2(this, 2), 50);
    }

    /**
     * Builds an item from the current inputs and commits it through addItem with finished true.
     * formatCode and position come from the format spinner only for barcode items; other types
     * keep formatCode null and position 0.
     */
    public void saveItem() {
        PresentationItem item = new PresentationItem();
        item.type = presentationType;
        if (item.type == PresentationType.BARCODE) {
            item.formatCode = ((BarcodeFormat) binding.subtypeSpinner.getSelectedItem()).toInt();
            item.position = binding.subtypeSpinner.getSelectedItemPosition();
        }
        item.content = binding.valueEditText.getText().toString();
        addItem(item, true);
        AppUtils.hideKeyboardFromView(getActivity(), binding.valueEditText);
        KeyboardHelper.hideKeyboard(getActivity());
    }

    /**
     * Appends item as the last row and refreshes that row. Only when finished is true is it also
     * added to the view model's attachments and the wizard advanced; restoring passes false.
     * Example: with two rows, the new item lands at index 2 and both notifications use index 2.
     */
    public void addItem(PresentationItem item, boolean finished) {
        adapter.items.add(item);
        adapter.notifyItemInserted(adapter.items.size() - 1);
        adapter.notifyItemRangeChanged(adapter.items.size() - 1, 1);
        if (finished) {
            viewModel.attachments.add(item);
            viewModel.advance();
        }
    }

    /**
     * GONE removes the format spinner and its subtitle from the layout rather than just hiding
     * them.
     */
    public void setSpinnersVisible(boolean visible) {

        if (visible) {
            binding.subtypeSpinner.setVisibility(View.VISIBLE);
            binding.subtypeSubtitle.setVisibility(View.VISIBLE);
        }
        else {
            binding.subtypeSpinner.setVisibility(View.GONE);
            binding.subtypeSubtitle.setVisibility(View.GONE);
        }
    }

    /**
     * For BARCODE, a new BarcodeTypeAdapter over allBarcodeTypes is set each time, which returns
     * the format spinner to its first entry, QR_CODE. NUMBER and NFC only hide the spinner and
     * leave its adapter and selection in place; saveItem ignores the spinner for them.
     */
    public void setPresentationType(PresentationType presentationType) {

        this.presentationType = presentationType;

        switch (presentationType) {

            case BARCODE:
                ArrayAdapter<BarcodeFormat> spinnerArrayAdapter = new BarcodeTypeAdapter(binding.subtypeSpinner.getContext(), R.layout.spinner_dropdown_item, allBarcodeTypes);
                binding.subtypeSpinner.setAdapter(spinnerArrayAdapter);
                binding.subtypeSpinner.setOnItemSelectedListener(this);

                setSpinnersVisible(true);
                break;

            case NUMBER:
            case NFC:
                setSpinnersVisible(false);
                break;
        }
    }

    /**
     * Fades the add button in once the value field has text and out when it is empty; only the
     * fade-in also sets it VISIBLE.
     */
    public void updateSubmitVisibility() {

        if (binding.valueEditText.getText() != null && binding.valueEditText.getText().length() > 0) {
            ViewAnimations.animateAlpha(binding.addButton, 0.0f, 1.0f);
            binding.addButton.setVisibility(View.VISIBLE);
        }
        else {
            ViewAnimations.animateAlpha(binding.addButton, 1.0f, 0.0f);
        }
    }

    /**
     * Shakes the field and shows error on it with no custom icon.
     */
    public void showValidationError(AppCompatEditText editText, String error) {
        editText.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.edit_text_shake));
        editText.setError(error, null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Each edit recomputes whether the add button is shown.
     */
    @Override
    public void afterTextChanged(Editable s) {
        updateSubmitVisibility();
    }

    /**
     * Checks the value field when the add button is pressed and saves it through saveItem if it
     * passes; each failure shakes the field and shows an error. Empty text fails for every type. A
     * barcode in matrixBarcodeTypes needs letters and digits only, and any other barcode needs
     * digits only. NUMBER needs letters and digits only, and NFC accepts any non-empty text. For
     * example, AB12 passes with QR_CODE but fails with EAN_13.
     */
    @Override
    public void onClick(View view) {

        if (binding.valueEditText.getText() != null && binding.valueEditText.getText().length() != 0) {
            String panString = binding.valueEditText.getText().toString();
            if (presentationType == PresentationType.BARCODE) {
                // The type is looked up by its spinner label, so BarcodeFormat.fromString must
                // accept what toString produces.
                BarcodeFormat type = BarcodeFormat.fromString(binding.subtypeSpinner.getSelectedItem().toString());
                if (matrixBarcodeTypes.contains(type)) {
                    if (panString != null && panString.matches("[a-zA-Z0-9]*")) {
                        saveItem();
                    }
                    else {
                        showValidationError(binding.valueEditText, getString(R.string.barcode_alpha_numeric_error));
                    }
                }
                else if (panString != null && panString.matches("[0-9]*")) {
                    saveItem();
                }
                else {
                    showValidationError(binding.valueEditText, getString(R.string.barcode_numeric_error));
                }
            }
            else if (presentationType == PresentationType.NUMBER) {
                if (panString != null && panString.matches("[a-zA-Z0-9]*")) {
                    saveItem();
                }
                else {
                    showValidationError(binding.valueEditText, getString(R.string.invalid_pan_format));
                }
            }
            else {
                saveItem();
            }
        }
        else {
            showValidationError(binding.valueEditText, getString(R.string.missing_pan));
        }
    }

    @Override
    public CropOptions getCropOptions() {
        // A new CropOptions is built on every call, with the button visible.
        CropOptions options = new CropOptions();
        options.titleResId = -1;
        options.buttonVisible = true;
        options.buttonTextResId = 0;
        return options;
    }

    /**
     * Adapter for the format spinner that marks its first entry as the default.
     */
    public static final class BarcodeTypeAdapter extends ArrayAdapter<BarcodeFormat> {

        public BarcodeTypeAdapter(@NonNull Context context, int textViewResourceId, @NonNull List<BarcodeFormat> objects) {
            super(context, textViewResourceId, objects);
        }

        /**
         * Renders the closed spinner's row, reusing convertView when one is given; the row
         * layout's root must be a TextView for the cast below.
         */
        @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

            View row = convertView;

            if (row == null) {
                row = LayoutInflater.from(getContext()).inflate(R.layout.spinner_dropdown_item, parent, false);
            }

            BarcodeFormat type = getItem(position);

            TextView textView = (TextView) row;
            // Position 0 gets the default_text string appended in parentheses; with
            // allBarcodeTypes that entry is QR_CODE.
            if (position == 0) {
                textView.setText(type.toString() + " (" + getContext().getString(R.string.default_text) + ")");
            }
            else {
                textView.setText(type.toString());
            }

            return row;
        }
    }
}
