package com.taltarix.android.base.config;

import android.content.Context;
import android.content.SharedPreferences;

import org.xutils.x;

/**
 * The app's settings: the chosen organisation's name (kept in the preferences) and the server
 * address, which is the app's string resource entry1.
 */
public final class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return x.app().getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public String getOrganName(String def) {
        return preferences().getString("organ_name", def);
    }

    public void setOrganName(String organName) {
        preferences().edit().putString("organ_name", organName).apply();
    }

    public String getServerUrl() {
        return x.app().getString(x.app().getResources().getIdentifier("entry1", "string", x.app().getPackageName()));
    }

    public String getBaseUrl() {
        return getServerUrl();
    }
}
