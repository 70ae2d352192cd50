/*
 * A user as the app knows it. The id and channel settings are fixed at construction, while the
 * device id and language are set afterwards and are null until then. UserRepository sends those
 * two to the server.
 */
package com.mingle.twine.models;

public class User {
    private final int id;
    private final ChannelSettings channelSettings;
    private String deviceId;
    private String language;

    public User(int id, ChannelSettings channelSettings) {
        this.id = id;
        this.channelSettings = channelSettings;
    }

    public int getId() {
        return id;
    }

    public ChannelSettings getChannelSettings() {
        return channelSettings;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
