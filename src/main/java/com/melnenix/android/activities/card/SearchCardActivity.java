/*
 * Runs a card search screen: text typed into the search field drives card search requests, and the
 * parsed results are shown in a recycler list that opens a card screen when tapped. Every search
 * goes through searchCards, which replaces the single held ApiRequest, and the request callbacks
 * feed parseResults and then showCards on the UI thread. Typing collapses the tall search header
 * and slides up a bottom bar with a create button; clearing the text reverses both animations and
 * reloads the unfiltered list. The shared flags in the activity guard these animations, the
 * progress indicators and the one-time offline alert.
 */
package com.melnenix.android.activities.card;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import com.melnenix.android.R;
import com.melnenix.android.adapters.CardResultsAdapter;
import com.melnenix.android.activities.base.BaseActivity;
import com.melnenix.android.activities.common.WelcomeTourActivity;
import com.melnenix.android.activities.create.CreateCardNameActivity;
import com.melnenix.android.api.ApiCallback;
import com.melnenix.android.api.ApiRequest;
import com.melnenix.android.api.Card;
import com.melnenix.android.managers.Analytics;
import com.melnenix.android.managers.AppState;
import com.melnenix.android.managers.AppStateManager;
import com.melnenix.android.managers.DialogManager;
import com.melnenix.android.managers.security.SecureStorage;
import com.melnenix.android.utils.ActivityBitmapReader;
import com.melnenix.android.utils.AppConstants;
import com.melnenix.android.utils.DeviceUtils;
import com.melnenix.android.utils.JsonParser;
import com.melnenix.android.utils.Logger;
import com.melnenix.android.utils.ViewUtils;
import com.melnenix.android.views.SecurityDialog;
import com.melnenix.android.views.loader.LoaderDialog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchCardActivity extends BaseActivity {
    RecyclerView.LayoutManager layoutManager;

    EditText searchEditText;

    CardResultsAdapter adapter;

    SearchView searchView;
    LoaderDialog progressDialog;
    RecyclerView recyclerView;

    LinearLayout bottomLayout;
    RelativeLayout searchContainer;
    Toolbar toolbar;
    ProgressBar progressBar;
    Button createCardButton;
    ImageButton cancelButton;
    ImageButton locationButton;

    TextView subtitleTextView;

    /**
     * Holds the only live search request; searchCards cancels it before making a new one, and
     * onDestroy cancels it so no request is left running.
     */
    private ApiRequest loadTask;

    /**
     * Location filter toggled by the location button and sent with every request as
     * IsCurrentCountry.
     */
    boolean isCurrentCountry = false;

    /**
     * Set while the expand animation of the bottom bar runs; cleared on end or cancel so later
     * expands are not blocked.
     */
    boolean isBottomAnimating = false;
    /**
     * Set while the collapse animation runs and cleared only when that animation ends.
     */
    boolean isBottomHiding = false;

    /**
     * Once set it is not cleared here, so the offline alert appears at most once per activity
     * instance.
     */
    boolean isNoInternetShown = false;
    /**
     * Starts true, so showProgressBar only makes the bar visible and returns before its height
     * animation while this stays true.
     */
    boolean isProgressBarShown = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_card);

        // region Toolbar
        try {
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);

            getSupportActionBar().c(false);
            getSupportActionBar().b(true);
            getSupportActionBar().a(true);
            getSupportActionBar().b(ViewUtils.getBackIcon(this));

            // Adding padding top for toolbar
            ViewUtils.setTopPadding(this, toolbar, DeviceUtils.getStatusBarHeight(this));
        } catch (Exception ignored) {
        }
        // endregion

        // region Maybe Stash!
        boolean isStash = DeviceUtils.getSdkVersion() >= 25 &&
                !AppStateManager.AuthState.isSignedIn();

        // Signed-out users on SDK 25 or later are sent to the welcome tour instead; returning
        // right after finish() skips the view setup, so none of the fields below are assigned in
        // that case.
        if (isStash) {
            Intent intent = new Intent(this, WelcomeTourActivity.class);

            intent.putExtra("ActivityLaunchMode", 1);
            startActivity(intent);
            finish();
            return;
        }
        // endregion

        // region UIControls
        cancelButton = findViewById(R.id.search_cancel_button);
        // Hidden until the search text is non-empty; INVISIBLE keeps its layout space so the field
        // does not shift when it appears.
        cancelButton.setVisibility(View.INVISIBLE);

        locationButton = findViewById(R.id.search_location_button);
        searchContainer = findViewById(R.id.searchContainer);
        subtitleTextView = findViewById(R.id.searchSubtitleTextView);
        createCardButton = findViewById(R.id.createCardButton);
        bottomLayout = findViewById(R.id.bottom_layout);
        progressBar = findViewById(R.id.progress_bar);

        ViewUtils.styleButton(createCardButton);

        // Tints both the indeterminate and determinate drawables with the same colour; any failure
        // is swallowed so setup carries on.
        try {
            progressBar
                    .getIndeterminateDrawable()
                    .setColorFilter(DeviceUtils.getColor(this, R.color.light_blue), PorterDuff.Mode.SRC_IN);
            progressBar
                    .getProgressDrawable()
                    .setColorFilter(DeviceUtils.getColor(this, R.color.light_blue), PorterDuff.Mode.SRC_IN);
        } catch (Exception ignored) {
        }

        createCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The create screen is not opened while offline; the alert is shown instead.
                if (AppState.getInstance().isOffline) {
                    showNoInternetAlert();
                    return;
                }

                Intent intent = new Intent(SearchCardActivity.this, CreateCardNameActivity.class);

                if (null != searchEditText) {
                    // Only non-empty text is passed along as the DataItem extra, so an empty field
                    // opens the create screen without a preset name.
                    if (null != searchEditText.getText() && searchEditText.getText().length() > 0) {
                        intent.putExtra(
                                "DataItem",
                                searchEditText.getText().toString());
                    }
                }

                startActivity(intent);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.setText("");
            }
        });

        locationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppState.getInstance().isOffline) {
                    showNoInternetAlert();
                    return;
                }

                // On the first tap the flag is stored before the dialog is shown, so the
                // explanation appears only once across launches.
                boolean userAwareOfLocation = SecureStorage.PreferenceStore.get(
                        AppConstants.PreferenceKeys.UserAwareOfLocation, false);

                if (!userAwareOfLocation) {
                    SecureStorage.PreferenceStore.put(AppConstants.PreferenceKeys.UserAwareOfLocation, true);

                    new SecurityDialog.AlertDialogBuilder(SearchCardActivity.this)
                            .setStyle(SecurityDialog.AlertStyle.AlertStyleMessageButton)
                            .setMessage(getString(R.string.search_location_alert))
                            .setButtonText(getString(R.string.ok))
                            .build()
                            .show();
                }

                // The icon is chosen from the old value before the toggle, so it ends up matching
                // the new state: a true value becomes false and shows the off icon.
                if (isCurrentCountry) {
                    locationButton.setImageResource(R.drawable.search_location_off);
                } else {
                    locationButton.setImageResource(R.drawable.search_location_on);
                }

                isCurrentCountry = !isCurrentCountry;
                // Re-runs the current query with the new filter; searchQuery is still null before
                // any typing, and searchCards then just leaves Name out of the request.
                searchCards(searchQuery, true);
            }
        });

        // Called before searchEditText is assigned; it only reads searchQuery, which is null here,
        // so the plain create label is used.
        updateCreateButtonText();

        searchEditText = findViewById(R.id.searchEditText);

        searchEditText.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Offline only raises the alert; the search below still runs if the action is a
                // search.
                if (AppState.getInstance().isOffline) {
                    showNoInternetAlert();
                }

                // Only the IME search action is consumed, and it searches with the loading dialog
                // because it counts as user initiated; other actions return false so the default
                // handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    try {
                        if (null != searchEditText) {
                            if (searchEditText.getText().toString().length() > 0) {
                                searchCards(searchEditText.getText().toString(), true);
                            }
                        }
                    } catch (Exception ex) {
                        Logger.log(this.toString(), ex);
                    }

                    return true;
                }
                return false;
            }
        });

        searchEditText.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(
                            final CharSequence s, int start, int before, int count) {
                        // Typing searches without the loading dialog (isUserInitiated false) and
                        // only when online, then shrinks the header and reveals the bottom bar;
                        // clearing the text reloads the initial list with the dialog and reverses
                        // both animations.
                        if (null != s && s.length() > 0) {
                            cancelButton.setVisibility(View.VISIBLE);

                            searchQuery = s.toString();
                            if (!AppState.getInstance().isOffline) {
                                searchCards(searchQuery, false);
                            }

                            collapseSearchBar();
                            expandBottomLayout();
                        } else {
                            cancelButton.setVisibility(View.INVISIBLE);

                            searchQuery = "";
                            if (!AppState.getInstance().isOffline) {
                                loadInitialCards();
                            }

                            expandSearchBar();
                            collapseBottomLayout();
                        }

                        // Runs after searchQuery is updated so the button label reflects the text
                        // just typed.
                        updateCreateButtonText();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                }
        );

        // Wrapping text depending on how much space is available
        subtitleTextView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup.LayoutParams layoutParams =
                                subtitleTextView.getLayoutParams();
                        // Posted so the view is laid out before its screen position is read; the
                        // width is what remains to the right, e.g. a 1080 px screen with the text
                        // starting at x 48 gives 1032 px.
                        int width = (int) DeviceUtils.getScreenWidth((Context) SearchCardActivity.this);
                        int[] textLocation = new int[2];

                        subtitleTextView.getLocationOnScreen(textLocation);
                        layoutParams.width = width - textLocation[0];
                        subtitleTextView.setLayoutParams(layoutParams);
                    }
                });
        // endregion

        // region Recycler View
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Change animations are turned off so that updating an item in place, as onResume does,
        // redraws it without the cross-fade DefaultItemAnimator would otherwise run.
        try {
            DefaultItemAnimator defaultItemAnimator =
                    (DefaultItemAnimator) recyclerView.getItemAnimator();

            defaultItemAnimator.setSupportsChangeAnimations(false);
        } catch (Exception ex) {
            Logger.log(this.toString(), ex);
        }

        adapter = new CardResultsAdapter(this);

        adapter.onItemClickListener =
                new CardResultsAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(SearchResult item) {
                        // Rows without a card are ignored; otherwise the card is encoded through
                        // ActivityBitmapReader and passed as the DataItemLocation extra.
                        Card card = item.getCard();

                        if (card != null) {
                            Intent intent = new Intent(SearchCardActivity.this, AddActivity.class);

                            intent.putExtra(
                                    "DataItemLocation",
                                    ActivityBitmapReader.getInstance().encode(card));
                            startActivity(intent);
                        }
                    }
                };

        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    // Hides the soft keyboard as soon as the user starts dragging the list.
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        DeviceUtils.hideKeyboard(SearchCardActivity.this);
                        break;
                }
            }
        });
        // endregion

        loadInitialCards();
    }

    // region Bottom Layout Animation
    private void expandBottomLayout() {
        if (isBottomAnimating) {
            return;
        }

        // The target height is 5 dp plus the bar dimension; e.g. on a density-3 screen with a 150
        // px bar, 15 + 150 gives 165 px.
        int expandedHeight = DeviceUtils.dpToPx(5.0F);
        expandedHeight += getResources().getDimensionPixelSize(R.dimen.search_bottom_layout_height);

        // Already fully expanded, so nothing is animated; the check uses the measured height from
        // the last layout pass.
        if (bottomLayout.getMeasuredHeight() == expandedHeight) {
            return;
        }

        this.isBottomAnimating = true;

        // The bottom padding is the bar height without the extra 5 dp, so the last list rows stay
        // above the bar while it grows from 0.
        recyclerView.setPadding(
                0,
                0,
                0,
                getResources().getDimensionPixelSize(R.dimen.search_bottom_layout_height));

        ValueAnimator animator = ValueAnimator.ofInt(0, expandedHeight);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = bottomLayout.getLayoutParams();

                layoutParams.height = val;
                bottomLayout.setLayoutParams(layoutParams);
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isBottomAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isBottomAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        animator.setDuration(250);
        animator.start();
    }

    private void collapseBottomLayout() {
        if (isBottomHiding) {
            return;
        }

        if (bottomLayout.getMeasuredHeight() == 0) {
            return;
        }

        this.isBottomHiding = true;
        recyclerView.setPadding(0, 0, 0, 0);

        // Shrinks from the current measured height rather than a fixed value, so a partially
        // expanded bar collapses smoothly from where it is.
        ValueAnimator animator = ValueAnimator.ofInt(bottomLayout.getMeasuredHeight(), 0);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = bottomLayout.getLayoutParams();

                layoutParams.height = val;
                bottomLayout.setLayoutParams(layoutParams);
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isBottomHiding = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        animator.setDuration(250);
        animator.start();
    }

    /**
     * Animates the subtitle height to 0 and the search container, edit text, right container and
     * toolbar to the default bar height, all in parallel for 250 ms; skipped when the container
     * already measures the default height.
     */
    private void collapseSearchBar() {
        final int defaultHeight =
                getResources().getDimensionPixelSize(R.dimen.search_bar_default_height);

        if (searchContainer.getMeasuredHeight() == defaultHeight) {
            return;
        }

        ValueAnimator subtitleAnimator =
                ValueAnimator.ofInt(subtitleTextView.getMeasuredHeight(), 0);

        subtitleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = subtitleTextView.getLayoutParams();

                layoutParams.height = val;
                subtitleTextView.setLayoutParams(layoutParams);
            }
        });

        subtitleAnimator.setDuration(250);
        subtitleAnimator.start();

        ValueAnimator searchAnimator =
                ValueAnimator.ofInt(searchContainer.getMeasuredHeight(), defaultHeight);

        searchAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = searchContainer.getLayoutParams();

                layoutParams.height = val;
                searchContainer.setLayoutParams(layoutParams);
            }
        });

        searchAnimator.setDuration(250);
        searchAnimator.start();

        ValueAnimator editTextAnimator =
                ValueAnimator.ofInt(searchEditText.getMeasuredHeight(), defaultHeight);

        editTextAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = searchEditText.getLayoutParams();

                layoutParams.height = val;
                searchEditText.setLayoutParams(layoutParams);
            }
        });

        editTextAnimator.setDuration(250);
        editTextAnimator.start();

        final RelativeLayout rightContainer = findViewById(R.id.search_right_container);

        ValueAnimator rightLayoutAnimator =
                ValueAnimator.ofInt(rightContainer.getMeasuredHeight(), defaultHeight);

        rightLayoutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = rightContainer.getLayoutParams();

                layoutParams.height = val;
                rightContainer.setLayoutParams(layoutParams);
            }
        });

        rightLayoutAnimator.setDuration(250);
        rightLayoutAnimator.start();

        ValueAnimator toolbarAnim =
                ValueAnimator.ofInt(toolbar.getMeasuredHeight(), defaultHeight);

        toolbarAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();

                layoutParams.height = val;
                toolbar.setLayoutParams(layoutParams);
            }
        });

        toolbarAnim.setDuration(250);
        toolbarAnim.start();
    }

    /**
     * Mirror of collapseSearchBar: the subtitle returns to its default height, the container and
     * toolbar grow to the extended height, and the edit text and right container go to the
     * edit-text default height, again in parallel over 250 ms.
     */
    private void expandSearchBar() {
        final int extendedHeight =
                getResources().getDimensionPixelSize(R.dimen.search_bar_extended_height);

        if (searchContainer.getMeasuredHeight() == extendedHeight) {
            return;
        }

        int defaultSubtitleHeight =
                getResources().getDimensionPixelSize(R.dimen.search_bar_subtitle_default_height);
        ValueAnimator subtitleAnimator =
                ValueAnimator.ofInt(subtitleTextView.getMeasuredHeight(), defaultSubtitleHeight);

        subtitleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = subtitleTextView.getLayoutParams();

                layoutParams.height = val;
                subtitleTextView.setLayoutParams(layoutParams);
            }
        });

        subtitleAnimator.setDuration(250);
        subtitleAnimator.start();

        ValueAnimator searchAnimator =
                ValueAnimator.ofInt(searchContainer.getMeasuredHeight(), extendedHeight);

        searchAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = searchContainer.getLayoutParams();

                layoutParams.height = val;
                searchContainer.setLayoutParams(layoutParams);
            }
        });

        searchAnimator.setDuration(250);
        searchAnimator.start();

        int defaultEditTextHeight =
                getResources().getDimensionPixelSize(R.dimen.search_edit_text_default_height);
        ValueAnimator editTextAnimator =
                ValueAnimator.ofInt(searchEditText.getMeasuredHeight(), defaultEditTextHeight);

        editTextAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = searchEditText.getLayoutParams();

                layoutParams.height = val;
                searchEditText.setLayoutParams(layoutParams);
            }
        });

        editTextAnimator.setDuration(250);
        editTextAnimator.start();

        final RelativeLayout rightContainer = findViewById(R.id.search_right_container);

        ValueAnimator rightLayoutAnimator =
                ValueAnimator.ofInt(rightContainer.getMeasuredHeight(), defaultEditTextHeight);

        rightLayoutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = rightContainer.getLayoutParams();

                layoutParams.height = val;
                rightContainer.setLayoutParams(layoutParams);
            }
        });

        rightLayoutAnimator.setDuration(250);
        rightLayoutAnimator.start();

        ValueAnimator toolbarAnim =
                ValueAnimator.ofInt(toolbar.getMeasuredHeight(), extendedHeight);

        toolbarAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int val = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = toolbar.getLayoutParams();

                layoutParams.height = val;
                toolbar.setLayoutParams(layoutParams);
            }
        });

        toolbarAnim.setDuration(250);
        toolbarAnim.start();
    }

    // endregion

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow acts like the back button; the call still falls through to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Views and the adapter are dropped after the superclass teardown, and any showing loader
        // is dismissed before its reference is cleared.
        recyclerView = null;
        layoutManager = null;
        adapter = null;

        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        progressDialog = null;
        searchView = null;

        if (null != loadTask) {
            loadTask.cancel(true);
        }

        loadTask = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // An item changed on another screen is pushed into the list, and pendingItem is then
        // cleared so the same update is applied only once.
        if (AppState.getInstance().hasChanges && AppStateManager.getInstance().pendingItem != null) {
            adapter.updateItem(AppStateManager.getInstance().pendingItem);
            AppStateManager.getInstance().pendingItem = null;
        }
    }

    // region Button actions

    private void loadInitialCards() {
        // An empty query with the loading dialog loads the unfiltered list.
        searchCards("", true);
    }

    /**
     * Last non-empty text typed, or "" after clearing; read by the location button and by the
     * create-button label.
     */
    String searchQuery;

    private void searchCards(final String query, Boolean isUserInitiated) {
        // Only user-initiated searches show the blocking loader; every search shows the thin
        // progress bar at the end.
        if (isUserInitiated) {
            showProgress();
        }

        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }

        // Build API Request
        loadTask =
                new ApiRequest(
                        new ApiCallback() {
                            @Override
                            public void onResult(String s, boolean isCachedData) {
                                // Cached results are parsed straight away so the list fills before
                                // the network reply; the search is logged to analytics only from
                                // this callback.
                                if (isCachedData) {
                                    parseResults(s);
                                }

                                hideProgressBar();

                                Analytics.logSearch(query);
                            }

                            @Override
                            public void onResponse(String s) {
                                if (null != s) {
                                    parseResults(s);
                                }

                                hideProgressBar();
                            }

                            @Override
                            public void onError(int errorCode) {
                                hideProgressBar();

                                // Both listed error codes show the no-internet alert; any other
                                // code only hides the progress indicators.
                                switch (errorCode) {
                                    case 123478:
                                        showNoInternetAlert();
                                        break;

                                    case -1:
                                        showNoInternetAlert();
                                        break;
                                }
                            }
                        });

        JSONObject params = new JSONObject();

        try {
            // A query of 100 or more characters, or a null one, is left out, so the request is
            // sent with just the location filter.
            if (null != query && query.length() < 100) {
                params.put("Name", query);
            }

            params.put("IsCurrentCountry", isCurrentCountry);
        } catch (JSONException ignored) {
        }

        loadTask.params = params;

        // Results may come from the cache first and then from onResponse, so parseResults can run
        // twice for one search; the request is limited to 10 results.
        loadTask.useCache = true;
        AppConstants.UpdateParams updateParams = null;

        loadTask.endpoint = updateParams.SearchCards;
        loadTask.limit = 10;
        loadTask.start();

        showProgressBar();
    }

    private void showNoInternetAlert() {
        // The flag is set before anything is shown, so repeated errors during one session cannot
        // stack several alerts.
        if (isNoInternetShown) {
            return;
        }

        isNoInternetShown = true;

        try {
            // Hiding the indicators and keyboard is posted to the UI thread so this method can be
            // called from a request callback on any thread.
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                hideProgressBar();
                                DeviceUtils.hideKeyboard(SearchCardActivity.this);
                            } catch (Exception ex) {
                            }
                        }
                    });

            // The alert cannot be dismissed by back or outside taps; its only button closes the
            // whole activity.
            new SecurityDialog.AlertDialogBuilder(this)
                    .setStyle(SecurityDialog.AlertStyle.AlertStyleNoInternet)
                    .setButtonText(getString(R.string.ok))
                    .setCancelable(false)
                    .setOnButtonClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    })
                    .build()
                    .show();
        } catch (Exception ex) {
        }
    }

    // endregion

    // region Show searches

    public class SearchResult {
        public Card card;
        public String name;
        public String address;

        public SearchResult(Card card, String name, String address) {
            this.card = card;
            this.name = name;
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public Card getCard() {
            return card;
        }
    }

    ;

    public void parseResults(final String json) {
        // Null and two-character payloads are treated as an empty result: the loader is hidden and
        // the list is cleared instead of being parsed.
        if (json != null && json.length() != 2) {
            // Parsing and adapter updates are posted to the UI thread because parseResults is
            // called from the request callbacks.
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            ArrayList<Card> cardArrayList = null;

                            try {
                                // A parse failure still calls showCards(null) so the loader is
                                // dismissed before returning.
                                cardArrayList = JsonParser.parseList(json, Card.class);
                            } catch (Exception ex) {
                                showCards(null);
                                Logger.log(getClass().getSimpleName(), ex);

                                return;
                            }

                            try {
                                showCards(cardArrayList);
                            } catch (Exception ex) {
                                Logger.log(this.toString(), ex);
                            }
                        }
                    });
        } else {
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            try {
                                hideProgress();

                                ArrayList<SearchResult> combinedResults = new ArrayList<>();

                                adapter.setItems(combinedResults);
                                adapter.notifyDataSetChanged();
                            } catch (Exception ex) {
                                Logger.log(this.toString(), ex);
                            }
                        }
                    });
        }
    }

    /**
     * A null list only dismisses the loader and leaves the current rows in place; otherwise the
     * list is rebuilt from scratch.
     */
    private void showCards(ArrayList<Card> cardArrayList) {
        if (cardArrayList == null) {
            hideProgress();
            return;
        }

        ArrayList<SearchResult> combinedResults = new ArrayList<>();

        for (Card card : cardArrayList) {
            // Hidden cards are dropped, and colour strings containing FFFFFF are overwritten with
            // the fixed colour before display; this changes the Card object itself.
            if (card.isHidden()) {
                continue;
            }

            if (card.getColor() != null && card.getColor().contains("FFFFFF")) {
                card.setColor("#2a4868");
            }

            combinedResults.add(new SearchResult(card, null, null));
        }

        adapter.setItems(combinedResults);
        adapter.notifyDataSetChanged();

        // The size check uses the parsed list, so it scrolls back to the top even when every
        // parsed card was hidden.
        if (cardArrayList.size() > 0) {
            recyclerView.smoothScrollToPosition(0);
        }

        hideProgress();
    }

    // endregion

    private void updateCreateButtonText() {
        String updatedText;

        // An empty query gives the plain label; otherwise the query fills the format string, e.g.
        // typing abc shows the create label built with abc.
        if (null == searchQuery || searchQuery.length() == 0) {
            updatedText = getString(R.string.create_card);
        } else {
            updatedText = String.format(getString(R.string.create_card_name),
                    searchQuery.toString());
        }

        createCardButton.setText(updatedText);
    }

    // region Progress Dialog
    private void showProgress() {
        try {
            // No loader while offline; the dialog is created on first use and shown again on later
            // calls instead of being recreated.
            if (AppState.getInstance().isOffline) {
                return;
            }

            if (null == progressDialog) {
                progressDialog = DialogManager.showLoader(this);
            } else if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        } catch (Exception ignored) {
        }
    }

    private void hideProgress() {
        try {
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ex) {
        }
    }
    // endregion

    // region P-Bar Animation
    private void showProgressBar() {
        try {
            if (AppState.getInstance().isOffline) {
                return;
            }

            progressBar.setVisibility(View.VISIBLE);

            if (isProgressBarShown) {
                return;
            }

            // Target height of 10 dp; if the bar already measures that, nothing is animated.
            int height = DeviceUtils.dpToPx(10.0F);

            if (progressBar.getMeasuredHeight() == height) {
                return;
            }

            isProgressBarShown = true;

            ValueAnimator animator = ValueAnimator.ofInt(0, height);
            animator.addUpdateListener(
                    new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int val = (Integer) animation.getAnimatedValue();
                            ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();

                            layoutParams.height = val;
                            progressBar.setLayoutParams(layoutParams);
                        }
                    });

            animator.addListener(
                    new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The flag is cleared only when the grow animation ends.
                            isProgressBarShown = false;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    });

            animator.setDuration(100);
            animator.start();
        } catch (Exception ignored) {
        }
    }

    /**
     * Also dismisses the loading dialog, so every request callback clears both indicators;
     * INVISIBLE keeps the bar's space in the layout.
     */
    private void hideProgressBar() {
        try {
            hideProgress();
            progressBar.setVisibility(View.INVISIBLE);
        } catch (Exception ex) {
        }
    }
    // endregion
}
