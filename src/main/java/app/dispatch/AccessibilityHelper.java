/*
 * Marks the given view as an accessibility heading with a single call.
 */
package app.dispatch;

import android.view.View;

public final class AccessibilityHelper
{
    public static void enableAccessibilityHeading(View view)
    {
        view.setAccessibilityHeading(true);
    }
}
