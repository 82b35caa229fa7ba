/*
 * Runs one top-level discovery against a single CIMOM and returns a TPCResult whose return code
 * reports the outcome. process builds a TopLevelParmeter holder, starts a DiskCIMProcessor and
 * calls collectDevices. collectDevices tests the connection and then calls handleCIMOM, which
 * gathers object manager data (collectCIMOMData) and software identity data
 * (collectSoftwareIdentityData) and picks a DiscoveryProcessPlugin to collect the devices. The
 * holder's parameter map is shared state: each step puts IN_SYSTEM_* instances into it as inputs
 * for later routed CIM jobs. Failed jobs become DiscoveryExceptions carrying message keys, which
 * collectDevices maps to return codes. When collection ends, process closes the processor,
 * snapshots transparent-mode QLogic switches and compares the CIMOM's detectable fabrics before
 * and after the run so that fabric probes and alert definitions can be updated.
 */
package com.ibm.tpc.disk.discovery;

import java.util.HashMap;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.ibm.tpc.cepevent.EventRequest;
import com.ibm.tpc.agentless.api.IAgentlessServerManagerService;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.Router;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.CIMOMConnectionStatus;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.dbaccess.CimomDbAccess;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.JobEngine;
import com.ibm.tpc.discovery.Response;
import com.ibm.tpc.discovery.interfaces.CIMEnumerationResponse;
import com.ibm.tpc.discovery.interfaces.CIMExceptionResponse;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.CIMNames;
import com.ibm.tpc.disk.DiscoveryConstants;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.collection.ProbeGenericSubsystemProcess;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.thread.DiskManagerRTException;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.fabric.FabricChangeReaction;
import com.ibm.tpc.infrastructure.history.snapshot.SnapshotService;
import com.ibm.tpc.interfaces.ParameterException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.cim.CIMInstance;
import javax.cim.UnsignedInteger16;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;

/**
 * Discovery process for one CIMOM URL. Each routed CIM call is run by Router.perform, awaited with
 * waitTilComplete, read through JobEngine.getJobs and released with readComplete in a finally
 * block.
 */
public class TopLevelDiscoveryProcess extends DiscoverProcess implements DiscoveryConstants, CIMNames {
	/**
	 * Construct a TopLevelDiscoveryProcess
	 * 
	 * @param pDescription
	 * @param pDetermineScanners
	 */
	public TopLevelDiscoveryProcess(String pDescription, boolean pDetermineScanners){
		// Declares the accepted request parameters and their types: CIMOM as a String array whose
		// first element is the service URL, and Type and DEVICEID as strings.
		// getProcessInfoForJobLog reads CIMOM and DEVICEID back using these same type names.
		super(pDescription, pDetermineScanners, new String[]{"CIMOM", "Type", "DEVICEID"}, new String[]{String[].class.getName(), String.class.getName(), String.class.getName()});
        // The exit trace runs in finally, so it is written even if objectCreation throws.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "TopLevelDiscoveryProcess", new Object[]{pDescription, new Boolean(pDetermineScanners)});
        try {
            mLTH.objectCreation(TopLevelDiscoveryProcess.class.getName());
        } finally {
            mLTH.exit(null);
        }
	} // TopLevelDiscoveryProcess 
	
    /**
     * 
     * Collects the CIMOM data and selects the discovery plugin for the device.
     *  
     * @param pTLP
     */
	private TPCResult handleCIMOM(TopLevelParmeter pTLP){
		LogTraceHelper mLTH = LogTraceHelper.entry(pTLP.getDiscoverRequest(), this, "handleCIMOM", new Object[0]);
		TPCResult mReturn = null;
        // Optional parameter. When it is null, any plugin type the factory returns is accepted.
        String expectedTopLevelType = (String)pTLP.getParameters().get("ExpectedToplevelType");
		try {
            // Cleared first so that if collectCIMOMData throws, the holder keeps null and no value
            // from an earlier call.
            pTLP.setCIMOMProperties(null);
			Properties mCIMOMProperties = collectCIMOMData(pTLP);
            pTLP.setCIMOMProperties(mCIMOMProperties);
			// collectCIMOMData returns null when the object manager job fails or yields no
			// instance. A soft failure of the registered-profile job instead returns a non-null
			// Properties holding only NoServerProfile, so plugin selection still goes ahead in
			// that case.
			if (mCIMOMProperties == null) {
				mLTH.traceError("Error finding devices", null);
				mLTH.logMsg("HWN021601E", new Object[]{"collect CIM_ObjectManager"});
				mReturn = new TPCResult(10002, new TPCMessage("HWN021601E", new String[]{"discoverDevicesFromCIMOM"}));
			}
			else {
				// Here we need to select the DiscoveryProcessPlugin which is appropriate for this specfic device!
				collectSoftwareIdentityData(pTLP);
				DiscoveryProcessPlugin mDiscoveryProcessPlugin = ProcessPluginFactory.getProcessPlugin(mCIMOMProperties, pTLP.getDiscoverRequest(), pTLP.getParameters(), pTLP.getDiskCIMProcessor());
				DiscoveryProcessPlugin.TOPLEVELTYPE type = mDiscoveryProcessPlugin.getToplevelType();
				if (expectedTopLevelType != null) { // A specific top level type was requested.
				    String cimomURL = ((String[]) pTLP.getParameters().get("CIMOM"))[0];
				    // ToplevelStorageSubsystem requires a DISK plugin, and ToplevelFabric accepts
				    // FABRIC or SWITCH. Any other expected value falls through to the accepting
				    // branch, the same as no expectation.
				    if (expectedTopLevelType.equals("ToplevelStorageSubsystem") && type != DiscoveryProcessPlugin.TOPLEVELTYPE.DISK) {
                        mLTH.logMsg("HWN021742E", new String[] {cimomURL});
                        mReturn = new TPCResult(10035, new TPCMessage("HWN021742E", new String[] {cimomURL}));
				    } else if (expectedTopLevelType.equals("ToplevelFabric") && type != DiscoveryProcessPlugin.TOPLEVELTYPE.FABRIC && type !=  DiscoveryProcessPlugin.TOPLEVELTYPE.SWITCH) {
				        mLTH.logMsg("HWN021743E", new String[] {cimomURL}); 
				        mReturn = new TPCResult(10035, new TPCMessage("HWN021743E", new String[] {cimomURL}));
				    } else {
				        // The plugin is stored only once the type check passes, so a mismatch
				        // leaves it null in the holder.
				        pTLP.setDiscoveryProcessPlugin(mDiscoveryProcessPlugin);
                        // Status 4 still yields rc 10008 even though the plugin was stored.
                        // Because that rc is non-zero, collectDevices returns before calling the
                        // plugin.
                        if (pTLP.getDiscoverRequest().getStatus() == 4) {
                            mReturn = new TPCResult(10008, new TPCMessage("HWN021503E", new String[]{"discoverDevicesFromCIMOM"}));
                        } else {
                            mReturn = new TPCResult(0, new TPCMessage("HWN020001I", new String[]{"discoverDevicesFromCIMOM"}));
                        }
				    }
				} else {
                    pTLP.setDiscoveryProcessPlugin(mDiscoveryProcessPlugin);
                    if (pTLP.getDiscoverRequest().getStatus() == 4) {
                        mReturn = new TPCResult(10008, new TPCMessage("HWN021503E", new String[]{"discoverDevicesFromCIMOM"}));
                    } else {
                        mReturn = new TPCResult(0, new TPCMessage("HWN020001I", new String[]{"discoverDevicesFromCIMOM"}));
                    }
				}
			}
		} 
		catch (DiscoveryException pEx) {
			// Uses the exception's own message key and inserts, so collectDevices sees 10003 with,
			// for example, HWN021650E on a timeout.
			mReturn = new TPCResult(10003, new TPCMessage(pEx.getMsgKey(), pEx.getMsgInserts()));
			mLTH.logMsg(pEx.getMsgKey(), pEx.getMsgInserts());
			mLTH.traceInfo("StorageDiscoveryProcess : unable to collect CIMOM ");
		} finally {
			mLTH.exit(mReturn);
		}
		return mReturn;
	}
	
	/**
	 * Collects the registered profiles and the object manager data of the CIMOM.
	 * 
	 * @param pTLP
	 * @return the CIMOM properties, or null if the object manager could not be retrieved
	 */
	private Properties collectCIMOMData(TopLevelParmeter pTLP) throws DiscoveryException {
        final String mMethodName = "collectCIMOMData";
        LogTraceHelper mLTH = LogTraceHelper.entry(pTLP.getDiscoverRequest(), this, mMethodName, new Object[0]);
		Properties mReturn = null;
		JobInfo mJob = null;

		try {
			// The request id is passed as a string. Element 1 of the returned array is the job id
			// that JobEngine.getJobs is queried with.
			String[] mRegProfiles = Router.getRouter().perform("RegisteredProfile", 
								pTLP.getParameters(), 
								new Integer (pTLP.getDiscoverRequest().getId ()).toString());
			// Blocks until the routed job completes, so the job fetched next already carries its
			// response.
			Router.getRouter().waitTilComplete(mRegProfiles);
			mJob = (JobInfo) JobEngine.getInstance().getJobs(mRegProfiles[1]).get(0);
			if(!mJob.isSuccessful()) {
			    String bFailureCause = "";  
	            if (mJob.getResponse() != null) {
	                Throwable bEx = null;
	                Object mObject = mJob.getResponse().getData(); 
	                // When the data is itself a WBEMException it is used directly. The response is
	                // cast to CIMExceptionResponse on both exception paths.
	                if (mObject instanceof WBEMException) { 
                        // first cause is the correct behavior 
	                    bEx = (Throwable)((CIMExceptionResponse)mJob.getResponse()).getData();
                    } else if (mObject instanceof DiskManagerRTException) {
                        // here we need to further down
                        Throwable bExRt = (Throwable)((CIMExceptionResponse)mJob.getResponse()).getData();
                        // Walks the cause chain down to the first WBEMException. For example, a
                        // DiskManagerRTException caused by an IOException that is caused by a
                        // WBEMException gives that WBEMException. A chain with no WBEMException,
                        // or an RT exception with no cause, leaves bEx null.
                        while (bExRt.getCause() != null) { // need to find root cause
                            bExRt = bExRt.getCause();
                            if (bExRt instanceof WBEMException) {
                                bEx = bExRt;
                                break;
                            }
                            else {
                                bEx = null;
                            }
                        }
                    } else {
                        mLTH.traceInfo("No instance of CIMException");
                        bEx = null;
                    }
	                
                    // Checked in order: a ConnectException cause (HWN021537E), then WBEMException
                    // status ID 2 (also HWN021537E here), then a SocketTimeoutException cause
                    // (HWN021650E), then a DiskManagerTimeoutException as the response data
                    // itself. collectDevices maps HWN021537E to 10003 and HWN021650E to 10006.
                    if (bEx != null && bEx instanceof WBEMException && bEx.getCause() instanceof ConnectException) {
                        mLTH.traceError("CIMOM connection Failure", bEx);     
                        throw new DiscoveryException("CIMOM connection Failure", "HWN021537E", 
                                new String[]{((String[])
                                        pTLP.getParameters().get("CIMOM"))[0], bEx.getMessage()}, (Exception)bEx);
                        
                    }
                    else if (bEx != null && bEx instanceof WBEMException && ((WBEMException)bEx).getID() == 2) {
                        mLTH.traceError("CIMOM authentication Failure", bEx);
                        throw new DiscoveryException("CIMOM authentication Failure", "HWN021537E", 
                                new String[]{((String[])
                                        pTLP.getParameters().get("CIMOM"))[0], bEx.getMessage()}, (Exception)bEx);

                    }
                    else if (bEx != null && bEx instanceof WBEMException && bEx.getCause() instanceof SocketTimeoutException) {
                        mLTH.traceError("CIMOM timout Failure", bEx);
                        throw new DiscoveryException("CIMOM timout Failure", "HWN021650E", 
                                new String[]{((String[])
                                        pTLP.getParameters().get("CIMOM"))[0], bEx.getMessage()}, (Exception)bEx);
                    }
                    else if (mObject instanceof DiskManagerTimeoutException) {
                        mLTH.traceError("CIMOM timout Failure", (Throwable)mObject);
                        throw new DiscoveryException("CIMOM timout Failure", "HWN021650E", 
                                new String[]{((String[])
                                        pTLP.getParameters().get("CIMOM"))[0], ((Throwable)mObject).getMessage()}, (Exception)mObject);
                    }
                    else {
                        // Any other failure is only a warning. The method then reports the CIMOM
                        // as having no Server profile instead of failing.
                        bFailureCause = ((Throwable)((CIMExceptionResponse)mJob.getResponse()).getData()).toString();
                        mLTH.traceWarning("No Profile found (" + bFailureCause + ")");
                    }
                }
                // Also reached when the failed job has no response. The finally block still
                // releases the job.
                mReturn = new Properties();
                mReturn.put("NoServerProfile", new Boolean(true));
                return mReturn;
			}
			Response mResponse = mJob.getResponse();
			// Any other response type skips the scan, and the method returns null.
			if (mResponse instanceof CIMEnumerationResponse) {
				Map mParameters = pTLP.getParameters();
				CloseableIterator mRegProfIter = (CloseableIterator)mResponse.getData();
				JobInfo mObjectJob = null;
				boolean isTopLevelFabric = false;
				boolean isTopLevelSwitch = false;
				CIMInstance switchProfile = null;
				try {
					// Every registered profile is scanned. Only a Server profile triggers the
					// object manager associator call, while Fabric and Switch profiles just set
					// flags that are applied after the loop.
					while (mRegProfIter != null && mRegProfIter.hasNext()) {
						CIMInstance mProfInst = (CIMInstance)mRegProfIter.next();
						String mRegName = (String)CIMInstanceHelper.getCIMProperyValue(mProfInst, "RegisteredName");
						if ("Server".equals(mRegName)) {
							// Input for the OBJECTMANAGER routed job. It stays in the shared
							// parameter map after this call.
							mParameters.put("IN_SYSTEM_OBJECTMANAGER", mProfInst);
							String[] mObjectManager = Router.getRouter().perform("OBJECTMANAGER", 
									mParameters, 
									new Integer (pTLP.getDiscoverRequest().getId ()).toString());
							Router.getRouter().waitTilComplete(mObjectManager);
							mObjectJob = (JobInfo)JobEngine.getInstance().getJobs(mObjectManager[1]).get(0);
							if(!mObjectJob.isSuccessful()) {
								mLTH.traceInfo("Error executing associator call CIM_RegiseredProfile, CIM_ElementConformsToProfile, CIM_ObjectManager");
								// Returning here still runs the outer finally blocks, which close
								// the profile iterator, release the object job and release the
								// profile job.
								return null;
							}
							Response mResOM = mObjectJob.getResponse();
							CloseableIterator mObjMgrIter = (CloseableIterator)mResOM.getData();
                            try {
                                // Each object manager instance replaces mReturn with a fresh
                                // Properties, so only the last instance is kept. Missing string
                                // properties are stored as empty strings, so later get calls for
                                // these keys return non-null values.
                                while (mObjMgrIter.hasNext()) {
                                    mReturn = new Properties();
                                    CIMInstance mInstance = (CIMInstance)mObjMgrIter.next();
                                    String tmp = (String)CIMInstanceHelper.getCIMProperyValue(mInstance, "Name");
                                    if (tmp != null) {
                                        mReturn.put("Name", tmp);
                                    }
                                    else {
                                        mReturn.put("Name", "");
                                    }
                                    tmp = (String)CIMInstanceHelper.getCIMProperyValue(mInstance, "SystemName");
                                    if (tmp != null) {
                                        mReturn.put("SystemName", tmp);
                                    }
                                    else {
                                        mReturn.put("SystemName", "");
                                    }
                                    
                                    tmp = (String)CIMInstanceHelper.getCIMProperyValue(mInstance, "ElementName");
                                    if (tmp != null) {
                                        mReturn.put("ElementName", tmp);
                                    }
                                    else {
                                        mReturn.put("ElementName", "");
                                    }
                                    
                                    tmp = (String)CIMInstanceHelper.getCIMProperyValue(mInstance, "Description");
                                    if (tmp != null) {
                                        mReturn.put("Description", tmp);
                                    }
                                    else {
                                        mReturn.put("Description", "");
                                    }
                                    
                                    
                                    tmp = (String)CIMInstanceHelper.getCIMProperyValue(mInstance, "CreationClassName");
                                    if (tmp != null) {
                                        mReturn.put("CreationClassName", tmp);
                                    }
                                    else {
                                        mReturn.put("CreationClassName", "");
                                    }
                                    
                                    tmp = (String)CIMInstanceHelper.getCIMProperyValue(mInstance, "SystemCreationClassName");
                                    if (tmp != null) {
                                        mReturn.put("SystemCreationClassName", tmp);
                                    }
                                    else {
                                        mReturn.put("SystemCreationClassName", "");
                                    }
                                    
                                    // Falls back to CIMOMVersion when Version is absent, and to an
                                    // empty string when both are absent.
                                    String mVersion = (String)CIMInstanceHelper.getCIMProperyValue(mInstance, "Version");
                                    if (mVersion == null) {
                                        // Check for CIMOM Version
                                        mVersion = (String)CIMInstanceHelper.getCIMProperyValue(mInstance, "CIMOMVersion");
                                    }
                                    if (mVersion != null) {
                                        mReturn.put("Version", mVersion);
                                    }
                                    else {
                                        mReturn.put("Version", "");
                                    }
                                    
                                    // Stores the OBJECTMANAGER job id, not an instance.
                                    // collectDevices passes it to the plugin's collectDeviceData
                                    // together with Version.
                                    mReturn.put("ObjectManager", mObjectManager[1]);
                                }
                            } finally { mObjMgrIter.close(); }
						} else if ("Fabric".equals(mRegName)){
							isTopLevelFabric = true;
						} else if ("Switch".equals(mRegName)) {
							isTopLevelSwitch = true;
							switchProfile = mProfInst;
						}
					}
				} 
				finally {
					// Runs on every exit from the scan. mObjectJob refers to the last Server
					// profile's job.
					if (mRegProfIter != null) mRegProfIter.close();
					if (mObjectJob != null) mObjectJob.readComplete();
				}
				// Fabric takes precedence over Switch. The transparent-mode check runs only for a
				// Switch profile without a Fabric profile. Without object manager data null is
				// returned, as for a failed object manager job.
				if (mReturn == null) {
					return null;
				}
				// For example, a CIMOM with both Fabric and Switch profiles gets only
				// ToplevelFabric, and the QLogic query below is skipped.
				if (isTopLevelFabric) {
					mReturn.put("ToplevelFabric", new Boolean(true));
				} else if (isTopLevelSwitch) {
					// only QLogic switches are checked for transparent mode
					String instanceId = (String) CIMInstanceHelper.getCIMProperyValue(switchProfile, "InstanceID");
					// The InstanceID is compared after trimming leading and trailing whitespace,
					// and the check is case-sensitive.
					if (instanceId.trim().startsWith("QLGC")) {

						// finally check if it is in transparent mode
						CloseableIterator mSwitchEnum = null;
						JobInfo mObjJob = null;
						try {
							CIMInstance mInstance = null;
						    // Input for the COMPUTERSYSTEM routed job, taken from the Switch
						    // profile recorded during the scan.
						    mParameters.put("IN_SYSTEM_COMPUTERSYSTEM", switchProfile);

						    String[] mObjManager = Router.getRouter().perform("COMPUTERSYSTEM", 
									                 mParameters, 
									                 new Integer (pTLP.getDiscoverRequest().getId ()).toString());
							Router.getRouter().waitTilComplete(mObjManager);
							mObjJob = (JobInfo)JobEngine.getInstance().getJobs(mObjManager[1]).get(0);
							// A failure here is only traced. The properties are still returned,
							// just without the transparent flag.
							if(!mObjJob.isSuccessful()) {
						        mLTH.traceInfo("Error executing associator call CIM_RegiseredProfile, CIM_ElementConformsToProfile, CIM_ComputerSystem");
								
							} else {
								Response mRes = mObjJob.getResponse();
								mSwitchEnum = (CloseableIterator)mRes.getData();
								// Only the first computer system instance is examined.
								if (mSwitchEnum.hasNext()) {
									mInstance = (CIMInstance)mSwitchEnum.next();
									                     
									List<UnsignedInteger16> mDedicated = null;
									UnsignedInteger16[] mDedicatedArray = (UnsignedInteger16[])CIMInstanceHelper.getCIMProperyValue(mInstance, "Dedicated");
									if (mDedicatedArray != null) mDedicated =  Arrays.asList(mDedicatedArray);
								    // Both conditions are needed. Dedicated must contain
								    // DEDICATED_OTHER, and OtherDedicatedDescriptions must contain
								    // an element exactly equal to "FC-T Switch", because
								    // List.contains uses equals.
								    if (mDedicated != null && mDedicated.contains(DiscoveryConstants.DEDICATED_OTHER)) {
								    	List<String> mOtherDedicated = null;
								    	String[] mOtherDedicatedArray = (String[])CIMInstanceHelper.getCIMProperyValue(mInstance, "OtherDedicatedDescriptions");
									    if (mOtherDedicatedArray != null) {
									    	mOtherDedicated =  Arrays.asList(mOtherDedicatedArray);
									    }
									    if (mOtherDedicated != null && mOtherDedicated.contains("FC-T Switch")) {
									    	mReturn.put("TopLevelTransparentSwitch", new Boolean(true));
									    }
								    }
								}
							}
						}
						finally {
							if (mSwitchEnum != null) mSwitchEnum.close();
							if (mObjJob != null) mObjJob.readComplete();
						}
					}
				}
			}
		} finally {
			// Releases the registered-profile job on every path, including the early returns and
			// any thrown DiscoveryException.
			if (mJob != null) { 
				mJob.readComplete();
			}
            mLTH.exit(mReturn);
		}
		return mReturn;
	}

    /**
     * 
     * Collects all Device Assiciated Objects<br>
     * 
     * @param pTLP
     * @param pAttrNames the filter information passed to the discovery plugin
     * @param pFilterName the type of the filter
     * @param pRetrieveFoundExtraInfo flag determines if the extra device information 
     *          will be retieved during the discovery process  
     * @return the TPCResult for the discovery
     * 
     */
	public TPCResult collectDevices(TopLevelParmeter pTLP, HashSet pAttrNames, String pFilterName, boolean pRetrieveFoundExtraInfo){
		String mCIMOMServiceURL = ((String[])
					pTLP.getParameters().get("CIMOM"))[0];
		LogTraceHelper mLTH = LogTraceHelper.entry(pTLP.getDiscoverRequest(), 
												   this, "collectDevices", new Object[]{mCIMOMServiceURL});
		TPCResult mReturn =  null;
		try {
			Map mParams = pTLP.getParameters();
			
			// Discovery.Timeout defaults to 0. setProbeTimeout returns a map, so the result is
			// stored back in pTLP and later steps read that map.
			Long mLongValue = DiskManagerConfigSvc.getLongConfigValue("Discovery.Timeout", 0L);
            mParams = ProbeGenericSubsystemProcess.setProbeTimeout(mParams, mLongValue, mLTH);
			pTLP.setParameters(mParams);
            // The matching end message is written in finally, so it appears even when the method
            // returns early or throws.
            mLTH.logMsg("HWN021727I", new Object[]{mCIMOMServiceURL});
			/*
			 * Get CIMOM
			 */
			CIMOM[] mCIMOM = CIMOMManager.getCIMOMManager().getCIMOMs(new String[]{mCIMOMServiceURL});
			// An empty lookup result is treated like null and gives rc 10030.
			if (mCIMOM == null || mCIMOM.length == 0) {
				TPCMessage bMessage = new TPCMessage("HWN021801E", new String[]{mCIMOMServiceURL});
				mReturn = new TPCResult(10030, bMessage);
				mLTH.traceInfo("TopLevelDiscoveryProcess : unable to collect CIMOM " + mCIMOMServiceURL);
				mLTH.logMsg(bMessage.getMsgId(), bMessage.getMsgInserts());
				return mReturn;
			}
            // test the CIMOM connection before collecting the devices
            CIMOMConnectionStatus[] mStatus = CIMOMManager.getCIMOMManager().testCIMOMConnection(mCIMOM,false);
            // Only the first status is checked, matching the single CIMOM requested above.
            if (!mStatus[0].isSuccess()) { // There seems to be something wrong with the connection
               return getResultFromConnectionStaus(mStatus[0], mCIMOM[0], mLTH);
            }
			
			mReturn = handleCIMOM(pTLP);
			// Any non-zero rc from handleCIMOM, including 10008, stops collection before the
			// plugin runs.
			if (mReturn.getRc() != 0){
				return mReturn;
			}
			if (pTLP.getDiscoveryProcessPlugin() != null) {
                // When collectCIMOMData returned only NoServerProfile, both the ObjectManager and
                // Version keys are absent and the plugin receives null for them.
                List mDeviceData = pTLP.getDiscoveryProcessPlugin().collectDeviceData(
                			(String)pTLP.getCIMOMProperties().get("ObjectManager"),
                            (String)pTLP.getCIMOMProperties().get("Version"), 
                            pRetrieveFoundExtraInfo, pAttrNames, pFilterName);
                // Extra information is used only when it was requested and the plugin returned
                // exactly one element that is an ArrayList array. It then becomes the result's
                // results, and RETURNEXTRAINFO in the parameter map is replaced by that array
                // instead of the boolean flag.
                if (pRetrieveFoundExtraInfo && mDeviceData != null && mDeviceData.size() == 1) {
                    Object rstObj = mDeviceData.get(0);
                    if (rstObj instanceof ArrayList[]) { 
						mReturn.setResults((ArrayList[])mDeviceData.get(0));
						mParams.put("RETURNEXTRAINFO", mDeviceData.get(0));
                    	pTLP.setParameters(mParams);
                    }
                }
            } else {
                mReturn = new TPCResult(10001, new TPCMessage("HWN021503E", new String[]{}));
            }
		} 
		catch (DiscoveryException pEx) {
			// check on timeout exception
			String mMsgKey = pEx.getMsgKey();
			// Maps message keys to return codes: HWN021537E and HWN021538E give 10003, HWN021650E
			// gives 10006, HWN021529E gives 10001, and HWN021724W gives -10002. A negative code
			// does not count as aborted in process. Any other key whose cause is a WBEMException
			// gives 10001.
			if ((mMsgKey != null && mMsgKey.equalsIgnoreCase("HWN021537E")) || (mMsgKey != null && mMsgKey.equalsIgnoreCase("HWN021538E"))) {
				mReturn = new TPCResult(10003, new TPCMessage(pEx.getMsgKey(), pEx.getMsgInserts()));
				mLTH.traceInfo("TopLevelDiscoveryProcess : unable to collect CIMOM ");
				mLTH.logMsg(mMsgKey, pEx.getMsgInserts());
			}
			else if (mMsgKey != null && mMsgKey.equalsIgnoreCase("HWN021650E")) {
				mReturn = new TPCResult(10006, new TPCMessage(pEx.getMsgKey(), pEx.getMsgInserts()));
				mLTH.traceInfo("TopLevelDiscoveryProcess : unable to collect CIMOM with timeout ");
				mLTH.logMsg(mMsgKey, pEx.getMsgInserts());
			}
			else if (mMsgKey != null && mMsgKey.equalsIgnoreCase("HWN021529E")) {
				mReturn = new TPCResult(10001, new TPCMessage(pEx.getMsgKey(), pEx.getMsgInserts()));
				mLTH.logMsg(mMsgKey, pEx.getMsgInserts());
			}
			else if (mMsgKey != null && mMsgKey.equalsIgnoreCase("HWN021724W")) {
				mReturn = new TPCResult(-10002, new TPCMessage(pEx.getMsgKey(), pEx.getMsgInserts()));
				mLTH.logMsg(mMsgKey, pEx.getMsgInserts());
			}
	        else if (pEx.getCause() instanceof WBEMException) {
				mLTH.traceInfo("TopLevelDiscoveryProcess : WBEMException  ");
	            mReturn = new TPCResult(10001, new TPCMessage(pEx.getMsgKey(), pEx.getMsgInserts()));
	            mLTH.logMsg(mMsgKey, pEx.getMsgInserts());
	        }
	        else {
				mReturn = new TPCResult(10001, new TPCMessage(pEx.getMsgKey(), pEx.getMsgInserts()));
				// mReturn is set before the throw so the exit trace in finally records it. An
				// exception thrown from this catch is not caught by the sibling catch (Exception)
				// below.
				throw DiskMessageHelper.getTPCServerException(pEx.getMsgKey(), pEx.getMsgInserts(), pEx, mLTH);
	        }
		}
        catch (Exception pEx) {
            // Covers any other exception, including ones raised inside the plugin. It always
            // surfaces as HWN021503E wrapped in a server exception.
            mReturn = new TPCResult(10001, new TPCMessage("HWN021503E", new String[]{}));
            throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), pEx, mLTH);
        }
		finally {
            mLTH.logMsg("HWN021728I", new Object[]{mCIMOMServiceURL});
			mLTH.exit(mReturn);
		}
		return mReturn;
	}
	
	
    /**
     * Turns a failed connection test into a result and logs it. LOGIN_FAILED gives 10022
     * (HWN021538E, with the user id or the text "null"), TIMEOUT gives 10006 (HWN021650E), REFUSED
     * gives 10003, and any other status gives 10001. The last two both use HWN021537E with the
     * status text.
     */
    private TPCResult getResultFromConnectionStaus(CIMOMConnectionStatus pStatus, CIMOM pCimom, LogTraceHelper pLTH){
        TPCResult mReturn = null;
        if (pStatus.equals(CIMOMConnectionStatus.LOGIN_FAILED)) {
            String mUser = (pCimom.getUserId()==null)?"null":pCimom.getUserId();
            mReturn = new TPCResult(10022, new TPCMessage("HWN021538E", 
                    new String[]{mUser, pCimom.getServiceUrl()}));
            pLTH.logMsg("HWN021538E", new String[]{mUser, pCimom.getServiceUrl()});
            pLTH.traceInfo("getResultFromConnectionStaus : Login failed ");
        }
        else if (pStatus.equals(CIMOMConnectionStatus.TIMEOUT)) {                
            mReturn = new TPCResult(10006, new TPCMessage("HWN021650E", 
                    new String[]{pCimom.getServiceUrl()}));
            pLTH.logMsg("HWN021650E", new String[]{pCimom.getServiceUrl()});
            pLTH.traceInfo("getResultFromConnectionStaus : timeout ");
        }
        else if (pStatus.equals(CIMOMConnectionStatus.REFUSED)){             
            mReturn = new TPCResult(10003, new TPCMessage("HWN021537E", 
                    new String[]{pCimom.getServiceUrl(), pStatus.toString()}));
            pLTH.logMsg("HWN021537E", new String[]{pCimom.getServiceUrl(), pStatus.toString()});
            pLTH.traceInfo("getResultFromConnectionStaus : connection failed ");
        }
        else {                                                
            mReturn = new TPCResult(10001, new TPCMessage("HWN021537E", 
                    new String[]{pCimom.getServiceUrl(), pStatus.toString()}));
            pLTH.logMsg("HWN021537E", new String[]{pCimom.getServiceUrl(), pStatus.toString()});
            pLTH.traceInfo("getResultFromConnectionStaus : other ");
        }
        return mReturn;
    }

	/**
	 * Framework.
	 *  
	 * 
	 * @param pDiscoverRequest
	 * @param pParameters
	 * @return
	 * @throws ParameterException 
	 */
	public TPCResult process(Request pDiscoverRequest, Map pParameters) throws ParameterException{

		// The holder created here is passed to every step of this run, and each step reads or
		// replaces the parameter map it holds.
		TopLevelParmeter mTLP = new TopLevelParmeter();
		mTLP.setDiscoverRequest(pDiscoverRequest);
		mTLP.setParameters(pParameters);
        // getScannerId throws ParameterException before anything is started when the CIMOM
        // parameter is missing or empty.
        DiskCIMProcessor mDiskCIMProcessor = new DiskCIMProcessor(getScannerId(pParameters));
        String cimomURL = ((String[])pParameters.get("CIMOM"))[0];
        mDiskCIMProcessor.setCIMServiceURL(cimomURL);
        // Optional flag that defaults to false. collectDevices may later replace it in the map
        // with the extra-information array.
        Boolean extraInfoValue = (Boolean) pParameters.get("RETURNEXTRAINFO");
        boolean extraInfo = false;
        if (extraInfoValue != null) {
            extraInfo = extraInfoValue.booleanValue();
        }
        HashSet filterInfo = (HashSet) pParameters.get("EXTRAINFOFILTER");
        String filterType = (String) pParameters.get("EXTRAINFOFILTERTYPE");
        TPCResult mReturn = null;
        FabricChangeReaction fcr = null;
        try {
            mTLP.setDiskCIMProcessor(mDiskCIMProcessor);
            /*
             * Save the fabrics currently managed by this CIMOM to later determine if fabric probes and alert
             * definitions should be updated or added (because of a change in fabric definitions)
             */
            fcr = prepForFabricUpdates(mTLP, cimomURL);
        	// Started with the request id before collection, and always ended in the finally block
        	// below, even when collectDevices throws.
        	mDiskCIMProcessor.start(pDiscoverRequest.getId());
    		mReturn = collectDevices(mTLP, filterInfo, filterType, extraInfo); 
        }
        finally {
            if (mDiskCIMProcessor != null){                
                // Only a positive rc counts as aborted. An rc of 0, the -10002 warning, or a null
                // result (when collectDevices threw) all count as not aborted.
                boolean discoveryAborted = mReturn != null && mReturn.getRc() > 0;
            	//Determine if the discovery context is for a fabric cimom
            	boolean isFabricCimom = false;
            	String[] profiles = null;
            	try {
            		// A failed lookup is ignored, and profiles stays null, so the CIMOM is treated
            		// as not a fabric CIMOM.
            		profiles = CimomDbAccess.getProfilesForCimomURL(cimomURL, null);
            	} catch (Exception ignore){
            	}
            	if (profiles != null) {
            		if (Arrays.asList(profiles).contains("Fabric") 
            				|| Arrays.asList(profiles).contains("Switch")) {
            			isFabricCimom = true;
            		}
            	}
            	/*
            	 * Tell end method whether to run the FabricDetectabilityService or not
            	 */
            	boolean runDetectabilityService = isFabricCimom || !discoveryAborted ? true : false;
            	/*
            	 * Do Detectability Service == true if
            	 * 1. A fabric cimom (regardless of discovery failure)
            	 * 2. A disk cimom if discovery succeeeded
            	 */
            	mDiskCIMProcessor.end(runDetectabilityService, pDiscoverRequest.getId());
                // Shut down only after end has run, and then dropped.
                mDiskCIMProcessor.shutdown();
                mDiskCIMProcessor = null;

                // =======
                // Call SnapshotService
                //
                // Fetch ID's of the transparent mode Qlogic switches of this CIMOM.

                ArrayList qlogicTransparentModeSwitchIdList = null;
                try {
                    // Any failure here is ignored, and no snapshots are taken.
                    qlogicTransparentModeSwitchIdList = FabricDbAccess.getTModeQlogicSwitch(cimomURL);
                }
                catch (Exception e) {
                }

                if (qlogicTransparentModeSwitchIdList != null && qlogicTransparentModeSwitchIdList.size() > 0) {
                	Iterator itr = qlogicTransparentModeSwitchIdList.iterator();
                	while(itr.hasNext()) {
                		int switchid = ((Integer)itr.next()).intValue();
                		System.out.println("TopLevelDiscoveryProcess calls SnapshotService.createSnapshot for device "+ switchid);
                		try{
                			// One snapshot per switch id, with 2 passed as the second argument. A
                			// failure for one switch is printed and the loop moves on to the next.
                			SnapshotService.createSnapshot(switchid, 2);
                		}
                		catch(Exception e){
                			System.err.println("Excetion in creating snapshot for switch "+ switchid +": " + e);
                		}
                	}
                }
            }
            // Runs in finally even if collectDevices threw. It compares the fabrics read now with
            // those captured before the discovery.
            updateFabricProbesAndAlertDefinitions(mTLP, cimomURL, fcr);
        }
		return mReturn;
	} // process 

    /* (non-Javadoc)
     * @see com.ibm.tpc.DiscoverProcess#getScannerId(java.util.Map)
     */
    public String getScannerId(Map pParameters) throws ParameterException {
        // the processor type prefix is fixed to DS2
        String prefix = "DS2";
        // Builds "DS2:" followed by the first CIMOM URL, so a URL u gives "DS2:u". A null or empty
        // array raises ParameterException.
        String[] mCIMOM = (String[])pParameters.get("CIMOM");
        if (mCIMOM == null || mCIMOM.length < 1) {
            throw new ParameterException("Missing parameter: CIMOM");
        }
        String mCIMOMServiceURL = mCIMOM[0];
        String mScannerId = prefix + ":" + mCIMOMServiceURL;
        return mScannerId;
    }

    /* (non-Javadoc)
     * @see com.ibm.tpc.DiscoverProcess#getAuthoritativeReferenceType(java.util.Map)
     */
    public int getAuthoritativeReferenceType(Map pParameters) throws ParameterException {
        // The same constant is returned whatever the parameters hold.
        return 100;
    }

    /*
     * @see com.ibm.tpc.DiscoverProcess#getAuthoritativeReferenceId(java.util.Map)
     */
    public int getAuthoritativeReferenceId(Map pParameters) throws ParameterException {
        String[] mCIMOM = (String[])pParameters.get("CIMOM");
        if (mCIMOM == null || mCIMOM.length < 1) {
            throw new ParameterException("Missing parameter: CIMOM");
        }
        String mCIMOMServiceURL = mCIMOM[0];		
		try {
			// Resolves the stored CIMOM id for the URL. A database failure is reported as a
			// ParameterException.
			return CIMOMManager.getCIMOMManager().getCIMOMIDforURL(mCIMOMServiceURL);
		} catch (SQLException e) {
			throw new ParameterException("Missing parameter for saved CIMOM : CIMOM");
		}
    }

    /**
     * Internal data of a discovery run.
     */
	private class TopLevelParmeter {
		public TopLevelParmeter(){
			
		}
		
		/**
		 * Set by handleCIMOM only after the top-level type check passes, and read by
		 * collectDevices.
		 */
		private DiscoveryProcessPlugin cDiscoveryProcessPlugin = null;
		private Request cDiscoverRequest = null;
		/**
		 * Shared map that steps add routed-job inputs to, such as the IN_SYSTEM_* instances. It
		 * may be replaced, as after setProbeTimeout.
		 */
		private Map cParameters = null;
		/**
		 * Set by handleCIMOM from collectCIMOMData. It is null on failure and otherwise supplies
		 * ObjectManager and Version to the plugin.
		 */
		private Properties cCIMOMProperties = null;
		private DiskCIMProcessor cDiskCIMProcessor = null;
		
		public Properties getCIMOMProperties() {
			return cCIMOMProperties;
		}

		public Request getDiscoverRequest() {
			return cDiscoverRequest;
		}
		public DiscoveryProcessPlugin getDiscoveryProcessPlugin() {
			return cDiscoveryProcessPlugin;
		}
		
		public DiskCIMProcessor getDiskCIMProcessor(){
			return cDiskCIMProcessor;
		}
		public Map getParameters() {
			return cParameters;
		}
		public void setCIMOMProperties(Properties pProperties) {
			cCIMOMProperties = pProperties;
		}
		public void setDiscoverRequest(Request pDiscoverRequest) {
			this.cDiscoverRequest = pDiscoverRequest;
		}
		public void setDiscoveryProcessPlugin(DiscoveryProcessPlugin pDiscoveryProcessPlugin) {
			this.cDiscoveryProcessPlugin = pDiscoveryProcessPlugin;
		}
		public void setDiskCIMProcessor(DiskCIMProcessor pDiskCIMProcessor){
			this.cDiskCIMProcessor = pDiskCIMProcessor;
		}
		
		public void setParameters(Map pParameters) {
			this.cParameters = pParameters;
		}
		
		
	}
	
	
	/**
	 * Returns a process additional info string, used for process logging.  <br>
	 * The result is the CIMOM URL, followed by the device id if one is given.
	 * 
	 * @param pParameters the parameters for the request
	 * @return a process additional info string, used for process logging.  
	 */
    public String getProcessInfoForJobLog(Map pParameters) {
        // Any Throwable raised while reading the parameters or indexing the array makes the method
        // return null.
        try {
            String[] mCIMOM = (String[])getParameter(pParameters, "CIMOM", String[].class.getName());
            /*
             * DeviceId is set if we are doing single device discovery. Expecting displayname. Necessary for
             * process status display on GUI.
             */
            String mDisplayName = (String)getParameter(pParameters, "DEVICEID", String.class.getName());
            // For example, CIMOM "u" and DEVICEID " d " give "u_d". A blank or missing DEVICEID
            // gives just "u".
            if (mDisplayName != null && mDisplayName.trim().length() > 0) {
            	return mCIMOM[0] + "_" + mDisplayName.trim();
            }
            else {
            	return mCIMOM[0];
            }

        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Builds and throws the DiscoveryException matching the failure of the given job.
     * 
     * @param pMethodName the method who called
     * @param pLTH LogTraceHelper
     * @param pObjectJob
     * @param pType associator type in order to generate detail message key  
     * @param pParameters
     * 
     * @exception DiscoveryException
     */
    public static void checkJobSuccessful(String pMethodName, LogTraceHelper pLTH, JobInfo pObjectJob, String pType, Map pParameters)  throws DiscoveryException{
        // Never returns normally and always throws a DiscoveryException. Its key choice differs
        // from collectCIMOMData: status 2 gives HWN021538E with USERID, any other WBEMException
        // gives HWN021529E, and a failure with no WBEMException gives HWN021503E. The method name
        // and the type are concatenated to form the exception's detail.
        DiscoveryException mEx = null;
        Throwable bEx = null;
        // The response is dereferenced without a null check, so the caller must pass a job that
        // has a response.
        Object mObject = pObjectJob.getResponse().getData(); 
        if (mObject instanceof WBEMException) { 
            // first cause is the correct behavior 
            bEx = (Throwable)((CIMExceptionResponse)pObjectJob.getResponse()).getData();
        } else if (mObject instanceof DiskManagerRTException) {
            // here we need to further down
            Throwable bExRt = (Throwable)((CIMExceptionResponse)pObjectJob.getResponse()).getData();
            // The same root-cause search as in collectCIMOMData: it stops at the first
            // WBEMException in the chain and leaves bEx null when there is none.
            while (bExRt.getCause() != null) { // need to find root cause
                bExRt = bExRt.getCause();
                if (bExRt instanceof WBEMException) {
                    bEx = bExRt;
                    break;
                }
                else {
                    bEx = null;
                }
            }
        } else {
            pLTH.traceInfo("No instance of WBEMException");
            bEx = null;
        }
        if (bEx != null && bEx instanceof WBEMException && bEx.getCause() instanceof ConnectException) {
            pLTH.traceError("CIMOM connection Failure", bEx);
            mEx = DiskMessageHelper.getDiscoveryException(pMethodName + pType, "HWN021537E", 
                    new String[]{((String[]) pParameters.get("CIMOM"))[0], bEx.getMessage()}, pObjectJob, pLTH);
        }
        else if (bEx != null && bEx instanceof WBEMException && ((WBEMException)bEx).getID() == 2) {
            pLTH.traceError("CIMOM authentication Failure", bEx);
            mEx = DiskMessageHelper.getDiscoveryException(pMethodName + pType, "HWN021538E", 
                    new String[]{(String) pParameters.get("USERID")
                                , ((String[]) pParameters.get("CIMOM"))[0], bEx.getMessage()}, pObjectJob, pLTH);
        }
        else if (bEx != null && bEx instanceof WBEMException && bEx.getCause() instanceof SocketTimeoutException) {
            pLTH.traceError("CIMOM timout Failure", bEx);
            mEx = DiskMessageHelper.getDiscoveryException(pMethodName + pType, "HWN021650E", 
                    new String[]{((String[]) pParameters.get("CIMOM"))[0]}, pObjectJob, pLTH);
        }
        else if (mObject != null && mObject instanceof DiskManagerTimeoutException) {
            pLTH.traceError("CIMOM timout Failure", bEx);
            mEx = DiskMessageHelper.getDiscoveryException(pMethodName + pType, "HWN021650E", 
                    new String[]{((String[]) pParameters.get("CIMOM"))[0]}, pObjectJob, pLTH);
        }
        else if (bEx != null && bEx instanceof WBEMException) {
            pLTH.traceError("CIMOM  Failure", bEx);
            mEx = DiskMessageHelper.getDiscoveryException(pMethodName + pType, "HWN021529E", 
                    new String[]{((String[]) pParameters.get("CIMOM"))[0]}, pObjectJob, pLTH);
        }
        else {
            mEx = DiskMessageHelper.getDiscoveryException(pMethodName + pType, "HWN021503E", 
                    new String[]{}, pObjectJob, pLTH);
        }
        throw mEx;
    }

    /**
     * Loads software identity instances through the SOFTWAREIDENTITY2 job and stores them in the
     * parameter map for plugin selection. Connection, status-2 and timeout failures throw. Any
     * other failure only logs a warning and returns without setting the map entry.
     */
    private void collectSoftwareIdentityData(TopLevelParmeter pTLP) throws DiscoveryException
	{
		final String mMethodName = "collectSoftwareIdentityData";
        LogTraceHelper mLTH = LogTraceHelper.entry(pTLP.getDiscoverRequest(), this, mMethodName, new Object[0]);
		
		Properties mReturn = null;
		JobInfo mJob = null;

		try {
			String[] mSoftwareIdentity = Router.getRouter().perform("SOFTWAREIDENTITY2", 
								pTLP.getParameters(), 
								new Integer (pTLP.getDiscoverRequest().getId ()).toString());
			Router.getRouter().waitTilComplete(mSoftwareIdentity);
			mJob = (JobInfo) JobEngine.getInstance().getJobs(mSoftwareIdentity[1]).get(0);
			if(!mJob.isSuccessful()) {
                String bFailureCause = "";  
                if (mJob.getResponse() != null) {
                    Throwable bEx = null;
                    Object mObject = mJob.getResponse().getData(); 
                    if (mObject instanceof WBEMException) { 
	                    bEx = (Throwable)((CIMExceptionResponse)mJob.getResponse()).getData();
                    } else if (mObject instanceof DiskManagerRTException) {
                        // here we need to further down
                        Throwable bExRt = (Throwable)((CIMExceptionResponse)mJob.getResponse()).getData();
                        while (bExRt.getCause() != null) { // need to find root cause
                            bExRt = bExRt.getCause();
                            if (bExRt instanceof WBEMException) {
                                bEx = bExRt;
                                break;
                            }
                            else {
                                bEx = null;
                            }
                        }
                    } else {
                        mLTH.traceInfo("No instance of WBEMException");
                        bEx = null;
                    }
                    
                    if (bEx != null && bEx instanceof WBEMException && bEx.getCause() instanceof ConnectException) {
                        mLTH.traceError("CIMOM connection Failure", bEx);     
                        throw new DiscoveryException("CIMOM connection Failure", "HWN021537E", 
                                new String[]{((String[])
                                        pTLP.getParameters().get("CIMOM"))[0], bEx.getMessage()}, (Exception)bEx);
                        
                    }
                    else if (bEx != null && bEx instanceof WBEMException && ((WBEMException)bEx).getID() == 2) {
                        mLTH.traceError("CIMOM authentication Failure", bEx);
                        throw new DiscoveryException("CIMOM authentication Failure", "HWN021537E", 
                                new String[]{((String[])
                                        pTLP.getParameters().get("CIMOM"))[0], bEx.getMessage()}, (Exception)bEx);

                    }
                    else if (bEx != null && bEx instanceof WBEMException && bEx.getMessage().indexOf("ERR_TIME_OUT") > 0) {
                        mLTH.traceError("CIMOM timout Failure", bEx);
                        throw new DiscoveryException("CIMOM timout Failure", "HWN021650E", 
                                new String[]{((String[])
                                        pTLP.getParameters().get("CIMOM"))[0], bEx.getMessage()}, (Exception)bEx);
                    }
                    else if (bEx != null && bEx instanceof DiskManagerTimeoutException) {
                        mLTH.traceError("CIMOM timout Failure", bEx);
                        throw new DiscoveryException("CIMOM timout Failure", "HWN021650E", 
                                new String[]{((String[])
                                        pTLP.getParameters().get("CIMOM"))[0], bEx.getMessage()}, (Exception)bEx);
                    }
                    else {
                        bFailureCause = ((Throwable)((CIMExceptionResponse)mJob.getResponse()).getData()).toString();
                        mLTH.traceWarning("No Software identity found (" + bFailureCause + ")");
                    }
                }
                // A soft failure returns here, and the finally block still releases the job.
                return;
			}
			Response mResponse = mJob.getResponse();
			if (mResponse instanceof CIMEnumerationResponse) {
				Map mParameters = pTLP.getParameters();
				CloseableIterator mSIIter = (CloseableIterator)mResponse.getData();
				ArrayList<CIMInstance> siList = new ArrayList<CIMInstance>();
				CIMInstance mSIInst = null;
				if (mSIIter != null) {
						try {
							while (mSIIter.hasNext()) {
								mSIInst = (CIMInstance)mSIIter.next();
								// Duplicate instances, as judged by CIMInstance.equals, are added
								// only once.
								if (!siList.contains(mSIInst)) {
									siList.add(mSIInst);
								}
							}
							// An empty enumeration still stores an empty array under the key.
							mParameters.put("IN_SYSTEM_CIMOMSOFTWAREIDENTITY", siList.toArray(new CIMInstance[0]));
							pTLP.setParameters(mParameters);
					} finally { mSIIter.close(); }
				}
			}
		} finally {
			if (mJob != null) { 
				mJob.readComplete();
			}
            mLTH.exit(mReturn);
		}
		return;
	}
	

	/**
	 * Helper method to get the current list of detectable fabrics managed by the CIMOM.
	 * This is used as a preparation step for determining whether the current fabric alert
	 * and probe definitions are still valid after the TopLevelDiscovery process is completed.
	 * 
	 * @param pTLP
	 * @param cimomURL
	 * @return the fabric change reaction, or null if no fabrics were found
	 */
	private FabricChangeReaction prepForFabricUpdates(TopLevelParmeter pTLP, String cimomURL) {
		final String mMethodName = "prepForFabricUpdates";
        LogTraceHelper mLTH = LogTraceHelper.entry(pTLP.getDiscoverRequest(), this, mMethodName, new Object[0]);
		String[] fabrics;
		FabricChangeReaction fcr = null;
		try {
			// Any database failure is traced and yields null, and the later update step then does
			// nothing.
			fabrics = FabricDbAccess.getDetectableFabricsManagedByCimom(cimomURL);
			if (fabrics != null){
				fcr = new FabricChangeReaction(fabrics);
			}
		} catch (Exception e) {
			mLTH.traceError("Error occurred trying to get fabrics from database.", e);
			return fcr;
		} finally {
	           mLTH.exit(null);
		}
		return fcr;
	}
	
	/**
	 * Hands the current detectable fabrics of the CIMOM to the fabric change reaction object,
	 * which reacts to changes in the fabric alert and probe definitions.
	 * 
	 * @param pTLP
	 * @param cimomURL
	 * @param fcr
	 */
	private void updateFabricProbesAndAlertDefinitions(TopLevelParmeter pTLP, String cimomURL, FabricChangeReaction fcr) {
		final String mMethodName = "updateFabricProbesAndAlertDefinitions";
        LogTraceHelper mLTH = LogTraceHelper.entry(pTLP.getDiscoverRequest(), this, mMethodName, new Object[0]);
		String[] fabrics;
		try {
			// Read again after discovery. fcr receives the new list and compares it with the one
			// captured in prepForFabricUpdates.
			fabrics = FabricDbAccess.getDetectableFabricsManagedByCimom(cimomURL);
			if (fabrics != null && fcr != null) {
				fcr.reactToFabricDefinitionChanges(fabrics);
			}
		} catch (Exception e) {
			mLTH.traceError("Error occurred trying to update fabric alert and probe definitions.", e);
			return;
		} finally {
	           mLTH.exit(null);
		}
	}


	/**
	 * Fabric post processing after a probe of Brocade switches through REST, as after a fabric
	 * probe: the agentless servers of the fabrics' ports, then the CEP server's probe notice of
	 * each probed fabric.
	 */
	public void brocadeRESTPostProcess(List<String> pFabricWWNs, List<String> pSwitchWWNs, ILoggerAndITracer loggerAndTracer) throws Exception {
		// Fabric post processing on the agentless service runs before the WWN list is checked, so
		// it also runs when pFabricWWNs is null.
		IAgentlessServerManagerService mAgentlessService = (IAgentlessServerManagerService) ServiceRegistry.bindLocal(
				"AgentlessServerService", IAgentlessServerManagerService.class);
		mAgentlessService.fabricPostProcessing();
		if (pFabricWWNs == null)
			return;
		for (String bFabricWWN : pFabricWWNs) {
			// Fabrics whose WWN has no stored id are only traced and get no event.
			Integer bFabricId = FabricDbAccess.getFabricIdFromWWN(bFabricWWN);
			ITracer.info(loggerAndTracer, TopLevelDiscoveryProcess.class.getName(), "brocadeRESTPostProcess",
					"Fabric " + bFabricWWN + " probed, id " + bFabricId);
			if (bFabricId != null) {
				// The event map identifies the probed fabric by Type and Id, and PROBECOMPLETE is
				// sent with 0 as the third argument.
				Map<String, Object> m = new HashMap<String, Object>();
				m.put("Type", "Fabric");
				m.put("Id", bFabricId);
				EventRequest.send(m, EventRequest.cepEventNotificationType.PROBECOMPLETE, 0);
			}
		}
	}
}
