/*
 * Shared machinery of the selection screens. newInstance stores the current values as a string
 * array argument. onCreateView builds a vertical layout and lets the subclass add its lists from
 * the signed-in user's channel settings. The host activity later reads each list's check flags by
 * its index. The host must be ItemsSelectionActivity, since the title is set through it.
 */
package com.mingle.twine.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.mingle.twine.activities.ItemsSelectionActivity;
import com.mingle.twine.managers.SessionManager;
import com.mingle.twine.models.AvailableItem;
import com.mingle.twine.models.ChannelSettings;
import com.mingle.twine.models.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Base of the selection fragments: lists of the signed-in user's channel choices, the current values
 * checked; each list's flags line up with its values.
 */
public abstract class SelectionFragment extends Fragment {
    private static final String ARG_SELECTED = "selected";

    /**
     * ListViews in the order addList made them; getCheckedItems indexes into this list.
     */
    private final List<ListView> lists = new ArrayList<>();
    private LinearLayout layout;

    protected abstract int getTitleId();

    protected abstract void addLists(ChannelSettings channelSettings);

    /**
     * A single null value is wrapped as a one-element array holding null, so get(0) still works.
     */
    protected static <T extends SelectionFragment> T withSelected(T fragment, String... selected) {
        Bundle arguments = new Bundle();
        arguments.putStringArray(ARG_SELECTED, selected);
        fragment.setArguments(arguments);
        return fragment;
    }

    protected static <T extends SelectionFragment> T withSelected(T fragment, List<String> selected) {
        // A null list is stored as an empty array, so getSelected returns an empty list.
        return withSelected(fragment, selected == null ? new String[0] : selected.toArray(new String[0]));
    }

    /** The current values given to newInstance, in order. */
    protected List<String> getSelected() {
        // A fixed-size list backed by the array, so subclasses copy it before adding, as
        // CountriesFragment does.
        return Arrays.asList(requireArguments().getStringArray(ARG_SELECTED));
    }

    protected static List<String> valuesOf(List<AvailableItem> items) {
        List<String> values = new ArrayList<>();
        for (AvailableItem item : items) {
            values.add(item.getValue());
        }
        return values;
    }

    protected String getLabel(String value) {
        return value;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Cleared because the view can be made again for the same fragment, and old ListViews
        // would shift every index.
        lists.clear();
        User user = SessionManager.getInstance().getCurrentUser();
        // With no user or no settings, no list is added: the layout stays empty and lists has no
        // entry.
        if (user != null && user.getChannelSettings() != null) {
            addLists(user.getChannelSettings());
        }
        ((ItemsSelectionActivity) requireActivity()).setToolbarTitle(getString(getTitleId()));
        return layout;
    }

    protected void addList(List<String> values, Collection<String> checked, boolean multipleChoice) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), multipleChoice
                ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_single_choice);
        ListView list = new ListView(requireContext());
        list.setChoiceMode(multipleChoice ? ListView.CHOICE_MODE_MULTIPLE : ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(adapter);
        for (int i = 0; i < values.size(); i++) {
            adapter.add(getLabel(values.get(i)));
            // Checks are matched on values, not labels, and row i of the adapter is value i.
            list.setItemChecked(i, checked.contains(values.get(i)));
        }
        // Height 0 with weight 1 gives each list an equal share of the height.
        layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        lists.add(list);
    }

    protected boolean[] getCheckedItems(int listIndex) {
        ListView list = lists.get(listIndex);
        // One flag per row, in the order of the values given to addList.
        boolean[] checked = new boolean[list.getCount()];
        for (int i = 0; i < checked.length; i++) {
            checked[i] = list.isItemChecked(i);
        }
        return checked;
    }

    public boolean[] getSelectedItems() {
        return getCheckedItems(0);
    }
}
