/*
 * Runs one of two start-up jobs on whichever thread executes it, picked by the kind given at
 * construction. Any kind other than 0 only calls d() on its target. Kind 0 treats the target as
 * the MelneNix context and does the following in order. It bumps the stored launch counter, sets
 * up the shared ImageLoader with memory and unbounded disk caching, records the usable screen size
 * in ScreenSize, and writes a version code through the lazily created account service.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import account.AccountService;
import dialog.AlertDialogHelper;
import prefs.PreferenceStore;
import screen.ScreenSize;
import storage.AppStorage;
import yads.kb0;

import com.melnenix.android.R;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.melnenix.android.utils.MelneNix;

import java.io.File;

import kotlin.Lazy;

/**
 * One Runnable type for several start-up jobs, chosen by kind. Kind 0 expects the MelneNix
 * instance as target; any other kind expects a kb0.
 */
public final class AppInitTask implements Runnable {
    /**
     * Fixed at construction; 0 selects the application set-up job and every other value selects
     * the d() call.
     */
    public final int kind;
    /**
     * Cast in run to the type the kind requires, so a mismatched pair throws ClassCastException
     * there.
     */
    public final Object target;

    public AppInitTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            default:
                ((kb0) target).d();
                return;
            case 0:
                final Context context = (MelneNix) target;
                final Object lazyAccountService = MelneNix.lazyAccountService;
                // Any failure while updating the counter is swallowed, so image loading and the
                // screen size are still set up.
                try {
                    final PreferenceStore store = AppStorage.preferenceStore;
                    final SharedPreferences preferences = store.preferences;
                    int counter;
                    if (preferences != null) {
                        counter = preferences.getInt("AppCounter", -1);
                    }
                    else {
                        counter = -1;
                    }
                    // -1 means no stored value or no preferences object, so the counter starts at
                    // 1; otherwise it is incremented, e.g. 4 becomes 5. putInt takes the value
                    // first and the key second.
                    if (counter == -1) {
                        store.putInt(1, "AppCounter");
                    }
                    else {
                        store.putInt(counter + 1, "AppCounter");
                    }
                }
                catch (Exception ex) {}
                final DisplayImageOptions.Builder imageRequestBuilder = new DisplayImageOptions.Builder();
                imageRequestBuilder.cacheInMemory(true);
                imageRequestBuilder.cacheOnDisk(true);
                imageRequestBuilder.showImageOnLoading(R.drawable.new_card_icon_placeholder);
                final DisplayImageOptions displayOptions = imageRequestBuilder.build();
                // The second argument asks the library for external storage when it is available.
                final File cacheDir = StorageUtils.getCacheDirectory(MelneNix.appContext, true);
                final ImageLoaderConfiguration.Builder imageConfigBuilder = new ImageLoaderConfiguration.Builder(context.getApplicationContext());
                imageConfigBuilder.defaultDisplayImageOptions(displayOptions);
                // Keeps one decoded size per image in the memory cache instead of one entry for
                // each requested size.
                imageConfigBuilder.denyCacheImageMultipleSizesInMemory();
                final UnlimitedDiskCache diskCache = new UnlimitedDiskCache(cacheDir);
                imageConfigBuilder.diskCache(diskCache);
                final ImageLoaderConfiguration config = imageConfigBuilder.build();
                // ImageLoader is a singleton, so this configuration applies to every later display
                // call in the app.
                ImageLoader.getInstance().init(config);
                final int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
                final AlertDialogHelper dialogHelper = AlertDialogHelper.INSTANCE;
                ScreenSize.width = context.getResources().getDisplayMetrics().widthPixels;
                // The height excludes 24dp converted to pixels. For example, at density 3.0 a
                // 1920px display gives 1920 − 72 = 1848.
                ScreenSize.height = context.getResources().getDisplayMetrics().heightPixels - (int)(context.getApplicationContext().getResources().getDisplayMetrics().density * 24.0f);
                ((AccountService) ((Lazy) MelneNix.lazyAccountService).getValue()).setValue("VersionCode", "4.2.0.467");
        }
    }
}
