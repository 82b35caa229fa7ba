/*
 * Specialises the generic discovery plugin for HDS devices. It always reports the 'Cluster' sub
 * profile, so cluster nodes get collected. It fetches one SV2SE correlation instance per device
 * through a separate router job, and sets the SV2SE correlation capability from whether that
 * instance carries 'svdeviceids'. The constructor also loads the CIMOM exclusions into
 * cCIMOMExclusions.
 */
package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.JobEngine;
import com.ibm.tpc.discovery.Response;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;

import java.util.Hashtable;
import java.util.Map;

import javax.cim.CIMInstance;
import javax.cim.CIMProperty;
import javax.wbem.CloseableIterator;

public class HDSDiscoveryProcessPlugin extends GenericDiscoveryProcessPlugin
{
	public HDSDiscoveryProcessPlugin(Request pRequest, Map pParameters, DiskCIMProcessor pDiskCIMProcessor)
	{
		super(pRequest, pParameters, pDiskCIMProcessor);

		LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, "HDSDiscoveryProcessPlugin", new Object[] { pRequest, pParameters });
		try {
			mLTH.objectCreation(HDSDiscoveryProcessPlugin.class.getName());
			cCIMOMExclusions = readCimomExclusion(mLTH);
		} finally {
			mLTH.exit(this);
		}
	}

	/*
	 * Always reports the sub profile 'Cluster', it's appended if it isn't contained yet
	 */
	protected String correctSubProfileString(CIMInstance mComputerSystem, String pData) throws DiscoveryException
	{
		// This is a substring test: for example 'Array,Masking' becomes 'Array,Masking,Cluster',
		// while any string already containing 'Cluster' is returned unchanged.
		if(pData.indexOf("Cluster") < 0)
		{
			return (new StringBuilder()).append(pData).append(",").append("Cluster").toString();
		} else {
			/*
			 * For any other case, just report the sub profile as 'normal'
			 */
			return pData;			
		}
	}

	/*
	 * retrieves the SV2SE correlation data of the device and stores it in the device data
	 */ 
	protected void getSpecificDataForDevice(CIMInstance pInstance, StorageDeviceData pData) throws DiscoveryException
	{
		
		String mMethodName = "getSpecificDataForDevice";
		
		LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, mMethodName, new Object[] { pInstance, pData });

		CIMInstance mDiskInstance = null;		
		Hashtable mTempParams = new Hashtable();
		
		// The CIMOM parameter array is reused with its second element set to the device's
		// namespace, so the correlation job queries that namespace.
		String[] mTmpCIMOM = (String[]) cParameters.get("CIMOM");
		mTmpCIMOM[1] = pData.getNameSpace();		
		mTempParams.put("CIMOM", mTmpCIMOM);

		// perform returns an ID array and waitTilComplete blocks until that job ends; the array's
		// second element is the key under which the job is then looked up.
		String[] mRegCluster = Router.getRouter().perform("SV2SECORRELATION", mTempParams, (new Integer(cRequest
				.getId())).toString());
		Router.getRouter().waitTilComplete(mRegCluster);

		JobInfo mJob = null;
		CloseableIterator<?> mIterRemote = null;
		try
		{
			mJob = (JobInfo) JobEngine.getInstance().getJobs(mRegCluster[1]).get(0);
			
			if (!mJob.isSuccessful()) 
			{
				checkJobSuccessful( "getSpecificDataForDevice", mLTH, mJob, "SV2SECORRELATION");
			}
				
			Response mResponse = mJob.getResponse();
			if (mResponse instanceof Response)
			{
				mIterRemote = (CloseableIterator) mResponse.getData();
				// Only the first returned instance is kept; any further instances are not read.
				if (mIterRemote.hasNext())
				{									
					mDiskInstance = (CIMInstance) mIterRemote.next();
					
					pData.setDataFromInstance("SV2SECORRELATION", mDiskInstance, mLTH);						
				}
			}
		} finally
		{
			// Closing the iterator and calling readComplete happen even when the job check or the
			// cast throws.
			if (mIterRemote != null)
			{
				mIterRemote.close();
			}
			if (mJob != null)
			{
				mJob.readComplete();
			}
			mLTH.exit("HDSDiscoveryProcessPlugin getSpecificDataForDevice()");				
		}

	}

	/*
	 * SV2SE correlation is supported only if the correlation instance reports the property 'svdeviceids'
	 */
	protected Capabilities correctCapabilities(StorageDeviceData pData)
	{
		Capabilities pCap = pData.getCapabilities();
		CIMInstance mDiskExtent = pData.getInstance("SV2SECORRELATION");
		// The capability depends on the property being present, not on its value; a missing
		// correlation instance or missing property gives false.
		if(mDiskExtent != null)
		{
			CIMProperty mSVDeviceIDs = mDiskExtent.getProperty("svdeviceids");
			if(mSVDeviceIDs != null)
			{
				pCap.setSV2SECorrelationSupported(true);
			} else {
				pCap.setSV2SECorrelationSupported(false);
			}
		} else {
			pCap.setSV2SECorrelationSupported(false);	
		}
		
		return pCap;
	}

}
