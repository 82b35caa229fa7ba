/*
 * Extends the general volume assignment data with two settings, an address discovery mode and a
 * volume group type. The copy constructor carries them over from another instance of this type,
 * and toString adds them after the parent's text.
 */
package com.ibm.tpc.disk.api;

import java.util.List;

public class ESSNIVolAssignmentData extends VolumeAssignmentData
{	
	public enum AddressDiscoveryMode
	{
		REPORT_LUN,

		LUN_POLLING
	}
	
	public enum VolumeGroupType
	{
		NIVolumeGroupTypeSCSIMap256,

		NIVolumeGroupTypeSCSIMask,

		NIVolumeGroupTypeSCSIMixedMask,

		NIVolumeGroupTypeSCSI520Mask,

		NIVolumeGroupTypeFiconEsconMixedMask,

		NIVolumeGroupTypeFiconEsconMask
	}
	
    static private final long serialVersionUID = -2131902316439337708L;

    /**
     * Defaults to LUN_POLLING, so a new instance, or one copied from a plain VolumeAssignmentData,
     * reports that mode until it is set; the group type stays null until set.
     */
    private AddressDiscoveryMode cAddrDiscMode = AddressDiscoveryMode.LUN_POLLING;
    private VolumeGroupType cVolGrpType = null;

    public ESSNIVolAssignmentData()
    {
        super();
    }

    public ESSNIVolAssignmentData( VolumeAssignmentData pCloneData )
    {
    	super(pCloneData);
    	
    	// Only a source of this same subclass has these two fields; any other source leaves the
    	// defaults above in place.
    	if(pCloneData instanceof ESSNIVolAssignmentData)
    	{
    		cAddrDiscMode = ((ESSNIVolAssignmentData) pCloneData).cAddrDiscMode;
    		cVolGrpType = ((ESSNIVolAssignmentData) pCloneData).cVolGrpType;
    	}
    }

    public ESSNIVolAssignmentData( String pVolumeID, List<InitiatorPort> pInitiatorPorts )
    {
        super( pVolumeID,  pInitiatorPorts );
    }
    
    public VolumeGroupType getVolumeGroupType()
    {
    	return cVolGrpType;
    }
    
    public void setVolumeGroupType(VolumeGroupType vgt)
    {
    	cVolGrpType = vgt;
    }
    
    public AddressDiscoveryMode getAddrDiscMode()
    {
    	return cAddrDiscMode;
    }
    
    public void setAddrDiscMode(AddressDiscoveryMode pAddrDiscMode)
    {
    	cAddrDiscMode = pAddrDiscMode;
    }
    
	/**
	 * Appends the object's parameters as a comma separated string to the superclass text.
	 */
	@Override
	public String toString()
	{
		StringBuilder mSB = new StringBuilder();
		
		mSB.append("volume_group_type:").append(cVolGrpType).append(",");
		mSB.append("addr_disc:").append(cAddrDiscMode).append(",");
		
		// Parent text comes first, then each pair ending in a comma, e.g.
		// "...volume_group_type:null,addr_disc:LUN_POLLING,".
		return super.toString() + mSB.toString();
	}
}
