package com.syrerio.itsrm.TStorm.agent.scan;

import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.logging.TraceLogger;

import java.util.HashMap;
import java.util.Map;

/**
 *  This class stores and retrieves UserOrGroup objects in separate user and group maps, ensuring that object
 *  references are unique per key.<br>Stashing an object whose key is already present returns the previously stashed
 *  object.
 */
public class UberTable{

    /**
     * Map of users.
     */
    private Map userMap;
    
    /**
     * Map of groups.
     */
    private Map groupMap;

    /**
     *  Constructor.
     */
    public UberTable() {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(UberTable.class.getName(), "UberTable", "");
        }

        userMap = new HashMap();
        groupMap = new HashMap();
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(UberTable.class.getName(), "UberTable");
        }
    }

    /**
     * Stash the supplied user or group in our lists. If it is already stashed, the stashed reference is returned.
     * If it does not already exists within the list, this object is stashed then returned.
     *
     * @param key the map key
     * @param ug the group or user object to stash
     * @param isGroup indicates if is group call
     * @return the group or user object that was stashed or found.
     */
    private UserOrGroup stash(String key, UserOrGroup ug, boolean isGroup) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(UberTable.class.getName(), "stash", "key, ug, isGroup");
        }

        // use the correct map
        Map m = (isGroup ? groupMap : userMap);

        // A stored null value cannot be told apart from an absent key; in that case the new object
        // replaces it.
        UserOrGroup tmp = (UserOrGroup)m.get(key);
        if (tmp == null) {
            tmp = ug;
            // The first object stored under a key wins; later objects with the same key are
            // discarded, and callers must use the returned reference.
            m.put(key, tmp);
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(UberTable.class.getName(), "stash", tmp);
        }
        return tmp;
    }

    /**
     * Stash the supplied user or group in our lists. If it is already stashed, the stashed reference is returned.
     * If it does not already exists within the list, this object is stashed then returned.
     * <br>This method uses the name as the key and is therefore intended to be used on Unix platform.
     *
     * @param ug    the UserOrGroup object to stash.
     * @param isGroup indicates if is group call
     * @return      the UserOrGroup object that was stashed or found.
     */
    public UserOrGroup stashOnUnix(UserOrGroup ug, boolean isGroup){
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(UberTable.class.getName(), "stashOnUnix", "ug, isGroup");
        }

        // fixUp runs before the key is read, so the name used as the key is the one fixUp leaves.
        ug.fixUp();
        UserOrGroup tmp = stash(ug.ugName, ug, isGroup);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(UberTable.class.getName(), "stashOnUnix", tmp);
        }
        return tmp;
    }

    /**
     * Stash the supplied user or group in our lists. If it is already stashed, the stashed reference is returned.
     * If it does not already exists within the list, this object is stashed then returned.
     * <br>This method uses the fully qualified name as the key and is therefore intended to be used on Windows platform.
     * <br>The key is lowercased so that matching is case-insensitive.
     *
     * @param ug    the UserOrGroup object to stash.
     * @param isGroup indicates if is group call
     * @return      the UserOrGroup object that was stashed or found.
     * @see #stashOnUnix
     */
    public UserOrGroup stashOnWindows(UserOrGroup ug, boolean isGroup){
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(UberTable.class.getName(), "stashOnWindows", "ug, isGroup");
        }

        ug.fixUp();
        // Lowercasing makes names that differ only in case share one entry, so the first spelling
        // seen is the one kept.
        String key = ug.fullyQualifiedName().toLowerCase();
        UserOrGroup tmp = stash(key, ug, isGroup);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(UberTable.class.getName(), "stashOnWindows", tmp);
        }
        return tmp;
    }
}
