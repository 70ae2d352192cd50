/*
 * Turns the channel's integer distances into strings, so the current value can be matched by its
 * text in one single-choice list.
 */
package com.mingle.twine.fragments;

import com.innovate.FilipinoSocial.R;
import com.mingle.twine.models.ChannelSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The channel's distances, then a last 'no distance' entry, checked when none of them is current. */
public class DistanceFragment extends SelectionFragment {
    public static DistanceFragment newInstance(Integer selectedDistance) {
        // A null distance becomes the string "null", which matches no row.
        return withSelected(new DistanceFragment(), String.valueOf(selectedDistance));
    }

    @Override
    protected int getTitleId() {
        return R.string.tw_distance;
    }

    @Override
    protected void addLists(ChannelSettings channelSettings) {
        List<String> values = new ArrayList<>();
        for (Integer distance : channelSettings.getDistances()) {
            values.add(String.valueOf(distance));
        }
        String noDistance = getString(R.string.tw_no_distance);
        // For example, with distances 10 and 50 and current 50, "50" is in values, so row 1 is
        // checked. With current null, the 'no distance' row, row 2, is checked.
        List<String> checked = values.contains(getSelected().get(0))
                ? getSelected() : Collections.singletonList(noDistance);
        values.add(noDistance);
        addList(values, checked, false);
    }
}
