/*
 * Holds the presentation screen's views as final fields, set once from the seven constructor
 * arguments, with no lookups.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Views of fragment_card_presentation: the add button, the list of added presentations, the type
 * and barcode-subtype spinners and the value field.
 */
public final class CardPresentationBinding {
    public final ConstraintLayout rootView;
    public final FloatingActionButton addButton;
    /**
     * The binding only stores the list and sets neither its adapter nor its layout manager.
     */
    public final RecyclerView recyclerView;
    public final AppCompatSpinner subtypeSpinner;
    public final AppCompatTextView subtypeSubtitle;
    public final AppCompatSpinner typeSpinner;
    public final AppCompatEditText valueEditText;

    /**
     * After the root, the arguments follow the field order. subtypeSpinner and typeSpinner share a
     * type, so passing them swapped compiles and would wire the type choice to the wrong spinner.
     */
    public CardPresentationBinding(ConstraintLayout rootView, FloatingActionButton addButton, RecyclerView recyclerView,
                                   AppCompatSpinner subtypeSpinner, AppCompatTextView subtypeSubtitle,
                                   AppCompatSpinner typeSpinner, AppCompatEditText valueEditText) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.recyclerView = recyclerView;
        this.subtypeSpinner = subtypeSpinner;
        this.subtypeSubtitle = subtypeSubtitle;
        this.typeSpinner = typeSpinner;
        this.valueEditText = valueEditText;
    }
}
