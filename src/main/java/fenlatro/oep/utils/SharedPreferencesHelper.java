/*
 * Reads the saved user settings from the private preferences file and parses the JSON into the
 * Type the caller gives. Returns null when nothing was saved.
 */
package fenlatro.oep.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import fenlatro.oep.OepApplication;

/**
 * 读取登录界面保存的用户设置（一段 JSON）
 */
public class SharedPreferencesHelper {
    public static final String PREFERENCES_NAME = "oep";
    public static final String USER_SETTING_KEY = "UserSettingInfo";

    public static Object GetSharedPreferences(Type type) {
        String json = OepApplication.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getString(USER_SETTING_KEY, null);
        // A plain Gson, without BaseBLL's date format. Malformed JSON throws JsonSyntaxException
        // to the caller.
        return json == null ? null : new Gson().fromJson(json, type);
    }
}
