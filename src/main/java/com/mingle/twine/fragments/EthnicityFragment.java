/*
 * Single-choice list of the channel's ethnicity values, with the one passed to newInstance
 * checked.
 */
package com.mingle.twine.fragments;

import com.innovate.FilipinoSocial.R;
import com.mingle.twine.models.ChannelSettings;

public class EthnicityFragment extends SelectionFragment {
    public static EthnicityFragment newInstance(String selectedEthnicity) {
        return withSelected(new EthnicityFragment(), selectedEthnicity);
    }

    @Override
    protected int getTitleId() {
        return R.string.tw_ethnicity;
    }

    @Override
    protected void addLists(ChannelSettings channelSettings) {
        // valuesOf reduces each AvailableItem to its value, the string the current ethnicity is
        // matched against.
        addList(valuesOf(channelSettings.getEthnicities()), getSelected(), false);
    }
}
