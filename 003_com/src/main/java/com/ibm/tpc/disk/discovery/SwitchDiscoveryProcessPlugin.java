package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.JobEngine;
import com.ibm.tpc.discovery.Response;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.DiscoveryConstants;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;

import java.sql.SQLException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.cim.CIMInstance;
import javax.cim.UnsignedInteger16;
import javax.wbem.CloseableIterator;

/**
 * Discovers switches from a CIM object manager and saves them to the database
 */
public class SwitchDiscoveryProcessPlugin extends ProcessPlugin {
    

    /**
     * c'tor
     * 
     * @param pRequest The request running
     * @param pParameters Map of parameters for the discovery.
     * @param pDiskCIMProcessor Reference to the class that performs database manipulation.
     */
    public SwitchDiscoveryProcessPlugin(Request pRequest, Map pParameters, DiskCIMProcessor pDiskCIMProcessor){
        super(pRequest, pParameters, pDiskCIMProcessor);
        LogTraceHelper mLTH = LogTraceHelper.entry(pRequest, this, "SwitchDiscoveryProcessPlugin", new Object[]{pRequest,pParameters});
        try {
            mLTH.objectCreation(SwitchDiscoveryProcessPlugin.class.getName());
        } finally {
            mLTH.exit(null);
        }
    }
    
    /**
     * Enumerate the computer systems dedicated as switch and save the switches found
     * @param pObjectManagerID the object manager id
     * @param pCIMOMVersion the cimom version
     * @throws DiscoveryException if an error occurs perform the enumeration
     * @return A List of StorageDeviceData objects containing the information from the switches discovered
     */
    @Override
    public List collectDeviceData(String pObjectManagerID, String pCIMOMVersion) throws DiscoveryException{
        LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, "collectDeviceData",
            new Object[]{pObjectManagerID});
        
		List mDeviceList = new LinkedList();
		List mSystemList = null;
		List mReturn = new LinkedList();
        boolean mSupportsServerProfile = true;
        String mScannID = null;
        Response mResponse = null;
        Enumeration mObjMgrEnum = null;
		List mStorageProfileList = null;
		Iterator mStorageProfileIterator = null;

        // A null object manager id marks the server profile as unsupported. The flag is not read
        // again in this method.
        if (pObjectManagerID == null){
            mSupportsServerProfile = false;
        }

        CIMInstance mProfileInstance = null;
        CIMInstance mSystemInstance = null;
        String mSubProfile = null;
		
		try {
			mSystemList = getEnumeratedSystems();

			mScannID = cObjectJob.getResourceId();
			mResponse = cObjectJob.getResponse();
			
			/*
			 * Build the device list from the enumerated computer systems.
			 */
			handleComputerSystem(mDeviceList, null, null, mSystemList);
			
			// Only logs the CIMOM name. This assumes cParameters holds a String[] under "CIMOM"
			// with at least one entry.
			if ( mDeviceList.size() == 0 ) {
				mLTH.logMsg("HWN021726I", new Object[] {((String[])cParameters.get("CIMOM"))[0]});
			}
			
			Iterator mDeviceIt = mDeviceList.iterator();
			int mCurrentDevice = 0;
	
			while(mDeviceIt.hasNext()) {
				// Each entry is {StorageDeviceData, CIMInstance}; the later save steps rely on
				// that order.
				Object[] mArray = (Object[]) mDeviceIt.next();
				mCurrentDevice++;
	
				//Collect product, access point, software and device specific data
				getProductOfSystem((CIMInstance) mArray[1], (StorageDeviceData) mArray[0], false);
				getSAPForSystem((CIMInstance) mArray[1], (StorageDeviceData) mArray[0]);
				getSoftwareOfDevice((CIMInstance) mArray[1], (StorageDeviceData) mArray[0]);
				getSpecificDataForDevice((CIMInstance) mArray[1], (StorageDeviceData) mArray[0]);
	
				mLTH.traceInfo("NameSpace :" + ((StorageDeviceData) mArray[0]).getNameSpace());
				mLTH.traceInfo(((StorageDeviceData) mArray[0]).getDebugString());
				//Start saving the data into the database
				saveAllInformation(mReturn, mScannID, mArray);

			}
		} catch (SQLException pEx) {
			// Any SQL failure ends the whole run, so switches already saved stay committed while
			// the rest are skipped.
			throw DiskMessageHelper.getTPCServerException(
				"HWN021503E",
				pEx.getMessage(),
				pEx, mLTH);
		} finally {
			mLTH.traceInfo("Ready");
			mLTH.exit(mReturn);
		}
        return mReturn;
    }

    /**
     * Saves the data of one device and adds it to the result if it is a switch
     * @param mReturn list receiving the saved switches
     * @param mScannID the scan id
     * @param mArray the device data and its computer system instance
     * @throws SQLException 
     */
    private void saveAllInformation(List mReturn, String mScannID, Object[] mArray) throws SQLException {
        LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, "saveAllInformation", new Object[]{mReturn,mScannID,mArray});
        
        // Fresh references per device keep one device's database keys out of the next.
        cDiskCimProcessor.setDBReferences(new Hashtable());
        
        try {
            
            Hashtable mSlpKeyReferences = saveNameSpace(mLTH, getMapperRouter(), mScannID, ((StorageDeviceData) mArray[0]).getNameSpace(), ((StorageDeviceData) mArray[0]).getCIMOMVersion());
            
            Hashtable mReturnValues = saveSubSystem(mArray, mLTH, getMapperRouter(), mScannID,mSlpKeyReferences);
            
            // An empty result from saveSubSystem skips all other saves and the commit for this
            // device.
            if (mReturnValues.size() > 0){
                // Merged after saveSubSystem so the name-space keys are available to the later
                // saves; on a key clash the name-space values win.
                mReturnValues.putAll(mSlpKeyReferences);

                saveProduct(mArray, mLTH, getMapperRouter(), mScannID, mReturnValues);
                saveNodes(mArray, mLTH, getMapperRouter(), mScannID, mReturnValues);

                saveSoftware(mArray, mLTH, getMapperRouter(), mScannID, mReturnValues);
                saveSpecificData((StorageDeviceData)mArray[0], mLTH, getMapperRouter(), ((StorageDeviceData) mArray[0]).getSMISVersion(), mScannID, mReturnValues);

                cDiskCimProcessor.doCommit(mLTH);
                //enable the cimom for the switch if available                                
                List<UnsignedInteger16> mDedicated = null;
                
                /*
                 * Get the dedicated fields from the current CIMInstance
                 */
                UnsignedInteger16[] mDedicatedArray = (UnsignedInteger16[])  CIMInstanceHelper.getCIMProperyValue((CIMInstance)mArray[1], "Dedicated");
                if (mDedicatedArray != null){
                    mDedicated = Arrays.asList(mDedicatedArray);
                }
                
                // Because && binds tighter than ||, this reads: profile contains "Switch" OR
                // Dedicated contains a switch, L3 switch or office switch value.
                if (((StorageDeviceData)mArray[0]).getProfile() != null
                    && ((StorageDeviceData)mArray[0]).getProfile().indexOf("Switch") >= 0
                    || mDedicated != null
                    && (mDedicated.contains(DiscoveryConstants.DEDICATED_SWITCH)
                        || mDedicated.contains(DiscoveryConstants.DEDICATED_L3SWITCH)
                        || mDedicated.contains(DiscoveryConstants.DEDICATED_OFFICESWITCH))){
                    // Needs "ref_toplevelsystem_cimom2namespaceid" as a numeric string; a missing
                    // or non-numeric value throws here, after the commit.
                    CIMOMSelector.getSelector().activateCimomForSwitch(Integer.parseInt((String)mReturnValues.get("ref_toplevelsystem_cimom2namespaceid")), (String)mReturnValues.get("ref_switch_wwn"));
                    mReturn.add((StorageDeviceData)mArray[0]);
                    
                } else {
                    mLTH.traceWarning("Not a switch profile or a computer system dedicated as switch");
                }
            } else {
                mLTH.traceInfo("No additional info returned for SaveSubsystem");
            }
        } finally {
            mLTH.exit(null);
        }
    }

    /**
     * Get all systems whose first Dedicated value is 5 = Switch
     * @return  List containing all systems which are dedicated as switch
     * @throws DiscoveryException 
     */
    protected List getEnumeratedSystems() throws DiscoveryException {

		String mMethodName = "getEnumeratedSystems";

		LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, mMethodName, new Object[] {});
        Vector mList = new Vector();
        CIMInstance mInstance = null;
        CloseableIterator<CIMInstance>mObjMgrIter = null;
		JobInfo mObjectJob = null;
		
		try {
			
			// Runs the enumeration as a separate routed job and blocks until it completes. Element
			// 1 of the result is the job key.
			String [] mObjectManager = Router.getRouter().perform("ENUM_COMPUTERSYSTEM", cParameters, new Integer(cRequest.getId()).toString());
			Router.getRouter().waitTilComplete(mObjectManager);
			mObjectJob = (JobInfo)JobEngine.getInstance().getJobs(mObjectManager[1]).get(0);
			// The failure handling is left to checkJobSuccessful. If that call returns normally,
			// the job's response is still read.
			if (!mObjectJob.isSuccessful()){
				checkJobSuccessful(mMethodName, mLTH, mObjectJob, "ENUM_COMPUTERSYSTEM");
			}
			// Kept so collectDeviceData can take the resource id and response from this job.
			cObjectJob = mObjectJob;
			Response mResponse = mObjectJob.getResponse();
			mObjMgrIter = (CloseableIterator) mResponse.getData();
 
			while (mObjMgrIter.hasNext()) {
				mInstance = mObjMgrIter.next();
				
				List<UnsignedInteger16> mDedicated = null;
	            
				/*
	             * Get the dedicated fields from the current CIMInstance
	             */
	            UnsignedInteger16[] mDedicatedArray = (UnsignedInteger16[])  CIMInstanceHelper.getCIMProperyValue(mInstance, "Dedicated");
	            if (mDedicatedArray != null){
	                mDedicated = Arrays.asList(mDedicatedArray);
	            }
	            if ( mDedicated != null && mDedicated.size() > 0 ) {
					UnsignedInteger16 mUI16 = mDedicated.get(0);
					// Only the first Dedicated entry counts: {5, 2} is kept, {2, 5} is dropped.
					if (mUI16.intValue() == 5) {
						mList.add(mInstance);
					}
					else {
						mLTH.traceInfo("Not used dedicated field");
					}
	            }
	            else {
					mLTH.traceInfo("Not used edicated field. It's null.");
				}
			}
		} finally {
			// Close errors are swallowed so the job still gets readComplete and the trace exit.
			if (mObjMgrIter!=null)
				try {
					mObjMgrIter.close();
				} catch (Exception pIgnore) {
				}
			if ( mObjectJob != null ) {
				mObjectJob.readComplete();
			}
			mLTH.exit(mList);
		}
		return mList;
    }

    /**
     * @return the switch top level type
     */
    @Override
    public DiscoveryProcessPlugin.TOPLEVELTYPE getToplevelType() {
        return DiscoveryProcessPlugin.TOPLEVELTYPE.SWITCH;
    }
}
