package com.mingle.twine.fragments;

import com.innovate.FilipinoSocial.R;
import com.mingle.twine.activities.ItemsSelectionActivity;
import com.mingle.twine.models.ChannelSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel's countries, several at a time. Unless the screen was started with
 * KEY_ALLOW_SELECT_ALL, a last entry stands for all countries: with it checked, none are kept.
 */
public class CountriesFragment extends SelectionFragment {
    public static CountriesFragment newInstance(ArrayList<String> selectedCountries) {
        return withSelected(new CountriesFragment(), selectedCountries);
    }

    @Override
    protected int getTitleId() {
        return R.string.tw_countries;
    }

    @Override
    protected void addLists(ChannelSettings channelSettings) {
        List<String> values = new ArrayList<>(channelSettings.getCountries());
        List<String> checked = new ArrayList<>(getSelected());
        if (!requireActivity().getIntent().hasExtra(ItemsSelectionActivity.KEY_ALLOW_SELECT_ALL)) {
            String allCountries = getString(R.string.tw_all_countries);
            values.add(allCountries);
            if (checked.isEmpty()) {
                checked.add(allCountries);
            }
        }
        addList(values, checked, true);
    }
}
