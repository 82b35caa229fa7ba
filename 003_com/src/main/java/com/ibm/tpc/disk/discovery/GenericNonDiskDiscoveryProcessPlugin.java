/*
 * Discovers non-disk devices (switch and storage library profiles) behind a CIMOM sub-agent and
 * saves each one to the database. collectDeviceData first checks the object-manager job registered
 * under the given ID and closes its unused response iterator. It then walks the storage profiles,
 * turning the systems of each subsystem or switch profile into entries of a device list. Each
 * entry is an Object[] pairing a StorageDeviceData with its CIMInstance. For every entry the
 * product, access ports, cluster nodes, software and vendor-specific data are gathered into the
 * StorageDeviceData before saveAllInformation persists it, and devices whose save completes are
 * returned.
 */
package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.discovery.JobEngine;
import com.ibm.tpc.discovery.Response;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.cim.CIMInstance;
import javax.wbem.CloseableIterator;

public class GenericNonDiskDiscoveryProcessPlugin extends ProcessPlugin
{
	public GenericNonDiskDiscoveryProcessPlugin(Request pRequest,
			Map pParameters, DiskCIMProcessor pDiskCIMProcessor)
	{
		super(pRequest, pParameters, pDiskCIMProcessor);

		// Entry and exit tracing are paired through try/finally, so the exit is recorded even if
		// objectCreation throws.
		LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, "GenericDiscoveryProcessPlugin", new Object[] { pRequest, pParameters });
		try {
			mLTH.objectCreation(GenericNonDiskDiscoveryProcessPlugin.class.getName());
		} finally {
			mLTH.exit(null);
		}
	}

	/**
	 * Returns null, not an empty list, when no object-manager ID is given or its job failed;
	 * otherwise returns the StorageDeviceData of every device that saveAllInformation stored and
	 * activated, which may be an empty list. pCIMOMVersion is not read here.
	 */
	public List collectDeviceData(String pObjectManagerID, String pCIMOMVersion)
			throws DiscoveryException
	{
		String mMethodName = "collectDeviceData";
		
		LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this,
		                                           mMethodName, new Object[] { pObjectManagerID });
		
		List mDeviceList = new LinkedList();
		List mStorageProfileList = new LinkedList();
		List mReturn = new LinkedList();
		
		boolean mSupportsServerProfile = true;

		String mScannID = null;

		Iterator mStorageProfileIterator = null;

		Response mResponse = null;

		/*
		 * * Reference to the job, that runs in the Discover Environment
		 */
		JobInfo mObjectJob = null;

		CloseableIterator<CIMInstance> mObjMgrIter = null;

		try {
			// Without an ID there is no job to look up; the CIMOM name logged is the first element
			// of the CIMOM parameter array.
			if (pObjectManagerID == null) {
				mLTH.traceInfo("(ObjectManagerID) == null -> No connection to the CIMOM: " 
							   + ((String[]) cParameters.get("CIMOM"))[0]);
				return null;
			}
			// Only the first job registered under the object-manager ID is used.
			mObjectJob = (JobInfo) JobEngine.getInstance().getJobs(pObjectManagerID).get(0);

			if (!mObjectJob.isSuccessful()) {
				mLTH.traceInfo("ServerProfile not supported");
				return null;
			}

			// The job's resource ID is the scan ID handed to every save step below.
			mScannID = mObjectJob.getResourceId();

			// get the result / manage the result from "get ServerProfile" call
			mResponse = mObjectJob.getResponse();

			/*
			 * * The data of the response isn't used here, so the iterator just gets closed
			 */
			mObjMgrIter = (CloseableIterator) mResponse.getData();
		

			// Close failures are swallowed so that a failing iterator cannot abort discovery.
			if (mObjMgrIter != null) {
				try {
					mObjMgrIter.close();
				} catch (Exception ignore) {
				}
			}
			
			mStorageProfileList = getStorageProfiles();
			mStorageProfileIterator = mStorageProfileList.iterator();
			CIMInstance mProfileInstance = null;
			CIMInstance mSystemInstance = null;
			String mSubProfile = null;
			
			// Profiles that are neither subsystem nor switch profiles are skipped, and the sub
			// profile handed on is always null at this point.
			while (mStorageProfileIterator.hasNext())
			{
				mProfileInstance = (CIMInstance) mStorageProfileIterator.next();
				
				// the sub profile is reset for every profile
				mSubProfile = null;
				if (this.isSubsystemProfile(mProfileInstance) || this.isSwitchProfile(mProfileInstance))
				{
					List mSystemList = getSystemsForProfile(mProfileInstance);
					handleComputerSystem(mDeviceList, mProfileInstance, mSubProfile, mSystemList);
				}
			}
			
			/*
			 * Up to this point, we've checked all profiles published by the sub-agent.
			 * If no device has been found, a message is logged.
			 */
			if (mDeviceList.size() == 0) {
				// An empty device list is only logged; the loop below then does nothing and an
				// empty list is returned.
				mLTH.logMsg("HWN021726I", new Object[] { ((String[]) cParameters.get("CIMOM"))[0] });
			}
			

			/*
			 * Now, we'll have to check every TopLevelElement there is class-wise
			 * for associated objects, and we'll have to identify the rules,
			 * which we have to perform
			 */
			Object[] mArray;
			Iterator mDeviceIt = mDeviceList.iterator();
			
			// mDeviceIt: <<StorageDeviceData, CIMInstance>>
			//
			int mCurrentDevice = 0;
			// Per device the order is fixed: product data with the top-level flag true, access
			// ports, cluster nodes, software, then vendor-specific data, so the StorageDeviceData
			// is complete before saveAllInformation persists it.
			while (mDeviceIt.hasNext())
			{
				
				mArray = (Object[]) mDeviceIt.next();
				
				// The counter is 1-based, so the first device is passed on as 1.
				mCurrentDevice++;

				getProductOfSystem( (CIMInstance)mArray[1], (StorageDeviceData)mArray[0], true);
				
				/*
				 * SAP = StorageAccessPort
				 */
				getSAPForSystem( (CIMInstance)mArray[1], (StorageDeviceData)mArray[0]);
				
				handleCluster(mArray);
				
				/*
				 * Software analysis
				 */
				getSoftwareOfDevice((CIMInstance)mArray[1], (StorageDeviceData) mArray[0]);

				/*
				 * it's time for the vendor specific data collection per device.
				 * The sub-classes derive the relevant data, and set it into the
				 * StorageDeviceData placeholder.
				 */
				getSpecificDataForDevice((CIMInstance)mArray[1], (StorageDeviceData) mArray[0]);

				mLTH.traceInfo("NameSpace :"+ ((StorageDeviceData) mArray[0]).getNameSpace());
				
				mLTH.traceInfo(((StorageDeviceData) mArray[0]).getDebugString());
				
				saveAllInformation(mLTH, mDeviceList,
				                   mReturn, mScannID,
				                   mCurrentDevice, mArray);

			}// End of while loop for Systems with topLevelArray
		} catch (SQLException pEx) {
			// Database failures from the save steps are rethrown as message HWN021503E carrying
			// the SQL message.
			throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), pEx, mLTH);
		} finally {
			// Runs on every exit path, including the early null returns, so the job is marked as
			// read whenever it was fetched.
			if (mObjectJob != null) {
				mObjectJob.readComplete();
			}
			mLTH.exit(mReturn);
		}
		return mReturn;
	}
	
	/**
	 * Persists one device given as the {StorageDeviceData, CIMInstance} pair. DB references are
	 * reset first so keys from a previous device do not carry over. Nothing past saveSubSystem is
	 * written if it returns an empty table, and the device is added to mReturn only after commit
	 * and CIMOM activation succeed.
	 */
	private void saveAllInformation(LogTraceHelper mLTH, List mDeviceList, List mReturn, String mScannID, int mCurrentDevice, Object[] mArray) throws SQLException
	{
		cDiskCimProcessor.setDBReferences(new Hashtable());

		Hashtable mSlpKeyReferences = saveNameSpace(mLTH, getMapperRouter(), mScannID,
		                                            ((StorageDeviceData) mArray[0]).getNameSpace(),
		                                            ((StorageDeviceData) mArray[0]).getCIMOMVersion()); 
		/*
		 * Save the TopLevelSystem first, the rest is only saved if this returned any values
		 */
		Hashtable mReturnValues = saveSubSystem(mArray, mLTH, getMapperRouter(), mScannID, mSlpKeyReferences);

		// The merged table holds the subsystem keys plus the namespace keys; on a key clash the
		// namespace value wins because putAll runs second.
		if (mReturnValues.size() > 0)
		{
			// slpData gets overwritten by assembled data of mSlpKeyReferences
			mReturnValues.putAll(mSlpKeyReferences);

			saveProduct(mArray, mLTH, getMapperRouter(), mScannID, mReturnValues);

			saveNodes(mArray, mLTH, getMapperRouter(), mScannID, mReturnValues);

			// save Software and map to Top Level System
			saveSoftware(mArray, mLTH, getMapperRouter(), mScannID, mReturnValues);

			saveSpecificData((StorageDeviceData) mArray[0], mLTH, getMapperRouter(), ((StorageDeviceData) mArray[0]).getSMISVersion(), mScannID, mReturnValues);

			saveCapabilities(mArray, getMapperRouter(), mScannID, mReturnValues); 

			// Commit happens before activation, so a device with an unsupported profile is already
			// stored when the exception below is thrown.
			cDiskCimProcessor.doCommit(mLTH);

			// Profiles are matched by substring: one containing 'Switch' is activated by namespace
			// ID and switch WWN, one containing 'Storage Library' by namespace ID and top-level
			// system ID, with both IDs parsed from the string values saved above.
			if (((StorageDeviceData) mArray[0]).getProfile().indexOf("Switch") >= 0)
			{
				CIMOMSelector.getSelector().activateCimomForSwitch(
				                                                   Integer.parseInt((String) mReturnValues.get("ref_toplevelsystem_cimom2namespaceid")),
				                                                   (String) mReturnValues.get("ref_switch_wwn"));
			} else if (((StorageDeviceData) mArray[0]).getProfile().indexOf("Storage Library") >= 0) {
				CIMOMSelector.getSelector().activateCimomForTapeLibrary(
				                                                        Integer.parseInt((String) mReturnValues.get("ref_toplevelsystem_cimom2namespaceid")),
				                                                           Integer.parseInt((String) mReturnValues.get("ref_toplevelsystem_id")));
			} else {
				// Any other profile ends the whole collectDeviceData run with HWN021503E.
				throw DiskMessageHelper.getTPCServerException("HWN021503E",
						"unsupported profile found", mLTH);
			}
			mReturn.add((StorageDeviceData) mArray[0]);
		} else {
			mLTH.traceInfo("No additional info returned for SaveSubsystem");
		}
	}

	
	
	/**
	 * Runs only when the device's sub profile list supports 'Cluster'. Each node gets the same
	 * collection as the top-level device, but with the top-level flag false. Each node instance is
	 * then stored in the device data under node_1, node_2 and so on, since the counter is
	 * pre-incremented.
	 */
	private void handleCluster(Object[] mArray) throws DiscoveryException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, "handleCluste", new Object[] { mArray});

		try {
			if (supportsSubProfile(((StorageDeviceData) mArray[0])
					.getSubProfile(), "Cluster"))
			{
				
				List mNodeList = getNodesOfCluster((CIMInstance)mArray[1]);
				
				Iterator mNodesIt = mNodeList.iterator();
				
				int mNodeCounter = 0;
				
				while(mNodesIt.hasNext())
				{
					CIMInstance mNodeInstance = (CIMInstance)mNodesIt.next();

					getProductOfSystem(mNodeInstance, (StorageDeviceData) mArray[0], false);
		
					getSAPForSystem(mNodeInstance, (StorageDeviceData) mArray[0]);
					
					getSoftwareOfDevice(mNodeInstance, (StorageDeviceData) mArray[0]);
					
					getSpecificDataForNode(mNodeInstance, (StorageDeviceData) mArray[0]);
					
					((StorageDeviceData)mArray[0]).setDataFromInstance("node_"+ ++mNodeCounter, mNodeInstance, mLTH);
				}
			}
			
		} finally {
			mLTH.exit(null);
		}

	}

}
