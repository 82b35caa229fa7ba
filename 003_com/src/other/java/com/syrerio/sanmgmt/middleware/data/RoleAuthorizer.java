package com.syrerio.sanmgmt.middleware.data;

/**
 * Maps a user and the user's groups to the combined bit mask of the user's roles.
 */
public interface RoleAuthorizer {

    /**
     * An int mask holds at most 32 distinct role bits.
     */
    public int getRoles(String user, String[] groups) throws Exception;
}
