package com.ibm.tpc.disk.common.CIM;

import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.control.StorageConfigurationPlugin;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;

import javax.cim.CIMObjectPath;

/**
 * Implements the LUN Mapping behavior for FAStT
 */
public class MappingManagementFAStT
extends MappingManagementMultiplePort
{

	public MappingManagementFAStT( //
			StorageConfigurationPlugin pPlugin, //
			CIMClientWrapper pCIMClient, //
			CIMObjectPath pStorageSystem, //
			CapabilityData pCapablities, //
			String pStorageSystemID, //
			Token pToken) //
	{
		super(pPlugin, pCIMClient, pStorageSystem, pCapablities, pStorageSystemID, pToken);
	}

	/**
	 * For FAStT, the access LUN has the device ID "00000000000000" or similar. We check the device
	 * ID for the string "0*", in this case, this is an access LUN and therefore returned as an
	 * invalid device ID.
	 * 
	 * If the API of the caller is unassignStorageVolumesFromWWPNs, the access LUN is, however, valid.
	 * 
	 * @param mCOP The protocol controller
	 * @return The protocol controller if valid, null if not 
	 */
	@Override
	public CIMObjectPath validateProtocolController(CIMObjectPath mCOP)
	{
		/** calling method is unassignStorageVolumesFromWWPNs */
		if (cPlugin.getParams().getAPIMethodName().equalsIgnoreCase("unassignStorageVolumesFromWWPNs"))
		{
			// For this API the check is skipped, so a controller whose DeviceID is all zeros is
			// still returned.
			return mCOP;
		}
		String mDeviceID = (String) CIMInstanceHelper.getCIMKeyValue(mCOP, "DeviceID");
		// "0*" matches only a DeviceID made entirely of zeros, empty included, e.g.
		// "00000000000000"; any other digit makes the controller valid.
		if (!(mDeviceID.matches("0*")))
		{
			return mCOP;
		}
		return null;
	}
}
