package com.melnenix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;

import com.melnenix.android.create.CreateCardActivity;
import com.solnodex.data.cardinstance.entities.TeldaRelEntity;
import com.solnodex.data.database.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;

import app.cards.entry.CardInputMode;
import app.cards.entry.CardWizardViewModel;
import app.cards.entry.CardWizardViewModel.Step;
import app.scanner.PresentationItem;
import app.scanner.PresentationType;
import model.Card;
import model.CardCategory;

/** The create-card wizard, driven through its view model the way its pages drive it. */
@RunWith(RobolectricTestRunner.class)
public class CardWizardTest {

  @Before
  public void freshDatabase() {
    AppDatabase.INSTANCE = null;
  }

  static AppDatabase db() {
    return AppDatabase.getInstance(RuntimeEnvironment.getApplication());
  }

  static CreateCardActivity open(CardInputMode mode, Card card) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateCardActivity.class)
        .putExtra("DataItem", mode).putExtra("card", (android.os.Parcelable) card);
    return Robolectric.buildActivity(CreateCardActivity.class, intent).setup().get();
  }

  /** Adds a code on the codes page, as its submit button does, and waits for the wizard to close. */
  static void addCodeAndFinish(CreateCardActivity wizard, String code) throws InterruptedException {
    assertEquals(Step.CARD_SCAN, wizard.viewModel.step);
    PresentationItem item = new PresentationItem();
    item.type = PresentationType.NUMBER;
    item.content = code;
    wizard.viewModel.attachments.add(item);
    wizard.viewModel.advance();
    for (int i = 0; i < 200 && !wizard.isFinishing(); i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(20);
    }
    assertEquals(Step.FINISH, wizard.viewModel.step);
  }

  static boolean hasCode(String instanceId, String code) {
    for (TeldaRelEntity rel : db().teldaRelDao().getAll()) {
      if (code.equals(rel.value) && instanceId.equals(rel.instanceId)) return true;
    }
    return false;
  }

  @Test
  public void addCardModeSavesTheCardAfterTheCodesStep() throws Exception {
    CreateCardActivity wizard = open(CardInputMode.ADD_CARD, null);
    CardWizardViewModel vm = wizard.viewModel;
    assertEquals(Step.CARD_SEARCH, vm.step);
    vm.name = "Gym Club";
    vm.advance();
    ShadowLooper.idleMainLooper();
    assertEquals(Step.CARD_ICON, vm.step);
    ByteArrayOutputStream icon = new ByteArrayOutputStream();
    Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, icon);
    vm.photoBytes = icon.toByteArray();
    vm.advance();
    ShadowLooper.idleMainLooper();
    assertEquals(Step.CARD_CATEGORY, vm.step);
    vm.selectedIds.add(CardCategory.LOYALTY.getKey());
    vm.advance();
    ShadowLooper.idleMainLooper();
    assertEquals(Step.CARD_TYPE, vm.step);
    vm.advance();
    ShadowLooper.idleMainLooper();
    addCodeAndFinish(wizard, "4000123");

    assertTrue(wizard.isFinishing());
    assertEquals("Gym Club", db().cardMasterDao().allCardMasters().blockingGet().get(0).name);
    assertEquals(1, db().cardInstanceDao().getAll().size());
    assertTrue(hasCode(db().cardInstanceDao().getAll().get(0).Id, "4000123"));
  }

  @Test
  public void transmissionModeAddsTheCodeToTheChosenCard() throws Exception {
    CardsOnHomeTest.store("Coffee Club", CardCategory.LOYALTY);
    Card card = new Card();
    card.ID = db().cardInstanceDao().getAll().get(0).Id;
    CreateCardActivity wizard = open(CardInputMode.TRANSMISSION, card);
    addCodeAndFinish(wizard, "777");
    assertTrue(hasCode(card.ID, "777"));
  }
}
