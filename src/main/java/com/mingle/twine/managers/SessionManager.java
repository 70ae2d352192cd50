package com.mingle.twine.managers;

import com.mingle.twine.models.User;

/** Holds the signed-in user. Signing in is not part of this code: setCurrentUser stands in for it. */
public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    private volatile User currentUser;

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public User getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(User user) {
        currentUser = user;
    }
}
