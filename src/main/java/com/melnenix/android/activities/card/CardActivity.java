/*
 * Shows a single card and its options menu. loadCurrentCard runs on create and on each new intent
 * and picks the card in one of three ways. For an external launch or a shortcut, the card JSON
 * extra is parsed and its UID is checked against a fetched card list. For an ordinary launch, the
 * card is taken from the shared AppState selection or a remembered last card. Card content is
 * driven by the controller, used throughout as a CardContentFragment. viewerPending, intentReset
 * and favoriteToggling coordinate the asynchronous card lookup and the favorite request with the
 * lock screen, new intents and menu callbacks.
 */
package com.melnenix.android.activities.card;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import com.melnenix.core.images.ImageLoader;
import com.melnenix.android.R;
import com.melnenix.android.activities.base.BaseCardActivity;
import com.melnenix.android.activities.common.FingerprintActivity;
import com.melnenix.android.activities.common.MainActivity;
import com.melnenix.android.activities.common.PinActivity;
import com.melnenix.android.activities.create.CreateCardTypeActivity;
import com.melnenix.android.fragments.base.CardPresenter;
import com.melnenix.android.fragments.card.CardContentFragment;
import com.melnenix.android.models.ApiCallback;
import com.melnenix.android.models.ApiRequest;
import com.melnenix.android.models.Card;
import com.melnenix.android.managers.AppState;
import com.melnenix.android.managers.AppStateManager;
import com.melnenix.android.managers.DataManager;
import com.melnenix.android.managers.DialogManager;
import com.melnenix.android.managers.FingerprintManager;
import com.melnenix.android.managers.IntentParser;
import com.melnenix.android.managers.security.SecureStorage;
import com.melnenix.android.managers.security.SecurityChecker;
import com.melnenix.android.utils.ActivityBitmapReader;
import com.melnenix.android.utils.AppConstants;
import com.melnenix.android.utils.BitmapUtils;
import com.melnenix.android.utils.MelneNix;
import com.melnenix.android.utils.DeviceUtils;
import com.melnenix.android.utils.JsonParser;
import com.melnenix.android.utils.Logger;
import com.melnenix.android.utils.floatingcardsmenu.CardMenuState;
import com.melnenix.android.views.alerts.AlertDialogBuilder;
import com.melnenix.android.views.alerts.AlertStyle;
import com.melnenix.android.views.loader.LoaderDialog;
import com.melnenix.android.views.showcard.CardViewLauncher;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CardActivity extends BaseCardActivity {
    /**
     * Both flags are set in loadCurrentCard. Either one makes onResume enforce the PIN or
     * fingerprint lock, and fromShortcut and externalLaunch also keep a favorite toggle from
     * finishing the activity.
     */
    boolean externalLaunch = false,
        fromShortcut = false;

    Card currentCard;

    /**
     * favoriteTask holds the running favorite request so onDestroy can cancel it. loadingDialog is
     * a single dialog shared by the card lookup and the favorite toggle.
     */
    ApiRequest favoriteTask;
    LoaderDialog loadingDialog;

    /**
     * intentReset becomes true once resetCard runs and is cleared by each new intent. While it is
     * true, openCardOrShowError discards lookup responses for that intent.
     */
    boolean restoreLastCard = false,
            intentReset   = false;

    /**
     * Captured in onCreateOptionsMenu. triggerFavoriteToggle feeds it back into
     * onOptionsItemSelected, so the menu must have been built first.
     */
    MenuItem favoriteMenuItem;

    /** Set when a card arrived while the app was locked; the viewer opens once it is unlocked. */
    boolean viewerPending = false;

    /**
     * True while a toggle started by triggerFavoriteToggle is in flight. It stops the success
     * handler from finishing the activity or setting favoriteChanged. Both the success and the
     * error paths clear it.
     */
    private boolean favoriteToggling = false;

    /**
     * The card travels through AppState.selectedCard rather than intent extras. An ordinary launch
     * reads it back in loadCurrentCard, so it has to be set before the activity starts.
     */
    public static void launch(
            Context context,
            Card card){

        AppState.getInstance().selectedCard = card;
        Intent intent = new Intent(context, CardActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(favoriteTask != null){
            favoriteTask.cancel(true);
            favoriteTask = null;
        }
    }

    @Override
    protected void onNewIntent(
            Intent intent) {

        super.onNewIntent(intent);

        // Clearing intentReset lets the new intent's lookup result be applied. setIntent makes
        // getIntent inside loadCurrentCard return the new extras instead of the first intent.
        intentReset = false;
        setIntent(intent);
        loadCurrentCard();
    }

    /**
     * Marks the current intent as handled and discards the controller before calling
     * initController. Any lookup still pending for this intent then returns early in
     * openCardOrShowError.
     */
    private void resetCard() {
        intentReset = true;

        controller = null;
        initController();
    }

    @Override
    public void onResume() {
        super.onResume();

        /* pin required for external launch or shortcut */
        if(externalLaunch || fromShortcut){
            // Only external and shortcut launches are gated. For example, with the PIN on,
            // fingerprint on, hardware present and the app locked, FingerprintActivity starts. The
            // same case without hardware starts PinActivity with 31. Both paths return, so the
            // card waits for a later resume.
            Boolean fingerprintStatus = false;
            Boolean pinStatus = SecureStorage.preferences.getBoolean("PIN_CODE_STATUS", Boolean.valueOf(false));
            boolean pinRequired = pinStatus && !AppState.getInstance().unlocked;
            boolean hardwareAvailable;

            if(pinRequired){
                fingerprintStatus = SecureStorage.preferences.getBoolean("FINGERPRINT_STATUS", Boolean.valueOf(false));
                // pinRequired is recomputed with AuthState availability. If that makes it false,
                // neither lock screen starts, and the loader dismissal and pending viewer in the
                // else branch are skipped on this resume.
                pinRequired = (Boolean.valueOf(pinStatus) &&
                        AppStateManager.AuthState.isAvailable() &&
                        !AppState.getInstance().unlocked);
                hardwareAvailable = fingerprintStatus && pinRequired &&
                    FingerprintManager.isHardwareAvailable(CardActivity.this);

                if(
                        Boolean.valueOf(hardwareAvailable) &&
                        Boolean.valueOf(fingerprintStatus)
                    ){
                    FingerprintActivity.start(CardActivity.this);
                    return;
                } else if(
                        Boolean.valueOf(pinStatus) &&
                        Boolean.valueOf(pinRequired)
                    ){
                    PinActivity.start(CardActivity.this, 31);
                    return;
                }
            } else {
                // When no lock is needed, the loader is hidden, and a card found while the app was
                // locked is shown now.
                try {
                    if(loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                } catch(Exception ignored){}
                if(viewerPending){
                    viewerPending = false;
                    showCardView(currentCard);
                }
            }
        }
    }

    @Override
    protected void onCreate(
            Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        intentReset = false;
        loadCurrentCard();
    }

    /**
     * Routes the current intent. External and shortcut launches go to the main screen if MelneNix
     * has already started; otherwise their card extras are resolved. Ordinary launches either
     * restore the last card through resetCard or show AppState.selectedCard.
     */
    private void loadCurrentCard(){
        MelneNix.ensureInitialized();
        try {
            // externalLaunch is re-read on every load. fromShortcut is re-read only when the
            // launch is not external, so otherwise it keeps its earlier value.
            externalLaunch = getIntent().getBooleanExtra("QUICK_CARDS_EXTERNAL_LAUNCH", false);

            if (externalLaunch) {
                // Once the app has started, the card is not opened here: the main screen takes
                // over and this activity finishes.
                if (MelneNix.started) {
                    openMainScreen();
                } else {
                    readCardExtras(getIntent());
                }
                // not an external intent, check for shortcut
            } else {
                fromShortcut = IntentParser.isShortcutIntent(getIntent());

                if (fromShortcut) {
                    if (MelneNix.started) {
                        openMainScreen();
                    } else {
                        readCardExtras(getIntent());
                    }
                } else {
                    restoreLastCard = AppState.getInstance().hasLastCard;

                    // Restoring returns before the viewer step, so only resetCard runs with the
                    // remembered selection.
                    if (restoreLastCard){
                        currentCard = AppState.getInstance().selectedCard;
                        resetCard();

                        return;
                    }
                }
            }
            if(!fromShortcut && !externalLaunch) {
                // The viewer opens only while no card is held, so a repeated ordinary intent does
                // not launch it again.
                if(currentCard == null){
                    currentCard = AppState.getInstance().selectedCard;
                    showCardView(currentCard);
                }
            }
        } catch (Exception ignored) {}
    }

    private void openMainScreen(){
        MainActivity.start(CardActivity.this);
        finish();
    }

    private void showCardView(
            Card card){

        CardViewLauncher.launch(this, card);
    }

    /**
     * Parses the JSON card list and returns the first card whose UID equals cardUid. It returns
     * null when parsing fails or nothing matches. For example, a list [A, B] with B's UID returns
     * B, and with a null cardUid it returns null.
     */
    public static Card findCard(
            String cardUid,
            String json){

        ArrayList<Card> cards;
        try {
            cards = JsonParser.parseList(json, Card.class);
        } catch (Exception e) {
            Logger.logError(null, e);
            return null;
        }

        for (Card card : cards) {
            if (card.getUid().equals(cardUid)) {
                return card;
            }
        }
        return null;
    }

    private void openCardOrShowError(
            final String cardUid,
            final String cardName,
            String response){

        final Card foundCard = findCard(cardUid, response);
        // The list is parsed first, but if resetCard has run since the request began, the result
        // is discarded so a late response cannot replace the card.
        if(intentReset){
            return;
        }
        if(foundCard != null) {
            currentCard = foundCard;
            // While the lock screen is up, the viewer waits for onResume after the unlock.
            if(SecureStorage.preferences.getBoolean("PIN_CODE_STATUS", Boolean.valueOf(false)) &&
                    AppStateManager.AuthState.isAvailable() && !AppState.getInstance().unlocked){
                viewerPending = true;
            } else {
                showCardView(currentCard);
            }

            // The shared selection is updated whether the viewer opens now or waits. resetCard
            // then marks the intent handled, so further responses from the same request are
            // ignored.
            AppState.getInstance().selectedCard = currentCard;
            resetCard();
        } else {
            // No match: the fragment's content, placeholder and footer are hidden on the UI
            // thread. A non-cancelable alert titled with the card name offers only Close, which
            // finishes the activity.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ((CardContentFragment)controller).clearContent();
                        ((CardContentFragment)controller).contentView.setVisibility(View.GONE);
                        ((CardContentFragment)controller).placeholderView.setVisibility(View.GONE);
                        ((CardContentFragment)controller).footerView.setVisibility(View.GONE);
                        new AlertDialogBuilder(CardActivity.this)

                               .setStyle(AlertStyle.AlertStyleTitleMessageButton)
                               .setTitle(cardName)
                               .setMessage(getString(R.string.card_not_available))
                               .setGravity(Gravity.CENTER)
                               .setCancelable(false)
                               .setButton(getString(R.string.close))
                               .setButtonListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View view) {
                                       finish();
                                   }
                               })
                               .build().show();

                    } catch(Exception ignored){}
                }
            });
        }
    }

    /**
     * Returns silently without a controller or UID, and asks for authentication when logged out.
     * Otherwise it fetches the card list and hands it to openCardOrShowError.
     */
    private void verifyAndLoadCard(
            final String cardUid,
            final String cardName,
            final String primaryColor){

        if(controller == null || cardUid == null){
            return;
        }
        if (!AppStateManager.isLoggedIn()) {
            AppState.getInstance().requestAuthentication(CardActivity.this);
            return;
        }
        final Handler handler = new Handler();
        // When the cards endpoint is not loaded yet, the loader is posted 100 ms later. Each
        // callback first removes the handler's pending posts, so a response within 100 ms means
        // the loader never appears.
        if(!DataManager.getInstance().store.isCardLoaded(AppConstants.Endpoints.CARDS)){

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable(){
                        @Override
                        public void run() {
                            // Any loader already on screen is dismissed before a new one is shown,
                            // so only one stays referenced.
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            loadingDialog = DialogManager.showLoader(CardActivity.this, false);
                        }
                    });
                }
            }, 100);
        }
        try {
            ((CardContentFragment) controller).setPrimaryColor(primaryColor);
            // The one-argument onSuccess always resolves the card. The two-argument form resolves
            // it only when initial is true; later deliveries just close the loader.
            ApiRequest cardTask = new ApiRequest(new ApiCallback() {
                @Override
                public void onSuccess(String response) {
                    handler.removeCallbacksAndMessages(null);
                    if(loadingDialog != null && loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }
                    openCardOrShowError(cardUid, cardName, response);
                }

                @Override
                public void onSuccess(
                        final String response,
                        boolean initial) {

                    handler.removeCallbacksAndMessages(null);
                    if(loadingDialog != null && loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }
                    if(initial){
                        openCardOrShowError(cardUid, cardName, response);
                    }
                }

                @Override
                public void onError(int errorCode) {
                    handler.removeCallbacksAndMessages(null);
                    if(loadingDialog != null && loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }
                    // Only error code 9 leads to a new authentication request. Other errors just
                    // close the loader and leave the screen as it is.
                    if(errorCode == 9){
                        AppState.getInstance().requestAuthentication(CardActivity.this);
                    }
                }
            });

            cardTask.endpoint = AppConstants.Endpoints.CARDS;
            cardTask.execute();
        } catch(Exception ignored){}
    }

    /**
     * Expects the card extra to be a JSON object with CardUID, PrimaryColor and Name. If the extra
     * is missing or a key is absent, JSONObject throws, the exception is swallowed and no card is
     * loaded.
     */
    private void readCardExtras(
            Intent intent){

        String cardJsonString = intent.getStringExtra("card");
        try {
            JSONObject object = new JSONObject(cardJsonString);
            String cardUid = object.getString("CardUID");
            String primaryColor = object.getString("PrimaryColor");
            String cardName = object.getString("Name");
            verifyAndLoadCard(cardUid, cardName, primaryColor);
        } catch(Exception ignored){}
    }

    @Override
    public boolean onCreateOptionsMenu(
            Menu menu) {

        getMenuInflater().inflate(R.menu.card_options_menu, menu);
        favoriteMenuItem = menu.findItem(R.id.menu_item_favorite_card);
        // The filled favorite icon appears only when the current card is a favorite.
        if(currentCard != null && currentCard.isFavorite()){
            if(favoriteMenuItem != null) {
                favoriteMenuItem.setIcon(android.support.v4.content.b.a(this, R.drawable.favorite_selected_icon));
            }
        }
        // With favoriteDimmed set, the icon is drawn at alpha 90 out of 255, so it looks faded.
        // Otherwise it is fully opaque.
        if(favoriteMenuItem != null && favoriteMenuItem.getIcon() != null) {
            if(AppState.getInstance().favoriteDimmed) {
                favoriteMenuItem.getIcon().setAlpha(90);
            } else {
                favoriteMenuItem.getIcon().setAlpha(255);
            }
        }

        // In app-index mode only the index group is visible. Otherwise the card app group is shown
        // instead.
        if(controller != null && controller.isAppIndex()){
            menu.setGroupVisible(R.id.card_apps_index_menu, true);
            menu.setGroupVisible(R.id.card_app_menu, false);

        } else {
            menu.setGroupVisible(R.id.card_apps_index_menu, false);
            menu.setGroupVisible(R.id.card_app_menu, true);

            // The apps item takes the card's own icon, loaded from its URL and scaled to 24 dp
            // square.
            final MenuItem cardAppAppsItem = menu.findItem(R.id.card_menu_item_apps);
            if(currentCard != null && currentCard.getIconUrl() != null){
                Bitmap bitmap = ImageLoader.getInstance().load(currentCard.getIconUrl());
                bitmap = BitmapUtils.scaleBitmap(bitmap, DeviceUtils.dpToPx(24.0F), DeviceUtils.dpToPx(24.0F));
                cardAppAppsItem.setIcon(new BitmapDrawable(getResources(), bitmap));
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(
            final MenuItem item) {

        // The apps and settings items return true directly. Every other branch falls through to
        // the superclass call at the end.
        final int id = item.getItemId();

        //change to apps or settings screen
        if(id == R.id.card_menu_item_apps){
            //launch index screen
            controller.showApps();
            return true;
        } else if(id == R.id.menu_item_settings){
            controller.showSettings();
            return true;
        } else if (id == android.R.id.home) {
            onBackPressed();
        } else if(id == R.id.menu_item_favorite_card){

            // A blocked state from SecurityChecker makes the favorite item do nothing.
            if(SecurityChecker.isBlocked(CardActivity.this)){
                return super.onOptionsItemSelected(item);
            }

            // The toggle acts on AppState.selectedCard, not currentCard. The body asks the server
            // to set the opposite of its current favorite flag.
            final Card selectedCard = AppState.getInstance().selectedCard;
            if(selectedCard == null) {
                return super.onOptionsItemSelected(item);
            }

            JSONObject body = new JSONObject();
            try {
                body.put("CardUID", selectedCard.getUid());
                body.put("IsFavorite", !selectedCard.isFavorite());
            } catch (JSONException e) {
                Logger.logError(getClass().getSimpleName(), e);
            }

            item.setIcon(android.support.v4.content.b.a(this, R.drawable.favorite_selected_icon));

            favoriteTask = new ApiRequest(new ApiCallback() {
                @Override
                public void onSuccess(String response, boolean initial) {
                    // On success the favorite endpoint is refreshed and the selection is re-read
                    // as it stands when the response arrives.
                    DataManager.getInstance().store.refresh(AppConstants.Endpoints.FAVORITE);

                    ArrayList<Card> cards = null;
                    int index = -1;

                    final Card selectedCard = AppState.getInstance().selectedCard;
                    try {
                        cards = AppStateManager.getInstance().getCards();
                    } catch (Exception e) {
                        Logger.logError(getClass().getSimpleName(), e);
                    }
                    if(cards != null){
                        try {
                            index = DeviceUtils.indexOf(selectedCard, cards);
                        } catch (Exception e) {
                            Logger.logError(getClass().getSimpleName(), e);
                        }
                    }
                    // The local flag flips only here, after the server accepted the change. Until
                    // then the card keeps its old value.
                    if(selectedCard != null){
                        selectedCard.setFavorite(!selectedCard.isFavorite());
                    }
                    // The flipped card is saved back only when it was found in the stored list.
                    // index stays -1 if the list or the lookup fails, and saving is skipped.
                    if(cards != null && cards.size() > index && index != -1){
                        cards.set(index, selectedCard);
                        AppStateManager.getInstance().saveCards(cards);
                    }
                    AppState.getInstance().dataChanged = true;
                    if(loadingDialog != null){
                        loadingDialog.dismiss();
                    }
                    // Only a deliberate menu toggle that results in a favorite marks
                    // favoriteChanged and hands the card to AppStateManager.
                    if(!favoriteToggling && selectedCard != null && selectedCard.isFavorite()){
                        AppState.getInstance().favoriteChanged = true;
                        AppStateManager.getInstance().selectedCard = selectedCard;
                    }
                    CardMenuState.update(selectedCard);
                    // For example, a menu tap on an ordinary launch has favoriteToggling,
                    // fromShortcut and externalLaunch all false, so it finishes the activity. A
                    // toggle from triggerFavoriteToggle takes the else branch, resets the flag and
                    // stays.
                    if(!favoriteToggling && !fromShortcut){
                        if(!externalLaunch) {
                            finish();
                        }
                    } else {
                        favoriteToggling = false;
                    }
                }

                @Override
                public void onSuccess(String response) {
                }

                @Override
                public void onError(int errorCode) {
                    if(loadingDialog != null){
                        loadingDialog.dismiss();
                    }
                    // On failure the icon is redrawn from the unchanged flag, undoing the
                    // optimistic icon set below.
                    favoriteToggling = false;
                    item.setIcon(android.support.v4.content.b.a(CardActivity.this, selectedCard.isFavorite()
                            ? R.drawable.favorite_selected_icon : R.drawable.favorite_icon));
                }
            });
            favoriteTask.cancellable = false;
            favoriteTask.body = body;
            favoriteTask.endpoint = AppConstants.Endpoints.FAVORITE;
            favoriteTask.execute();
            // The progress dialog is created once and reused on later toggles.
            if(loadingDialog == null){
                loadingDialog = DialogManager.showProgress(this);
            } else {
                loadingDialog.show();
            }
            // Shows the state the request asks for, since the flag has not flipped yet. A card
            // that is not a favorite now shows the selected icon.
            item.setIcon(android.support.v4.content.b.a(this, selectedCard.isFavorite()
                    ? R.drawable.favorite_icon : R.drawable.favorite_selected_icon));
        } else if(id == R.id.menu_item_show_card || id == R.id.menu_item_show_card_extra){
            openCardMenu();
        } else if(id == R.id.menu_item_pair){
            if(SecurityChecker.isBlocked(CardActivity.this)){
                return super.onOptionsItemSelected(item);
            }

            // Pairing passes the serialized current card and launch mode 2 to
            // CreateCardTypeActivity.
            Intent pairService = new Intent(CardActivity.this, CreateCardTypeActivity.class);
            pairService.putExtra("DataItemLocation",
                    ActivityBitmapReader.getInstance().serialize(currentCard));
            pairService.putExtra("ActivityLaunchMode", 2);
            startActivity(pairService);
        } else if(id == R.id.card_menu_item_about){
            // Falls back to the shared selection when no card is held, and does nothing if there
            // is still none.
            if(currentCard == null){
                currentCard = AppState.getInstance().selectedCard;
            }
            if(currentCard == null){
                return super.onOptionsItemSelected(item);
            }

            String title = ((CardContentFragment)controller).getAboutText();
            String message = title;
            // If the fragment's about text contains the first default text, the dialog shows only
            // that default text.
            if(message.contains(DeviceUtils.getDefaultText(0))){
                message = DeviceUtils.getDefaultText(0);
            }
            new AlertDialogBuilder(CardActivity.this)

                   .setStyle(AlertStyle.AlertStyleTitleMessageButton)
                   .setTitle(currentCard.getName())
                   .setMessage(message)
                   .setButton(getString(R.string.ok))
                   .setGravity(Gravity.CENTER)
                   .setButtonListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {}
                   })
                   .build().show();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public CardPresenter getController(){
        // Created lazily. Several methods cast controller to CardContentFragment, so any presenter
        // given to setController must be one for them to work.
        if(controller == null) {
            controller = new CardContentFragment();
        }
        return controller;
    }

    @Override
    public void setController(CardPresenter presenter) {
        this.controller = presenter;
    }

    public void openCardMenu(){
        try {
            DialogManager.getInstance().showCardOptions(CardActivity.this, currentCard);
        } catch(Exception ignored){}
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The current card's UID is remembered in AppState before leaving.
        if(currentCard != null){
            AppState.getInstance().lastCardUid = currentCard.getUid();
        }
        // The controller gets the first chance to consume back. Only when it declines does the
        // activity go back.
        if (!getController().handleBack()) {
            super.onBackPressed();
        }
    }

    /**
     * Sets favoriteToggling before reusing the menu handler, so success neither finishes the
     * activity nor sets favoriteChanged. favoriteMenuItem must already exist from
     * onCreateOptionsMenu. Always returns true.
     */
    public boolean triggerFavoriteToggle() {
        favoriteToggling = true;
        onOptionsItemSelected(favoriteMenuItem);

        return true;
    }

    public void setContentIndex(int index) {
        try {
            ((CardContentFragment)controller).setIndex(index);
        } catch(Exception ignored){}
    }

    /**
     * Switches the controller to its apps view, then sets FLAG_SECURE, which keeps the window out
     * of screenshots and non-secure displays.
     */
    public void enableSecureWindow(){
        try {
            controller.showApps();
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        } catch(Exception ignored){}
    }

    public void setTitleText(int index, String title){
        try {
            if(getSupportActionBar() != null){
                getSupportActionBar().a(title);
            }
        } catch(Exception ignored){}
    }

    /**
     * Passes the fragment on to the controller, relying on it being a CardContentFragment.
     */
    public void setContentFragment(Fragment fragment){
        ((CardContentFragment)controller).setFragment(fragment);
    }

    public void refreshOptionsMenu(){
        invalidateOptionsMenu();
    }

    @Override
    public int getContainerId() {
        return R.id.root_activity_container;
    }
}
