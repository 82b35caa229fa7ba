package com.ibm.tpc.authorization.data;

/**
 * Describes a user in the user roster.
 */

public class User extends GroupOrUser {

    private static final long serialVersionUID = -8250069208331078258L;

    /**
     * Constructor
     * 
     * @param name
     *            The String description for this User.
     */

    public User(String name) {
        // Marks the entry as a user so it is cached apart from groups of the same name.
        super(name, CacheEntryType.USER);
    }

}
