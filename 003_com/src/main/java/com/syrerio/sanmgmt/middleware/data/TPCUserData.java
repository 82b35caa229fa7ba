/*
 * Holds a user name together with one of four account kinds, and can be serialized. The kind
 * defaults to local. It can be set directly as an enum value, or given as a text label in one
 * constructor. That label is matched through setType against each constant's label, ignoring case,
 * and falls back to local when nothing matches.
 */
package com.syrerio.sanmgmt.middleware.data;

import java.io.Serializable;

public class TPCUserData implements Serializable {
    private static final long serialVersionUID= 6624447177048903585L;
    
    /**
     * Each constant carries a distinct power-of-two code (1, 2, 4, 8) and a text label; the String
     * constructor matches against the label.
     */
    enum UserType {
        LOCAL_USER(1, "LocalUser"), DOMAIN_USER(2, "DomainUser"), ACTIVE_DIR_USER(
                4, "ActiveDirUser"), LDAP_USER(8, "LdapUser");
        private final String userName;
        private final int userType;

        UserType(int userType, String userName) {
            this.userType = userType;
            this.userName = userName;
        }

        public String userName() {
            return userName;
        }
        
        public int userType() {
            return userType;
        }
    }

    private String userName= null;
    /**
     * This default stays in effect for the single-argument constructor.
     */
    private UserType userType= UserType.LOCAL_USER;

    public TPCUserData(String UserName) {
        super();
        this.userName= UserName;
    }
    
    public TPCUserData(String UserName, UserType type) {
        super();
        this.userName= UserName;
        this.userType = type;
    }
    
    public TPCUserData(String UserName, String type) {
        super();
        this.userName= UserName;
        
        // Delegates label matching to setType; for example "ldapuser" selects LDAP_USER, while an
        // unrecognised label such as "Guest" gives LOCAL_USER.
        this.setType(type);
    }

    public void setUserName(String name) {
        this.userName= name;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserType(UserType userType) {
        this.userType= userType;
    }

    public UserType getUserType() {
        return this.userType;
    }
    
    /**
     * Returns true for each of the four current constants; the default branch is reached only by a
     * constant that has no case here.
     */
    public boolean isValidType(UserType type) {
        boolean result= false;
        
        switch(type) {
        case LOCAL_USER:
        case DOMAIN_USER:
        case ACTIVE_DIR_USER:
        case LDAP_USER:
            result= true;
            break;
        default:
            break;
        }
        
        return result;
    }


    /**
     * Labels are tried in a fixed order, and the first case-insensitive match wins, so
     * "DOMAINUSER" selects DOMAIN_USER.
     */
    private void setType(String type) {
        if (type.equalsIgnoreCase(UserType.LOCAL_USER.userName())) {
            this.userType= UserType.LOCAL_USER;
        } else if (type.equalsIgnoreCase(UserType.ACTIVE_DIR_USER.userName())) {
            this.userType= UserType.ACTIVE_DIR_USER; 
        } else if (type.equalsIgnoreCase(UserType.DOMAIN_USER.userName())) {
            this.userType= UserType.DOMAIN_USER; 
        } else if (type.equalsIgnoreCase(UserType.LDAP_USER.userName())) {
            this.userType= UserType.LDAP_USER; 
        } else {
            this.userType= UserType.LOCAL_USER;            
        }
    }

}
