/*
 * Keeps two values, religion then seriousness, and builds one single-choice list for each, in that
 * order.
 */
package com.mingle.twine.fragments;

import com.innovate.FilipinoSocial.R;
import com.mingle.twine.models.ChannelSettings;

import java.util.Collections;

/** One list of religions above one list of religion seriousness. */
public class ReligionFragment extends SelectionFragment {
    public static ReligionFragment newInstance(String selectedReligion,
                                               String selectedReligionSeriousness) {
        return withSelected(new ReligionFragment(), selectedReligion, selectedReligionSeriousness);
    }

    @Override
    protected int getTitleId() {
        return R.string.tw_religion;
    }

    @Override
    protected void addLists(ChannelSettings channelSettings) {
        // Index 0 of the selected values is the religion and index 1 is the seriousness, as
        // newInstance stores them.
        addList(valuesOf(channelSettings.getReligions()),
                Collections.singleton(getSelected().get(0)), false);
        addList(valuesOf(channelSettings.getReligionSeriousness()),
                Collections.singleton(getSelected().get(1)), false);
    }

    public boolean[] getSelectedSeriousnessItems() {
        // Index 1 because the seriousness list is added second; getSelectedItems reads the
        // religions.
        return getCheckedItems(1);
    }
}
