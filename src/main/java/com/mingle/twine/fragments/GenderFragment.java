/*
 * Single-choice list of the channel's genders with the current gender checked; a null gender
 * checks no row.
 */
package com.mingle.twine.fragments;

import com.innovate.FilipinoSocial.R;
import com.mingle.twine.models.ChannelSettings;

public class GenderFragment extends SelectionFragment {
    public static GenderFragment newInstance(String selectedGender) {
        return withSelected(new GenderFragment(), selectedGender);
    }

    @Override
    protected int getTitleId() {
        return R.string.tw_gender;
    }

    @Override
    protected void addLists(ChannelSettings channelSettings) {
        // Genders are plain strings, so they go to addList unchanged.
        addList(channelSettings.getGenders(), getSelected(), false);
    }
}
