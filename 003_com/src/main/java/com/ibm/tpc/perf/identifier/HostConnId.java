package com.ibm.tpc.perf.identifier;

import com.ibm.tpc.common.identifier.TPCComponentId;
import com.ibm.tpc.common.identifier.TPCDeviceId;
import com.ibm.tpc.common.identifier.TPCHostConnId;

/**
 * The ComponentId used for a host connection.
 *
 */
public class HostConnId extends ComponentId
{
	private static final long serialVersionUID = -1920429644424635645L;
	// Instance member variables:
    private String groupName;


    /**
     * Constructs the HostConnId object using the information about a device to
     * which this object belongs.
     *
     */
    public HostConnId (DeviceId did, int iCompKey, String strResourceName, String strCompName, String strGroupName)
    {
    	// The number 4 is the component type code for host connections.
    	super(did, (short) 4, iCompKey, strResourceName, strCompName);
    	// The group name takes no part in equals, isIdentical or hashCode.
    	groupName = strGroupName;
       
    }
    /**
     * Returns the name of the Group.
     *
     * @return Returns the name of the Group.
     */
    final public String getGroupName()
    {
        return(groupName);
    }
    
    public TPCComponentId getTPCComponentId()
    {
        TPCHostConnId tpcComponentId = null;
        
        TPCDeviceId tpcDeviceId = getDeviceId().getTPCDeviceId();
        // The group name is not passed on to the TPC id.
        tpcComponentId = new TPCHostConnId(tpcDeviceId, getInternalName(), getDisplayName());
        			
        return tpcComponentId;
    }
    
    /**
     * Sets a new group name for this component.
     *
     * @param newName  The new group name.
     */
    public void setGroupName(String newName)
    {
        this.groupName = newName;
    }

}
