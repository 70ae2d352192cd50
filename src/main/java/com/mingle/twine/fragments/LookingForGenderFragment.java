/*
 * Single-choice list of the channel's looking-for genders. The value passed to newInstance is the
 * checked row, and a value not in the list checks none.
 */
package com.mingle.twine.fragments;

import com.innovate.FilipinoSocial.R;
import com.mingle.twine.models.ChannelSettings;

public class LookingForGenderFragment extends SelectionFragment {
    public static LookingForGenderFragment newInstance(String selectedLookingForGender) {
        return withSelected(new LookingForGenderFragment(), selectedLookingForGender);
    }

    @Override
    protected int getTitleId() {
        return R.string.tw_looking_for;
    }

    @Override
    protected void addLists(ChannelSettings channelSettings) {
        addList(channelSettings.getLookingForGenders(), getSelected(), false);
    }
}
