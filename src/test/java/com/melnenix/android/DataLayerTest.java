/*
 * Checks the card store through the app database's DAOs and the session's sign-in state. Before
 * each test the cached database is dropped; cards are stored with CardsOnHomeTest.store and read
 * back through CardWizardTest.db(). One test looks up a master by the id of the first stored row
 * and by an id no row has. The other moves SessionManager to SIGNED_IN and then SIGNED_OUT,
 * blocking on each change, and checks the flag, the emptied tables and a new SessionManager with
 * no user.
 */
package com.melnenix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import account.AccountService;

import com.solnodex.data.cardmaster.entities.CardMasterEntity;
import com.solnodex.data.database.AppDatabase;

import io.reactivex.rxjava3.core.Completable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

import model.CardCategory;
import session.SessionManager;
import session.SessionStateCompletable;

/** The card store behind the app: finding a stored master again, and what signing in and out leave. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

  @Before
  public void freshDatabase() {
    // Robolectric gives each test a new application, so dropping the cached instance keeps a test
    // from reaching a database opened for an earlier one.
    AppDatabase.INSTANCE = null;
  }

  @Test
  public void aStoredCardsMasterIsFoundByItsId() {
    CardsOnHomeTest.store("Coffee Club", CardCategory.LOYALTY);
    // The database starts empty, so the card just stored is the first master returned, and its
    // generated id is the one findById must match.
    String id = CardWizardTest.db().cardMasterDao().allCardMasters().blockingGet().get(0).id;
    CardMasterEntity found = CardWizardTest.db().cardMasterDao().findById(id);
    assertEquals(id, found.id);
    assertEquals("Coffee Club", found.name);
    // An id that no row has gives null, not an exception.
    assertNull(CardWizardTest.db().cardMasterDao().findById("no such id"));
  }

  @Test
  public void signingOutWipesTheCardsAndTheNextStartLoadsNoUser() {
    // The instance comes from the Koin container, so the state changes below act on the app's own
    // session.
    SessionManager session = KoinJavaComponent.get(SessionManager.class);
    // This AccountService holds the SignedIn_v1 flag that is checked after each change.
    AccountService account = session.analytics;
    // blockingAwait holds the test until the completable signals completion or rethrows its error,
    // so the flag is read only after the change.
    Completable.create(new SessionStateCompletable(session, SessionManager.State.SIGNED_IN)).blockingAwait();
    assertTrue(account.getFlag("SignedIn_v1", false));
    // A card is stored while signed in, so the sign-out below has something to wipe.
    CardsOnHomeTest.store("Coffee Club", CardCategory.LOYALTY);

    Completable.create(new SessionStateCompletable(session, SessionManager.State.SIGNED_OUT)).blockingAwait();
    assertFalse(account.getFlag("SignedIn_v1", false));
    // Both masters and card instances must be gone.
    assertTrue(CardWizardTest.db().cardMasterDao().allCardMasters().blockingGet().isEmpty());
    assertTrue(CardWizardTest.db().cardInstanceDao().getAll().isEmpty());
    // A signed-out start leaves the user unset instead of loading one.
    assertNull(new SessionManager().userLiveData.getValue());
  }
}
