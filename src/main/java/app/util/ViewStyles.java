/*
 * Applies theme colors to views, toolbars and the status bar, and builds drawables tinted with a
 * resource color. The back arrow comes in a mirrored resource that AppUtils.isRtl selects.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import account.AccountService;
import app.activity.BaseActivity;
import com.melnenix.android.R;
import com.melnenix.android.welcome.WelcomeTourActivity;

public final class ViewStyles {
    public static void setImageBorder(View view) {
        if (view == null) return;
        String themeColor = AppUtils.getThemeColor(view.getContext());
        // A non-empty theme color string takes precedence over the image_border_color resource; an
        // unparsable string gives transparent 0.
        view.setBackground(new ColorDrawable(AppUtils2.colorOrDefault(R.color.image_border_color, themeColor)));
    }

    public static Drawable getBackArrow(AppCompatActivity appCompatActivity) {
        Drawable d = null;
        if (AppUtils.isRtl()) d = appCompatActivity.getResources().getDrawable(R.drawable.back_arrow_rtl);
        else d = appCompatActivity.getResources().getDrawable(R.drawable.back_arrow);

        // SRC_ATOP keeps the drawable's own shape and alpha but paints it in the filter color,
        // here ColorPrimary.
        if (d != null) d.setColorFilter(appCompatActivity.getResources().getColor(R.color.ColorPrimary), PorterDuff.Mode.SRC_ATOP);

        return d;
    }

    public static Drawable getBackArrowForContext(Context ctx) {
        Drawable d = null;
        if (AppUtils.isRtl()) d = ctx.getResources().getDrawable(R.drawable.back_arrow_rtl);
        else d = ctx.getResources().getDrawable(R.drawable.back_arrow);

        // Same selection as getBackArrow, but it accepts any Context and tints black.
        if (d != null) d.setColorFilter(ctx.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);

        return d;
    }

    public static Drawable getTintedDrawable(WelcomeTourActivity ctx, int resourceIdentifier, int resourceBackground) {
        Drawable d = ctx.getResources().getDrawable(resourceIdentifier);
        // resourceBackground is a color resource id, not a color value.
        if (d != null) d.setColorFilter(ctx.getResources().getColor(resourceBackground), PorterDuff.Mode.SRC_ATOP);

        return d;
    }

    /**
     * Color.parseColor accepts #RRGGBB, #AARRGGBB or a color name. An invalid string throws, and
     * the catch abandons every styling step still pending.
     */
    public static void styleToolbar(BaseActivity activity, Toolbar toolbar, String backgroundColor) {
        try {
            if (toolbar != null) {
                if (backgroundColor != null && backgroundColor.length() > 0) toolbar.setBackgroundColor(Color.parseColor(backgroundColor));

                View separatorView = toolbar.findViewById(R.id.separator);
                // The separator turns white whenever the toolbar is non-null, even if no
                // background color is given.
                if (separatorView != null) separatorView.setBackgroundColor(Color.WHITE);
            }

            if (backgroundColor != null && backgroundColor.length() > 0) {
                ColorDrawable backgroundDrawable = new ColorDrawable(Color.parseColor(backgroundColor));
                if (activity != null && activity.getSupportActionBar() != null) {
                    activity.getSupportActionBar().setBackgroundDrawable(backgroundDrawable);
                }

                AccountService settings = AppUtils.settings;
                Window window = activity.getWindow();
                // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set
                // and translucent status cleared.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // The status bar uses the toolbar color darkened to 90%, e.g. #3366CC becomes
                // #2D5BB7.
                window.setStatusBarColor(AppUtils2.darkenColor(Color.parseColor(backgroundColor)));
            }
        } catch (Exception e2) {

        }
    }
}
