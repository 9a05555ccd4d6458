/*
 * Robolectric tests of the create-card wizard, driven by touch events on each page as it appears.
 * Before each test a local IconSearchServer on a free port serves stubs/icons, and the
 * icon.search.endpoint property points at it; both are undone afterwards. waitFor polls the looper
 * and background threads, page waits for a fragment type in the container, and tap sends a down
 * and an up at a view's centre. The tests cover a full run that stores a master with a 100 px icon
 * and its code, a small hit that raises the size alert and stays on the icon step, and
 * transmission mode adding a code to a stored card.
 */
package com.melnenix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnenix.android.common.views.toolbar.CardsToolbar;
import com.melnenix.android.create.CreateCardActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solnodex.data.cardinstance.entities.TeldaRelEntity;
import com.solnodex.data.cardmaster.entities.CardMasterEntity;
import com.solnodex.data.database.AppDatabase;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.cardicon.CreateCardIconFragment;
import app.cards.entry.CardInputMode;
import app.cards.entry.CardWizardViewModel.Step;
import app.cardtype.CardTypeFragment;
import app.scanner.CardPresentationFragment;
import app.search.SearchFragment;
import category.CategoryFragment;
import model.Card;
import model.CardCategory;
import servers.IconSearchServer;

/** The create-card wizard, page by page as a user goes through it, with the icon search on the local replacement. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")   // a phone's height: below 470dp the icon sources leave the grid no room
public class CardWizardTest {
  HttpServer iconSearch;

  @Before
  public void freshDatabaseAndIconSearch() throws Exception {
    AppDatabase.INSTANCE = null;
    // Port 0 asks the system for any free port; the real one is read back from getAddress to build
    // the endpoint.
    iconSearch = IconSearchServer.start(0, new File("stubs/icons"));
    System.setProperty("icon.search.endpoint",
        "http://127.0.0.1:" + iconSearch.getAddress().getPort() + "/api/?image_type=photo");
  }

  @After
  public void stopIconSearch() {
    iconSearch.stop(0);
    System.clearProperty("icon.search.endpoint");
    if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().destroy();   // a static that holds the test's app
  }

  static AppDatabase db() {
    // After INSTANCE is cleared this opens the database of the current test's app.
    return AppDatabase.getInstance(RuntimeEnvironment.getApplication());
  }

  /** Runs the main looper, delayed tasks included, while background work goes on, until the check holds. */
  static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
    // Up to 200 rounds, each running 100 ms of posted and delayed main-looper tasks and sleeping
    // 20 ms for worker threads, so a check has about 20 s of looper time before the assertion
    // fails with its message.
    for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      Thread.sleep(20);
    }
    assertTrue(what, done.getAsBoolean());
  }

  /** The view of the wizard page that shows, once it is the given one. */
  static View page(CreateCardActivity wizard, Class<?> type) throws InterruptedException {
    // Pages are swapped into fragment_container, so the fragment found there is the page that
    // shows.
    waitFor(type.getSimpleName() + " shows",
        () -> type.isInstance(wizard.getSupportFragmentManager().findFragmentById(R.id.fragment_container)));
    return wizard.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView();
  }

  /** A finger's tap at the middle of the view, sent through its window once the view shows. */
  static void tap(View view) throws InterruptedException {
    // The tap waits for layout, because a view not shown or of zero size would receive the event
    // at the wrong place.
    waitFor(view + " shows", () -> view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
    int[] at = new int[2];
    view.getLocationInWindow(at);
    // Centre in window coordinates: a 100x40 view at (20,300) is tapped at (70,320).
    float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
    long now = SystemClock.uptimeMillis();
    // Events go through the root view so that normal dispatch and touch handling run, as with a
    // finger; the up comes 50 ms after the down, a short tap rather than a long press.
    view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    // A View posts its click on ACTION_UP, so idling the looper is what runs the click listener.
    ShadowLooper.idleMainLooper();
  }

  static View toolbarButton(CreateCardActivity wizard) {
    // The custom toolbar's button is the wizard's forward action on several pages.
    return ((CardsToolbar) wizard.findViewById(R.id.custom_toolbar)).getButton();
  }

  /** From the main screen's add item, through the name page, to the icon page, which searches the typed name at once. */
  static CreateCardActivity iconPageForName(Activity main, String name) throws InterruptedException {
    // The add menu item starts the wizard, which is built here with the intent it started.
    Shadows.shadowOf(main).clickMenuItem(R.id.menu_item_add);
    CreateCardActivity wizard = Robolectric.buildActivity(CreateCardActivity.class,
        Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
    ((TextView) page(wizard, SearchFragment.class).findViewById(R.id.searchEditText)).setText(name);
    // Going forward from the name page opens the icon page, which starts its search with the typed
    // name.
    tap(toolbarButton(wizard));
    return wizard;
  }

  static View firstHit(CreateCardActivity wizard) throws InterruptedException {
    RecyclerView grid = page(wizard, CreateCardIconFragment.class).findViewById(R.id.recycler_view);
    // Hits come from the local server over HTTP, so the grid fills after a delay.
    waitFor("a hit in the grid", () -> grid.getChildCount() > 0);
    return grid.getChildAt(0);
  }

  /** Types a code on the codes page, taps add and waits for the wizard to close. */
  static void addCode(CreateCardActivity wizard, String code) throws InterruptedException {
    View page = page(wizard, CardPresentationFragment.class);
    ((TextView) page.findViewById(R.id.value_edit_text)).setText(code);
    tap(page.findViewById(R.id.add_button));
    // The wizard finishes once the code is added, so isFinishing marks the end of the run.
    waitFor("the wizard closes", wizard::isFinishing);
  }

  static boolean hasCode(String instanceId, String code) {
    // Every stored code row is scanned for one with both the value and the instance id.
    for (TeldaRelEntity rel : db().teldaRelDao().getAll()) {
      if (code.equals(rel.value) && instanceId.equals(rel.instanceId)) return true;
    }
    return false;
  }

  @Test
  public void aCardMadeOnTheWizardsPagesIsStoredWithTheChosenIconAndItsCodeAndShowsOnHome() throws Exception {
    Activity main = AppStartTest.start();
    CreateCardActivity wizard = iconPageForName(main, "Blue Square Gym");
    // Choosing the first hit moves the wizard on to the categories page.
    tap(firstHit(wizard));
    View categories = page(wizard, CategoryFragment.class);
    // The loyalty switch is found in the same parent as the loyalty label.
    tap(((View) CardsOnHomeTest.viewWithText(categories, wizard.getString(R.string.loyalty)).getParent())
        .findViewById(R.id.switch_button));
    tap(toolbarButton(wizard));
    // Choosing the barcode type leads to the codes page.
    tap(page(wizard, CardTypeFragment.class).findViewById(R.id.barcodeContainer));
    addCode(wizard, "4000123");

    // The run stores one master, read back as the first row.
    CardMasterEntity master = db().cardMasterDao().allCardMasters().blockingGet().get(0);
    assertEquals("Blue Square Gym", master.name);
    // iconRaw holds the picture as Base64 text; decoding it and then the image bytes gives a
    // bitmap whose width must be 100 px.
    byte[] raw = Base64.decode(master.iconRaw, Base64.DEFAULT);
    Bitmap icon = BitmapFactory.decodeByteArray(raw, 0, raw.length);
    assertEquals(100, icon.getWidth());
    // The centre pixel (50,50) must be strongly blue, with blue above 150 and red below 100 on the
    // 0 to 255 scale.
    int middle = icon.getPixel(50, 50);
    assertTrue("the blue square's icon", Color.blue(middle) > 150 && Color.red(middle) < 100);
    assertEquals(1, db().cardInstanceDao().getAll().size());
    // The code row must belong to the one card instance the run created.
    assertTrue(hasCode(db().cardInstanceDao().getAll().get(0).Id, "4000123"));
    // The main screen, still alive under the wizard, has to show the new card's name.
    assertTrue(CardsOnHomeTest.settle(main, t -> t.contains("Blue Square Gym")).contains("Blue Square Gym"));
  }

  @Test
  public void aHitSmallerThan100PxShowsPictureTooSmallAndKeepsTheIconStep() throws Exception {
    CreateCardActivity wizard = iconPageForName(AppStartTest.start(), "Green Triangle");
    tap(firstHit(wizard));
    String title = wizard.getString(R.string.icon_size_alert_title);
    // The alert counts only when the latest dialog is showing and holds the size alert title.
    waitFor("the size alert", () -> {
      Dialog alert = ShadowDialog.getLatestDialog();
      return alert != null && alert.isShowing() && CardsOnHomeTest.viewWithText(alert.getWindow().getDecorView(), title) != null;
    });
    // The view model must remain on the CARD_ICON step, not advance past it.
    assertEquals(Step.CARD_ICON, wizard.viewModel.step);
    // The icon page must also still be the fragment in the container.
    page(wizard, CreateCardIconFragment.class);
  }

  @Test
  public void transmissionModeAddsTheTypedCodeToTheChosenCard() throws Exception {
    // A card without codes is stored so that the wizard adds the first one.
    CardsOnHomeTest.store("Coffee Club", CardCategory.LOYALTY);
    Card card = new Card();
    // Only the ID is filled: that of the single stored instance.
    card.ID = db().cardInstanceDao().getAll().get(0).Id;
    // The DataItem extra picks the wizard mode; the cast picks the Parcelable overload of
    // putExtra.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateCardActivity.class)
        .putExtra("DataItem", CardInputMode.TRANSMISSION).putExtra("card", (android.os.Parcelable) card);
    // In this mode the wizard opens on the codes page, which addCode waits for.
    addCode(Robolectric.buildActivity(CreateCardActivity.class, intent).setup().get(), "777");
    assertTrue(hasCode(card.ID, "777"));
  }
}
