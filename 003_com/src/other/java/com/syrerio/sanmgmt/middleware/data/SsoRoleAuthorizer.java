/*
 * Works out a user's role bits from the groups they belong to by matching those group names,
 * ignoring case, against the group of each role in the TPCRoles role map and OR-ing the keys of
 * matched roles together; subclasses can replace the role map source and the name comparator
 * through the two protected methods.
 */
package com.syrerio.sanmgmt.middleware.data;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class SsoRoleAuthorizer implements RoleAuthorizer{

	public int getRoles(String user, String[] groups) throws Exception {
		int roles = 0;
		List groupsList = Arrays.asList(groups);
		// The comparator makes contains() ignore case, so a group listed as ADMINS matches a role
		// group admins.
		Set groupsSet = new TreeSet(getGroupNameComparator());
		groupsSet.addAll(groupsList);
		Map roleMapCache = getTPCRoles();
		Set entries = roleMapCache.entrySet();
		Iterator it = entries.iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry)it.next();
			Integer role = (Integer)entry.getKey();
			TPCRoleData roleData = (TPCRoleData)entry.getValue();
			String group = roleData.getGroupName();
			
			// if TPC group is there in the VOM groups, add it's
			// roleId to the result
			if((group != null) && (groupsSet.contains(group)))
			{
				int value = role.intValue();

				// if TPC Superuser, we're done ...
				if (value == TPCRoleChecker.SUPERUSER)
				{
					roles = value;
					break;
				}

				// Matched keys are OR-ed, so roles 1 and 4 give 5; no match at all leaves 0.
				roles |= value;
			}
		}
		return roles;
	}
	
	protected Map getTPCRoles() throws Exception {
		TPCRoles tpcRoles = TPCRoles.getInstance();
		Map roleMapCache = tpcRoles.getRoleMap();

		// make an unmodifiable wrapper for the mapCache
		return Collections.unmodifiableMap(roleMapCache);
	}

	protected Comparator getGroupNameComparator() {
		return new DefaultGroupNameComparator();
	}

	private final static class DefaultGroupNameComparator implements Comparator {

		public int compare(Object arg0, Object arg1) {
			String grp1 = (String)arg0;
			String grp2 = (String)arg1;
			return grp1.compareToIgnoreCase(grp2);
		}		
	}
}
