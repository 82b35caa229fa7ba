package com.ibm.tpc.authorization.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum Role implements Serializable{

    /**
     * Role ids and checker bit masks differ: EXTERNAL_APPLICATION has id 0x03 but bit 0x04, so
     * masks can be combined without overlap.
     */
    NONE (0x00, "None", 0x00),
    ADMIN (0x01, "Administrator", 0x01),
    MONITOR (0x02, "Monitor", 0x02),
    EXTERNAL_APPLICATION (0x03, "External application", 0x04);
    
    private String roleName;
    private int roleCheckerBitMask;
    private int roleId;
    
    Role(int tpcRoleId, String roleName, int tpcRoleCheckerBitMask) {
        this.roleId = tpcRoleId;
        this.roleName = roleName;
        this.roleCheckerBitMask = tpcRoleCheckerBitMask;
    }
    
    /**
     * Filled from every constant in the static block; each role id must stay unique.
     */
    private static final Map<Integer, Role> lookup = new HashMap<Integer, Role>();

    static {
        for (Role t : EnumSet.allOf(Role.class)) {
            lookup.put(t.getRoleId(), t);
        }
    }
    
    public static Role getRole(int id) {
        Role role = lookup.get(id);
    
        // Unknown ids give NONE, never null.
        return role != null ? role : NONE;
    
    }
    
    /**
     * Returns a new list of every role but NONE, in declaration order.
     */
    public static List<Role> getValidRoles() {
        Role[] roleArray = Role.values();
        List<Role> roles = new ArrayList<Role>();
        for (Role currRole: roleArray) {
            if (currRole != Role.NONE) {
                roles.add(currRole);
            }
        }

        return roles;
    }
    
    /**
     * Get the names of the roles from the list passed in
     * @param roleList
     * @return the role names, or null if the list is null
     */
    public static List<String> getNames(List<Role> roleList){
        if(roleList == null){
            return null;
        }
        
        List<String> rez = new ArrayList<String>(roleList.size());
        for(Role role:roleList){
            
         // Uses the constant name, such as ADMIN, not the display name from getRoleName.
         rez.add(role.name());   
        }
        
        return rez;
    }
    
    /**
     * Get the IDs of the roles from the list passed in
     * @param roleList
     * @return the role IDs, or null if the list is null
     */
    public static List<Integer> getIDs(List<Role> roleList){
        if(roleList == null){
            return null;
        }
        
        List<Integer> rez = new ArrayList<Integer>(roleList.size());
        for(Role role:roleList){
            
         // Collects role ids, not bit masks.
         rez.add(role.getRoleId());   
        }
        
        return rez;
    }

    public final int getRoleId() {
        return roleId;
    }
    
    public final String getRoleName() {
        return roleName;
    }
    
    public final int getRoleCheckerBitMask() {
        return roleCheckerBitMask;
    }
    
    @Override
    public String toString() {
        // Includes the identity hash code, so the text differs between runs and should not be
        // parsed or compared.
        return "Role@" + Integer.toHexString(hashCode()) + "( RoleId=" + roleId + ", RoleName=" + this.roleName + ", RoleBitMask="
            + roleCheckerBitMask + ")";
    }
    
    /**
     * Utility method to compare role bit masks.
     * @param currRoles
     * @param requiredRoles
     * @return true if the current roles contain all required roles
     */
    public static boolean areCurrentRolesInRequriedRoles(int currRoles, int requiredRoles) {
        // A required mask of 0 allows any caller, including one with no roles.
        if (requiredRoles == NONE.roleCheckerBitMask)
            return true;

        // if the current roles is the same as the required roles, we return
        // true. If they don't match, the intersection of the sets must be
        // non-empty and contain all of the required roles.
        boolean retVal = false;

        // Net effect is that every bit of requiredRoles must be set in currRoles; for example
        // current 0x05 and required 0x04 passes, while current 0x01 and required 0x05 fails.
        if (currRoles == requiredRoles)
            retVal = true;
        else if ((currRoles & requiredRoles) == 0x000000000)
            retVal = false;
        else
            retVal = (currRoles & requiredRoles) == requiredRoles;

        return retVal;
    }
    
    
}
