/*
 * Holds one authenticated user's credential: principal, realm, host name, groups, administrator
 * flag, forwardability, expiration and an LTPA token string. Every accessor, along with equals,
 * hashCode and toString, is synchronized on the instance, so each call sees and changes whole
 * field values. The groups array is copied when it is set and again when it is read, so callers
 * never hold the internal array, and setGroups turns null or empty input into the shared
 * ZERO_GROUPS. equals and hashCode both cover the same eight fields, and toString hides the token
 * unless toString(false) is called.
 */
package com.ibm.tpc.sso;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;

public class LtpaCredential implements Serializable {
    /**
     * Explicit stream version; changing it makes instances serialized with the old value fail to
     * deserialize.
     */
    static final long serialVersionUID = -5988939114599351495L;

    /**
     * Shared empty array standing for "no groups"; with length zero it holds nothing that any
     * holder could change.
     */
    static final String[] ZERO_GROUPS = new String[0];
    
    /* line separator */
    static final String cr = System.getProperty("line.separator"); 
    
    /** 
     * Credential forwardability 
     */
    private boolean forwardable;
    
    /** 
     * User and group related information 
     */
    private String principal, realm, hostName, ltpaToken2;
    /**
     * Starts as ZERO_GROUPS so that getGroups, hashCode and equals work before setGroups is ever
     * called.
     */
    private String[] groups = LtpaCredential.ZERO_GROUPS;
    private boolean isAdministrator;
    
    /**
     * May be null; equals, hashCode and toString each handle the null case explicitly.
     */
    private Calendar expiration;
    
    /**
     * 
     * 
     * @return the expiration of this credential
     */
    public synchronized Calendar getExpiration() { 
        return expiration; 
    }
    
    /**
     * 
     * @param expiration - Calendar value to be set
     */
    public synchronized void setExpiration(Calendar expiration) { 
        this.expiration = expiration; 
    }

    /**
     * @return the forwardable
     */
    public synchronized boolean isForwardable() {
        return forwardable;
    }

    /**
     * @param forwardable - to set <code>forwardable</code>
     */
    public synchronized void setForwardable(boolean forwardable) {
        this.forwardable = forwardable;
    }

    /**
     * @return the groups
     */
    public synchronized String[] getGroups() {
        // Always builds a new array of the same length. For example, two groups yield a new
        // length-2 copy, and no groups yield a new empty array rather than ZERO_GROUPS itself.
        int len = groups.length;
        String[] cGroups = new String[len];
        if (len > 0) {
            System.arraycopy(groups, 0, cGroups, 0, len);
        }
        return cGroups;
    }

    /**
     * @param groups - the groups to set
     */
    public synchronized void setGroups(String[] groups) {
        // Null and empty input both map to the shared ZERO_GROUPS. Any other array is copied, so
        // later edits to the caller's array do not reach this credential.
        if (null != groups) {
            int len = groups.length;
            if (len > 0) {
                this.groups = new String[len];
                System.arraycopy(groups, 0, this.groups, 0, len);
            } else {
                this.groups = LtpaCredential.ZERO_GROUPS;
            }
        } else {
            this.groups = LtpaCredential.ZERO_GROUPS;
        }
    }

    /**
     * @return the hostName
     */
    public synchronized String getHostName() {
        return hostName;
    }

    /**
     * @param hostName - the hostName to set
     */
    public synchronized void setHostName(String hostName) {
        this.hostName = hostName;
    }

    /** 
     * Get the principal(userid)
     * @return the userid
     */
    public synchronized String getPrincipal() {
        return principal;
    }

    /**
     * Set the principal(userid)
     * @param principal -
     *            the userId to set
     */
    public synchronized void setPrincipal(String principal) {
        this.principal = principal;
    }

    /** 
     * return the realm
     * @return the realm 
     */
    public synchronized String getRealm() {
        return realm;
    }

    /**
     * Set the realm
     * @param realm - the realm to set
     */
    public synchronized void setRealm(String realm) {
        this.realm = realm;
    }
    
    /**
     * @return the ltpaToken2
     */
    public synchronized String getLtpaToken2() {
        return ltpaToken2;
    }

    /**
     * @param ltpaToken2 -
     *            the ltpaToken2 to set
     */
    public synchronized void setLtpaToken2(String ltpaToken2) {
        this.ltpaToken2 = ltpaToken2;
    }

    /**
     * @return the isAdministrator
     */
    public synchronized boolean isAdministrator() {
        return isAdministrator;
    }

    /**
     * @param isAdministrator -
     *            the isAdministrator to set
     */
    public synchronized void setAdministrator(boolean isAdministrator) {
        this.isAdministrator = isAdministrator;
    }

    /**
     * Generates a string representation of the credential.
     * 
     * @return a String that represents the credential.
     */
    public synchronized String toString() {
        // Defaults to the form that prints a placeholder instead of the token.
        return toString(true);
    }

    /**
     * Same result as Arrays.hashCode: start at 1, then multiply by 31 and add each element's hash,
     * with null elements counting 0. For example, {"a"} gives 31*1+97 = 128, and a null array
     * gives 0.
     */
    private static int hashCode(Object[] obj) {
        final int prime = 31;
        if (obj == null)
            return 0;
        int result = 1;
        for (int i = 0; i < obj.length; i++)
            result = prime * result
                    + ((obj[i] == null) ? 0 : obj[i].hashCode());
        return result;
    }

    @Override
    public synchronized int hashCode() {
        // Folds each field in a fixed order with multiplier 31, booleans as 1231 or 1237 and nulls
        // as 0. Groups are hashed by content, which matches the Arrays.equals check in equals.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((expiration == null) ? 0 : expiration.hashCode());
        result = prime * result + (forwardable ? 1231 : 1237);
        result = prime * result + hashCode(groups);
        result = prime * result + ((hostName == null) ? 0 : hostName.hashCode());
        result = prime * result + (isAdministrator ? 1231 : 1237);
        result = prime * result + ((ltpaToken2 == null) ? 0 : ltpaToken2.hashCode());
        result = prime * result + ((principal == null) ? 0 : principal.hashCode());
        result = prime * result + ((realm == null) ? 0 : realm.hashCode());
        return result;
    }

    @Override
    public synchronized boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // The exact class comparison means an instance of a subclass never equals a plain
        // LtpaCredential.
        if (getClass() != obj.getClass())
            return false;
        LtpaCredential other = (LtpaCredential) obj;
        if (expiration == null) {
            if (other.expiration != null)
                return false;
        } else if (!expiration.equals(other.expiration)) {
            return false;
        }
        if (forwardable != other.forwardable) {
            return false;
        }
        // Compares element by element, so two credentials holding separate copies of the same
        // group names in the same order match. A different order does not match.
        if (!Arrays.equals(groups, other.groups)) {
            return false;
        }
        if (hostName == null) {
            if (other.hostName != null)
                return false;
        } else if (!hostName.equals(other.hostName)) {
            return false;
        }
        if (isAdministrator != other.isAdministrator) {
            return false;
        }
        if (ltpaToken2 == null) {
            if (other.ltpaToken2 != null)
                return false;
        } else if (!ltpaToken2.equals(other.ltpaToken2)) {
            return false;
        }
        if (principal == null) {
            if (other.principal != null)
                return false;
        } else if (!principal.equals(other.principal)) {
            return false;
        }
        if (realm == null) {
            if (other.realm != null)
                return false;
        } else if (!realm.equals(other.realm)) {
            return false;
        }
        return true;
    }

    /**
     * Generates a string representation of the credential.
     * 
     * @param withoutLtpaToken -
     *            true to ignore the ltpaToken, false otherwise.
     * @return a String that represents the credential.
     */
    public synchronized String toString(boolean withoutLtpaToken) {
        StringBuffer sb = new StringBuffer();
        // A true argument prints "(not disclosed here)" in place of the token; the no-argument
        // toString takes this branch.
        if (withoutLtpaToken) {
            // Groups print through Arrays.asList to show their values, and expiration prints as
            // the Date from getTime().
            sb.append(cr).append("LtpaCredential[").append(cr)
                    .append(" principal = ").append(principal).append(cr)
                    .append(" realm = ").append(realm).append(cr)
                    .append(" groups = ")
                    .append(null != groups ? Arrays.asList(groups) : null)
                    .append(cr).append(" expiration = ")
                    .append(null != expiration ? expiration.getTime() : null)
                    .append(cr).append(" forwardable = ").append(forwardable)
                    .append(cr).append(" hostName = ").append(hostName)
                    .append(cr).append(" ltpaToken2 = ")
                    .append("(not disclosed here)").append(cr)
                    .append(" isAdministrator = ").append(isAdministrator)
                    .append(cr).append("]").append(cr);
        }
        else {
            // Same layout as the branch above, except that the ltpaToken2 line shows the stored
            // token.
            sb.append(cr).append("LtpaCredential[").append(cr)
            .append(" principal = ").append(principal).append(cr)
            .append(" realm = ").append(realm).append(cr)
            .append(" groups = ")
            .append(null != groups ? Arrays.asList(groups) : null)
            .append(cr).append(" expiration = ")
            .append(null != expiration ? expiration.getTime() : null)
            .append(cr).append(" forwardable = ").append(forwardable)
            .append(cr).append(" hostName = ").append(hostName)
            .append(cr).append(" ltpaToken2 = ").append(ltpaToken2)
            .append(cr).append(" isAdministrator = ").append(isAdministrator)
            .append(cr).append("]").append(cr);
        }
        return sb.toString();

    }
}
