/*
 * Drives the profile screen opened from the home header's picture: openProfile starts the app,
 * follows the started intent and waits for the loader to close. Names are typed into
 * EditFieldSheet and checked both on screen and in the UserEntity row of app.db. The password
 * sheet's two fields are checked for masking. A PNG is delivered as the gallery result and then
 * looked for as a nearly red bitmap, in the profile and, after a fresh start, in the header. The
 * until helper alternates idling the main looper with short sleeps so background work can finish,
 * and NATIVE graphics give bitmaps real pixels for red to sample.
 */
package com.melnenix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.method.PasswordTransformationMethod;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.melnenix.android.profile.ProfileActivity;
import com.solnodex.data.database.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.dialog.EditFieldSheet;
import app.ui.avatar.RoundedDrawable;
import app.imagepicker.ImagePickerSheet;

/** The profile, opened from the home header on a fresh install: names kept in app.db, a picked picture shown. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

  @Before
  public void freshDatabase() {
    // Drops the cached database so names saved in one test's database are not read in another.
    AppDatabase.INSTANCE = null;
  }

  /** Starts the app, taps the header's picture and opens the profile screen it starts. */
  static ProfileActivity openProfile() throws Exception {
    Activity main = AppStartTest.start();
    // The header picture has the id background; clicking it records the profile intent.
    main.findViewById(R.id.background).performClick();
    Intent next = Shadows.shadowOf(main).getNextStartedActivity();
    assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
    ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, next).setup().get();
    // The screen opens with a loading indicator, and the test waits until that has closed.
    until(() -> !profile.loader.isShowing());
    return profile;
  }

  /** Lets background work and the main looper run until the check passes (or about two seconds pass). */
  static void until(BooleanSupplier done) throws InterruptedException {
    // 100 rounds of 20 ms; on a timeout it returns quietly, so callers assert afterwards.
    for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(20);
    }
  }

  static <T extends Fragment> T shown(ProfileActivity profile, Class<T> type) {
    // Idling first lets a sheet that was just shown attach, so it is the last fragment; the cast
    // fails if the top fragment is of another type.
    ShadowLooper.idleMainLooper();
    List<Fragment> fragments = profile.getSupportFragmentManager().getFragments();
    return type.cast(fragments.get(fragments.size() - 1));
  }

  /** Taps the field, types the name in the edit sheet, saves, waits for the screen to show it and closes the sheet. */
  static void saveName(ProfileActivity profile, int field, String name) throws Exception {
    profile.findViewById(field).performClick();
    EditFieldSheet sheet = shown(profile, EditFieldSheet.class);
    // The text is set directly on the sheet's field.
    sheet.binding.editText.setText(name);
    sheet.binding.saveButton.performClick();
    // settle returns the screen's texts once the name shows; asserting on them makes a slow save
    // fail here.
    assertTrue(CardsOnHomeTest.settle(profile, t -> t.contains(name)).contains(name));
    // The sheet is closed so it is no longer the last fragment when the next field opens its own
    // sheet.
    sheet.binding.closeButton.performClick();
  }

  @Test
  public void namesAreSavedOnThePhoneAndShowWhenTheProfileOpensAgain() throws Exception {
    ProfileActivity profile = openProfile();
    assertFalse("no endless spinner", profile.loader.isShowing());
    AppStartTest.iconsShowOn(profile.findViewById(R.id.toolbar));
    saveName(profile, R.id.fnameEditText, "Alice");
    saveName(profile, R.id.lnameEditText, "Smith");
    profile.finish();

    ProfileActivity again = openProfile();
    List<String> texts = CardsOnHomeTest.settle(again, t -> t.contains("Alice") && t.contains("Smith"));
    assertTrue(texts.toString(), texts.contains("Alice") && texts.contains("Smith"));
    // The database file is opened read-only, apart from the app, to confirm the names reached row
    // 1 of UserEntity; try-with-resources closes the cursor and the database.
    try (SQLiteDatabase db = SQLiteDatabase.openDatabase(again.getDatabasePath("app.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
         Cursor row = db.rawQuery("select FirstName, LastName from UserEntity where id = 1", null)) {
      assertTrue(row.moveToFirst());
      assertEquals("Alice", row.getString(0));
      assertEquals("Smith", row.getString(1));
    }
  }

  @Test
  public void thePasswordSheetHidesWhatIsTyped() throws Exception {
    ProfileActivity profile = openProfile();
    profile.findViewById(R.id.pwEditText).performClick();
    EditFieldSheet sheet = shown(profile, EditFieldSheet.class);
    // Both fields, editText and editText1, must mask what is typed.
    assertTrue(sheet.binding.editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    assertTrue(sheet.binding.editText1.getTransformationMethod() instanceof PasswordTransformationMethod);
  }

  @Test
  public void aPickedPictureShowsOnTheProfileAndInTheHeaderAfterARestart() throws Exception {
    File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
    // A 40 by 40 all-red PNG in the cache directory serves as the file the gallery returns.
    Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
    red.eraseColor(Color.RED);
    try (FileOutputStream out = new FileOutputStream(picked)) {
      red.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    ProfileActivity profile = openProfile();
    profile.binding.cameraButton.performClick();
    ImagePickerSheet picker = shown(profile, ImagePickerSheet.class);
    // The first row of the picker's list takes the click on its background view.
    picker.binding.list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.background).performClick();   // Gallery
    Intent pick = Shadows.shadowOf(profile).getNextStartedActivityForResult().intent;
    // The recorded pick intent gets an OK result whose data is the file's URI.
    Shadows.shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    // A length above zero for this WebP file marks the save as done.
    File saved = new File(profile.getFilesDir(), "data/user/assets/profile_picture.webp");
    until(() -> saved.length() > 0);
    assertTrue(saved.length() > 0);
    assertTrue("the profile shows the picture", red(profile.binding.profileImage));

    // A new start must show the saved picture in the header too.
    Activity main = AppStartTest.start();
    ImageView header = main.findViewById(R.id.background);
    until(() -> red(header));
    assertTrue("the header shows the picture", red(header));
  }

  /** The picture (stored lossy, so nearly red) shows in the view. */
  static boolean red(ImageView view) {
    // The drawable must be a RoundedDrawable; its bitmap is sampled at the centre, pixel (20, 20)
    // for a 40 by 40 image.
    Bitmap shown = ((RoundedDrawable) view.getDrawable()).bitmap;
    int centre = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    // The thresholds allow for the lossy copy: pure red 255, 0, 0 passes, and so does 230, 20, 15,
    // while 180, 0, 0 fails.
    return Color.red(centre) > 200 && Color.green(centre) < 50 && Color.blue(centre) < 50;
  }
}
