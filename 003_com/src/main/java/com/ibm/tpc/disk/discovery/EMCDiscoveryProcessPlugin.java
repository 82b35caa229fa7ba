package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import javax.cim.CIMInstance;

/**
 * The Discovery Process Plugin for EMC.
 */
public class EMCDiscoveryProcessPlugin extends GenericDiscoveryProcessPlugin {
	
	/**
	 * Loads the CIMOM exclusion list at construction, so later discovery steps can apply it.
	 */
	public EMCDiscoveryProcessPlugin(Request pRequest, Map pParameters, DiskCIMProcessor pDiskCIMProcessor) {
		super(pRequest, pParameters, pDiskCIMProcessor);
		  LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, "EMCDiscoveryProcessPlugin", new Object[] {pRequest, pParameters});
	        try {
	            mLTH.objectCreation(EMCDiscoveryProcessPlugin.class.getName());

	            cCIMOMExclusions = readCimomExclusion(mLTH);
	        }
	        finally
	        {
	            mLTH.exit(this);
	        }  // end finally
	}

	// Symmetrix systems with EMCLocality 3 are only logged, all other devices are saved.
	protected void saveAllInformation(LogTraceHelper pLTH,List pDeviceList,List pReturn,String pScannID,int pCurrentDevice,Object[] pArray) throws SQLException
	{
	    CIMInstance mInstance;
	    mInstance = ((StorageDeviceData)pArray[0]).getInstance("");
	    pLTH.traceInfo("Check if EMC device is only remote attached ...");
	    if (mInstance!=null)
	    {
	        Number mEMCLocality = (Number)CIMInstanceHelper.getCIMProperyValue(mInstance, "EMCLocality");
        	String mEMCSystemClassName = (String)CIMInstanceHelper.getCIMProperyValue(mInstance, "CreationClassName");
        	
        	// mEMCSystemClassName is dereferenced without a null check, so an instance with
        	// locality 3 must carry CreationClassName.
        	if ( (mEMCLocality != null) && (mEMCLocality.intValue() == 3) && mEMCSystemClassName.equalsIgnoreCase("Symm_StorageSystem"))
        	{
        		pLTH.logMsg("HWN021531E", new Object[]
        		             {
        		                ((String[])cParameters.get("CIMOM"))[0],
        						(String)CIMInstanceHelper.getCIMProperyValue(mInstance, "Name")        		              
        		             }
        		);	
        	}
	            	
	        else		    
	        {        	
	            super.saveAllInformation(pLTH,pDeviceList,pReturn,pScannID,pCurrentDevice,pArray);	            
	        }
	    } // end if mInstance!=null
	} // end saveAllInformation



	/**
	 * Returns the subprofile string unchanged.
	 * 
	 * @param mComputerSystem the ComputerSystem object which has the string.
	 * @param pData the subprofile string.
	 * @return the subprofile string as given.
	 */
	protected String correctSubProfileString(CIMInstance mComputerSystem, String pData) throws DiscoveryException
	{
		return pData;
	}
	
	/**
	 * Disables expose path support when none of the SPC "allows no" capabilities is set.
	 * 
	 * @param pData StorageDeviceData
	 * @return Capabilities.
	 */
	protected Capabilities correctCapabilities(StorageDeviceData pData)	{
		// Expose path support is kept only if at least one of the SPC "allows no" initiators, LUs
		// or targets flags is set. The returned object is the same one held by pData, so pData
		// changes too.
		Capabilities pCap = pData.getCapabilities();
		if( pCap.isExposePathSupported()) {
			if( !pCap.isSPCAllowsNoInitiators() &&  !pCap.isSPCAllowsNoLUs() && !pCap.isSPCAllowsNoTargets()) {
				pCap.setExposePathSupported(false);
			}
		}
		return pCap;
	}

	/**
	 * Implement this method to tweak how the CIMOM version is set.
	 * 
	 * @param pCIMOMVersion calculated version (perhaps real version)
	 * @param pData StorageDeviceData
	 * @param pLTH so we can give a warning/error for this method.
	 * @return String the CIMOM version to use
	 */
	protected String setCIMOMVersion(String pCIMOMVersion, StorageDeviceData pData, LogTraceHelper pLTH)
	{
		// The passed-in logger is replaced by a new entry, and it is that entry which super
		// receives and which is exited.
		pLTH = LogTraceHelper.entry(cRequest, this, "setCIMOMVersion", new Object[] {pCIMOMVersion});
		// Only a null or blank version is derived from the software identities. Otherwise the
		// given value goes straight to super.
		if (pCIMOMVersion == null || pCIMOMVersion.trim().length() == 0)
		{
			CIMInstance[] siList = (CIMInstance[])cParameters.get("IN_SYSTEM_CIMOMSOFTWAREIDENTITY");
			if (siList != null && siList.length > 0)
	        {
	            for (int i=0;i<siList.length;i++)
	            {
	                // The first identity whose InstanceID matches either known provider ID wins.
	                // If none matches, the version stays blank.
	                if("OslProvMod+OslProv".equals((String)CIMInstanceHelper.getCIMProperyValue(siList[i], "InstanceID")))
	                {
	                    pCIMOMVersion = (String)CIMInstanceHelper.getCIMProperyValue(siList[i], "VersionString");
	                    break;
	                }
	                else if("EMC Corporation:OSLSProvider:Array".equals((String)CIMInstanceHelper.getCIMProperyValue(siList[i], "InstanceID")))
	                {
	                    pCIMOMVersion = (String)CIMInstanceHelper.getCIMProperyValue(siList[i], "VersionString");
	                    break;
	                }
	            } // end for
	        } // end if
		} // end if
		pCIMOMVersion = super.setCIMOMVersion(pCIMOMVersion, pData, pLTH);
		pLTH.exit(pCIMOMVersion);			
		return pCIMOMVersion;
	} // end setCIMOMVersion
}
