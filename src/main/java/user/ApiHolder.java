package user;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solnodex.data.user.entity.UserEntity;

import java.io.IOException;

import app.user.dao.UserDao;
import io.reactivex.rxjava3.core.Completable;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import request.AuthRequest;
import upload.AssetPayload;

/**
 * Holds the local user store. Koin builds it on AppDatabase.userDao() (app/util/ItemRepoFactory).
 * Profile edits are applied to the stored user; uploads go to the account server, whose address is
 * the "account.api.url" setting.
 */
public class ApiHolder {
    public static final String BASE_URL = System.getProperty("account.api.url", "http://127.0.0.1:8080/");
    private static final OkHttpClient client = new OkHttpClient();

    public final UserDao api;
    public final UserDao userDao;

    public ApiHolder(UserDao userDao) {
        this.api = userDao;
        this.userDao = userDao;
    }

    /**
     * Applies the request's non-null fields to the stored user through UserUpdateMapper. A fresh
     * install has no user yet: the first edit creates it (id 1).
     */
    public Completable authenticate(AuthRequest authRequest) {
        return userDao.loadUser()
                .onErrorReturn(missing -> {
                    UserEntity user = new UserEntity();
                    userDao.insert(user);
                    return user;
                })
                .flatMapCompletable(new UserUpdateMapper(this, authRequest));
    }

    /**
     * Uploads the profile picture to the account server's assets endpoint.
     */
    public Completable submit(AssetPayload payload) {
        return post("assets", payload);
    }

    private static Completable post(String path, Object body) {
        return Completable.fromAction(() -> {
            Request request = new Request.Builder()
                    .url(BASE_URL + path)
                    .post(RequestBody.create(new Gson().toJson(body), MediaType.get("application/json; charset=utf-8")))
                    .build();
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException(path + " failed: HTTP " + response.code());
                }
            }
        });
    }

    /**
     * Restores the profile saved by BackupWorker, with the keys it writes.
     */
    public void importData(JsonArray data) {
        for (JsonElement element : data) {
            JsonObject obj = element.getAsJsonObject();
            UserEntity user = new UserEntity();
            user.firstName = string(obj, "first_time");
            user.lastName = string(obj, "last_name");
            user.email = string(obj, "email");
            user.phone = string(obj, "profile_picture");
            if (obj.has("type")) user.accountType = obj.get("type").getAsInt();
            if (obj.has("state")) user.status = obj.get("state").getAsInt();
            userDao.upsert(user);
        }
    }

    private static String string(JsonObject obj, String key) {
        JsonElement value = obj.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
