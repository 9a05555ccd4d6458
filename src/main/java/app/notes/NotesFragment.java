/*
 * Shows one card's notes in three modes, list, create and edit, moving between them with fade
 * animations in switchMode. onViewCreated queries the note database for the card, and
 * NoteListObserver turns the result into rows and picks the first mode. The fab saves or starts a
 * note by mode, a list tap enters edit mode, and back steps from edit to list or leaves the
 * activity. The query subscription ends with the view.
 */
package app.notes;

import app.ui.binding.CardNotesBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.applovin.impl.sdk.ad.n_2;
import com.applovin.impl.sdk.ad.o_2;
import com.melnenix.android.R;
import com.melnenix.android.common.views.edittext.LinedEditText;
import com.melnenix.android.settings.BaseSettingsFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telriro.ads.banner.PhShimmerBannerAdView;

import account.AccountService;
import app.anim.EndActionRunnable;
import app.dispatch.AlertClickListener;
import app.dispatch.TaskRunnable;
import app.mapping.EntityMapper;
import app.notes.model.Note;
import app.notes.viewmodel.NotesViewModel;
import app.settings.ItemLabel;
import app.util.AppUtils;
import com.melnenix.android.cards.repo.CardInstanceRepository;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import locator.ServiceLocator;
import model.Card;
import notes.NoteRepository;
import providers.ViewModelLocator;
import views.ViewLookup;

import java.util.ArrayList;

public class NotesFragment extends BaseSettingsFragment {

    public NotesViewModel viewModel;
    public CardNotesBinding binding;
    public Card card;
    public String cardUid;
    /**
     * Last value from setUserVisibleHint; create mode forces the keyboard only while it is true.
     */
    public boolean visible;
    /**
     * Filled by NoteListObserver and shared with the list adapter; null until the first emission,
     * which onBackPressed treats like an empty list.
     */
    public ArrayList<ItemLabel> notes;
    /**
     * Set by a list tap before edit mode and cleared on entering create mode; edit mode and the
     * save and delete listeners read it.
     */
    public Note selectedNote;
    /**
     * Kept here so onDestroyView can end the query; it is also handed to the view model.
     */
    private Disposable notesSubscription;

    public Mode mode = Mode.CREATE_NOTE;

    /**
     * Stores the mode, then reconfigures the screen: list hides the keyboard, fades the editor out
     * and the list in under a plus fab; create clears selection and text and fades the list out
     * under a check fab; edit loads selectedNote's text and also shows the delete fab.
     */
    public final void switchMode(Mode mode) {
        this.mode = mode;
        if (mode == Mode.LIST) {
            AppUtils.hideKeyboardFromView(requireActivity(), binding.noteEditText);
            binding.noteEditText.animate()
                    .alpha(0)
                    .withEndAction(new EndActionRunnable(this, 2
                    ))
                    .start();

            // The list is made visible before its fade-in, since the edit-mode end action leaves
            // it GONE and a GONE view would not show the animation.
            binding.listView.setVisibility(View.VISIBLE);
            binding.listView.animate().alpha(1).start();
            binding.fab.setImageResource(R.drawable.plus_ic_white);
            binding.fab.setVisibility(View.VISIBLE);
            binding.deleteFab.setVisibility(View.GONE);
            return;
        }
        if (mode == Mode.CREATE_NOTE) {
            // The keyboard is forced only while this page is visible, so an off-screen tab does
            // not raise it.
            if (this.visible) {
                AppUtils.forceShowKeyboard(requireActivity());
            }
            selectedNote = null;
            binding.noteEditText.setText("");
            binding.noteEditText.requestFocus();
            binding.noteEditText.setVisibility(View.VISIBLE);
            binding.noteEditText.animate().alpha(1).start();

            binding.listView.animate()
                    .alpha(0)
                    .withEndAction(new TaskRunnable(this, 1))
                    .start();
            binding.fab.setImageResource(R.drawable.ic_check);
            binding.fab.setVisibility(View.VISIBLE);
            binding.deleteFab.setVisibility(View.GONE);
            return;
        }
        if (mode == Mode.EDIT_NOTE) {
            // Needs selectedNote set first; NoteItemClickListener assigns it before calling here.
            binding.noteEditText.setText(selectedNote.text);
            LinedEditText linedEditText = binding.noteEditText;
            linedEditText.setSelection(linedEditText.getText().length());
            binding.noteEditText.setVisibility(View.VISIBLE);
            binding.noteEditText.animate().alpha(1).start();
            binding.listView.animate()
                    .alpha(0)
                    .withEndAction(new HideListViewRunnable(this))
                    .start();
            binding.fab.setImageResource(R.drawable.ic_check);
            binding.fab.setVisibility(View.VISIBLE);
            binding.deleteFab.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each of the three modes consumes back by returning true: list leaves the activity, edit
     * returns to the list, and create returns to the list only when notes exist, otherwise it
     * leaves.
     */
    @Override
    public final boolean onBackPressed() {
        Mode mode = this.mode;
        if (mode == Mode.LIST) {
            AppUtils.hideKeyboardFromActivity(requireActivity());
            requireActivity().finish();
            return true;
        }
        if (mode == Mode.EDIT_NOTE) {
            switchMode(Mode.LIST);
            return true;
        }
        if (mode == Mode.CREATE_NOTE) {
            // A null list means no notes have arrived yet, so with nothing to go back to the
            // activity closes.
            if (this.notes == null || notes.size() == 0) {
                AppUtils.hideKeyboardFromActivity(requireActivity());
                requireActivity().finish();
                return true;
            }
            switchMode(Mode.LIST);
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * Inflates the layout and looks up five children in order, setting id before each lookup so
     * the exception names the first missing one; for example, with fab absent the message names
     * R.id.fab. The banner is only checked, and the other four go into the binding.
     */
    @Override
    public final View onCreateView(
        final LayoutInflater inflater,
        final ViewGroup container,
        final Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_card_notes, container, false);
        int id = R.id.banner;
        PhShimmerBannerAdView phShimmerBannerAdView = (PhShimmerBannerAdView) ViewLookup.findChildViewById(R.id.banner, view);
        if (phShimmerBannerAdView != null) {
            id = R.id.delete_fab;
            FloatingActionButton floatingActionButton = (FloatingActionButton) ViewLookup.findChildViewById(R.id.delete_fab, view);
            if (floatingActionButton != null) {
                id = R.id.fab;
                FloatingActionButton floatingActionButton2 = (FloatingActionButton) ViewLookup.findChildViewById(R.id.fab, view);
                if (floatingActionButton2 != null) {
                    id = R.id.list_view;
                    ListView listView = (ListView) ViewLookup.findChildViewById(R.id.list_view, view);
                    if (listView != null) {
                        id = R.id.noteEditText;
                        LinedEditText linedEditText = (LinedEditText) ViewLookup.findChildViewById(R.id.noteEditText, view);
                        if (linedEditText != null) {
                            this.binding = new CardNotesBinding((ConstraintLayout) view, floatingActionButton, floatingActionButton2, listView, linedEditText);
                            // Without arguments card stays null, and onViewCreated reads card.ID,
                            // so the card parcelable must be supplied.
                            if (getArguments() != null) {
                                this.cardUid = getArguments().getString("UID");
                                this.card = (Card) getArguments().getParcelable("card");
                            }
                            this.binding.listView.setBackgroundColor(-1);
                            this.binding.listView.setDivider(null);
                            this.binding.noteEditText.requestFocus();
                            this.binding.fab.bringToFront();
                            final FloatingActionButton fabButton = this.binding.fab;
                            try {
                                AccountService accountService = AppUtils.settings;
                            } catch (Exception e) {
                            }
                            // One listener serves add, save and update, as it branches on mode at
                            // click time.
                            this.binding.fab.setOnClickListener(new SaveNoteClickListener(this));
                            this.binding.deleteFab.bringToFront();
                            final FloatingActionButton deleteButton = this.binding.deleteFab;
                            try {
                                AccountService settings = AppUtils.settings;
                            } catch (Exception e) {
                            }
                            requireActivity().getWindow().setSoftInputMode(16);
                            this.binding.deleteFab.setOnClickListener(new AlertClickListener(this, 1));
                            return this.binding.root;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Binds both observers to the view lifecycle so they stop with the view, then queries notes by
     * the card's ID and synced ID, maps the rows, runs the query on io and delivers results on the
     * main thread; the subscription is stored and also given to the view model.
     */
    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        (this.viewModel = (NotesViewModel) ViewModelLocator.get(this, NotesViewModel.class)).loading.observe(getViewLifecycleOwner(), new NoteUnitObserver());
        this.viewModel.notes.observe(getViewLifecycleOwner(), new NoteListObserver(this));
        final NotesViewModel viewModel = this.viewModel;
        final Card card = this.card;
        viewModel.loading.setValue(Boolean.TRUE);
        NoteRepository noteRepository = (NoteRepository) ServiceLocator.get(NoteRepository.class);
        CardInstanceRepository cardRepository = (CardInstanceRepository) ServiceLocator.get(CardInstanceRepository.class);
        viewModel.addDisposable(notesSubscription = noteRepository.dao.getNotesByCardIds(card.ID, card.SyncedId).map(new EntityMapper(6)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new n_2(viewModel), new o_2(viewModel, 5)));
        this.binding.listView.setOnItemClickListener(new NoteItemClickListener(this));
    }

    /**
     * Ends the query together with the view; the view model can outlive the view, so leaving it to
     * the view model would keep the query running after the view is gone.
     */
    @Override
    public void onDestroyView() {
        if (notesSubscription != null) {
            notesSubscription.dispose();
            notesSubscription = null;
        }
        super.onDestroyView();
    }

    /**
     * Records visibility for switchMode and hides the keyboard when the page leaves view;
     * getActivity is checked because the hint can arrive while the fragment is detached.
     */
    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visible = isVisibleToUser;
        if (!isVisibleToUser && getActivity() != null) {
            AppUtils.hideKeyboardFromActivity(requireActivity());
        }
    }

    @Override
    public final boolean shouldHandleBackEvent() {
        return true;
    }

    public enum Mode {
        LIST,
        EDIT_NOTE,
        CREATE_NOTE
    }

    /**
     * Row wrapper for a note; both title and subtitle return the note's full text.
     */
    public static final class NoteItem implements ItemLabel {

        public final Note note;

        public NoteItem(Note note) {
            this.note = note;
        }

        @Override
        public final String getSubtitle() {
            return note.text;
        }

        @Override
        public final String getTitle() {
            return note.text;
        }
    }
}
