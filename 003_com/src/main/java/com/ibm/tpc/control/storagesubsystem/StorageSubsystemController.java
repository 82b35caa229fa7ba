package com.ibm.tpc.control.storagesubsystem;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.helper.ExternalProcessCoordinator;
import com.ibm.tpc.control.ControlEngine;
import com.ibm.tpc.control.ControlThreadPool;
import com.ibm.tpc.control.Controller;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.control.interfaces.NotAvailableException;
import com.ibm.tpc.control.interfaces.storagesubsystem.IStorageSubsystemControl;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.api.impl.DiskManager;
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.disk.api.impl.param.VolumeModificationOD;
import com.ibm.tpc.disk.api.impl.param.VolumeOperationOD;
import com.ibm.tpc.disk.common.TPCResultHelper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.disk.common.util.thread.DiskThreadManager;
import com.ibm.tpc.disk.common.util.thread.ExecGroup;
import com.ibm.tpc.disk.control.IStorageConfigurationPlugin;
import com.ibm.tpc.disk.control.StorageConfigurationPluginFactory;
import com.ibm.tpc.disk.control.cim.hds.HITACHI_VSP_VolumeModificationOD;
import com.ibm.tpc.disk.control.napi.DiskControlOpStrategyFactory;
import com.ibm.tpc.disk.control.napi.IDiskControlOpStrategy;
import com.ibm.tpc.disk.control.napi.INAPIControlPostProcess;
import com.ibm.tpc.disk.control.util.CreateStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.DeleteStorageVolumesParameter;
import com.ibm.tpc.epm.api.IExternalProcess;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.epm.impl.ExternalProcessMgr;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.threads.TPCThreadPoolManager;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.cim.CIMObjectPath;

public class StorageSubsystemController extends Controller implements
		IStorageSubsystemControl {
	static final String className = StorageSubsystemController.class.getName();

	/**
	 * Maps an API or control-operation method name to a short resource attribute;
	 * getResourceAttribute falls back to 117 for any name not listed here. Several operations
	 * share one value, so create, delete and modify of volumes and virtual disks all report 210.
	 */
	static final Map<String, Short> methodToResourceMap = Collections
			.synchronizedMap(new HashMap<String, Short>());

	static {
		// Volume create/delete/modify
		methodToResourceMap.put("createStorageVolumes", (short) 210);
		methodToResourceMap.put("deleteStorageVolumes", (short) 210);
		methodToResourceMap.put("modifyStorageVolumeSize", (short) 210);
		methodToResourceMap.put("create_volume", (short) 210);
		methodToResourceMap.put("delete_volume", (short) 210);
		// Control-operation keys are stored in lower case, so lookups through these entries only
		// match when the caller also lower-cases the enum name.
		methodToResourceMap.put(DiskManagerConstants.ControlOperation.VOL_CREATE.toString().toLowerCase(), (short) 210);
		methodToResourceMap.put(DiskManagerConstants.ControlOperation.VOL_MODIFY_SIZE.toString().toLowerCase(), (short) 210);
		methodToResourceMap.put(DiskManagerConstants.ControlOperation.VOL_DELETE.toString().toLowerCase(), (short) 210);
		// Virtual Disk create/delete
		methodToResourceMap.put("create_virtual_disk", (short) 210);
		methodToResourceMap.put("delete_virtual_disk", (short) 210);
		methodToResourceMap.put("modify_size_for_virtual_disk", (short) 210);
		methodToResourceMap.put("modify_virtual_disk", (short) 210);

		// Volume assignment
		methodToResourceMap.put("assignStorageVolumesToWWPNs", (short) 1);
		methodToResourceMap.put("unassignStorageVolumesFromWWPNs", (short) 1);
		methodToResourceMap.put("map_volume", (short) 1);
		methodToResourceMap.put("unmap_volume", (short) 1);
		methodToResourceMap.put(DiskManagerConstants.ControlOperation.VOL_ASSIGN.toString().toLowerCase(), (short) 1);
		methodToResourceMap.put(DiskManagerConstants.ControlOperation.VOL_UNASSIGN.toString().toLowerCase(), (short) 1);
		// Virtual Disk assignment
		methodToResourceMap.put("assign_virtual_disk", (short) 1);
		methodToResourceMap.put("unassign_virtual_disk", (short) 1);

		// Filesystem operations
		methodToResourceMap.put("createFilesystems", (short) 3);
		methodToResourceMap.put("modifyFilesystems", (short) 3);
		methodToResourceMap.put("mountFilesystems", (short) 3);
		methodToResourceMap.put("unmountFilesystems", (short) 3);
		methodToResourceMap.put("removeFilesystems", (short) 3);
		methodToResourceMap.put(DiskManagerConstants.ControlOperation.FILESYSTEM_CREATE.toString().toLowerCase(), (short) 3);
		methodToResourceMap.put(DiskManagerConstants.ControlOperation.FILESYSTEM_CHANGE.toString().toLowerCase(), (short) 3);
		methodToResourceMap.put(DiskManagerConstants.ControlOperation.FILESYSTEM_MOUNT.toString().toLowerCase(), (short) 3);
		methodToResourceMap.put(DiskManagerConstants.ControlOperation.FILESYSTEM_REMOVE.toString().toLowerCase(), (short) 3);
		methodToResourceMap.put(DiskManagerConstants.ControlOperation.FILESYSTEM_UNMOUNT.toString().toLowerCase(), (short) 3);
		// Fileset operations
		methodToResourceMap.put("createFilesets", (short) 207);
		methodToResourceMap.put("removeFilesets", (short) 207);
		methodToResourceMap.put("modifyFilesets", (short) 207);
		methodToResourceMap.put("linkFilesets", (short) 207);
		methodToResourceMap.put("unlinkFilesets", (short) 207);
		methodToResourceMap.put("setQuotas", (short) 207);
		methodToResourceMap.put("checkQuotas", (short) 207);
		methodToResourceMap.put(DiskManagerConstants.ControlOperation.FILESET_CREATE.toString().toLowerCase(), (short) 207);
		methodToResourceMap.put(DiskManagerConstants.ControlOperation.FILESET_LINK.toString().toLowerCase(), (short) 207);
		methodToResourceMap.put(DiskManagerConstants.ControlOperation.FILESET_MODIFY.toString().toLowerCase(), (short) 207);
		methodToResourceMap.put(DiskManagerConstants.ControlOperation.FILESET_REMOVE.toString().toLowerCase(), (short) 207);
		methodToResourceMap.put(DiskManagerConstants.ControlOperation.FILESET_UNLINK.toString().toLowerCase(), (short) 207);
		methodToResourceMap.put(DiskManagerConstants.ControlOperation.QUOTA_CHECK.toString().toLowerCase(), (short) 207);
		methodToResourceMap.put(DiskManagerConstants.ControlOperation.QUOTA_SET.toString().toLowerCase(), (short) 207);

		// Export operations
		methodToResourceMap.put("createExports", (short) 253);
		methodToResourceMap.put("modifyExports", (short) 253);
		methodToResourceMap.put("removeExports", (short) 253);
		methodToResourceMap.put(DiskManagerConstants.ControlOperation.EXPORT_CREATE.toString().toLowerCase(), (short) 253);
		methodToResourceMap.put(DiskManagerConstants.ControlOperation.EXPORT_CHANGE.toString().toLowerCase(), (short) 253);
		methodToResourceMap.put(DiskManagerConstants.ControlOperation.EXPORT_REMOVE.toString().toLowerCase(), (short) 253);
	}

	/**
	 * Returns the resource attribute for a method name, or 117 when the name has no entry; a null
	 * name also yields 117, since the synchronized HashMap accepts null keys.
	 */
	public short getResourceAttribute(String methodName) {
		Short value = methodToResourceMap.get(methodName);
		if (value == null) {
			return 117;
		}

		return value.shortValue();
	}

	/**
	 * Public constructor for initial creation of the controller.
	 */
	public StorageSubsystemController(ControlEngine ce) {
		super();
		this.ce = ce;

		// Each controller built through this constructor owns one pool registered with the global
		// pool manager; a registration failure is rethrown unchecked, so construction fails
		// instead of leaving an unregistered pool.
		this.controllerThreadPool = new ControlThreadPool("Subsystem Controller");
		try {
			TPCThreadPoolManager.getInstance().addPool(this.controllerThreadPool);
		} catch (Exception exc) {
			throw new RuntimeException("Too many threads are running.", exc);
		}
	}

	/** Creates an instance of StorageSubsystemController.
	 */
	protected StorageSubsystemController(ControlEngine ce, Token token, Method m, Object[] args) {
		this.ce = ce;
		this.token = token;
		this.m = m;
		this.args = args;
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.control.Controller#createController(com.ibm.tpc.control.ControlEngine, com.ibm.tpc.control.data.Token, java.lang.reflect.Method, java.lang.Object[])
	 */
	@Override
	public Controller createController(ControlEngine ce, Token token, Method m, Object[] args){
		// The subsystem is looked up by the token's resource id, so every call reads the database
		// once to pick the controller class.
		DBHelper mDBHelper = new DBHelper();		
		StorageSubsystem ss = mDBHelper.getSubSystemByAutoId(token.getResourceId());
		// Only a display machine type of "VSP", compared without regard to case, selects the HDS
		// VSP subclass; a missing subsystem or a null type falls back to this class.
		if(ss!=null && ss.getDisplayMachineType() != null && ss.getDisplayMachineType().equalsIgnoreCase("VSP")){
			return new StorageSubsystemControllerHDSVSP(ce,token,m,args);
		} else {
			return new StorageSubsystemController(ce, token, m, args);
		}
	}
	
	/** Returns non persisted top level job API method names of StorageSubsystemController.
	 */
	@Override
	public String[] getNonPersistedTopLevelJobAPIMethodNames() {
		// there are no non persisted top level job against this controller
		return new String[0];
	}

	/**
	 * Creates Storage Volumes.
	 * 
	 * The operations are dispatched per subsystem type: CIM based subsystems
	 * go through the storage configuration plugins, all other types through
	 * external processes. The call waits until all sub jobs have completed.
	 * 
	 * @param pToken [in] - the identifying token for this thread
	 * @param pOpData [in] - map of lists of operation data to be used for volume creation. 
	 * The type of data should be instances of {@link VolumeModificationOD} 
	 * @return the final result computed from the results of all sub jobs
	 * @throws NotAvailableException 
	 */
	public TPCAsyncResult createStorageVolumes(Token pToken,
			Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException
			 {
		// Also passed as the sub-job method name for CIM plugins, so it must match the plugin
		// method that creates volumes.
		String mMethodName = "createStorageVolumes";

		LogTraceHelper mLTH = LogTraceHelper.entry(this.getToken(), this, mMethodName, new Object[] {pOpData});
		TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
		ExecGroup mExGrp = null;
		try {
			// Get an execution group for this thread pool
			mExGrp = DiskThreadManager.getExecutionGroup();
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			// Sort by type
			for (StorageSubsystemType bSST : pOpData.keySet())
			{
				Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				if (mTypedOpData != null && mTypedOpData.size() > 0)
				{
					if (bSST == StorageSubsystemType.OTHER) {
						submitCIMVolCreationOperations(mExGrp, mMethodName, mJobIds, mTypedOpData);
					} else {
						submitNAPIOperations(mExGrp,
								DiskManagerConstants.ControlOperation.VOL_CREATE, mJobIds, bSST,
								mTypedOpData);
					}
				}
			}
			// Status 2 is set before waiting so the result reflects that sub jobs are running; on
			// failure it is overwritten with 0.
			mResult.setStatus(2);
			// Wait (forever) for all operations to complete
			mExGrp.waitForCompletion(0L);
			List<Object> mAllSubJobResults = new ArrayList<Object>();
			// Job ids map to subsystem ids that may be joined with ";"; every id registered as in
			// use before submission is deregistered here, after completion, whatever the sub job's
			// result.
			for (Long bExId : mJobIds.keySet()) {
				String bSSID = mJobIds.get(bExId);
				if (bSSID != null) {
					String[] bSSIDs = bSSID.split(";");
					for (String bID : bSSIDs) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId,
						this, mLTH));
			}
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults
					.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			// The overall status is derived from every sub-job result. If no operations were
			// submitted, the array is empty and the helper decides the final status.
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray,
					mMethodName);
		} catch (InvalidParameterException ipe) {
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if (getJobLogger() != null)
				if ((ipe.getTPCMessage() != null)
						&& (ipe.getTPCMessage().getMsgId() != null)) {
					getJobLogger().message(
							IRecordType.TYPE_ERROR_EXC,
							className,
							mMethodName,
							ipe.getTPCMessage().getMsgId(),
							ipe.getTPCMessage().getMsgInserts());
				}
		} catch (TPCServerException pEx) {
            mResult.setStatus(0);
            
            // The wrapped cause is preferred as the returned exception so callers see the
            // underlying failure; a non-Exception cause, such as an Error, falls back to the
            // wrapper.
            if (pEx.getCause() instanceof Exception) {
            	mResult.setReturnException((Exception)pEx.getCause());
            } else {
            	mResult.setReturnException(pEx);
            }
            mResult.setTPCMessage(pEx.getTPCMessage());
            mLTH.traceError(pEx.getMessage(), pEx);
        } catch (Exception pEx) {
            mResult.setStatus(0);
            mResult.setReturnException(pEx);
            mLTH.traceError(pEx.getMessage(), pEx);
        } finally {
			// The execution group is cleared on every path, including failures during submission,
			// so it is not left holding completed or pending sub jobs.
			if (mExGrp != null) mExGrp.clear();
        	mLTH.exit(mResult);
        }
		return mResult;
	}

	/**
	 * Launches one batched external process for all subsystems of a single type. Each subsystem
	 * gets its own prepared process, post-process and sub-job count, and every list in
	 * pTypedOpData must be non-empty because element 0 supplies the subsystem id.
	 */
	private void submitNAPIOperations(ExecGroup pExGrp, DiskManagerConstants.ControlOperation pOp, 
			Map<Long, String> pJobIds, StorageSubsystemType pSst,
			Map<Integer, List<? extends DiskManagerOperation>> pTypedOpData) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"submitNAPIOperations", new Object[] { pExGrp, pOp,
				 pJobIds, pSst, pTypedOpData });
		try {
			
			Token mToken = this.getToken();
			Map<Integer, BasicExternalProcess> mEPInfoList = new HashMap<Integer, BasicExternalProcess>();
			Map<Integer, INAPIControlPostProcess> mPostProcessMap = new HashMap<Integer, INAPIControlPostProcess>();
			Map<Integer, Integer> subsystemJobCount = new HashMap<Integer, Integer>();
			
			for (Integer subsystemAutoID : pTypedOpData.keySet()) {
				List<? extends DiskManagerOperation> bSSTaskList = pTypedOpData.get(subsystemAutoID);
				//Get the required strategy
				IDiskControlOpStrategy mConcreteStrategy = DiskControlOpStrategyFactory.getControlOpStrategy(pSst,pOp);
				
				mEPInfoList.put(subsystemAutoID, mConcreteStrategy.prepareEPExecution(mToken, subsystemAutoID, bSSTaskList));
				
				// Create the corresponding post-processing
				mPostProcessMap.put(subsystemAutoID, mConcreteStrategy.getPostProcess(bSSTaskList));
				
				// Determine number of subjobs needed for the execution in this execution group
				int jobCount = mConcreteStrategy.getNumberOfSubJobs(bSSTaskList);
				subsystemJobCount.put(subsystemAutoID, jobCount);
			}
			
			// Every process is registered with the coordinator before the batch launch, so the
			// coordinator knows about all of them when they start.
			for (BasicExternalProcess bEP : mEPInfoList.values())
			{
				ExternalProcessCoordinator.registerEP(bEP);
			}
			// Subsystems are marked in use before launch; createStorageVolumes deregisters them
			// after waiting.
			for (Integer subsystemAutoID : mEPInfoList.keySet()) {
				String subsystemID = pTypedOpData.get(subsystemAutoID).get(0).getSubSystemID();
				DiskManager.registerSubsystemDataInUse(subsystemID);
			}
			int mProcessID = ExternalProcessMgr.getInstance().launchBatchProcess(mEPInfoList.values().toArray(new IExternalProcess[0]), ExternalProcessCoordinator.get());
			mLTH.traceInfo("Launched external control operation process for devices of type "+pSst.toString()+" - ID: "+mProcessID);
			for (Integer subsystemAutoID : mEPInfoList.keySet()) {
				BasicExternalProcess bEP = mEPInfoList.get(subsystemAutoID);
				INAPIControlPostProcess bPostProcess = mPostProcessMap.get(subsystemAutoID);
				String subsystemID = pTypedOpData.get(subsystemAutoID).get(0).getSubSystemID();
				int jobCount = subsystemJobCount.get(subsystemAutoID);
				Object[] mPostProcessParams = new Object[] { bEP, mToken };
	
				// The post-process runs as a sub job and receives its external process and the
				// token; the job count lets the execution group weight this sub job, and the
				// returned job id is mapped to the subsystem id for later deregistration.
				pJobIds.put(pExGrp.executeAsSubJob(bPostProcess, "process", mPostProcessParams,
						new Class[] { BasicExternalProcess.class,
								Token.class }, mLTH, this, jobCount), subsystemID);
			}
		} finally {
			mLTH.exit(null);
		}
	}

	/**
	 * Builds one CreateStorageVolumesParameter per subsystem. Subsystem-wide data (subsystem path,
	 * capability, CIMOM, id) is read from the first operation only, so all operations in a list
	 * must belong to the same subsystem. Null lists are skipped; an empty list would fail on
	 * element 0.
	 */
	private void submitCIMVolCreationOperations(
			ExecGroup pExGrp,
			String pMethodName,
			Map<Long, String> pJobIds,
			Map<Integer, List<? extends DiskManagerOperation>> pTypedOpData) 
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "submitCIMVolCreationOperations", new Object[] { pExGrp, pMethodName, pJobIds, pTypedOpData });
		try {
			for (int bSSID : pTypedOpData.keySet())
			{
				List<? extends DiskManagerOperation> mSSList = pTypedOpData.get(bSSID);
				if (mSSList == null) continue;
				
				// Operations are cast to VolumeModificationOD, so any other operation type in the
				// list fails with a ClassCastException.
				CreateStorageVolumesParameter bCVP = new CreateStorageVolumesParameter(mSSList.get(0).getStorageSubsystem(), (CIMObjectPath)mSSList.get(0).getSupplementalData("SS_COP"));
				bCVP.setAPIMethodName(DiskManagerConstants.ControlOperation.VOL_CREATE.toString().toLowerCase());
				bCVP.setCapability((CapabilityData)mSSList.get(0).getSupplementalData("CAP_DATA"));
				bCVP.setCimom((CIMOM)mSSList.get(0).getDeviceConnection());
				bCVP.setStorageSubsystemID(mSSList.get(0).getSubSystemID());
				
				// Process the to-be-created storage volumes
				for (DiskManagerOperation bOpData : mSSList)
				{
					//Check if the TP/ DP flag is passed (valid for HDS VSP)
					if(bOpData instanceof HITACHI_VSP_VolumeModificationOD){
						// Add Storage Volume(s) to be created on the respective StorageVolume Operation Data
						bCVP.addCreateStorageVolumeParameter(bOpData.getStoragePool(), (CIMObjectPath)bOpData.getSupplementalData("POOL_COP"),
								((VolumeModificationOD)bOpData).getSize(), ((VolumeModificationOD)bOpData).getName(),Boolean.valueOf(((HITACHI_VSP_VolumeModificationOD)bOpData).isThinProvisioned()));
						// VSP operations carry the thin-provisioning flag and are added once here;
						// continue keeps them from also being added by the generic call below.
						continue;
					}
					
					// Add Storage Volume(s) to be created on the respective StorageVolume Operation Data
					bCVP.addCreateStorageVolumeParameter(bOpData.getStoragePool(), (CIMObjectPath)bOpData.getSupplementalData("POOL_COP"),
							((VolumeModificationOD)bOpData).getSize(), ((VolumeModificationOD)bOpData).getName());
				}

				// Retrieve the configuration plugin to use
				IStorageConfigurationPlugin bPlugin = StorageConfigurationPluginFactory.getPlugin(bCVP);
				bCVP.setToken(this.getToken());
				Object[] bParams = new Object[]{bCVP};
				
				// Marked in use before the sub job starts, so the data stays registered while the
				// plugin runs.
				DiskManager.registerSubsystemDataInUse(bCVP.getStorageSubsystemID());
				// The sub-job count equals the number of pool object paths, one per volume added,
				// e.g. three volumes in one list give a count of 3.
				pJobIds.put(pExGrp.executeAsSubJob(bPlugin, pMethodName, bParams, mLTH, this, bCVP.getStoragePoolCIMOPs().length), bCVP.getStorageSubsystemID());			
			}				
		} finally {
			mLTH.exit(null);
		}
	}

	/**
	 * Delete counterpart of submitCIMVolCreationOperations. Operations must be VolumeOperationOD,
	 * subsystem data comes from the first entry, and the sub-job count equals the number of volume
	 * object paths added.
	 */
	private void submitCIMVolDeleteOperations(
			ExecGroup pExGrp,
			String pMethodName,
			Map<Long, String> pJobIds,
			Map<Integer, List<? extends DiskManagerOperation>> pTypedOpData) 
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "submitCIMVolDeleteOperations", new Object[] { pExGrp, pMethodName, pJobIds, pTypedOpData });
		try {
			for (int bSSID : pTypedOpData.keySet())
			{
				List<? extends DiskManagerOperation> mSSList = pTypedOpData.get(bSSID);
				if (mSSList == null) continue;
				
				DeleteStorageVolumesParameter bDVP = new DeleteStorageVolumesParameter(mSSList.get(0).getStorageSubsystem(), (CIMObjectPath)mSSList.get(0).getSupplementalData("SS_COP"));
				bDVP.setAPIMethodName(DiskManagerConstants.ControlOperation.VOL_DELETE.toString().toLowerCase());
				bDVP.setStorageSubsystemID(mSSList.get(0).getSubSystemID());
				bDVP.setCapability((CapabilityData)mSSList.get(0).getSupplementalData("CAP_DATA"));
				bDVP.setCimom((CIMOM)mSSList.get(0).getDeviceConnection());
				
				// Process the to-be-deleted storage volumes
				for (DiskManagerOperation bOpData : mSSList)
				{
					// Add Storage Volume(s) to be deleted on the respective StorageVolume Operation Data
					bDVP.addDeleteStorageVolumeParameter(((VolumeOperationOD)bOpData).getStorageVolume(), (CIMObjectPath)bOpData.getSupplementalData("VOL_COP"));
				}

				// Retrieve the configuration plugin to use
				IStorageConfigurationPlugin bPlugin = StorageConfigurationPluginFactory.getPlugin(bDVP);
				bDVP.setToken(this.getToken());
				Object[] bParams = new Object[]{bDVP};
				
				DiskManager.registerSubsystemDataInUse(bDVP.getStorageSubsystemID());
				pJobIds.put(pExGrp.executeAsSubJob(bPlugin, pMethodName, bParams, mLTH, this, bDVP.getStorageVolumeCIMOPs().length), bDVP.getStorageSubsystemID());
			}				
		} finally {
			mLTH.exit(null);
		}
	}
}
