package com.syrerio.itsrm.Db.agent.common;

import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.logging.TraceLogger;

import java.util.HashMap;

/**
 * Maintain a cache of user identities. Using this class instead of ExecUserID I can avoid having to request all users by ID then group them up
 * because a different user ID maps to the same user name.
 */
public class UserIdentity {

    /**
     * Maps user names to user identities
     */
    private HashMap userMap = new HashMap();

    /**
     * The prefix to prepend to userIDs to make them OS user names
     */
    private String osAuthentPrefix;

    /**
     * Set the OS authentication prefix for future getIdentity requests.
     * 
     * @param osAuthentPrefix authentication prefix to add to a Windows login name to make it an OS user name
     */
    public void setAuthentPrefix(String osAuthentPrefix) {
        this.osAuthentPrefix = osAuthentPrefix;
    }

    /**
     * Get the UserOrGroup object matching this user name. Create the object and store it in the map if it is not already there.
     * 
     * @param userName the user name, possibly with a prefix
     * @return the matching user object
     */
    public UserOrGroup getIdentity(String userName) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(UserIdentity.class.getName(), "getIdentity", "userName"); //$NON-NLS-1$
        // Entries are keyed by the full name as given, prefix included, so a prefixed and an
        // unprefixed form of one name become two separate identities.
        UserOrGroup user = (UserOrGroup) userMap.get(userName);
        if (user == null) {
            user = new UserOrGroup();
            user.ugDescription = userName;
            user.ugName = trimPrefix(userName);
            // domain and computer might be parsed from user name
            user.ugDomainID = -1; // assume local host if no domain
            user.ugComputerID = -1;
            // Reference comparison is intended: trimPrefix returns the same String object when no
            // prefix was removed, so identity here means "not prefixed".
            if (user.ugName == user.ugDescription)
                user.ugType = 10; // normal DBMS user
            else
                user.ugType = 11; // this has been prefixed as OS user
            // The map is never cleared, so a later setAuthentPrefix does not change identities
            // already cached.
            userMap.put(userName, user);
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(UserIdentity.class.getName(), "getIdentity", user); //$NON-NLS-1$
        return user;
    }

    /**
     * Remove the identity-prefix from the beginning of a user name. If the user name does not begin with the identity-prefix, then leave the user
     * name alone.
     * 
     * @param userName the name, possibly with a prefix
     * @return the name without a prefix
     */
    private String trimPrefix(String userName) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(UserIdentity.class.getName(), "trimPrefix", "userName"); //$NON-NLS-1$
        String trimmed;
        // A name equal to the prefix alone is kept whole, so trimming never yields an empty name.
        // Example: prefix "P_" leaves "P_" unchanged but turns "P_x" into "x".
        if (osAuthentPrefix == null
                || !userName.startsWith(osAuthentPrefix)
                || userName.length() == osAuthentPrefix.length()) {
            trimmed = userName;
        } else {
            trimmed = userName.substring(osAuthentPrefix.length());
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(UserIdentity.class.getName(), "trimPrefix", trimmed); //$NON-NLS-1$
        return trimmed;
    }
}
