/*
 * Specialises the generic discovery plugin for HP devices. It always reports the 'Disk Drive' and
 * 'Extent Mapping' sub profiles and always marks protocol controller collection as supported, and
 * its constructor loads the CIMOM exclusions.
 */
package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;

import java.util.Map;

import javax.cim.CIMInstance;

public class HPDiscoveryProcessPlugin extends GenericDiscoveryProcessPlugin
{
	public HPDiscoveryProcessPlugin(Request pRequest, Map pParameters, DiskCIMProcessor pDiskCIMProcessor)
	{
		super(pRequest, pParameters, pDiskCIMProcessor);

		LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, "HPDiscoveryProcessPlugin", new Object[] { pRequest, pParameters });
		try {
			mLTH.objectCreation(HPDiscoveryProcessPlugin.class.getName());
			cCIMOMExclusions = readCimomExclusion(mLTH);
		} finally {
			mLTH.exit(this);
		}
	}

	/*
	 * Appends the sub profiles 'Disk Drive' and 'Extent Mapping' if they are not reported
	 */
	protected String correctSubProfileString(CIMInstance mComputerSystem, String pData) throws DiscoveryException
	{
		// Each sub profile is added on its own after a substring check: 'Array' becomes
		// 'Array,Disk Drive,Extent Mapping', while 'Array,Disk Drive' gains only ',Extent
		// Mapping'.
		if(pData.indexOf("Disk Drive") < 0)
		{
			pData = (new StringBuilder()).append(pData).append(",").append("Disk Drive").toString();
		}

		if(pData.indexOf("Extent Mapping") < 0)
		{
			pData = (new StringBuilder()).append(pData).append(",").append("Extent Mapping").toString();
		}
		
		return pData;
	}

	/*
	 * Marks the collection of protocol controller data as supported
	 */
	protected Capabilities correctCapabilities(StorageDeviceData pData)
	{
		Capabilities pCap = pData.getCapabilities();
		// Set without looking at the device data, so it holds for every HP device.
		pCap.setProtocolControllerSupportsCollection(true);
		return pCap;
	}
}
