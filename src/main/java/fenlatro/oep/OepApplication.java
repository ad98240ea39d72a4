/*
 * Keeps the application context in a static field at startup, so helpers can read resources and
 * preferences.
 */
package fenlatro.oep;

import android.app.Application;
import android.content.Context;

/**
 * 应用入口：把应用上下文交给没有自己 Context 的帮助类（SharedPreferencesHelper、BLL）
 */
public class OepApplication extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, getContext returns null.
        context = getApplicationContext();
    }
}
