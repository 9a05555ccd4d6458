/*
 * Tests that cards written to app.db show on home under their category groups, remain after the
 * database reopens, and that the home tips work. store writes a card through CreateCardFlowUseCase
 * with an 8x8 PNG icon, one category and any given codes. settle idles the looper and re-reads
 * visible texts until a predicate holds. viewWithText and row find views to click or to compare
 * which group row holds a text. Other test classes reuse these helpers.
 */
package com.melnenix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnenix.android.cards.domain.CreateCardFlowUseCase;
import com.melnenix.android.cards.domain.CreateMasterCardUseCase;
import com.melnenix.android.create.CreateCardActivity;
import com.solnodex.data.cardmaster.entities.CardMasterEntity;
import com.solnodex.data.database.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import app.cards.entry.CardInputMode;
import app.scanner.PresentationItem;
import model.CardCategory;

/** Cards stored in app.db show on the home screen under their category groups. */
@RunWith(RobolectricTestRunner.class)
public class CardsOnHomeTest {

  @Before
  public void freshDatabase() {
    // Robolectric gives each test a new app and data folder; the process-wide instance goes with it.
    AppDatabase.INSTANCE = null;
  }

  /**
   * With no codes given, the card is stored without any code rows.
   */
  static void store(String name, CardCategory category, PresentationItem... codes) {
    ByteArrayOutputStream icon = new ByteArrayOutputStream();
    // A blank 8x8 bitmap compressed to PNG supplies the icon bytes.
    Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, icon);
    // blockingGet waits until the card is written, so screens opened afterwards can read it.
    new CreateCardFlowUseCase().execute(CreateCardFlowUseCase.CreateCardFlowParams.build(
        CreateMasterCardUseCase.CreateMasterParams.build(name, icon.toByteArray(), Collections.singletonList(category.getKey()), false),
        new ArrayList<>(Arrays.asList(codes)))).blockingGet();
  }

  /** Lets the screen's background loads finish until the texts it shows pass the check. */
  static List<String> settle(Activity activity, Predicate<List<String>> done) throws InterruptedException {
    // Up to 100 rounds with a 20 ms sleep each; the last texts are returned even if the check
    // never held, so callers assert on the result themselves.
    List<String> texts = new ArrayList<>();
    for (int i = 0; i < 100; i++) {
      ShadowLooper.idleMainLooper();
      texts.clear();
      AppStartTest.texts(activity.getWindow().getDecorView(), texts);
      if (done.test(texts)) break;
      Thread.sleep(20);
    }
    return texts;
  }

  static View viewWithText(View view, String text) {
    // The whole text must match, so "2 cards" does not match a view showing "12 cards".
    if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        // The search is depth first, and the first match in child order is returned.
        View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** The row of the outermost list (the group list) that holds the view. */
  static View row(View view) {
    View row = null;
    // Each time a parent is a RecyclerView, row is overwritten, so the outermost list's row is
    // kept; a view in no list gives null.
    for (; view.getParent() instanceof View; view = (View) view.getParent()) {
      if (view.getParent() instanceof androidx.recyclerview.widget.RecyclerView) row = view;
    }
    return row;
  }

  @Test
  @Config(qualifiers = "w400dp-h1600dp")   // tall enough for every group row
  public void storedCardsShowUnderTheirGroupsWithTheCountInTheHeader() throws Exception {
    store("Coffee Club", CardCategory.LOYALTY);
    store("Metro Pass", CardCategory.TRANSPORT);
    Activity main = AppStartTest.start();
    // Two stored cards make the header count read "2 cards".
    List<String> texts = settle(main, t -> t.contains("Coffee Club") && t.contains("Metro Pass") && t.contains("2 cards"));
    assertTrue(texts.toString(), texts.contains("Coffee Club"));
    assertTrue(texts.toString(), texts.contains("Metro Pass"));
    assertTrue(texts.toString(), texts.contains("2 cards"));
    assertTrue(texts.toString(), texts.contains(main.getString(R.string.loyalty)));
    assertTrue(texts.toString(), texts.contains(main.getString(R.string.transport)));
    // Each card sits in its own group's row.
    assertEquals(row(viewWithText(main.getWindow().getDecorView(), main.getString(R.string.loyalty))),
        row(viewWithText(main.getWindow().getDecorView(), "Coffee Club")));
    assertEquals(row(viewWithText(main.getWindow().getDecorView(), main.getString(R.string.transport))),
        row(viewWithText(main.getWindow().getDecorView(), "Metro Pass")));
    // Tapping a group collapses it; tapping again expands it.
    View loyalty = row(viewWithText(main.getWindow().getDecorView(), "Coffee Club")).findViewById(R.id.root_cardview);
    // Clicking the group card view toggles the group open or closed.
    loyalty.performClick();
    // The negated check waits until the name disappears, then asserts that it is gone.
    assertFalse(settle(main, t -> !t.contains("Coffee Club")).contains("Coffee Club"));
    loyalty.performClick();
    assertTrue(settle(main, t -> t.contains("Coffee Club")).contains("Coffee Club"));
  }

  @Test
  public void storedCardsAreStillThereAfterTheDatabaseRestarts() {
    store("Coffee Club", CardCategory.LOYALTY);
    store("Metro Pass", CardCategory.MONEY);
    // Closing and clearing the instance makes getInstance open the database file again.
    AppDatabase.INSTANCE.close();
    AppDatabase.INSTANCE = null;
    AppDatabase reopened = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
    List<String> names = new ArrayList<>();
    for (CardMasterEntity master : reopened.cardMasterDao().allCardMasters().blockingGet()) names.add(master.name);
    assertTrue(names.toString(), names.contains("Coffee Club") && names.contains("Metro Pass"));
    // Each stored card has its own instance row, so two cards give two rows.
    assertEquals(2, reopened.cardInstanceDao().getAll().size());
  }

  @Test
  public void aDismissedTipStaysDismissed() throws Exception {
    Activity main = AppStartTest.start();
    String backupTip = main.getString(R.string.backup_tip);
    settle(main, t -> t.contains(backupTip));
    // The tip's close button is found within the tip's own row.
    row(viewWithText(main.getWindow().getDecorView(), backupTip)).findViewById(R.id.close).performClick();
    assertFalse(settle(main, t -> !t.contains(backupTip)).contains(backupTip));
    // A second start over the same data checks that the dismissal was stored, not just hidden on
    // screen.
    Activity again = AppStartTest.start();
    // Waiting for the add-card tip shows that the tips have loaded, so the missing backup tip is a
    // real absence.
    List<String> texts = settle(again, t -> t.contains(again.getString(R.string.add_card_tip)));
    assertTrue(texts.toString(), texts.contains(again.getString(R.string.add_card_tip)));
    assertFalse(texts.toString(), texts.contains(backupTip));
  }

  @Test
  public void theAddCardTipOpensTheWizardInAddCardMode() throws Exception {
    Activity main = AppStartTest.start();
    String addTip = main.getString(R.string.add_card_tip);
    settle(main, t -> t.contains(addTip));
    // Tapping the tip row is expected to start the wizard.
    row(viewWithText(main.getWindow().getDecorView(), addTip)).findViewById(R.id.root_cardview).performClick();
    Intent next = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(CreateCardActivity.class.getName(), next.getComponent().getClassName());
    // The wizard is asked for add-card mode through the DataItem extra.
    assertEquals(CardInputMode.ADD_CARD, next.getSerializableExtra("DataItem"));
  }
}
