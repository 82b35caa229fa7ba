package com.syrerio.sanmgmt.middleware.data;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * TPCRoleChecker maps TPC role names to role ids and checks
 * role bitmasks against each other.
 *
 **/
public class TPCRoleChecker
{
    /* Valid TPC role Ids.
       In order to make it easy to compare roles, the Ids have been organized so
       that the value of the fine-grained roles is a superset of the corresponding
       view-only privilege.  This allows us to apply a simple bitmask to compare
       roles, as opposed to having to maintain a list of every possible role that
       satisfied the privilege requirement.
     */
    public static int SUPERUSER = 0x0001;
    public static int TPC_ADMIN = 0x0002;

    public static int DISK_VIEWER = 0x0004;
    /**
     * Each admin id contains its viewer bit. For example, DISK_ADMIN 0xC contains DISK_VIEWER 0x4,
     * so admin rights satisfy a viewer requirement.
     */
    public static int DISK_ADMIN = 0x000C;

    public static int FABRIC_VIEWER = 0x0010;
    public static int FABRIC_ADMIN = 0x0030;

    public static int DATA_VIEWER = 0x0040;
    public static int DATA_ADMIN = 0x00C0;

    public static int TAPE_VIEWER = 0x0400;
    public static int TAPE_ADMIN = 0x0C00;

    public static int NO_ROLE = 0x0000;

    /* Valid TPC role names.
     */
    public static String TPC_SUPERUSER = "Superuser";
    public static String TPC_ADMINISTRATOR = "Productivity Center Administrator";

    public static String DISK_ADMINISTRATOR = "Disk Administrator";
    public static String DISK_OPERATOR = "Disk Operator";

    public static String FABRIC_ADMINISTRATOR = "Fabric Administrator";
    public static String FABRIC_OPERATOR = "Fabric Operator";

    public static String DATA_ADMINISTRATOR = "Data Administrator";
    public static String DATA_OPERATOR = "Data Operator";

    public static String TAPE_ADMINISTRATOR = "Tape Administrator";
    public static String TAPE_OPERATOR = "Tape Operator";

    /**
     * Role names are keys and ids are values. getRoleName relies on every id being used by only
     * one name.
     */
    private static Hashtable roleMap = new Hashtable();
    
    static 
    {
   roleMap.put( TPC_SUPERUSER, new Integer(SUPERUSER) );
   roleMap.put( TPC_ADMINISTRATOR, new Integer(TPC_ADMIN) );
   
   roleMap.put( DISK_ADMINISTRATOR, new Integer(DISK_ADMIN) );
   roleMap.put( DISK_OPERATOR, new Integer(DISK_VIEWER) );

   roleMap.put( FABRIC_ADMINISTRATOR, new Integer(FABRIC_ADMIN) );
   roleMap.put( FABRIC_OPERATOR, new Integer(FABRIC_VIEWER) );

   roleMap.put( DATA_ADMINISTRATOR, new Integer(DATA_ADMIN) );
   roleMap.put( DATA_OPERATOR, new Integer(DATA_VIEWER) );

   roleMap.put( TAPE_ADMINISTRATOR, new Integer(TAPE_ADMIN) );
   roleMap.put( TAPE_OPERATOR, new Integer(TAPE_VIEWER) );
    }

    /**
     * Convert the specified role id to a String, if possible, or return null.
     * @param roleID the Integer as int role id
     * @return String representation of the specified role, else null
     */
    public static String getRoleName( int roleID )
    {
   String roleName = null;

   Integer role = new Integer(roleID);
   // contains searches the values, the role ids, not the keys. An unknown id skips the scan and
   // returns null.
   if( roleMap.contains(role) )
   {
       Enumeration keys = roleMap.keys();
       
       while( keys.hasMoreElements() )
       {
       Object key = keys.nextElement();
   
       Integer value = (Integer)roleMap.get(key);
       if( role.compareTo(value) == 0 )
       {
           roleName = (String)key;            
           break;
       }
       }
   }

   return(roleName);
    }

    /**
     * Convert the specified role name to a role id, if possible.  If the specified
     * role name is not valid, return NO_ROLE.
     * @param roleName String representation of a role
     * @return the associated role id
     */
    public static int getRoleID( String roleName )
    {
   int roleID = NO_ROLE;
   
   Integer rID = getIntegerRoleID( roleName );
   if( rID != null )
       roleID = rID.intValue();
   
   return(roleID);
    }

    /**
     * Convert the specified role name to a role id, if possible.  If the specified
     * role name is not valid, return null.
     * @param roleName String representation of a role
     * @return the Integer role id
     */
    public static Integer getIntegerRoleID( String roleName )
    {
   Integer roleID = null;
   
   if( roleName != null )
   {
       if( roleMap.containsKey( roleName ) )
       roleID = (Integer)roleMap.get( roleName );
   }

   return(roleID);
    }

    /**
     * Determine if the specified id is a valid TPC role id
     * @param role the int role to validate
     * @return true if the specified int is a valid role
     */
    public static boolean isValidRole( int role )
    {
   boolean isValid = false;
   
   // Zero (NO_ROLE) and negative values are never valid.
   if( role < SUPERUSER )
       return( isValid );

   if( role == SUPERUSER )
   {
       isValid = true;
   }
   else
   {
       // Any combination of the non-superuser roles is valid, for example 0xCC for disk and data
       // admin together. SUPERUSER combined with another bit is not, because 0x1 is outside this
       // mask.
       int otherRoles = TPC_ADMIN | DATA_ADMIN | TAPE_ADMIN | FABRIC_ADMIN | DISK_ADMIN;
       if( (role & otherRoles) == role )
       isValid = true;
   }

   return( isValid );
    }

    /**
     * Determine if the specified userRoles are sufficient to allow the user
     * to attempt an action.
     * @param userRoles the roles held by the user
     * @param requiredRoles the roles required to perform the action
     * @return true if the user roles includes the required roles
     */
    public static boolean isUserInRole( int userRoles, int requiredRoles )
    {
   boolean retVal = false;
   
   // An invalid id on either side denies access, including a requirement of NO_ROLE.
   if( isValidRole(requiredRoles) &&
       isValidRole(userRoles) )
   {
       /*
        * If the user has superuser, return true
        */
       if( userRoles == SUPERUSER )
       {
       retVal = true;
       }
       /* At this point then, the user is not superuser.
        *
        * Check to see if they have exactly the roles required.  If they do,
        * then return true
        */
       else if( userRoles == requiredRoles )
       {
       retVal = true;
       }
       /*
        * If the user has none of the required roles, return false
        */
       else if( (userRoles & requiredRoles) == 0 )
       {
       retVal = false;
       }
       else
       {
       // The user must hold every required bit. For example, DISK_ADMIN 0xC satisfies DISK_VIEWER
       // 0x4, but DISK_VIEWER does not satisfy DISK_ADMIN.
       retVal = ((userRoles & requiredRoles) == requiredRoles);
       }
   }

   return( retVal );
    }
}
