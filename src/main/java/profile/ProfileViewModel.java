package profile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.lifecycle.MutableLiveData;

import com.melnenix.android.assets.model.AssetOwnerType;
import com.melnenix.android.assets.model.AssetRecord;
import com.melnenix.android.assets.model.ImageType;
import com.melnenix.android.utils.MelneNix;

import api.ApiResult;
import app.settings.BaseViewModel;
import app.storage.AssetFileWriter;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import locator.ServiceLocator;
import session.SessionManager;

import java.util.Optional;

/**
 * The home header's profile: the stored profile picture and the signed-in user's names.
 */
public class ProfileViewModel extends BaseViewModel {
    public final MutableLiveData<Bitmap> avatarData = new MutableLiveData<>();
    public final MutableLiveData<ApiResult> nameData = new MutableLiveData<>();
    public final SessionManager sessionManager = (SessionManager) ServiceLocator.get(SessionManager.class);

    /**
     * Decodes the saved profile picture off the main thread. No picture (or an unreadable one)
     * publishes null, which shows the guest picture.
     */
    public void loadAvatar() {
        AssetRecord asset = new AssetRecord();
        asset.owner = AssetOwnerType.User;
        asset.imageType = ImageType.UserProfile;
        addDisposable(Single.fromCallable(() -> Optional.ofNullable(
                        BitmapFactory.decodeFile(AssetFileWriter.resolveAssetFile(MelneNix.appContext, asset).getPath())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> avatarData.setValue(bitmap.orElse(null)), error -> avatarData.setValue(null)));
    }

    /**
     * Publishes the signed-in user; without one, a user with empty names, which reads as guest.
     */
    public void loadProfile() {
        ApiResult user = sessionManager.userLiveData.getValue();
        nameData.setValue(user != null ? user : new ApiResult());
    }
}
