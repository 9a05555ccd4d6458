package profilemodel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.lifecycle.MutableLiveData;

import com.melnenix.android.assets.model.AssetFormat;
import com.melnenix.android.assets.model.AssetOwnerType;
import com.melnenix.android.assets.model.AssetRecord;
import com.melnenix.android.assets.model.ImageType;
import com.melnenix.android.utils.MelneNix;
import com.solnodex.data.database.AppDatabase;
import com.solnodex.data.user.entity.UserEntity;

import app.settings.BaseViewModel;
import app.storage.AssetFileWriter;
import app.user.dao.UserDao;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import locator.ServiceLocator;

import java.util.Optional;

/**
 * Profile screen model: data follows the stored user (so edits made in EditFieldSheet show up),
 * result carries the stored profile picture (null when there is none).
 */
public class ProfileViewModel extends BaseViewModel {
    public final MutableLiveData<UserEntity> data = new MutableLiveData<>();
    public final MutableLiveData<Bitmap> result = new MutableLiveData<>();

    /**
     * Reads the stored user once, then follows it; loading is on until that first read ends. A fresh
     * install has no user yet and shows empty fields until the first edit creates one.
     */
    public void load() {
        loading.setValue(true);
        UserDao userDao = ((AppDatabase) ServiceLocator.get(AppDatabase.class)).userDao();
        addDisposable(userDao.loadUser().onErrorReturnItem(new UserEntity()).toFlowable().concatWith(userDao.observeUser())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    data.setValue(user);
                    loading.setValue(false);
                }, error -> loading.setValue(false)));
    }

    /**
     * Reads the stored profile picture again off the main thread.
     */
    public void refresh() {
        addDisposable(Single.fromCallable(() -> Optional.ofNullable(
                        BitmapFactory.decodeFile(AssetFileWriter.resolveAssetFile(MelneNix.appContext, profilePicture(null)).getPath())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> result.setValue(bitmap.orElse(null)), error -> result.setValue(null)));
    }

    /**
     * Stores the bitmap as the profile picture, replacing the previous one.
     */
    public void saveAvatar(Bitmap bitmap) {
        AssetFileWriter writer = new AssetFileWriter(MelneNix.appContext, profilePicture(bitmap));
        addDisposable(Completable.fromAction(writer::saveBitmap)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, error -> { }));
    }

    private static AssetRecord profilePicture(Bitmap bitmap) {
        AssetRecord asset = new AssetRecord();
        asset.owner = AssetOwnerType.User;
        asset.imageType = ImageType.UserProfile;
        asset.format = AssetFormat.BITMAP;
        asset.bitmap = bitmap;
        return asset;
    }
}
