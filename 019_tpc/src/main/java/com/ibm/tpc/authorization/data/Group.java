package com.ibm.tpc.authorization.data;

/**
 * Describes a Group in the user roster.
 */

public class Group extends GroupOrUser {

    private static final long serialVersionUID = -9168675381120129930L;

    /**
     * Constructor
     * 
     * @param name
     *            The String description for this Group.
     */
    public Group(String name) {
        // Marks the entry as a group so it is cached apart from users of the same name.
        super(name, CacheEntryType.GROUP);
    }

}
