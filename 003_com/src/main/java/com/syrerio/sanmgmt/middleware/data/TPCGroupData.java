/*
 * Holds a named group together with one of four group kinds, each kind carrying an int code and a
 * realm name. The kind can be given directly, by int code, or by realm string. A new object's type
 * starts as LOCAL_GROUP, and the int-code and realm constructors keep that default when their
 * input matches no kind.
 */
package com.syrerio.sanmgmt.middleware.data;

import java.io.Serializable;

public class TPCGroupData implements Serializable 
{
    private static final long   serialVersionUID    = 7480525135890974851L;
    private String              groupName           = null;
    /**
     * Defaults to LOCAL_GROUP, so the one-argument constructor and any unmatched code or realm
     * leave a local group.
     */
    private GroupType           groupType           = TPCGroupData.GroupType.LOCAL_GROUP;

    public enum GroupType
    {
        /**
         * The codes are distinct single bits (1, 2, 4, 8), and the names are the realm strings
         * that setType matches without regard to case.
         */
        LOCAL_GROUP (1, "LocalGroup"), DOMAIN_GROUP (2, "DomainGroup"), ACTIVE_DIR_GROUP (4, "ActiveDirGroup"), LDAP_GROUP (8, "LdapGroup");
        
        private final String  groupName;
        private final int     groupType;
        
        private GroupType( int type, String name )
        {
            groupType = type;
            groupName = name;
        }
        
        public String groupName()
        {
            return groupName;
        }

        public int groupType()
        {
            return groupType;
        }
    }

    public TPCGroupData( String groupName )
    {
        this.groupName = groupName;
    }

    public TPCGroupData( String groupName, GroupType groupType )
    {
        this.groupName = groupName;
        this.groupType = groupType;
    }
    
    /**
     * The group type is given by its int code (1, 2, 4 or 8); an unknown code gives LOCAL_GROUP.
     */
    public TPCGroupData( String groupName, int groupType )
    {
        this.groupName = groupName;
        // Scans every constant and keeps the last one whose code equals the argument. Because
        // codes are unique, at most one matches: for example, 4 gives ACTIVE_DIR_GROUP.
        for ( GroupType type : GroupType.values() )
        {
            if ( type.groupType() == groupType )
            {
                this.groupType = type;
            }
        }
    }

    public TPCGroupData( String groupName, String realm )
    {
        this.groupName = groupName;
        setType( realm );
    }

    public void setGroupName( String groupName )
    {
        this.groupName = groupName;
    }

    public String getGroupName()
    {
        return groupName;
    }
    
    public void setGroupType( GroupType groupType )
    {
        this.groupType = groupType;
    }

    public GroupType getGroupType()
    {
        return groupType;
    }

    /**
     * The argument is only checked, never stored. Each of the four constants gives true; a null
     * argument makes the switch throw NullPointerException.
     */
    public boolean isValidType( GroupType groupType )
    {
        boolean isValid = false;
        
        switch ( groupType )
        {
        case LOCAL_GROUP:
        case DOMAIN_GROUP:
        case ACTIVE_DIR_GROUP:
        case LDAP_GROUP:
            isValid = true;
            break;
        }
        
        return isValid;
    }
    
    /**
     * Matching ignores case, so "ldapgroup" gives LDAP_GROUP. Any other string, including an empty
     * one, gives LOCAL_GROUP. A null realm throws NullPointerException from equalsIgnoreCase.
     */
    public void setType( String realm )
    {
        if ( realm.equalsIgnoreCase( GroupType.LOCAL_GROUP.groupName() ) )
        {
            groupType = GroupType.LOCAL_GROUP;
        }
        else if ( realm.equalsIgnoreCase( GroupType.ACTIVE_DIR_GROUP.groupName() ) )
        {
            groupType = GroupType.ACTIVE_DIR_GROUP;
        }
        else if ( realm.equalsIgnoreCase( GroupType.DOMAIN_GROUP.groupName() ) )
        {
            groupType = GroupType.DOMAIN_GROUP;
        }
        else if ( realm.equalsIgnoreCase( GroupType.LDAP_GROUP.groupName() ) )
        {
            groupType = GroupType.LDAP_GROUP;
        }
        else
        {
            groupType = GroupType.LOCAL_GROUP;
        }
    }
}
