/*
 * Static helpers shared across the app: bolding parts of a TextView with an asset font, showing
 * and hiding the soft keyboard, dp-to-pixel conversion, permission arrays, color lookup with a
 * fallback, navigation-bar insets, a SHA-1 device hash, locale checks, and border and theme
 * colors. Most helpers fall back to the shared application context when none is given. Several
 * swallow exceptions, so a missing view, window or service makes the call do nothing. The settings
 * service is resolved from ServiceLocator once, when the class is initialized, and getThemeColor
 * reads from it.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;

import account.AccountService;
import locator.ServiceLocator;
import app.text.TextChecks;
import app.text.typeface.TypefaceStyleSpan;

import com.melnenix.android.R;
import com.melnenix.android.common.views.image.RoundedImageView;
import com.melnenix.android.utils.MelneNix;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;
import java.util.Locale;

/**
 * Utility class for the app.
 */
public final class AppUtils {

    public static final AccountService settings = (AccountService) ServiceLocator.get(AccountService.class);

    /**
     * Bolds from index 0 up to the first space, e.g. "Hello world" gets "Hello" bold; text without
     * a space is left untouched, and the font is loaded from assets on each call.
     */
    public static void boldFirstWord(final TextView view) {
        final SpannableStringBuilder bold = new SpannableStringBuilder(view.getText());
        //bold first word
        if (view.getText().toString().contains(" ")) {
            final Context context = MelneNix.appContext;
            final Typeface font = Typeface.createFromAsset(
                    context.getAssets(), "fonts/Roboto-Bold.ttf");
            bold.setSpan(
                    new TypefaceStyleSpan(font), 0, view.getText().toString().indexOf(" "),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );

            view.setText(bold);
        }

    }

    public static void boldSubstring(final TextView view, final String search) {
        if (TextChecks.isNullOrEmpty(search)) return;
        final String lowerCase = search.toLowerCase();
        final String query = lowerCase;
        final int menuTitlePos = view.getText().toString().toLowerCase().indexOf("'");
        final SpannableStringBuilder bold = new SpannableStringBuilder(view.getText());
        // Searches case-insensitively from the first apostrophe on; with no apostrophe the start
        // is -1, which indexOf treats as 0. Example: "Search 'Cards'" with "card" finds index 8,
        // so indices 8 to 12 become bold.
        final int start = view.getText().toString().toLowerCase().indexOf(query, menuTitlePos);
        final int end = start + query.length();
        if (start > -1 && end > 0) {
            final Context context = MelneNix.appContext;
            final Typeface font = Typeface.createFromAsset(
                    context.getAssets(), "fonts/Roboto-Bold.ttf");
            bold.setSpan(new TypefaceStyleSpan(font), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(bold);
        }
    }

    /**
     * Uppercases only the first character and leaves the rest, e.g. "cards" becomes "Cards"; an
     * empty string returns "" and null throws NullPointerException on length().
     */
    public static String capitalize(final String s) {
        if (s.length() == 1) {
            return s.toUpperCase();
        } else if (s.length() > 1) {
            return s.substring(0, 1).toUpperCase() + s.substring(1);
        }
        return "";
    }

    /**
     * Hide the keyboard from the view
     */
    public static void hideKeyboardFromView(Activity activity, EditText view) {
        // Any exception, such as one from a null view, is swallowed and the keyboard stays as it
        // is.
        try {
            // Without an activity, the application context's input method manager hides it.
            Context context = activity != null ? activity : MelneNix.appContext;
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        } catch (Exception ign) {/*Ignored*/}
    }

    /**
     * Toggle the keyboard.
     */
    public static void showKeyboard(Context context) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput hides the keyboard if it is already shown; only a
            // NullPointerException, e.g. from a null context, is caught.
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        } catch (NullPointerException ignored) {
        }
    }

    /**
     * Hide the keyboard from activity
     */
    public static void hideKeyboardFromActivity(FragmentActivity activity) {
        try {
            if (activity == null) {
                return;
            }
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // With no focused view getCurrentFocus returns null; the resulting
            // NullPointerException is caught and nothing is hidden.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);

        } catch (NullPointerException ignored) {
        }
    }

    /**
     * Convert device independent pixels (DPs) to screen based pixels
     */
    public static int dpToPx(final float unscaledDp) {
        final Context context = MelneNix.appContext;
        final float dpScale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel, e.g. 10 dp at density 1.5 gives 15 px and 3 dp at 1.5 gives
        // Math.round(4.5) = 5.
        return Math.round(unscaledDp * dpScale);
    }

    public static String[] getRequiredPermissions() {
        // From API 30 only the camera permission is requested; older releases also get the
        // external storage read and write permissions.
        if (Build.VERSION.SDK_INT >= 30) {
            return new String[]{
                    Manifest.permission.CAMERA
            };
        } else {
            return new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }
    }


    /**
     * Computed once at class initialization from the running SDK level.
     */
    public static final String[] CAMERA_PERMISSIONS = getRequiredPermissions();

    public static final String[] FINGERPRINT_PERMISSIONS = new String[]{
            Manifest.permission.USE_FINGERPRINT
    };

    public static final String[] CAMERA_PERMISSION = new String[]{
            Manifest.permission.CAMERA
    };

    public static final String[] CONTACTS_PERMISSION = new String[]{
            Manifest.permission.READ_CONTACTS
    };


    /**
     * A null context is replaced by the application context; if the lookup throws, including when
     * both are null, the fixed fallback color is returned.
     */
    public static int getColorSafe(Context context, int resourceId) {
        if (context == null)
            context = MelneNix.appContext;

        try {
            if (context != null)
                return ContextCompat.getColor(context, resourceId);

            else
                return context.getResources().getColor(resourceId);
        } catch (Exception ignored) {
            return Color.parseColor("#007AFF");
        }
    }


    /**
     * Pads the root content view by the navigation bar height whenever window insets are applied.
     */
    public static void applyWindowInsets(final Activity activity) {
        // The first child of the content frame is the activity's own root view; without a content
        // view or child, no listener is registered.
        ViewGroup container = (ViewGroup) activity.findViewById(android.R.id.content);
        if (container == null) {
            return;
        }
        final View rootView = container.getChildAt(0);
        if (rootView == null) {
            return;
        }
        class PaddingInsetsHandler implements OnApplyWindowInsetsListener {
            @NonNull
            @Override
            public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat windowInsets) {
                // Only the bottom navigation-bar inset is used; setPadding also sets left, top and
                // right to zero, replacing any earlier padding. The insets are returned unchanged
                // so child views still receive them.
                final int navHeight = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
                rootView.setPadding(0, 0, 0, navHeight);
                return windowInsets;
            }
        }
        PaddingInsetsHandler listener = new PaddingInsetsHandler();
        ViewCompat.setOnApplyWindowInsetsListener(rootView, listener);
    }

    /**
     * Builds a SHA-1 hex hash of the id combined with the device manufacturer, brand and model.
     */
    public static String buildDeviceHash(String id) {
        // String.valueOf turns a null id into "null", so prefixed is longer than four characters
        // unless id is empty.
        final String prefixed = "A + ".concat(String.valueOf(id));
        final StringBuilder device = new StringBuilder();
        final String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null) {
            device.append(manufacturer);
        }
        final String brand = Build.BRAND;
        if (brand != null) {
            device.append(brand);
        }
        final String model = Build.MODEL;
        if (model != null) {
            device.append(model);
        }
        // Picks one of three format strings, with id put in place of %s. The device text plus a
        // suffix is used when manufacturer, brand and model together exceed four characters and id
        // is non-empty. Otherwise one of two fixed formats is used, depending on whether id is
        // empty.
        final String input = String.format(device.length() > 4 && prefixed.length() > 4
                ? device.toString() + "ca.%s.774"
                : prefixed.length() > 4 ? "ca.%s.77436841117" : "ca.%s.774311110", id);
        if (input.length() != 0) {
            try {
                final MessageDigest digest = MessageDigest.getInstance("SHA-1");
                digest.reset();
                digest.update(input.getBytes(StandardCharsets.UTF_8));
                final byte[] hash = digest.digest();
                final Formatter formatter = new Formatter();
                final int length = hash.length;
                // Each of SHA-1's 20 bytes is written as two lowercase hex digits, negative bytes
                // as their unsigned value (-1 as "ff"), giving 40 characters.
                for (int i = 0; i < length; i++) {
                    formatter.format("%02x", hash[i]);
                }
                final String hex = formatter.toString();
                formatter.close();
                return hex;
            } catch (NoSuchAlgorithmException e) {
                // Null is returned if the platform has no SHA-1 implementation.
                return null;
            }
        }
        return null;
    }

    /**
     * Queries the current and main {@link Looper}s without using the results.
     */
    public static void initLooper() {
        Looper.myLooper();
        Looper.getMainLooper();
    }

    public static boolean isRtl() {
        // Uses the app context's configured locale, not the default JVM locale or a view's
        // direction.
        return TextUtils.getLayoutDirectionFromLocale(MelneNix.appContext.getResources().getConfiguration().locale) == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isRussianLocale() {
        try {
            // Compares the default locale's language code, so regional variants such as ru-RU also
            // match.
            return Locale.getDefault().getLanguage().equals("ru");
        } catch (Exception ignored) {
            return false;
        }
    }


    public static GradientDrawable createCircleDrawable(
            final Context context, final int colorId
    ) {
        final GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        // getColorSafe supplies the fallback color if the resource lookup fails.
        gradientDrawable.setColor(getColorSafe(context, colorId));
        return gradientDrawable;
    }

    public static void setBorderColorFrom(
            final Context context, final RoundedImageView imageView, final String primaryColor
    ) {
        // Only a 7-character string such as "#RRGGBB" is parsed; null or any other length uses the
        // image_border_color resource, and a null context does nothing.
        if (context == null) return;
        if (primaryColor != null) {
            if (primaryColor.length() == 7) {
                imageView.setBorderColor(Color.parseColor(primaryColor));
            } else {
                imageView.setBorderColor(context.getResources().getColor(R.color.image_border_color));
            }
        } else {
            imageView.setBorderColor(context.getResources().getColor(R.color.image_border_color));
        }
    }

    public static void forceShowKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Toggles with SHOW_FORCED; errors, such as a null activity, are swallowed.
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        } catch (Exception ign) { /*Ignored*/ }
    }

    public static String getThemeColor(Context context) {
        if (context == null) return "";
        // An empty stored value falls back to the cards_color_new resource read as a string; a
        // null context returns an empty string.
        final String themeColor = settings.getString("Appearance_Theme_Color");
        return themeColor.equals("")
                ? context.getResources().getString(R.color.cards_color_new)
                : themeColor;
    }

}
