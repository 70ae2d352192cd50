/*
 * Holds the option lists of a user's channel, each feeding one selection fragment: genders,
 * religions with seriousness, looking-for genders, distances, countries and ethnicities. The lists
 * are kept as given, not copied, so the fragments build their own lists before adding rows.
 */
package com.mingle.twine.models;

import java.util.List;

public class ChannelSettings {
    private final List<String> genders;
    /**
     * SelectionFragment.valuesOf reduces AvailableItem lists to value strings before they are
     * shown.
     */
    private final List<AvailableItem> religions;
    private final List<AvailableItem> religionSeriousness;
    private final List<String> lookingForGenders;
    /**
     * Integers here; DistanceFragment turns each one into a string to show and match it.
     */
    private final List<Integer> distances;
    private final List<String> countries;
    private final List<AvailableItem> ethnicities;

    public ChannelSettings(List<String> genders, List<AvailableItem> religions,
                           List<AvailableItem> religionSeriousness, List<String> lookingForGenders,
                           List<Integer> distances, List<String> countries,
                           List<AvailableItem> ethnicities) {
        this.genders = genders;
        this.religions = religions;
        this.religionSeriousness = religionSeriousness;
        this.lookingForGenders = lookingForGenders;
        this.distances = distances;
        this.countries = countries;
        this.ethnicities = ethnicities;
    }

    public List<String> getGenders() {
        return genders;
    }

    public List<AvailableItem> getReligions() {
        return religions;
    }

    public List<AvailableItem> getReligionSeriousness() {
        return religionSeriousness;
    }

    public List<String> getLookingForGenders() {
        return lookingForGenders;
    }

    public List<Integer> getDistances() {
        return distances;
    }

    public List<String> getCountries() {
        return countries;
    }

    public List<AvailableItem> getEthnicities() {
        return ethnicities;
    }
}
