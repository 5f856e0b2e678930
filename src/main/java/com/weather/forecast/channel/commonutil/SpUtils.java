package com.weather.forecast.channel.commonutil;

import android.content.Context;
import android.content.SharedPreferences;

import com.weather.forecast.channel.accurate.base.LWApp;

/**
 * The app's one SharedPreferences file. Each call reads the file of the running application, so
 * nothing stale is held here.
 */
public final class SpUtils {
    private static final String NAME = "settings";
    private static final SpUtils INSTANCE = new SpUtils();

    private SpUtils() {

    }

    public static SpUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return LWApp.Companion.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    /**
     * Reads a value of any stored type; a missing key gives defValue.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defValue) {
        Object value = preferences().getAll().get(key);
        return value == null ? defValue : (T) value;
    }

    /**
     * Stores an Integer, Boolean or String under its type; null removes the key.
     */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }
}
