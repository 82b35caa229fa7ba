package com.ibm.tpc.control.storagesubsystem;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.napi.NapiUtil;
import com.ibm.tpc.control.Controller;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.control.data.storagesubsystem.Pool;
import com.ibm.tpc.control.interfaces.NotAvailableException;
import com.ibm.tpc.control.interfaces.storagesubsystem.IStorageSubsystemControl;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.api.VolumeAssignmentData;
import com.ibm.tpc.disk.api.impl.DiskManager;
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.disk.api.impl.param.PoolModificationOD;
import com.ibm.tpc.disk.api.impl.param.VolumeAssignmentOD;
import com.ibm.tpc.disk.common.TPCResultHelper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.thread.DiskThreadManager;
import com.ibm.tpc.disk.common.util.thread.ExecGroup;
import com.ibm.tpc.disk.control.IStorageConfigurationPlugin;
import com.ibm.tpc.disk.control.StorageConfigurationPluginFactory;
import com.ibm.tpc.disk.control.util.AssignStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.AssignmentParameter;
import com.ibm.tpc.disk.control.util.ModifyStoragePoolParameter;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;
import com.ibm.tpc.rm.server.RMUtil;
import com.ibm.tpc.util.PortUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.cim.CIMObjectPath;

public class StorageSubsystemController extends Controller implements IStorageSubsystemControl {
	
	/**
	 * Submits the volume assignment operations to the execution as sub jobs
	 * 
	 * @param pExGrp			The ExecGroup to use
	 * @param pMethodName		a String containing the name of the method to call of the storage configuration plugin
	 * @param pJobIds			a Map collecting the job ids and their storage subsystem ids
	 * @param pTypedOpData		the operations to run
	 */
	private void submitCIMVolAssignmentOperations(ExecGroup pExGrp, String pMethodName, Map<Long, String> pJobIds,
				Map<Integer, List<? extends DiskManagerOperation>> pTypedOpData) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "submitCIMVolAssignmentOperations", new Object[] { pExGrp, pMethodName, pJobIds, pTypedOpData });
		
		try {
			List<String> mStorageVolumeIDs = new ArrayList<>();
			List<String> mSubsystemPortIDs = new ArrayList<>();
			List<String> mDeviceNumbers = new ArrayList<>();
			List<String> mHostWWPNs = new ArrayList<>();
			int mHostType = -1;
			String mHostTypeDescription = null;
			List<String> mHostNames = new ArrayList<>();
			List<String> mActivities = new ArrayList<>();	 
			boolean mForce = false;
			
			// Operations of all subsystems are merged into one set of parallel arrays; the
			// preparation step then splits them into parameters, each of which becomes one sub
			// job.
			for (int bSSID : pTypedOpData.keySet()) {
				List<? extends DiskManagerOperation> mSSList = pTypedOpData.get(bSSID);
				if (mSSList == null) {
					continue;
				}
				
				for (DiskManagerOperation bOpData : mSSList) {
					// Any operation of another type aborts the whole submission before any sub job
					// is started.
					if (!(bOpData instanceof VolumeAssignmentOD)) {
						throw DiskMessageHelper.getTPCServerException("HWN021503E", mLTH);
					}
					VolumeAssignmentOD bVAD = (VolumeAssignmentOD)bOpData;
					mStorageVolumeIDs.add(bVAD.getVolumeID());
					
					mDeviceNumbers.add(bVAD.getLUNID());

					// One activity per volume keeps the list aligned with the volume ids by index;
					// any rights other than READ or WRITE give a null entry.
					switch (bVAD.getRights()) {
						case READ:
							mActivities.add("read");
							break;
						case WRITE:
							mActivities.add("write");
							break;
						default:
							mActivities.add(null);
							break;
					}

					// host data is taken from the first operation only
					if (mHostWWPNs.size() == 0) {
						List<VolumeAssignmentData.InitiatorPort> bIPs = bVAD.getInitiatorPorts();
						for (VolumeAssignmentData.InitiatorPort bIP : bIPs) {
							// only initiator ports given as WWN are used
							if (!PortUtils.isWWN(bIP.getPort())) {
								continue;
							} 
							mHostWWPNs.add(bIP.getPort());
							mHostNames.add(bIP.getName());
						}
						// May be null; the null check below then passes null port ids on to the
						// preparation step.
						mSubsystemPortIDs = bVAD.getTargetPorts();
						try {
							// A non-numeric host type falls back to -1, the same value used when
							// no operation is processed.
							mHostType = Integer.valueOf(bVAD.getHostType());
						} catch (NumberFormatException eNFEx) {
							mHostType = -1;
						}
						mHostTypeDescription = bVAD.getHostTypeDescription();
					}
					// Unlike the host data, the force flag is overwritten by every operation, so
					// the last operation decides it.
					mForce = bVAD.getForce();
				}
			}
			
			String[] pSubsystemPortIDs = null;
			if (mSubsystemPortIDs != null) {
				pSubsystemPortIDs = mSubsystemPortIDs.toArray(new String[0]);
			}
			AssignStorageVolumesParameter[] mParams =
				prepareCIMVolAssignment(
					mStorageVolumeIDs.toArray(new String[0]),
					pSubsystemPortIDs,
					mDeviceNumbers.toArray(new String[0]),
					mHostWWPNs.toArray(new String[0]),
					mHostType,
					mHostTypeDescription,
					mHostNames.toArray(new String[0]),
					mActivities.toArray(new String[0]),
					mForce);
			// Gives per parameter the count passed as the number of sub jobs, matched to mParams
			// by index.
			int[] mNumberOfSubJobs = getNumberOfSubJobsForMapping(mParams);
			
			for (int i = 0; i < mParams.length; i++) {
				IStorageConfigurationPlugin bPlugin = StorageConfigurationPluginFactory.getPlugin(mParams[i]);
				mParams[i].setToken(getToken());
				Object[] bParams = new Object[1];
				bParams[0] = mParams[i];
				
				// Registered before the job starts and deregistered by the caller after waiting
				// for completion.
				DiskManager.registerSubsystemDataInUse(mParams[i].getStorageSubsystemID());
				pJobIds.put(pExGrp.executeAsSubJob(bPlugin, pMethodName, bParams, mLTH, this, mNumberOfSubJobs[i]), mParams[i].getStorageSubsystemID());
			}
			
		}
		finally {
			mLTH.exit(null);
		}
	}
	
	/**
	 * Submits the volume unassignment operations to the execution as sub jobs
	 * 
	 * @param pExGrp			The ExecGroup to use
	 * @param pMethodName		a String containing the name of the method to call of the storage configuration plugin
	 * @param pJobIds			a Map collecting the job ids and their storage subsystem ids
	 * @param pTypedOpData		the operations to run
	 */
	private void submitCIMVolUnassignmentOperations(ExecGroup pExGrp, String pMethodName, Map<Long, String> pJobIds,
				Map<Integer, List<? extends DiskManagerOperation>> pTypedOpData) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "submitCIMVolUnassignmentOperations", new Object[] { pExGrp, pMethodName, pJobIds, pTypedOpData });
		
		try {
			List<String> mStorageVolumeIDs = new ArrayList<>();
			List<String> mHostWWPNs = new ArrayList<>();
			int mUnMappingMode = -1;
			boolean mForce = false;

			for (int bSSID : pTypedOpData.keySet()) {
				List<? extends DiskManagerOperation> mSSList = pTypedOpData.get(bSSID);
				if (mSSList == null) {
					continue;
				}
				
				for (DiskManagerOperation bOpData : mSSList) {
					if (!(bOpData instanceof VolumeAssignmentOD)) {
						throw DiskMessageHelper.getTPCServerException("HWN021503E", mLTH);
					}

					VolumeAssignmentOD bVAD = (VolumeAssignmentOD)bOpData;
					mStorageVolumeIDs.add(bVAD.getVolumeID());

					// host data, mode and force flag are taken from the first operation only
					if (mHostWWPNs.size() == 0) {
						List<VolumeAssignmentData.InitiatorPort> bIPs = bVAD.getInitiatorPorts();
						for (VolumeAssignmentData.InitiatorPort bIP : bIPs) {
							mHostWWPNs.add(bIP.getPort());
						}
						
						// A null unassign mode leaves the mode at -1, the same as an unknown
						// value.
						if (bVAD.getUnassignMode() != null) {
							switch (bVAD.getUnassignMode()) {
								case UNMAP:
									mUnMappingMode = 1;
									break;
								case UNMASK:
									mUnMappingMode = 2;
									break;
								case UNMASK_AND_UNMAP:
									mUnMappingMode = 3;
									break;
								default:
									mUnMappingMode = -1;
									break;
							}
						}
						mForce = bVAD.getForce();
					}
				}
				
			}
			
			AssignmentParameter[] mParams =
				prepareCIMVolUnassignment(
					mStorageVolumeIDs.toArray(new String[0]),
					mHostWWPNs.toArray(new String[0]),
					mUnMappingMode, 
					mForce
				);
			int[] mNumberOfSubJobs = getNumberOfSubJobsForMapping(mParams);
			
			for (int i = 0; i < mParams.length; i++) {
				IStorageConfigurationPlugin bPlugin = StorageConfigurationPluginFactory.getPlugin(mParams[i]);
				mParams[i].setToken(getToken());
				Object[] bParams = new Object[1];
				bParams[0] = mParams[i];
				
				DiskManager.registerSubsystemDataInUse(mParams[i].getStorageSubsystemID());
				pJobIds.put(pExGrp.executeAsSubJob(bPlugin, pMethodName, bParams, mLTH, this, mNumberOfSubJobs[i]), mParams[i].getStorageSubsystemID());
			}
			
		}
		finally {
			mLTH.exit(null);
		}
	}
	
	/**
	 * Submits the pool modification operations to the execution as sub jobs, one per storage subsystem
	 * 
	 * @param pExGrp			The ExecGroup to use
	 * @param pMethodName		a String containing the name of the method to call of the storage configuration plugin
	 * @param pJobIds			a Map collecting the job ids and their storage subsystem ids
	 * @param pTypedOpData		the operations to run
	 */
	private void submitCIMPoolModificationOperations(ExecGroup pExGrp, String pMethodName, Map<Long, String> pJobIds,
				Map<Integer, List<? extends DiskManagerOperation>> pTypedOpData) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "submitCIMPoolModificationOperations", new Object[] { pExGrp, pMethodName, pJobIds, pTypedOpData });
		
		try {
			
			for (int bSSID : pTypedOpData.keySet()) {
				List<? extends DiskManagerOperation> mSSList = pTypedOpData.get(bSSID);
				if (mSSList == null) {
					continue;
				}
				// One parameter per subsystem; subsystem, connection, capability and subsystem
				// object path are read from the first operation only, so all operations of a list
				// are expected to share them. An empty list fails on get(0).
				ModifyStoragePoolParameter bMPP = new ModifyStoragePoolParameter(mSSList.get(0).getStorageSubsystem(), (CIMObjectPath)mSSList.get(0).getSupplementalData("SS_COP"));
				bMPP.setAPIMethodName(DiskManagerConstants.ControlOperation.POOL_MODIFY_SIZE.toString().toLowerCase());
				bMPP.setCapability((CapabilityData)mSSList.get(0).getSupplementalData("CAP_DATA"));
				bMPP.setCimom((CIMOM)mSSList.get(0).getDeviceConnection());
				
				// Every operation must be a PoolModificationOD, else the cast fails and the
				// submission stops.
				for (DiskManagerOperation bOpData : mSSList) {
					bMPP.addModifyStoragePoolParameter(
						bOpData.getStoragePool(),
						(CIMObjectPath)bOpData.getSupplementalData("POOL_COP"),
						((PoolModificationOD)bOpData).getExtentsToAdd().toArray(new StorageExtent[0]),
						(CIMObjectPath[])bOpData.getSupplementalData("EXT_ADD"),
						((PoolModificationOD)bOpData).getExtentsToRemove().toArray(new StorageExtent[0]),
						(CIMObjectPath[])bOpData.getSupplementalData("EXT_REM"));
				}
				
				IStorageConfigurationPlugin bPlugin = StorageConfigurationPluginFactory.getPlugin(bMPP);
				bMPP.setToken(getToken());
				Object[] bParams = new Object[1];
				bParams[0] = bMPP;
				
				DiskManager.registerSubsystemDataInUse(bMPP.getStorageSubsystemID());
				// The number of pool operations in the list is passed as the sub job count.
				pJobIds.put(pExGrp.executeAsSubJob(bPlugin, pMethodName, bParams, mLTH, this, mSSList.size()), bMPP.getStorageSubsystemID());
			}
			
		}
		finally {
			mLTH.exit(null);
		}
	}

	
	/* *************************************************************************************************************** */
	/* implementation of the IStorageSubsystemControl interface                                                            */
	/* *************************************************************************************************************** */

	/**
	 * Deletes storage volumes without ignoring a failing RM connection.
	 * 
	 * @see #deleteStorageVolumes(Token, Map, boolean)
	 */
	public TPCAsyncResult deleteStorageVolumes(Token pToken, Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		// false means a failing RM connection is not ignored.
		return deleteStorageVolumes(pToken, pOpData, false);
	}

	/**
	 * Deletes storage volumes. NAPI devices are handled through NAPI operations, all other devices through
	 * CIM operations. The operations run in parallel as sub jobs.
	 * 
	 * @param pOpData A map containing the operations to run per storage subsystem type and storage subsystem
	 * @param ignoreFailingRMConnect passed on to the RM and volume implication check
	 * 
	 * @return A TPCAsyncResult instance containing the cumulated results of the single plug-in calls and of the
	 *         RM and volume implication check.
	 *         
	 * @throws NotAvailableException		-	Exception thrown in case of a not supported functional operation
	 */
	public TPCAsyncResult deleteStorageVolumes(Token pToken, Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData, boolean ignoreFailingRMConnect) throws NotAvailableException {
		String mMethodName = "deleteStorageVolumes";
		LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName, new Object[] { pOpData });
		TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);

		ExecGroup mExGrp = null;
		
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			ArrayList<TPCAsyncResult[]> checkRMAndVolumeImplicationResults = new ArrayList<TPCAsyncResult[]>();
			
			boolean rmDown = false;

			for (StorageSubsystemType bSST : pOpData.keySet()) {
				Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				if (mTypedOpData == null || mTypedOpData.size() == 0) {
					continue;
				}
				
				checkRMAndVolumeImplicationResults = checkRMAndVolumeImplication(mTypedOpData, ignoreFailingRMConnect, mLTH);
				
				// The check yields one result array per subsystem it stops; fewer arrays than
				// subsystems means at least one subsystem still proceeds, so the whole type is
				// submitted. Only the check result of the last processed type is kept, as each
				// type overwrites the list.
				if (checkRMAndVolumeImplicationResults.size() < mTypedOpData.size()) { //submit only if the check did not return a result for every subsystem
					if (NapiUtil.isNapiDevice(bSST)) {
						submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.VOL_DELETE, mJobIds, bSST, mTypedOpData);
					}
					else {
						submitCIMVolDeleteOperations(mExGrp, mMethodName, mJobIds, mTypedOpData);
					}
				} else {
					rmDown = true;
				}
			}

			mResult.setStatus(2);
			// Waits without a timeout until every submitted sub job has finished, so the results
			// collected below are complete.
			mExGrp.waitForCompletion(0);
			List<Object> mAllSubJobResults = new ArrayList<Object>();
			// Each subsystem registered as in use at submission is deregistered here after all sub
			// jobs have finished, so the in-use count stays balanced even when a sub job failed.
			for (Long bExId : mJobIds.keySet()) {
				String bSSID = mJobIds.get(bExId);
				if (bSSID != null) {
					//split up, 'cause it could be a list separated through a ;
					String[] bSSIDs = bSSID.split(";");
					for (String bID : bSSIDs)
						DiskManager.deregisterSubsystemDataInUse(bID);
				}
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
			}
			
			// When every subsystem of a type was stopped by the check, the sub job results are not
			// turned into a final status and the result keeps status 2 until the check results
			// below set it to 0.
			if (!rmDown) { //the sub job results are not used if the check returned a result for every subsystem
				TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
				
				mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
			}
			
			// The check results are flattened into one array and merged ahead of the sub job
			// results; finding any check result marks the whole call as failed with status 0.
			if (checkRMAndVolumeImplicationResults.size() > 0) {
				int tpcAsyncResultsLength = 0;
				for (int i = 0; i < checkRMAndVolumeImplicationResults.size(); i++){
					tpcAsyncResultsLength = tpcAsyncResultsLength + checkRMAndVolumeImplicationResults.get(i).length;
				}

				TPCAsyncResult[] tpcAsyncResults = new TPCAsyncResult[tpcAsyncResultsLength];
				int tpcAsyncResultsIndex = 0;
				for (int i = 0; i < checkRMAndVolumeImplicationResults.size(); i++){
					TPCAsyncResult[] arrayListAsyncResult = checkRMAndVolumeImplicationResults.get(i);
					for (int j = 0; j < arrayListAsyncResult.length; j++){
						tpcAsyncResults[tpcAsyncResultsIndex++] = arrayListAsyncResult[j];
					}
				}
				mResult.setStatus(0);
				if (mResult.getSubJobResults() != null) {
					TPCAsyncResult[] allResults = RMUtil.addArrays(tpcAsyncResults, mResult.getSubJobResults());
					mResult.setSubJobResults(allResults);
				} else {
					mResult.setResults(tpcAsyncResults);					
				}

			}
		}
		catch (TPCServerException pEx) {
			mResult.setStatus(0);
			// The cause is returned in place of the wrapper when there is one, so callers see the
			// underlying failure; the TPC message still comes from the wrapper.
			if (pEx.getCause() instanceof Exception) {
				mResult.setReturnException((Exception) pEx.getCause());
			}
			else {
				mResult.setReturnException(pEx);
			}
			mResult.setTPCMessage(pEx.getTPCMessage());

			mLTH.traceError(pEx.getMessage(), pEx);
		}
		catch (Exception pEx) {
			mResult.setStatus(0);
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(),pEx);
		}
		finally {
			// The execution group is cleared on every path, including exceptions thrown before any
			// job was submitted.
			if (mExGrp != null) {
				mExGrp.clear();
			}

			mLTH.exit(mResult);
		}
		return mResult;
	}
	
	/**
	 * Always throws; pool creation is not offered by this controller.
	 */
	public TPCAsyncResult createPool(String elementName, long sizeInBytes, Pool primordialPoolID, Pool backendPoolID, Pool pool) throws NotAvailableException {
		NotAvailableException ex = new NotAvailableException();
		ex.setReason("not supported");
		throw ex;	
	}
	
	/**
	 * Modifies the size of storage volumes. Only NAPI devices are supported.
	 * 
	 * @param pOpData A map containing the operations to run per storage subsystem type and storage subsystem
	 * 
	 * @return A TPCAsyncResult instance containing the cumulated results of the single plug-in calls.<br>
	 *         
	 * @throws NotAvailableException		-	Exception thrown in case of a not supported functional operation
	 */
	public TPCAsyncResult modifyStorageVolumeSize(Token pToken, Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		String mMethodName = "modifyStorageVolumeSize";
		LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName, new Object[] { pOpData });
		TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);

		ExecGroup mExGrp = null;
		
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			
			for (StorageSubsystemType bSST : pOpData.keySet()) {
				Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				if (mTypedOpData == null || mTypedOpData.size() == 0) {
					continue;
				}
				
				// Devices of type OTHER are CIM managed and unsupported here; the exception is
				// caught below and returned as a failed result, after any earlier types were
				// already submitted.
				if (bSST == StorageSubsystemType.OTHER) {
					mLTH.traceError("operation not supported for CIM managed devices", (Exception) null);
					throw new NotAvailableException();
				}
				else {
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.VOL_MODIFY_SIZE, mJobIds, bSST, mTypedOpData);
				}
			}
			
			// Status 2 stays set only until the final status is computed from the sub job results;
			// on an exception it is replaced by 0.
			mResult.setStatus(2);
			mExGrp.waitForCompletion(0);
			List<Object> mAllSubJobResults = new ArrayList<Object>();
			for (Long bExId : mJobIds.keySet()) {
				String bSSID = mJobIds.get(bExId);
				if (bSSID != null) {
					//split up, 'cause it could be a list separated through a ;
					String[] bSSIDs = bSSID.split(";");
					for (String bID : bSSIDs)
						DiskManager.deregisterSubsystemDataInUse(bID);
				}
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
			}
			
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		}
		catch (TPCServerException pEx) {
			mResult.setStatus(0);
			if (pEx.getCause() instanceof Exception) {
				mResult.setReturnException((Exception) pEx.getCause());
			}
			else {
				mResult.setReturnException(pEx);
			}
			mResult.setTPCMessage(pEx.getTPCMessage());

			mLTH.traceError(pEx.getMessage(), pEx);
		}
		catch (Exception pEx) {
			mResult.setStatus(0);
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(),pEx);
		}
		finally {
			if (mExGrp != null) {
				mExGrp.clear();
			}

			mLTH.exit(mResult);
		}
		return mResult;
	}

	/**
	 * Modifies the size of storage pools. Devices of type OTHER are handled through CIM operations, all
	 * other devices through NAPI operations.
	 * 
	 * @param pOpData A map containing the operations to run per storage subsystem type and storage subsystem
	 * 
	 * @return A TPCAsyncResult instance containing the cumulated results of the single plug-in calls.<br>
	 *         
	 * @throws NotAvailableException		-	Exception thrown in case of a not supported functional operation
	 */
	public TPCAsyncResult modifyStoragePoolSize(Token pToken, Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		String mMethodName = "modifyStoragePoolSize";
		LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName, new Object[] { pOpData });
		TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);

		ExecGroup mExGrp = null;
		
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			
			for (StorageSubsystemType bSST : pOpData.keySet()) {
				Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				if (mTypedOpData == null || mTypedOpData.size() == 0) {
					continue;
				}
				
				// OTHER goes through CIM, every other type through NAPI.
				if (bSST == StorageSubsystemType.OTHER) {
					submitCIMPoolModificationOperations(mExGrp, mMethodName, mJobIds, mTypedOpData);
				}
				else {
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.POOL_MODIFY_SIZE, mJobIds, bSST, mTypedOpData);
				}
			}
			
			mResult.setStatus(2);
			mExGrp.waitForCompletion(0);
			List<Object> mAllSubJobResults = new ArrayList<Object>();
			for (Long bExId : mJobIds.keySet()) {
				String bSSID = mJobIds.get(bExId);
				if (bSSID != null) {
					//split up, 'cause it could be a list separated through a ;
					String[] bSSIDs = bSSID.split(";");
					for (String bID : bSSIDs)
						DiskManager.deregisterSubsystemDataInUse(bID);
				}
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
			}
			
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		}
		catch (TPCServerException pEx) {
			mResult.setStatus(0);
			if (pEx.getCause() instanceof Exception) {
				mResult.setReturnException((Exception) pEx.getCause());
			}
			else {
				mResult.setReturnException(pEx);
			}
			mResult.setTPCMessage(pEx.getTPCMessage());

			mLTH.traceError(pEx.getMessage(), pEx);
		}
		catch (Exception pEx) {
			mResult.setStatus(0);
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(),pEx);
		}
		finally {
			if (mExGrp != null) {
				mExGrp.clear();
			}

			mLTH.exit(mResult);
		}
		return mResult;
	}
	
}
