package com.ibm.tpc.disk.control.napi.svc;

import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.disk.api.VolumeAssignmentData;
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.disk.control.napi.INAPIControlPostProcess;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 *Perform volume assignment operations for SVC6 storage subsystems
 * 
 */
public class SVC6VolAssignmentOp extends SVCVolAssignmentOp
{
	/**
	 * This limit is also returned as the maximum host-name length. It is a public non-final
	 * static, so any code can change it.
	 */
	public static short SVC_6_MAX_NAME_SIZE = 63;

	private static final StorageSubsystemType[] SUPPORTED_TYPES = 
		{ StorageSubsystemType.SVC6_SVC7_1, StorageSubsystemType.STORWIZE, StorageSubsystemType.IFS};

	/**
	 * This method is needed for SVC6 devices because the special
	 * characters are not removed and are supposed to be in their
	 * own format.
	 */
	@Override
	protected void initProvisioningUtils()
	{
		provisioningUtils = new SVC6ProvisioningUtils();
	}

	/**
	 * getHostnameMaxLength
	 * @return short - max length of hostname
	 */
	@Override
	protected short getHostnameMaxLength()
	{
		return SVC_6_MAX_NAME_SIZE;
	}

	@Override
	public List<StorageSubsystemType> getSupportedTypes()
	{
		return Arrays.asList(SUPPORTED_TYPES);
	}

	/**
	 * Generate new host name
	 * @param initiatorPort - InitiatorPort for which the new host name to be generated
	 * @param hosts - Existing host names
	 * @return String - New host name
	 */
	@Override
	protected String generateHostName( VolumeAssignmentData.InitiatorPort initiatorPort, Set<String> hosts )
	{
	    // The generated name is escaped after it has been checked against the existing hosts. The
	    // escape may lengthen it beyond the checked length.
	    String hostName = super.generateHostName(initiatorPort, hosts);
	    
	    // If provisioningUtils has not been initialised, the name is returned unescaped.
	    if ((null != hostName) && (null != provisioningUtils))
	    {
			hostName = ((SVC6ProvisioningUtils)provisioningUtils).formatStringValue(hostName);
	    }
	    return hostName;
	}
	
	/**
	 * Create post processor to complete SVC volume assignment
	 * @param opData
	 * @return INAPIControlPostProcess - SVC volume assignment Post Processor
	 */
	@Override
	public INAPIControlPostProcess getPostProcess( List<? extends DiskManagerOperation> opData )
	{
		// The SVC6 post-process un-escapes the volume and host names in the results.
		return new SVC6VolAssignmentPostProcess( cPostProcessDataForSubsystem );
	}

	@Override
	protected String removeSpacesFromHostname(String hostName)
	{
		// Spaces are kept because they are escaped instead of being removed.
		return hostName;
	}
}
