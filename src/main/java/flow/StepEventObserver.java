/*
 * Turns each wizard step into an action on the hosting activity: page steps build a new fragment
 * and hand it to showFragment, and FINISH reports success and closes the activity.
 */
package flow;

import android.app.Activity;

import androidx.lifecycle.Observer;

import app.cardicon.CreateCardIconFragment;
import app.cardname.CardNameFragment;
import app.cards.entry.CardWizardViewModel;
import app.cardtype.CardTypeFragment;
import app.scanner.CardPresentationFragment;
import app.search.SearchFragment;

import category.CategoryFragment;

import com.melnenix.android.create.CreateCardActivity;

/**
 * Shows the wizard page of each step the view model emits; FINISH closes the wizard.
 */
public final class StepEventObserver implements Observer<CardWizardViewModel.Step> {
    public final CreateCardActivity activity;

    public StepEventObserver(CreateCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(CardWizardViewModel.Step step) {
        // A step without a successor arrives as null and shows nothing.
        if (step == null) {
            return;
        }
        // A fresh fragment is built on every emission, so repeating a step shows a new page
        // instance rather than the earlier one.
        switch (step) {
            case CARD_SEARCH:
                activity.showFragment(new SearchFragment());
                break;
            case CARD_NAME:
                activity.showFragment(new CardNameFragment());
                break;
            case CARD_ICON:
                activity.showFragment(new CreateCardIconFragment());
                break;
            case CARD_CATEGORY:
                activity.showFragment(new CategoryFragment());
                break;
            case CARD_TYPE:
                activity.showFragment(new CardTypeFragment());
                break;
            case CARD_SCAN:
                activity.showFragment(new CardPresentationFragment());
                break;
            case FINISH:
                // The result must be set before finish so that the activity that started the
                // wizard receives RESULT_OK.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;
            // Any other step value changes nothing.
            default:
                break;
        }
    }
}
