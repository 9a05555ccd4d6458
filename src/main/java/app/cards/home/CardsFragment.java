/*
 * Shows the user's cards as grouped rows in a recycler view and handles taps from the card grid.
 * onCreateView binds the loading image, progress container and recycler view, and sizes the
 * container from a stored height or measures it later. onViewCreated then asks CardsViewModel to
 * load cards, and CardsListObserver swaps the loading views for a CardGroupAdapter when the list
 * arrives. Grid callbacks open a card's feed, launch backup, wallet lock or card creation, or
 * schedule delayed scrolls through ScrollPostRunnable. The activity field is set in onAttach and
 * read through getMainActivity.
 */
package app.cards.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.activity.result.contract.ActivityResultContracts;

import analytics.Analytics;

import app.cards.entry.CardInputMode;
import app.dialogs.BackupFragment;
import app.ui.binding.CardsBinding;
import app.util.DataItemStore;
import app.util.ScrollToBottomTask;
import app.viewholder.TouchInterceptor;

import com.applovin.impl.n9_2;
import com.melnenix.android.R;
import com.melnenix.android.base.FragmentActivity;
import com.melnenix.android.base.fragments.BaseFragment;
import com.melnenix.android.cards.ui.CardGridListener;
import com.melnenix.android.cards.ui.CardGroupAdapter;
import com.melnenix.android.common.views.layout.CustomLayoutManager;
import com.melnenix.android.common.views.recycler.RecyclerViewFixed;
import com.melnenix.android.create.CreateCardActivity;
import com.melnenix.android.feed.card.CardOwnerFeedActivity;
import com.melnenix.android.loader.LoadingImageView;
import com.melnenix.android.main.MainActivity;

import model.Card;

import options.CropOptions;

import providers.ViewModelLocator;

import screen.ScreenSize;

import scroll.ScrollScheduler;

import views.ViewLookup;

public class CardsFragment extends BaseFragment implements ScrollScheduler, CardGridListener {

  /**
   * Set in onCreateView; every method that casts its views assumes that call has already run.
   */
  public CardsBinding binding;

  /**
   * Replaced by CardsListObserver on each list update and cleared in onDestroy.
   */
  public CardGroupAdapter adapter;

  /**
   * Set in onAttach only when the host is a MainActivity; otherwise it stays null.
   */
  public MainActivity activity;

  /**
   * Sizes the progress container to the screen height minus the anchor view's height and stores
   * that value, so later onCreateView calls can reuse it. For example, a 2000 px screen with a 150
   * px anchor gives 1850. Any failure, such as a null anchor view or binding, is printed and
   * ignored.
   */
  public static void applyProgressHeight(CardsFragment fragment) {
    try {
      int i = ScreenSize.height - Analytics.getInstance().anchorView.getHeight();
      fragment.mPreferences.putInt(i, "RECYCLERVIEW_PROGRESS_CONTAINER_HEIGHT");
      // The container keeps full width.
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, i);
      ((RelativeLayout) fragment.binding.progressContainer).setLayoutParams(layoutParams);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public CardsFragment() {
    // AndroidX requires registerForActivityResult before the fragment is created, so it runs in
    // the constructor; its result callback does nothing.
    registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> { });
    new BroadcastReceiver() {
      @Override
      public final void onReceive(Context context, Intent intent) {
        try {
          new Handler().postDelayed(new n9_2(this, 3), 100L);
        } catch (Exception e) {
        }
      }
    };
  }

  @Override
  public final void scheduleScroll() {
    final RecyclerViewFixed recyclerView = (RecyclerViewFixed) binding.recyclerView;
    final MainActivity mainActivity =
        getMainActivity();
    // Posts a ScrollToBottomTask 250 ms later with the current MainActivity, which may be null,
    // and the recycler view as bound now.
    new Handler().postDelayed(new ScrollToBottomTask(mainActivity, recyclerView), 250L);
  }

  /**
   * Returns the activity cached by onAttach, or null when none was cached.
   */
  public final MainActivity getMainActivity() {
    MainActivity mainActivity = activity;
    if (mainActivity != null) {
      return mainActivity;
    }
    getActivity();
    return null;
  }

  @Override
  public final void onActivityCreated(Bundle bundle) {
    super.onActivityCreated(bundle);
    if (activity != null) {
      activity = (MainActivity) getActivity();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof MainActivity) {
      activity = (MainActivity) context;
    }
  }

  @Override
  public final View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Each required child is looked up in turn, and i holds the ID being looked up, so the
    // exception below names the first missing view.
    View view = getLayoutInflater().inflate(R.layout.fragment_cards, container, false);
    int i = R.id.loading_image_view;
    LoadingImageView loadingImageView =
        (LoadingImageView) ViewLookup.findChildViewById(R.id.loading_image_view, view);
    if (loadingImageView != null) {
      i = R.id.progress_container;
      RelativeLayout progressContainer =
          (RelativeLayout) ViewLookup.findChildViewById(R.id.progress_container, view);
      if (progressContainer != null) {
        i = R.id.recycler_view;
        RecyclerViewFixed recyclerView =
            (RecyclerViewFixed) ViewLookup.findChildViewById(R.id.recycler_view, view);
        if (recyclerView != null) {
          binding = new CardsBinding((FrameLayout) view, loadingImageView, progressContainer, recyclerView);
          SharedPreferences sharedPreferences = mPreferences.preferences;
          int i2 =
              sharedPreferences
                  != null
              ? sharedPreferences.getInt("RECYCLERVIEW_PROGRESS_CONTAINER_HEIGHT", -1)
              : -1;
          // -1 is the default when nothing is stored or preferences are absent, and 0 is treated
          // the same way, so a stored zero height is measured again.
          if (i2 == -1 || i2 == 0) {
            // No stored height yet: measure it once the anchor view is laid out
            if (Analytics.getInstance().anchorView != null) {
              // Posting to the anchor view defers the task to the UI thread's queue, after the
              // current layout work.
              Analytics.getInstance().anchorView.post(new com.applovin.impl.communicator.b_2(this, 3));
            }
          } else {
            // -1 is MATCH_PARENT for the width; the stored value is the height in pixels.
            FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(-1, i2);
            ((RelativeLayout) binding.progressContainer).setLayoutParams(layoutParams);
          }
          CustomLayoutManager customLayoutManager = new CustomLayoutManager(getContext());
          ((RecyclerViewFixed) binding.recyclerView).setLayoutManager(customLayoutManager);
          ((RecyclerViewFixed) binding.recyclerView)
              .addOnItemTouchListener(new TouchInterceptor());
          return (FrameLayout) binding.root;
        }
      }
    }
    // Reached only when a lookup returned null; i holds that view's ID.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    adapter = null;
  }

  @Override
  public final void onGridViewClickWithCard(Card card) {
    Context requireActivity = requireActivity();
    int i = CardOwnerFeedActivity.requestCode;
    Intent intent = new Intent(requireActivity, CardOwnerFeedActivity.class);
    // The card goes into the shared DataItemStore, and only the value returned by put travels in
    // the intent under DataItemLocation.
    intent.putExtra("DataItemLocation", DataItemStore.getInstance().put(card));
    // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
    intent.addFlags(335544320);
    requireActivity.startActivity(intent);
  }

  @Override
  public final void onGridViewExpandPosition(int i) {
    // ScrollPostRunnable runs 200 ms later and skips the scroll if the activity or the view is
    // gone by then.
    new Handler().postDelayed(new ScrollPostRunnable(this, i), 200L);
  }

  /**
   * Long presses are ignored.
   */
  @Override
  public final void onGridViewLongPressWithCard(Card card) {}

  @Override
  public final void onGridViewTypeClicked(CardGroupAdapter.CardGroup cardGroup) {
    // Only three group IDs lead anywhere; any other group is ignored.
    switch (cardGroup.getGroupId()) {
      case BACKUP_WALLET:
        MainActivity mainActivity2 = getMainActivity();
        CropOptions cropOptions = new CropOptions();
        cropOptions.titleResId = R.string.backup_activity_title;
        // The backup screen opens with its title but no action button.
        cropOptions.buttonVisible = false;
        cropOptions.buttonTextResId = 0;
        FragmentActivity.launch(
            mainActivity2, null, BackupFragment.class, cropOptions);
        return;
      case SECURE_WALLET:
        com.melnenix.android.settings.WalletLockFragment.open(getMainActivity());
        return;
      case ADD_CARD:
        Context requireContext = requireContext();
        CardInputMode cardInputMode = CardInputMode.ADD_CARD;
        int i = CreateCardActivity.DEFAULT_VALUE;
        cardInputMode.toString();
        Intent intent = new Intent(requireContext, CreateCardActivity.class);
        // Passes the ADD_CARD mode under the DataItem key.
        intent.putExtra("DataItem", cardInputMode);
        requireContext.startActivity(intent);
        return;
      default:
        return;
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    try {
      // A pending item left in Analytics is consumed on this resume, and in that case the
      // permission flag is not checked until a later resume.
      if (Analytics.getInstance().pendingItem != null) {
        Analytics.getInstance().pendingItem = null;
      } else if (mPreferences.isEnabled()
          && !mPreferences.getBoolean("asked_permission_cards_fragment", Boolean.FALSE)) {
        // Marks the permission as asked, so this branch runs at most once while the flag stays
        // stored.
        mPreferences.putBoolean("asked_permission_cards_fragment", Boolean.TRUE);
      }
      // The adapter is used only once the observer has set one on the recycler view; any
      // exception, including from a null binding, is swallowed.
      if (((RecyclerViewFixed) binding.recyclerView).getAdapter() != null) {
        adapter.refreshToolTip();
      }
    } catch (Exception e) {
    }
  }

  @Override
  public final void onViewCreated(View view, Bundle bundle) {
    super.onViewCreated(view, bundle);
    // Observed with the view lifecycle, so updates stop when the view is destroyed; loadCards
    // starts a new fetch each time the view is created.
    CardsViewModel cardsViewModel = (CardsViewModel) ViewModelLocator.get(this, CardsViewModel.class);
    cardsViewModel.cardsLiveData.observe(getViewLifecycleOwner(), new CardsListObserver(this));
    cardsViewModel.loadCards();
  }
}
