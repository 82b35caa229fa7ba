/*
 * Serializable payload that pairs a profile ID string with profile data and is sent as the request
 * data for list, create and rename requests.
 */
package com.ibm.tpc.gui.provisioning;

import java.io.Serializable;

/**
 * Service class for create/delete/list/rename Provisioning Profiles
 * 
 */
public class ProvisioningProfileService implements Serializable {

    private static final long serialVersionUID = -4902289334777932958L;
    
    /**
     * Set only by rename, as the decimal string of the profile's int ID.
     */
    public String ProvisioningProfileID;
    public ProvisioningProfileData provisioningProfileData;
}
