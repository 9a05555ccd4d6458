/*
 * Robolectric start-up test plus helpers that the other test classes reuse. start() builds
 * SplashActivity and then each activity it launches, until nothing more is started, and returns
 * the last one. texts() gathers visible non-empty texts, and fragments() walks the fragment
 * managers depth first. The test saves a screenshot, then checks that MainActivity holds the root,
 * header and cards fragments. It also checks that the toolbar background differs from
 * ColorPrimary.
 */
package com.melnenix.android;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.melnenix.android.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.cards.home.CardsFragment;
import home.HeaderFragment;
import home.RootFragment;

/** The start: SplashActivity goes on to MainActivity, which shows the header and the cards tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

  /** Opens SplashActivity, follows the activities it starts and returns the one that shows. */
  static Activity start() throws Exception {
    Activity shown = Robolectric.buildActivity(SplashActivity.class).setup().get();
    Intent next;
    // getNextStartedActivity removes each intent it returns, so the loop ends once the latest
    // activity has started nothing further.
    while ((next = Shadows.shadowOf(shown).getNextStartedActivity()) != null) {
      // An intent with no component cannot be built as an activity, so it is dropped and the loop
      // reads the next one.
      if (next.getComponent() == null) continue;   // e.g. the runtime-permission request
      // The activity class is loaded by the name in the intent and built with that intent, so its
      // extras reach the new screen.
      shown = Robolectric.buildActivity(
          Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
      // Idling runs work the new activity has posted, so an activity it starts from there is
      // queued before the loop checks again.
      ShadowLooper.idleMainLooper();
    }
    return shown;
  }

  static void texts(View view, List<String> out) {
    // A GONE or INVISIBLE view skips its whole subtree, so texts of hidden children are never
    // collected.
    if (view.getVisibility() != View.VISIBLE) return;
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
    }
  }

  @Test
  public void splashOpensMainScreenWithHeaderAndCardsTab() throws Exception {
    Activity shown = start();
    View root = shown.getWindow().getDecorView();
    List<String> texts = new ArrayList<>();
    texts(root, texts);
    System.out.println("Screen: " + shown.getClass().getSimpleName() + " texts: " + texts);
    // The bitmap is the decor view's size; it is saved as target/screens/<simple name>.png, such
    // as MainActivity.png, for viewing only, and no assertion reads it.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    new File("target/screens").mkdirs();
    try (FileOutputStream out = new FileOutputStream("target/screens/" + shown.getClass().getSimpleName() + ".png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }

    assertTrue(shown instanceof MainActivity);
    List<androidx.fragment.app.Fragment> fragments = new ArrayList<>();
    fragments(((FragmentActivity) shown).getSupportFragmentManager(), fragments);
    assertTrue("root shown", fragments.stream().anyMatch(f -> f instanceof RootFragment));
    assertTrue("header shown", fragments.stream().anyMatch(f -> f instanceof HeaderFragment));
    assertTrue("cards tab shown", fragments.stream().anyMatch(f -> f instanceof CardsFragment));
    iconsShowOn(shown.findViewById(R.id.tool_bar));
  }

  /** Toolbar icons are tinted ColorPrimary, so the bar under them must have another colour. */
  static void iconsShowOn(View bar) {
    // The background is cast to ColorDrawable, so this check needs a plain colour background; the
    // context resolves ColorPrimary for the bar's theme.
    assertNotEquals(bar.getContext().getColor(R.color.ColorPrimary), ((ColorDrawable) bar.getBackground()).getColor());
  }

  /** Every fragment under the manager, children included. */
  static void fragments(androidx.fragment.app.FragmentManager manager, List<androidx.fragment.app.Fragment> out) {
    for (androidx.fragment.app.Fragment f : manager.getFragments()) {
      out.add(f);
      // Only added fragments are descended into, and each fragment's children follow it in the
      // list, depth first.
      if (f.isAdded()) fragments(f.getChildFragmentManager(), out);
    }
  }
}
