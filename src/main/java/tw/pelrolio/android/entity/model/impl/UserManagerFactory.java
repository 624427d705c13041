/*
 * Provides one shared UserManager that keeps the login account and the user info as Gson JSON
 * strings under two keys of the private "user" preferences file, and clears other user data in a
 * separate "user_data" file. A read returns null when its key is absent. logout removes both keys
 * in one synchronous commit and returns the result of that commit.
 */
package tw.pelrolio.android.entity.model.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import org.xutils.x;

import tw.pelrolio.android.entity.bean.user.LoginUser;
import tw.pelrolio.android.entity.bean.user.UserInfo;
import tw.pelrolio.android.entity.model.UserManager;

/**
 * Gives the one UserManager, which keeps the user in the app's preferences as JSON.
 */
public final class UserManagerFactory {
    private static final UserManager INSTANCE = new PreferenceUserManager();

    private UserManagerFactory() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    private static final class PreferenceUserManager implements UserManager {
        private static final String LOGIN_USER = "login_user";
        private static final String USER_INFO = "user_info";
        private static final String USER_DATA = "user_data";
        private final Gson gson = new Gson();

        /**
         * Uses the application that xUtils holds in x.app(), so xUtils must have its application
         * set before any of these methods run.
         */
        private SharedPreferences preferences(String name) {
            return x.app().getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        private <T> T read(String key, Class<T> type) {
            String json = preferences("user").getString(key, null);
            return json == null ? null : gson.fromJson(json, type);
        }

        private void write(String key, Object value) {
            // apply writes in the background and returns nothing, so a save cannot report failure;
            // a null value is stored as the JSON "null" and later reads back as null.
            preferences("user").edit().putString(key, gson.toJson(value)).apply();
        }

        @Override
        public LoginUser getLoginUser() {
            return read(LOGIN_USER, LoginUser.class);
        }

        @Override
        public void saveLoginUser(LoginUser loginUser) {
            write(LOGIN_USER, loginUser);
        }

        @Override
        public UserInfo getUserInfo() {
            return read(USER_INFO, UserInfo.class);
        }

        @Override
        public void saveUserInfo(UserInfo userInfo) {
            write(USER_INFO, userInfo);
        }

        @Override
        public boolean logout() {
            // Uses commit rather than the apply used in write, so the caller learns whether the
            // removal was written.
            return preferences("user").edit().remove(LOGIN_USER).remove(USER_INFO).commit();
        }

        @Override
        public void clearUserData() {
            // Clears the whole "user_data" file and leaves the "user" file, so the account and the
            // user info stay.
            preferences(USER_DATA).edit().clear().apply();
        }
    }
}
