/*
 * Serializable carrier for the profile sent with a request; replies return the same type through
 * responseData.
 */
package com.ibm.tpc.gui.thinprovisioning;

import com.ibm.tpc.planner.thinprovisioning.ThinProvisioningProfile;

import java.io.Serializable;

public class ThinProvisioningProfileRequestData implements Serializable
{
	 private static final long serialVersionUID = 1L;
	  
	 public ThinProvisioningProfile tpProfile;
	 public String tpProfileName;

}
