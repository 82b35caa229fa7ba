/*
 * Customizes the generic CIM discovery plug-in for SVC clusters. The constructor loads the SVC
 * CIMOM exclusion pattern, and collectDeviceData always rejects the request with message
 * HWN021724W. saveAllInformation passes a cluster to the generic save only when its Name does not
 * end in sixteen zeros and it is not disconnected; saveNodes then walks the numbered node
 * instances and hands each one, together with the cluster IP addresses, to the disk CIM processor.
 * Two capability methods adjust volume and mirror limits based on the SMI-S version, the CIMOM
 * version, the cluster code level and vendor-specific capability properties.
 */
package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.DeviceStatus;
import com.ibm.tpc.common.api.TPCVersion;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.mapping.MapperRouter;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.cim.CIMInstance;
import javax.cim.UnsignedInteger16;

/**
 * Discovery plug-in implementation for SVC devices.
 */
public class SVCDiscoveryProcessPlugin extends GenericDiscoveryProcessPlugin
{
    /**
     * Initialize me.
     * 
     * @param pRequest
     *            The TurtleDiscoverRequest to execute.
     * @param pParameters
     *            The parameters of the plug-in as specified in the properties file.
     * @param pDiskCIMProcessor
     */
    public SVCDiscoveryProcessPlugin(Request pRequest, Map pParameters, DiskCIMProcessor pDiskCIMProcessor)
    {
        super(pRequest, pParameters, pDiskCIMProcessor);
        LogTraceHelper mLTH = LogTraceHelper.entry(pRequest, this, "SVCDiscoveryProcessPlugin", new Object[] {pRequest, pParameters});
        try
        {
            mLTH.objectCreation(SVCDiscoveryProcessPlugin.class.getName());
            // The overridden readCimomExclusion reads the exclusion pattern for the "SVC" device
            // type.
            cCIMOMExclusions = readCimomExclusion(mLTH);
        }
        finally
        {
            mLTH.exit(null);
        }
    }

    public List collectDeviceData(String pObjectManagerID, String pCIMOMVersion, boolean extraInfo,HashSet filterInfo,String filterType) throws DiscoveryException
    {
    	String mMethodName = "collectDeviceData";
    	LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, mMethodName, new Object[] {pObjectManagerID} );
    	try
    	{
    		// Throwing is this method's only outcome; the message arguments are element 0 of the
    		// "CIMOM" parameter array and "SVC", and the finally block still closes the trace.
    		throw new DiscoveryException("", "HWN021724W", new String[] {((String[])cParameters.get("CIMOM"))[0], "SVC"});
    	}
    	finally
    	{
    		mLTH.exit(null);
    	}
    }
    
    protected void getSpecificDataForDevice(CIMInstance pInstance, StorageDeviceData pData) throws DiscoveryException
    {
        getRemoteCluster(pInstance, pData);
    }
    
    
    /**
     * Hook for reading the remote cluster of this cluster; remote cluster support is not implemented.
     * 
     * @param pCluster
     *            The cluster to find the remote cluster for.
     * @param pDeviceData
     *            The StorageDeviceData of the current device discovery.
     */
    private void getRemoteCluster(CIMInstance pCluster, StorageDeviceData pDeviceData) throws DiscoveryException
    {
        // remote cluster support not implemented
    }
    
    /**
     * No extra device specific information is saved for SVC.
     */
     protected void saveSpecificData(StorageDeviceData pData, DBConnection pConn, LogTraceHelper pLTH, 
                                     MapperRouter pMapperRouter, String pSMISVersion, String pScannID, Hashtable pReturnValue) 
     throws DiscoveryException
     {
     }

    /**
     * {@inheritDoc}
     */
    protected void saveNodes(Object[] pArray, LogTraceHelper pLTH, MapperRouter pMapperRouter, String pScannID, 
                                 Hashtable pReturnValue) throws SQLException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, "saveNodes", new Object[] {pScannID, pReturnValue});
            
        Hashtable mParam = null;
        try
        {
            // Node instances are keyed "node_1", "node_2" and so on, and the loop stops at the
            // first missing index, so a gap in the numbering ends the walk.
            int mLoop = 1;
            
            // Get the ipAddress from OtherIdentifyingInfo and IdentifyingDescriptions of the cluster
            CIMInstance mClusterInstance = ((StorageDeviceData)pArray[0]).getInstance("");
            // The cluster instance has the key "", and its IP address string is computed once and
            // attached to every node.
            Vector mOtherIdentifyingInfo = (Vector) mClusterInstance.getProperty("otheridentifyinginfo").getValue();
            Vector mIdentifyingDescriptions = (Vector) mClusterInstance.getProperty("identifyingdescriptions").getValue();
    
            String mIPAddresses = ServiceUtils.processOtherIdentifyingInfo(mIdentifyingDescriptions, mOtherIdentifyingInfo);                        
                       
            CIMInstance mInstance = ((StorageDeviceData)pArray[0]).getInstance("node_" + mLoop);
            for (; mInstance != null; mInstance = ((StorageDeviceData)pArray[0]).getInstance("node_" + mLoop)) {
                //Add the custom attributes to the hashtable
                mParam = CIMInstanceHelper.changeCIMInstanceToHashtable(mInstance);
                // pReturnValue is merged after the instance properties, so it overrides any key
                // both maps share.
                mParam.putAll(pReturnValue);
                //handle the SVCCustomAttributes
                Vector mDedVector = (Vector) CIMInstanceHelper.getCIMProperyValue(mInstance, "Dedicated");
                String mDed = null;
                if (mDedVector != null)
                {
                    mDed = mDedVector.toString();
                } 
                else 
                {
                    mDed = "0";
                }
                cDiskCimProcessor.setSMISVersion(((StorageDeviceData) pArray[0]).getSMISVersion());               
                // The instrumentation version is element 5 of the "CIMOM" parameter array.
                cDiskCimProcessor.setInstrumentationVersion(((String[])cParameters.get("CIMOM"))[5]);
                cDiskCimProcessor.setDedicated(mDed);

                // Every node is passed on with its original CIM class recorded as
                // CIM_ComputerSystem, whatever its actual class name is.
                mParam.put("originalcimclassname", "CIM_ComputerSystem");
                mParam.put("ipaddress", mIPAddresses);
                cDiskCimProcessor.handleEntity("", mInstance.getClassName(), mParam, cRequest.getJobLogger());
                pLTH.traceInfo("saveNode " + mLoop);
                mLoop++;                
            }                
        }
        catch (com.ibm.tpc.disk.discovery.DiscoveryException pEx)
        {
            // An SQLException cause is rethrown so the caller can act on its SQL state; any other
            // DiscoveryException is only traced, and the remaining nodes are not saved.
            if(pEx.getCause() instanceof SQLException)
            {
                //Rethrow the SQL except to handle its corresponding SQL State code.
                throw (SQLException)pEx.getCause();
            } else 
            {
                pLTH.traceInfo("not handeled " + (pEx.getCause()!=null ? pEx.getCause().getMessage() : pEx.getMessage()));
            }
        }
		finally
		{
			mLTH.exit(null);
			// Clears the Dedicated value on the shared processor so later entities do not inherit
			// the last node's setting.
			cDiskCimProcessor.setDedicated(null);	
		}
    }
    

    /**
      * Reads the CIMOM exclusion pattern for SVC.
      */
    @Override
    protected String readCimomExclusion(LogTraceHelper pLTH) {
    	return readRegExForCIMOMExclusion("SVC", pLTH);
    }
    
    @Override
    protected void saveAllInformation(LogTraceHelper pLTH, List pDeviceList, List pReturn, String pScannID, int pCurrentDevice, Object[] pArray)  
    throws SQLException
    {   
    	/**
    	 * Here, we only save the "normal" cluster into database. If a cluster is much special, e.g. its name ends with 0000000000000000, 
    	 * or its operation status is lost, we should "NOT" save it.
    	 */
    	CIMInstance mInstance = ((StorageDeviceData)pArray[0]).getInstance("");
        pLTH.traceInfo("Check SVC status of ...");
    	// With no cluster instance nothing is saved, and only the trace line above is written.
    	if(null != mInstance)
    	{
    		DeviceStatus mStatus = new DeviceStatus(mInstance.getProperty("OperationalStatus"));
    		String mName = (String) CIMInstanceHelper.getCIMProperyValue(mInstance, "Name");
			// Either condition skips the save and logs HWN021539E with the cluster name, the CIMOM
			// identifier and the status string.
			if (mName.endsWith("0000000000000000") || mStatus.isDisconnected())
			{
				pLTH.logMsg("HWN021539E", new Object[] {  (String)CIMInstanceHelper.getCIMProperyValue(mInstance, "Name"),
		                ((String[])cParameters.get("CIMOM"))[0], mStatus.getStatusString()});
			}
    	    else
    	    {
    	        super.saveAllInformation(pLTH, pDeviceList, pReturn, pScannID, pCurrentDevice, pArray);
    	    }
    	}
    }

	@Override
    protected Capabilities correctCapabilities(StorageDeviceData pData)	
	{
		Capabilities pCap = pData.getCapabilities();
		// Target port restriction support is always switched off for SVC, whatever the device
		// reported.
		pCap.setTargetPortRestrictionSupported(false);
		// Any SMI-S version outside "1.0." enables extended data; the higher limits also need both
		// the CIMOM version and the code level to be at least 5.1.0.0.
		if (!(pData.getSMISVersion().startsWith("1.0.")))
		{
			pCap.setExtendDataAvailable(true);
			
			String cimomVersion = pData.getCIMOMVersion();
			CIMInstance instance = pData.getInstance("");
			String codeLevel = (String) CIMInstanceHelper.getCIMProperyValue(instance, "codelevel");
			if(codeLevel != null)
				codeLevel = codeLevel.trim().replaceFirst("[^0-9.].*$", "");

			if((cimomVersion != null) && (TPCVersion.compareVersionStrings(cimomVersion, "5.1.0.0") >= 0) &&
			   (codeLevel != null) && (TPCVersion.compareVersionStrings(codeLevel, "5.1.0.0") >= 0))
			{
				pCap.setMaxSEVolumeSize(0x1000000000000L);
				pCap.setMaxVDisksPerIOGroup(2048);
			}
		}
		else
		{
			// For SMI-S 1.0.x the 1024 default applies only when no limit has been set yet (0); a
			// non-zero value is kept.
			if (pCap.getMaxVDisksPerIOGroup() == 0)
			{
				pCap.setMaxVDisksPerIOGroup(1024);
			}
		}
		return pCap;
	}
	
	protected Capabilities handleCapabilitiesByVendorSpecificCapabilityInstance(Capabilities pCap, CIMInstance mInstance)
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, "handleCapabilitiesByVendorSpecificCapabilityInstance", new Object[] {pCap, mInstance});

		Vector mSSEF =(Vector)CIMInstanceHelper.getCIMProperyValue(mInstance, "SupportedStorageElementFeatures");
		
		// Resets the per-I/O-group limit to 1024 first, so only a mirroredCopyMax above 1 raises
		// it again.
		pCap.setMaxVDisksPerIOGroup(1024);
		
		// The SE volume size is set only when the feature list contains the value 32768, and it is
		// set together with space-efficient creation.
		if (mSSEF != null && mSSEF.contains(new UnsignedInteger16(32768)))
		{
			pCap.setSpaceEfficientVolumeCreation(true);
			
			pCap.setMaxSEVolumeSize(0x20000000000L);
			
		}
		Object mMirroredCopyMax = CIMInstanceHelper.getCIMProperyValue(mInstance, "mirroredCopyMax");
		if (mMirroredCopyMax != null && mMirroredCopyMax instanceof UnsignedInteger16)
		{
			mLTH.traceInfo("Vendorspecific Override: Capabilities set maxVDiskMirror");
			// For example, a mirroredCopyMax of 2 sets MaxVDiskMirror to 2 and raises the limit to
			// 2048, while 1 leaves it at 1024.
			int maxMirrors = ((UnsignedInteger16)mMirroredCopyMax).intValue();
			pCap.setMaxVDiskMirror(maxMirrors);
			if (maxMirrors > 1)
			{
				pCap.setMaxVDisksPerIOGroup(2048);
			}
		}
		
        Boolean mAltSV2SE = (Boolean)CIMInstanceHelper.getCIMProperyValue(mInstance, "AlternateVdiskMdiskView");
        // A missing or false AlternateVdiskMdiskView leaves the SV2SE correlation flag as it was.
        if (mAltSV2SE != null && mAltSV2SE.booleanValue())
        {
            pCap.setSV2SECorrelationSupported(true);
        }
		
		mLTH.exit(pCap);
		return pCap;
	}
}
