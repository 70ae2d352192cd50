/*
 * Builds one multiple-choice list whose values are language codes and whose rows show each
 * language's own name.
 */
package com.mingle.twine.fragments;

import com.innovate.FilipinoSocial.R;
import com.mingle.twine.models.ChannelSettings;
import com.mingle.twine.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.Arrays;

/** The languages of LanguageUtils.getLanguageCodes() that the user speaks, several at a time. */
public class LanguagesFragment extends SelectionFragment {
    public static LanguagesFragment newInstance(ArrayList<String> userSelectedLanguages) {
        return withSelected(new LanguagesFragment(), userSelectedLanguages);
    }

    @Override
    protected int getTitleId() {
        return R.string.tw_languages;
    }

    @Override
    protected void addLists(ChannelSettings channelSettings) {
        addList(Arrays.asList(LanguageUtils.getLanguageCodes()), getSelected(), true);
    }

    @Override
    protected String getLabel(String value) {
        // Only the row text changes: values, checks and the flags read back stay in code order, so
        // row 0 is "en".
        return LanguageUtils.getDisplayName(value);
    }
}
