/*
 * Gives the one private preferences file the app's helpers share, and saves the language-changed
 * flag there.
 */
package com.mingle.twine.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mingle.twine.TwineApplication;

public final class PreferenceUtils {
    private static final String PREFERENCES_NAME = "twine";
    private static final String KEY_LANGUAGE_CHANGED = "language_changed";

    private PreferenceUtils() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /** Keeps the flag that the language screen hands on when the app language changes. */
    public static void onLanguageChanged(boolean languageChanged) {
        // Takes its context from TwineApplication, so it needs no caller context but works only
        // after the application is created.
        getPreferences(TwineApplication.getInstance()).edit()
                .putBoolean(KEY_LANGUAGE_CHANGED, languageChanged)
                .apply();
    }
}
