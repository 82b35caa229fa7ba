package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.Router;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.dbaccess.CimomDbAccess;
import com.ibm.tpc.discovery.JobEngine;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.parser.Processor;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.infrastructure.database.objects.RegisteredCimom;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.ibm.tpc.perf.discovery.PmBspDiscoverApi;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.cim.CIMInstance;
import javax.cim.CIMProperty;

public class GenericDiscoveryProcessPlugin extends ProcessPlugin{  
	
	public GenericDiscoveryProcessPlugin(Request pRequest, Map pParameters, DiskCIMProcessor pDiskCIMProcessor) {
		super(pRequest, pParameters, pDiskCIMProcessor);
		
		LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, "GenericDiscoveryProcessPlugin", 
												   new Object[] {pRequest, pParameters});
		try {
			mLTH.objectCreation(GenericDiscoveryProcessPlugin.class.getName());			
			
		} finally {
			mLTH.exit(null);
		}
	}
	
	
	/**
	 * This method controls the logical flow for one CIMOM instance, mainly this includes
	 * -> Identifies all storage devices    
	 * -> Save the information to the DB
	 *  
	 * @param pObjectManagerID ID of the object manager. If not valid, the value is null.
	 * @param pCIMOMVersion CIMOM version as string {e.g."2.7","2.6"}. If not valid, the value is null.
	 * @return List with StorageDeviceData instances.
	 * @throws DiscoveryException
	 */
	@Override
	public List collectDeviceData(String pObjectManagerID, String pCIMOMVersion, boolean fabricProbeExtraInfo,
			HashSet filterInfo, String filterType) throws DiscoveryException {
		String mMethodName = "collectDeviceData"; 
	    LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, mMethodName, new Object[]{pObjectManagerID});
	    
		List mDeviceList = new LinkedList();
		List mReturn = new LinkedList();
		
		String mScannID = null;
		List mStorageProfileList = null;
		Iterator mStorageProfileIterator = null;
		JobInfo mObjectJob = null;
		TPCServerException mTpcExcp = null;	
		
		DBHelper dbh = null;	    

		try {
			// A null ID means no CIMOM connection, and the caller gets null rather than an empty
			// list.
			if(pObjectManagerID == null) {			
				mLTH.traceInfo("(ObjectManagerID) == null" + " -> No connection to the CIMOM: " + ((String[])cParameters.get("CIMOM"))[0]);
				return null;
			} 
						
			// The first job registered for this object manager decides whether discovery goes on;
			// an unsuccessful job gives null, not an empty list.
			mObjectJob = (JobInfo)JobEngine.getInstance().getJobs(pObjectManagerID).get(0);
			if(!mObjectJob.isSuccessful()) {
				mLTH.traceInfo("ServerProfile not supported");
				return null;
			}
			
			boolean do_subscribe = false;
			mScannID = mObjectJob.getResourceId();
			
			// A failed profile lookup leaves do_subscribe false, so the new device event is not
			// sent unless the re-subscribe check below turns it on.
			try {
				// get existing value for cimom url
				do_subscribe = CimomDbAccess.getProfilesForCimomURL(mScannID, null).length == 0;
			} catch (Exception e) {
				mLTH.traceWarning("Exception caught when trying to get Profiles for " + mScannID + ": " + e.toString());
			}
			
            try {
                // check whether re-subscribe is needed...
                if (!do_subscribe && isCimIndicationsResubscribeNeeded(mScannID, null)) {
                        do_subscribe = true;
                }
            } catch (Exception e) {
                mLTH.traceWarning("Exception caught when trying to determine if re-subscribe needed for " + mScannID + ": " + e.toString());
            }

			mStorageProfileList = getStorageProfiles();
			mStorageProfileIterator = mStorageProfileList.iterator();
			CIMInstance mProfileInstance = null;
			String mSubProfile = null;
			boolean validProfile = false;

			// construct an ad-hoc DB helper here so that methods in this class
			// can access the helper to do comparisons, if needed.
			dbh = new DBHelper();
			while (mStorageProfileIterator.hasNext()) {
				mProfileInstance = (CIMInstance)mStorageProfileIterator.next();
				mSubProfile = null;
				
				if (isSubsystemProfile(mProfileInstance)) {
					validProfile = true;
					List mSystemList = getSystemsForProfile(mProfileInstance);
					
					// Discover only already discovered devices
					if(cParameters.get("DISCOVEREXISTING") != null) {
						String deviceId = (String)cParameters.get("DEVICEID");
						
						deviceId = null;    // no longer used
						// Because deviceId is forced to null, modifySystemList keeps every system
						// that is already in the DB, whatever DEVICEID was passed.
						mSystemList = modifySystemList(mSystemList, deviceId, dbh);
					}
					
					handleComputerSystem(mDeviceList, mProfileInstance, mSubProfile, mSystemList);
				}
			}

			// Finding a supported profile with no devices on it is not an error; only a message is
			// logged and an empty list is returned.
			if(mDeviceList.size() == 0 && validProfile) {
				mLTH.logMsg("HWN021726I", new Object[] {((String[])cParameters.get("CIMOM"))[0]});
			}
			
			// If none of the profiles is a subsystem profile, the CIMOM counts as unsupported and
			// the call fails instead of returning an empty list.
			if (validProfile == false) {
				// Error - no supported profile for this CIMOM
				mLTH.traceError("No supported profile was found for the CIMOM: " + ((String[])cParameters.get("CIMOM"))[0], null);
				throw new DiscoveryException("No supported profile", "HWN021529E", new String[]{((String[])cParameters.get("CIMOM"))[0]}, null);			
			}
		
			Iterator mDeviceIt = mDeviceList.iterator();
			int mCurrentDevice = 0;
			Set mProcessedDevices = new HashSet();
			
			while (mDeviceIt.hasNext()) {
				Object[] mArray = (Object[])mDeviceIt.next();
				StorageDeviceData mData = (StorageDeviceData)mArray[0];
				String mName = (String)CIMInstanceHelper.getCIMProperyValue((CIMInstance)mArray[1], "Name");
				
				// A device with the same Name may be listed under more than one profile, and only
				// the first one is probed and saved. A device that fails the compatibility check
				// is not marked as processed, so a later entry with that name is still tried.
				if (mProcessedDevices.contains(mName)) {
					mLTH.traceInfo("Already processed device " + mName);
					continue;
				}
				
				// initialize CIMOM version
				pCIMOMVersion = setCIMOMVersion(pCIMOMVersion, mData, mLTH);
				
				if (mData.getCapabilities() != null) {
					mData.getCapabilities().setSMISVersion(mData.getSMISVersion());	
				}
				
				getCapabilitiesOfDevice((CIMInstance)mArray[1], mData);
				getProductOfSystem((CIMInstance)mArray[1], mData, true);    // true means it's a top-level device
				getSAPForSystem((CIMInstance)mArray[1], mData);			
				
				// Cluster handling if we have a cluster we must find its nodes
				handleCluster(mArray);
				
				getSoftwareOfDevice((CIMInstance)mArray[1], mData);
				
				// Incompatible devices are skipped before being counted or saved, so
				// mCurrentDevice counts only the devices that go on to saveAllInformation.
				if (checkDeviceVersionCompatibility((CIMInstance)mArray[1], mData) == false) {
					continue;
				}
				mProcessedDevices.add(mName);
				mCurrentDevice++;
				
				getSpecificDataForDevice((CIMInstance)mArray[1], mData);

		        mLTH.traceInfo("NameSpace :" + mData.getNameSpace());
		        mLTH.traceInfo(mData.getDebugString());
		        
		        // make sure we don't end up with bogus/illegal value.
		        if (mData.getCapabilities() != null) {
		        	correctCapabilities(mData);
		        }
		        
				// Determine whether we have seen this subsystem from this scanner before, so that
				// we know whether we need to do migration steps
				String xSubsystemID = mName;
				String xScanner = mScannID;
				// This flag must be computed and put into the thread local cache before
				// saveAllInformation, because the object mappers read "ref_subsystem_migrated"
				// during the inserts and updates done there.
				boolean isFirstProbe = dbh.isFirstProbeCIMOMDisc(xSubsystemID, xScanner);
                // Set a flag into the thread local cache that can be accessed by the object mappers when doing
				// DB insert/update operations
                DBAttributeMapper.getThreadLocalCache().put("ref_subsystem_migrated", isFirstProbe);
				
				saveAllInformation(mLTH, mDeviceList, mReturn, mScannID, mCurrentDevice, mArray);
				
				if(do_subscribe) {
					// Send the new device event to the event monitor
				
					// get the id
					int reg_cimom_id = -1;
					
					try {
						reg_cimom_id = CimomDbAccess.getRegCimomIDForCimomURL(mScannID, null);
					} catch (Exception e) {
						mLTH.traceWarning("Exception caught when trying to get reg_cimom_id for " + mScannID + ": " + e.toString());
					}
					
					// The device event goes out once per collectDeviceData call, after the first
					// saved device, and only if no profiles were stored for the CIMOM URL or a
					// re-subscribe is needed. If the ID lookup fails, -1 is sent as the ID.
					Processor.getEventMonitorProxy().handleNewDevice(mObjectJob.getId(), RegisteredCimom.getTablename(), Integer.toString(reg_cimom_id), TPCEvent.AlertTopLevelType.OTHER, 0, TPCEvent.AlertCat.OTHER);
					// only do the subscribe once for cimom, not for every namespace!!
					do_subscribe = false;
				}
			}


			if (null != mTpcExcp) {
				throw mTpcExcp;
			}
			
		} catch (SQLException pEx) {			
			// Only SQLException is turned into a TPCServerException here; a DiscoveryException
			// from the loop, including the "No supported profile" one, passes through unchanged,
			// and the finally block still closes the DB helper.
			throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), pEx, mLTH);
		} finally {
			// DB connection kept open, could be exception, so we still need to close the connection.
			if (dbh != null)
				dbh.close();
			
			mLTH.exit(mReturn);
		}
        
		return mReturn;
	}

	@Override
	public List collectDeviceData(String pObjectManagerID, String pCIMOMVersion) throws DiscoveryException {
		return collectDeviceData(pObjectManagerID, pCIMOMVersion, false, null, null);
	}
	
	protected String setCIMOMVersion(String pCIMOMVersion,
			StorageDeviceData pData, LogTraceHelper pLTH) {
	    if (pCIMOMVersion != null && pCIMOMVersion.trim().length() > 0) {
	    	pLTH.traceInfo("Used CIMOM Version:" + pCIMOMVersion);
        	pData.setCIMOMVersion(pCIMOMVersion);
        } else {
        	pLTH.traceInfo("Used CIMOM Version: null");
        	pData.setCIMOMVersion("");
        }				
		return pCIMOMVersion;
	}

	protected String readCimomExclusion(String pString) {
		return null;
	}

	/**
	 * Saves the namespace, subsystem and the related data of one device to the DB
	 * and activates the CIMOM for the saved subsystem or tape library.
	 */
	protected void saveAllInformation(LogTraceHelper pLTH, List pDeviceList, List pReturn, String pScannID,
			int pCurrentDevice, Object[] pArray) throws SQLException {
		// The DB references are reset for each device so that keys saved for one device do not
		// leak into the next one.
		cDiskCimProcessor.setDBReferences(new Hashtable());
		Hashtable mSlpKeyReferences = saveNameSpace(pLTH, getMapperRouter(), pScannID,
				((StorageDeviceData)pArray[0]).getNameSpace(), ((StorageDeviceData)pArray[0]).getCIMOMVersion());
		
		// The namespace is saved even when the CIMOM version is not supported; only the subsystem
		// and its related data are skipped.
		if (!checkCIMOMVersion(((StorageDeviceData)pArray[0]).getCIMOMVersion())) {
			pLTH.traceInfo("CIMOMVersion :" + ((StorageDeviceData)pArray[0]).getCIMOMVersion() + " not supported");
			return;
		}
		
		Hashtable mReturnValues = saveSubSystem(pArray, pLTH, getMapperRouter(), pScannID, mSlpKeyReferences);
		if (mReturnValues != null && mReturnValues.size() > 0) {
			// The namespace keys are merged into the subsystem keys, so the later save steps and
			// the CIMOM activation can read both the "ref_toplevelsystem_*" keys and the namespace
			// keys.
			mReturnValues.putAll(mSlpKeyReferences);
			saveProduct(pArray, pLTH, getMapperRouter(), pScannID, mReturnValues);
			saveNodes(pArray, pLTH, getMapperRouter(), pScannID, mReturnValues);
			saveSoftware(pArray, pLTH, getMapperRouter(), pScannID, mReturnValues);
			saveSpecificData((StorageDeviceData)pArray[0], pLTH, getMapperRouter(),
					((StorageDeviceData)pArray[0]).getSMISVersion(), pScannID, mReturnValues);
			saveCapabilities(pArray, getMapperRouter(), pScannID, mReturnValues);
			// The commit happens before the profile check below, so a device with an unsupported
			// profile is already stored when the exception is thrown and is not added to pReturn.
			cDiskCimProcessor.doCommit(pLTH);
			
			// A profile name containing "Array", "In Band Virtualization" or "Storage Virtualizer"
			// activates the CIMOM for a subsystem and starts the PM BSP process. A name containing
			// "Storage Library" activates it for a tape library. Any other name is rejected.
			if (((StorageDeviceData)pArray[0]).getProfile().indexOf("Array") < 0
					&& ((StorageDeviceData)pArray[0]).getProfile().indexOf("In Band Virtualization") < 0
					&& ((StorageDeviceData)pArray[0]).getProfile().indexOf("Storage Virtualizer") < 0) {
				if (((StorageDeviceData)pArray[0]).getProfile().indexOf("Storage Library") < 0) {
					throw DiskMessageHelper.getTPCServerException("HWN021503E", "unsupported profile found", pLTH);
				}
				CIMOMSelector.getSelector().activateCimomForTapeLibrary(
						Integer.parseInt((String)mReturnValues.get("ref_toplevelsystem_cimom2namespaceid")),
						Integer.parseInt((String)mReturnValues.get("ref_toplevelsystem_id")));
			} else {
				CIMOMSelector.getSelector().activateCimomForSubsystem(
						Integer.parseInt((String)mReturnValues.get("ref_toplevelsystem_cimom2namespaceid")),
						Integer.parseInt((String)mReturnValues.get("ref_toplevelsystem_id")));
				String bSubSystemID = (String)mReturnValues.get("ref_toplevelsystem_id");
				String bCIMNamespaceID = (String)mReturnValues.get("ref_toplevelsystem_cimom2namespaceid");
				invokeBSPProcess(Integer.parseInt(bSubSystemID), ((StorageDeviceData)pArray[0]).getInstance(""),
						Integer.parseInt(bCIMNamespaceID));
			}
			pReturn.add((StorageDeviceData)pArray[0]);
		} else {
			pLTH.traceInfo("No additional info returned for SaveSubsystem");
		}
	}
	
	/**
	 * This method checks the availabilty of the sub profile "Cluster" or "Multiple Computer System".
	 * If supported, the data of all nodes of the cluster is collected into the device data.
	 * 
	 * @param mArray device data and the CIM instance of the device
	 * @throws DiscoveryException
	 */
	private void handleCluster(Object[] mArray) throws DiscoveryException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, "handleCluste", new Object[] {mArray});
		try {
			// Multiple Computer System is handled like Cluster
			if (supportsSubProfile(((StorageDeviceData)mArray[0]).getSubProfile(), "Cluster") || 
				supportsSubProfile(((StorageDeviceData)mArray[0]).getSubProfile(), "Multiple Computer System")) {
				
				List mNodeList = getNodesOfCluster((CIMInstance)mArray[1]);
				Iterator mNodesIt = mNodeList.iterator();
				int mNodeCounter = 0;				
				
				while (mNodesIt.hasNext()) {
					CIMInstance mNodeInstance = (CIMInstance)mNodesIt.next();
					getProductOfSystem(mNodeInstance, (StorageDeviceData)mArray[0], false);  // false means that it's not a top-level device, but a node in a cluster 
					getSAPForSystem(mNodeInstance, (StorageDeviceData)mArray[0]);
					getSoftwareOfDevice(mNodeInstance, (StorageDeviceData)mArray[0]);
					getSpecificDataForNode(mNodeInstance, (StorageDeviceData)mArray[0]);
					((StorageDeviceData)mArray[0]).setDataFromInstance("node_" + (++mNodeCounter), mNodeInstance, mLTH);
				}						
			}
			
		} finally {
			mLTH.exit(null);
		}	
	}

    /**
	 *  Invokes the PM BSP process for the given subsystem.
	 */
	protected void invokeBSPProcess(int pSubSystemID, CIMInstance pSubSystem, int pCIM_Namespace_ID)
	{
	    LogTraceHelper mLTH = LogTraceHelper.entry(cRequest, this, "invokeBSPProcess", 
	                                               new Object[] {new Integer(pSubSystemID), pSubSystem, new Integer(pCIM_Namespace_ID) });
	    try {
	    	mLTH.traceInfo("Preparing to invoke PM BSP process...");
	    	Hashtable mProcParams = new Hashtable(); 
	    	PmBspDiscoverApi.setParmsForCapManExtCim(mProcParams, (String[])cParameters.get("CIMOM"),
	    			pSubSystem, pSubSystemID, pCIM_Namespace_ID);
	    	Router.getRouter().perform("PmBsp Capabilities And Manifests (CIM)", mProcParams, (new Integer(cRequest.getId())).toString());
	    	mLTH.traceInfo("PM BSP Process invokation done.");
	    } catch(Exception pEx) {
	        mLTH.traceError("Error during invokation of BSP process.", pEx);
	    } finally {
	    	mLTH.exit(null);
	    }			
	}

	/**
     * Checks wheter the device is compatible with the actual Discovery release. A device
     * which is not compatible must not migrate into the database, otherwise inconsistencies
     * would be inserted into the database.
	 * 
	 * @param pInstance
	 * @param pData
	 * @return
	 */
	protected boolean checkDeviceVersionCompatibility(CIMInstance pInstance,
			StorageDeviceData pData) {
		return true;
	}


    /**
     * A system is kept only if the DB already knows its trimmed name. If deviceIdString is a
     * positive number, only the system with that exact DB ID is kept; a null, empty or
     * non-positive value keeps all known systems. A string that is not a number throws
     * NumberFormatException.
     */
    protected List modifySystemList(List mSystemList, String deviceIdString,
            DBHelper dbh) {
        Vector<CIMInstance> newSystemList = new Vector<CIMInstance>();
        
        if (dbh == null) {
            // without a DB helper, return what was passed in.
            return mSystemList;
        }
        
        int deviceId = -1;
        if(deviceIdString != null && !deviceIdString.isEmpty()) {
            deviceId = Integer.parseInt(deviceIdString);
        }
        
        Iterator<CIMInstance> mSystemIt = mSystemList.iterator();
        while(mSystemIt.hasNext()) {
            CIMInstance mSystem = mSystemIt.next();
            
            CIMProperty cimProperty = mSystem.getProperty("name");
            String systemName = (String)cimProperty.getValue();
            
            systemName = convertSystemNameFromCIMOMToTPC(systemName);
            int discoveredDeviceId = dbh.isSystemDiscovered(systemName);
            if(discoveredDeviceId > 0) {
                if(deviceId > 0) {
                    if(deviceId == discoveredDeviceId) {
                        newSystemList.add(mSystem);
                    } 
                } else {
                    newSystemList.add(mSystem);
                }
            }
        }
        
        return newSystemList;
    }

    
    /**
     * Only surrounding whitespace is removed; a null name stays null.
     */
    protected String convertSystemNameFromCIMOMToTPC(String systemName) {
		
    	if (systemName != null) {
        	return systemName.trim();
		}
		return systemName;
	}


	
}
