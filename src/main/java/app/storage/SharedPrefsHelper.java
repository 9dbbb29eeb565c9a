/*
 * Reads and writes single values in the private SharedPreferences file named by app_name, through
 * a shared instance whose store is opened lazily from the Context of the first call. Every method
 * repeats the null check, so any of them may be called first. Writes use commit, which saves
 * synchronously and blocks the calling thread until the write is done, unlike apply in
 * AppPreferences.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import cn.pedant.SweetAlert.R;

public class SharedPrefsHelper {
    public static SharedPrefsHelper instance = new SharedPrefsHelper();
    public SharedPreferences prefs;
    /**
     * Reassigned by every put call, so it only ever holds the latest editor.
     */
    public SharedPreferences.Editor editor;

    public Boolean getBoolean(String key, boolean defaultValue, Context context) {

        if (prefs == null)
            prefs = context.getSharedPreferences(context.getString(R.string.app_name),
                    Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue, Context context) {
        if (prefs == null)
            prefs = context.getSharedPreferences(context.getString(R.string.app_name),
                    Context.MODE_PRIVATE);
        // An absent key yields defaultValue; for example, getInt with default 3 returns 3 for a
        // key never written.
        return prefs.getInt(key, defaultValue);
    }

    public void putBoolean(String key, Boolean value, Context context) {
        if (prefs == null)
            prefs = context.getSharedPreferences(context.getString(R.string.app_name),
                    Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void putInt(String key, int value, Context context) {
        if (prefs == null)
            prefs = context.getSharedPreferences(context.getString(R.string.app_name),
                    Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void putString(String key, String value, Context context) {
        if (prefs == null)
            prefs = context.getSharedPreferences(context.getString(R.string.app_name),
                    Context.MODE_PRIVATE);
        editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }
}
