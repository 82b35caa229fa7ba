/*
 * Maps and unmaps storage volumes to host initiator ports over CIM. It specializes the inherited
 * mapping logic in three ways. retrieveProtocolControllersForPrivileges groups port privileges
 * under the SCSI protocol controllers reached through CIM_AuthorizedTarget. unmapVolumesFromPorts
 * flags hardware IDs recorded as created by TPC and then calls deleteMappings, which removes
 * controllers left without units and then the storage hardware IDs. ExposePaths and HidePaths
 * calls go through invokeAsyncCIMMethod, which retries them when the error code appears in a
 * shared static set; waitForCIMJobToComplete polls the CIM job and builds the exception whose
 * inserts that retry loop inspects. createMappingExposePathsWithoutProtocolController first tries
 * one multi-port ExposePaths per initiator and falls back to one call per target port when the
 * shared unsupported-message sentinel comes back.
 */
package com.ibm.tpc.disk.common.CIM;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.api.VolumeAssignments;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.common.TPCResultHelper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DBHelperCreateAndUpdate;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ParameterHelper;
import com.ibm.tpc.disk.control.StorageConfigurationPlugin;
import com.ibm.tpc.disk.control.util.AssignStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.AssignmentParameter;
import com.ibm.tpc.disk.control.util.PrivilegeToWWPNs;
import com.ibm.tpc.disk.control.util.ProtocolControllerToPrivileges;
import com.ibm.tpc.disk.control.util.StorageHardwareID;
import com.ibm.tpc.disk.control.util.TPCConfigurationResultHelper;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.objects.MaskingInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.cim.CIMArgument;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;

/**
 * All connection state used below (cToken, cCimClient, cPlugin, cLogTraceHelper) is inherited from
 * MappingManagementFUJ11 and set through the constructor.
 */
public class MappingManagementHDS11 extends MappingManagementFUJ11 {

	/**
	 * Retryable error codes. invokeAsyncCIMMethod compares them with the third insert of a caught
	 * message, and waitForCIMJobToComplete compares them with a job's ErrorCode text.
	 */
	private static final String[] errorsToRetryAsynkMethod     = { "9028", "9029", "4099" };
	/**
	 * Names of the methods that get the retry loop. Set lookups are case-sensitive, so
	 * "exposepaths" would bypass retries.
	 */
	private static final String[] methodsToRetryAsynkMethod    = { "ExposePaths", "HidePaths" };

	/**
	 * Sentinel message thrown when the multi-port ExposePaths is rejected.
	 * createMappingExposePathsWithoutProtocolController matches it with equals to switch to
	 * per-port calls, so both sites must use this same static instance.
	 */
	private static final TPCMessage unsuportExposePathsForMultipleTargetPorts = new TPCMessage("UNSUPORT MULTIPLE TARGETPORTS for ExposePaths",null);

	/**
	 * Public sets built once from the arrays above for constant-time contains checks in both the
	 * retry loop and the job poller.
	 */
	public static final Set<String> errorsToRetryAsynkMethodSet = new HashSet<String>(Arrays.asList(errorsToRetryAsynkMethod));
	public static final Set<String> methodsToRetryAsynkMethodSet = new HashSet<String>(Arrays.asList(methodsToRetryAsynkMethod));

	/**
	 * Passes every argument straight to the superclass and adds no state of its own.
	 */
	public MappingManagementHDS11(StorageConfigurationPlugin pPlugin,
			CIMClientWrapper pCIMClient, CIMObjectPath pStorageSystem,
			CapabilityData pCapablities, String pStorageSystemID, Token pToken) {
		super(pPlugin, pCIMClient, pStorageSystem, pCapablities, pStorageSystemID,
				pToken);
	}

	/**
	 * Retrieves the list of ProtocolController that can be used to map the volumes to the initiators using the specified port privileges.
	 *
	 * @param pPrivilegeToWWPNs, the list of privileges with their WWPNs
	 * @param pPrivilegeToWWPNsWithoutProtocolController, the list of PrivilegeToWWPNs that don't have protocolControllers
	 * @return ArrayList<ProtocolControllerToPrivileges> the list of protocolcontrollers and their privileges
	 * @throws TPCServerException
	 */
	@Override
	public ArrayList<ProtocolControllerToPrivileges> retrieveProtocolControllersForPrivileges(
			ArrayList<PrivilegeToWWPNs> pPrivilegeToWWPNs,
			ArrayList<PrivilegeToWWPNs> pPrivilegeToWWPNsWithoutProtocolController) throws TPCServerException  {

		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "retrieveProtocolControllersForPrivileges", new Object[] { pPrivilegeToWWPNs, pPrivilegeToWWPNsWithoutProtocolController });

		// Doubles as the lookup list that lets later privileges skip the CIM query when an earlier
		// controller already covers them.
		ArrayList<ProtocolControllerToPrivileges> mAssociatedProtocolControllers = new ArrayList<ProtocolControllerToPrivileges>();

		try {

			for (int i=0; i<pPrivilegeToWWPNs.size(); i++) {

				PrivilegeToWWPNs mPrivilegeToWWPNs = pPrivilegeToWWPNs.get(i);
				boolean bFound = false;

				// An empty result list means this loop does not run, so bFound stays false and the
				// first privilege always triggers a CIM lookup.
				for (int j=0; j<mAssociatedProtocolControllers.size(); j++) {

					ProtocolControllerToPrivileges mPCToPriv = mAssociatedProtocolControllers.get(j);

					// The assignment stores containsPrivilege's result in bFound before the test,
					// so the break leaves bFound true for the outer check.
					if (bFound = mPCToPriv.containsPrivilege(mPrivilegeToWWPNs)) {
						break;
					}

				} // for (int j=0; j<mAssociatedProtocolControllers.size(); j++)

				if (!bFound) {
					// Retrieve the list of protocol controllers for the privilege
					CloseableIterator<CIMObjectPath> mProtocolControllers = cCimClient.associatorNames(mPrivilegeToWWPNs.getPrivilege(), "CIM_AuthorizedTarget", "CIM_SCSIProtocolController", "Privilege", "TargetElement", cLogTraceHelper);
					// The finally block closes the iterator even when the HWN021614E exception
					// below is thrown.
					try {
						if(!mProtocolControllers.hasNext()) { // there is no ProtocolController for the current hardware
	
							// With no collector list, a privilege without a controller is fatal;
							// with one, the privilege is collected and processing continues with
							// the next privilege.
							if (pPrivilegeToWWPNsWithoutProtocolController == null) {
								// remove all privileges and the storage hardware ID, because there is no ProtocolController
								TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021614E", mPrivilegeToWWPNs.getWWPNs(), cPlugin.getParams().getStorageSubsystemID(), mLTH);
								mLTH.traceError("Privilege has no ProtocolController assigned, its StorageHardwareIDs have no mappings", bEx);
								throw bEx;
							} else
								pPrivilegeToWWPNsWithoutProtocolController.add(pPrivilegeToWWPNs.get(i));
	
	
						} else { // there are ProtocolControllers for the hardware
							
							// One privilege can yield several result entries, one per associated
							// controller that passes validateProtocolController.
							while(mProtocolControllers.hasNext()) {
								
								CIMObjectPath bProtocolController = mProtocolControllers.next();
								
								// validate whether the ProtocolController is a LUN masking protocol controller for the current storage hardware ID
								if (validateProtocolController(bProtocolController) != null) {
									
									// There is a ProtocolController that should be used for the currently processed privilege
									// The ProtocolController should already include the privilege for the currently processed WWPNs.
									// Now we must check if other privileges are included in the current ProtocolController.
									
									// Retrieve the privileges for the protocol controller, that are already included in the storage system		
									ArrayList<PrivilegeToWWPNs> bPrivilegesOfPC = cPlugin.getPrivilegeManagement().retrievePrivilegesForProtocolController(bProtocolController, pPrivilegeToWWPNs);
									// A controller that already carries privileges is recorded
									// with them. Otherwise it is recorded with only the current
									// privilege, so later privileges matched by containsPrivilege
									// reuse it.
									if (!bPrivilegesOfPC.isEmpty()) {
	
										ProtocolControllerToPrivileges mPCToPriv = new ProtocolControllerToPrivileges(bProtocolController, bPrivilegesOfPC);
										mAssociatedProtocolControllers.add(mPCToPriv); // we have a ProtocolController to AuthorizedPriviledges mapping
	
									} else { // no Authorized Priviledges yet, so it is not clear if the ProtocolController will be a suitable one
	
										ProtocolControllerToPrivileges mPCToPriv = new ProtocolControllerToPrivileges(bProtocolController, pPrivilegeToWWPNs.get(i));
										mAssociatedProtocolControllers.add(mPCToPriv);
	
									}
	
								} else {
									continue; // go to the next bProtocolController for the parameter pPrivilegeToWWPNs
								}
	
							} // while(mProtocolControllers.hasNext())
	
						}

					} finally {
						// Close failures are swallowed so they cannot replace an exception already
						// in flight.
						if(mProtocolControllers != null) {
							try {
								mProtocolControllers.close();
							} catch(Exception ignore) {}
						}
					}
					
				} // if (!bFound)

			} // for (int i=0; i<pPrivilegeToWWPNs.size(); i++) {

		} catch(WBEMException e) {
			// CIM errors are rethrown as HWN021515E naming associatorNames as the failed
			// operation.
			e.printStackTrace();
			mLTH.traceError("Internal error: CIMException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021515E", "associatorNames", cCimClient.toString(), e.toString(), e, mLTH);

		} finally {
			// The exit trace runs on both normal and exceptional paths and records whatever was
			// collected so far.
			mLTH.exit(mAssociatedProtocolControllers);
		}

		return mAssociatedProtocolControllers;

	} // retrieveProtocolControllersForPrivileges


	@Override
	public void unmapVolumesFromPorts(
			ArrayList<ProtocolControllerToPrivileges> pProtocolControllers,
			AssignmentParameter pParams,
			ArrayList<StorageHardwareID> pStorageHardwareIDs)
					throws TPCServerException {

		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "unmapVolumesFromPorts", new Object[] { pProtocolControllers, pParams, pStorageHardwareIDs });
		
		try {
			DBHelperCreateAndUpdate mDBHelper = new DBHelperCreateAndUpdate(cToken);
			
			//default setting for host alias cleanup ==> tpconly
			String hostCleanupSetting = DiskManagerConfigSvc.getConfigValue("Configuration.SSHostAliasCleanupSetting", AssignmentParameter.CONFIG_SSHOST_ALIAS_CLEANUP.tpconly.toString());
			pParams.setHostCleanupSetting(AssignmentParameter.CONFIG_SSHOST_ALIAS_CLEANUP.valueOf(hostCleanupSetting));

			//check if host created by TPC
			if(pParams.getHostCleanupSetting().equals(AssignmentParameter.CONFIG_SSHOST_ALIAS_CLEANUP.tpconly)) {			
				try {

					for (Object obj : pStorageHardwareIDs) {
						StorageHardwareID stHDID = (StorageHardwareID)obj;
						// The hardware ID's CIM InstanceID is the key for the masking lookup. A
						// missing property raises an exception that the catch below absorbs.
						String instanceID = stHDID.getStorageHardwareIDInstance().getProperty("InstanceID").getValue().toString();
						List <MaskingInfo> maskingList = mDBHelper.getMaskingInfo(instanceID);
						for(MaskingInfo mask: maskingList) {
							// A single masking record with TpcCreated above 0 is enough to mark
							// the ID. For example, records with values 0 and 2 still set the flag.
							if(mask!=null && mask.getTpcCreated()!=null && mask.getTpcCreated().intValue()>0) {
								stHDID.setCreatedInTPC(true);
							}
						}
					}

				} catch (Exception e) {
					mLTH.traceError("Internal error: Exception", e);
				}			
			}

			// Resolves to this class's deleteMappings override, so empty controllers and hardware
			// IDs are removed as well.
			deleteMappings(pProtocolControllers, pParams, pStorageHardwareIDs);

		} finally {

			// Runs even when the CIM deletion failed, removing the database mappings tied to the
			// async result, and closes its own helper.
			DBHelperCreateAndUpdate mDBHelper = new DBHelperCreateAndUpdate(cToken);
			mDBHelper.deleteMappings(pParams.getTPCAsyncResult(), pParams);
			mDBHelper.close();
			mLTH.exit(null);

		}

	}

	@Override
	public ArrayList<VolumeAssignments> deleteMappings(ArrayList<ProtocolControllerToPrivileges> pProtocolControllers, AssignmentParameter pParams, ArrayList<StorageHardwareID> pStorageHardwareIDs) throws TPCServerException{
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "deleteMappings", new Object[] { pProtocolControllers, pParams, pStorageHardwareIDs });
		// The superclass removes the mappings first. It sits outside the try, so if it throws,
		// neither the controller cleanup nor the hardware ID deletion runs.
		ArrayList<VolumeAssignments> deleteVolumes = super.deleteMappings(pProtocolControllers, pParams, pStorageHardwareIDs);

		try {

			for(int i=0; i<pProtocolControllers.size(); i++) {

				ProtocolControllerToPrivileges scsi =  pProtocolControllers.get(i);

				//Check if Protocol Controller has further unit - if not delete it by ref
				ArrayList<CIMInstance> mVolumes = retrieveProtocolControllerForUnit(scsi.getProtocolController());	
				if(mVolumes==null || mVolumes.isEmpty()){

					// A failed controller deletion is only traced, so the remaining controllers
					// are still checked.
					try{
						deleteProtocolController(scsi.getProtocolController());
					} catch(TPCServerException e){
						mLTH.traceError("Internal ERROR invoking DeleteProtocolControler for " + scsi.getProtocolController(), e);
					}

				}
			}


		}finally{
			// Storage hardware IDs are deleted in the finally block, even when a unit lookup for a
			// controller threw.
			cPlugin.deleteStorageHardwareID(pParams, pStorageHardwareIDs);
			mLTH.exit(deleteVolumes);
		}
		return deleteVolumes;
	}


	@Override
	public void invokeAsyncCIMMethod(CIMObjectPath pCIMClass, String pMethod,
			CIMArgument<?>[] pInParams, CIMArgument<?>[] pOutParams,
			String pExpectedArgumentName, String pExpectedCOP,
			Object pExpectedType) throws TPCServerException {

		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "invokeAsyncCIMMethod", new Object[] { pCIMClass, pMethod, pInParams, pOutParams, pExpectedArgumentName, pExpectedCOP, pExpectedType });

		// A canceled job skips the CIM call entirely; only the exit trace runs.
		if(!isJobCanceled()){

			if(methodsToRetryAsynkMethodSet.contains(pMethod)){
				boolean invokeAsyncCIMMethod = true;
				// With the defaults of 5 tries and a 60000 ms wait, a call failing every time with
				// a retryable code is tried 5 times, sleeping 4 times (240 s in total).
				int maxRetry = DiskManagerConfigSvc.getIntConfigValue("Configuration.HDSExtrinsicMethodMaxRetry", 5);
				Long maxWait = DiskManagerConfigSvc.getLongConfigValue("Configuration.HDSExtrinsicMethodRetryWait", 60000l); //60sec by default
				int countRetry = 0;
				while(invokeAsyncCIMMethod){
					try{
						// Reset on each pass, so a retry re-evaluates whether the multi-port
						// variant applies.
						boolean calledInvokeAsyncCIMMethodMultipleTargetPorts = false;
						//Workaround for ExposePaths with multiple target ports
						if(pMethod.equalsIgnoreCase("ExposePaths") && pInParams!=null && pInParams.length==6 && pInParams[4]!=null){
							@SuppressWarnings("unchecked")
							CIMArgument <String[]> cimArgument = (CIMArgument <String[]>) pInParams[4];
							if (cimArgument != null && ((String[])cimArgument.getValue()).length>1){
								mLTH.traceAlways("Call invokeAsyncCIMMethod("+pCIMClass+", "+pMethod+", "+DiskMessageHelper.toMsgString(pInParams)+", "+DiskMessageHelper.toMsgString(pOutParams)+", "+pExpectedArgumentName+", "+pExpectedCOP+", "+pExpectedType+ ") for MULTIPLE TARGETPORTS");

								calledInvokeAsyncCIMMethodMultipleTargetPorts = true;

								// A false return means the storage rejected the multi-port call.
								// The sentinel thrown next reaches the catch, and unless its
								// inserts hold a retryable code it is rethrown to the caller.
								if(!invokeAsyncCIMMethodMultiplePaths(pCIMClass, pMethod, pInParams, pOutParams, pExpectedArgumentName, pExpectedCOP, pExpectedType)){
									//multiple target ports are not supported
									mLTH.traceAlways("Result of invokeAsyncCIMMethod("+pCIMClass+", "+pMethod+", "+DiskMessageHelper.toMsgString(pInParams)+", "+DiskMessageHelper.toMsgString(pOutParams)+", "+pExpectedArgumentName+", "+pExpectedCOP+", "+pExpectedType+ ") with multiple targetports is NOT supported.");
									throw new TPCServerException(unsuportExposePathsForMultipleTargetPorts); //exception will be catched
								}else{
									//multiple target ports are supported and the call succeeded
									mLTH.traceAlways("Result of invokeAsyncCIMMethod("+pCIMClass+", "+pMethod+", "+DiskMessageHelper.toMsgString(pInParams)+", "+DiskMessageHelper.toMsgString(pOutParams)+", "+pExpectedArgumentName+", "+pExpectedCOP+", "+pExpectedType+ ") with multiple targetports is supported and SUCCEEDED.");
									invokeAsyncCIMMethod = false;
								}
							}
						}
						// Single-port ExposePaths and all HidePaths calls go through the inherited
						// invocation.
						if(!calledInvokeAsyncCIMMethodMultipleTargetPorts){
							//If we not call the multipath version to support the ExposePaths for multiple ports we have to call the normal version for also other CIM calls
							mLTH.traceAlways("Call invokeAsyncCIMMethod("+pCIMClass+", "+pMethod+", "+DiskMessageHelper.toMsgString(pInParams)+", "+DiskMessageHelper.toMsgString(pOutParams)+", "+pExpectedArgumentName+", "+pExpectedCOP+", "+pExpectedType+ ")");
							super.invokeAsyncCIMMethod(pCIMClass, pMethod, pInParams, pOutParams, pExpectedArgumentName, pExpectedCOP, pExpectedType);
							invokeAsyncCIMMethod = false;
						}
		
					} catch (TPCServerException e){
						mLTH.traceError(e.getTPCMessage().getMsgId(), e);
						// Retries only when the message has at least three inserts and the third
						// is a listed code. The HWN021651E exception from waitForCIMJobToComplete
						// passes the job error code in that position.
						if(e.getTPCMessage().getMsgInserts() != null && e.getTPCMessage().getMsgInserts().length>=3 && errorsToRetryAsynkMethodSet.contains(e.getTPCMessage().getMsgInserts()[2])){
							countRetry++;
							mLTH.traceAlways("Retry mechanism (no. "+countRetry+") for "+pMethod);
							// The attempt that reaches maxRetry logs the message and rethrows,
							// ending the loop.
							if(countRetry >= maxRetry){
								//possible retry reached log with error & exit
								mLTH.logMsg(e.getTPCMessage().getMsgId(), e.getTPCMessage().getMsgInserts());
								throw e;
							}
							//else continue with current try => sleep
							try{
							      // An interrupted sleep is only traced and the loop retries
							      // immediately.
							      Thread.sleep(maxWait);
							    } catch(InterruptedException e1) {
								mLTH.traceError("Internal error", e1);
							    }
						}else {
							// Error is not a retriable one! ==> no retry
							throw e;
						}
					} finally {
						// Traces every attempt, including failed ones that are about to be
						// retried.
						mLTH.traceAlways("Result of invokeAsyncCIMMethod("+pCIMClass+", "+pMethod+", "+DiskMessageHelper.toMsgString(pInParams)+", "+DiskMessageHelper.toMsgString(pOutParams)+", "+pExpectedArgumentName+", "+pExpectedCOP+", "+pExpectedType+ ")");
					}
				}

			}else{
				//other invoke no retry e.g ModifyInstance, DeleteInstance
				super.invokeAsyncCIMMethod(pCIMClass, pMethod, pInParams, pOutParams, pExpectedArgumentName, pExpectedCOP, pExpectedType);
			}

		}
		mLTH.exit(null);
	}
	
	@Override
	public void waitForCIMJobToComplete(CIMObjectPath pJob) throws TPCServerException {

		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "waitForCIMJobToComplete", new Object[] { pJob });

		try {

			// A null job counts as already finished, so no polling happens.
			boolean mDone = (pJob == null);
			// With the defaults, polling stops after 3600 polls of 1000 ms, about one hour.
			int mRetries = DiskManagerConfigSvc.getIntConfigValue("CIMJobContext.JobRetrievalRetry", 3600);
			int mSleepTime = DiskManagerConfigSvc.getIntConfigValue("CIMJobContext.JobRetrievalSleep", 1000);
			int mCount = 0;
			CIMInstance mJobInst = null;
			Number mPercent = new Integer(0);
			String bStatus = "";
			Number bState = null;

			// For a job that is already canceled, the instance is fetched once without waiting,
			// and the final error code check below still applies.
			if(isJobCanceled()){
				mDone = true;
				mJobInst = cCimClient.getInstance(pJob, false, true, null, mLTH);
			}

			while (!mDone && (mCount < mRetries)) {

				// The sleep precedes each poll, so even a job that has already finished costs one
				// interval.
				Thread.sleep(mSleepTime);

				// A cancel seen mid-loop still fetches and evaluates the instance once more, then
				// the loop ends.
				if(isJobCanceled()){
					mDone = true;
				}

				mJobInst = cCimClient.getInstance(pJob, false, true, null, mLTH);
				mPercent = (Number)CIMInstanceHelper.getCIMProperyValue(mJobInst, "PercentComplete");

				// Without PercentComplete, a non-zero ErrorCode fails at once. Otherwise the poll
				// counts toward the limit, and a job that never reports progress ends in the
				// HWN021674E timeout.
				if (mPercent == null) {

					String bRC =  (String)CIMInstanceHelper.getCIMProperyValue(mJobInst, "ErrorCode");
					String bError =  (String)CIMInstanceHelper.getCIMProperyValue(mJobInst, "ErrorDescription");
					bStatus = (String)CIMInstanceHelper.getCIMProperyValue(mJobInst, "JobStatus");
					bState = (Number)CIMInstanceHelper.getCIMProperyValue(mJobInst, "JobState");

					if (bRC != null && Integer.parseInt(bRC) != 0) {
						TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021651E", cCimClient, bStatus, bRC, bError, (mLTH));
						throw bEx;

					} else {
						++mCount;
					}

				} else {

					// Progress below 100 uses up one poll; 100 or more ends the loop.
					if (mPercent.intValue() < 100) {
						++mCount;

					} else {
						mDone = true;
					}
				}
			}

			// The timeout message depends on the last poll: HWN021673E carries the progress value,
			// and HWN021674E carries the job state and status.
			if (!mDone) {

				if (mPercent != null) {
					TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021673E", cCimClient, new Integer(mCount*mRetries), mPercent, pJob, mLTH);
					throw bEx;
				} else {
					TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021674E", cCimClient, pJob, bState, bStatus, mLTH);
					throw bEx;
				}
			} 

			Object bRCObject =  CIMInstanceHelper.getCIMProperyValue(mJobInst, "ErrorCode");

			// A finished job without an ErrorCode property is treated as successful.
			if (bRCObject == null) {
				mLTH.traceHigh("PROPERTY_ERROR_CODE for waitForCIMJobToComplete for job "+pJob+" = "+0);
				return;
			}

			int bRC = Integer.parseInt(bRCObject.toString());

			// Only positive codes fail; zero or negative values fall through to the success trace.
			if (bRC > 0) {
				mLTH.traceWarning("PROPERTY_ERROR_CODE for waitForCIMJobToComplete for job "+pJob+" = "+bRC);

				// get error description
				String bError =  (String)CIMInstanceHelper.getCIMProperyValue(mJobInst, "ErrorDescription");
				bStatus = (String)CIMInstanceHelper.getCIMProperyValue(mJobInst, "JobStatus");

				TPCServerException bEx=null;

				// When a retryable error will happen the exception is going to be thrown to the invokeAsyncCIMMethod of MappingManagement 
				// to retry the same call later. So we don't want to log a retryable exception as error 
				// for this reason the property "jobLoggingEnabled" will be set to false!

				String pMethod = (((String)CIMInstanceHelper.getCIMProperyValue(mJobInst, "Description")).split("\\(")[0]);

				boolean jobLoggingEnabled = true;
				// For example, a HidePaths job ending with ErrorCode "9028" builds the exception
				// with logging disabled, while the same code from another method is logged.
				if(methodsToRetryAsynkMethodSet.contains(pMethod) && errorsToRetryAsynkMethodSet.contains(bRCObject.toString())){

					jobLoggingEnabled = false;

				}

				bEx = DiskMessageHelper.getTPCServerException("HWN021651E", cCimClient, bStatus, new Integer(bRC), bError, (mLTH), jobLoggingEnabled);

				throw bEx;
			}

			mLTH.traceHigh("PROPERTY_ERROR_CODE for waitForCIMJobToComplete for job "+pJob+" = "+0);

		} catch(WBEMException e) {
			e.printStackTrace();
			mLTH.traceError("Internal error: CIMException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021515E", "getInstance", cCimClient.toString(), e.toString(), e, mLTH);

		} catch(InterruptedException e) {
			mLTH.traceError("Internal error: DiskManagerTimeoutException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);

		} finally {
			mLTH.exit(null);
		}
	}
	
	/**
	 * Delegates to the superclass and adds a high-level trace of the returned controller paths.
	 */
	@Override
	public CIMObjectPath[] exposePaths(CapabilityData pCapablities, CIMObjectPath pProtocolController, String[] pLUNames, String[] pInitiatorWWPNs, String[] pTargetPorts, String[] pDeviceNumers) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "exposePaths", new Object[] { pProtocolController, pLUNames, pInitiatorWWPNs, pTargetPorts, pDeviceNumers });
		CIMObjectPath[] result = super.exposePaths(pCapablities, pProtocolController, pLUNames, pInitiatorWWPNs, pTargetPorts, pDeviceNumers);
		mLTH.traceHigh("Result of exposePaths() : "+DiskMessageHelper.toMsgString(result));
		mLTH.exit(result);
		return result;
	}

	/**
	 * Delegates to the superclass and traces the returned controller paths, like exposePaths.
	 */
	@Override
	public CIMObjectPath[] hidePaths(CIMObjectPath[] pProtocolControllers, CapabilityData pCapablities, String[] pLUNames, String[] pInitiatorWWPNs, String[] pTargetPorts) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "hidePaths", new Object[] { pProtocolControllers, pCapablities, pLUNames, pInitiatorWWPNs, pTargetPorts });
		CIMObjectPath[] result = super.hidePaths(pProtocolControllers, pCapablities, pLUNames, pInitiatorWWPNs, pTargetPorts);
		mLTH.traceHigh("Result of hidePaths() : "+DiskMessageHelper.toMsgString(result));
		mLTH.exit(result);
		return result;
	}
	

	@Override
	protected void createMappingExposePathsWithoutProtocolController(AssignStorageVolumesParameter pParams, ArrayList<VolumeAssignments> pNewVolumeAssignments, ArrayList<String> pWWPNsWithPC) throws TPCServerException {

		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "createMappingExposePathsWithoutProtocolController", new Object[] { pParams, pNewVolumeAssignments, pWWPNsWithPC });

		try {
			// Collects the initiators that no existing controller serves, comparing WWPNs
			// case-insensitively.
			ArrayList<String> mWWPNsWithoutPC = new ArrayList<String>();

			for (int i=0; i<pParams.getInitiatorWWPNsArray().length; i++) {
				if(!ParameterHelper.listContainsStringIgnoreCase(pWWPNsWithPC, pParams.getInitiatorWWPNsArray()[i])) {
					mWWPNsWithoutPC.add(pParams.getInitiatorWWPNsArray()[i]);
				}
			}

			// When every initiator already has a controller, nothing is exposed and the async
			// result is not updated.
			if (mWWPNsWithoutPC.size() != 0) {
				if(pParams.isAllTargetPortsAreUsed()) {
					mLTH.logMsg("HWN025011W", null);
				}
				for (int j=0; j<mWWPNsWithoutPC.size(); j++) {

					// Each initiator gets its own exposePaths calls. For example, 2 initiators and
					// 3 ports take 2 multi-port calls, or 6 calls when the fallback runs.
					String[] mOneWWPN = new String[1];
					mOneWWPN[0] = mWWPNsWithoutPC.get(j);
					ArrayList<String> mOneWWPNList = new ArrayList<String>() ;
					mOneWWPNList.add(mWWPNsWithoutPC.get(j));

					String[] targetPorts = pParams.getTargetPortWWPNs();
					boolean supportMultiTargetSucceeded = false;

					try{

						//check that have multiple targetports
						//if yes, first try one exposePaths call with all target ports
						if(targetPorts.length>1){
							mLTH.traceAlways("Call exposePaths with multiple TargetPorts");
							// A null controller argument is passed. Each non-null returned path is
							// converted into volume assignments for that one initiator.
							CIMObjectPath[] mCreatedPCs = exposePaths(pParams.getCapability(), null, pParams.getVolumeNames(), mOneWWPN, targetPorts, pParams.getDeviceNumbers());
							for (int i=0; i<mCreatedPCs.length; i++) {
								if (mCreatedPCs[i] != null) {
									// do match between Volume COPs and device numbers
									String[] mDeviceNumbers = getDeviceNumbers(mCreatedPCs[i], pParams.getVolumeCOPs());
									String[] mFCPortWWPNs = getFCPortWWPNs(mCreatedPCs[i]);
									ArrayList<StorageHardwareID> bStorageHardwareIds = cPlugin.getHardwareIDManagement().retrieveStorageHardwareIDs(mOneWWPNList, true);
									pNewVolumeAssignments.addAll(TPCConfigurationResultHelper.createMappingResultsForStorageHardwareIDs(mFCPortWWPNs, bStorageHardwareIds, pParams.getVolumeIDs(), mDeviceNumbers, pParams, cPlugin.getHardwareIDManagement(), mCreatedPCs[i], cToken));
								}
							}
							mLTH.traceAlways("Call exposePaths with multiple TargetPorts SUCCEEDED");
							supportMultiTargetSucceeded = true;
						}

					}catch (TPCServerException e){
						//Multipath version of exposePaths() not supported
						if(e.getTPCMessage().equals(unsuportExposePathsForMultipleTargetPorts)){
							supportMultiTargetSucceeded = false;
							mLTH.traceAlways("Call exposePaths with multiple TargetPorts is not supported");
						}else{
							throw e;
						}
					}

					//if multiple TargetPorts are not supported /not succeeded try to call exsposePaths for every Target port
					if(!supportMultiTargetSucceeded){
						// Issues one exposePaths per target port, collecting assignments from
						// every call in the same way as the multi-port branch.
						for(int tPortCount = 0 ; tPortCount<targetPorts.length ; tPortCount++){
							String[] onePort = new String[1];
							onePort[0] = targetPorts[tPortCount];
							CIMObjectPath[] mCreatedPCs = exposePaths(pParams.getCapability(), null, pParams.getVolumeNames(), mOneWWPN, onePort, pParams.getDeviceNumbers());
							for (int i=0; i<mCreatedPCs.length; i++) {
								if (mCreatedPCs[i] != null) {
									// do match between Volume COPs and device numbers
									String[] mDeviceNumbers = getDeviceNumbers(mCreatedPCs[i], pParams.getVolumeCOPs());
									String[] mFCPortWWPNs = getFCPortWWPNs(mCreatedPCs[i]);
									ArrayList<StorageHardwareID> bStorageHardwareIds = cPlugin.getHardwareIDManagement().retrieveStorageHardwareIDs(mOneWWPNList, true);
									pNewVolumeAssignments.addAll(TPCConfigurationResultHelper.createMappingResultsForStorageHardwareIDs(mFCPortWWPNs, bStorageHardwareIds, pParams.getVolumeIDs(), mDeviceNumbers, pParams, cPlugin.getHardwareIDManagement(), mCreatedPCs[i], cToken));
								}
							}
						}
					}

					// Runs after each initiator and records the whole accumulated assignment list,
					// including entries the caller placed there earlier.
					pParams.setTPCAsyncResult(TPCResultHelper.addAsyncSubResultsSuccess(pParams.getTPCAsyncResult(), pNewVolumeAssignments, pParams.getAPIMethodName()));
				}
			}
		} finally {
			mLTH.exit(null);
		}
	}

	/**
	 * Invokes the method directly rather than through the retry loop. It returns false only for
	 * return code 4099; 0 returns true, and a started job is handed to processAsyncMethod before
	 * returning true.
	 */
	public boolean invokeAsyncCIMMethodMultiplePaths(CIMObjectPath pCIMClass, String pMethod, CIMArgument<?>[] pInParams, CIMArgument<?>[] pOutParams, String pExpectedArgumentName, String pExpectedCOP, Object pExpectedType) throws TPCServerException {

		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "invokeAsyncCIMMethod", new Object[] { pCIMClass, pMethod, pInParams, pOutParams, pExpectedArgumentName, pExpectedCOP, pExpectedType });
		boolean returnValue = true;	
		try {
			Object bResult = cCimClient.invokeMethod(pCIMClass, pMethod, pInParams, pOutParams, mLTH);

			// The invokeMethod result is treated as a Number return code.
			long bRC = ((Number)bResult).longValue();

			// 4096 = job started, 0 = success
			if (bRC != 4096L && bRC != 0L){

				// 4099 is reported as unsupported by returning false instead of throwing, so
				// invokeAsyncCIMMethod can raise the sentinel.
				if(bRC==4099){
					returnValue = false;
					return false;
				}else{
					throwReturnCodeDescription(bResult, pMethod, bRC, mLTH);
				}

			}

			if (bRC == 0L) {
				return true;
			} else {

				// A started job (4096) is resolved through processAsyncMethod using the expected
				// output argument, path and type.
				processAsyncMethod(pOutParams, pExpectedArgumentName, pExpectedCOP, pExpectedType);
			}

		} catch(WBEMException e) {
			e.printStackTrace();
			mLTH.traceError("Internal error: CIMException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021515E", pMethod, cCimClient.toString(), e.toString(), e, mLTH);

		} finally {
			// The exit trace runs on the early returns too.
			mLTH.exit(null);
		}

		return returnValue;
	}
	
}
