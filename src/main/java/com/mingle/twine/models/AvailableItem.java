/*
 * One option of a channel setting, held as the value string the lists show.
 */
package com.mingle.twine.models;

public class AvailableItem {
    private final String value;

    public AvailableItem(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
