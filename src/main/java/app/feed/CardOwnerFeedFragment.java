/*
 * Tabbed feed screen for a single card, built on BaseFeedFragment. onViewCreated gets the
 * CardViewModel through ViewModelLocator for the hosting activity, then observes its loading flag
 * through LoaderObserver and its cards event through ResultObserver. ResultObserver stores each
 * delivered card on this fragment and builds the pager from getTabs(). setupToolbar inflates a
 * toolbar variant chosen by the card's type, and the title overrides set or return empty text.
 */
package app.feed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.widget.Toolbar;

import com.melnenix.android.R;
import com.melnenix.android.feed.card.CardOwnerFeedActivity;

import app.cardpicture.CardPicturesFragment;
import app.notes.NotesFragment;
import app.ui.CardFeedFragment;
import cardmodel.ManagedFeedCard;
import model.Card;
import providers.ViewModelLocator;
import tabbed.BaseFeedFragment;
import tabs.TabInfo;

import java.util.ArrayList;

public class CardOwnerFeedFragment extends BaseFeedFragment {

    /**
     * Built lazily by getTabs and reused on later calls; it stays null until getTabs is called
     * while a card is present.
     */
    public ArrayList<TabInfo> tabs;
    public CardViewModel viewModel;

    public CardOwnerFeedFragment() {
    }

    @Override
    public final int getLayoutId() {
        return 0;
    }

    @Override
    public final void setupToolbar(final View view) {

        viewPager.setOffscreenPageLimit(0);
        // A ViewStub can be inflated only once, so this must run a single time per view; a card
        // that is neither Card nor ManagedFeedCard keeps the stub's own layout resource.
        ViewStub stub = (ViewStub) view.findViewById(R.id.stub);

        if (card instanceof Card) {
            stub.setLayoutResource(R.layout.toolbar_simple);
        } else if (card instanceof ManagedFeedCard) {
            stub.setLayoutResource(R.layout.toolbar_manage_feed);
        }
        View inflated = stub.inflate();
        toolbar = (Toolbar) inflated.findViewById(R.id.toolbar);
        setToolbar(toolbar);

        toolbar.setTitle(null);

        Toolbar actionToolbar = toolbar;
        // The overflow drawable is mutated before tinting so the tint does not spread to other
        // users of the same shared drawable state.
        final int color = getResources().getColor(R.color.ColorPrimary);
        Drawable drawable = actionToolbar.getOverflowIcon();
        if (drawable != null) {
            drawable.mutate().setTint(color);
            actionToolbar.setOverflowIcon(drawable);
        }
        // The base implementation runs only after toolbar holds the newly inflated toolbar and has
        // been passed to setToolbar.
        super.setupToolbar(view);
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);

        // The options menu is rebuilt on a page change only when the new page has a view and the
        // tab layout exists.
        if (currentFragment != null && currentFragment.getView() != null && tabLayout != null) {
            if (activity != null)
                (activity).invalidateOptionsMenu();
        }
    }

    @Override
    public final ArrayList<TabInfo> getTabs() {
        // Before the first card arrives, an empty list is returned without caching, so a later
        // call can still build the real tabs.
        if (card == null) {
            return new ArrayList<>();
        }

        if (tabs == null) {

            tabs = new ArrayList<>();

            // One bundle is shared by all three tabs, so each tab fragment receives the same
            // arguments: icon URL, primary colour, id, name and the card parcelable.
            Bundle bundle = new Bundle();
            bundle.putString("ICON_URL", card.getIconUrl());
            bundle.putString("PRIMARY_COLOR", card.getPrimaryColor());
            bundle.putString("UID", card.getID());
            bundle.putString("NAME", card.getName());

            bundle.putParcelable("card", card);
            TabInfo representationTab = new TabInfo();
            // The add order sets the page order (representation, pictures, notes); ResultObserver
            // reverses the list in right-to-left layouts.
            representationTab.iconRes = R.drawable.representation_tab_icon_states;
            representationTab.fragmentClass = CardFeedFragment.class;
            representationTab.arguments = bundle;
            tabs.add(representationTab);
            TabInfo picturesTab = new TabInfo();
            picturesTab.iconRes = R.drawable.card_pictures_tab_icon_states;
            picturesTab.fragmentClass = CardPicturesFragment.class;
            picturesTab.arguments = bundle;
            tabs.add(picturesTab);
            TabInfo appsTab = new TabInfo();
            appsTab.iconRes = R.drawable.apps_tab_icon_states;
            appsTab.fragmentClass = NotesFragment.class;
            appsTab.arguments = bundle;
            tabs.add(appsTab);
        }
        return tabs;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model is obtained for the hosting activity, not for this fragment.
        viewModel = (CardViewModel) ViewModelLocator.get(requireActivity(), CardViewModel.class);

        //loading
        viewModel.loading.observe(getViewLifecycleOwner(), new LoaderObserver(this));

        // Kind 0 selects the ResultObserver branch that casts its target to this fragment and
        // rebuilds the pager.
        viewModel.cards.observe(getViewLifecycleOwner(), new ResultObserver(this, 0));
    }

    @Override
    public final int getTabIndicatorColor() {
        return Color.parseColor("#addb39");
    }

    @Override
    public final void setActionBarTitle(int parentId, int resourceId) {
        // Both parameters are ignored and the title is always cleared; the cast requires the host
        // to be a CardOwnerFeedActivity.
        if (activity != null && activity.getSupportActionBar() != null) {
            CardOwnerFeedActivity feedActivity = (CardOwnerFeedActivity) (activity);
            try {
                if (feedActivity.getSupportActionBar() != null) {
                    feedActivity.getSupportActionBar().setTitle("");
                }
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public final String getHeaderTitle() {
        return "";
    }

    public CardOwnerFeedFragment(int layoutId) {
        super(0);
    }

}
