package com.ibm.tpc.control.storagesubsystem;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.Controller;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.control.interfaces.NotAvailableException;
import com.ibm.tpc.control.interfaces.storagesubsystem.IStorageSubsystemControl;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.api.VolumeID;
import com.ibm.tpc.disk.api.impl.DiskManager;
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.disk.api.impl.param.VolumeModificationOD;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.common.TPCResultHelper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.common.util.ParameterHelper;
import com.ibm.tpc.disk.common.util.thread.DiskThreadManager;
import com.ibm.tpc.disk.common.util.thread.ExecGroup;
import com.ibm.tpc.disk.control.util.AssignStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.AssignmentParameter;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.rm.server.RMException;
import com.ibm.tpc.rm.server.RMUtil;
import com.ibm.tpc.rm.server.ReplicationManager;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.cim.CIMObjectPath;

public class StorageSubsystemController extends Controller implements IStorageSubsystemControl
{
	static final String className = StorageSubsystemController.class.getName();
	
    // ---------------------------------- Private Methods --------------------------------------- //

	/**
	 * Service method to prepare for volume assignment operations.
	 * 
	 * Gathers the volumes and subsystems, the subsystem connection and the CIMOM stubs for operations,
	 * one parameter set per subsystem.
	 *  
	 * @param pStorageVolumeIDs
	 * @param pSubsystemPortIDs
	 * @param pDeviceNumbers
	 * @param pHostWWPNs
	 * @param pHostType
	 * @param pHostTypeDescription
	 * @param pHostNames
	 * @param pActivities
	 * @return
	 * 
	 * @throws TPCServerException
	 */
	protected AssignStorageVolumesParameter[] prepareCIMVolAssignment(String[] pStorageVolumeIDs, String[] pSubsystemPortIDs, 
			String[] pDeviceNumbers, String[] pHostWWPNs, int pHostType, String pHostTypeDescription, String[] pHostNames, 
			String[] pActivities, boolean pForce)
	{
		LogTraceHelper				mLTH = LogTraceHelper.entry(this, "prepareCIMVolAssignment", new Object[] {pStorageVolumeIDs,
														pSubsystemPortIDs, pDeviceNumbers, pHostWWPNs, new Integer(pHostType),
														pHostTypeDescription, pHostNames, pActivities, new Boolean(pForce)});
		DBHelper								mDBHelper = null;
		AssignStorageVolumesParameter[]	mParamsArray = null;
		
		try
		{
			// open the database helper
			mDBHelper = new DBHelper();
			
			// set the volume IDs
	    	AssignStorageVolumesParameter	mParamsAllSubsystems = new AssignStorageVolumesParameter();	
	    	mParamsAllSubsystems.setVolumeIDs(pStorageVolumeIDs);
	    	
			// get the actual storage volume and subsystem objects
	    	mDBHelper.getStorageVolumesAndSubsystemObjects(mParamsAllSubsystems, pStorageVolumeIDs);
	    	
	    	// separate these parameters out to be one per subsystem completely
			mParamsArray = ParameterHelper.combineConfigurationParametersByStorageSystem(mParamsAllSubsystems).toArray(new AssignStorageVolumesParameter[0]);
			
			// loop once for each configuration, one set of rows per subsystem.
			for (int i = 0; i < mParamsArray.length; i++)
			{
				mParamsArray[i].setAPIMethodName(DiskManagerConstants.ControlOperation.VOL_ASSIGN.toString().toLowerCase());
				
				// obtain the connection data for this subsystem
				int	mTempSSystemId = mParamsArray[i].getStorageSubsystem().getSubsystemId();
				CIMOMSelector					bCimomSelector = CIMOMSelector.getSelector();
				CIMOMSelector.SubsystemConnectionData		bCIMConnectionData = bCimomSelector.getCimomForSubsystem(mTempSSystemId);
		    	
				mParamsArray[i].setCIMClientWrapper(bCIMConnectionData.getClientWrapper());
				mParamsArray[i].setCimom(bCIMConnectionData.getCimom());
				
				// get the target ports for this subsystem
				if (pSubsystemPortIDs == null)
				{
					TreeSet<String> mTPorts = mDBHelper.getTargetPortNames(mTempSSystemId);
					pSubsystemPortIDs = mTPorts.toArray(new String[0]);
				}
				
				// check the capabilities
				CapabilityData		bCapabilities = bCIMConnectionData.getCapability();
				
				// Only a value of 1 allows assignment. Any other value throws and abandons the
				// whole preparation, including subsystems already prepared earlier in the loop.
				if (bCapabilities.getAccessAssignment() != 1)
					throw DiskMessageHelper.getTPCServerException("HWN021536E", mParamsArray[i].getStorageSubsystemID(), "prepareCIMVolAssignment", mLTH);
				
				mParamsArray[i].setCapability(bCapabilities);
		    	
				// get the COPs for the volumes and the subsystem
				mParamsArray[i].setVolumeCOPs(mDBHelper.getVolumeAndSubsystemCOPs(bCIMConnectionData, mParamsArray[i]));
				
				// The null check matters because the branch above only fills the port IDs when a
				// target port name set could be read for the subsystem.
				if (pSubsystemPortIDs != null)
					ParameterHelper.getTargetPorts(mDBHelper, bCIMConnectionData, pSubsystemPortIDs, mParamsArray[i]);
				
				// find the initiator ports
				ArrayList<Port>		mInitiatorPortList = new ArrayList<Port>();
				Port[]				mInitiatorPortObjs = mDBHelper.getInitiatorPortObjects(mParamsArray[i], pHostWWPNs);
				
				for (int mIniPortsIdx = 0; mIniPortsIdx < mInitiatorPortObjs.length; mIniPortsIdx++)
					mInitiatorPortList.add(mInitiatorPortObjs[mIniPortsIdx]);
				
				// set this into the parameter array
				mParamsArray[i].setInitiatorPorts(mInitiatorPortList);
			
				// create the ClientSettingData object if a host type was given
				if (pHostType != -1)
				{
					// A host type of -1 means none was given, so no ClientSettingData path is
					// looked up and the parameter keeps whatever default it has.
					CIMObjectPath		mClientSettingDataCOP = mDBHelper.getClientSettingDataCOP(bCIMConnectionData, mParamsArray[i].getStorageSubsystem().getSubsystemId(), pHostType, pHostTypeDescription, mParamsArray[i]);
					
					mParamsArray[i].setClientSettingDataCOP(mClientSettingDataCOP);
				}
				
				// Device numbers are optional; when null, the parameter's own value is left
				// untouched.
				if (pDeviceNumbers != null)
					mParamsArray[i].setDeviceNumbers(pDeviceNumbers);
				
				// set in the rest of the parameters
				mParamsArray[i].setInitiatorWWPNs(pHostWWPNs);
				mParamsArray[i].setHostNames(pHostNames);
				mParamsArray[i].setForce(pForce);
			}
			
			return mParamsArray;
		}
		
		catch (SQLException pEx)
		{
			mLTH.traceError("Internal error: SQLException", pEx);
			// A database failure is reported as HWN021503E with the SQLException as cause. The
			// finally block still closes the helper and records the exit.
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		
		finally
		{
			// The helper is closed on both the normal return and the exception path, so the
			// returned parameters must not rely on an open database helper.
			if (mDBHelper != null)
				mDBHelper.close();
			
			mLTH.exit(mParamsArray);
		}
	}

	
	/**
	 * Service method to prepare for volume unassignment operations.
	 * 
	 * @param pStorageVolumeIDs
	 * @param pHostWWPNs
	 * @return
	 */
	private AssignmentParameter[] prepareCIMVolUnassignment(String[] pStorageVolumeIDs, String[] pHostWWPNs, int pUnMappingMode, boolean pForce)
	{
		LogTraceHelper				mLTH = LogTraceHelper.entry(this, "prepareCIMVolUnassignment", new Object[] {pStorageVolumeIDs, pHostWWPNs,
															Integer.valueOf(pUnMappingMode), new Boolean(pForce)});
		AssignmentParameter[]	mParamsArray = null;
		DBHelper							mDBHelper = null;
		
		// An unmapping mode of -1 means none was given and is replaced by AssignmentParameter.MAP
		// before any parameter is built.
		try
		{			
			// let's check the unmapping mode
			if (pUnMappingMode == -1)
				pUnMappingMode = AssignmentParameter.MAP;
			
			
			// open the database helper
			mDBHelper = new DBHelper();
			
			AssignmentParameter			mParamsAllSubsystems = new AssignmentParameter();
	    	mParamsAllSubsystems.setVolumeIDs(pStorageVolumeIDs);
	    	
			// get the actual storage volume and subsystem objects
	    	mDBHelper.getStorageVolumesAndSubsystemObjects(mParamsAllSubsystems, pStorageVolumeIDs);
	    	
	    	// separate these parameters out to be one per subsystem completely
			mParamsArray = ParameterHelper.combineConfigurationParametersByStorageSystem(mParamsAllSubsystems).toArray(new AssignmentParameter[0]);
			
			// loop once for each configuration, one set of rows per subsystem below.
			for (int i = 0; i < mParamsArray.length; i++)
			{
				mParamsArray[i].setAPIMethodName(DiskManagerConstants.ControlOperation.VOL_UNASSIGN.toString().toLowerCase());
	    	
				// get the connection data for this subsystem
				CIMOMSelector				bCimomSelector = CIMOMSelector.getSelector();
				CIMOMSelector.SubsystemConnectionData		bCIMConnectionData = bCimomSelector.getCimomForSubsystem(mParamsArray[i].getStorageSubsystem().getSubsystemId());
		    			    	
				mParamsArray[i].setCIMClientWrapper(bCIMConnectionData.getClientWrapper());
				mParamsArray[i].setCimom(bCIMConnectionData.getCimom());
				
				// check capabilities to see if we can even do this operation
				mParamsArray[i].setCapability(bCIMConnectionData.getCapability());
				
				// Only a value of 1 allows unassignment. The exception names
				// unassignStorageVolumesFromWWPNs as the operation, not this method.
				if (mParamsArray[i].getCapability().getAccessUnassignment() != 1)
					throw DiskMessageHelper.getTPCServerException("HWN021536E", mParamsArray[i].getStorageSubsystemID(), "unassignStorageVolumesFromWWPNs", mLTH);
				
				// get the COPs for the volumes and the subsystem
				mParamsArray[i].setVolumeCOPs(mDBHelper.getVolumeAndSubsystemCOPs(bCIMConnectionData, mParamsArray[i]));
						
				// set in the rest of the parameters
				mParamsArray[i].setInitiatorWWPNs(pHostWWPNs);
				// The same mapping mode, WWPNs and force flag are applied to every subsystem's
				// parameter set.
				mParamsArray[i].setMappingMode(pUnMappingMode);
				mParamsArray[i].setForce(pForce);
			}
			
			return mParamsArray;
		}
		
		finally
		{
			if (mDBHelper != null)
				mDBHelper.close();
			
			mLTH.exit(mParamsArray);
		}
	}
	
	/**
	 * Checks if an RM session with the given Volume IDs exists before volumes are to be deleted.
	 * 
	 * Returns the TPCAsyncResult arrays built from the RM responses; the list is empty if RM is not installed.
	 * Subsystems that got a result are removed from the given map.
	 * 
	 * @param pTypedOpData
	 * @param ignoreFailingRMConnect
	 * @param pLTH
	 * @return
	 * @throws NotAvailableException
	 * @throws Exception
	 */
	private ArrayList<TPCAsyncResult[]> checkRMAndVolumeImplication(Map<Integer, List<? extends DiskManagerOperation>> pTypedOpData,
			boolean ignoreFailingRMConnect, LogTraceHelper pLTH) throws NotAvailableException, Exception {
		
		// The map is both read and changed here. Entries for subsystems that get an RM result are
		// removed, so the caller only continues with what is left.
		pLTH.traceEntry(new Object[] { pTypedOpData });
		ArrayList<TPCAsyncResult[]> resultsArrayList = new ArrayList<TPCAsyncResult[]>();
		try {
			//Check If RM Is Installed
			if (ReplicationManager.isReplicationManagerInstalled()) {
				
				// volumes are grouped per subsystem before passing to RM
				for (int bSSID : pTypedOpData.keySet()) {
					// Each value holds the operations for one subsystem. Empty or null lists are
					// skipped and stay in the map.
					List<? extends DiskManagerOperation> mSSList = pTypedOpData.get(bSSID);
					if (mSSList != null && mSSList.size() != 0) {
						// RM support is decided from the type of the first operation's subsystem,
						// which assumes every entry in the list belongs to the same subsystem.
						if (ReplicationManager.isSubSystemSupportedForRM(mSSList.get(0).getStorageSubsystem().getType())) {
							boolean isRMConnected = false;
							try {
								isRMConnected = ReplicationManager
										.checkRMConnection();
							} catch (RMException e) {
								// A failed connection check is treated the same as no connection,
								// so it falls through to the ignoreFailingRMConnect decision
								// below.
								isRMConnected = false;
							}
							if (isRMConnected) {
								TPCAsyncResult[] rmRes = ReplicationManager
										.checkRMSessionForVolumes(mSSList);
								// A non-empty RM response means sessions were found. Each response
								// is logged and the whole subsystem list is dropped from the map.
								if (rmRes != null && rmRes.length > 0) {//RM session found
									for (int i = 0; i < rmRes.length; i++) {
										handleRMSessionResponse(rmRes[i],
												mSSList.get(0)
														.getStorageSubsystem()
														.getDisplayName(), pLTH);
									}
									// The RM results are returned as they are, one array per
									// subsystem.
									resultsArrayList.add(rmRes);
									removeValuesFromMap(pTypedOpData,
											mSSList);
								} else { //no rm session found.
									if (rmRes != null && rmRes.length > 0
											&& rmRes.length < mSSList.size()) {
										//Session not found for all objects.
										for (int i = 0; i < rmRes.length; i++) {
											handleRMSessionResponse(rmRes[i],
													mSSList.get(0).getStorageSubsystem()
															.getDisplayName(), pLTH);
										}
										TPCAsyncResult[] residual = new TPCAsyncResult [mSSList.size()-rmRes.length];
										for (int i = 0; i < residual.length; i++) {
											// The external volume key is built from the volume and
											// its subsystem key. The cast assumes every operation
											// in the list is a VolumeModificationOD.
											String rmPassedVolumeID = (String)ExternalKeyConverter.getStorageVolumeKey(((VolumeModificationOD)mSSList.get(i)).getStorageVolume(),(String)ExternalKeyConverter.getStorageSubsystemKey(mSSList.get(i).getStorageSubsystem()),pLTH);
											setVolumeDeletionSubjobFailed(
													residual[i], null,
													rmPassedVolumeID,pLTH);
										}
										// RM results come first, followed by the residual entries,
										// so the array length equals the number of operations for
										// the subsystem.
										TPCAsyncResult[] result = RMUtil.addArrays(rmRes, residual);
										resultsArrayList.add(result);
										removeValuesFromMap(pTypedOpData,
												mSSList);
									}
								}
							} else if (!ignoreFailingRMConnect) {
								// This single result covers every volume of the subsystem and
								// carries the HWNRM0001E message with status 0.
								TPCAsyncResult res = new TPCAsyncResult(-1, -1);

								// Create RM Error Message for RM Issue
								TPCMessage messg = DiskMessageHelper
										.getTPCMessage("HWNRM0001E", null, pLTH);

								VolumeID[] volumeIDs = new VolumeID[mSSList
										.size()];
								String ssName = mSSList.get(0)
										.getStorageSubsystem().getDisplayName();
								for (int i = 0; i < mSSList.size(); i++) {
									String storageVolumeID = (String) ExternalKeyConverter
											.getStorageVolumeKey(((VolumeModificationOD) mSSList
													.get(i)).getStorageVolume(),
													(String) ExternalKeyConverter
															.getStorageSubsystemKey(mSSList
																	.get(i)
																	.getStorageSubsystem()),
															pLTH);
									VolumeID mRes = new VolumeID();
									mRes.setStorageVolumeID(storageVolumeID);
									volumeIDs[i] = mRes;
									// The per-volume HWN021686E message is created for each volume
									// and its return value is not kept.
									DiskMessageHelper.getTPCMessage(
											"HWN021686E", (((VolumeModificationOD) mSSList
													.get(i)).getStorageVolume())
													.getDisplayName(), ssName,
											pLTH);
								}
								res.setResults(volumeIDs);
								res.setTPCMessage(messg);
								res.setStatus(0);
								resultsArrayList.add(new TPCAsyncResult[]{res});
								// Removing the subsystem from the map keeps these volumes out of
								// later processing by the caller.
								removeValuesFromMap(pTypedOpData, mSSList);
							}
						}
					}
				}
			}
		} finally {
			pLTH.traceExit(resultsArrayList);
		}
		// If RM is not installed, this list is empty and the map is returned unchanged.
		return resultsArrayList;
	}

	/**
	 * Logs the messages for a volume that RM reported in a session.
	 * 
	 * @param res
	 * @param ssName
	 * @param mLTH
	 */
	private void handleRMSessionResponse(TPCAsyncResult res, String ssName,
			LogTraceHelper mLTH) {

		TPCMessage msg = res.getTPCMessage();
		// A response without a message is a volume RM allows to be deleted, so there is nothing to
		// log.
		if (msg == null) {// This is sub-job passed for deletion.
			return;
		}
		String[] inserts = msg.getMsgInserts();
		// The first message insert is used as the volume name in both messages. Responses without
		// inserts are silently skipped.
		if (inserts != null && inserts.length >= 1) {
			DiskMessageHelper.getTPCMessage("HWNRM0102W", inserts[0], mLTH);
			DiskMessageHelper.getTPCMessage("HWN021686E", inserts[0], ssName,
					mLTH);
		}
	}
	
	/**
	 * @param pAsyncRes the TPC Result instance
	 * @param pStoragePoolID
	 * @param pStorageVolumelID
	 * @param pServerException
	 * @param pRC
	 * @param mLTH
	 */
	protected void setVolumeDeletionSubjobFailed(TPCAsyncResult pAsyncRes, String pStoragePoolID, 
							String pStorageVolumelID, TPCServerException pServerException, int pRC, LogTraceHelper mLTH)
	{
		// This method expects a non-null result and a non-null exception. The exception's message
		// is copied into the result.
		pAsyncRes.setRc(pRC);
		VolumeID			bVolumeID = new VolumeID();
		bVolumeID.setStoragePoolID(pStoragePoolID);
		bVolumeID.setStorageVolumeID(pStorageVolumelID);
		// The result carries exactly one VolumeID, built from the pool and volume IDs. Either ID
		// may be null.
		pAsyncRes.setResults(new Object[] {bVolumeID});
		pAsyncRes.setStatus(0);
		pAsyncRes.setReturnException(pServerException);
		pAsyncRes.setTPCMessage(pServerException.getTPCMessage());
		pAsyncRes.setRc(10001);
	}
	
	/**
	 * If an exception is caught, set the failed subjob status, etc.
	 * 
	 * @param pAsyncRes
	 * @param pStoragePoolID
	 * @param pStorageVolumeID
	 * @param mLTH
	 * @return TPCServerException
	 */
	protected TPCServerException setVolumeDeletionSubjobFailed(TPCAsyncResult pAsyncRes, String pStoragePoolID, 
												String pStorageVolumeID, LogTraceHelper mLTH)
	{ 
		// Every failure reported through this overload uses the generic HWN021503E message with no
		// inserts.
		TPCServerException bException =  DiskMessageHelper.getTPCServerException("HWN021503E", null, mLTH);
		setVolumeDeletionSubjobFailed(pAsyncRes, pStoragePoolID, pStorageVolumeID, bException, 10001, mLTH);
		return bException;
	}

	/**
	 * Removes the map entries whose value equals the given list.
	 * 
	 * @param hMap
	 * @param mSSList
	 */
	private void removeValuesFromMap(
			Map<Integer, List<? extends DiskManagerOperation>> hMap,
			List<? extends DiskManagerOperation> mSSList) {

		for (Map.Entry<Integer, List<? extends DiskManagerOperation>> entrySet : hMap
				.entrySet()) {
			// Entries are matched by list equality, not by key, so any subsystem whose list equals
			// the given one is removed.
			if (mSSList.equals(entrySet.getValue())) {
				hMap.remove(entrySet.getKey());
			}
		}
	}

	// ---------------------------------- Public Methods --------------------------------------- //

	
	/**
	 * Create exports
	 */
	public TPCAsyncResult createExports(Token pToken,Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException 
	{
		String						mMethodName = "createExports";
		LogTraceHelper				mLTH = LogTraceHelper.entry(this.getToken(), this, mMethodName, new Object[] {pOpData});
		// The initial result is the one returned from the error paths. Its status is set to 0
		// there.
		TPCAsyncResult			mResult = new TPCAsyncResult(-1, -1);
		ExecGroup					mExGrp = null;
		
		try
		{
			// One execution group collects every per-subsystem submission, so all of them can be
			// awaited together.
			mExGrp = DiskThreadManager.getExecutionGroup();
			
			// this map will correlate the subjob to the SSIDs being worked on.
			Map<Long, String>		mJobIds = new HashMap<Long, String>();
			
			// submit an operation per subsystem
			for (StorageSubsystemType bSST : pOpData.keySet()) {
				Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				// Subsystem types with a null or empty map submit nothing. If every type is empty,
				// the final status is computed from an empty result array.
				if (mTypedOpData != null && mTypedOpData.size() > 0) {
					// submit the operation
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.EXPORT_CREATE, mJobIds, bSST, mTypedOpData);
				}
			}
			// done with submits, set the status and wait.
			mResult.setStatus(2);
			mExGrp.waitForCompletion(0L);
			List<Object> mAllSubJobResults = new ArrayList<Object>();
			
			for (Long bExId : mJobIds.keySet()) 
			{
				// The map value holds the subsystem IDs used by the subjob, joined with ";". A
				// null value means there is nothing to deregister.
				String	bSSID =	mJobIds.get(bExId);
				
				if (bSSID != null)
				{
					String[]	bSSIDs = bSSID.split(";");
					for (String bID : bSSIDs)
					{
						// Data-in-use registration is released for each ID before the subjob
						// result is read, whatever the outcome.
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
				
			}
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			// The final status is derived from all subjob results. This replaces the initial
			// result object.
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		}
		
		catch (InvalidParameterException ipe)
		{
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			// The job log only gets an entry when the exception carries a message ID. Otherwise
			// the error is only traced.
			if(getJobLogger() != null && ipe.getTPCMessage() != null && ipe.getTPCMessage().getMsgId() != null){
				getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName, ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts());
			}
			return mResult;
		}
		
		catch (TPCServerException pEx)
		{
			mResult.setStatus(0);
			// When the server exception wraps another exception, the wrapped one is returned to
			// the caller instead of the wrapper.
			if(pEx.getCause() instanceof Exception){
				mResult.setReturnException((Exception)pEx.getCause());
			} else {
				mResult.setReturnException(pEx);
			}
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		}
		
		catch (Exception pEx)
		{
			mResult.setStatus(0);
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		}
		
		finally
		{
			// The execution group is cleared on every path, including errors raised before any
			// submission.
			if (mExGrp != null)
				mExGrp.clear();
			
			mLTH.exit(mResult);
		}
		
		return mResult;
	}
	
	/**
	 * Modify exports
	 */
	public TPCAsyncResult modifyExports(Token pToken,Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException 
	{
		String					mMethodName = "modifyExports";
		LogTraceHelper			mLTH = LogTraceHelper.entry(this.getToken(), this, mMethodName, new Object[] {pOpData});
		TPCAsyncResult			mResult = new TPCAsyncResult(-1, -1);
		ExecGroup				mExGrp = null;

		try
		{			
			//---- submit as many jobs as required
			mExGrp = DiskThreadManager.getExecutionGroup();
			
			// this map will correlate the subjob to the SSIDs being worked on.
			Map<Long, String>		mJobIds = new HashMap<Long, String>();
			
			// submit an operation per subsystem.
			for (StorageSubsystemType bSST : pOpData.keySet()) 
			{
				Map<Integer, List<? extends DiskManagerOperation>>	 mTypedOpData = pOpData.get(bSST);
				// Types with a null or empty operation map are skipped, as in createExports.
				if (mTypedOpData != null && mTypedOpData.size() > 0) 
					{
					// submit the operation
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.EXPORT_CHANGE, mJobIds, bSST, mTypedOpData);
					}
			}
			
			//---- done with submits, set the status and wait
			mResult.setStatus(2);
			mExGrp.waitForCompletion(0L);
			
			List<Object>		mAllSubJobResults = new ArrayList<Object>();
			
			for (Long bExId : mJobIds.keySet()) 
			{
				// Let's de-register the data-in-use
				String	bSSID =	mJobIds.get(bExId);
				
				if (bSSID != null)
				{
					String[]	bSSIDs = bSSID.split(";");
					for (String bID : bSSIDs)
					{
						// Each ";"-separated subsystem ID is deregistered before its subjob result
						// is collected.
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}
				
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
			}
			
			//---- All done, now determine the final rc and the final result
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			// The overall status is computed from all subjob results and replaces the initial
			// result object.
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		}
		
		catch (InvalidParameterException ipe)
		{
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if(getJobLogger() != null && ipe.getTPCMessage() != null && ipe.getTPCMessage().getMsgId() != null){
				getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName, ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts());
			}
			return mResult;
		}
		
		catch (TPCServerException pEx)
		{
			mResult.setStatus(0);
			if(pEx.getCause() instanceof Exception){
				// The underlying cause is returned when present, so callers see the original
				// failure.
				mResult.setReturnException((Exception)pEx.getCause());
			} else {
				mResult.setReturnException(pEx);
			}
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		}
		
		catch (Exception pEx)
		{
			mResult.setStatus(0);
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		}
		
		finally
		{
			if (mExGrp != null)
				mExGrp.clear();
			
			mLTH.exit(mResult);
		}
		
		return mResult;
	}
}
