package com.syrerio.sanmgmt.middleware.data;

import com.syrerio.sanmgmt.middleware.interfaces.IUserSecurityContext;

/**
 * Security context of a user who signs on with a name and a password; the service calls made in
 * this context carry both.
 */
public class UserSecurityContext extends SecurityContext implements IUserSecurityContext {

    private String user;
    private String password;

    /**
     * Leaves user and password null. Only the two-argument constructor rejects a null user.
     */
    public UserSecurityContext() {
    }

    public UserSecurityContext(String user, String password) throws NotAuthorizedException {
        if (user == null) {
            throw new NotAuthorizedException("No user");
        }
        this.user = user;
        // The password may be null. Only the user is required.
        this.password = password;
    }

    public String getUser() {
        return user;
    }

    /**
     * Gives the same value as getUser.
     */
    public String getUserName() {
        return user;
    }

    public String getPassword() {
        return password;
    }
}
