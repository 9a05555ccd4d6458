/*
 * Builds a card's settings list: it inflates the layout, checks that the banner and list views
 * exist, and recovers the Card from DataItemStore using a slot number passed in the arguments. It
 * then binds to CardSettingsViewModel, showing or hiding a loading state and relaunching
 * MainActivity when finishActivity emits. The list gets three settings rows under a single
 * section. Row clicks are routed by icon resource id to card creation, a home-screen shortcut, a
 * remove confirmation or a report sheet. The static open method launches the fragment inside
 * FragmentActivity with the given arguments.
 */
package com.melnenix.android.settings;

import app.ui.binding.ListContentBinding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cards.AccountSettingsAdapter;
import app.cards.SectionedAdapter;
import app.cards.entry.CardInputMode;
import providers.ViewModelLocator;
import app.settings.SettingsItem;
import app.util.AppUtils;
import app.util.DataItemStore;
import views.ViewLookup;

import model.Card;

import analytics.Analytics;

import com.melnenix.android.R;
import com.melnenix.android.alert.Alert;
import com.melnenix.android.base.FragmentActivity;
import com.melnenix.android.create.CreateCardActivity;
import com.melnenix.android.main.MainActivity;
import com.melnenix.android.settings.report.ReportBottomSheetFragment;
import com.telriro.ads.banner.PhShimmerBannerAdView;

import cardsettings.CardSettingsViewModel;

import options.CropOptions;

import shortcuts.HomeScreenShortcuts;

import java.util.ArrayList;

import account.AccountService;

public class CardSettingsFragment extends BaseSettingsFragment {
    private ListContentBinding mBinding;
    private AccountSettingsAdapter mAdapter;
    private CardSettingsViewModel mViewModel;

    /**
     * Filled from DataItemStore only while still null; it stays null when there are no arguments
     * or no valid slot, and the actions below pass it on as is.
     */
    protected Card mCard;

    // region Lifecycle
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_settings, container, false);
        // Look up every required child view; the id of the first missing one is reported below
        int missingId = R.id.banner;
        // The banner is only checked for presence; the binding keeps just the root and the list.
        if ((PhShimmerBannerAdView) ViewLookup.findChildViewById(R.id.banner, view) != null) {
            missingId = R.id.list;
            RecyclerView list = (RecyclerView) ViewLookup.findChildViewById(R.id.list, view);
            if (list != null) {
                // The fragment layout's root must be a ConstraintLayout for this cast to succeed.
                mBinding = new ListContentBinding((ConstraintLayout) view, list);

                // Grab card from datastore
                if (mCard == null && getArguments() != null) {
                    DataItemStore store = DataItemStore.getInstance();
                    Bundle arguments = getArguments();
                    Object item;
                    // The slot is read and taken while holding the store's monitor, so other code
                    // that locks the same store cannot interleave with it.
                    synchronized (store) {
                        item = null;
                        if (arguments != null) {
                            // A missing DataItemLocation key yields -1, which means no card.
                            int location = arguments.getInt("DataItemLocation", -1);
                            if (location != -1) {
                                item = store.take(location);
                            }
                        }
                    }
                    // A null item leaves mCard null; an item that is not a Card throws
                    // ClassCastException here.
                    mCard = (Card) item;
                }

                // Grab the view model
                mViewModel = ViewModelLocator.get(requireActivity(), CardSettingsViewModel.class);

                // true shows the loading state and false dismisses it, so every emitted value
                // switches it one way or the other.
                mViewModel.loading.observe(getViewLifecycleOwner(), (p) -> {
                    if (p)
                        showLoading();
                    else
                        dismissLoading();
                });
                // The emitted value is ignored; any emission relaunches MainActivity through
                // launchClearTask.
                mViewModel.finishActivity.observe(getViewLifecycleOwner(), (p) -> MainActivity.launchClearTask(requireActivity()));

                mBinding.root.setBackgroundColor(AppUtils.getColorSafe(getContext(), R.color.sectioned_recycler_view_bg_color));
                // setHasFixedSize tells the RecyclerView that content changes do not change its
                // own size, so it can skip some layout passes.
                mBinding.list.setHasFixedSize(true);
                mBinding.list.setLayoutManager(new LinearLayoutManager(getActivity()));

                ArrayList<SettingsItem> settingsItems = new ArrayList<>();

                settingsItems.add(new SettingsItem(SettingsItem.ItemType.AddCard, getContext(), getString(R.string.card_settings_add_representations), R.drawable.pair_card_icon, false));

                // Inserting at index 1 after one add and before the next gives the order AddCard,
                // Shortcut, RemoveCard.
                settingsItems.add(1, new SettingsItem(SettingsItem.ItemType.Shortcut, getContext(), getString(R.string.account_settings_add_home_screen), R.drawable.home_screen_icon, false));

                settingsItems.add(new SettingsItem(SettingsItem.ItemType.RemoveCard, getContext(), getString(R.string.remove_card), R.drawable.remove_card_icon, true));

                mAdapter = new AccountSettingsAdapter(getActivity(), settingsItems);

                ArrayList<SectionedAdapter.Section> sections = new ArrayList<>();
                // A single section starting at adapter position 0, so all three rows sit under the
                // general header.
                sections.add(new SectionedAdapter.Section(0, getString(R.string.general)));

                SectionedAdapter.Section[] dummy = new SectionedAdapter.Section[sections.size()];
                SectionedAdapter mSectionedAdapter = new SectionedAdapter(getActivity(), mAdapter);
                // The array is presized to the list's size, so toArray fills it instead of
                // allocating a new one.
                mSectionedAdapter.setSections(sections.toArray(dummy));
                mBinding.list.setAdapter(mSectionedAdapter);

                // Rows are identified by their icon resource id, not by ItemType, so changing a
                // row's drawable changes what tapping it does.
                mAdapter.clickListener = new AccountSettingsAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(SettingsItem settingsItem) {
                        int iconResId = settingsItem.iconResId;
                        if (iconResId == R.drawable.pair_card_icon) {
                            Context context = requireActivity();
                            Intent intent = new Intent(context, CreateCardActivity.class);
                            // putExtra on a Card compiles only if Card is Serializable or
                            // Parcelable; a null mCard is passed through as null.
                            intent.putExtra("DataItem", CardInputMode.TRANSMISSION);
                            intent.putExtra("card", mCard);
                            context.startActivity(intent);
                        }
                        else if(iconResId == R.drawable.home_screen_icon) {
                            // The shortcut is created immediately, with mCard as it stands, even
                            // when it is null.
                            HomeScreenShortcuts.addShortcut(getActivity(), mCard);
                            try {
                                AccountService accountService = AppUtils.settings;
                            }
                            catch (Exception e) {
                            }
                        } else if(iconResId == R.drawable.remove_card_icon) {
                            removeCard();
                        } else if (iconResId == R.drawable.report_icon) {
                            reportCard();
                        }
                    }

                    public void onCheck(boolean newState, SettingsItem settingsItem) {

                    }
                };
                // Runs for each row as it is bound, so applyRowStyle also applies to recycled
                // rows.
                mAdapter.rowBindListener = (holder, settingsItem) -> applyRowStyle(holder, settingsItem);

                return mBinding.root;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // endregion

    // region Clicks
    private void removeCard() {
        String message;
        // Without a card name the message is the base text plus "?"; with a name such as "Gym" it
        // becomes the base text, a space, "Gym" and "?".
        if(mCard == null || mCard.getName() == null) {
            message = getResources().getString(R.string.remove_dialog_message) + "?";
        }
        else {
            String cardName = mCard.getName();
            message = getResources().getString(R.string.remove_dialog_message) + " " + cardName + "?";
        }

        // Removal happens only from the positive button, which hands mCard to the view model; that
        // model's finishActivity stream is what relaunches MainActivity.
        new Alert.AlertBuilder(getActivity())
            .setAlertStyle(Alert.AlertStyle.AlertStyleMessageTwoButtons)
            .setMessage(message)
            .setMessageTextViewGravity(Gravity.CENTER)
            .setPositveButtonText(getResources().getString(R.string.yes))
            .setNegativeButtonText(getResources().getString(R.string.no))
            .setOnPositiveOnClickListener(v -> mViewModel.removeCard(mCard))
            .build()
            .show();
    }

    private void reportCard() {
        ReportBottomSheetFragment.open(requireActivity(), 0);
    }
    // endregion

    private void applyRowStyle(AccountSettingsAdapter.RowViewHolder holder, SettingsItem settingsItem) {
        Analytics analyticsService = Analytics.getInstance();

        View iconView = holder.iconView;
        // The icon is set to fully opaque on every bind, and any exception from that call is
        // swallowed.
        try {
            iconView.setAlpha(1.0f);
        } catch (Exception ignored) {
        }

        holder.titleView.setTextColor(AppUtils.getColorSafe(getActivity(), R.color.account_row_title_color));
    }

    /**
     * args is passed through unchanged, so callers that want a card shown must put its
     * DataItemStore slot under DataItemLocation.
     */
    public static void open(Context context, Bundle args) {
        CropOptions options = new CropOptions();
        options.titleResId = R.string.settings;
        options.buttonVisible = false;
        options.buttonTextResId = 0;
        FragmentActivity.launch(context, args, CardSettingsFragment.class, options);
    }

    /**
     * Returns true for exactly the seven icon ids listed and false for any other id.
     */
    private boolean shouldBlockOnOffline(int iconResId) {
        return (
                iconResId == R.drawable.pair_card_icon
                        || iconResId == R.drawable.report_icon
                        || iconResId == R.drawable.remove_card_icon
                        || iconResId == R.drawable.quick_card
                        || iconResId == R.drawable.home_screen_icon
                        || iconResId == R.drawable.favorite_icon
                        || iconResId == R.drawable.push_notifications_icon);
    }
}
