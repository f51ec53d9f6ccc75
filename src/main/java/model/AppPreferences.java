package model;

import android.app.Activity;
import android.content.Context;

/**
 * The app's preferences: one private SharedPreferences file (name) of the given context. getInt
 * and getQuality read an int, 0 when absent; callers write through context and name.
 */
public final class AppPreferences {
    public final Context context;
    public final String name;

    public AppPreferences(Activity activity) {
        this.context = activity;
        this.name = activity.getPackageName();
    }

    public int getInt(String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public int getQuality(String key) {
        return getInt(key);
    }
}
