/*
 * Stores the switches and labels as final fields assigned in the constructor; the root layout
 * argument is dropped.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Two switches and two text labels.
 */
public final class SwitchSettingsBinding {
  public final SwitchCompat firstSwitch;

  public final SwitchCompat secondSwitch;

  public final TextView firstLabel;

  public final TextView secondLabel;


  /**
   * Both switches come before both labels in the argument list, and within each pair the first
   * comes before the second.
   */
  public SwitchSettingsBinding(final ConstraintLayout rootView,
      final SwitchCompat firstSwitch, final SwitchCompat secondSwitch,
      final TextView firstLabel,
      final TextView secondLabel) {
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }
}
