/*
 * Hosts the card creation wizard: it binds the toolbar and fragment container, then reads intent
 * extras to choose the mode and first step on a CardWizardViewModel. Step changes reach the screen
 * through the view model's stepEvents and a StepEventObserver, and showFragment places each
 * fragment in the container under a back stack entry tagged with its class name. handleBack
 * unwinds the view model's stepHistory together with the fragment back stack, and finishes the
 * activity when exactly one entry remains or the view model is busy.
 */
package com.melnenix.android.create;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.cards.entry.CardInputMode;
import app.cards.entry.CardWizardViewModel;
import app.ui.binding.ToolbarBinding;
import app.util.AppUtils;
import app.activity.BaseActivity;

import com.melnenix.android.cards.model.CardMasterModel;
import com.melnenix.android.cards.model.ICard;

import model.Card;

import injection.InjectionHelper;

import com.melnenix.android.R;
import com.melnenix.android.common.views.toolbar.CardsToolbar;
import com.melnenix.android.main.MainActivity;
import com.melnenix.android.settings.BaseSettingsFragment;

import ip.c_2;
import views.ViewLookup;

import java.util.ArrayList;

import flow.BackStackChangedListener;
import flow.StepEventObserver;

import app.scanner.PresentationItem;

public class CreateCardActivity extends BaseActivity {

    /**
     * Obtained through ViewModelProvider, so the same instance survives configuration changes
     * along with its step history.
     */
    public CardWizardViewModel viewModel;
    public c_2 tracker;
    public static final int DEFAULT_VALUE = 0;
    public ToolbarBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Injection runs before anything else so injected members are set for the rest of
        // onCreate.
        InjectionHelper.inject(this);

        super.onCreate(savedInstanceState);

        // No parent is given and the root is later cast to CoordinatorLayout, so the layout's root
        // must be one.
        final View root = getLayoutInflater().inflate(R.layout.activity_create_card, null, false);

        // bind the inflated views; id tracks the view being looked up so a missing one can be reported
        int id = R.id.custom_toolbar;
        ToolbarBinding views = null;
        final CardsToolbar toolbar = (CardsToolbar) ViewLookup.findChildViewById(R.id.custom_toolbar, root);
        if (toolbar != null) {
            id = R.id.fragment_container;
            final FrameLayout fragmentContainer = (FrameLayout) ViewLookup.findChildViewById(R.id.fragment_container, root);
            if (fragmentContainer != null) {
                views = new ToolbarBinding((CoordinatorLayout) root, toolbar, fragmentContainer);
            }
        }
        if (views == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = views;
        // The content view is set only after every required view was found.
        setContentView(root);
        AppUtils.applyWindowInsets(this);

        tracker = new c_2(this, AppUtils.getRequiredPermissions());

        viewModel = new ViewModelProvider(this).get(CardWizardViewModel.class);
        // Observed before the first goToStep below: stepEvents is a LiveEvent, which hands an
        // observer only the steps set after it subscribed.
        viewModel.stepEvents.observe(this, new StepEventObserver(this));

        // An empty Bundle stands in when there are no extras, so the lookups below return null
        // instead of failing.
        final Bundle extras = getIntent() != null && getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();

        CardInputMode mode = (CardInputMode) extras.getSerializable("DataItem");

        final CardWizardViewModel.Step flowStep = (CardWizardViewModel.Step) extras.getSerializable("FlowStep");

        if (getIntent() != null && getIntent().getExtras() != null) {

            // a shortcut always starts the add-card flow
            if (getIntent().getExtras().containsKey("from_shortcut")) {
                mode = CardInputMode.ADD_CARD;

                if (!service.isLoggedIn()) {
                    MainActivity.launchClearTask(this);
                }
            }
        }

        // Without FlowStep, ADD_CARD and SWIPE_SCAN start at CARD_SEARCH and TRANSMISSION at
        // CARD_SCAN, while a null mode starts no step; a given FlowStep always wins, so a shortcut
        // with FlowStep CARD_ICON starts at CARD_ICON in ADD_CARD mode.
        if (flowStep == null) {
            viewModel.mode = mode;
            if (mode != null) switch (mode) {
                case ADD_CARD:
                case SWIPE_SCAN:
                    viewModel.goToStep(CardWizardViewModel.Step.CARD_SEARCH);
                    break;

                case TRANSMISSION:
                    viewModel.goToStep(CardWizardViewModel.Step.CARD_SCAN);
                    break;
            }

        } else {
            viewModel.mode = mode;
            viewModel.goToStep(flowStep);
        }

        final ICard card = (ICard) extras.getParcelable("card");

        if (card != null) {
            // Only a Card instance presets selectedCategory.
            if (card instanceof Card) {
                final Card _card = (Card) card;
                viewModel.selectedCategory = _card;

            } else if (card instanceof CardMasterModel) {
                // nothing is preset for managed feed cards
            }
        }

        // The extra attachment is read only in SWIPE_SCAN mode, including when that mode came with
        // an explicit FlowStep.
        if (mode == CardInputMode.SWIPE_SCAN) {
            final PresentationItem dataItem = (PresentationItem) extras.getParcelable("ExtraDataItem");
            if (dataItem != null) {
                viewModel.attachments.add(dataItem);
            }
        }

        // listen for back stack changes
        getSupportFragmentManager().addOnBackStackChangedListener(new BackStackChangedListener(this));
    }

    @Override
    public final void handleBack() {

        final FragmentManager fm = getSupportFragmentManager();

        // Example: with stepHistory [CARD_SEARCH, CARD_CATEGORY] and two back stack entries, the
        // category selection is cleared, CARD_CATEGORY is removed, step becomes CARD_SEARCH and
        // one fragment is popped.
        if (fm.getBackStackEntryCount() != 1) {
            if (!viewModel.busy) {
                final ArrayList<CardWizardViewModel.Step> steps = viewModel.stepHistory;

                switch (viewModel.step) {
                    // Leaving CARD_ICON discards the photo and leaving CARD_CATEGORY clears the
                    // selection, so revisiting those steps starts empty.
                    case CARD_ICON:
                        viewModel.photoBytes = null;
                        break;

                    case CARD_CATEGORY:
                        viewModel.selectedIds.clear();
                        break;
                }

                if (steps.size() > 0) {
                    steps.remove(steps.size() - 1);
                }

                if (steps.size() != 0) {
                    // The step is assigned directly rather than through goToStep.
                    viewModel.step = steps.get(steps.size() - 1);

                } else {
                    // When the history empties, only TRANSMISSION mode moves on to FINISH; other
                    // modes keep their current step.
                    if (viewModel.mode == CardInputMode.TRANSMISSION) {
                        viewModel.goToStep(CardWizardViewModel.Step.FINISH);
                    }
                }

                final FragmentManager _fm = getSupportFragmentManager();
                _fm.popBackStack();

                return;
            }
        }

        finish();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            handleBack();
        }
        // Returns true for every item, so all menu items are reported as handled.
        return true;
    }

    /**
     * Show a fragment in the fragment container and add it to the back stack,
     * or pop back to it if it is already on the back stack.
     *
     * @param fragment the fragment to show
     */
    public final void showFragment(final BaseSettingsFragment fragment) {

        // The class name tags both the fragment and its back stack entry, giving at most one entry
        // per fragment class.
        final String tag = fragment.getClass().getName();

        try {
            final FragmentManager fm = getSupportFragmentManager();
            final int depth = fm.getBackStackEntryCount();

            // popBackStackImmediate with flags 0 pops down to the tagged entry and keeps it,
            // discarding the new instance; a fragment present under the tag but not on the back
            // stack is left as is.
            if (!fm.popBackStackImmediate(tag, 0) && fm.findFragmentByTag(tag) == null) {
                final FragmentTransaction ft = fm.beginTransaction();

                // The first fragment, shown with an empty back stack, appears without animation.
                if (depth > 0) {
                    // forward slides in from the right, back slides in from the left
                    ft.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                            R.anim.enter_from_left, R.anim.exit_to_right);
                }

                ft.replace(R.id.fragment_container, fragment, tag);
                ft.addToBackStack(tag);
                ft.commit();
            }

        } catch (IllegalStateException e) {
            // The fragment manager throws this, for example, for a commit after the activity's
            // state has been saved, and the fragment is then not shown.
            e.toString();
            // the transaction could not run at this time; ignored
        }
    }
}
