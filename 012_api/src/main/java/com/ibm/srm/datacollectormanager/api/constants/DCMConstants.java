/*
 * Holds one shared constant: a fixed ID for a temporary tenant.
 */
package com.ibm.srm.datacollectormanager.api.constants;

public class DCMConstants {
	
	 /**
     * Temporary tenant ID.
     */
    public static final String TEMP_TENANT_ID = "1";
}
