/*
 * Runnable whose taskType picks both the work and the payload's type. For 0 the payload is a Card,
 * and its home screen shortcut is updated when HomeScreen_Icons_Status, default true, is on. For
 * any other value the payload is a c_2 whose l is decremented.
 */
package pair;

import account.AccountService;
import model.Card;
import shortcuts.HomeScreenShortcuts;

import com.melnenix.android.utils.MelneNix;

import z5.c_2;

/** Runs the task selected by taskType on its payload. */
public final class TaskRunnable implements Runnable {
  public final int taskType;
  public final Object payload;

  public TaskRunnable(Object payload, int taskType) {
    this.taskType = taskType;
    this.payload = payload;
  }

  @Override
  public final void run() {
    switch(this.taskType) {
      case 0: {
        Card card = (Card) this.payload;

        try {
          boolean showLogoIcon = ((AccountService) locator.ServiceLocator.get(AccountService.class)).getBoolean("HomeScreen_Icons_Status", Boolean.TRUE);
          if (showLogoIcon) {
            HomeScreenShortcuts.update(MelneNix.appContext, card);
          }
        } catch (Exception e) {
          // Failures in the settings lookup or the shortcut update are printed and swallowed.
          e.printStackTrace();
        }
        return;
      }
      default: {
        c_2 counter = (c_2) this.payload;
        int remaining = counter.l - 1;
        counter.l = remaining;
        // For example, l of 1 becomes 0 and runs counter.d.a(); l of 0 becomes -1 and throws with
        // message "-1"; l above 1 is only decremented.
        if (remaining <= 0) {
          if (remaining < 0) {
            throw new IllegalStateException(String.valueOf(counter.l));
          }

          counter.d.a();
        }

        return;
      }
    }
  }
}
