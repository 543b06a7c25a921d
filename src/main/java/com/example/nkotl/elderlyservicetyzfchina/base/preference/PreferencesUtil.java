/*
 * Reads strings from the default shared preferences through App.app; an absent key gives an empty
 * string.
 */
package com.example.nkotl.elderlyservicetyzfchina.base.preference;

import android.preference.PreferenceManager;

import com.example.nkotl.elderlyservicetyzfchina.App;

public class PreferencesUtil {

    public static String getString(String key) {
        return PreferenceManager.getDefaultSharedPreferences(App.app).getString(key, "");
    }
}
