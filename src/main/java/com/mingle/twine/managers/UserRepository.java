/*
 * Singleton that turns a user update into an Observable. On subscription it sends a PUT on an io
 * thread and delivers the server's copy of the user on the main thread.
 */
package com.mingle.twine.managers;

import com.mingle.twine.models.User;
import com.mingle.twine.utils.HttpUtils;

import org.json.JSONObject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserRepository {
    private static final UserRepository INSTANCE = new UserRepository();

    public static UserRepository getInstance() {
        return INSTANCE;
    }

    /** Sends the user's device id and language to the server and emits the user it keeps. */
    public Observable<User> updateUser(int id, User user) {
        // fromCallable runs nothing until something subscribes; an IOException or JSONException
        // arrives through onError.
        return Observable.fromCallable(() -> {
            JSONObject body = new JSONObject()
                    .put("id", id)
                    .put("device_id", user.getDeviceId())
                    .put("language", user.getLanguage());
            JSONObject saved = HttpUtils.request("PUT", "users/" + id, body);
            // Channel settings aren't sent: the returned user keeps the passed user's settings and
            // takes its id from the answer.
            User updated = new User(saved.getInt("id"), user.getChannelSettings());
            updated.setDeviceId(saved.optString("device_id", null));
            updated.setLanguage(saved.optString("language", null));
            return updated;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
