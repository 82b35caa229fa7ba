package com.ibm.tpc.authorization.data;

import java.io.Serializable;

/**
 * A name in the user roster, a user's or a group's, as the authorization cache keys it: two
 * entries are the same when name and type are, whatever role they carry.
 */
public class GroupOrUser implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Whether a cache entry stands for a user or a group.
     */
    public enum CacheEntryType {
        USER, GROUP
    }

    private final String name;
    private final CacheEntryType type;
    /**
     * The role can change and is left out of equals and hashCode, so changing it does not move the
     * entry in a hash-based map.
     */
    private Role role = Role.NONE;

    public GroupOrUser(String name, CacheEntryType type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public CacheEntryType getType() {
        return type;
    }

    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GroupOrUser)) {
            return false;
        }
        GroupOrUser other = (GroupOrUser) obj;
        // Two null names count as equal.
        return type == other.type && (name == null ? other.name == null : name.equals(other.name));
    }

    @Override
    public int hashCode() {
        // type must not be null here, although equals accepts a null type.
        return 31 * type.hashCode() + (name == null ? 0 : name.hashCode());
    }

    @Override
    public String toString() {
        return type + " " + name;
    }
}
