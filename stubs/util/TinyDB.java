// Stand-in for the TinyDB helper library: a key-value store on SharedPreferences, with only the
// members this app calls.
package util;

import android.content.Context;
import android.content.SharedPreferences;

public class TinyDB {
    private final SharedPreferences preferences;

    public TinyDB(Context context) {
        preferences = context.getSharedPreferences("tinydb", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
