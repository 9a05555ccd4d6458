/*
 * Robolectric tests of the card screen. Each test stores a card through the use cases, starts the
 * app, taps the card's name on home and builds the CardOwnerFeedActivity that the tap starts. They
 * check the code text and the name show and that removal through settings returns home with 0
 * cards. They also check that a code too long for EAN-8 opens without an unhandled RxJava error,
 * that a PDF417 code gets an image, and that an edited note keeps its metadata.
 */
package com.melnenix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;

import com.melnenix.android.base.FragmentActivity;
import com.melnenix.android.feed.card.CardOwnerFeedActivity;
import com.melnenix.android.main.MainActivity;
import com.solnodex.data.database.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import app.notes.NotesFragment;
import app.scanner.BarcodeFormat;
import app.scanner.PresentationItem;
import app.scanner.PresentationType;
import locator.ServiceLocator;
import model.CardCategory;
import notes.NoteRepository;

/** The card screen, opened by tapping a stored card on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class CardScreenTest {

  @Before
  public void freshDatabase() {
    AppDatabase.INSTANCE = null;
  }

  @After
  public void noErrorHandler() {
    // Reset drops the error handler one test installs, so it does not catch errors in later tests.
    RxJavaPlugins.reset();
  }

  static PresentationItem barcode(BarcodeFormat format, String content) {
    PresentationItem item = new PresentationItem();
    item.type = PresentationType.BARCODE;
    item.formatCode = format.toInt();
    item.content = content;
    return item;
  }

  /** Starts the app, taps the card on the home screen and opens the screen that the tap starts. */
  static Activity openCard(String name) throws Exception {
    Activity main = AppStartTest.start();
    // Cards load in the background, so the home screen is idled until it shows the name before the
    // tap.
    CardsOnHomeTest.settle(main, t -> t.contains(name));
    ((View) CardsOnHomeTest.viewWithText(main.getWindow().getDecorView(), name).getParent()).performClick();
    // The intent the tap started must name CardOwnerFeedActivity; the activity is built with that
    // intent so its extras reach it.
    Intent next = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(CardOwnerFeedActivity.class.getName(), next.getComponent().getClassName());
    return Robolectric.buildActivity(CardOwnerFeedActivity.class, next).setup().get();
  }

  @Test
  public void theCardShowsItsNameAndCodesAndItsSettingsRemoveIt() throws Exception {
    CardsOnHomeTest.store("Coffee Club", CardCategory.LOYALTY, barcode(BarcodeFormat.EAN_8, "40001234"));
    Activity card = openCard("Coffee Club");
    List<String> texts = CardsOnHomeTest.settle(card, t -> t.contains("40001234"));
    assertTrue(texts.toString(), texts.contains("40001234"));
    // The name is looked up only inside the header container, so the same text elsewhere on the
    // screen would not pass.
    assertNotNull(CardsOnHomeTest.viewWithText(card.findViewById(R.id.card_header_container), "Coffee Club"));

    Toolbar toolbar = card.findViewById(R.id.toolbar);
    AppStartTest.iconsShowOn(toolbar);
    // True means the settings item was found and handled; its handler is expected to start the
    // settings screen read next.
    assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_item_settings, 0));
    Activity settings = Robolectric.buildActivity(FragmentActivity.class,
        Shadows.shadowOf(card).getNextStartedActivity()).setup().get();
    String remove = settings.getString(R.string.remove_card);
    CardsOnHomeTest.settle(settings, t -> t.contains(remove));
    // row() climbs to the outermost list row holding the text, so the click goes to the whole row
    // rather than the label.
    CardsOnHomeTest.row(CardsOnHomeTest.viewWithText(settings.getWindow().getDecorView(), remove)).performClick();
    // The removal is confirmed through the latest dialog's positive button.
    ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
    // This predicate ignores the texts and waits until settings has started another activity; peek
    // leaves the intent queued for the read below.
    CardsOnHomeTest.settle(settings, t -> Shadows.shadowOf(settings).peekNextStartedActivity() != null);

    Intent home = Shadows.shadowOf(settings).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
    Activity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
    // After removing the only card the header count reads "0 cards".
    List<String> left = CardsOnHomeTest.settle(main, t -> t.contains("0 cards"));
    assertTrue(left.toString(), left.contains("0 cards"));
    assertFalse(left.toString(), left.contains("Coffee Club"));
  }

  @Test
  public void aCodeItsFormatRejectsOpensWithoutACrash() throws Exception {
    // Unhandled, RxJava hands such an error to the thread's uncaught handler, which ends the app on a phone.
    List<Throwable> crashes = new ArrayList<>();
    // Errors that reach RxJava's global handler are collected here instead of ending the run.
    RxJavaPlugins.setErrorHandler(crashes::add);
    // Thirteen digits under EAN_8, a format of eight digits, so the code cannot be drawn in that
    // format.
    CardsOnHomeTest.store("Gym Club", CardCategory.LOYALTY, barcode(BarcodeFormat.EAN_8, "4000123456789"));
    Activity card = openCard("Gym Club");
    // The predicate stops early only when an error arrives; otherwise all 100 rounds run, giving a
    // late error time to show.
    List<String> texts = CardsOnHomeTest.settle(card, t -> !crashes.isEmpty());
    assertTrue(crashes.toString(), crashes.isEmpty());
    // The raw code text still has to show although its format rejects it.
    assertTrue(texts.toString(), texts.contains("4000123456789"));
  }

  @Test
  public void aPdf417CodeIsDrawn() throws Exception {
    CardsOnHomeTest.store("Library Card", CardCategory.LOYALTY, barcode(BarcodeFormat.PDF_417, "12345678"));
    Activity card = openCard("Library Card");
    CardsOnHomeTest.settle(card, t -> t.contains("12345678"));
    // The parent of the code text is the code's row, which also holds its image view.
    View row = (View) CardsOnHomeTest.viewWithText(card.getWindow().getDecorView(), "12345678").getParent();
    ImageView code = row.findViewById(R.id.image);
    // The picture can be drawn after the text appears, so the drawable is waited for on its own.
    CardsOnHomeTest.settle(card, t -> code.getDrawable() != null);
    assertNotNull(code.getDrawable());
  }

  @Test
  public void anEditedNoteKeepsItsStoredMetadata() throws Exception {
    CardsOnHomeTest.store("Swim Club", CardCategory.LOYALTY, barcode(BarcodeFormat.EAN_8, "40001234"));
    Activity card = openCard("Swim Club");
    CardsOnHomeTest.settle(card, t -> t.contains("40001234"));
    ((ViewPager) card.findViewById(R.id.pager)).setCurrentItem(2);
    FragmentManager manager = ((androidx.fragment.app.FragmentActivity) card).getSupportFragmentManager();
    List<Fragment> shown = new ArrayList<>();
    // The fragment list is rebuilt each round because the pager may attach the notes page only
    // after the switch.
    CardsOnHomeTest.settle(card, t -> {
      shown.clear();
      AppStartTest.fragments(manager, shown);
      return shown.stream().anyMatch(f -> f instanceof NotesFragment);
    });
    NotesFragment notes = (NotesFragment) shown.stream().filter(f -> f instanceof NotesFragment).findFirst().get();
    // A note as a backup restores it, with metadata.
    NoteRepository repository = (NoteRepository) ServiceLocator.get(NoteRepository.class);
    // One note with id n1, bound to the opened card's instance id, last_modified 1, and metadata
    // given as a JSON string holding {"pinned":true}.
    repository.importData(JsonParser.parseString("[{\"id\":\"n1\",\"content\":\"Locker 12\",\"card_instance_id\":\""
        + notes.card.ID + "\",\"last_modified\":1,\"metadata\":\"{\\\"pinned\\\":true}\"}]").getAsJsonArray());
    CardsOnHomeTest.settle(card, t -> t.contains("Locker 12"));
    // Clicking item 0 opens the note for editing; the new text is then saved through the floating
    // button.
    notes.binding.listView.performItemClick(null, 0, 0);
    notes.binding.noteEditText.setText("Locker 14");
    notes.binding.fab.performClick();
    // Saving runs in the background, so the loop waits until the stored row carries the new text.
    CardsOnHomeTest.settle(card, t -> "Locker 14".equals(repository.dao.getAll().get(0).text));
    assertEquals("Locker 14", repository.dao.getAll().get(0).text);
    // The metadata string must come back unchanged after the edit.
    assertEquals("{\"pinned\":true}", repository.dao.getAll().get(0).metadata);
  }
}
