/*
 * Stand-in for the application server's user registry (its UserRegistry), which its naming binds
 * as "UserRegistry": the members that the suite's single sign-on calls.
 */
package com.ibm.websphere.security;

import java.util.List;

public interface UserRegistry {

    /** The names of the groups of the user. */
    List<String> getGroupsForUser(String userSecurityName) throws Exception;

    boolean isValidGroup(String groupSecurityName) throws Exception;
}
