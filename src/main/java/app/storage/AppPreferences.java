/*
 * Keeps one static, private SharedPreferences file named after the app_name string, reached
 * through a lazily created singleton. getInstance must run before any accessor, because the
 * accessors read the static store without a null check; PermissionsActivity also writes keys
 * straight into that static store.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import cn.pedant.SweetAlert.R;

public class AppPreferences {
    public static  AppPreferences instance;
    public static SharedPreferences prefs;

    public AppPreferences(Context context){
        if(prefs == null) {
            prefs = context.getSharedPreferences(context.getString(R.string.app_name),
                    Context.MODE_PRIVATE);
        }
    }

    public static AppPreferences getInstance(Context context) {
        if(instance == null){
            instance = new AppPreferences(context);
            prefs = context.getSharedPreferences(context.getString(R.string.app_name),
                    Context.MODE_PRIVATE);
        }
        return instance;
    }

    /*
     * Returns whether access to the statuses folder has been granted
     * */
    public boolean isScopePermissionGranted() {
        // False until PermissionsActivity stores true under this key after a picked folder path
        // ending in .Statuses.
        return prefs.getBoolean("setIsScopePermissionGranted", false);
    }

    /*
     * Returns the stored long-press (selection mode) state
     * */
    public boolean isLongPressed(){
        return prefs.getBoolean("setIsLongPressed1",false);
    }

    /*
     * Stores the long-press (selection mode) state
     * */
    public void setLongPressed(boolean value){
        prefs.edit().putBoolean("setIsLongPressed1", value).apply();
    }

}
