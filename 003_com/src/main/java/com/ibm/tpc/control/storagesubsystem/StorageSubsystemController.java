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
import com.ibm.tpc.common.api.napi.NapiUtil;
import com.ibm.tpc.control.data.storagesubsystem.Pool;
import com.ibm.tpc.disk.api.VolumeAssignmentData;
import com.ibm.tpc.disk.api.impl.param.PoolModificationOD;
import com.ibm.tpc.disk.api.impl.param.VolumeAssignmentOD;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.control.util.AssignStorageVolumesParameter;
import com.ibm.tpc.disk.control.util.AssignmentParameter;
import com.ibm.tpc.disk.control.util.ModifyStoragePoolParameter;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;
import com.ibm.tpc.rm.server.RMUtil;
import com.ibm.tpc.util.PortUtils;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.disk.api.VolumeID;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.common.util.ParameterHelper;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.rm.server.RMException;
import com.ibm.tpc.rm.server.ReplicationManager;
import java.sql.SQLException;
import java.util.TreeSet;
import java.util.Iterator;

/**
 * Two kinds of instance exist. The public constructor builds one that owns a thread pool.
 * createController builds per-call instances through the protected constructor; these carry the
 * token, method and arguments of a single request, and their getToken() value is stamped on every
 * parameter object submitted.
 */
public class StorageSubsystemController extends Controller implements
		IStorageSubsystemControl {
	/**
	 * Used as the source class name when InvalidParameterException messages are written to the job
	 * logger.
	 */
	static final String className = StorageSubsystemController.class.getName();

	/**
	 * Filled once by the static initializer below and read by getResourceAttribute. The
	 * synchronized wrapper makes single get and put calls thread safe. Keys are matched exactly
	 * and case-sensitively, so a name missing from here silently falls back to the default
	 * attribute.
	 */
	static final Map<String, Short> methodToResourceMap = Collections
			.synchronizedMap(new HashMap<String, Short>());

	static {
		// Volume create/delete/modify
		methodToResourceMap.put("createStorageVolumes", (short) 210);
		// Each volume create, delete and resize name maps to the same value, 210, so those
		// operations share one resource attribute.
		methodToResourceMap.put("deleteStorageVolumes", (short) 210);
		methodToResourceMap.put("modifyStorageVolumeSize", (short) 210);
		methodToResourceMap.put("create_volume", (short) 210);
		methodToResourceMap.put("delete_volume", (short) 210);
		// The control-operation enum names are added too, lower-cased via
		// toString().toLowerCase(). A lookup must therefore pass the lower-cased form to hit them;
		// the same operation named in upper case gets the default instead.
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
		// Assignment and unassignment names, in both API and enum form, share the value 1.
		methodToResourceMap.put("unassignStorageVolumesFromWWPNs", (short) 1);
		methodToResourceMap.put("map_volume", (short) 1);
		methodToResourceMap.put("unmap_volume", (short) 1);
		// The lower-cased enum names here are the same strings that prepareCIMVolAssignment and
		// prepareCIMVolUnassignment store as API method names.
		methodToResourceMap.put(DiskManagerConstants.ControlOperation.VOL_ASSIGN.toString().toLowerCase(), (short) 1);
		methodToResourceMap.put(DiskManagerConstants.ControlOperation.VOL_UNASSIGN.toString().toLowerCase(), (short) 1);
		// Virtual Disk assignment
		methodToResourceMap.put("assign_virtual_disk", (short) 1);
		methodToResourceMap.put("unassign_virtual_disk", (short) 1);

		// Filesystem operations
		methodToResourceMap.put("createFilesystems", (short) 3);
		// Filesystem names, in both spellings, all map to 3.
		methodToResourceMap.put("modifyFilesystems", (short) 3);
		methodToResourceMap.put("mountFilesystems", (short) 3);
		methodToResourceMap.put("unmountFilesystems", (short) 3);
		methodToResourceMap.put("removeFilesystems", (short) 3);
		// Every FILESYSTEM_* operation passed to submitNAPIOperations by the filesystem methods
		// has its lower-cased name listed here.
		methodToResourceMap.put(DiskManagerConstants.ControlOperation.FILESYSTEM_CREATE.toString().toLowerCase(), (short) 3);
		methodToResourceMap.put(DiskManagerConstants.ControlOperation.FILESYSTEM_CHANGE.toString().toLowerCase(), (short) 3);
		methodToResourceMap.put(DiskManagerConstants.ControlOperation.FILESYSTEM_MOUNT.toString().toLowerCase(), (short) 3);
		methodToResourceMap.put(DiskManagerConstants.ControlOperation.FILESYSTEM_REMOVE.toString().toLowerCase(), (short) 3);
		methodToResourceMap.put(DiskManagerConstants.ControlOperation.FILESYSTEM_UNMOUNT.toString().toLowerCase(), (short) 3);
		// Fileset operations
		methodToResourceMap.put("createFilesets", (short) 207);
		// Fileset and quota names all map to 207, so quota operations share the fileset attribute.
		methodToResourceMap.put("removeFilesets", (short) 207);
		methodToResourceMap.put("modifyFilesets", (short) 207);
		methodToResourceMap.put("linkFilesets", (short) 207);
		methodToResourceMap.put("unlinkFilesets", (short) 207);
		methodToResourceMap.put("setQuotas", (short) 207);
		methodToResourceMap.put("checkQuotas", (short) 207);
		// The QUOTA_CHECK and QUOTA_SET entries below make the quota enum names resolve to 207 as
		// well.
		methodToResourceMap.put(DiskManagerConstants.ControlOperation.FILESET_CREATE.toString().toLowerCase(), (short) 207);
		methodToResourceMap.put(DiskManagerConstants.ControlOperation.FILESET_LINK.toString().toLowerCase(), (short) 207);
		methodToResourceMap.put(DiskManagerConstants.ControlOperation.FILESET_MODIFY.toString().toLowerCase(), (short) 207);
		methodToResourceMap.put(DiskManagerConstants.ControlOperation.FILESET_REMOVE.toString().toLowerCase(), (short) 207);
		methodToResourceMap.put(DiskManagerConstants.ControlOperation.FILESET_UNLINK.toString().toLowerCase(), (short) 207);
		methodToResourceMap.put(DiskManagerConstants.ControlOperation.QUOTA_CHECK.toString().toLowerCase(), (short) 207);
		methodToResourceMap.put(DiskManagerConstants.ControlOperation.QUOTA_SET.toString().toLowerCase(), (short) 207);

		// Export operations
		methodToResourceMap.put("createExports", (short) 253);
		// Export names, in both spellings, all map to 253.
		methodToResourceMap.put("modifyExports", (short) 253);
		methodToResourceMap.put("removeExports", (short) 253);
		// These three cover the operations used by createExports, modifyExports and removeExports.
		methodToResourceMap.put(DiskManagerConstants.ControlOperation.EXPORT_CREATE.toString().toLowerCase(), (short) 253);
		methodToResourceMap.put(DiskManagerConstants.ControlOperation.EXPORT_CHANGE.toString().toLowerCase(), (short) 253);
		methodToResourceMap.put(DiskManagerConstants.ControlOperation.EXPORT_REMOVE.toString().toLowerCase(), (short) 253);
	}

	/**
	 * Plain exact-match lookup in methodToResourceMap. Example: "map_volume" gives 1, while
	 * "MAP_VOLUME" or any unlisted name such as "createCaches" gives the default 117.
	 */
	public short getResourceAttribute(String methodName) {
		Short value = methodToResourceMap.get(methodName);
		// A missing key, including a null method name (the backing HashMap accepts null keys),
		// returns null here and takes the fallback.
		if (value == null) {
			return 117;
		}

		// Unboxes the stored Short; the map never holds null values because every put in the
		// static block passes a literal.
		return value.shortValue();
	}

	/**
	 * Public constructor for initial creation of the controller.
	 */
	public StorageSubsystemController(ControlEngine ce) {
		// super() runs the Controller set-up before the engine reference is stored.
		super();
		this.ce = ce;

		// Only this engine-level constructor creates a pool; the per-call instances made through
		// the protected constructor have none of their own.
		this.controllerThreadPool = new ControlThreadPool("Subsystem Controller");
		try {
			// The pool is registered with the process-wide TPCThreadPoolManager. If addPool
			// throws, construction fails with a RuntimeException that keeps the original exception
			// as its cause.
			TPCThreadPoolManager.getInstance().addPool(this.controllerThreadPool);
		} catch (Exception exc) {
			throw new RuntimeException("Too many threads are running.", exc);
		}
	}

	/** Creates an instance of StorageSubsystemController.
	 */
	protected StorageSubsystemController(ControlEngine ce, Token token, Method m, Object[] args) {
		// Per-call constructor used by createController. It records the engine, the request token,
		// the reflected target method and its arguments on inherited fields, and relies on the
		// implicit no-argument super constructor.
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
		// Looks up the subsystem by the token's resource ID to decide which controller class
		// serves the call. The DBHelper is closed in the finally block even when the lookup
		// throws, and that exception then propagates to the caller.
		DBHelper mDBHelper = new DBHelper();		
		StorageSubsystem ss;
		try {
			ss = mDBHelper.getSubSystemByAutoId(token.getResourceId());
		} finally {
			mDBHelper.close();
		}
		// Only a found subsystem whose display machine type equals "VSP", compared without case
		// (so "vsp" also matches), gets StorageSubsystemControllerHDSVSP. A null subsystem or a
		// null display type falls through to a plain StorageSubsystemController.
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
		// This name serves both as the trace method name and as the name of the plugin method that
		// CIM sub jobs invoke. It is also the key used in methodToResourceMap, so renaming it
		// changes the plugin call and the resource attribute.
		String mMethodName = "createStorageVolumes";

		LogTraceHelper mLTH = LogTraceHelper.entry(this.getToken(), this, mMethodName, new Object[] {pOpData});
		// Placeholder result. It is returned with status 0 on any failure before TPCResultHelper
		// replaces it.
		TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
		// Starts null so that the finally block skips clear() when getExecutionGroup itself fails.
		ExecGroup mExGrp = null;
		try {
			// Get an execution group for this thread pool
			mExGrp = DiskThreadManager.getExecutionGroup();
			// Maps each sub job execution ID to the subsystem ID it works on. A value may list
			// several IDs joined by ';', which is why the collection loop splits it.
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			// Sort by type
			for (StorageSubsystemType bSST : pOpData.keySet())
			{
				// Per-type map keyed by subsystem auto ID. Each value is the list of operations
				// for one subsystem.
				Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				// Null or empty per-type maps are skipped, so that type gets no sub job and no
				// in-use registration.
				if (mTypedOpData != null && mTypedOpData.size() > 0)
				{
					// Type OTHER takes the CIM plugin path. Every other type goes through external
					// processes with the VOL_CREATE strategy.
					if (bSST == StorageSubsystemType.OTHER) {
						submitCIMVolCreationOperations(mExGrp, mMethodName, mJobIds, mTypedOpData);
					} else {
						submitNAPIOperations(mExGrp,
								DiskManagerConstants.ControlOperation.VOL_CREATE, mJobIds, bSST,
								mTypedOpData);
					}
				}
			}
			// Status 2 is set only after every type has been submitted, just before waiting. It is
			// visible only until the final result replaces mResult.
			mResult.setStatus(2);
			// Wait (forever) for all operations to complete
			mExGrp.waitForCompletion(0L);
			// Results are gathered in HashMap iteration order of execution IDs, not in submission
			// order.
			List<Object> mAllSubJobResults = new ArrayList<Object>();
			// Deregistration happens only after the wait, so no subsystem data is released while
			// any sub job of the group can still use it.
			for (Long bExId : mJobIds.keySet()) {
				String bSSID = mJobIds.get(bExId);
				if (bSSID != null) {
					// Example: a value of "12;15" deregisters "12" and "15" separately; a plain
					// "12" yields a one-element array.
					String[] bSSIDs = bSSID.split(";");
					for (String bID : bSSIDs) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}
				// Collects the outcome of one execution ID; this object is expected to be a
				// TPCAsyncResult.
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId,
						this, mLTH));
			}
			// toArray into a TPCAsyncResult array raises ArrayStoreException if any collected
			// result has another type, and that lands in the general catch.
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults
					.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			// Replaces the placeholder with a new result derived from all sub job results, so the
			// status 2 set above does not survive a successful run.
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray,
					mMethodName);
		} catch (InvalidParameterException ipe) {
			// Unlike the other handlers, this one sets no return exception. The message is written
			// to the job log only when a job logger exists and the exception carries a message
			// with an ID.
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
            // Prefers the wrapped cause as the returned exception when that cause is an Exception.
            // A null cause, or one that is not an Exception, leaves the wrapper itself as the
            // returned exception. The TPC message always comes from the wrapper.
            mResult.setStatus(0);
            
            if (pEx.getCause() instanceof Exception) {
            	mResult.setReturnException((Exception)pEx.getCause());
            } else {
            	mResult.setReturnException(pEx);
            }
            mResult.setTPCMessage(pEx.getTPCMessage());
            mLTH.traceError(pEx.getMessage(), pEx);
        } catch (Exception pEx) {
            // Any other exception, including runtime ones from the submit helpers, fails the whole
            // call with status 0 and is handed back as is.
            mResult.setStatus(0);
            mResult.setReturnException(pEx);
            mLTH.traceError(pEx.getMessage(), pEx);
        } finally {
			// Runs on every path, success or failure, so the execution group is always cleared
			// before the exit trace and the return.
			if (mExGrp != null) mExGrp.clear();
        	mLTH.exit(mResult);
        }
		return mResult;
	}

	/**
	 * Shared NAPI path for one subsystem type. It works in three passes over the operations:
	 * prepare an external process, post-process and sub job count per subsystem; register all
	 * processes and in-use data; then launch them as one batch and queue one post-process sub job
	 * per subsystem. Each subsystem's operation list must be non-empty, because its first element
	 * supplies the subsystem ID. Exceptions are not caught here and reach the caller's handlers.
	 */
	private void submitNAPIOperations(ExecGroup pExGrp, DiskManagerConstants.ControlOperation pOp, 
			Map<Long, String> pJobIds, StorageSubsystemType pSst,
			Map<Integer, List<? extends DiskManagerOperation>> pTypedOpData) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"submitNAPIOperations", new Object[] { pExGrp, pOp,
				 pJobIds, pSst, pTypedOpData });
		try {
			
			// The token of this per-call controller is passed to every prepared process and
			// post-process.
			Token mToken = this.getToken();
			// All three maps are keyed by subsystem auto ID, so the three passes line up entry for
			// entry.
			Map<Integer, BasicExternalProcess> mEPInfoList = new HashMap<Integer, BasicExternalProcess>();
			Map<Integer, INAPIControlPostProcess> mPostProcessMap = new HashMap<Integer, INAPIControlPostProcess>();
			Map<Integer, Integer> subsystemJobCount = new HashMap<Integer, Integer>();
			
			for (Integer subsystemAutoID : pTypedOpData.keySet()) {
				// A strategy is fetched per subsystem for the same type and operation; it turns
				// that subsystem's task list into an external process.
				List<? extends DiskManagerOperation> bSSTaskList = pTypedOpData.get(subsystemAutoID);
				//Get the required strategy
				IDiskControlOpStrategy mConcreteStrategy = DiskControlOpStrategyFactory.getControlOpStrategy(pSst,pOp);
				
				// The BasicExternalProcess built here is later launched in the batch and then
				// handed to the post-process sub job.
				mEPInfoList.put(subsystemAutoID, mConcreteStrategy.prepareEPExecution(mToken, subsystemAutoID, bSSTaskList));
				
				// Create the corresponding post-processing
				mPostProcessMap.put(subsystemAutoID, mConcreteStrategy.getPostProcess(bSSTaskList));
				
				// Determine number of subjobs needed for the execution in this execution group
				int jobCount = mConcreteStrategy.getNumberOfSubJobs(bSSTaskList);
				// The count comes from the strategy, based on the task list, and is passed to
				// executeAsSubJob to tell the group how many sub jobs this execution accounts for.
				subsystemJobCount.put(subsystemAutoID, jobCount);
			}
			
			// Every process is registered with the coordinator before the batch is launched, so
			// the coordinator already knows each process when it runs.
			for (BasicExternalProcess bEP : mEPInfoList.values())
			{
				ExternalProcessCoordinator.registerEP(bEP);
			}
			// Marks each subsystem's data in use before launch. The matching deregistration is
			// done by the calling method after the group completes.
			for (Integer subsystemAutoID : mEPInfoList.keySet()) {
				// Takes the subsystem ID from the first operation, on the rule that every
				// operation in one list targets the same subsystem.
				String subsystemID = pTypedOpData.get(subsystemAutoID).get(0).getSubSystemID();
				DiskManager.registerSubsystemDataInUse(subsystemID);
			}
			// One launch covers every subsystem of this type. The returned process ID is used only
			// in the trace line below.
			int mProcessID = ExternalProcessMgr.getInstance().launchBatchProcess(mEPInfoList.values().toArray(new IExternalProcess[0]), ExternalProcessCoordinator.get());
			mLTH.traceInfo("Launched external control operation process for devices of type "+pSst.toString()+" - ID: "+mProcessID);
			// One sub job per subsystem. Each runs the post-process's "process" method with the
			// prepared process and the token; the explicit parameter classes select that method
			// signature.
			for (Integer subsystemAutoID : mEPInfoList.keySet()) {
				BasicExternalProcess bEP = mEPInfoList.get(subsystemAutoID);
				INAPIControlPostProcess bPostProcess = mPostProcessMap.get(subsystemAutoID);
				String subsystemID = pTypedOpData.get(subsystemAutoID).get(0).getSubSystemID();
				int jobCount = subsystemJobCount.get(subsystemAutoID);
				Object[] mPostProcessParams = new Object[] { bEP, mToken };
	
				// Records execution ID to subsystem ID so the caller can deregister it later. The
				// jobCount computed in the first pass is passed as the sub job count.
				pJobIds.put(pExGrp.executeAsSubJob(bPostProcess, "process", mPostProcessParams,
						new Class[] { BasicExternalProcess.class,
								Token.class }, mLTH, this, jobCount), subsystemID);
			}
		} finally {
			// The exit is traced with no result object, whether the method returns normally or
			// throws.
			mLTH.exit(null);
		}
	}

	/**
	 * Builds one CreateStorageVolumesParameter per subsystem and queues one plugin sub job for it.
	 * The plugin method invoked is named by pMethodName. Every operation must be a
	 * VolumeModificationOD; any other type fails with ClassCastException while the parameter is
	 * being built.
	 */
	private void submitCIMVolCreationOperations(
			ExecGroup pExGrp,
			String pMethodName,
			Map<Long, String> pJobIds,
			Map<Integer, List<? extends DiskManagerOperation>> pTypedOpData) 
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "submitCIMVolCreationOperations", new Object[] { pExGrp, pMethodName, pJobIds, pTypedOpData });
		try {
			// Keys are auto-unboxed to int, so a null subsystem key would throw
			// NullPointerException here.
			for (int bSSID : pTypedOpData.keySet())
			{
				List<? extends DiskManagerOperation> mSSList = pTypedOpData.get(bSSID);
				// Only a null list is skipped. An empty list would fail at the first get(0) below.
				if (mSSList == null) continue;
				
				// Subsystem-level data comes from the first operation only: the subsystem object,
				// its "SS_COP" path, the "CAP_DATA" capability, the device connection cast to
				// CIMOM, and the subsystem ID.
				CreateStorageVolumesParameter bCVP = new CreateStorageVolumesParameter(mSSList.get(0).getStorageSubsystem(), (CIMObjectPath)mSSList.get(0).getSupplementalData("SS_COP"));
				// The API method name is the lower-cased VOL_CREATE name, which is also one of the
				// methodToResourceMap keys.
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
						// Skips the generic add below so that the operation is not added twice.
						// This variant passes the thin-provisioning flag as an extra Boolean,
						// built from the primitive with Boolean.valueOf.
						continue;
					}
					
					// Add Storage Volume(s) to be created on the respective StorageVolume Operation Data
					bCVP.addCreateStorageVolumeParameter(bOpData.getStoragePool(), (CIMObjectPath)bOpData.getSupplementalData("POOL_COP"),
							((VolumeModificationOD)bOpData).getSize(), ((VolumeModificationOD)bOpData).getName());
				}

				// Retrieve the configuration plugin to use
				IStorageConfigurationPlugin bPlugin = StorageConfigurationPluginFactory.getPlugin(bCVP);
				// The token is attached after the plugin has been chosen and before the parameter
				// is handed to the sub job.
				bCVP.setToken(this.getToken());
				// The plugin method receives the whole per-subsystem parameter as its single
				// argument.
				Object[] bParams = new Object[]{bCVP};
				
				// Registered before the sub job is queued, so the data is marked in use before any
				// plugin work can start.
				DiskManager.registerSubsystemDataInUse(bCVP.getStorageSubsystemID());
				// The sub job count equals the number of storage pool CIM paths the parameter now
				// holds, collected from the "POOL_COP" entries passed in the loop above.
				pJobIds.put(pExGrp.executeAsSubJob(bPlugin, pMethodName, bParams, mLTH, this, bCVP.getStoragePoolCIMOPs().length), bCVP.getStorageSubsystemID());			
			}				
		} finally {
			mLTH.exit(null);
		}
	}

	/**
	 * Mirror of the creation path for deletion. It builds one DeleteStorageVolumesParameter per
	 * subsystem, adds each VolumeOperationOD's volume and its "VOL_COP" path, and queues one
	 * plugin sub job per subsystem.
	 */
	private void submitCIMVolDeleteOperations(
			ExecGroup pExGrp,
			String pMethodName,
			Map<Long, String> pJobIds,
			Map<Integer, List<? extends DiskManagerOperation>> pTypedOpData) 
	{
		// Traces entry with all four inputs; the map passed in as pJobIds is filled by this
		// method.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "submitCIMVolDeleteOperations", new Object[] { pExGrp, pMethodName, pJobIds, pTypedOpData });
		try {
			for (int bSSID : pTypedOpData.keySet())
			{
				List<? extends DiskManagerOperation> mSSList = pTypedOpData.get(bSSID);
				// Only a null list is skipped; an empty list would fail at get(0).
				if (mSSList == null) continue;
				
				// As with creation, the first operation supplies the subsystem, its path, the
				// capability and the connection for the whole list.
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
				// Token attached before the parameter is queued.
				bDVP.setToken(this.getToken());
				Object[] bParams = new Object[]{bDVP};
				
				// Marks the subsystem data in use; the caller releases it after the wait.
				DiskManager.registerSubsystemDataInUse(bDVP.getStorageSubsystemID());
				// The sub job count is the number of volume CIM paths collected, one group per
				// added "VOL_COP" entry.
				pJobIds.put(pExGrp.executeAsSubJob(bPlugin, pMethodName, bParams, mLTH, this, bDVP.getStorageVolumeCIMOPs().length), bDVP.getStorageSubsystemID());
			}				
		} finally {
			mLTH.exit(null);
		}
	}
	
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
		// All subsystems' operations are flattened into one set of parallel lists. The
		// per-subsystem split happens later in prepareCIMVolAssignment, from the volumes' own
		// subsystems rather than from the map keys. Index i of the volume ID, device number and
		// activity lists always belongs to the same operation.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "submitCIMVolAssignmentOperations", new Object[] { pExGrp, pMethodName, pJobIds, pTypedOpData });
		
		try {
			// Filled with one entry per operation across all subsystems.
			List<String> mStorageVolumeIDs = new ArrayList<>();
			// May be replaced by an operation's target port list, which can be null.
			List<String> mSubsystemPortIDs = new ArrayList<>();
			List<String> mDeviceNumbers = new ArrayList<>();
			List<String> mHostWWPNs = new ArrayList<>();
			// -1 means no usable host type; prepareCIMVolAssignment then skips the client setting
			// data step.
			int mHostType = -1;
			String mHostTypeDescription = null;
			List<String> mHostNames = new ArrayList<>();
			List<String> mActivities = new ArrayList<>();	 
			// Overwritten by every operation, so the last operation's force flag wins.
			boolean mForce = false;
			
			// Unboxed to int; the key value itself is not used beyond selecting the list.
			for (int bSSID : pTypedOpData.keySet()) {
				List<? extends DiskManagerOperation> mSSList = pTypedOpData.get(bSSID);
				// Null lists are skipped; empty lists simply add nothing.
				if (mSSList == null) {
					continue;
				}
				
				for (DiskManagerOperation bOpData : mSSList) {
					if (!(bOpData instanceof VolumeAssignmentOD)) {
						// A wrong operation type aborts the whole assignment with HWN021503E.
						// Nothing has been submitted at this point, because submission only starts
						// after the loop.
						throw DiskMessageHelper.getTPCServerException("HWN021503E", mLTH);
					}
					VolumeAssignmentOD bVAD = (VolumeAssignmentOD)bOpData;
					mStorageVolumeIDs.add(bVAD.getVolumeID());
					
					// The LUN ID becomes the device number at the same index as the volume ID.
					mDeviceNumbers.add(bVAD.getLUNID());

					// READ gives "read", WRITE gives "write", and any other right gives null. The
					// null entry keeps the activity list aligned with the volume list.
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
						// The host block runs whenever no WWPN has been collected yet. If an
						// operation yields no WWN-form port, the next operation's host data is
						// read again, and its target ports, host type and description overwrite
						// the earlier ones.
						List<VolumeAssignmentData.InitiatorPort> bIPs = bVAD.getInitiatorPorts();
						for (VolumeAssignmentData.InitiatorPort bIP : bIPs) {
							// only initiator ports given as WWN are used
							if (!PortUtils.isWWN(bIP.getPort())) {
								continue;
							} 
							mHostWWPNs.add(bIP.getPort());
							mHostNames.add(bIP.getName());
						}
						// Takes the operation's target port list as is; a null list is handled
						// after the loop.
						mSubsystemPortIDs = bVAD.getTargetPorts();
						try {
							// A null or non-numeric host type makes Integer.valueOf throw
							// NumberFormatException, and both cases end as -1.
							mHostType = Integer.valueOf(bVAD.getHostType());
						} catch (NumberFormatException eNFEx) {
							mHostType = -1;
						}
						mHostTypeDescription = bVAD.getHostTypeDescription();
					}
					// Read for every operation, outside the host block.
					mForce = bVAD.getForce();
				}
			}
			
			// A null port list stays null as an array; prepareCIMVolAssignment then reads all
			// target port names of each subsystem from the database.
			String[] pSubsystemPortIDs = null;
			if (mSubsystemPortIDs != null) {
				pSubsystemPortIDs = mSubsystemPortIDs.toArray(new String[0]);
			}
			// Returns one parameter per subsystem, already holding connection, capability, paths
			// and ports.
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
			// Computes volumes times WWPNs per parameter and sets the token on each one.
			int[] mNumberOfSubJobs = getNumberOfSubJobsForMapping(mParams);
			
			// One plugin sub job per subsystem parameter. The plugin is chosen from the parameter
			// itself.
			for (int i = 0; i < mParams.length; i++) {
				IStorageConfigurationPlugin bPlugin = StorageConfigurationPluginFactory.getPlugin(mParams[i]);
				mParams[i].setToken(getToken());
				Object[] bParams = new Object[1];
				bParams[0] = mParams[i];
				
				// Uses the subsystem ID resolved by the prepare step, not a key of pTypedOpData.
				DiskManager.registerSubsystemDataInUse(mParams[i].getStorageSubsystemID());
				// Sub job count comes from getNumberOfSubJobsForMapping at the same index.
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
		// Flattens every operation into volume IDs plus one shared set of host WWPNs, mode and
		// force flag. It then lets prepareCIMVolUnassignment split the work per subsystem and
		// queues one plugin sub job per resulting parameter.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "submitCIMVolUnassignmentOperations", new Object[] { pExGrp, pMethodName, pJobIds, pTypedOpData });
		
		try {
			List<String> mStorageVolumeIDs = new ArrayList<>();
			List<String> mHostWWPNs = new ArrayList<>();
			// -1 means no mode was given; prepareCIMVolUnassignment turns it into
			// AssignmentParameter.MAP.
			int mUnMappingMode = -1;
			boolean mForce = false;

			for (int bSSID : pTypedOpData.keySet()) {
				List<? extends DiskManagerOperation> mSSList = pTypedOpData.get(bSSID);
				if (mSSList == null) {
					continue;
				}
				
				// Each operation contributes only its volume ID, apart from the shared host data
				// read below.
				for (DiskManagerOperation bOpData : mSSList) {
					if (!(bOpData instanceof VolumeAssignmentOD)) {
						// Any operation that is not a VolumeAssignmentOD aborts everything before
						// submission, with HWN021503E.
						throw DiskMessageHelper.getTPCServerException("HWN021503E", mLTH);
					}

					VolumeAssignmentOD bVAD = (VolumeAssignmentOD)bOpData;
					mStorageVolumeIDs.add(bVAD.getVolumeID());

					// host data, mode and force flag are taken from the first operation only
					if (mHostWWPNs.size() == 0) {
						// Unlike assignment, every initiator port is taken, with no WWN-format
						// filter and no host names. If an operation has no initiator ports, the
						// list stays empty and the next operation's ports, mode and force flag are
						// read again.
						List<VolumeAssignmentData.InitiatorPort> bIPs = bVAD.getInitiatorPorts();
						for (VolumeAssignmentData.InitiatorPort bIP : bIPs) {
							mHostWWPNs.add(bIP.getPort());
						}
						
						// A null mode leaves -1 in place, so the MAP default applies later.
						if (bVAD.getUnassignMode() != null) {
							// Example: UNMASK gives 2, UNMASK_AND_UNMAP gives 3, and any other
							// listed value gives -1.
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
			
			// Returns one parameter per subsystem, each with the same WWPNs, mode and force flag.
			AssignmentParameter[] mParams =
				prepareCIMVolUnassignment(
					mStorageVolumeIDs.toArray(new String[0]),
					mHostWWPNs.toArray(new String[0]),
					mUnMappingMode, 
					mForce
				);
			// Sub job count per parameter is its number of volume IDs times its number of
			// initiator WWPNs.
			int[] mNumberOfSubJobs = getNumberOfSubJobsForMapping(mParams);
			
			// One plugin sub job per subsystem parameter, with the token set before queuing.
			for (int i = 0; i < mParams.length; i++) {
				IStorageConfigurationPlugin bPlugin = StorageConfigurationPluginFactory.getPlugin(mParams[i]);
				mParams[i].setToken(getToken());
				Object[] bParams = new Object[1];
				bParams[0] = mParams[i];
				
				// The subsystem ID here comes from the prepared parameter.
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
		// One ModifyStoragePoolParameter per subsystem. Each PoolModificationOD adds its pool, the
		// pool path, and the extents to add and remove together with their CIM path arrays. A sub
		// job for that subsystem is then queued.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "submitCIMPoolModificationOperations", new Object[] { pExGrp, pMethodName, pJobIds, pTypedOpData });
		
		try {
			
			for (int bSSID : pTypedOpData.keySet()) {
				List<? extends DiskManagerOperation> mSSList = pTypedOpData.get(bSSID);
				// Only null lists are skipped; an empty list would fail at get(0).
				if (mSSList == null) {
					continue;
				}
				// Subsystem, "SS_COP" path, capability and connection come from the first
				// operation of the list.
				ModifyStoragePoolParameter bMPP = new ModifyStoragePoolParameter(mSSList.get(0).getStorageSubsystem(), (CIMObjectPath)mSSList.get(0).getSupplementalData("SS_COP"));
				// Uses the lower-cased POOL_MODIFY_SIZE name as the API method name.
				bMPP.setAPIMethodName(DiskManagerConstants.ControlOperation.POOL_MODIFY_SIZE.toString().toLowerCase());
				bMPP.setCapability((CapabilityData)mSSList.get(0).getSupplementalData("CAP_DATA"));
				bMPP.setCimom((CIMOM)mSSList.get(0).getDeviceConnection());
				
				for (DiskManagerOperation bOpData : mSSList) {
					// Extent lists become arrays. Their CIM paths come from "EXT_ADD" and
					// "EXT_REM" supplemental data, which must hold CIMObjectPath arrays for the
					// casts to succeed.
					bMPP.addModifyStoragePoolParameter(
						bOpData.getStoragePool(),
						(CIMObjectPath)bOpData.getSupplementalData("POOL_COP"),
						((PoolModificationOD)bOpData).getExtentsToAdd().toArray(new StorageExtent[0]),
						(CIMObjectPath[])bOpData.getSupplementalData("EXT_ADD"),
						((PoolModificationOD)bOpData).getExtentsToRemove().toArray(new StorageExtent[0]),
						(CIMObjectPath[])bOpData.getSupplementalData("EXT_REM"));
				}
				
				// The plugin is chosen from the fully populated parameter.
				IStorageConfigurationPlugin bPlugin = StorageConfigurationPluginFactory.getPlugin(bMPP);
				bMPP.setToken(getToken());
				Object[] bParams = new Object[1];
				bParams[0] = bMPP;
				
				// Marks the subsystem data in use; the caller deregisters it after the wait.
				DiskManager.registerSubsystemDataInUse(bMPP.getStorageSubsystemID());
				// The sub job count is the number of pool operations for that subsystem, for
				// example 2 for a list of two pools.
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
		// Passes false, so for RM-supported subsystems a failed RM connection blocks their
		// deletion instead of being ignored.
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
		// Used as the trace name, as the plugin method name for CIM deletion, and as the name
		// passed to the final status computation.
		String mMethodName = "deleteStorageVolumes";
		LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName, new Object[] { pOpData });
		TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);

		ExecGroup mExGrp = null;
		
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			// Holds one result array per subsystem that the RM check has already answered.
			ArrayList<TPCAsyncResult[]> checkRMAndVolumeImplicationResults = new ArrayList<TPCAsyncResult[]>();
			
			// Set when the RM check answers every subsystem of a type; the sub job results are
			// then not used for the final status.
			boolean rmDown = false;

			for (StorageSubsystemType bSST : pOpData.keySet()) {
				Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				// Null or empty per-type maps are skipped before the RM check runs.
				if (mTypedOpData == null || mTypedOpData.size() == 0) {
					continue;
				}
				
				// Counted before the check, because the check removes answered subsystems from
				// mTypedOpData.
				int mSubsystemCount = mTypedOpData.size();
				// After this call, mTypedOpData holds only the subsystems the check left for
				// deletion.
				checkRMAndVolumeImplicationResults = checkRMAndVolumeImplication(mTypedOpData, ignoreFailingRMConnect, mLTH);
				
				// Example: three subsystems and one RM session found gives one result, 1 < 3, so
				// the two remaining subsystems still in the map are submitted. Three results would
				// mean nothing is left to submit.
				if (checkRMAndVolumeImplicationResults.size() < mSubsystemCount) { //submit only if the check did not return a result for every subsystem
					// Unlike createStorageVolumes, the path is chosen with NapiUtil.isNapiDevice
					// rather than by comparing with OTHER.
					if (NapiUtil.isNapiDevice(bSST)) {
						submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.VOL_DELETE, mJobIds, bSST, mTypedOpData);
					}
					else {
						submitCIMVolDeleteOperations(mExGrp, mMethodName, mJobIds, mTypedOpData);
					}
				} else {
					// Every subsystem of this type was answered by the check, so no sub job is
					// queued for it.
					rmDown = true;
				}
			}

			// Status 2 is set after all submissions, before the wait.
			mResult.setStatus(2);
			mExGrp.waitForCompletion(0);
			List<Object> mAllSubJobResults = new ArrayList<Object>();
			// Each execution ID's subsystem IDs are deregistered before its result is fetched.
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
			
			if (!rmDown) { //the sub job results are not used if the check returned a result for every subsystem
				// Only built when some type actually submitted work.
				TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
				
				mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
			}
			
			// Any RM check result forces an overall failure and adds the check results to the
			// returned data.
			if (checkRMAndVolumeImplicationResults.size() > 0) {
				// First pass sums the array lengths. Example: arrays of length 2 and 1 give a
				// merged array of 3.
				int tpcAsyncResultsLength = 0;
				for (int i = 0; i < checkRMAndVolumeImplicationResults.size(); i++){
					tpcAsyncResultsLength = tpcAsyncResultsLength + checkRMAndVolumeImplicationResults.get(i).length;
				}

				TPCAsyncResult[] tpcAsyncResults = new TPCAsyncResult[tpcAsyncResultsLength];
				int tpcAsyncResultsIndex = 0;
				// Second pass copies every array's entries, in list order, into the merged array.
				for (int i = 0; i < checkRMAndVolumeImplicationResults.size(); i++){
					TPCAsyncResult[] arrayListAsyncResult = checkRMAndVolumeImplicationResults.get(i);
					for (int j = 0; j < arrayListAsyncResult.length; j++){
						tpcAsyncResults[tpcAsyncResultsIndex++] = arrayListAsyncResult[j];
					}
				}
				// Status 0 is forced even when every submitted sub job succeeded.
				mResult.setStatus(0);
				// When the final result already carries sub job results, the RM results are
				// combined with them. Otherwise they become the result's plain results.
				if (mResult.getSubJobResults() != null) {
					TPCAsyncResult[] allResults = RMUtil.addArrays(tpcAsyncResults, mResult.getSubJobResults());
					mResult.setSubJobResults(allResults);
				} else {
					// On this path the RM results are stored with setResults, not as sub job
					// results.
					mResult.setResults(tpcAsyncResults);					
				}

			}
		}
		catch (TPCServerException pEx) {
			mResult.setStatus(0);
			// The wrapped cause, when it is an Exception, is returned in place of the wrapper.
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
			// Any other exception marks the whole deletion as failed and is returned unchanged.
			mResult.setStatus(0);
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(),pEx);
		}
		finally {
			if (mExGrp != null) {
				// Clears the group whether the deletion completed, was fully answered by RM, or
				// failed.
				mExGrp.clear();
			}

			mLTH.exit(mResult);
		}
		return mResult;
	}
	
	public TPCAsyncResult createPool(String elementName, long sizeInBytes, Pool primordialPoolID, Pool backendPoolID, Pool pool) throws NotAvailableException {
		// Pool creation is not offered by this controller. Every call throws NotAvailableException
		// with the reason "not supported" and ignores all arguments.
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
		// Resizing runs only through external processes with VOL_MODIFY_SIZE. Type OTHER is
		// rejected.
		String mMethodName = "modifyStorageVolumeSize";
		LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName, new Object[] { pOpData });
		TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);

		ExecGroup mExGrp = null;
		
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();
			// Execution ID to subsystem ID map, filled by submitNAPIOperations.
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			
			for (StorageSubsystemType bSST : pOpData.keySet()) {
				Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				// Null or empty per-type maps are skipped, so even an OTHER entry with no
				// operations is accepted.
				if (mTypedOpData == null || mTypedOpData.size() == 0) {
					continue;
				}
				
				// A non-empty OTHER entry stops the request by throwing inside the try block.
				if (bSST == StorageSubsystemType.OTHER) {
					mLTH.traceError("operation not supported for CIM managed devices", (Exception) null);
					throw new NotAvailableException();
				}
				else {
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.VOL_MODIFY_SIZE, mJobIds, bSST, mTypedOpData);
				}
			}
			
			// Status 2 is set after submission and before the wait.
			mResult.setStatus(2);
			mExGrp.waitForCompletion(0);
			List<Object> mAllSubJobResults = new ArrayList<Object>();
			// Deregistration follows the wait, so the data stays marked in use while resize sub
			// jobs run.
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
			
			// The final status is computed from the resize sub job results only.
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		}
		catch (TPCServerException pEx) {
			mResult.setStatus(0);
			// The wrapped cause is preferred as the returned exception when it is an Exception.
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
			// The group is cleared on every path before the exit trace.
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
		// Pool resizing sends type OTHER through the CIM pool modification path and every other
		// type through VOL-independent POOL_MODIFY_SIZE external processes. The method name is
		// also the plugin method that CIM sub jobs call.
		String mMethodName = "modifyStoragePoolSize";
		LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName, new Object[] { pOpData });
		TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);

		ExecGroup mExGrp = null;
		
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();
			// Shared by both paths, so one wait and one collection loop cover CIM and
			// external-process sub jobs alike.
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			
			for (StorageSubsystemType bSST : pOpData.keySet()) {
				Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				if (mTypedOpData == null || mTypedOpData.size() == 0) {
					continue;
				}
				
				// OTHER is handled by plugins, one sub job per subsystem with one unit per pool
				// operation.
				if (bSST == StorageSubsystemType.OTHER) {
					submitCIMPoolModificationOperations(mExGrp, mMethodName, mJobIds, mTypedOpData);
				}
				else {
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.POOL_MODIFY_SIZE, mJobIds, bSST, mTypedOpData);
				}
			}
			
			// Status 2 is set after both paths have submitted.
			mResult.setStatus(2);
			mExGrp.waitForCompletion(0);
			List<Object> mAllSubJobResults = new ArrayList<Object>();
			// Each entry is deregistered and then its result is collected, after the wait.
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
			
			// The final result is computed across CIM and external-process sub jobs together.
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
			// Cleared even when a submission threw before the wait.
			if (mExGrp != null) {
				mExGrp.clear();
			}

			mLTH.exit(mResult);
		}
		return mResult;
	}
    public TPCAsyncResult addCopyToVDisk(Token pToken, Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
        // Adds a virtual disk copy through VDISK_ADD_COPY external processes only. A non-empty
        // OTHER entry is rejected.
        String mMethodName = "addCopyToVDisk";
        LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName, new Object[] {pOpData});
        TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
        ExecGroup mExGrp = null;
        
        try {
        	// The group is taken before any submission, so the finally block can clear it.
        	mExGrp = DiskThreadManager.getExecutionGroup(); 
        	
            //Key: ExecutionId
            Map<Long, String> mJobIds = new HashMap<Long, String>();
            
            for(StorageSubsystemType bSST: pOpData.keySet()) {
                Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);

                // Null or empty per-type maps are skipped before the OTHER check.
                if(mTypedOpData != null && mTypedOpData.size() > 0) {
                    // CIM managed subsystems do not support this operation
                    if(bSST==StorageSubsystemType.OTHER) {
                    	//also log the incorrect operation
                        mLTH.traceError("operation not supported for CIM managed devices", null);
                    	// Thrown inside the try block, so this method's own catch blocks handle
                    	// it.
                    	throw new NotAvailableException();
                    }
                    else {
                    	submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.VDISK_ADD_COPY, mJobIds, bSST, mTypedOpData);
                    }
                }
            }
            
            // Status 2 marks the point after submission and before waiting.
            mResult.setStatus(2);
            
            mExGrp.waitForCompletion(0);
            
            List<Object> mAllSubJobResults = new ArrayList<Object>();
            
            // The subsystem IDs of each execution ID are released after the wait and before its
            // result is read.
            for(Long bExId: mJobIds.keySet()) {
            	String bSSID = mJobIds.get(bExId);
            	
            	if (bSSID != null)
            	{
            		String[] bSSIDs = bSSID.split(";");
                    for(String bID : bSSIDs)
                    	DiskManager.deregisterSubsystemDataInUse(bID);
            	}
            	
                mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
            }
            
            TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
            // Replaces the placeholder result with the computed one.
            mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
        }
        catch(TPCServerException pEx) {
            // Returning from this catch still runs the finally block, so the group is cleared
            // before the caller sees the result.
            mResult.setStatus(0);
            if (pEx.getCause() instanceof Exception)
            	mResult.setReturnException((Exception)pEx.getCause());
            else
            	mResult.setReturnException(pEx);
            
            mResult.setTPCMessage(pEx.getTPCMessage());
            
            mLTH.traceError(pEx.getMessage(), pEx);
            
            return mResult;
        }
        catch(Exception pEx) {
            // Any other exception, including the rejection of OTHER, returns a result with status
            // 0 and that exception.
            mResult.setStatus(0);
            mResult.setReturnException(pEx);
            
            mLTH.traceError(pEx.getMessage(), pEx);
            
            return mResult;
        }
        finally
    	{
        	// Runs after any return in the catch blocks as well.
        	if (mExGrp != null)
        		mExGrp.clear();
        	
        	mLTH.exit(mResult);
    	}
        
        return mResult;
    }
    
    public TPCAsyncResult migrateVolumes(Token pToken, Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData)
    {
        // Volume migration runs through VOL_MIGRATION external processes only. This name is the
        // one traced and passed to the final status computation.
        String methodName = "migrateVolume";
        LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, methodName, new Object[] {pOpData});
        
        // Placeholder that failure paths return with status 0.
        TPCAsyncResult result = new TPCAsyncResult(-1, -1);
        ExecGroup mExGrp = null;
        
        try
        {
            mExGrp = DiskThreadManager.getExecutionGroup();
            
            Map<Long, String> mJobIds = new HashMap<Long, String>();
            
            // Unlike the other NAPI-only methods, no null or empty check comes before submission,
            // so every type present in pOpData is handled.
            for(StorageSubsystemType sst: pOpData.keySet())
            {
                Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(sst);

                // OTHER is rejected. The NotAvailableException is caught by the general handler
                // below, since this method declares no exceptions, so the caller gets a failed
                // result rather than an exception.
                if(sst == StorageSubsystemType.OTHER)
                {
                    mLTH.traceError("Operation not supported for CIM managed devices", null);
                    throw new NotAvailableException();
                }
                else
                submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.VOL_MIGRATION, mJobIds, sst, mTypedOpData);
            }
            
            // Status 2 is set after submission, before the wait.
            result.setStatus(2);
            
            mExGrp.waitForCompletion(0);
            
            List<Object> mAllSubJobResults = new ArrayList<Object>();
            
            for(Long bExId: mJobIds.keySet())
            {
                // Each value may list several subsystem IDs separated by ';'.
                String bSSID = mJobIds.get(bExId);
                if (bSSID != null)
                {
                    String[] bSSIDs = bSSID.split(";");
                    for(String bID : bSSIDs)
                        DiskManager.deregisterSubsystemDataInUse(bID);
                }
                mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
            }
            
            TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
            
            // Final status computed from all migration sub job results.
            result = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, methodName);
        }
        catch(TPCServerException pEx)
        {
            // The wrapped cause is preferred as the returned exception when it is an Exception.
            result.setStatus(0);
            
            if (pEx.getCause() instanceof Exception)
                result.setReturnException((Exception)pEx.getCause());
            else
                result.setReturnException(pEx);
            
            result.setTPCMessage(pEx.getTPCMessage());
            
            mLTH.traceError(pEx.getMessage(), pEx);
            
            return result;
        }
        catch(Exception pEx)
        {
            // Every other exception is returned on the result rather than thrown.
            result.setStatus(0);
            result.setReturnException(pEx);
            
            mLTH.traceError(pEx.getMessage(), pEx);
            
            return result;
        }
        finally
        {
            // The execution group is cleared on every path before the exit is traced.
            if (mExGrp != null)
                mExGrp.clear();
            // Traces the result that is about to be returned on every path.
            mLTH.exit(result);
        }
        
        return result;
    }
    
    public TPCAsyncResult splitCopyFromVDisk(Token pToken, Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
        // Splits a copy from a virtual disk through VDISK_SPLIT_COPY external processes. A
        // non-empty OTHER entry is rejected.
        String mMethodName = "splitCopyFromVDisk";
        LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName, new Object[] {pOpData});
        TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
        ExecGroup mExGrp = null;
        
        try {
        	mExGrp = DiskThreadManager.getExecutionGroup(); 
        	
            //Key: ExecutionId
            Map<Long, String> mJobIds = new HashMap<Long, String>();
            
            for(StorageSubsystemType bSST: pOpData.keySet()) {
                Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);

                // Null or empty per-type maps are skipped before the OTHER check.
                if(mTypedOpData != null && mTypedOpData.size() > 0) {
                    // CIM managed subsystems do not support this operation
                    if(bSST==StorageSubsystemType.OTHER) {
                    	//also log the incorrect operation
                        mLTH.traceError("operation not supported for CIM managed devices", null);
                    	// Thrown inside the try block and handled by the catch blocks below.
                    	throw new NotAvailableException();
                    }
                    else {
                    	submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.VDISK_SPLIT_COPY, mJobIds, bSST, mTypedOpData);
                    }
                }
            }
            
            // Status 2 is set once all types are submitted.
            mResult.setStatus(2);
            
            mExGrp.waitForCompletion(0);
            
            List<Object> mAllSubJobResults = new ArrayList<Object>();
            
            // Release of in-use data happens after the wait, per execution ID.
            for(Long bExId: mJobIds.keySet()) {
            	String bSSID = mJobIds.get(bExId);
            	
            	if (bSSID != null)
            	{
            		String[] bSSIDs = bSSID.split(";");
                    for(String bID : bSSIDs)
                    	DiskManager.deregisterSubsystemDataInUse(bID);
            	}
            	
                mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
            }
            
            TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
            // The computed result replaces the placeholder.
            mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
        }
        catch(TPCServerException pEx) {
            // The wrapped cause is returned when it is an Exception; the message comes from the
            // wrapper.
            mResult.setStatus(0);
            
            if (pEx.getCause() instanceof Exception)
            	mResult.setReturnException((Exception)pEx.getCause());
            else
            	mResult.setReturnException(pEx);
            
            mResult.setTPCMessage(pEx.getTPCMessage());
            
            mLTH.traceError(pEx.getMessage(), pEx);
            
            return mResult;
        }
        catch(Exception pEx) {
            // Generic failures, including the OTHER rejection, become a status 0 result.
            mResult.setStatus(0);
            mResult.setReturnException(pEx);
            
            mLTH.traceError(pEx.getMessage(), pEx);
            
            return mResult;
        }
        finally
    	{
        	// Group cleanup runs on every path before the exit trace.
        	if (mExGrp != null)
        		mExGrp.clear();
        	
        	mLTH.exit(mResult);
    	}
        
        return mResult;
    }

    public TPCAsyncResult changeVDisk(Token pToken, Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
        // Changes virtual disk properties through VDISK_MODIFY external processes only. A
        // non-empty OTHER entry is rejected.
        String mMethodName = "changeVDisk";
        LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName, new Object[] {pOpData});
        TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
        ExecGroup mExGrp = null;
        
        try {
        	mExGrp = DiskThreadManager.getExecutionGroup(); 
        	
            //Key: ExecutionId
            Map<Long, String> mJobIds = new HashMap<Long, String>();
            
            for(StorageSubsystemType bSST: pOpData.keySet()) {
                Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);

                // Null or empty per-type maps are skipped before the OTHER check.
                if(mTypedOpData != null && mTypedOpData.size() > 0) {
                    // CIM managed subsystems do not support this operation
                    if(bSST==StorageSubsystemType.OTHER) {
                    	//also log the incorrect operation
                        mLTH.traceError("operation not supported for CIM managed devices", null);
                    	// Thrown inside the try block and caught below, so the caller receives a
                    	// failed result.
                    	throw new NotAvailableException();
                    }
                    else {
                    	submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.VDISK_MODIFY, mJobIds, bSST, mTypedOpData);
                    }
                }
            }
            
            // Status 2 marks submission done, before waiting.
            mResult.setStatus(2);
            
            mExGrp.waitForCompletion(0);
            
            List<Object> mAllSubJobResults = new ArrayList<Object>();
            
            // In-use data is released per execution ID after the wait.
            for(Long bExId: mJobIds.keySet()) {
            	String bSSID = mJobIds.get(bExId);
            	
            	if (bSSID != null)
            	{
            		String[] bSSIDs = bSSID.split(";");
                    for(String bID : bSSIDs)
                    	DiskManager.deregisterSubsystemDataInUse(bID);
            	}
            	
                mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
            }
            
            TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
            // Final status over all modify sub jobs.
            mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
        }
        catch(TPCServerException pEx) {
            // The wrapped cause is preferred as the returned exception.
            mResult.setStatus(0);
            
            if (pEx.getCause() instanceof Exception)
            	mResult.setReturnException((Exception)pEx.getCause());
            else
            	mResult.setReturnException(pEx);
            
            mResult.setTPCMessage(pEx.getTPCMessage());
            
            mLTH.traceError(pEx.getMessage(), pEx);
            
            return mResult;
        }
        catch(Exception pEx) {
            // Generic failure path.
            mResult.setStatus(0);
            mResult.setReturnException(pEx);
            
            mLTH.traceError(pEx.getMessage(), pEx);
            
            return mResult;
        }
        finally
    	{
        	// Always clears the group.
        	if (mExGrp != null)
        		mExGrp.clear();
        	
        	mLTH.exit(mResult);
    	}
        
        return mResult;
    }

    public TPCAsyncResult deletePool(Pool pool) throws NotAvailableException {
        // Pool deletion is not offered here. Every call throws NotAvailableException with the
        // reason "not supported".
        NotAvailableException ex = new NotAvailableException();
        ex.setReason("not supported");
        throw ex;
    }

    public TPCAsyncResult assignStorageVolumesToWWPNs(Token pToken, Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws TPCServerException {
        // The name is also the plugin method that CIM assignment sub jobs call. OTHER goes through
        // submitCIMVolAssignmentOperations and the other types through VOL_ASSIGN external
        // processes. TPCServerException is declared, but the handlers below return it on the
        // result.
        String mMethodName = "assignStorageVolumesToWWPNs";
        LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName, new Object[] {pOpData});
        TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
        ExecGroup mExGrp = null;
        
        try {
        	// One group holds both CIM and external-process assignment sub jobs.
        	mExGrp = DiskThreadManager.getExecutionGroup(); 
        	
            //Key: ExecutionId
            Map<Long, String> mJobIds = new HashMap<Long, String>();
            
            for(StorageSubsystemType bSST: pOpData.keySet()) {
                Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
                
                // Null or empty per-type maps are skipped.
                if(mTypedOpData != null && mTypedOpData.size() > 0) {
                    // CIM managed subsystems take their own assignment path
                    if(bSST==StorageSubsystemType.OTHER) {
                        // The CIM helper regroups the operations by subsystem and can fail with
                        // HWN021503E or HWN021536E before anything is queued.
                        submitCIMVolAssignmentOperations(mExGrp, mMethodName, mJobIds, mTypedOpData); 
                    }
                    else {
                    	submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.VOL_ASSIGN, mJobIds, bSST, mTypedOpData);
                    }
                }
            }
            
            // Status 2 is set after submission.
            mResult.setStatus(2);
            
            mExGrp.waitForCompletion(0);
            
            List<Object> mAllSubJobResults = new ArrayList<Object>();
            
            // Deregistration happens after the wait, per execution ID.
            for(Long bExId: mJobIds.keySet()) {
            	String bSSID = mJobIds.get(bExId);
            	
            	if (bSSID != null)
            	{
            		String[] bSSIDs = bSSID.split(";");
                    for(String bID : bSSIDs)
                    	DiskManager.deregisterSubsystemDataInUse(bID);
            	}
            	
                mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
            }
            
            TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
            // Final status over every assignment sub job.
            mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
        }
        catch(TPCServerException pEx) {
            // The wrapped cause is preferred as the returned exception.
            mResult.setStatus(0);
            
            if (pEx.getCause() instanceof Exception)
            	mResult.setReturnException((Exception)pEx.getCause());
            else
            	mResult.setReturnException(pEx);
            
            mResult.setTPCMessage(pEx.getTPCMessage());
            
            mLTH.traceError(pEx.getMessage(), pEx);
            
            return mResult;
        }
        catch(Exception pEx) {
            // Generic failure path.
            mResult.setStatus(0);
            mResult.setReturnException(pEx);
            
            mLTH.traceError(pEx.getMessage(), pEx);
            
            return mResult;
        }
        finally
    	{
        	// Clears the group on every path.
        	if (mExGrp != null)
        		mExGrp.clear();
        	
        	mLTH.exit(mResult);
    	}
        
        return mResult;
    }

    private int[] getNumberOfSubJobsForMapping(AssignmentParameter[] pParameters) {
        // Also stamps this controller's token on each parameter as a side effect. Example: a
        // parameter with 3 volume IDs and 2 initiator WWPNs gets 3 × 2 = 6.
        int[] mNumberOfSubJobs = new int[pParameters.length];

        for(int i=0; i<pParameters.length; ++i) {
            pParameters[i].setToken(getToken());
            // Assumes both the volume ID array and the initiator WWPN list are set; a null in
            // either throws NullPointerException.
            mNumberOfSubJobs[i] = pParameters[i].getVolumeIDs().length * pParameters[i].getInitiatorWWPNs().size();
        }
        return mNumberOfSubJobs;
    }

    public TPCAsyncResult unassignStorageVolumesFromWWPNs(Token pToken, Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws TPCServerException {
        // The name is also the plugin method that CIM unassignment sub jobs call. OTHER goes
        // through submitCIMVolUnassignmentOperations and the other types through VOL_UNASSIGN
        // external processes.
        String mMethodName = "unassignStorageVolumesFromWWPNs";
        LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName, new Object[] {pOpData});
        TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
        ExecGroup mExGrp = null;
        
        try {
        	// A single group serves both paths.
        	mExGrp = DiskThreadManager.getExecutionGroup(); 
        	
            //Key: ExecutionId
            Map<Long, String> mJobIds = new HashMap<Long, String>();
            
            for(StorageSubsystemType bSST: pOpData.keySet()) {
                Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
                
                // Null or empty per-type maps are skipped.
                if(mTypedOpData != null && mTypedOpData.size() > 0) {
                    // CIM managed subsystems take their own unassignment path
                    if(bSST==StorageSubsystemType.OTHER) {
                        // This helper applies one host WWPN list, mode and force flag to every
                        // volume of the request.
                        submitCIMVolUnassignmentOperations(mExGrp, mMethodName, mJobIds, mTypedOpData); 
                    }
                    else {
                    	submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.VOL_UNASSIGN, mJobIds, bSST, mTypedOpData);
                    }
                }
            }
            
            // Status 2 after all submissions.
            mResult.setStatus(2);
            
            mExGrp.waitForCompletion(0);
            
            List<Object> mAllSubJobResults = new ArrayList<Object>();
            
            // Deregistration and result collection happen after the wait.
            for(Long bExId: mJobIds.keySet()) {
            	String bSSID = mJobIds.get(bExId);
            	
            	if (bSSID != null)
            	{
            		String[] bSSIDs = bSSID.split(";");
                    for(String bID : bSSIDs)
                    	DiskManager.deregisterSubsystemDataInUse(bID);
            	}
            	
                mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
            }
            
            TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
            // Final status over all unassignment sub jobs.
            mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
        }
        catch(TPCServerException pEx) {
            // The wrapped cause is preferred as the returned exception.
            mResult.setStatus(0);
            
            if (pEx.getCause() instanceof Exception)
            	mResult.setReturnException((Exception)pEx.getCause());
            else
            	mResult.setReturnException(pEx);
            
            mResult.setTPCMessage(pEx.getTPCMessage());
            
            mLTH.traceError(pEx.getMessage(), pEx);
            
            return mResult;
        }
        catch(Exception pEx) {
            // Generic failure path.
            mResult.setStatus(0);
            mResult.setReturnException(pEx);
            
            mLTH.traceError(pEx.getMessage(), pEx);
            
            return mResult;
        }
        finally
    	{
        	// Clears the group on every path.
        	if (mExGrp != null)
        		mExGrp.clear();
        	
        	mLTH.exit(mResult);
    	}
        
        return mResult;
    }

	@Override
    public int startSubJob(String jobName, boolean persistedJob, int deviceId, short resourceType) {
	    
	    // Delegates unchanged to Controller; the ExecGroup sub job machinery calls back into this
	    // method with the controller passed to executeAsSubJob.
	    return super.startSubJob(jobName, persistedJob, deviceId, resourceType);
	}

    @Override
    public boolean endSubJob(int subJobNum, int rc, int status, String subJobLogFileName, TPCMessage msg, Exception returnException, Object[] returnObjs) {
	    
	    // Delegates unchanged to Controller when a sub job finishes.
	    return super.endSubJob(subJobNum, rc, status, subJobLogFileName, msg, returnException, returnObjs);
	}
	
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
		// Wraps the primitive arguments for the trace; the boxed values are used only for logging.
		LogTraceHelper				mLTH = LogTraceHelper.entry(this, "prepareCIMVolAssignment", new Object[] {pStorageVolumeIDs,
														pSubsystemPortIDs, pDeviceNumbers, pHostWWPNs, new Integer(pHostType),
														pHostTypeDescription, pHostNames, pActivities, new Boolean(pForce)});
		// Null until opened, so the finally block closes it only when it was created.
		DBHelper								mDBHelper = null;
		// Returned on success and traced on exit; still null if preparation fails early.
		AssignStorageVolumesParameter[]	mParamsArray = null;
		
		try
		{
			// open the database helper
			mDBHelper = new DBHelper();
			
			// set the volume IDs
	    	AssignStorageVolumesParameter	mParamsAllSubsystems = new AssignStorageVolumesParameter();	
	    	// One parameter first holds every requested volume ID. The database lookup fills in
	    	// the volume and subsystem objects, and combineConfigurationParametersByStorageSystem
	    	// then splits the result into one parameter per subsystem.
	    	mParamsAllSubsystems.setVolumeIDs(pStorageVolumeIDs);
	    	
			// get the actual storage volume and subsystem objects
	    	mDBHelper.getStorageVolumesAndSubsystemObjects(mParamsAllSubsystems, pStorageVolumeIDs);
	    	
	    	// separate these parameters out to be one per subsystem completely
			mParamsArray = ParameterHelper.combineConfigurationParametersByStorageSystem(mParamsAllSubsystems).toArray(new AssignStorageVolumesParameter[0]);
			
			// loop once for each configuration, one set of rows per subsystem.
			for (int i = 0; i < mParamsArray.length; i++)
			{
				// Every per-subsystem parameter gets the lower-cased VOL_ASSIGN name, a key in
				// methodToResourceMap.
				mParamsArray[i].setAPIMethodName(DiskManagerConstants.ControlOperation.VOL_ASSIGN.toString().toLowerCase());
				
				// obtain the connection data for this subsystem
				int	mTempSSystemId = mParamsArray[i].getStorageSubsystem().getSubsystemId();
				// Connection data is looked up by the numeric subsystem ID of the parameter's
				// subsystem. It supplies the client wrapper, CIMOM and capability used below.
				CIMOMSelector					bCimomSelector = CIMOMSelector.getSelector();
				CIMOMSelector.SubsystemConnectionData		bCIMConnectionData = bCimomSelector.getCimomForSubsystem(mTempSSystemId);
		    	
				// The client wrapper and CIMOM are stored so the plugin talks to the same CIMOM
				// that was selected here.
				mParamsArray[i].setCIMClientWrapper(bCIMConnectionData.getClientWrapper());
				mParamsArray[i].setCimom(bCIMConnectionData.getCimom());
				
				// get the target ports for this subsystem
				String[] bSubsystemPortIDs = pSubsystemPortIDs;
				// A null caller list means all target ports of the subsystem. The TreeSet result
				// is sorted and free of duplicates.
				if (bSubsystemPortIDs == null)
				{
					TreeSet<String> mTPorts = mDBHelper.getTargetPortNames(mTempSSystemId);
					bSubsystemPortIDs = mTPorts.toArray(new String[0]);
				}
				
				// check the capabilities
				CapabilityData		bCapabilities = bCIMConnectionData.getCapability();
				
				// The subsystem's capability must report access assignment as exactly 1. Otherwise
				// preparation stops with HWN021536E for that subsystem, and parameters already
				// prepared for earlier subsystems are discarded.
				if (bCapabilities.getAccessAssignment() != 1)
					throw DiskMessageHelper.getTPCServerException("HWN021536E", mParamsArray[i].getStorageSubsystemID(), "prepareCIMVolAssignment", mLTH);
				
				// The capability is stored only after it has passed the check.
				mParamsArray[i].setCapability(bCapabilities);
		    	
				// get the COPs for the volumes and the subsystem
				mParamsArray[i].setVolumeCOPs(mDBHelper.getVolumeAndSubsystemCOPs(bCIMConnectionData, mParamsArray[i]));
				
				// Resolves the target port names into the parameter using the same connection
				// data.
				if (bSubsystemPortIDs != null)
					ParameterHelper.getTargetPorts(mDBHelper, bCIMConnectionData, bSubsystemPortIDs, mParamsArray[i]);
				
				// find the initiator ports
				ArrayList<Port>		mInitiatorPortList = new ArrayList<Port>();
				// Initiator ports are looked up from the database for the given WWPNs; the array
				// is copied into a list because the parameter takes a list.
				Port[]				mInitiatorPortObjs = mDBHelper.getInitiatorPortObjects(mParamsArray[i], pHostWWPNs);
				
				for (int mIniPortsIdx = 0; mIniPortsIdx < mInitiatorPortObjs.length; mIniPortsIdx++)
					mInitiatorPortList.add(mInitiatorPortObjs[mIniPortsIdx]);
				
				// set this into the parameter array
				mParamsArray[i].setInitiatorPorts(mInitiatorPortList);
			
				// create the ClientSettingData object if a host type was given
				if (pHostType != -1)
				{
					// The client setting data path is looked up only when a numeric host type was
					// given. -1 leaves it unset.
					CIMObjectPath		mClientSettingDataCOP = mDBHelper.getClientSettingDataCOP(bCIMConnectionData, mParamsArray[i].getStorageSubsystem().getSubsystemId(), pHostType, pHostTypeDescription, mParamsArray[i]);
					
					mParamsArray[i].setClientSettingDataCOP(mClientSettingDataCOP);
				}
				
				// A non-null device number array is set as given.
				if (pDeviceNumbers != null)
					mParamsArray[i].setDeviceNumbers(pDeviceNumbers);
				
				// set in the rest of the parameters
				mParamsArray[i].setInitiatorWWPNs(pHostWWPNs);
				// Host names are stored in the same order as the WWPNs they were collected with.
				mParamsArray[i].setHostNames(pHostNames);
				// One force flag applies to every subsystem's parameter.
				mParamsArray[i].setForce(pForce);
			}
			
			// The finally block still closes the database helper and traces this array after the
			// return value is taken.
			return mParamsArray;
		}
		
		catch (SQLException pEx)
		{
			// A database failure becomes a TPCServerException with HWN021503E and the SQLException
			// as its cause.
			mLTH.traceError("Internal error: SQLException", pEx);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);
		}
		
		finally
		{
			// Closes the helper on every path, including the HWN021536E exception above.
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
		// Boxes the mode and flag for the trace only.
		LogTraceHelper				mLTH = LogTraceHelper.entry(this, "prepareCIMVolUnassignment", new Object[] {pStorageVolumeIDs, pHostWWPNs,
															Integer.valueOf(pUnMappingMode), new Boolean(pForce)});
		// Still null on exit if preparation fails before the split.
		AssignmentParameter[]	mParamsArray = null;
		// Opened inside the try block, so the finally block checks for null before closing.
		DBHelper							mDBHelper = null;
		
		try
		{			
			// let's check the unmapping mode
			if (pUnMappingMode == -1)
				pUnMappingMode = AssignmentParameter.MAP;
			
			
			// open the database helper
			mDBHelper = new DBHelper();
			
			// As with assignment, one parameter holds every volume ID and is then split into one
			// parameter per subsystem.
			AssignmentParameter			mParamsAllSubsystems = new AssignmentParameter();
	    	mParamsAllSubsystems.setVolumeIDs(pStorageVolumeIDs);
	    	
			// get the actual storage volume and subsystem objects
	    	mDBHelper.getStorageVolumesAndSubsystemObjects(mParamsAllSubsystems, pStorageVolumeIDs);
	    	
	    	// separate these parameters out to be one per subsystem completely
			mParamsArray = ParameterHelper.combineConfigurationParametersByStorageSystem(mParamsAllSubsystems).toArray(new AssignmentParameter[0]);
			
			// loop once for each configuration, one set of rows per subsystem below.
			for (int i = 0; i < mParamsArray.length; i++)
			{
				// Every parameter gets the lower-cased VOL_UNASSIGN name.
				mParamsArray[i].setAPIMethodName(DiskManagerConstants.ControlOperation.VOL_UNASSIGN.toString().toLowerCase());
	    	
				// get the connection data for this subsystem
				CIMOMSelector				bCimomSelector = CIMOMSelector.getSelector();
				// Connection data is selected per subsystem from the parameter's subsystem ID.
				CIMOMSelector.SubsystemConnectionData		bCIMConnectionData = bCimomSelector.getCimomForSubsystem(mParamsArray[i].getStorageSubsystem().getSubsystemId());
		    			    	
				// The plugin uses the stored wrapper and CIMOM, so they must come from the same
				// connection data.
				mParamsArray[i].setCIMClientWrapper(bCIMConnectionData.getClientWrapper());
				mParamsArray[i].setCimom(bCIMConnectionData.getCimom());
				
				// check capabilities to see if we can even do this operation
				mParamsArray[i].setCapability(bCIMConnectionData.getCapability());
				
				// The subsystem must report access unassignment as exactly 1. Otherwise HWN021536E
				// is thrown, naming unassignStorageVolumesFromWWPNs as the operation.
				if (mParamsArray[i].getCapability().getAccessUnassignment() != 1)
					throw DiskMessageHelper.getTPCServerException("HWN021536E", mParamsArray[i].getStorageSubsystemID(), "unassignStorageVolumesFromWWPNs", mLTH);
				
				// get the COPs for the volumes and the subsystem
				mParamsArray[i].setVolumeCOPs(mDBHelper.getVolumeAndSubsystemCOPs(bCIMConnectionData, mParamsArray[i]));
						
				// set in the rest of the parameters
				mParamsArray[i].setInitiatorWWPNs(pHostWWPNs);
				// By this point -1 has already been replaced by AssignmentParameter.MAP, so the
				// value is one of the mapped codes or the MAP default.
				mParamsArray[i].setMappingMode(pUnMappingMode);
				// The same force flag applies to every subsystem.
				mParamsArray[i].setForce(pForce);
			}
			
			// The finally block closes the database helper and traces the array after the return
			// value is taken.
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
		
		// Traces entry through the caller's LogTraceHelper, so the check shows up inside
		// deleteStorageVolumes' trace.
		pLTH.traceEntry(new Object[] { pTypedOpData });
		// One entry is added per answered subsystem; the list stays empty when RM is not
		// installed.
		ArrayList<TPCAsyncResult[]> resultsArrayList = new ArrayList<TPCAsyncResult[]>();
		// Subsystems of types RM does not support, and subsystems with empty or null lists, are
		// left in the map and get no entry.
		try {
			//Check If RM Is Installed
			if (ReplicationManager.isReplicationManagerInstalled()) {
				
				// volumes are grouped per subsystem before passing to RM
				for (int bSSID : new ArrayList<Integer>(pTypedOpData.keySet())) {
					// The loop walks a copy of the key set because removeValuesFromMap deletes
					// entries from pTypedOpData inside it. Iterating the live key set would fail
					// with ConcurrentModificationException.
					List<? extends DiskManagerOperation> mSSList = pTypedOpData.get(bSSID);
					if (mSSList != null && mSSList.size() != 0) {
						// The type test uses the first operation's subsystem, on the rule that
						// each list targets one subsystem.
						if (ReplicationManager.isSubSystemSupportedForRM(mSSList.get(0).getStorageSubsystem().getType())) {
							boolean isRMConnected = false;
							// Each subsystem checks the connection again. An RMException counts
							// the same as a failed connection.
							try {
								isRMConnected = ReplicationManager
										.checkRMConnection();
							} catch (RMException e) {
								isRMConnected = false;
							}
							if (isRMConnected) {
								// Asks RM for sessions covering the subsystem's volumes.
								TPCAsyncResult[] rmRes = ReplicationManager
										.checkRMSessionForVolumes(mSSList);
								// Any non-empty reply counts as sessions found. Each reply is
								// logged, the whole array is kept as this subsystem's entry, and
								// the subsystem is taken out of the deletion map.
								if (rmRes != null && rmRes.length > 0) {//RM session found
									for (int i = 0; i < rmRes.length; i++) {
										handleRMSessionResponse(rmRes[i],
												mSSList.get(0)
														.getStorageSubsystem()
														.getDisplayName(), pLTH);
									}
									// The array is kept unchanged as the subsystem's result entry.
									resultsArrayList.add(rmRes);
									// Removing the entry is what keeps the subsystem from being
									// deleted by deleteStorageVolumes.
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
											String rmPassedVolumeID = (String)ExternalKeyConverter.getStorageVolumeKey(((VolumeModificationOD)mSSList.get(i)).getStorageVolume(),(String)ExternalKeyConverter.getStorageSubsystemKey(mSSList.get(i).getStorageSubsystem()),pLTH);
											setVolumeDeletionSubjobFailed(
													residual[i], null,
													rmPassedVolumeID,pLTH);
										}
										TPCAsyncResult[] result = RMUtil.addArrays(rmRes, residual);
										resultsArrayList.add(result);
										removeValuesFromMap(pTypedOpData,
												mSSList);
									}
								}
							} else if (!ignoreFailingRMConnect) {
								// RM is unreachable and failures may not be ignored, so one failed
								// result covering every volume of the subsystem is recorded and
								// the subsystem is not deleted. With ignoreFailingRMConnect true,
								// the subsystem stays in the map and is deleted.
								TPCAsyncResult res = new TPCAsyncResult(-1, -1);

								// Create RM Error Message for RM Issue
								TPCMessage messg = DiskMessageHelper
										.getTPCMessage("HWNRM0001E", null, pLTH);

								// One VolumeID per operation, in list order. Each operation must
								// be a VolumeModificationOD for the casts below.
								VolumeID[] volumeIDs = new VolumeID[mSSList
										.size()];
								String ssName = mSSList.get(0)
										.getStorageSubsystem().getDisplayName();
								for (int i = 0; i < mSSList.size(); i++) {
									// The volume key is built from the volume and its subsystem's
									// key by ExternalKeyConverter.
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
									DiskMessageHelper.getTPCMessage(
											"HWN021686E", (((VolumeModificationOD) mSSList
													.get(i)).getStorageVolume())
													.getDisplayName(), ssName,
											pLTH);
								}
								// The result carries the volume IDs, the HWNRM0001E message and
								// status 0.
								res.setResults(volumeIDs);
								res.setTPCMessage(messg);
								res.setStatus(0);
								// Wrapped in a one-element array, so it counts as one answered
								// subsystem.
								resultsArrayList.add(new TPCAsyncResult[]{res});
								// Removes the subsystem so that no deletion is submitted for it.
								removeValuesFromMap(pTypedOpData, mSSList);
							}
						}
					}
				}
			}
		} finally {
			// Traces the collected results on every exit, including when an exception propagates.
			pLTH.traceExit(resultsArrayList);
		}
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

		// Logs warning and error messages for one RM reply using the subsystem display name.
		TPCMessage msg = res.getTPCMessage();
		if (msg == null) {// This is sub-job passed for deletion.
			return;
		}
		String[] inserts = msg.getMsgInserts();
		// Only the first insert, taken as the volume name, is used, and only when at least one
		// insert exists.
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
		// Fills pAsyncRes as a failed result for one volume: a single VolumeID with the pool and
		// volume IDs, status 0, the given exception and its TPC message. pServerException must be
		// non-null, because its message is read.
		pAsyncRes.setRc(pRC);
		VolumeID			bVolumeID = new VolumeID();
		bVolumeID.setStoragePoolID(pStoragePoolID);
		bVolumeID.setStorageVolumeID(pStorageVolumelID);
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
		// Builds an HWN021503E exception, marks the result failed for that pool and volume with rc
		// 10001, and returns the exception so the caller can throw or attach it. pAsyncRes must be
		// non-null.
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

		// Removes every entry whose list equals mSSList by List.equals, so two keys holding equal
		// lists are both removed. Removal goes through the iterator, which is the allowed way to
		// change the map during iteration.
		Iterator<Map.Entry<Integer, List<? extends DiskManagerOperation>>> entryIt = hMap
				.entrySet().iterator();
		while (entryIt.hasNext()) {
			Map.Entry<Integer, List<? extends DiskManagerOperation>> entrySet = entryIt.next();
			if (mSSList.equals(entrySet.getValue())) {
				entryIt.remove();
			}
		}
	}

	// ---------------------------------- Public Methods --------------------------------------- //

	
	/**
	 * Create exports
	 */
	public TPCAsyncResult createExports(Token pToken,Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException 
	{
		// Export creation runs only through EXPORT_CREATE external processes. Every type, OTHER
		// included, is passed to submitNAPIOperations, and the strategy factory decides how to
		// handle it.
		String						mMethodName = "createExports";
		LogTraceHelper				mLTH = LogTraceHelper.entry(this.getToken(), this, mMethodName, new Object[] {pOpData});
		TPCAsyncResult			mResult = new TPCAsyncResult(-1, -1);
		ExecGroup					mExGrp = null;
		
		try
		{
			// The group is taken first, so the finally block can always clear it.
			mExGrp = DiskThreadManager.getExecutionGroup();
			
			// this map will correlate the subjob to the SSIDs being worked on.
			Map<Long, String>		mJobIds = new HashMap<Long, String>();
			
			// submit an operation per subsystem
			for (StorageSubsystemType bSST : pOpData.keySet()) {
				Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				// Null or empty per-type maps are skipped.
				if (mTypedOpData != null && mTypedOpData.size() > 0) {
					// submit the operation
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.EXPORT_CREATE, mJobIds, bSST, mTypedOpData);
				}
			}
			// done with submits, set the status and wait.
			mResult.setStatus(2);
			// Waits once for every export sub job of every type.
			mExGrp.waitForCompletion(0L);
			List<Object> mAllSubJobResults = new ArrayList<Object>();
			
			// In-use data is released per execution ID after the wait, then its result is read.
			for (Long bExId : mJobIds.keySet()) 
			{
				String	bSSID =	mJobIds.get(bExId);
				
				if (bSSID != null)
				{
					String[]	bSSIDs = bSSID.split(";");
					for (String bID : bSSIDs)
					{
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
				
			}
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			// The computed result replaces the placeholder.
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		}
		
		catch (InvalidParameterException ipe)
		{
			// No return exception is set here; the message goes to the job log only when a logger
			// and a message ID are present.
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if(getJobLogger() != null && ipe.getTPCMessage() != null && ipe.getTPCMessage().getMsgId() != null){
				getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName, ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts());
			}
			return mResult;
		}
		
		catch (TPCServerException pEx)
		{
			// The wrapped cause is preferred as the returned exception.
			mResult.setStatus(0);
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
			// Generic failure path.
			mResult.setStatus(0);
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		}
		
		finally
		{
			// Runs after the returns in the catch blocks too.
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
		// Export changes run through EXPORT_CHANGE external processes for every type present.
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
				// Null or empty per-type maps are skipped.
				if (mTypedOpData != null && mTypedOpData.size() > 0) 
					{
					// submit the operation
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.EXPORT_CHANGE, mJobIds, bSST, mTypedOpData);
					}
			}
			
			//---- done with submits, set the status and wait
			mResult.setStatus(2);
			// A single wait covers all submitted types.
			mExGrp.waitForCompletion(0L);
			
			List<Object>		mAllSubJobResults = new ArrayList<Object>();
			
			for (Long bExId : mJobIds.keySet()) 
			{
				// Let's de-register the data-in-use
				String	bSSID =	mJobIds.get(bExId);
				
				// The ';'-joined subsystem IDs are split and each one is released.
				if (bSSID != null)
				{
					String[]	bSSIDs = bSSID.split(";");
					for (String bID : bSSIDs)
					{
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}
				
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
			}
			
			//---- All done, now determine the final rc and the final result
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			// Final status over all export change sub jobs.
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		}
		
		catch (InvalidParameterException ipe)
		{
			// Job log entry only when a logger and a message ID are present; no return exception
			// is set.
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if(getJobLogger() != null && ipe.getTPCMessage() != null && ipe.getTPCMessage().getMsgId() != null){
				getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName, ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts());
			}
			return mResult;
		}
		
		catch (TPCServerException pEx)
		{
			// The wrapped cause is preferred as the returned exception.
			mResult.setStatus(0);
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
			// Generic failure path.
			mResult.setStatus(0);
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		}
		
		finally
		{
			// Always clears the group.
			if (mExGrp != null)
				mExGrp.clear();
			
			mLTH.exit(mResult);
		}
		
		return mResult;
	}

	/**
	 * Remove Exports.
	 * @param pToken
	 * @param pOpData
	 * @return TPCAsyncResult (remove exports)
	 */
	@Override
	public TPCAsyncResult removeExports(Token pToken, Map<StorageSubsystemType, Map<Integer,List<? extends DiskManagerOperation>>> pOpData)
	throws NotAvailableException {
        // Export removal runs through EXPORT_REMOVE external processes for every type present.
        // Unlike the other handlers here, the TPCServerException and generic handlers do not
        // return early and fall through to the final return, with the same outcome.
        String mMethodName = "removeExports";

		LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName, new Object[]{pOpData});
        TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
    	ExecGroup mExGrp = null;
		try {
			// Grab the ExecGroup
			mExGrp = DiskThreadManager.getExecutionGroup();
			// Map for populating output data items linking storage subsystem ids and job ids	
			// based on subjobs submitted. Allows NAPI id's tracked and deregistered if reqd.
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			// Each non-empty type gets one batch launch and one sub job per subsystem.
			for (StorageSubsystemType bSST : pOpData.keySet()) {
				// Operation level map of data organised per storage subsystem
				Map<Integer,List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				// submit to the NAPI
				if ((mTypedOpData != null) && (mTypedOpData.size() > 0)) {
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.EXPORT_REMOVE, mJobIds, bSST, mTypedOpData);
				}
			}
			// Status 2 after submission, before the wait.
			mResult.setStatus(2);
			// process the queued results
			mExGrp.waitForCompletion(0);
			// Obtain the results for all exec items in the group
			List<Object> mAllSubJobResults = new ArrayList<Object>();
			// Release happens after the wait so removal sub jobs keep their data marked in use.
			for (Long bExId : mJobIds.keySet()) {
				// Check and deregister NAPI id's here
				String bSSID = mJobIds.get(bExId);
				if (bSSID != null) {
					String bSSIDs[] = bSSID.split(";");
					for (String bID : bSSIDs) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));				
			}
			// Array conversion assumes every collected result is a TPCAsyncResult.
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			// Compute the final status
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		} catch (InvalidParameterException ipe) {
			// Job log entry only when a logger and a message ID exist.
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if ( (getJobLogger() != null)
					&&(ipe.getTPCMessage() != null)	&&(ipe.getTPCMessage().getMsgId() != null)  ) {
				getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName,
						ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts());
			}
			return mResult;
		} catch( TPCServerException pEx ) {
			// The wrapped cause is preferred as the returned exception.
			mResult.setStatus(0);		
			if (pEx.getCause() instanceof Exception)
				mResult.setReturnException((Exception) pEx.getCause());
			else
				mResult.setReturnException(pEx);
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError(pEx.getMessage(), pEx);
		} catch( Exception pEx ) {
			// Generic failure path; execution continues to the final return.
			mResult.setStatus(0);		
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
		} finally {
			// Cleared on every path.
			if (mExGrp != null) { mExGrp.clear(); }
	        mLTH.exit(mResult);
	    }
	    return mResult;
	}

	/**
	 * Set Quotas.
	 * @param pToken
	 * @param pOpData
	 * @return TPCAsyncResult (set quotas)
	 */
	@Override
	public TPCAsyncResult setQuotas(Token pToken, Map<StorageSubsystemType, Map<Integer,List<? extends DiskManagerOperation>>> pOpData) 
	throws NotAvailableException {
        // Quota setting runs through QUOTA_SET external processes for every type present, with the
        // same submit, wait, release and collect sequence.
        String mMethodName = "setQuotas";
		LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName, new Object[]{pOpData});
        TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
    	ExecGroup mExGrp = null;
		try {
			// Grab the ExecGroup
			mExGrp = DiskThreadManager.getExecutionGroup();
			// Map for populating output data items linking storage subsystem ids and job ids	
			// based on subjobs submitted. Allows NAPI id's tracked and deregistered if reqd.
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			// Null or empty per-type maps are skipped.
			for (StorageSubsystemType bSST : pOpData.keySet()) {
				// Operation level map of data organised per storage subsystem
				Map<Integer,List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				// submit to the NAPI
				if ((mTypedOpData != null) && (mTypedOpData.size() > 0)) {
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.QUOTA_SET, mJobIds, bSST, mTypedOpData);
				}
			}
			// Status 2 after submission.
			mResult.setStatus(2);
			// process the queued results
			mExGrp.waitForCompletion(0);
			// Obtain the results for all exec items in the group
			List<Object> mAllSubJobResults = new ArrayList<Object>();
			// In-use data is released after the wait, per execution ID.
			for (Long bExId : mJobIds.keySet()) {
				// Check and deregister NAPI id's here
				String bSSID = mJobIds.get(bExId);
				if (bSSID != null) {
					String bSSIDs[] = bSSID.split(";");
					for (String bID : bSSIDs) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));				
			}
			// Final status over all quota sub jobs.
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			// Compute the final status
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		} catch (InvalidParameterException ipe) {
			// No return exception is set on this path.
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if ( (getJobLogger() != null)
					&&(ipe.getTPCMessage() != null)	&&(ipe.getTPCMessage().getMsgId() != null)  ) {
				getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName,
						ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts());
			}
			return mResult;
		} catch( TPCServerException pEx ) {
			// Cause-first unwrapping of the server exception.
			mResult.setStatus(0);		
			if (pEx.getCause() instanceof Exception)
				mResult.setReturnException((Exception) pEx.getCause());
			else
				mResult.setReturnException(pEx);
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError(pEx.getMessage(), pEx);
		} catch( Exception pEx ) {
			// Generic failure path falls through to the final return.
			mResult.setStatus(0);		
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
		} finally {
			// Always clears the group.
			if (mExGrp != null) { mExGrp.clear(); }
	        mLTH.exit(mResult);
	    }
	    return mResult;
	}

	/**
	 * Check Quotas.
	 * @param pToken
	 * @param pOpData
	 * @return TPCAsyncResult (check quotas)
	 */
	@Override
	public TPCAsyncResult checkQuotas(Token pToken, Map<StorageSubsystemType, Map<Integer,List<? extends DiskManagerOperation>>> pOpData) 
	throws NotAvailableException {
        // Quota checks run through QUOTA_CHECK external processes for every type present.
        String mMethodName = "checkQuotas";
		LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName, new Object[]{pOpData});
        TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
    	ExecGroup mExGrp = null;
		try {
			// Grab the ExecGroup
			mExGrp = DiskThreadManager.getExecutionGroup();
			// Map for populating output data items linking storage subsystem ids and job ids	
			// based on subjobs submitted. Allows NAPI id's tracked and deregistered if reqd.
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			// Null or empty per-type maps are skipped.
			for (StorageSubsystemType bSST : pOpData.keySet()) {
				// Operation level map of data organised per storage subsystem
				Map<Integer,List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				// submit to the NAPI
				if ((mTypedOpData != null) && (mTypedOpData.size() > 0)) {
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.QUOTA_CHECK, mJobIds, bSST, mTypedOpData);
				}
			}
			// Status 2 once all checks are submitted.
			mResult.setStatus(2);
			// process the queued results
			mExGrp.waitForCompletion(0);
			// Obtain the results for all exec items in the group
			List<Object> mAllSubJobResults = new ArrayList<Object>();
			// Release and collection after the wait.
			for (Long bExId : mJobIds.keySet()) {
				// Check and deregister NAPI id's here
				String bSSID = mJobIds.get(bExId);
				if (bSSID != null) {
					String bSSIDs[] = bSSID.split(";");
					for (String bID : bSSIDs) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));				
			}
			// Final status over all quota check sub jobs.
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			// Compute the final status
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		} catch (InvalidParameterException ipe) {
			// Job log entry only when a logger and a message ID exist.
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if ( (getJobLogger() != null)
					&&(ipe.getTPCMessage() != null)	&&(ipe.getTPCMessage().getMsgId() != null)  ) {
				getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName,
						ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts());
			}
			return mResult;
		} catch( TPCServerException pEx ) {
			// Cause-first unwrapping.
			mResult.setStatus(0);		
			if (pEx.getCause() instanceof Exception)
				mResult.setReturnException((Exception) pEx.getCause());
			else
				mResult.setReturnException(pEx);
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError(pEx.getMessage(), pEx);
		} catch( Exception pEx ) {
			// Generic failure path.
			mResult.setStatus(0);		
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
		} finally {
			// Always clears the group.
			if (mExGrp != null) { mExGrp.clear(); }
	        mLTH.exit(mResult);
	    }
	    return mResult;
	}

	/**
	 * Create Filesets.
	 * @param pToken
	 * @param pOpData
	 * @return TPCAsyncResult (create filesets)
	 */
	@Override
	public TPCAsyncResult createFilesets(Token pToken, Map<StorageSubsystemType, Map<Integer,List<? extends DiskManagerOperation>>> pOpData) 
	throws NotAvailableException {
        // Fileset creation runs through FILESET_CREATE external processes for every type present.
        String mMethodName = "createFilesets";
		LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName, new Object[]{pOpData});
        TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
    	ExecGroup mExGrp = null;
		try {
			// Grab the ExecGroup
			mExGrp = DiskThreadManager.getExecutionGroup();
			// Map for populating output data items linking storage subsystem ids and job ids	
			// based on subjobs submitted. Allows NAPI id's tracked and deregistered if reqd.
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			// Null or empty per-type maps are skipped.
			for (StorageSubsystemType bSST : pOpData.keySet()) {
				// Operation level map of data organised per storage subsystem
				Map<Integer,List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				// submit to the NAPI				
				if ((mTypedOpData != null) && (mTypedOpData.size() > 0)) {
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.FILESET_CREATE, mJobIds, bSST, mTypedOpData);
				}
			}
			// Status 2 after submission.
			mResult.setStatus(2);
			// process the queued results
			mExGrp.waitForCompletion(0);
			// Obtain the results for all exec items in the group
			List<Object> mAllSubJobResults = new ArrayList<Object>();
			// Deregistration after the wait.
			for (Long bExId : mJobIds.keySet()) {
				// Check and deregister NAPI id's here
				String bSSID = mJobIds.get(bExId);
				if (bSSID != null) {
					String bSSIDs[] = bSSID.split(";");
					for (String bID : bSSIDs) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));				
			}
			// Final status over all fileset creation sub jobs.
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			// Compute the final status
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		} catch (InvalidParameterException ipe) {
			// No return exception on this path.
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if ( (getJobLogger() != null)
					&&(ipe.getTPCMessage() != null)	&&(ipe.getTPCMessage().getMsgId() != null)  ) {
				getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName,
						ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts());
			}
			return mResult;
		} catch( TPCServerException pEx ) {
			// Cause-first unwrapping.
			mResult.setStatus(0);		
			if (pEx.getCause() instanceof Exception)
				mResult.setReturnException((Exception) pEx.getCause());
			else
				mResult.setReturnException(pEx);
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError(pEx.getMessage(), pEx);
		} catch( Exception pEx ) {
			// Generic failure path.
			mResult.setStatus(0);		
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
		} finally {
			// Always clears the group.
			if (mExGrp != null) { mExGrp.clear(); }
	        mLTH.exit(mResult);
	    }
	    return mResult;
	}

	/**
	 * Remove Filesets.
	 * @param pToken
	 * @param pOpData
	 * @return TPCAsyncResult (remove filesets)
	 */
	@Override
	public TPCAsyncResult removeFilesets(Token pToken, Map<StorageSubsystemType, Map<Integer,List<? extends DiskManagerOperation>>> pOpData) 
	throws NotAvailableException {
        // Fileset removal runs through FILESET_REMOVE external processes for every type present.
        String mMethodName = "removeFilesets";
		LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName, new Object[]{pOpData});
        TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
    	ExecGroup mExGrp = null;
		try {
			// Grab the ExecGroup
			mExGrp = DiskThreadManager.getExecutionGroup();
			// Map for populating output data items linking storage subsystem ids and job ids	
			// based on subjobs submitted. Allows NAPI id's tracked and deregistered if reqd.
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			// Null or empty per-type maps are skipped.
			for (StorageSubsystemType bSST : pOpData.keySet()) {
				// Operation level map of data organised per storage subsystem
				Map<Integer,List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				// submit to the NAPI
				
				if ((mTypedOpData != null) && (mTypedOpData.size() > 0)) {
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.FILESET_REMOVE, mJobIds, bSST, mTypedOpData);
				}
			}
			// Status 2 after submission.
			mResult.setStatus(2);
			// process the queued results
			mExGrp.waitForCompletion(0);
			// Obtain the results for all exec items in the group
			List<Object> mAllSubJobResults = new ArrayList<Object>();
			// Release after the wait, then collect.
			for (Long bExId : mJobIds.keySet()) {
				// Check and deregister NAPI id's here
				String bSSID = mJobIds.get(bExId);
				if (bSSID != null) {
					String bSSIDs[] = bSSID.split(";");
					for (String bID : bSSIDs) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));				
			}
			// Final status over all fileset removal sub jobs.
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			// Compute the final status
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		} catch (InvalidParameterException ipe) {
			// Job log entry only when a logger and a message ID exist.
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if ( (getJobLogger() != null)
					&&(ipe.getTPCMessage() != null)	&&(ipe.getTPCMessage().getMsgId() != null)  ) {
				getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName,
						ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts());
			}
			return mResult;
		} catch( TPCServerException pEx ) {
			// Cause-first unwrapping.
			mResult.setStatus(0);		
			if (pEx.getCause() instanceof Exception)
				mResult.setReturnException((Exception) pEx.getCause());
			else
				mResult.setReturnException(pEx);
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError(pEx.getMessage(), pEx);
		} catch( Exception pEx ) {
			// Generic failure path.
			mResult.setStatus(0);		
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
		} finally {
			// Always clears the group.
			if (mExGrp != null) { mExGrp.clear(); }
	        mLTH.exit(mResult);
	    }
	    return mResult;
	}

	/**
	 * Modify Filesets.
	 * @param pToken
	 * @param pOpData
	 * @return TPCAsyncResult (modify filesets)
	 */
	@Override
	public TPCAsyncResult modifyFilesets(Token pToken, Map<StorageSubsystemType, Map<Integer,List<? extends DiskManagerOperation>>> pOpData) 
	throws NotAvailableException {
        // Fileset changes run through FILESET_MODIFY external processes for every type present.
        String mMethodName = "modifyFilesets";
		LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName, new Object[]{pOpData});
        TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
    	ExecGroup mExGrp = null;
		try {
			// Grab the ExecGroup
			mExGrp = DiskThreadManager.getExecutionGroup();
			// Map for populating output data items linking storage subsystem ids and job ids	
			// based on subjobs submitted. Allows NAPI id's tracked and deregistered if reqd.
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			// Null or empty per-type maps are skipped.
			for (StorageSubsystemType bSST : pOpData.keySet()) {
				// Operation level map of data organised per storage subsystem
				Map<Integer,List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				// submit to the NAPI
				if ((mTypedOpData != null) && (mTypedOpData.size() > 0)) {
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.FILESET_MODIFY, mJobIds, bSST, mTypedOpData);
				}
			}
			// Status 2 after submission.
			mResult.setStatus(2);
			// process the queued results
			mExGrp.waitForCompletion(0);
			// Obtain the results for all exec items in the group
			List<Object> mAllSubJobResults = new ArrayList<Object>();
			// Release after the wait.
			for (Long bExId : mJobIds.keySet()) {
				// Check and deregister NAPI id's here
				String bSSID = mJobIds.get(bExId);
				if (bSSID != null) {
					String bSSIDs[] = bSSID.split(";");
					for (String bID : bSSIDs) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));				
			}
			// Final status over all fileset change sub jobs.
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			// Compute the final status
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		} catch (InvalidParameterException ipe) {
			// No return exception on this path.
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if ( (getJobLogger() != null)
					&&(ipe.getTPCMessage() != null)	&&(ipe.getTPCMessage().getMsgId() != null)  ) {
				getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName,
						ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts());
			}
			return mResult;
		} catch( TPCServerException pEx ) {
			// Cause-first unwrapping.
			mResult.setStatus(0);		
			if (pEx.getCause() instanceof Exception)
				mResult.setReturnException((Exception) pEx.getCause());
			else
				mResult.setReturnException(pEx);
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError(pEx.getMessage(), pEx);
		} catch( Exception pEx ) {
			// Generic failure path.
			mResult.setStatus(0);		
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
		} finally {
			// Always clears the group.
			if (mExGrp != null) { mExGrp.clear(); }
	        mLTH.exit(mResult);
	    }
	    return mResult;
	}

	/**
	 * Link Filesets.
	 * @param pToken
	 * @param pOpData
	 * @return TPCAsyncResult (link filesets)
	 */
	@Override
	public TPCAsyncResult linkFilesets(Token pToken, Map<StorageSubsystemType, Map<Integer,List<? extends DiskManagerOperation>>> pOpData) 
	throws NotAvailableException {
        // Fileset linking runs through FILESET_LINK external processes for every type present.
        String mMethodName = "linkFilesets";
		LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName, new Object[]{pOpData});
        TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
    	ExecGroup mExGrp = null;
		try {
			// Grab the ExecGroup
			mExGrp = DiskThreadManager.getExecutionGroup();
			// Map for populating output data items linking storage subsystem ids and job ids	
			// based on subjobs submitted. Allows NAPI id's tracked and deregistered if reqd.
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			// Null or empty per-type maps are skipped.
			for (StorageSubsystemType bSST : pOpData.keySet()) {
				// Operation level map of data organised per storage subsystem
				Map<Integer,List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				// submit to the NAPI				
				if ((mTypedOpData != null) && (mTypedOpData.size() > 0)) {
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.FILESET_LINK, mJobIds, bSST, mTypedOpData);
				}
			}
			// Status 2 after submission.
			mResult.setStatus(2);
			// process the queued results
			mExGrp.waitForCompletion(0);
			// Obtain the results for all exec items in the group
			List<Object> mAllSubJobResults = new ArrayList<Object>();
			// Release after the wait.
			for (Long bExId : mJobIds.keySet()) {
				// Check and deregister NAPI id's here
				String bSSID = mJobIds.get(bExId);
				if (bSSID != null) {
					String bSSIDs[] = bSSID.split(";");
					for (String bID : bSSIDs) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));				
			}
			// Final status over all link sub jobs.
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			// Compute the final status
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		} catch (InvalidParameterException ipe) {
			// Job log entry only when a logger and a message ID exist.
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if ( (getJobLogger() != null)
					&&(ipe.getTPCMessage() != null)	&&(ipe.getTPCMessage().getMsgId() != null)  ) {
				getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName,
						ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts());
			}
			return mResult;
		} catch( TPCServerException pEx ) {
			// Cause-first unwrapping.
			mResult.setStatus(0);		
			if (pEx.getCause() instanceof Exception)
				mResult.setReturnException((Exception) pEx.getCause());
			else
				mResult.setReturnException(pEx);
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError(pEx.getMessage(), pEx);
		} catch( Exception pEx ) {
			// Generic failure path.
			mResult.setStatus(0);		
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
		} finally {
			// Always clears the group.
			if (mExGrp != null) { mExGrp.clear(); }
	        mLTH.exit(mResult);
	    }
	    return mResult;
	}
	
	
	// #### next section unlinks filesets #######
	
	
	public TPCAsyncResult unlinkFilesets(Token pToken, Map<StorageSubsystemType,Map<Integer, List<?extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		// Fileset unlinking runs through FILESET_UNLINK external processes for every type present;
		// every handler returns early, and the finally block still runs.
		final String mMethodName = "unlinkFilesets";
		LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName,new Object[] {pOpData});

		TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);

		ExecGroup mExGrp = null;
		try {
			// Taken before any submission so cleanup is always possible.
			mExGrp = DiskThreadManager.getExecutionGroup();
			Map<Long,String> mJobIds = new HashMap<Long, String>();
			for (StorageSubsystemType bSST : pOpData.keySet()) {
				Map<Integer, List<?extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				// Null or empty per-type maps are skipped.
				if (mTypedOpData != null && mTypedOpData.size() > 0) {
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.FILESET_UNLINK, mJobIds, bSST, mTypedOpData);
				}
			}
			// Status 2 after submission.
			mResult.setStatus(2);
			mExGrp.waitForCompletion(0L);
			List<Object> mAllSubJobResults = new ArrayList<Object>();
			// Release after the wait, then collect.
			for (Long bExId : mJobIds.keySet()) {
				String bSSID = mJobIds.get(bExId);
				if (bSSID != null) {
					String[] bSSIDs = bSSID.split(";");
					for (String bID : bSSIDs) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}			
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
			}		
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			// Final status over all unlink sub jobs.
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);

		} catch (InvalidParameterException ipe) {
			// No return exception on this path.
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if (getJobLogger()!= null && ipe.getTPCMessage() != null && ipe.getTPCMessage().getMsgId() != null)	{
				getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName, ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts());
			}
			return mResult;
		} catch (TPCServerException pEx) {
			// Cause-first unwrapping.
			mResult.setStatus(0);
			if (pEx.getCause() instanceof Exception) {
				mResult.setReturnException((Exception) pEx.getCause());
			} else {
				mResult.setReturnException(pEx);
			}
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} catch (java.lang.Exception pEx) {
			// Generic failure path.
			mResult.setStatus(0);
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} finally {
			// Always clears the group.
			if (mExGrp != null) {
				mExGrp.clear();
			}
			mLTH.exit(mResult);
		}
		return mResult;
	}

	// ############ Filesystems ##############
	
	
	public TPCAsyncResult createFilesystems(Token pToken, Map<StorageSubsystemType,Map<Integer, List<?extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		// Filesystem creation runs through FILESYSTEM_CREATE external processes for every type
		// present.
		final String mMethodName = "createFilesystems";
		LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName,new Object[] {pOpData});

		TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);

		ExecGroup mExGrp = null;
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();
			Map<Long,String> mJobIds = new HashMap<Long, String>();
			for (StorageSubsystemType bSST : pOpData.keySet()) {
				Map<Integer, List<?extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				// Null or empty per-type maps are skipped.
				if (mTypedOpData != null && mTypedOpData.size() > 0) {
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.FILESYSTEM_CREATE, mJobIds, bSST, mTypedOpData);
				}
			}
			// Status 2 after submission.
			mResult.setStatus(2);
			mExGrp.waitForCompletion(0L);
			List<Object> mAllSubJobResults = new ArrayList<Object>();
			// Release after the wait.
			for (Long bExId : mJobIds.keySet()) {
				String bSSID = mJobIds.get(bExId);
				if (bSSID != null) {
					String[] bSSIDs = bSSID.split(";");
					for (String bID : bSSIDs) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}			
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
			}		
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			// Final status over all creation sub jobs.
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);

		} catch (InvalidParameterException ipe) {
			// Job log entry only when a logger and a message ID exist.
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if (getJobLogger()!= null && ipe.getTPCMessage() != null && ipe.getTPCMessage().getMsgId() != null)	{
				getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName, ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts());
			}
			return mResult;
		} catch (TPCServerException pEx) {
			// Cause-first unwrapping.
			mResult.setStatus(0);
			if (pEx.getCause() instanceof Exception) {
				mResult.setReturnException((Exception) pEx.getCause());
			} else {
				mResult.setReturnException(pEx);
			}
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} catch (java.lang.Exception pEx) {
			// Generic failure path.
			mResult.setStatus(0);
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} finally {
			// Always clears the group.
			if (mExGrp != null) {
				mExGrp.clear();
			}
			mLTH.exit(mResult);
		}
		return mResult;
	}

	
	public TPCAsyncResult modifyFilesystems(Token pToken, Map<StorageSubsystemType,Map<Integer, List<?extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		// Filesystem changes run through FILESYSTEM_CHANGE external processes for every type
		// present.
		final String mMethodName = "modifyFilesystems";
		LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName,new Object[] {pOpData});

		TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);

		ExecGroup mExGrp = null;
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();
			Map<Long,String> mJobIds = new HashMap<Long, String>();
			for (StorageSubsystemType bSST : pOpData.keySet()) {
				Map<Integer, List<?extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				// Null or empty per-type maps are skipped.
				if (mTypedOpData != null && mTypedOpData.size() > 0) {
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.FILESYSTEM_CHANGE, mJobIds, bSST, mTypedOpData);
				}
			}
			// Status 2 after submission.
			mResult.setStatus(2);
			mExGrp.waitForCompletion(0L);
			List<Object> mAllSubJobResults = new ArrayList<Object>();
			// Release after the wait.
			for (Long bExId : mJobIds.keySet()) {
				String bSSID = mJobIds.get(bExId);
				if (bSSID != null) {
					String[] bSSIDs = bSSID.split(";");
					for (String bID : bSSIDs) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}			
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
			}		
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			// Final status over all change sub jobs.
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);

		} catch (InvalidParameterException ipe) {
			// No return exception on this path.
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if (getJobLogger()!= null && ipe.getTPCMessage() != null && ipe.getTPCMessage().getMsgId() != null)	{
				getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName, ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts());
			}
			return mResult;
		} catch (TPCServerException pEx) {
			// Cause-first unwrapping.
			mResult.setStatus(0);
			if (pEx.getCause() instanceof Exception) {
				mResult.setReturnException((Exception) pEx.getCause());
			} else {
				mResult.setReturnException(pEx);
			}
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} catch (java.lang.Exception pEx) {
			// Generic failure path.
			mResult.setStatus(0);
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} finally {
			// Always clears the group.
			if (mExGrp != null) {
				mExGrp.clear();
			}
			mLTH.exit(mResult);
		}
		return mResult;
	}

	
	public TPCAsyncResult mountFilesystems(Token pToken, Map<StorageSubsystemType,Map<Integer, List<?extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		// Mounting runs through FILESYSTEM_MOUNT external processes for every type present.
		final String mMethodName = "mountFilesystems";
		LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName,new Object[] {pOpData});

		TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);

		ExecGroup mExGrp = null;
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();
			Map<Long,String> mJobIds = new HashMap<Long, String>();
			for (StorageSubsystemType bSST : pOpData.keySet()) {
				Map<Integer, List<?extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				// Null or empty per-type maps are skipped.
				if (mTypedOpData != null && mTypedOpData.size() > 0) {
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.FILESYSTEM_MOUNT, mJobIds, bSST, mTypedOpData);
				}
			}
			// Status 2 after submission.
			mResult.setStatus(2);
			mExGrp.waitForCompletion(0L);
			List<Object> mAllSubJobResults = new ArrayList<Object>();
			// Release after the wait.
			for (Long bExId : mJobIds.keySet()) {
				String bSSID = mJobIds.get(bExId);
				if (bSSID != null) {
					String[] bSSIDs = bSSID.split(";");
					for (String bID : bSSIDs) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}			
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
			}		
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			// Final status over all mount sub jobs.
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);

		} catch (InvalidParameterException ipe) {
			// Job log entry only when a logger and a message ID exist.
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if (getJobLogger()!= null && ipe.getTPCMessage() != null && ipe.getTPCMessage().getMsgId() != null)	{
				getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName, ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts());
			}
			return mResult;
		} catch (TPCServerException pEx) {
			// Cause-first unwrapping.
			mResult.setStatus(0);
			if (pEx.getCause() instanceof Exception) {
				mResult.setReturnException((Exception) pEx.getCause());
			} else {
				mResult.setReturnException(pEx);
			}
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} catch (java.lang.Exception pEx) {
			// Generic failure path.
			mResult.setStatus(0);
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} finally {
			// Always clears the group.
			if (mExGrp != null) {
				mExGrp.clear();
			}
			mLTH.exit(mResult);
		}
		return mResult;
	}

	
	public TPCAsyncResult unmountFilesystems(Token pToken, Map<StorageSubsystemType,Map<Integer, List<?extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		// Unmounting runs through FILESYSTEM_UNMOUNT external processes for every type present.
		final String mMethodName = "unmountFilesystems";
		LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName,new Object[] {pOpData});

		TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);

		ExecGroup mExGrp = null;
		try {
				
			mExGrp = DiskThreadManager.getExecutionGroup();
			Map<Long,String> mJobIds = new HashMap<Long, String>();
			for (StorageSubsystemType bSST : pOpData.keySet()) {
				Map<Integer, List<?extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				// Null or empty per-type maps are skipped.
				if (mTypedOpData != null && mTypedOpData.size() > 0) {
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.FILESYSTEM_UNMOUNT, mJobIds, bSST, mTypedOpData);
				}
			}
			// Status 2 after submission.
			mResult.setStatus(2);
			mExGrp.waitForCompletion(0L);
			List<Object> mAllSubJobResults = new ArrayList<Object>();
			// Release after the wait.
			for (Long bExId : mJobIds.keySet()) {
				String bSSID = mJobIds.get(bExId);
				if (bSSID != null) {
					String[] bSSIDs = bSSID.split(";");
					for (String bID : bSSIDs) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}			
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
			}		
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			// Final status over all unmount sub jobs.
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);

		} catch (InvalidParameterException ipe) {
			// No return exception on this path.
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if (getJobLogger()!= null && ipe.getTPCMessage() != null && ipe.getTPCMessage().getMsgId() != null)	{
				getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName, ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts());
			}
			return mResult;
		} catch (TPCServerException pEx) {
			// Cause-first unwrapping.
			mResult.setStatus(0);
			if (pEx.getCause() instanceof Exception) {
				mResult.setReturnException((Exception) pEx.getCause());
			} else {
				mResult.setReturnException(pEx);
			}
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} catch (java.lang.Exception pEx) {
			// Generic failure path.
			mResult.setStatus(0);
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} finally {
			// Always clears the group.
			if (mExGrp != null) {
				mExGrp.clear();
			}
			mLTH.exit(mResult);
		}
		return mResult;
	}

	
	public TPCAsyncResult removeFilesystems(Token pToken, Map<StorageSubsystemType,Map<Integer, List<?extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		// Filesystem removal runs through FILESYSTEM_REMOVE external processes for every type
		// present.
		final String mMethodName = "removeFilesystems";
		LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName,new Object[] {pOpData});

		TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);

		ExecGroup mExGrp = null;
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();
			Map<Long,String> mJobIds = new HashMap<Long, String>();
			for (StorageSubsystemType bSST : pOpData.keySet()) {
				Map<Integer, List<?extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				// Null or empty per-type maps are skipped.
				if (mTypedOpData != null && mTypedOpData.size() > 0) {
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.FILESYSTEM_REMOVE, mJobIds, bSST, mTypedOpData);
				}
			}
			// Status 2 after submission.
			mResult.setStatus(2);
			mExGrp.waitForCompletion(0L);
			List<Object> mAllSubJobResults = new ArrayList<Object>();
			// Release after the wait.
			for (Long bExId : mJobIds.keySet()) {
				String bSSID = mJobIds.get(bExId);
				if (bSSID != null) {
					String[] bSSIDs = bSSID.split(";");
					for (String bID : bSSIDs) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}			
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
			}		
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			// Final status over all removal sub jobs.
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);

		} catch (InvalidParameterException ipe) {
			// Job log entry only when a logger and a message ID exist.
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if (getJobLogger()!= null && ipe.getTPCMessage() != null && ipe.getTPCMessage().getMsgId() != null)	{
				getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName, ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts());
			}
			return mResult;
		} catch (TPCServerException pEx) {
			// Cause-first unwrapping.
			mResult.setStatus(0);
			if (pEx.getCause() instanceof Exception) {
				mResult.setReturnException((Exception) pEx.getCause());
			} else {
				mResult.setReturnException(pEx);
			}
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} catch (java.lang.Exception pEx) {
			// Generic failure path.
			mResult.setStatus(0);
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} finally {
			// Always clears the group.
			if (mExGrp != null) {
				mExGrp.clear();
			}
			mLTH.exit(mResult);
		}
		return mResult;
	}
	
	public TPCAsyncResult createCacheSources(Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		// Cache source creation takes no token argument; the controller's own token from
		// getToken() is used for tracing and for the prepared processes. Work runs through
		// CACHESOURCE_CREATE external processes for every type present.
		String mMethodName = "createCacheSources";
		LogTraceHelper mLTH = LogTraceHelper.entry(this.getToken(), this, mMethodName, new Object[] {pOpData});
		TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
		ExecGroup mExGrp = null;
		
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();

			//this is jobId --> ssid map
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			for( StorageSubsystemType bSST : pOpData.keySet() ) {
				Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				// Null or empty per-type maps are skipped.
				if (mTypedOpData != null && mTypedOpData.size() > 0) {
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.CACHESOURCE_CREATE, mJobIds, bSST, mTypedOpData);
				}
			}
			// Status 2 after submission.
			mResult.setStatus(2);
			// One wait for all cache source sub jobs.
			mExGrp.waitForCompletion(0l);

			List<Object> mAllSubJobResults = new ArrayList<Object>();
			for ( Long bExId : mJobIds.keySet() ) {
				// Get the ssid from its jobId
				String bSSID = mJobIds.get(bExId);
				// ssid can be multiple ids, semicolon delimited
				if( bSSID != null ) {
					String [] bSSIDs = bSSID.split(";");
					for ( String bID : bSSIDs ) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
			}
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			// Final status over all cache source creation sub jobs.
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		} catch (InvalidParameterException ipe) {
			// No return exception on this path.
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if (this.getJobLogger() != null && ipe.getTPCMessage()!=null && ipe.getTPCMessage().getMsgId() != null) {
				this.getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName, ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts() );
			}
			return mResult;
		} catch (TPCServerException pEx) {
			// Cause-first unwrapping.
			mResult.setStatus(0);
			if (pEx.getCause() instanceof Exception) {
				mResult.setReturnException((Exception) pEx.getCause());
			} else {
				mResult.setReturnException(pEx);
			}
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} catch (Exception pEx) {
			// Generic failure path.
			mResult.setStatus(0);
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} finally {
			// make sure to clean-up
			if( mExGrp != null ) mExGrp.clear();
			// Traced after the group has been cleared.
			mLTH.exit(mResult);
		}

		return mResult;
	}


	public TPCAsyncResult modifyCacheSources(Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		// Cache source changes run through CACHESOURCE_MODIFY external processes, using the
		// controller's own token.
		String mMethodName = "modifyCacheSources";
		LogTraceHelper mLTH = LogTraceHelper.entry(this.getToken(), this, mMethodName, new Object[] {pOpData});
		TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
		ExecGroup mExGrp = null;
		
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();

			//this is jobId --> ssid map
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			for( StorageSubsystemType bSST : pOpData.keySet() ) {
				Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				// Null or empty per-type maps are skipped.
				if (mTypedOpData != null && mTypedOpData.size() > 0) {
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.CACHESOURCE_MODIFY, mJobIds, bSST, mTypedOpData);
				}
			}
			// Status 2 after submission.
			mResult.setStatus(2);
			mExGrp.waitForCompletion(0l);

			List<Object> mAllSubJobResults = new ArrayList<Object>();
			for ( Long bExId : mJobIds.keySet() ) {
				// Get the ssid from its jobId
				String bSSID = mJobIds.get(bExId);
				// ssid can be multiple ids, semicolon delimited
				if( bSSID != null ) {
					String [] bSSIDs = bSSID.split(";");
					for ( String bID : bSSIDs ) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
			}
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			// Final status over all change sub jobs.
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		} catch (InvalidParameterException ipe) {
			// Job log entry only when a logger and a message ID exist.
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if (this.getJobLogger() != null && ipe.getTPCMessage()!=null && ipe.getTPCMessage().getMsgId() != null) {
				this.getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName, ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts() );
			}
			return mResult;
		} catch (TPCServerException pEx) {
			// Cause-first unwrapping.
			mResult.setStatus(0);
			if (pEx.getCause() instanceof Exception) {
				mResult.setReturnException((Exception) pEx.getCause());
			} else {
				mResult.setReturnException(pEx);
			}
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} catch (Exception pEx) {
			// Generic failure path.
			mResult.setStatus(0);
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} finally {
			// make sure to clean-up
			if( mExGrp != null ) mExGrp.clear();
			// Traced after cleanup.
			mLTH.exit(mResult);
		}

		return mResult;
	}


	public TPCAsyncResult removeCacheSources(Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		// Cache source removal runs through CACHESOURCE_REMOVE external processes, using the
		// controller's own token.
		String mMethodName = "removeCacheSources";
		LogTraceHelper mLTH = LogTraceHelper.entry(this.getToken(), this, mMethodName, new Object[] {pOpData});
		TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
		ExecGroup mExGrp = null;
		
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();

			//this is jobId --> ssid map
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			for( StorageSubsystemType bSST : pOpData.keySet() ) {
				Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				// Null or empty per-type maps are skipped.
				if (mTypedOpData != null && mTypedOpData.size() > 0) {
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.CACHESOURCE_REMOVE, mJobIds, bSST, mTypedOpData);
				}
			}
			// Status 2 after submission.
			mResult.setStatus(2);
			mExGrp.waitForCompletion(0l);

			List<Object> mAllSubJobResults = new ArrayList<Object>();
			for ( Long bExId : mJobIds.keySet() ) {
				// Get the ssid from its jobId
				String bSSID = mJobIds.get(bExId);
				// ssid can be multiple ids, semicolon delimited
				if( bSSID != null ) {
					String [] bSSIDs = bSSID.split(";");
					for ( String bID : bSSIDs ) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
			}
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			// Final status over all removal sub jobs.
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		} catch (InvalidParameterException ipe) {
			// No return exception on this path.
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if (this.getJobLogger() != null && ipe.getTPCMessage()!=null && ipe.getTPCMessage().getMsgId() != null) {
				this.getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName, ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts() );
			}
			return mResult;
		} catch (TPCServerException pEx) {
			// Cause-first unwrapping.
			mResult.setStatus(0);
			if (pEx.getCause() instanceof Exception) {
				mResult.setReturnException((Exception) pEx.getCause());
			} else {
				mResult.setReturnException(pEx);
			}
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} catch (Exception pEx) {
			// Generic failure path.
			mResult.setStatus(0);
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} finally {
			// make sure to clean-up
			if( mExGrp != null ) mExGrp.clear();
			// Traced after cleanup.
			mLTH.exit(mResult);
		}

		return mResult;
	}


	public TPCAsyncResult createCacheNodes(Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		// Uses the shared commonSubmitNAPIOperations flow, so the final status is computed and
		// traced under that method's name rather than this one's.
		return commonSubmitNAPIOperations(pOpData, DiskManagerConstants.ControlOperation.CACHENODE_CREATE);
	}


	public TPCAsyncResult removeCacheNodes(Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		// Same shared flow with CACHENODE_REMOVE.
		return commonSubmitNAPIOperations(pOpData, DiskManagerConstants.ControlOperation.CACHENODE_REMOVE);
	}


	public TPCAsyncResult createCaches(Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		// Cache creation runs through CACHE_CREATE external processes, using the controller's own
		// token.
		String mMethodName = "createCaches";
		LogTraceHelper mLTH = LogTraceHelper.entry(this.getToken(), this, mMethodName, new Object[] {pOpData});
		TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
		ExecGroup mExGrp = null;
		
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();

			//this is jobId --> ssid map
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			for( StorageSubsystemType bSST : pOpData.keySet() ) {
				Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				// Null or empty per-type maps are skipped.
				if (mTypedOpData != null && mTypedOpData.size() > 0) {
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.CACHE_CREATE, mJobIds, bSST, mTypedOpData);
				}
			}
			// Status 2 after submission.
			mResult.setStatus(2);
			mExGrp.waitForCompletion(0l);

			List<Object> mAllSubJobResults = new ArrayList<Object>();
			for ( Long bExId : mJobIds.keySet() ) {

				// Each value may list several subsystem IDs.
				String bSSID = mJobIds.get(bExId);
				// ssid can be multiple ids, semicolon delimited
				if( bSSID != null ) {
					String [] bSSIDs = bSSID.split(";");
					for ( String bID : bSSIDs ) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
			}
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			// Final status over all cache creation sub jobs.
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		} catch (InvalidParameterException ipe) {
			// Job log entry only when a logger and a message ID exist.
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if (this.getJobLogger() != null && ipe.getTPCMessage()!=null && ipe.getTPCMessage().getMsgId() != null) {
				this.getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName, ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts() );
			}
			return mResult;
		} catch (TPCServerException pEx) {
			// Cause-first unwrapping.
			mResult.setStatus(0);
			if (pEx.getCause() instanceof Exception) {
				mResult.setReturnException((Exception) pEx.getCause());
			} else {
				mResult.setReturnException(pEx);
			}
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} catch (Exception pEx) {
			// Generic failure path.
			mResult.setStatus(0);
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} finally {
			// make sure to clean-up
			if( mExGrp != null ) mExGrp.clear();
			// Traced after cleanup.
			mLTH.exit(mResult);
		}

		return mResult;
	}


	public TPCAsyncResult modifyCaches(Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		// Cache changes run through CACHE_MODIFY external processes, using the controller's own
		// token.
		String mMethodName = "modifyCaches";
		LogTraceHelper mLTH = LogTraceHelper.entry(this.getToken(), this, mMethodName, new Object[] {pOpData});
		TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
		ExecGroup mExGrp = null;
		
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();

			//this is jobId --> ssid map
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			for( StorageSubsystemType bSST : pOpData.keySet() ) {
				Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				// Null or empty per-type maps are skipped.
				if (mTypedOpData != null && mTypedOpData.size() > 0) {
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.CACHE_MODIFY, mJobIds, bSST, mTypedOpData);
				}
			}
			// Status 2 after submission.
			mResult.setStatus(2);
			mExGrp.waitForCompletion(0l);

			List<Object> mAllSubJobResults = new ArrayList<Object>();
			for ( Long bExId : mJobIds.keySet() ) {
				// Get the ssid from its jobId
				String bSSID = mJobIds.get(bExId);
				// ssid can be multiple ids, semicolon delimited
				if( bSSID != null ) {
					String [] bSSIDs = bSSID.split(";");
					for ( String bID : bSSIDs ) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
			}
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			// Final status over all cache change sub jobs.
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		} catch (InvalidParameterException ipe) {
			// No return exception on this path.
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if (this.getJobLogger() != null && ipe.getTPCMessage()!=null && ipe.getTPCMessage().getMsgId() != null) {
				this.getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName, ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts() );
			}
			return mResult;
		} catch (TPCServerException pEx) {
			// Cause-first unwrapping.
			mResult.setStatus(0);
			if (pEx.getCause() instanceof Exception) {
				mResult.setReturnException((Exception) pEx.getCause());
			} else {
				mResult.setReturnException(pEx);
			}
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} catch (Exception pEx) {
			// Generic failure path.
			mResult.setStatus(0);
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} finally {
			// make sure to clean-up
			if( mExGrp != null ) mExGrp.clear();
			// Traced after cleanup.
			mLTH.exit(mResult);
		}

		return mResult;
	}


	public TPCAsyncResult removeCaches(Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		// Cache removal runs through CACHE_REMOVE external processes, using the controller's own
		// token.
		String mMethodName = "removeCaches";
		LogTraceHelper mLTH = LogTraceHelper.entry(this.getToken(), this, mMethodName, new Object[] {pOpData});
		TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
		ExecGroup mExGrp = null;
		
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();

			//this is jobId --> ssid map
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			for( StorageSubsystemType bSST : pOpData.keySet() ) {
				Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
				// Null or empty per-type maps are skipped.
				if (mTypedOpData != null && mTypedOpData.size() > 0) {
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.CACHE_REMOVE, mJobIds, bSST, mTypedOpData);
				}
			}
			// Status 2 after submission.
			mResult.setStatus(2);
			mExGrp.waitForCompletion(0l);

			List<Object> mAllSubJobResults = new ArrayList<Object>();
			for ( Long bExId : mJobIds.keySet() ) {
				// Get the ssid from its jobId
				String bSSID = mJobIds.get(bExId);
				// ssid can be multiple ids, semicolon delimited
				if( bSSID != null ) {
					String [] bSSIDs = bSSID.split(";");
					for ( String bID : bSSIDs ) {
						DiskManager.deregisterSubsystemDataInUse(bID);
					}
				}
				mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
			}
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			// Final status over all cache removal sub jobs.
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		} catch (InvalidParameterException ipe) {
			// Job log entry only when a logger and a message ID exist.
			mResult.setStatus(0);
			mLTH.traceError(ipe.getMessage(), ipe);
			if (this.getJobLogger() != null && ipe.getTPCMessage()!=null && ipe.getTPCMessage().getMsgId() != null) {
				this.getJobLogger().message(IRecordType.TYPE_ERROR_EXC, className, mMethodName, ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts() );
			}
			return mResult;
		} catch (TPCServerException pEx) {
			// Cause-first unwrapping.
			mResult.setStatus(0);
			if (pEx.getCause() instanceof Exception) {
				mResult.setReturnException((Exception) pEx.getCause());
			} else {
				mResult.setReturnException(pEx);
			}
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} catch (Exception pEx) {
			// Generic failure path.
			mResult.setStatus(0);
			mResult.setReturnException(pEx);
			mLTH.traceError(pEx.getMessage(), pEx);
			return mResult;
		} finally {
			// make sure to clean-up
			if( mExGrp != null ) mExGrp.clear();
			// Traced after cleanup.
			mLTH.exit(mResult);
		}

		return mResult;
	}

	public TPCAsyncResult commonSubmitNAPIOperations(Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData, DiskManagerConstants.ControlOperation pOp) throws NotAvailableException {
		// Generic form of the NAPI-only flow for any operation. It submits every non-empty type
		// with pOp, waits once, releases in-use data, collects results and computes the final
		// status. No handler returns early; all paths reach the single return after the finally
		// block.
		final String mMethodName = "commonSubmitNAPIOperations";
		LogTraceHelper mLTH = LogTraceHelper.entry( getToken(), this, mMethodName, new Object[] { pOpData, pOp });

		TPCAsyncResult mResult = new TPCAsyncResult( -1, -1 );
		ExecGroup mExGrp = null;
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();
			
			// Execution ID to ';'-joined subsystem IDs, filled by submitNAPIOperations.
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			for( StorageSubsystemType subsystemType : pOpData.keySet()) {
				Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(subsystemType);
				// Null or empty per-type maps are skipped, so an all-empty request waits on an
				// empty group and computes a status from no results.
				if( mTypedOpData != null && mTypedOpData.size() > 0 ) {
					submitNAPIOperations(mExGrp, pOp, mJobIds, subsystemType, mTypedOpData);
				}
			}
			
			// Status 2 after submission.
			mResult.setStatus( 2 );

			// At this point all of our execution requests are submitted and we are in an asynchronous state.
			mExGrp.waitForCompletion( 0L );

			List<Object> mAllSubJobResults = new ArrayList<Object>();
			// An explicit iterator over the execution IDs; each one's subsystem IDs are released
			// before its result is read.
			Iterator<Long> execIdIt = mJobIds.keySet().iterator();
			while( execIdIt.hasNext() ) {
				Long execId = execIdIt.next();
				String subsystemIds = mJobIds.get(execId);
				if( subsystemIds != null ) {
					for( String id : subsystemIds.split(";")) {
						DiskManager.deregisterSubsystemDataInUse(id);
					}
				}
				// Results are kept as Object until the array conversion below.
				Object execResult = mExGrp.getExecutionResultInSubJob(execId, this, mLTH);
				mAllSubJobResults.add(execResult);
			}
			
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			// The method name passed here is always "commonSubmitNAPIOperations", whatever
			// operation was run.
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		} catch( InvalidParameterException ipe ) {
			// No return exception on this path.
			mResult.setStatus( 0 );
			mLTH.traceError( ipe.getMessage(), ipe );
			if( this.getJobLogger() != null && ipe.getTPCMessage() != null && ipe.getTPCMessage().getMsgId() != null ) {
				this.getJobLogger().message( IRecordType.TYPE_ERROR_EXC, className, mMethodName, ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts() );
			}
		}
		catch( TPCServerException pEx ) {
			// Cause-first unwrapping.
			mResult.setStatus( 0 );
			if ( pEx.getCause() instanceof Exception ) {
				mResult.setReturnException( (Exception)pEx.getCause() );
			} else {
				mResult.setReturnException( pEx );
			}
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError( pEx.getMessage(), pEx );
		} catch( Exception pEx ) {
			// Generic failure path.
			mResult.setStatus( 0 );
			mResult.setReturnException( pEx );
			mLTH.traceError( pEx.getMessage(), pEx );
		} finally {
			// Always clears the group.
			if( mExGrp != null ) {
				mExGrp.clear();
			}

			mLTH.exit( mResult );
		}

		return mResult;
	}

	public TPCAsyncResult controlCaches(Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		// Same shared flow with CACHE_CONTROL.
		return commonSubmitNAPIOperations(pOpData, DiskManagerConstants.ControlOperation.CACHE_CONTROL);
	}

	public TPCAsyncResult listPrepop(Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		// Runs PREPOP_LIST external processes and then parses each sub job's text output into one
		// map per prepopulation entry. The parsed maps become the returned result's data.
		final String mMethodName = "listPrepop";
		LogTraceHelper mLTH = LogTraceHelper.entry( getToken(), this, mMethodName, new Object[] { pOpData });

		TPCAsyncResult mResult = new TPCAsyncResult( -1, -1 );
		ExecGroup mExGrp = null;
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();
			
			// Execution ID to subsystem IDs, as in the other flows.
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			for( StorageSubsystemType subsystemType : pOpData.keySet()) {
				Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(subsystemType);
				// Null or empty per-type maps are skipped.
				if( mTypedOpData != null && mTypedOpData.size() > 0 ) {
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.PREPOP_LIST, mJobIds, subsystemType, mTypedOpData);
				}
			}
			
			// Status 2 after submission.
			mResult.setStatus( 2 );

			// At this point all of our execution requests are submitted and we are in an asynchronous state.
			mExGrp.waitForCompletion( 0L );

			List<Object> mAllSubJobResults = new ArrayList<Object>();
			// Release after the wait, then collect each result.
			Iterator<Long> execIdIt = mJobIds.keySet().iterator();
			while( execIdIt.hasNext() ) {
				Long execId = execIdIt.next();
				String subsystemIds = mJobIds.get(execId);
				if( subsystemIds != null ) {
					for( String id : subsystemIds.split(";")) {
						DiskManager.deregisterSubsystemDataInUse(id);
					}
				}
				Object execResult = mExGrp.getExecutionResultInSubJob(execId, this, mLTH);
				mAllSubJobResults.add(execResult);
			}
			
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			
			// The status and sub job results come from this computation; the plain results are
			// replaced below by the parsed entries.
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName); 

			// Process the results here
			List<HashMap<String, String>> prepops = new ArrayList<HashMap<String, String>>();
			// Carries the entry being filled across lines and across sub job results; a new map is
			// started at each '#' line.
			HashMap<String, String> prepop = null;
			// Each collected result must carry sub job results, and each of those must hold the
			// listing text at index 1 of its results.
			for( TPCAsyncResult asyncResult : mAllResultArray ) {
				TPCAsyncResult[] subJobResults = asyncResult.getSubJobResults();
				for( TPCAsyncResult asyncSub : subJobResults ) {
					// Example text: "#1\nCluster ID,7\nfilesystem,fs1\nStatus,done" yields one map
					// {CLUSTER=7, FILESYSTEM=fs1, STATUS=done}.
					String prepopString = (String)asyncSub.getResults()[1];
					// Lines are split on "\n" only, so a trailing "\r" stays in the last value of
					// each line.
					String[] prepopLines = prepopString.split("\n");
					for( String line : prepopLines ) {
						// A '#' line closes the current entry, kept only if non-empty, and opens a
						// new one; its own text is not stored.
						if( line.startsWith("#") ) {
						    // Add the last prepop we parsed and create a new one
							if( prepop != null && !prepop.isEmpty() ) {
								prepops.add(prepop);
							}
							prepop = new HashMap<String, String>();
						} else {
						    // Parse the line for the tokens of interest
							String[] kvPair = line.split(",");
							// Keys are compared without case, and only the text between the first
							// and second comma is kept as the value. Lines with other keys are
							// ignored.
							if( kvPair[0].equalsIgnoreCase("Cluster ID") ) {
								prepop.put("CLUSTER", kvPair[1]);
							} else if( kvPair[0].equalsIgnoreCase("filesystem") ) {
								prepop.put("FILESYSTEM", kvPair[1]);
							} else if( kvPair[0].equalsIgnoreCase("FilesetName") ) {
								prepop.put("FILESET", kvPair[1]);
							} else if( kvPair[0].equalsIgnoreCase("Status") ) {
								prepop.put("STATUS", kvPair[1]);
							} else if( kvPair[0].equalsIgnoreCase("Last update Timestamp") ) {
								prepop.put("LAST_UPDATE", kvPair[1]);
							} else if( kvPair[0].equalsIgnoreCase("Message") ) {
								prepop.put("MESSAGE", kvPair[1]);
							}
						}
					}

					// Add the last parsed prepop to the final listing
					if( prepop != null && !prepop.isEmpty() ) {
						// Flushes the last entry of each sub job's output so it is not merged with
						// the next output, and starts a fresh map.
						prepops.add(prepop);
						prepop = new HashMap<String, String>();
					}
				}
			}

			// Raw HashMap array, one element per parsed entry in output order; it becomes the
			// result's data.
			HashMap[] lsprepops = prepops.toArray(new HashMap[prepops.size()]);
			mResult.setResults(lsprepops);

		} catch( InvalidParameterException ipe ) {
			// No return exception on this path.
			mResult.setStatus( 0 );
			mLTH.traceError( ipe.getMessage(), ipe );
			if( this.getJobLogger() != null && ipe.getTPCMessage() != null && ipe.getTPCMessage().getMsgId() != null ) {
				this.getJobLogger().message( IRecordType.TYPE_ERROR_EXC, className, mMethodName, ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts() );
			}
		}
		catch( TPCServerException pEx ) {
			// Cause-first unwrapping.
			mResult.setStatus( 0 );
			if ( pEx.getCause() instanceof Exception ) {
				mResult.setReturnException( (Exception)pEx.getCause() );
			} else {
				mResult.setReturnException( pEx );
			}
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError( pEx.getMessage(), pEx );
		} catch( Exception pEx ) {
			// Generic failure path, including failures while parsing the output.
			mResult.setStatus( 0 );
			mResult.setReturnException( pEx );
			mLTH.traceError( pEx.getMessage(), pEx );
		} finally {
			// Always clears the group.
			if( mExGrp != null ) {
				mExGrp.clear();
			}

			mLTH.exit( mResult );
		}

		return mResult;
	}

	public TPCAsyncResult runPrepop(Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		// Runs PREPOP_RUN external processes for every non-empty type and returns the computed
		// status, with no output parsing.
		final String mMethodName = "runPrepop";
		LogTraceHelper mLTH = LogTraceHelper.entry( getToken(), this, mMethodName, new Object[] { pOpData });

		TPCAsyncResult mResult = new TPCAsyncResult( -1, -1 );
		ExecGroup mExGrp = null;
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();
			
			// Execution ID to subsystem IDs map.
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			for( StorageSubsystemType subsystemType : pOpData.keySet()) {
				Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(subsystemType);
				// Null or empty per-type maps are skipped.
				if( mTypedOpData != null && mTypedOpData.size() > 0 ) {
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.PREPOP_RUN, mJobIds, subsystemType, mTypedOpData);
				}
			}
			
			// Status 2 after submission.
			mResult.setStatus( 2 );

			// At this point all of our execution requests are submitted and we are in an asynchronous state.
			mExGrp.waitForCompletion( 0L );

			List<Object> mAllSubJobResults = new ArrayList<Object>();
			// Release after the wait, then collect each result.
			Iterator<Long> execIdIt = mJobIds.keySet().iterator();
			while( execIdIt.hasNext() ) {
				Long execId = execIdIt.next();
				String subsystemIds = mJobIds.get(execId);
				if( subsystemIds != null ) {
					for( String id : subsystemIds.split(";")) {
						DiskManager.deregisterSubsystemDataInUse(id);
					}
				}
				Object execResult = mExGrp.getExecutionResultInSubJob(execId, this, mLTH);
				mAllSubJobResults.add(execResult);
			}
			
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			// Final status over all run sub jobs.
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		} catch( InvalidParameterException ipe ) {
			// No return exception on this path.
			mResult.setStatus( 0 );
			mLTH.traceError( ipe.getMessage(), ipe );
			if( this.getJobLogger() != null && ipe.getTPCMessage() != null && ipe.getTPCMessage().getMsgId() != null ) {
				this.getJobLogger().message( IRecordType.TYPE_ERROR_EXC, className, mMethodName, ipe.getTPCMessage().getMsgId(), ipe.getTPCMessage().getMsgInserts() );
			}
		}
		catch( TPCServerException pEx ) {
			// Cause-first unwrapping.
			mResult.setStatus( 0 );
			if ( pEx.getCause() instanceof Exception ) {
				mResult.setReturnException( (Exception)pEx.getCause() );
			} else {
				mResult.setReturnException( pEx );
			}
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError( pEx.getMessage(), pEx );
		} catch( Exception pEx ) {
			// Generic failure path.
			mResult.setStatus( 0 );
			mResult.setReturnException( pEx );
			mLTH.traceError( pEx.getMessage(), pEx );
		} finally {
			// Always clears the group.
			if( mExGrp != null ) {
				mExGrp.clear();
			}

			mLTH.exit( mResult );
		}

		return mResult;
	}

	public TPCAsyncResult vDiskSyncProgress(Token pToken, Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		// Sync progress is queried through VDISK_SYNC_PROGRESS external processes. A non-empty
		// OTHER entry is rejected, and the rejection is caught below and returned as a failed
		// result.
		final String mMethodName = "vDiskSyncProgress";
		LogTraceHelper mLTH = LogTraceHelper.entry( getToken(), this, mMethodName, new Object[] { pOpData });

		TPCAsyncResult mResult = new TPCAsyncResult( -1, -1 );
		ExecGroup mExGrp = null;
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();
			
			// Execution ID to subsystem IDs map.
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			for( StorageSubsystemType subsystemType : pOpData.keySet()) {
				Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(subsystemType);
				if( mTypedOpData != null && mTypedOpData.size() > 0 ) {
					// Types handled before an OTHER entry in the map iteration have already been
					// submitted when the rejection is thrown.
					if( subsystemType == StorageSubsystemType.OTHER ) {
						mLTH.traceError("operation not supported for CIM managed devices", null);
						throw new NotAvailableException();
					}
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.VDISK_SYNC_PROGRESS, mJobIds, subsystemType, mTypedOpData);
				}
			}
			
			// Status 2 after submission.
			mResult.setStatus( 2 );

			// At this point all of our execution requests are submitted and we are in an asynchronous state.
			mExGrp.waitForCompletion( 0L );

			List<Object> mAllSubJobResults = new ArrayList<Object>();
			// Release after the wait, then collect.
			Iterator<Long> execIdIt = mJobIds.keySet().iterator();
			while( execIdIt.hasNext() ) {
				Long execId = execIdIt.next();
				String subsystemIds = mJobIds.get(execId);
				if( subsystemIds != null ) {
					for( String id : subsystemIds.split(";")) {
						DiskManager.deregisterSubsystemDataInUse(id);
					}
				}
				Object execResult = mExGrp.getExecutionResultInSubJob(execId, this, mLTH);
				mAllSubJobResults.add(execResult);
			}
			
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			// Final status over all progress sub jobs.
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		}
		catch( TPCServerException pEx ) {
			// Cause-first unwrapping.
			mResult.setStatus( 0 );
			if ( pEx.getCause() instanceof Exception ) {
				mResult.setReturnException( (Exception)pEx.getCause() );
			} else {
				mResult.setReturnException( pEx );
			}
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError( pEx.getMessage(), pEx );
		} catch( Exception pEx ) {
			// Generic failure path, which also receives the OTHER rejection.
			mResult.setStatus( 0 );
			mResult.setReturnException( pEx );
			mLTH.traceError( pEx.getMessage(), pEx );
		} finally {
			// Always clears the group.
			if( mExGrp != null ) {
				mExGrp.clear();
			}

			mLTH.exit( mResult );
		}

		return mResult;
	}

	public TPCAsyncResult removeVDiskCopy(Token pToken, Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		// Removes a virtual disk copy through VDISK_REMOVE_COPY external processes. A non-empty
		// OTHER entry is rejected and returned as a failed result.
		final String mMethodName = "removeVDiskCopy";
		LogTraceHelper mLTH = LogTraceHelper.entry( getToken(), this, mMethodName, new Object[] { pOpData });

		TPCAsyncResult mResult = new TPCAsyncResult( -1, -1 );
		ExecGroup mExGrp = null;
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();
			
			// Execution ID to subsystem IDs map.
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			for( StorageSubsystemType subsystemType : pOpData.keySet()) {
				Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(subsystemType);
				if( mTypedOpData != null && mTypedOpData.size() > 0 ) {
					// The OTHER check runs only for non-empty per-type maps.
					if( subsystemType == StorageSubsystemType.OTHER ) {
						mLTH.traceError("operation not supported for CIM managed devices", null);
						throw new NotAvailableException();
					}
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.VDISK_REMOVE_COPY, mJobIds, subsystemType, mTypedOpData);
				}
			}
			
			// Status 2 after submission.
			mResult.setStatus( 2 );

			// At this point all of our execution requests are submitted and we are in an asynchronous state.
			mExGrp.waitForCompletion( 0L );

			List<Object> mAllSubJobResults = new ArrayList<Object>();
			// Release after the wait, then collect.
			Iterator<Long> execIdIt = mJobIds.keySet().iterator();
			while( execIdIt.hasNext() ) {
				Long execId = execIdIt.next();
				String subsystemIds = mJobIds.get(execId);
				if( subsystemIds != null ) {
					for( String id : subsystemIds.split(";")) {
						DiskManager.deregisterSubsystemDataInUse(id);
					}
				}
				Object execResult = mExGrp.getExecutionResultInSubJob(execId, this, mLTH);
				mAllSubJobResults.add(execResult);
			}
			
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			// Final status over all removal sub jobs.
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		}
		catch( TPCServerException pEx ) {
			// Cause-first unwrapping.
			mResult.setStatus( 0 );
			if ( pEx.getCause() instanceof Exception ) {
				mResult.setReturnException( (Exception)pEx.getCause() );
			} else {
				mResult.setReturnException( pEx );
			}
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError( pEx.getMessage(), pEx );
		} catch( Exception pEx ) {
			// Generic failure path, which also receives the OTHER rejection.
			mResult.setStatus( 0 );
			mResult.setReturnException( pEx );
			mLTH.traceError( pEx.getMessage(), pEx );
		} finally {
			// Always clears the group.
			if( mExGrp != null ) {
				mExGrp.clear();
			}

			mLTH.exit( mResult );
		}

		return mResult;
	}

	public TPCAsyncResult copyVolume(Token pToken, Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
		// Copies volumes through VOL_COPY external processes. A non-empty OTHER entry is rejected
		// and returned as a failed result.
		final String mMethodName = "copyVolume";
		LogTraceHelper mLTH = LogTraceHelper.entry( getToken(), this, mMethodName, new Object[] { pOpData });

		TPCAsyncResult mResult = new TPCAsyncResult( -1, -1 );
		ExecGroup mExGrp = null;
		try {
			mExGrp = DiskThreadManager.getExecutionGroup();
			
			// Execution ID to subsystem IDs map.
			Map<Long, String> mJobIds = new HashMap<Long, String>();
			for( StorageSubsystemType subsystemType : pOpData.keySet()) {
				Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(subsystemType);
				if( mTypedOpData != null && mTypedOpData.size() > 0 ) {
					// The OTHER check runs only for non-empty per-type maps.
					if( subsystemType == StorageSubsystemType.OTHER ) {
						mLTH.traceError("operation not supported for CIM managed devices", null);
						throw new NotAvailableException();
					}
					submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.VOL_COPY, mJobIds, subsystemType, mTypedOpData);
				}
			}
			
			// Status 2 after submission.
			mResult.setStatus( 2 );

			// At this point all of our execution requests are submitted and we are in an asynchronous state.
			mExGrp.waitForCompletion( 0L );

			List<Object> mAllSubJobResults = new ArrayList<Object>();
			// Release after the wait, then collect.
			Iterator<Long> execIdIt = mJobIds.keySet().iterator();
			while( execIdIt.hasNext() ) {
				Long execId = execIdIt.next();
				String subsystemIds = mJobIds.get(execId);
				if( subsystemIds != null ) {
					for( String id : subsystemIds.split(";")) {
						DiskManager.deregisterSubsystemDataInUse(id);
					}
				}
				Object execResult = mExGrp.getExecutionResultInSubJob(execId, this, mLTH);
				mAllSubJobResults.add(execResult);
			}
			
			TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
			// Final status over all copy sub jobs.
			mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
		}
		catch( TPCServerException pEx ) {
			// Cause-first unwrapping.
			mResult.setStatus( 0 );
			if ( pEx.getCause() instanceof Exception ) {
				mResult.setReturnException( (Exception)pEx.getCause() );
			} else {
				mResult.setReturnException( pEx );
			}
			mResult.setTPCMessage(pEx.getTPCMessage());
			mLTH.traceError( pEx.getMessage(), pEx );
		} catch( Exception pEx ) {
			// Generic failure path, which also receives the OTHER rejection.
			mResult.setStatus( 0 );
			mResult.setReturnException( pEx );
			mLTH.traceError( pEx.getMessage(), pEx );
		} finally {
			// Always clears the group.
			if( mExGrp != null ) {
				mExGrp.clear();
			}

			mLTH.exit( mResult );
		}

		return mResult;
	}
}
