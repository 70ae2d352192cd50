/*
 * Lists the languages the app offers as codes, names each one in its own language, and saves the
 * chosen one in the app's preferences under language.
 */
package com.mingle.twine.utils;

import android.content.Context;

import java.util.Locale;

public final class LanguageUtils {
    private static final String KEY_LANGUAGE = "language";
    private static final String[] LANGUAGE_CODES = {"en", "fil", "es", "zh", "ja", "ko", "ar", "fr", "de"};

    private LanguageUtils() {
    }

    public static String[] getLanguageCodes() {
        // Returns a copy, so callers can't change the shared array.
        return LANGUAGE_CODES.clone();
    }

    /** The language's name in that language, e.g. "español" for "es". */
    public static String getDisplayName(String languageCode) {
        Locale locale = new Locale(languageCode);
        return locale.getDisplayName(locale);
    }

    public static String getSavedLanguage(Context context) {
        return PreferenceUtils.getPreferences(context)
                .getString(KEY_LANGUAGE, Locale.getDefault().getLanguage());
    }

    public static void saveLanguage(Context context, String language) {
        PreferenceUtils.getPreferences(context).edit().putString(KEY_LANGUAGE, language).apply();
    }
}
