/*
 * Turns caller requests into per-device operation objects and hands them to the storage subsystem
 * controller proxy. The requests cover volume creation, deletion and resizing, volume assignment
 * and unassignment to host WWPNs, pool extent changes, SVC vdisk copy work, XIV volume copies and
 * volume migration. Most list-based methods follow one path: open a DB connection, clear
 * cCIMOMmap, pass each item through prepareOpData, validate it, commit, optionally check pool
 * capacity, group the operations with categorize and call the controller, which returns an
 * asynchronous result. prepareOpData resolves the subsystem, pool, volume and extents from
 * external IDs, chooses a native API or CIMOM connection, wraps the operation in a device-specific
 * subclass and checks the device's capabilities. The array-based overloads only build the data
 * objects and delegate to the list-based methods. cCIMOMmap and pGoal are instance state that the
 * calls of one batch share.
 */
package com.ibm.tpc.disk.api.impl;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.control.ControlEngine;
import com.ibm.tpc.control.interfaces.NotAvailableException;
import com.ibm.tpc.control.interfaces.storagesubsystem.IStorageSubsystemControl;
import com.ibm.tpc.disk.DiskManagerConstants.ControlOperation;
import com.ibm.tpc.disk.api.ESSNIVolAssignmentData;
import com.ibm.tpc.disk.api.ESSNIVolModificationData;
import com.ibm.tpc.disk.api.HITACHI_VSP_VolumeModificationData;
import com.ibm.tpc.disk.api.IDiskConfigurationService;
import com.ibm.tpc.disk.api.IDiskSVCConfigurationService;
import com.ibm.tpc.disk.api.IDiskXIVConfigurationService;
import com.ibm.tpc.disk.api.PoolModificationData;
import com.ibm.tpc.disk.api.SVCMigrationData;
import com.ibm.tpc.disk.api.SVCVolAssignmentData;
import com.ibm.tpc.disk.api.SVCVolModificationData;
import com.ibm.tpc.disk.api.VolumeAssignmentData;
import com.ibm.tpc.disk.api.VolumeAssignmentData.UnassignMode;
import com.ibm.tpc.disk.api.VolumeMigrationData;
import com.ibm.tpc.disk.api.VolumeModificationData;
import com.ibm.tpc.disk.api.XIVVolAssignmentData;
import com.ibm.tpc.disk.api.XIVVolModificationData;
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.disk.api.impl.param.PoolModificationOD;
import com.ibm.tpc.disk.api.impl.param.VolumeAssignmentOD;
import com.ibm.tpc.disk.api.impl.param.VolumeMigrationOD;
import com.ibm.tpc.disk.api.impl.param.VolumeModificationOD;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.common.CIMOMSelector.SubsystemConnectionData;
import com.ibm.tpc.disk.common.CIMOMSelectorDbHelper;
import com.ibm.tpc.disk.common.NAPIManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.disk.common.util.ParameterChecker;
import com.ibm.tpc.disk.common.util.exceptions.EntityNotFoundException;
import com.ibm.tpc.disk.common.util.exceptions.IDParseException;
import com.ibm.tpc.disk.control.cim.hds.HITACHI_VSP_VolumeModificationOD;
import com.ibm.tpc.disk.control.napi.DiskCtrlPolicyManager;
import com.ibm.tpc.disk.control.napi.essni.ESSNIVolAssignmentOD;
import com.ibm.tpc.disk.control.napi.essni.ESSNIVolModificationOD;
import com.ibm.tpc.disk.control.napi.svc.SVC6VolModificationOD;
import com.ibm.tpc.disk.control.napi.svc.SVCPoolModificationOD;
import com.ibm.tpc.disk.control.napi.svc.SVCVolAssignmentOD;
import com.ibm.tpc.disk.control.napi.svc.SVCVolModificationOD;
import com.ibm.tpc.disk.control.napi.xiv.XIVVolAssignmentOD;
import com.ibm.tpc.disk.control.napi.xiv.XIVVolModificationOD;
import com.ibm.tpc.disk.control.util.AssignmentParameter;
import com.ibm.tpc.disk.control.util.SVCMigrationUtil;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.cim.CIMObjectPath;

/**
 * Implements the general, SVC and XIV configuration service interfaces in one class. The two
 * instance fields hold per-batch state, so every call on the same instance reads and writes the
 * same cCIMOMmap and pGoal.
 */
public class DiskConfigurationOperations extends DiskOperations implements IDiskConfigurationService, 
			IDiskSVCConfigurationService, IDiskXIVConfigurationService {
	
	/**
	 * Records which lookup step prepareOpData is in. When an IDParseException or
	 * EntityNotFoundException escapes, the catch blocks switch on this value to choose the message
	 * code and the ID to report.
	 */
	private enum ChkVal{Subsystem, Pool, Volume, Extent, VolumeID, PoolID, ExtentID, VolumeType}
	
	/**
	 * Caches the CIMOM selection for each internal subsystem ID, so all operations for one
	 * subsystem within a batch reuse a single CIMOMSelector result. Most batch methods clear it
	 * first, so a selection does not carry over from an earlier call.
	 */
	private final Map<Integer, SubsystemConnectionData> cCIMOMmap = new ConcurrentHashMap<Integer, SubsystemConnectionData>();
	/**
	 * Raw goal map. Only the array-based createStorageVolumes sets it, and getDeviceVMDInstance
	 * reads its "ThinVolume" entry when it wraps Hitachi VSP volume operations.
	 */
	private HashMap pGoal = null;
	
    public DiskConfigurationOperations(DiskManager pDiskManager){
        super(pDiskManager);
    }
    
    public void handleServiceShutdown(){
        super.handleServiceShutdown();
    }
    
    /**
     * Empty because both fields are initialized where they are declared.
     */
    protected void initialize(){
    }

    /**
     * Converts parallel arrays into a list of VolumeModificationData, where index i of each array
     * describes volume i. Example: sizes {10, 20}, pools {"A", "B"} and no names give two volumes,
     * 10 in pool A and 20 in pool B, both unnamed.
     */
    @Deprecated
	public TPCAsyncResult createStorageVolumes(long[] pSizes, String[] pStoragePoolIDs, String [] pVolumeNames, HashMap pGoal) 
				throws TPCServerException, InvalidParameterException, MissingParameterException{
		String methodName = "createStorageVolumes";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, methodName, new Object[]{pSizes, pStoragePoolIDs, pVolumeNames, pGoal});
		TPCAsyncResult result = null;
		try{
			//		 check for mandatory arguments.
			ParameterChecker.assertMandatoryParameter(1,"Sizes",pSizes,mLTH);
			ParameterChecker.assertValidPrimitiveParameterArray (1,"Sizes",pSizes,mLTH);
			ParameterChecker.assertMandatoryParameter(2,"StoragePoolIDs",pStoragePoolIDs,mLTH);
			// and the mandatory array lengths.
			ParameterChecker.assertMandatoryParameterArraySizes(2,"Sizes, StoragePoolIDs", pSizes, pStoragePoolIDs, mLTH);
			// check the optional array lengths.
			ParameterChecker.assertOptionalParameterArraySizes(3,"StoragePoolIDs, VolumeNames", pStoragePoolIDs, pVolumeNames, mLTH);
			// volume type of the volume to create
			if (pGoal != null) {
				// The field holds the goal only for this call and is cleared when the call ends.
				this.pGoal = pGoal;
			}
			
			// if volume names are optional fill it with nulls
			if(pVolumeNames == null) {
				// if they want to get some with no names then fill up with nulls
				pVolumeNames = new String[pStoragePoolIDs.length];
			}
			
			// The loop runs over the pool IDs and reads pSizes and pVolumeNames at the same index,
			// so it relies on the array-length checks above. A null names array has already been
			// replaced by nulls of the pools' length.
			List<VolumeModificationData> mOpData = new ArrayList <VolumeModificationData>();
			for (int idx = 0 ; idx < pStoragePoolIDs.length ; idx ++) {
				VolumeModificationData bMVD = new VolumeModificationData();
				bMVD.setSize(pSizes[idx]);
				bMVD.setPoolID(pStoragePoolIDs[idx]);
				bMVD.setName(pVolumeNames[idx]);
				mOpData.add(bMVD);
			}
			
			// The nested call does the wrapping, so the thin flag taken from pGoal is applied
			// while pGoal is still set. The finally block resets pGoal only after that call
			// returns or throws.
			result = createStorageVolumes (mOpData);
			return result;
			
		} finally{
			this.pGoal = null;
			mLTH.exit(result);
		}
	}
	
	/**
	 * Prepares and validates every item first, checks summed pool capacity, then dispatches the
	 * whole batch in one controller call. A failure on any item throws before anything reaches the
	 * controller.
	 */
	public TPCAsyncResult createStorageVolumes(List <VolumeModificationData> pOpData) 
			throws TPCServerException, InvalidParameterException, MissingParameterException{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "createStorageVolumes", new Object[]{pOpData});
		TPCAsyncResult mReturn = null;
		DBConnection mDBCon = null;
		List <VolumeModificationOD> mOpData = new ArrayList <VolumeModificationOD>();
		try{
			// This connection serves every DB lookup in prepareOpData for the batch. The finally
			// block closes it whatever the outcome.
			mDBCon = ServiceUtils.getConnectionOrException();
			
			// Clearing the cache here means CIMOM choices are made fresh for each batch and then
			// shared by the items inside it.
			cCIMOMmap.clear();
			
			VolumeModificationOD bOp = null;
			Iterator iter = pOpData.iterator();
			while(iter.hasNext()) {
				VolumeModificationData bOpData = (VolumeModificationData)iter.next();
				// prepareOpData may return a device-specific subclass rather than a plain
				// VolumeModificationOD. Validation and the capacity check below run on that
				// returned object.
				bOp = prepareOpData (bOpData, ControlOperation.VOL_CREATE, mDBCon);
				bOp.validate(ControlOperation.VOL_CREATE);
				mOpData.add (bOp);			
			}
			
			// Commits the lookups made in the loop before the capacity check and the hand-off to
			// the controller.
			mDBCon.commit();
			
			// Runs after every item is prepared because it sums the requested sizes per pool
			// across the whole list. It also needs the device-specific wrappers, which carry the
			// thin-provisioning flags that zero an item's contribution.
			checkPoolSupportsSize( mOpData, mLTH);
			
			//categorize the job by ss type, ss id so that the SS controller
			//can decide which subsystem controller to use.
			Map<StorageSubsystemType, Map<Integer,List <? extends DiskManagerOperation>>> mJobMap = categorize (mOpData);
			// A NotAvailableException from getting the proxy or from the call is mapped to
			// HWN021503E. A SQLException from the DB work is mapped to HWN021802E.
			IStorageSubsystemControl mSSController = (IStorageSubsystemControl)ControlEngine.getControllerProxy(IStorageSubsystemControl.class);							
			mReturn = mSSController.createStorageVolumes(createToken(mOpData, mLTH), mJobMap);

		} catch (SQLException sqlEx){
			throw DiskMessageHelper.getTPCServerException("HWN021802E", sqlEx.getMessage(), sqlEx, mLTH);
		} catch (NotAvailableException naEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", naEx.getMessage(), mLTH);
		} finally{
			finallyCheckConnection(mDBCon, mLTH);
			mLTH.exit(mReturn);
		}   	
		
		return mReturn;
	}
	
	/**
	 * Groups operations by internal subsystem ID and keeps input order within each group. Example:
	 * ops for subsystems 5, 7, 5 give {5: [op1, op3], 7: [op2]}. Every operation must already
	 * carry its StorageSubsystem, which prepareOpData sets; otherwise this throws
	 * IllegalStateException.
	 */
	private Map<Integer, List <? extends DiskManagerOperation>> sortBySS(List <? extends DiskManagerOperation> pOpData) {
		Map<Integer, List <? extends DiskManagerOperation>> mReturn = new HashMap<Integer, List <? extends DiskManagerOperation>>();

		StorageSubsystem bSS = null;

		Iterator iter = pOpData.iterator();
		while(iter.hasNext()){
			DiskManagerOperation bOpData = (DiskManagerOperation)iter.next();
			bSS = bOpData.getStorageSubsystem();

			if(bSS == null)
				throw new IllegalStateException("Storage subsystem not yet set");

			// The cast holds because every list put into mReturn is created just below as an
			// ArrayList of DiskManagerOperation.
			List <DiskManagerOperation> bSSList = (List <DiskManagerOperation>)mReturn.get(bSS.getSubsystemId());

			if(bSSList == null){
				//no list, creates one and add it to the main list.
				bSSList = new ArrayList <DiskManagerOperation>();
				mReturn.put(bSS.getSubsystemId(), bSSList);
			}

			bSSList.add(bOpData);
		}

		return mReturn;

	}

	/**
	 * Sorts the list of DiskManagerOperations by storage
	 * subsystem type, then by SSID.
	 */
	private Map <StorageSubsystemType,Map<Integer, List <? extends DiskManagerOperation>>> categorize(List <? extends DiskManagerOperation> pOpData){
		// Builds a two-level map, device type then subsystem ID, from sortBySS's grouping.
		// Example: native DS8K ops on subsystem 5 and CIMOM ops on subsystem 7 give {DS8K: {5:
		// [...]}, OTHER: {7: [...]}}.
		Map <StorageSubsystemType,Map<Integer, List <? extends DiskManagerOperation>>> mReturn = 
			new HashMap <StorageSubsystemType,Map<Integer, List <? extends DiskManagerOperation>>>();

		Map<Integer, List <? extends DiskManagerOperation>> mSortedList = sortBySS(pOpData);

		for(Integer bSSID : mSortedList.keySet()){
			List<? extends DiskManagerOperation> bDevlist = mSortedList.get(bSSID);
			if(bDevlist != null && bDevlist.size() > 0){
				Map<Integer,List <? extends DiskManagerOperation>> bCatMap = null;
				// the device type of the SS comes from its native connection, CIMOM-managed ones are OTHER
				StorageSubsystemType  bSSType = null;

				// The type comes from the first operation of each subsystem's list, so all
				// operations in that list are filed under one device type. Empty or null lists are
				// skipped and never appear in the result.
				if (bDevlist.get(0).usesNativeConnection()) {
					NAPI bAPI = (NAPI)(bDevlist.get(0).getDeviceConnection());
					bSSType = bAPI.getDeviceType();
				} else {
					bSSType = StorageSubsystemType.OTHER;
				}
				bCatMap = mReturn.get(bSSType);

				if(bCatMap == null){
					bCatMap = new HashMap <Integer,List <? extends DiskManagerOperation>>();
					mReturn.put(bSSType, bCatMap);
				}

				// Both levels are HashMaps, so the controller receives subsystems in no particular
				// order.
				bCatMap.put(bSSID, bDevlist);
			}
		}

		return mReturn;
	}
	
	/**
	 * Swaps a generic volume operation for the subclass that matches the device type. The generic
	 * data object is converted to the matching device data class and set on the operation before
	 * the new wrapper is built. An operation that is already the right subclass comes back
	 * unchanged, as does any type not listed, including Hitachi models other than VSP.
	 */
	private VolumeModificationOD getDeviceVMDInstance(VolumeModificationOD pVMD, StorageSubsystemType pSubSystemType){
		if(pSubSystemType == StorageSubsystemType.DS8K) {
			if (pVMD instanceof ESSNIVolModificationOD) return pVMD;
			ESSNIVolModificationData bVMDOD = new ESSNIVolModificationData((VolumeModificationData)pVMD.getDataObj());
			pVMD.setDataObj(bVMDOD);
			if (pVMD instanceof VolumeModificationOD)
				return new ESSNIVolModificationOD(pVMD);
			else return pVMD;
		} else if(pSubSystemType == StorageSubsystemType.SVC4 || pSubSystemType == StorageSubsystemType.SVC5) {
			// SVC4 and SVC5 use SVCVolModificationOD, while SVC6_SVC7_1 and IFS below use
			// SVC6VolModificationOD. All four use SVCVolModificationData as the data class.
			if (pVMD instanceof SVCVolModificationOD) return pVMD;
			SVCVolModificationData bVMDOD = new SVCVolModificationData((VolumeModificationData)pVMD.getDataObj());
			pVMD.setDataObj(bVMDOD);
			if (pVMD instanceof VolumeModificationOD)
				return new SVCVolModificationOD(pVMD);
			else return pVMD;
		} else if(pSubSystemType == StorageSubsystemType.SVC6_SVC7_1 || pSubSystemType == StorageSubsystemType.IFS) {
			if (pVMD instanceof SVC6VolModificationOD) return pVMD;
			SVCVolModificationData bVMDOD = new SVCVolModificationData((VolumeModificationData)pVMD.getDataObj());
			pVMD.setDataObj(bVMDOD);
			if (pVMD instanceof VolumeModificationOD)
				return new SVC6VolModificationOD(pVMD);
			else return pVMD;
		} else if(pSubSystemType == StorageSubsystemType.XIV) {
			if (pVMD instanceof XIVVolModificationOD) return pVMD;
			XIVVolModificationData bVMDOD = new XIVVolModificationData((VolumeModificationData)pVMD.getDataObj());
			pVMD.setDataObj(bVMDOD);
			if (pVMD instanceof VolumeModificationOD)
				return new XIVVolModificationOD(pVMD);
			else return pVMD;			
		}else if(pSubSystemType == StorageSubsystemType.HITACHI){
			// The model is compared to "VSP" ignoring case, so "vsp" and "VSP" both take this
			// path.
			if(pVMD.getStorageSubsystem().getModel().equalsIgnoreCase("VSP")){
				if (pVMD instanceof HITACHI_VSP_VolumeModificationOD){ 
					return pVMD;
				}else{
					boolean isThinVol = false;
					HITACHI_VSP_VolumeModificationData bVMDOD = null;
					// Data that is already VSP-specific keeps its own thin flag. Only generic data
					// gets the flag computed below.
					if (!(pVMD.getDataObj() instanceof HITACHI_VSP_VolumeModificationData))
					{
						bVMDOD = new HITACHI_VSP_VolumeModificationData((VolumeModificationData)pVMD.getDataObj());
						// Thin provisioning comes from the instance-wide pGoal when it is set,
						// otherwise from the pool being space efficient. pGoal is set only during
						// a deprecated createStorageVolumes call that passed one. A pGoal without
						// the "ThinVolume" key counts as not thin.
						if(pGoal != null && Boolean.TRUE.equals(pGoal.get("ThinVolume"))){
							// Example: pGoal {"ThinVolume": TRUE} marks the volume thin whatever
							// the pool is. With pGoal null, a pool whose isSePool is 1 marks it
							// thin, and anything else leaves it thick.
							isThinVol = true;	
						}else if(pVMD.getStoragePool() != null && pVMD.getStoragePool().getIsSePool()==1){
							isThinVol = true;
						}
						bVMDOD.setThinProvisioned(isThinVol);
						pVMD.setDataObj(bVMDOD);
					}
					else
					{
						bVMDOD = (HITACHI_VSP_VolumeModificationData)pVMD.getDataObj();
						isThinVol = ((HITACHI_VSP_VolumeModificationData)(pVMD.getDataObj())).isThinProvisioned();
					}
					// The thin flag is set on both the data object and the new operation wrapper,
					// so both report the same value.
					HITACHI_VSP_VolumeModificationOD volModification = new HITACHI_VSP_VolumeModificationOD(pVMD);
					volModification.setThinProvisioned(isThinVol);
					return volModification;
				}
			}
		}
		return pVMD;
	}
	
	/**
	 * Does the same for assignment operations, but all four SVC types share SVCVolAssignmentOD and
	 * there is no Hitachi case.
	 */
	private VolumeAssignmentOD getDeviceVADInstance(VolumeAssignmentOD pVAD, StorageSubsystemType pSubSystemType){
		if(pSubSystemType == StorageSubsystemType.DS8K) {
			if (pVAD instanceof ESSNIVolAssignmentOD) return pVAD;
			ESSNIVolAssignmentData bVADOD = new ESSNIVolAssignmentData((VolumeAssignmentData)pVAD.getDataObj());
			pVAD.setDataObj(bVADOD);
			if (pVAD instanceof VolumeAssignmentOD)
				return new ESSNIVolAssignmentOD(pVAD);
			else return pVAD;
		} else if(pSubSystemType == StorageSubsystemType.XIV) {
			if (pVAD instanceof XIVVolAssignmentOD) return pVAD;
			XIVVolAssignmentData bVADOD = new XIVVolAssignmentData((VolumeAssignmentData)pVAD.getDataObj());
			pVAD.setDataObj(bVADOD);
			if (pVAD instanceof VolumeAssignmentOD)
				return new XIVVolAssignmentOD(pVAD);
			else return pVAD;
		} else if(pSubSystemType == StorageSubsystemType.SVC4 || pSubSystemType == StorageSubsystemType.SVC5 ||
				pSubSystemType == StorageSubsystemType.SVC6_SVC7_1 ||pSubSystemType == StorageSubsystemType.IFS) {
			if (pVAD instanceof SVCVolAssignmentOD) return pVAD;
			SVCVolAssignmentData bVADOD = new SVCVolAssignmentData((VolumeAssignmentData)pVAD.getDataObj());
			pVAD.setDataObj(bVADOD);
			if (pVAD instanceof VolumeAssignmentOD)
				return new SVCVolAssignmentOD(pVAD);
			else return pVAD;
		} 
		return pVAD;
	}
	
	/**
	 * DS8K pool modification throws UnsupportedOperationException, which prepareOpData does not
	 * catch, so it reaches the caller as a runtime exception. SVC types get SVCPoolModificationOD,
	 * and other types are returned unchanged. The data object is not converted here.
	 */
	private PoolModificationOD getDevicePMDInstance(PoolModificationOD pPMD, StorageSubsystemType pSubSystemType){
		if(pSubSystemType == StorageSubsystemType.DS8K) {
			throw new UnsupportedOperationException("pool modification not supported for DS8k");
		} else if(pSubSystemType == StorageSubsystemType.SVC4 || pSubSystemType == StorageSubsystemType.SVC5
				|| pSubSystemType == StorageSubsystemType.SVC6_SVC7_1||pSubSystemType == StorageSubsystemType.IFS) {
			if (pPMD instanceof SVCPoolModificationOD) return pPMD;
			return new SVCPoolModificationOD(pPMD);
		} 
		return pPMD;
	}
	
	/**
	 * Enrich the pool operation with its device connection (native API or CIMOM)
	 * and capability data.
	 */
	private PoolModificationOD prepareOpData (PoolModificationData bOpData, ControlOperation pOperation, DBConnection pDBCon){
		// mChkVal and mChkID are updated before each lookup so the catch blocks can report the
		// step and ID that failed.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "prepareOpData", new Object[]{bOpData, pOperation, pDBCon});
		// Pool Modification
		PoolModificationOD mReturn = new PoolModificationOD(bOpData);
		ChkVal mChkVal = null;
		String mChkID = null;
	
		try{
			// Check PoolID for StorageSubystem
			String mPoolID = mReturn.getPoolID();
			String mSSKey = null;
			if(mPoolID != null && mPoolID.trim().length() > 0){
				mChkVal = ChkVal.PoolID;
				mChkID = mPoolID;
				// The subsystem key is derived from the pool ID. When the pool ID is null or
				// blank, mSSKey stays null and null is passed to getStorageSubsystem.
				mSSKey = ExternalKeyConverter.frameKeyStorageSubsystemFromPool(mPoolID, mLTH);
			}
			
			// Setting Subsystem before the lookup means a missing subsystem falls into the default
			// branch of the not-found switch and reports HWN021657E.
			mChkVal = ChkVal.Subsystem;
			mReturn.setStorageSubsystem(ExternalKeyManager.getStorageSubsystem(mSSKey, pDBCon));
			int mSSID = mReturn.getStorageSubsystem().getSubsystemId();
			
			if(mPoolID != null && mPoolID.trim().length() > 0){
				mChkVal = ChkVal.Pool;
				mReturn.setStoragePool(ExternalKeyManager.getStoragePool(mPoolID, mSSID, pDBCon));
			}
			
			// Get Extents to Add
			if(mReturn.getExtentIDsToAdd() != null && mReturn.getExtentIDsToAdd().size() > 0){
				// Each extent ID is resolved within the pool's subsystem. mChkID keeps the current
				// ID so a parse failure names the extent that failed.
				for(String bExtID : mReturn.getExtentIDsToAdd()){
					mChkVal = ChkVal.ExtentID;
					mChkID = bExtID;
					mReturn.addExtentToAdd(ExternalKeyManager.getStorageExtent(bExtID, mReturn.getStorageSubsystem().getSubsystemId(), pDBCon));
				}
			}
			
			// Get Extents to Rem
			if(mReturn.getExtentIDsToRemove() != null && mReturn.getExtentIDsToRemove().size() > 0){
				for(String bExtID : mReturn.getExtentIDsToRemove()){
					mChkVal = ChkVal.ExtentID;
					mChkID = bExtID;
					mReturn.addExtentToRemove(ExternalKeyManager.getStorageExtent(bExtID, mReturn.getStorageSubsystem().getSubsystemId(), pDBCon));
				}
			}

			// Capability data is taken from the primary native API or from the selected CIMOM,
			// depending on the path. It is checked only after all lookups succeed.
			CapabilityData bCapData = null;
			
			if(mReturn.usesNativeConnection()){
				int bDevID = mReturn.getStorageSubsystem().getSubsystemId();
				NAPI bAPI = NAPIManager.getNAPIManager().getPrimaryNAPIByDeviceID(bDevID);
				// Add Devicetype sensitive PoolModificationOD
				mReturn = getDevicePMDInstance(mReturn, bAPI.getDeviceType());
				// mReturn was just reassigned to the device-specific wrapper, so the connection
				// and the policy enrichment are applied to the object that is returned.
				mReturn.setDeviceConnection(NAPIManager.getNAPIManager().getPrimaryNAPIByDeviceID(bDevID));
				DiskCtrlPolicyManager.enrichOpParams(pOperation, mReturn);
				bCapData = NAPIManager.getNAPIManager().getCapabilityDataByDeviceIDandNAPIID(bDevID, bAPI.getCliId());
			}else{
				// Use CIMOM
				SubsystemConnectionData bConnData = null;
				Integer bSSID = new Integer(mSSID);
				
				// The first operation for a subsystem in a batch asks CIMOMSelector and caches the
				// result. Later ones read it back, so all CIMOM-path operations for that subsystem
				// share one connection.
				if (!cCIMOMmap.containsKey(bSSID)){
					bConnData = CIMOMSelector.getSelector().getCimomForSubsystem(bSSID);
					cCIMOMmap.put(bSSID, bConnData);
				} else {
					bConnData = cCIMOMmap.get(bSSID);
				}
				
				// Everything the CIMOM path needs is attached as supplemental data under fixed
				// keys. Object paths are built in the selected CIMOM's namespace, and EXT_ADD and
				// EXT_REM are added only when there are extents to add or remove.
				mReturn.setDeviceConnection(bConnData.getCimom());
				mReturn.addSupplementalData("CIMOM", bConnData);
				mReturn.addSupplementalData("SS_COP", bConnData.getSubsystemCop());
				if(mReturn.getStoragePool() != null) mReturn.addSupplementalData("POOL_COP", ExternalKeyManager.getCIMObjectPath(mReturn.getStoragePool(), bConnData.getCimNamespace()));
				
				if(mReturn.getExtentsToAdd() != null && mReturn.getExtentsToAdd().size() > 0){
					List <CIMObjectPath> bCops = new ArrayList <CIMObjectPath>();
					for(StorageExtent bExt : mReturn.getExtentsToAdd()){
						bCops.add(ExternalKeyManager.getCIMObjectPath(bExt, bConnData.getCimNamespace()));
					}
					
					mReturn.addSupplementalData("EXT_ADD", bCops);
				}
				
				if(mReturn.getExtentsToRemove() != null && mReturn.getExtentsToRemove().size() > 0){
					List <CIMObjectPath> bCops = new ArrayList <CIMObjectPath>();
					for(StorageExtent bExt : mReturn.getExtentsToRemove()){
						bCops.add(ExternalKeyManager.getCIMObjectPath(bExt, bConnData.getCimNamespace()));
					}
					
					mReturn.addSupplementalData("EXT_REM", bCops);
				}
				
				bCapData = bConnData.getCapability();
				mReturn.addSupplementalData("CAP_DATA", bCapData);
			}
			
			// Check capabilities
			checkOperationSupported(bCapData,mSSKey, pOperation, mLTH);			
		}catch(IDParseException idpEx){
			// For a pool ID parse failure, the pool ID is reported as parameter 2 with HWN020003E.
			// During the extent loops mChkVal is ExtentID, so mChkID keeps the extent ID set in
			// the loop.
			switch(mChkVal){
				case PoolID : mChkID = mReturn.getPoolID();break;
			}
			
			throw DiskMessageHelper.getInvalidParameterException(2, "HWN020003E", mChkID, mLTH);
		} catch(EntityNotFoundException mEX){
			String bChkID = null;
			
			// Maps the step that failed to a message code: Pool gives HWN021654E, Extent or
			// ExtentID gives HWN021658E, and any other step gives HWN021657E. The ID reported
			// comes from the exception.
			switch(mChkVal){
				case Pool  : bChkID = "HWN021654E";break;
				case Extent  : 
				case ExtentID  : bChkID = "HWN021658E";break;
				default : bChkID = "HWN021657E";
			}
			
			throw DiskMessageHelper.getInvalidParameterException(0, bChkID, mEX.getID(), mLTH);
		} finally{
			mLTH.exit(mReturn);
		}
		
		return mReturn;	
		
	}

	/**
	 * The migration variant uses no DB connection. It only looks up the primary native API for the
	 * recommendation's subsystem and attaches it. When there is none, it reports the volume ID
	 * with HWN020003E. No capability check is made here.
	 */
	private VolumeMigrationOD prepareOpData (VolumeMigrationData pOpData, ControlOperation pOperation) throws InvalidParameterException{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "prepareOpData", new Object[]{pOpData});

		VolumeMigrationOD vmod = new VolumeMigrationOD(pOpData);
		NAPI napi = NAPIManager.getNAPIManager().getPrimaryNAPIByDeviceID(pOpData.getRecommendation().getSubsystemId());
		if (napi == null)
			throw DiskMessageHelper.getInvalidParameterException(2, "HWN020003E", pOpData.getVolumeID(), mLTH);

		vmod.setDeviceConnection(napi);
		mLTH.exit(vmod);
		return vmod;
	}

	/**
	 * Enrich the volume operation with its device connection (native API or CIMOM)
	 * and capability data.
	 */
	private VolumeModificationOD prepareOpData (VolumeModificationData pOpData, ControlOperation pOperation, DBConnection pDBCon){
		// The subsystem key comes from the pool ID if one is given, otherwise from the volume ID.
		// Example: a create request carries only a pool ID, while a delete or resize request
		// carries only a volume ID.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "prepareOpData", new Object[]{pDBCon, pOpData});
	
		VolumeModificationOD mReturn = new VolumeModificationOD(pOpData);
		ChkVal mChkVal = null;
		try{
			// Check PoolID, Volume for StorageSubystem
			String mPoolID = mReturn.getPoolID();
			String mVolID  = mReturn.getVolumeID();
			String mSSKey = null;
			
			if(mPoolID != null && mPoolID.trim().length() > 0){
				mChkVal = ChkVal.PoolID;
				mSSKey = ExternalKeyConverter.frameKeyStorageSubsystemFromPool(mPoolID, mLTH);
			}
			
			// The volume ID is used only when the pool ID gave no key. When both are present, the
			// pool decides the subsystem and the volume is then looked up within it.
			if(mSSKey == null && mVolID != null && mVolID.trim().length() > 0){
				mChkVal = ChkVal.VolumeID;
				mSSKey = ExternalKeyConverter.frameKeyStorageSubsystemFromVolume(mVolID, mLTH);
			}
			
			mChkVal = ChkVal.Subsystem;
			mReturn.setStorageSubsystem(ExternalKeyManager.getStorageSubsystem(mSSKey, pDBCon));
			int mSSID = mReturn.getStorageSubsystem().getSubsystemId();
			
			if(mPoolID != null && mPoolID.trim().length() > 0){
				mChkVal = ChkVal.Pool;
				mReturn.setStoragePool(ExternalKeyManager.getStoragePool(mPoolID, mSSID, pDBCon));
			}
			
			if(mVolID != null && mVolID.trim().length() > 0){
				mChkVal = ChkVal.Volume; 
				mReturn.setStorageVolume(ExternalKeyManager.getStorageVolume(mVolID, mSSID, pDBCon));
			}
			
			CapabilityData bCapData = null;
			
			if(mReturn.usesNativeConnection()){
				int bDevID = mReturn.getStorageSubsystem().getSubsystemId();
				NAPI bAPI = NAPIManager.getNAPIManager().getPrimaryNAPIByDeviceID(bDevID);
				// Add Devicetype sensitive VolumeModificationOD
				mReturn = getDeviceVMDInstance(mReturn, bAPI.getDeviceType());
				mReturn.setDeviceConnection(NAPIManager.getNAPIManager().getPrimaryNAPIByDeviceID(bDevID));
				DiskCtrlPolicyManager.enrichOpParams(pOperation, mReturn);
				bCapData = NAPIManager.getNAPIManager().getCapabilityDataByDeviceIDandNAPIID(bDevID, bAPI.getCliId());
			}else{
				// Use CIMOM
				SubsystemConnectionData bConnData = null;
				Integer bSSID = new Integer(mSSID);
				
				if (!cCIMOMmap.containsKey(bSSID)){
					bConnData = CIMOMSelector.getSelector().getCimomForSubsystem(bSSID);
					cCIMOMmap.put(bSSID, bConnData);
				} else {
					bConnData = cCIMOMmap.get(bSSID);
				}
		// Unlike the pool and assignment variants, the CIMOM path also wraps volume operations,
		// using a type derived from the subsystem's DB type. This is how a CIMOM-managed Hitachi
		// VSP reaches the VSP wrapper.
		StorageSubsystemType type = CIMOMSelectorDbHelper.Subsystem.getSSTypeBasedOnDBType(bConnData.getSubsystem().getType());
		mReturn = getDeviceVMDInstance(mReturn, type);
				
				mReturn.setDeviceConnection(bConnData.getCimom());
				mReturn.addSupplementalData("CIMOM", bConnData);
				mReturn.addSupplementalData("SS_COP", bConnData.getSubsystemCop());
				if(mReturn.getStoragePool() != null) mReturn.addSupplementalData("POOL_COP", ExternalKeyManager.getCIMObjectPath(mReturn.getStoragePool(), bConnData.getCimNamespace()));
				// VOL_COP is built in two steps: the volume's svid and the namespace ID give the
				// CIM-side volume record, which is then turned into an object path in the CIMOM
				// namespace.
				if(mReturn.getStorageVolume() != null) mReturn.addSupplementalData("VOL_COP", ExternalKeyManager.getCIMObjectPath(ExternalKeyManager.getStorageVolumeCIM(mReturn.getStorageVolume().getSvid(), bConnData.getCimNamespaceID(), pDBCon), bConnData.getCimNamespace()));

				bCapData = bConnData.getCapability();
				// Add capability data
				mReturn.addSupplementalData("CAP_DATA", bCapData);
			}
			
			// Check capabilities
			checkOperationSupported(bCapData, mSSKey, pOperation, mLTH);			
		}catch(IDParseException idpEx){
			// The reported ID is the pool ID or volume ID that failed to parse. For any other step
			// mChkID stays null.
			String mChkID = null;
			switch(mChkVal){
				case PoolID : mChkID = mReturn.getPoolID();break;
				case VolumeID : mChkID = mReturn.getVolumeID();break;
			}
			
			throw DiskMessageHelper.getInvalidParameterException(2, "HWN020003E", mChkID, mLTH);
		} catch(EntityNotFoundException mEX){
			String mChkID = null;
			
			switch(mChkVal){
				case Pool  : mChkID = "HWN021654E";break;
				// A missing volume reports HWN021655E, and a missing subsystem falls to the
				// default HWN021657E.
				case Volume  : mChkID = "HWN021655E";break;
				default : mChkID = "HWN021657E";				
			}
			
			throw DiskMessageHelper.getInvalidParameterException(0, mChkID, mEX.getID(), mLTH);
		} finally{
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}
	
	/**
	 * Enrich the assignment operation with its device connection (native API or CIMOM)
	 * and capability data.
	 */
	private VolumeAssignmentOD prepareOpData (VolumeAssignmentData pOpData, ControlOperation pOperation, DBConnection pDBCon){
		// Only the volume ID is used to find the subsystem. Assignment operations carry no pool.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "prepareOpData", new Object[]{pDBCon, pOpData});
	
		VolumeAssignmentOD mReturn = new VolumeAssignmentOD(pOpData);
		ChkVal mChkVal = null;
		
		try{
			// Check Volume for StorageSubystem
			String mVolID  = mReturn.getVolumeID();
			String mSSKey = null;
			
			if(mSSKey == null && mVolID != null && mVolID.trim().length() > 0){
				mChkVal = ChkVal.VolumeID;
				mSSKey = ExternalKeyConverter.frameKeyStorageSubsystemFromVolume(mVolID, mLTH);
			}
			
			mChkVal = ChkVal.Subsystem;
			mReturn.setStorageSubsystem(ExternalKeyManager.getStorageSubsystem(mSSKey, pDBCon));
			int mSSID = mReturn.getStorageSubsystem().getSubsystemId();
			
			if(mVolID != null && mVolID.trim().length() > 0){
				mChkVal = ChkVal.Volume; 
				mReturn.setStorageVolume(ExternalKeyManager.getStorageVolume(mVolID, mSSID, pDBCon));
			}
			
			CapabilityData bCapData = null;
			
			if(mReturn.usesNativeConnection()){
				int bDevID = mReturn.getStorageSubsystem().getSubsystemId();
				NAPI bAPI = NAPIManager.getNAPIManager().getPrimaryNAPIByDeviceID(bDevID);
				// Only the native path converts to a device-specific assignment subclass. The
				// CIMOM path keeps the generic VolumeAssignmentOD.
				mReturn = getDeviceVADInstance(mReturn,bAPI.getDeviceType());
				mReturn.setDeviceConnection(NAPIManager.getNAPIManager().getPrimaryNAPIByDeviceID(bDevID));
				DiskCtrlPolicyManager.enrichOpParams(pOperation, mReturn);
				bCapData = NAPIManager.getNAPIManager().getCapabilityDataByDeviceIDandNAPIID(bDevID, bAPI.getCliId());
			}else{
				// Use CIMOM
				SubsystemConnectionData bConnData = null;
				Integer bSSID = new Integer(mSSID);
				
				if (!cCIMOMmap.containsKey(bSSID)){
					bConnData = CIMOMSelector.getSelector().getCimomForSubsystem(bSSID);
					cCIMOMmap.put(bSSID, bConnData);
				} else {
					bConnData = cCIMOMmap.get(bSSID);
				}
				
				mReturn.setDeviceConnection(bConnData.getCimom());
				mReturn.addSupplementalData("CIMOM", bConnData);
				mReturn.addSupplementalData("SS_COP", bConnData.getSubsystemCop());
				// The value stored under VOL_COP here is the volume's CIM path.
				if(mReturn.getStorageVolume() != null) mReturn.addSupplementalData("VOL_COP", ExternalKeyManager.getCIMObjectPath(ExternalKeyManager.getStorageVolumeCIM(mReturn.getStorageVolume().getSvid(), bConnData.getCimNamespaceID(), pDBCon), bConnData.getCimNamespace()));

				bCapData = bConnData.getCapability();
				mReturn.addSupplementalData("CAP_DATA", bCapData);
			}
			
			// Check capabilities
			checkOperationSupported(bCapData,mSSKey, pOperation, mLTH);			
		}catch(IDParseException idpEx){
			String mChkID = null;
			switch(mChkVal){
				case VolumeID : mChkID = mReturn.getVolumeID();break;
			}
			
			throw DiskMessageHelper.getInvalidParameterException(2, "HWN020003E", mChkID, mLTH);
		} catch(EntityNotFoundException mEX){
			String mChkID = null;
			
			switch(mChkVal){
				case Volume  : mChkID = "HWN021655E";break;
				default : mChkID = "HWN021657E";				
			}
			
			throw DiskMessageHelper.getInvalidParameterException(0, mChkID, mEX.getID(), mLTH);
		} finally{
			mLTH.exit(mReturn);
		}
		
		return mReturn;		
	}
	
    public TPCAsyncResult deleteStorageVolumes(String[] pStorageVolumeIDs)
            throws TPCServerException, InvalidParameterException, com.ibm.tpc.common.api.MissingParameterException {
    	// Plain deletion does not ignore failing RM connections.
    	return deleteStorageVolumes(pStorageVolumeIDs, false);
    }

    /**
     * Each ID becomes one VolumeModificationData, which is prepared and validated for VOL_DELETE,
     * then the batch is dispatched. No pool capacity check runs for deletion.
     */
    public TPCAsyncResult deleteStorageVolumes(String[] pStorageVolumeIDs, boolean ignoreFailingRMConnect)
	        throws TPCServerException, InvalidParameterException, com.ibm.tpc.common.api.MissingParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteStorageVolumes", new Object[]{pStorageVolumeIDs});
		TPCAsyncResult mReturn = null;
		DBConnection mDBCon = null;
		List <VolumeModificationOD> mOpData = new ArrayList <VolumeModificationOD>();
		 
		try{
			// check the mandatory arguments are given
			ParameterChecker.assertMandatoryParameter(1,"StorageVolumeIDs",pStorageVolumeIDs,mLTH);
			List <VolumeModificationData> mInputData = new ArrayList <VolumeModificationData>();
			
			for(String bVolID :pStorageVolumeIDs){
				//Create Operation data object
				VolumeModificationData bMVD = new VolumeModificationData();
				bMVD.setVolumeID(bVolID);
				mInputData.add(bMVD);
			}
				
			mDBCon = ServiceUtils.getConnectionOrException();
            
            cCIMOMmap.clear();
			
			VolumeModificationOD bOp = null;
			Iterator iter = mInputData.iterator();
			while(iter.hasNext()) {
				VolumeModificationData bOpData = (VolumeModificationData)iter.next();
				bOp = prepareOpData (bOpData, ControlOperation.VOL_DELETE, mDBCon);
				bOp.validate(ControlOperation.VOL_DELETE);
				
				// Check if volume is still assigned, if so reject delete
				if(bOp.getStorageVolume().getIsAssigned() == 1){
					// A volume whose isAssigned value is 1 aborts the whole batch with HWN021611E,
					// so none of the listed volumes are deleted.
					throw DiskMessageHelper.getTPCServerException("HWN021611E", bOpData.getVolumeID(), mLTH);
				}
				mOpData.add (bOp);
			}			
			
			
			mDBCon.commit();
            
			Map<StorageSubsystemType, Map<Integer,List <? extends DiskManagerOperation>>> mJobMap = categorize (mOpData);
			IStorageSubsystemControl mSSController = (IStorageSubsystemControl)ControlEngine.getControllerProxy(IStorageSubsystemControl.class);
			// The flag is passed unchanged to the controller, which decides what a failing RM
			// connection means.
			mReturn = mSSController.deleteStorageVolumes(createToken(mOpData, mLTH), mJobMap, ignoreFailingRMConnect);			
        } catch (SQLException sqlEx){
			throw DiskMessageHelper.getTPCServerException("HWN021802E", sqlEx.getMessage(), sqlEx, mLTH);
        } catch (NotAvailableException naEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", naEx.getMessage(), mLTH);
        } finally{
			finallyCheckConnection(mDBCon, mLTH);
			mLTH.exit(mReturn);
        }   	
        
        return mReturn;
    }

	/**
	 * Runs the usual prepare, validate, commit, categorize and dispatch path for VOL_ASSIGN. There
	 * is no pool capacity check because assignment changes no sizes.
	 */
	public TPCAsyncResult assignStorageVolumesToWWPNs(List<VolumeAssignmentData> pOpData) throws TPCServerException, InvalidParameterException, MissingParameterException{
			LogTraceHelper mLTH = LogTraceHelper.entry(this, "assignStorageVolumesToWWPNs", new Object[]{pOpData});
			TPCAsyncResult mReturn = null;
			DBConnection mDBCon = null;
			List <VolumeAssignmentOD> mOpData = new ArrayList <VolumeAssignmentOD>();
			 
			try{
						
				mDBCon = ServiceUtils.getConnectionOrException();
	            
	            cCIMOMmap.clear();
				
				VolumeAssignmentOD bOp = null;
				Iterator iter = pOpData.iterator();
				while(iter.hasNext()) {
					VolumeAssignmentData bOpData = (VolumeAssignmentData)iter.next();
					bOp = prepareOpData (bOpData, ControlOperation.VOL_ASSIGN, mDBCon);
					bOp.validate(ControlOperation.VOL_ASSIGN);
					mOpData.add (bOp);			
				}			
				
				
				mDBCon.commit();
	            
				Map<StorageSubsystemType, Map<Integer,List <? extends DiskManagerOperation>>> mJobMap = categorize (mOpData);
				IStorageSubsystemControl mSSController = (IStorageSubsystemControl)ControlEngine.getControllerProxy(IStorageSubsystemControl.class);
				mReturn = mSSController.assignStorageVolumesToWWPNs(createToken(mOpData, mLTH), mJobMap);			
	        } catch (SQLException e) {
				throw DiskMessageHelper.getTPCServerException("HWN021802E", e.getMessage(), e, mLTH);
	        } finally {
				finallyCheckConnection(mDBCon, mLTH);
				mLTH.exit(mReturn);
	        }   	
	        
	        return mReturn;
	}

    @Deprecated
	public TPCAsyncResult assignStorageVolumesToWWPNs(String[] pStorageVolumeIDs, String[] pSubsystemPortIDs, String[] pDeviceNumbers,
			String[] pHostWWPNs, int pHostType, String pHostTypeDescription, String[] pHostNames, String[] pActivities, boolean pForce)
	    throws TPCServerException, InvalidParameterException, MissingParameterException {
        // Converts the parallel arrays into one VolumeAssignmentData per volume. Every volume
        // shares the same initiator port list, target port list, host type and force flag.
        String mMethodName = "assignStorageVolumesToWWPNs";
        LogTraceHelper mLTH = LogTraceHelper.entry(this, mMethodName, new Object[]{pStorageVolumeIDs, pSubsystemPortIDs, pDeviceNumbers, pHostWWPNs,
        		new Integer(pHostType), pHostTypeDescription, pHostNames, pActivities, new Boolean(pForce)});
        TPCAsyncResult mResult = null;
        DBHelper mDBHelper = null;

        try {
            // check the mandatory arguments and the optional array lengths
            ParameterChecker.assertMandatoryParameter(1, "StorageVolumeIDs", pStorageVolumeIDs, mLTH);
            ParameterChecker.assertMandatoryParameter(4, "HostWWPNs", pHostWWPNs, mLTH);
            ParameterChecker.assertOptionalParameterArraySizes(3, "DeviceNumbers", pHostWWPNs, pDeviceNumbers, mLTH);
            ParameterChecker.assertOptionalParameterArraySizes(7, "HostNames", pHostWWPNs, pHostNames, mLTH);
            ParameterChecker.assertOptionalParameterArraySizes(8, "Activities", pHostWWPNs, pActivities, mLTH);
            // check for duplicates
            ParameterChecker.assertNoDuplicateParameter(1, "StorageVolumesIDs", pStorageVolumeIDs, mLTH);
            ParameterChecker.assertNoDuplicateParameter(2, "SubsystemPortIDs", pSubsystemPortIDs, mLTH);
            ParameterChecker.assertNoDuplicateParameter(4, "HostWWPNs", pHostWWPNs, mLTH);
            
            List <VolumeAssignmentData.InitiatorPort> mIPs = new ArrayList <VolumeAssignmentData.InitiatorPort>();
            
            for(int bIndex = 0 ; bIndex < pHostWWPNs.length ; bIndex++){
            	// Host names are used only when the array matches pHostWWPNs in length. Otherwise
            	// every initiator port gets a null name.
            	if(pHostNames != null && pHostNames.length == pHostWWPNs.length)
            		mIPs.add(VolumeAssignmentData.InitiatorPort.create(pHostWWPNs[bIndex], pHostNames[bIndex]));
            	else
            		mIPs.add(VolumeAssignmentData.InitiatorPort.create(pHostWWPNs[bIndex], null));
            }
            
            // Create VolumeAssignmentData objects
            List <VolumeAssignmentData> mVAData = new ArrayList <VolumeAssignmentData>();
            
         	for(int bIndex = 0 ; bIndex < pStorageVolumeIDs.length ; bIndex++){
         		VolumeAssignmentData bVAD = new VolumeAssignmentData();
         		bVAD.setVolumeID(pStorageVolumeIDs[bIndex]);
         		// Target ports are set only when at least one is given. The list is an
         		// Arrays.asList view over the caller's array, shared by every volume.
         		if(pSubsystemPortIDs != null && pSubsystemPortIDs.length > 0)
         			bVAD.setTargetPorts(Arrays.asList(pSubsystemPortIDs));
         		bVAD.setInitiatorPorts(mIPs);
         		// The numeric host type is stored as its decimal text, so 5 becomes "5".
         		bVAD.setHostType("" + pHostType);
         		bVAD.setHostTypeDescription(pHostTypeDescription);
         		// Each volume's activity is mapped by exact match: "write" gives WRITE, "read"
         		// gives READ, and anything else, including a null entry or "Write", gives
         		// READ_WRITE. Without activities the rights are left unset.
         		if(pActivities != null && pActivities.length > 0){
         			bVAD.setRights("write".equals(pActivities[bIndex]) ? VolumeAssignmentData.AccessRight.WRITE
         					: "read".equals(pActivities[bIndex]) ? VolumeAssignmentData.AccessRight.READ
         					: VolumeAssignmentData.AccessRight.READ_WRITE);
         		}
         		bVAD.setForce(pForce);
         		mVAData.add(bVAD);
         	}
         	
         	// The list-based method does the DB work and dispatch. The catch blocks below only
         	// trace and rethrow.
         	return assignStorageVolumesToWWPNs(mVAData);
         	
        } catch (InvalidParameterException ipe) {
            mLTH.traceError("InvalidParameterException", ipe);
            throw ipe;
        } catch (MissingParameterException mpe) {
            mLTH.traceError("MissingParameterException", mpe);
            throw mpe;
        } catch (TPCServerException te) {
            mLTH.traceError("TPCServerException", te);
            throw te;
        } finally{
            if (mDBHelper != null) mDBHelper.close();
    		mLTH.exit(mResult);
        }
    }
    
    /*
     * check if the operation is supported by a subsystem by checking against it's capabilities
     * and report back if not.
     */
    private void checkOperationSupported(CapabilityData cap, String storageSubsystemIdentifier, ControlOperation pOperation, LogTraceHelper mLTH) throws TPCServerException {
    	// an unsupported capability falls through to the checks of the following cases
    	switch (pOperation) {
    	// Cases fall through, so an operation starts at its own case and the following capability
    	// checks are tried in order until one returns. Example: VOL_ASSIGN with accessAssignment 0
    	// and accessUnassignment 1 returns. Any operation without a case here goes straight to the
    	// exception.
    	case VOL_CREATE:
    		// check create capability
    		if(cap.getVolumeCreation() == 1)
    			return;
    		// space efficient volume creation capability
    		if(cap.getSeVolumeCreation() == 1)
    			return;
    	case VOL_DELETE:
    		if(cap.getVolumeDeletion() == 1)
    			return;
    	case POOL_MODIFY_SIZE:
    		if(cap.getExtentData() == 1)
    			return;
    	case VOL_MODIFY_SIZE:
    		if(cap.getVolumeExpansion() == 1)
    			return;
    	case VOL_ASSIGN:
    		if(cap.getAccessAssignment() == 1)
    			return;
    	case VOL_UNASSIGN:
    		if(cap.getAccessUnassignment() == 1)
    			return;
    	case VDISK_ADD_COPY:
    		// The four vdisk mirror cases all pass when the device allows more than one vdisk
    		// copy. A maximum of 1 or less moves on to the volume copy check.
    		if(cap.getMaxVdiskMirror() > 1)
    			return;
    	case VDISK_MODIFY:
    		if(cap.getMaxVdiskMirror() > 1)
    			return;
    	case VDISK_REMOVE_COPY :
    		if(cap.getMaxVdiskMirror() > 1)
    			return;
    	case VDISK_SYNC_PROGRESS:
    		if(cap.getMaxVdiskMirror() > 1)
    			return;
    	case VOL_COPY:
    		if(cap.getVolumeCopy() == 1)
    			return;
    		break;
		default:
			break;
		}
    	
    	// The message names the subsystem key and the operation. The exception is traced before it
    	// is thrown.
    	TPCMessage message = new TPCMessage("HWN021536E", new String[] { storageSubsystemIdentifier, pOperation.toString() });
		TPCServerException tpcEX = new TPCServerException(message);
		mLTH.traceError(tpcEX.getLocalizedMessage(), tpcEX);
		throw tpcEX;				
	}

	// check if the total required capacity is available in the given pool and 
    // report back if not.

    private void checkSizeSupportedByPool(String poolID, long sizeReq, long sizeAvail, LogTraceHelper mLTH) throws TPCServerException, InvalidParameterException {
    	try{
    		// The check passes when available space equals the requirement. Example: available 100
    		// and required 100 pass, while required 101 throws HWN021535E naming the pool, its
    		// subsystem key and 101.
    		if (sizeAvail < sizeReq) {
    			TPCMessage message = new TPCMessage("HWN021535E", new String[] { poolID, ExternalKeyConverter.frameKeyStorageSubsystemFromPool(poolID, mLTH), String.valueOf(sizeReq) });
    			throw new TPCServerException(message);
    		}
    	} catch(IDParseException idpEx){
    		// A pool ID that cannot be parsed while building the message becomes an
    		// invalid-parameter error for the pool ID.
    		throw DiskMessageHelper.getInvalidParameterException(2, "HWN020003E", poolID, mLTH);
    	}
    }

    /**
     * Sums the space each pool must supply across the batch, then compares each sum with that
     * pool's available space. Each entry holds four slots: required bytes, StoragePool, the
     * operation class name and whether a native connection is used.
     */
    private void checkPoolSupportsSize(List <VolumeModificationOD> pOpData, LogTraceHelper pLTH) throws TPCServerException, InvalidParameterException { 
    	// Key is the pool ID. bSpaceRequired is the accumulated space requested from that pool.
    	Map <String, Object []> mRequiredPoolCapacity = new HashMap <String, Object []>();
    	Object[] bCapacity = null;
    	long bVolCapacity = 0;
    	
    	for(VolumeModificationOD bOpData : pOpData){
    		bCapacity = mRequiredPoolCapacity.get(bOpData.getPoolID());
    		
    		if(bCapacity == null){
    			// Object[] { bSpaceRequired , StoragePool, Class.getName, Has NAPI connection }
    			bCapacity = new Object []{new Long(0l), null, null, Boolean.FALSE};
    		}
    		
    		// Each item contributes its size change. Example: a volume growing from 10 GiB to 15
    		// GiB adds 5 GiB, and two items on one pool adding 10 and 5 sum to 15.
    		bVolCapacity = bOpData.getSize() - bOpData.getOriginalSize();
    		
    		// space efficient / thin provisioned volumes do not need the full size up front
    		if(bOpData instanceof SVCVolModificationOD) {
    			if (((SVCVolModificationOD)bOpData).isRealSizeSpecified())
    				bVolCapacity = 0;
    		} else if(bOpData instanceof SVC6VolModificationOD) {
    			if (((SVC6VolModificationOD)bOpData).isRealSizeSpecified())
    				bVolCapacity = 0;
    		} else if(bOpData instanceof ESSNIVolModificationOD) {
    			if (((ESSNIVolModificationOD)bOpData).getUseThinProvisioning())
    				bVolCapacity = 0l;
    		}
			
    		bCapacity[0] = new Long(((Long)bCapacity[0]).longValue() + bVolCapacity);
    		// Slots 1 to 3 are overwritten by each item, so the pool, class and connection kind
    		// used below come from the last item for that pool ID.
    		bCapacity[1] = bOpData.getStoragePool();
    		bCapacity[2] = bOpData.getClass().getName();
    		bCapacity[3] = bOpData.usesNativeConnection() ? Boolean.TRUE : Boolean.FALSE;
    		mRequiredPoolCapacity.put(bOpData.getPoolID(), bCapacity);
    	}
    	
    	//Loop through accumulated pool amounts and check if enough space is available.
    	for(String mPoolID : mRequiredPoolCapacity.keySet()){
    		
    		long bSpaceRemaining = 0;
    		
    		// Get current collected capacity
    		{ 
    			StoragePool bSP = (StoragePool)mRequiredPoolCapacity.get(mPoolID)[1];
		
    			// Without a native connection, the upper bound of the default supported size range
    			// is used as available space, and it stays 0 when no range is returned. With a
    			// native connection, free space is multiplied by 512. Example: 2048 gives
    			// 1,048,576.
    			if (mRequiredPoolCapacity.get(mPoolID)[3].equals(Boolean.FALSE)){
    				// No native connection - take more CIMOM-ish handling instead
    				long[] supportedSizes = cDM.getDefaultSupportedVolumeSizeRange(mPoolID);
    				if (supportedSizes != null)
    					bSpaceRemaining = supportedSizes[1];
    			} else
    				bSpaceRemaining = bSP.getFreeSpace() * 512l;
    			
    		}
    		
    		long bSpaceRequired = ((Long)mRequiredPoolCapacity.get(mPoolID)[0]).longValue();
    		
    		pLTH.traceInfo("Capacity check for pool "+mPoolID+": Space available:" + bSpaceRemaining+", Space needed:"+ bSpaceRequired);
    		
    		// for Hitachi VSP volumes the check is skipped unless space is known and the pool is not space efficient
			if((bSpaceRemaining != 0 && ((StoragePool)mRequiredPoolCapacity.get(mPoolID)[1]).getIsSePool() != 1) || !((String)mRequiredPoolCapacity.get(mPoolID)[2]).equalsIgnoreCase(HITACHI_VSP_VolumeModificationOD.class.getName())){
				// For operation classes other than the VSP wrapper the check always runs, so when
				// available space is 0 any positive requirement throws HWN021535E.
				checkSizeSupportedByPool(mPoolID, bSpaceRequired, bSpaceRemaining,pLTH);
			}
    	}
    }
    
    /**
     * A failure to close is only traced and not rethrown, so it cannot replace the method's result
     * or its original exception.
     */
    private void finallyCheckConnection(DBConnection con, LogTraceHelper mLTH) throws TPCServerException{
    	if(con != null){
    		try {
				con.close();
			} catch (SQLException pEx) {
				mLTH.traceError("SQLException closing DB connection", pEx);
			}
    	}
    }
    
	/**
	 * Same path as assignment, with VOL_UNASSIGN. The unassign mode and force flag travel inside
	 * each VolumeAssignmentData.
	 */
	public TPCAsyncResult unassignStorageVolumesFromWWPNs(List<VolumeAssignmentData> pOpData) throws TPCServerException, InvalidParameterException, MissingParameterException{
			LogTraceHelper mLTH = LogTraceHelper.entry(this, "unassignStorageVolumesFromWWPNs", new Object[]{pOpData});
			TPCAsyncResult mReturn = null;
			DBConnection mDBCon = null;
			List <VolumeAssignmentOD> mOpData = new ArrayList <VolumeAssignmentOD>();
			 
			try{
						
				mDBCon = ServiceUtils.getConnectionOrException();
	            
	            cCIMOMmap.clear();
				
	    		VolumeAssignmentOD bOp = null;
                Iterator iter = pOpData.iterator();
                while(iter.hasNext()) {
                    VolumeAssignmentData bOpData = (VolumeAssignmentData)iter.next();
                    bOp = prepareOpData (bOpData, ControlOperation.VOL_UNASSIGN, mDBCon);
                    bOp.validate(ControlOperation.VOL_UNASSIGN);
                    mOpData.add (bOp);			
                }
                mDBCon.commit();
	            
				Map<StorageSubsystemType, Map<Integer,List <? extends DiskManagerOperation>>> mJobMap = categorize (mOpData);
				IStorageSubsystemControl mSSController = (IStorageSubsystemControl)ControlEngine.getControllerProxy(IStorageSubsystemControl.class);
				mReturn = mSSController.unassignStorageVolumesFromWWPNs(createToken(mOpData, mLTH), mJobMap);			
	        } catch (SQLException sqlEx){
				throw DiskMessageHelper.getTPCServerException("HWN021802E", sqlEx.getMessage(), sqlEx, mLTH);
	        } finally{
				finallyCheckConnection(mDBCon, mLTH);
				mLTH.exit(mReturn);
	        }   	
	        
	        return mReturn;
	}

    @Deprecated
    public TPCAsyncResult unassignStorageVolumesFromWWPNs(String[] pStorageVolumeIDs, String[] pHostWWPNs, boolean pForce)
            throws TPCServerException, InvalidParameterException, MissingParameterException {
    	LogTraceHelper mLTH = LogTraceHelper.entry(this, "unassignStorageVolumesFromWWPNs", new Object[]{pStorageVolumeIDs, pHostWWPNs, new Boolean(pForce)});
    	TPCAsyncResult mResult = null;
    	try {
			// Delegates with AssignmentParameter.MAP as the mode, whatever its number is.
			mResult = unassignStorageVolumesFromWWPNs(pStorageVolumeIDs, pHostWWPNs, AssignmentParameter.MAP, pForce);
		} finally {
			mLTH.exit(mResult);
		}
    	return mResult;
    }    
    
    @Deprecated
	public TPCAsyncResult unassignStorageVolumesFromWWPNs(String[] pStorageVolumeIDs, String[] pHostWWPNs, int pUnMappingMode, boolean pForce)
	    throws TPCServerException, InvalidParameterException, MissingParameterException {
        final String mMethodName = "unassignStorageVolumesFromWWPNs";
        LogTraceHelper mLTH = LogTraceHelper.entry(this, mMethodName, new Object[]{pStorageVolumeIDs, pHostWWPNs,new Integer(pUnMappingMode),new Boolean(pForce) });
        DBHelper mDBHelper = null;
        TPCAsyncResult mResult = null;

        try {

            ParameterChecker.assertMandatoryParameter(1, "StorageVolumeIDs", pStorageVolumeIDs, mLTH);
            ParameterChecker.assertMandatoryParameter(2, "HostWWPNs", pHostWWPNs, mLTH);
            ParameterChecker.assertOptionalParameterInRange(3, "UnMappingMode", pUnMappingMode, 1, 3, mLTH);
            
            // A mode of -1 is replaced by AssignmentParameter.MAP before the switch, so it lands
            // in whichever case matches that constant.
            if (pUnMappingMode == -1) pUnMappingMode = AssignmentParameter.MAP;
            
            List <VolumeAssignmentData.InitiatorPort> mIPs = new ArrayList <VolumeAssignmentData.InitiatorPort>();
            
            // Only WWPNs are passed. Host names are not part of unassignment here.
            for(int bIndex = 0 ; bIndex < pHostWWPNs.length ; bIndex++){
            	mIPs.add(VolumeAssignmentData.InitiatorPort.create(pHostWWPNs[bIndex], null));
            }
            
            UnassignMode mUAM = null;
            
            // Mode 2 gives UNMASK, 3 gives UNMASK_AND_UNMAP, and every other value, including 1,
            // gives UNMAP.
            switch(pUnMappingMode){
            case 2 : mUAM = UnassignMode.UNMASK;break;
            case 3 : mUAM = UnassignMode.UNMASK_AND_UNMAP;break;
            default : mUAM = UnassignMode.UNMAP;
            }
            
            // Create VolumeAssignmentData objects
            List <VolumeAssignmentData> mVAData = new ArrayList <VolumeAssignmentData>();
            	
         	// Every volume shares the same initiator port list, mode and force flag.
         	for(int bIndex = 0 ; bIndex < pStorageVolumeIDs.length ; bIndex++){
         		final VolumeAssignmentData bVAD = new VolumeAssignmentData();
         		bVAD.setVolumeID(pStorageVolumeIDs[bIndex]);
         		bVAD.setInitiatorPorts(mIPs);
         		bVAD.setUnassignMode(mUAM);
         		bVAD.setForce(pForce);
         		mVAData.add(bVAD);
         	}
         	
         	return unassignStorageVolumesFromWWPNs(mVAData);         		
         	
        } catch (InvalidParameterException ipe) {
            mLTH.traceError("InvalidParameterException", ipe);
            throw ipe;
        } catch (com.ibm.tpc.common.api.MissingParameterException mpe) {
            mLTH.traceError("MissingParameterException", mpe);
            throw mpe;
        } catch (TPCServerException te) {
            mLTH.traceError("TPCServerException", te);
            throw te;
        } finally{
            if (mDBHelper != null) mDBHelper.close();
    		mLTH.exit(mResult);
        }
    }


    /**
     * Pool changes use the pool variant of prepareOpData and are validated for POOL_MODIFY_SIZE.
     * This method does not clear cCIMOMmap and runs no capacity check.
     */
    public TPCAsyncResult modifyStoragePoolSize(List <PoolModificationData> pOpData) throws TPCServerException, InvalidParameterException, MissingParameterException{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyStoragePoolSize", new Object[]{pOpData});
		TPCAsyncResult mReturn = null;
		DBConnection mDBCon = null;
		List <PoolModificationOD> mOpData = new ArrayList <PoolModificationOD>();
		 
		try{
					
			mDBCon = ServiceUtils.getConnectionOrException();
			
			PoolModificationOD bOp = null;
            Iterator iter = pOpData.iterator();
            while(iter.hasNext()) {
                PoolModificationData bOpData = (PoolModificationData)iter.next();
                bOp = prepareOpData (bOpData, ControlOperation.POOL_MODIFY_SIZE, mDBCon);
                bOp.validate(ControlOperation.POOL_MODIFY_SIZE);
                mOpData.add (bOp);			
            }
			mDBCon.commit();
			Map<StorageSubsystemType, Map<Integer,List <? extends DiskManagerOperation>>> mJobMap = categorize (mOpData);
			IStorageSubsystemControl mSSController = (IStorageSubsystemControl)ControlEngine.getControllerProxy(IStorageSubsystemControl.class);
			mReturn = mSSController.modifyStoragePoolSize(createToken(mOpData, mLTH), mJobMap);			
        } catch (SQLException sqlEx){
			throw DiskMessageHelper.getTPCServerException("HWN021802E", sqlEx.getMessage(), sqlEx, mLTH);
        } catch (NotAvailableException naEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", naEx.getMessage(), mLTH);
        } finally{
			finallyCheckConnection(mDBCon, mLTH);
			mLTH.exit(mReturn);
        }   	
        
        return mReturn;
	}

	@Deprecated
	public TPCAsyncResult modifyStoragePoolSize(String pStoragePoolID, String[] pStorageExtentIDsToAdd,
			String[] pStorageExtentIDsToRemove) throws TPCServerException,
					InvalidParameterException,
					MissingParameterException {
        String methodName = "modifyStoragePoolSize";
        LogTraceHelper mLTH = LogTraceHelper.entry(this, methodName, new Object[]{pStoragePoolID, pStorageExtentIDsToAdd, pStorageExtentIDsToRemove});
        TPCAsyncResult result = null;

        try {
            ParameterChecker.assertMandatoryParameter(1, "StoragePoolID", pStoragePoolID, mLTH);
            ParameterChecker.assertExclusiveMandatoryParameter(2, "StorageExtentIDsToAdd, StorageExtentIDsToRemove", pStorageExtentIDsToAdd, pStorageExtentIDsToRemove, "StorageExtentIDsToAdd", "StorageExtentIDsToRemove", mLTH);

            // Builds a single pool request holding the given extents to add and remove. It is
            // wrapped in a one-element list for the list-based method.
            PoolModificationData mPMD = new PoolModificationData(pStoragePoolID);
            if (pStorageExtentIDsToAdd != null)
                mPMD.addExtentIDssToAdd(Arrays.asList(pStorageExtentIDsToAdd));
            if (pStorageExtentIDsToRemove != null)
                mPMD.addExtentIDsToRemove(Arrays.asList(pStorageExtentIDsToRemove));

            List <PoolModificationData> mLst = new ArrayList <PoolModificationData>();
            mLst.add(mPMD);
            return modifyStoragePoolSize(mLst);
        } finally{
            mLTH.exit(result);
        }
    }

	/**
	 * Resizes run the capacity check, which counts only each volume's growth, size minus original
	 * size, against its pool.
	 */
	public TPCAsyncResult modifyStorageVolumeSize(List<VolumeModificationData> pOpData) throws TPCServerException, InvalidParameterException, MissingParameterException{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "modifyStorageVolumeSize", new Object[]{pOpData});
		TPCAsyncResult mReturn = null;
		DBConnection mDBCon = null;
		List <VolumeModificationOD> mOpData = new ArrayList <VolumeModificationOD>();
		 
		try{
					
			mDBCon = ServiceUtils.getConnectionOrException();

            cCIMOMmap.clear();
		
			VolumeModificationOD bOp = null;
            Iterator iter = pOpData.iterator();
            while(iter.hasNext()) {
                VolumeModificationData bOpData = (VolumeModificationData)iter.next();
                bOp = prepareOpData (bOpData, ControlOperation.VOL_MODIFY_SIZE, mDBCon);
                bOp.validate(ControlOperation.VOL_MODIFY_SIZE);
    	
			mOpData.add (bOp);			
            }
			mDBCon.commit();
            
            checkPoolSupportsSize( mOpData, mLTH);
            
			Map<StorageSubsystemType, Map<Integer,List <? extends DiskManagerOperation>>> mJobMap = categorize (mOpData);
			IStorageSubsystemControl mSSController = (IStorageSubsystemControl)ControlEngine.getControllerProxy(IStorageSubsystemControl.class);
			mReturn = mSSController.modifyStorageVolumeSize(
					createToken(mOpData, mLTH), mJobMap);
        } catch (SQLException sqlEx){
			throw DiskMessageHelper.getTPCServerException("HWN021802E", sqlEx.getMessage(), sqlEx, mLTH);
        } catch (NotAvailableException naEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", naEx.getMessage(), mLTH);
        } finally{
			finallyCheckConnection(mDBCon, mLTH);
			mLTH.exit(mReturn);
        }   	
        
        return mReturn;
	}

	/**
	 * Wraps one volume ID and new size into a one-element list. The ID goes through the
	 * VolumeModificationData constructor, and the size is checked before the data is built.
	 */
	public TPCAsyncResult modifyStorageVolumeSize(String pStorageVolumeID,
			long pNewSize) throws TPCServerException, InvalidParameterException, com.ibm.tpc.common.api.MissingParameterException {
        final String methodName = "modifyStorageVolumeSize";
        LogTraceHelper mLTH = LogTraceHelper.entry(this, methodName, new Object[]{pStorageVolumeID,String.valueOf(pNewSize)});
        TPCAsyncResult result = null;
        try {
			//check for missing parameters and validate
			ParameterChecker.assertMandatoryParameter(1, "StorageVolumeID", pStorageVolumeID, mLTH );
			ParameterChecker.assertValidPrimitiveParameterLong(2, "NewSize", pNewSize, mLTH );
			VolumeModificationData mVMD = new VolumeModificationData(pStorageVolumeID);
			mVMD.setSize(pNewSize);
			List <VolumeModificationData> mVDList = new ArrayList <VolumeModificationData>();
			mVDList.add(mVMD);
			result = modifyStorageVolumeSize(mVDList);
		} finally {
			mLTH.exit(result);
		}
		return result;
	}
	
	@Deprecated
	public TPCAsyncResult createSVCVDisks(long[] pSizes, String[] pSvcMDiskGroupIDs,
			String[] pSvcVDiskNames, boolean pFormatOnCreate,
			int pVirtualizationType, int pIoGroup, String [] pSvcMDiskIDs, 
			long[] pRealSizes, short[] pWarningSizes, boolean pAutoexpand, 
			short[] pGrainSizes)
		throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		// Builds one SVCVolModificationData per mdisk group, then hands the list to
		// createStorageVolumes. The array-based path's pGoal plays no part here.
		String methodName = "createSVCVDisks";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, methodName, new Object[]{pSizes,pSvcMDiskGroupIDs,pSvcVDiskNames,String.valueOf(pFormatOnCreate),String.valueOf(pVirtualizationType),new Integer (pIoGroup),pSvcMDiskIDs,pRealSizes,pWarningSizes,String.valueOf(pAutoexpand),pGrainSizes});
		TPCAsyncResult result = null;
    	DBConnection con = null;
		try{
			// check for mandatory arguments.
			ParameterChecker.assertMandatoryParameter(1, "Sizes", pSizes, mLTH);
			ParameterChecker.assertMandatoryParameter(2, "SVCMDiskGroupIDs", pSvcMDiskGroupIDs, mLTH);
			// and the mandatory array lengths.
			ParameterChecker.assertMandatoryParameterArraySizes(1, "Sizes, SVCMDiskGroupIDs", pSizes, pSvcMDiskGroupIDs, mLTH);
			// check the optional array lengths.
			ParameterChecker.assertOptionalParameterArraySizes(2, "SVCMDiskGroupIDs, SVCVDiskNames", pSvcMDiskGroupIDs, pSvcVDiskNames, mLTH);
			// check for allowable virtualization type
			ParameterChecker.assertVitualizationType(5, "VirtualizationType", pVirtualizationType, mLTH);
			// check for mdisk array, required for sequential or image type
			ParameterChecker.assertMDisksForVitualizationType(7, pVirtualizationType, pSvcMDiskIDs, pSvcMDiskGroupIDs, mLTH);

			ParameterChecker.assertOptionalParameterArraySizes(8, "Sizes, RealSizes", pSizes, pRealSizes, mLTH);
			int warningSizeParamIdx = 9;
			ParameterChecker.assertOptionalParameterArraySizes(warningSizeParamIdx, "RealSizes, WarningSizes", pRealSizes, pWarningSizes, mLTH);
			
			int grainSizeParamIdx = 11;
			ParameterChecker.assertOptionalParameterArraySizes(grainSizeParamIdx, "RealSizes, GrainSizes", pRealSizes, pGrainSizes, mLTH);

			// defaults for space efficient volumes
			boolean isSpaceEfficient = false;
			// Giving real sizes marks the request space efficient. Missing grain sizes then
			// default to 32 for each volume, and missing warning sizes become arrays of zeros, the
			// Java default for short.
			if (pRealSizes != null) 	isSpaceEfficient = true;
			if (isSpaceEfficient && (pGrainSizes == null)) {
				pGrainSizes = new short[pSvcMDiskGroupIDs.length];
				Arrays.fill(pGrainSizes, (short)32);
			}
			if (isSpaceEfficient && (pWarningSizes == null)) {
				pWarningSizes = new short[pSvcMDiskGroupIDs.length];			
			}
			if(pSvcVDiskNames == null)
				pSvcVDiskNames = new String[pSvcMDiskGroupIDs.length];
			
			List<VolumeModificationData> mOpData = new ArrayList <VolumeModificationData>();
			for (int idx = 0 ; idx < pSvcMDiskGroupIDs.length ; idx ++) {
				SVCVolModificationData bMVD = new SVCVolModificationData (pSvcMDiskGroupIDs[idx],pSizes[idx]);
				bMVD.setName(pSvcVDiskNames[idx]);
				bMVD.setFormat(pFormatOnCreate);
				
				// Virtualization type 0 gives STRIPED, 1 SEQUENTIAL, 2 IMAGE, and any other value
				// STRIPED.
				switch(pVirtualizationType) {
				case 0:
					bMVD.setVirtType(SVCVolModificationData.VirtualizationType.STRIPED);
					break;
				case 1:
					bMVD.setVirtType(SVCVolModificationData.VirtualizationType.SEQUENTIAL);
					break;
				case 2:
					bMVD.setVirtType(SVCVolModificationData.VirtualizationType.IMAGE);
					break;
				default:
					bMVD.setVirtType(SVCVolModificationData.VirtualizationType.STRIPED);
				}

				// The IO group number is stored as text.
				bMVD.setIOGroupID(Integer.toString(pIoGroup));
				if (pSvcMDiskIDs != null) {
					// Example with mdisks {"m1", "m2"}: type 1 or 2 gives volume 0 m1 and volume 1
					// m2, reading the same index, while type 0 gives every volume [m1, m2].
					if (pVirtualizationType != 0) { // not striped, so only a single mdisk goes to each Volume when
						// an array of parms is used.
						List<String> bMDiskList = new ArrayList <String>();
						bMDiskList.add(pSvcMDiskIDs[idx]);
						bMVD.setMDiskIDs(bMDiskList);
					} else // use entire array of disks for each volume for striped
						bMVD.setMDiskIDs(Arrays.asList(pSvcMDiskIDs));
				}
				
				// space efficient parms ok?
				if (pRealSizes != null) {
					bMVD.setRealSize(pRealSizes[idx]);
				}
						
				if (pWarningSizes != null) {
					bMVD.setWarningLimit(pWarningSizes[idx]);
				}
				bMVD.setAutoExpand(pAutoexpand);
						
				if (pGrainSizes != null) {
					// Grain sizes 32, 64, 128 and 256 map to their enum values. Any other value,
					// such as 48, falls back to GS_32.
					switch(pGrainSizes[idx]) {
					case 32:
						bMVD.setGrainSize(SVCVolModificationData.GrainSize.GS_32);
						break;
					case 64:
						bMVD.setGrainSize(SVCVolModificationData.GrainSize.GS_64);
						break;
					case 128:
						bMVD.setGrainSize(SVCVolModificationData.GrainSize.GS_128);
						break;
					case 256:
						bMVD.setGrainSize(SVCVolModificationData.GrainSize.GS_256);
						break;
					default :
						bMVD.setGrainSize(SVCVolModificationData.GrainSize.GS_32);		
					}
				}

				mOpData.add(bMVD);
			}
			
			// The SVC data reaches prepareOpData as VolumeModificationData. When a real size is
			// specified, the capacity check counts these volumes as needing no space.
			result = createStorageVolumes(mOpData);
			return result;
			
		} finally{
	    	finallyCheckConnection(con, mLTH);
			mLTH.exit(result);
		}
	}    

	/**
	 * @deprecated Does not provide access to all arguments.
	 */
	@Deprecated
	public TPCAsyncResult createSVCVDisks(long[] pSizes, String[] pSvcMDiskGroupIDs,
			String[] pSvcVDiskNames, boolean pFormatOnCreate,
			int pVirtualizationType, int pIoGroup, String [] pSvcMDiskIDs) throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		// Passes no real, warning or grain sizes and disables autoexpand, so every volume is
		// created fully allocated.
		return createSVCVDisks(pSizes, pSvcMDiskGroupIDs, pSvcVDiskNames,
			pFormatOnCreate, pVirtualizationType, pIoGroup, pSvcMDiskIDs,
			null,null,false,null);
	}

	/**
	 * Builds the job map itself instead of calling categorize. The device type comes from each
	 * operation's native API and the subsystem ID from its recommendation.
	 */
	public TPCAsyncResult migrateVolumes(List<VolumeMigrationData> pOpData)
	throws TPCServerException, InvalidParameterException, MissingParameterException{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "migrateVolumes", new Object[]{pOpData});
		TPCAsyncResult result = new TPCAsyncResult(0, 1);
		Map<StorageSubsystemType, Map<Integer,List <? extends DiskManagerOperation>>> jobMap = 
			new HashMap<StorageSubsystemType, Map<Integer,List <? extends DiskManagerOperation>>>();

		try{
			// group the recommendations by device type, then by subsystem
			for(VolumeMigrationData bOpData : pOpData){
				VolumeMigrationOD bOp = prepareOpData (bOpData, ControlOperation.VOL_MIGRATION);
				bOp.validate(ControlOperation.VOL_MIGRATION);
				int subsystemID = bOpData.getRecommendation().getSubsystemId();
				// The cast holds because the migration variant of prepareOpData always attaches a
				// NAPI, or throws.
				StorageSubsystemType ssType = ((NAPI)bOp.getDeviceConnection()).getDeviceType();

				Map<Integer,List <? extends DiskManagerOperation>> ssToRecommendations = jobMap.get(ssType);
				if(ssToRecommendations == null){
					ssToRecommendations = new HashMap<Integer,List <? extends DiskManagerOperation>>();
					jobMap.put(ssType, ssToRecommendations);
				}

				List <DiskManagerOperation> recommendations = (List <DiskManagerOperation>)ssToRecommendations.get(subsystemID);
				if(recommendations == null){
					recommendations = new ArrayList <DiskManagerOperation>();
					ssToRecommendations.put(subsystemID, recommendations);
				}
				recommendations.add(bOp);
			}

			IStorageSubsystemControl mSSController = (IStorageSubsystemControl)ControlEngine.getControllerProxy(IStorageSubsystemControl.class);
			// The token carries the subsystem ID when there is exactly one recommendation, and -1
			// for any other count.
			result = mSSController.migrateVolumes(createToken(pOpData.size() == 1 ? pOpData.get(0).getRecommendation().getSubsystemId() : -1, mLTH), jobMap);
		} catch (NotAvailableException naEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", naEx.getMessage(), mLTH);
		} finally{
			mLTH.exit(result);
		}

		return result;
	}

	public TPCAsyncResult addCopyToVDisk(List<SVCVolModificationData> pOpData)
	throws TPCServerException, InvalidParameterException, MissingParameterException{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "addCopyToVDisk", new Object[]{pOpData});
		TPCAsyncResult mReturn = null;
		DBConnection mDBCon = null;
		List <VolumeModificationOD> mOpData = new ArrayList <VolumeModificationOD>();

		try{

			// Uses getConnection rather than getConnectionOrException.
			mDBCon = ServiceUtils.getConnection();

			cCIMOMmap.clear();

			VolumeModificationOD bOp = null;
			Iterator iter = pOpData.iterator();
			while(iter.hasNext()) {
				VolumeModificationData bOpData = (SVCVolModificationData)iter.next();
				bOp = prepareOpData (bOpData, ControlOperation.VDISK_ADD_COPY, mDBCon);
				bOp.validate(ControlOperation.VDISK_ADD_COPY);
				mOpData.add (bOp);			
			}
			mDBCon.commit();
			Map<StorageSubsystemType, Map<Integer,List <? extends DiskManagerOperation>>> mJobMap = categorize (mOpData);
			IStorageSubsystemControl mSSController = (IStorageSubsystemControl)ControlEngine.getControllerProxy(IStorageSubsystemControl.class);
			mReturn = mSSController.addCopyToVDisk(
					createToken(mOpData, mLTH), mJobMap);
		} catch (SQLException sqlEx){
			// A SQLException here is mapped to HWN021503E, the same code as an unavailable
			// controller.
			throw DiskMessageHelper.getTPCServerException("HWN021503E", sqlEx.getMessage(), mLTH);
		} catch (NotAvailableException naEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", naEx.getMessage(), mLTH);
		} finally{
			finallyCheckConnection(mDBCon, mLTH);
			mLTH.exit(mReturn);
		}   	

		return mReturn;
	}

	/**
	 * Splitting a copy also runs the pool capacity check, since the split-off copy's size counts
	 * against its pool.
	 */
	public TPCAsyncResult splitCopyFromVDisk(List<SVCVolModificationData> pOpData)
	throws TPCServerException, InvalidParameterException, MissingParameterException{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "splitCopyFromVDisk", new Object[]{pOpData});
		TPCAsyncResult mReturn = null;
		DBConnection mDBCon = null;
		List <VolumeModificationOD> mOpData = new ArrayList <VolumeModificationOD>();

		try{

			mDBCon = ServiceUtils.getConnectionOrException();

			cCIMOMmap.clear();

			VolumeModificationOD bOp = null;
			Iterator iter = pOpData.iterator();
			while(iter.hasNext()) {
				VolumeModificationData bOpData = (SVCVolModificationData)iter.next();
				bOp = prepareOpData (bOpData, ControlOperation.VDISK_SPLIT_COPY, mDBCon);
				bOp.validate(ControlOperation.VDISK_SPLIT_COPY);
				mOpData.add (bOp);			
			}
			mDBCon.commit();

			checkPoolSupportsSize( mOpData, mLTH);

			Map<StorageSubsystemType, Map<Integer,List <? extends DiskManagerOperation>>> mJobMap = categorize (mOpData);
			IStorageSubsystemControl mSSController = (IStorageSubsystemControl)ControlEngine.getControllerProxy(IStorageSubsystemControl.class);
			mReturn = mSSController.splitCopyFromVDisk(
					createToken(mOpData, mLTH), mJobMap);
		} catch (SQLException sqlEx){
			throw DiskMessageHelper.getTPCServerException("HWN021802E", sqlEx.getMessage(), sqlEx, mLTH);
		} catch (NotAvailableException naEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", naEx.getMessage(), mLTH);
		} finally{
			finallyCheckConnection(mDBCon, mLTH);
			mLTH.exit(mReturn);
		}   	

		return mReturn;
	}

	/**
	 * Same path as the other vdisk methods, validated for VDISK_MODIFY.
	 */
	public TPCAsyncResult changeVDisk(List<SVCVolModificationData> pOpData)
	throws TPCServerException, InvalidParameterException, MissingParameterException{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "changeVDisk", new Object[]{pOpData});
		TPCAsyncResult mReturn = null;
		DBConnection mDBCon = null;
		List <VolumeModificationOD> mOpData = new ArrayList <VolumeModificationOD>();

		try{

			mDBCon = ServiceUtils.getConnectionOrException();

			cCIMOMmap.clear();

			VolumeModificationOD bOp = null;
			Iterator iter = pOpData.iterator();
			while(iter.hasNext()) {
				VolumeModificationData bOpData = (SVCVolModificationData)iter.next();
				bOp = prepareOpData (bOpData, ControlOperation.VDISK_MODIFY, mDBCon);
				bOp.validate(ControlOperation.VDISK_MODIFY);
				mOpData.add (bOp);			
			}
			mDBCon.commit();
			Map<StorageSubsystemType, Map<Integer,List <? extends DiskManagerOperation>>> mJobMap = categorize (mOpData);
			IStorageSubsystemControl mSSController = (IStorageSubsystemControl)ControlEngine.getControllerProxy(IStorageSubsystemControl.class);
			mReturn = mSSController.changeVDisk(
					createToken(mOpData, mLTH), mJobMap);
		} catch (SQLException sqlEx){
			throw DiskMessageHelper.getTPCServerException("HWN021802E", sqlEx.getMessage(), sqlEx, mLTH);
		} catch (NotAvailableException naEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", naEx.getMessage(), mLTH);
		} finally{
			finallyCheckConnection(mDBCon, mLTH);
			mLTH.exit(mReturn);
		}   	

		return mReturn;
	}

	/**
	 * Same path, validated for VDISK_REMOVE_COPY.
	 */
	public TPCAsyncResult removeVDiskCopy(List<SVCVolModificationData> pOpData)
	throws TPCServerException, InvalidParameterException, MissingParameterException{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeVDiskCopy", new Object[]{pOpData});
		TPCAsyncResult mReturn = null;
		DBConnection mDBCon = null;
		List <VolumeModificationOD> mOpData = new ArrayList <VolumeModificationOD>();

		try{

			mDBCon = ServiceUtils.getConnectionOrException();

			cCIMOMmap.clear();

			VolumeModificationOD bOp = null;
			Iterator iter = pOpData.iterator();
			while(iter.hasNext()) {
				VolumeModificationData bOpData = (SVCVolModificationData)iter.next();
				bOp = prepareOpData (bOpData, ControlOperation.VDISK_REMOVE_COPY, mDBCon);
				bOp.validate(ControlOperation.VDISK_REMOVE_COPY);
				mOpData.add (bOp);			
			}
			mDBCon.commit();
			Map<StorageSubsystemType, Map<Integer,List <? extends DiskManagerOperation>>> mJobMap = categorize (mOpData);
			IStorageSubsystemControl mSSController = (IStorageSubsystemControl)ControlEngine.getControllerProxy(IStorageSubsystemControl.class);
			mReturn = mSSController.removeVDiskCopy(
					createToken(mOpData, mLTH), mJobMap);
		} catch (SQLException sqlEx){
			throw DiskMessageHelper.getTPCServerException("HWN021802E", sqlEx.getMessage(), sqlEx, mLTH);
		} catch (NotAvailableException naEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", naEx.getMessage(), mLTH);
		} finally{
			finallyCheckConnection(mDBCon, mLTH);
			mLTH.exit(mReturn);
		}   	

		return mReturn;
	}

	/**
	 * Same path, validated for VDISK_SYNC_PROGRESS.
	 */
	public TPCAsyncResult vDiskSyncProgress(List<SVCVolModificationData> pOpData)
	throws TPCServerException, InvalidParameterException, MissingParameterException{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "vDiskSyncProgress", new Object[]{pOpData});
		TPCAsyncResult mReturn = null;
		DBConnection mDBCon = null;
		List <VolumeModificationOD> mOpData = new ArrayList <VolumeModificationOD>();

		try{

			mDBCon = ServiceUtils.getConnectionOrException();

			cCIMOMmap.clear();

			VolumeModificationOD bOp = null;
			Iterator iter = pOpData.iterator();
			while(iter.hasNext()) {
				VolumeModificationData bOpData = (SVCVolModificationData)iter.next();
				bOp = prepareOpData (bOpData, ControlOperation.VDISK_SYNC_PROGRESS, mDBCon);
				bOp.validate(ControlOperation.VDISK_SYNC_PROGRESS);
				mOpData.add (bOp);			
			}
			mDBCon.commit();
			Map<StorageSubsystemType, Map<Integer,List <? extends DiskManagerOperation>>> mJobMap = categorize (mOpData);
			IStorageSubsystemControl mSSController = (IStorageSubsystemControl)ControlEngine.getControllerProxy(IStorageSubsystemControl.class);
			mReturn = mSSController.vDiskSyncProgress(
					createToken(mOpData, mLTH), mJobMap);
		} catch (SQLException sqlEx){
			throw DiskMessageHelper.getTPCServerException("HWN021802E", sqlEx.getMessage(), sqlEx, mLTH);
		} catch (NotAvailableException naEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", naEx.getMessage(), mLTH);
		} finally{
			finallyCheckConnection(mDBCon, mLTH);
			mLTH.exit(mReturn);
		}   	

		return mReturn;
	}

	/**
	 * Same path for XIV data, validated for VOL_COPY.
	 */
	public TPCAsyncResult copyVolume(List<XIVVolModificationData> pOpData) throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "copyVolume", new Object[]{pOpData});
		TPCAsyncResult mReturn = null;
		DBConnection mDBCon = null;
		List <VolumeModificationOD> mOpData = new ArrayList <VolumeModificationOD>();

		try{
			
			mDBCon = ServiceUtils.getConnectionOrException();

			cCIMOMmap.clear();

			VolumeModificationOD bOp = null;
			Iterator iter = pOpData.iterator();
			while(iter.hasNext()) {
				VolumeModificationData bOpData = (XIVVolModificationData)iter.next();
				bOp = prepareOpData (bOpData, ControlOperation.VOL_COPY, mDBCon);
				bOp.validate(ControlOperation.VOL_COPY);
				mOpData.add (bOp);			
			}
			mDBCon.commit();
			Map<StorageSubsystemType, Map<Integer,List <? extends DiskManagerOperation>>> mJobMap = categorize (mOpData);
			IStorageSubsystemControl mSSController = (IStorageSubsystemControl)ControlEngine.getControllerProxy(IStorageSubsystemControl.class);
			mReturn = mSSController.copyVolume(
					createToken(mOpData, mLTH), mJobMap);
		} catch (SQLException sqlEx){
			throw DiskMessageHelper.getTPCServerException("HWN021802E", sqlEx.getMessage(), sqlEx, mLTH);
		} catch (NotAvailableException naEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", naEx.getMessage(), mLTH);
		} finally{
			finallyCheckConnection(mDBCon, mLTH);
			mLTH.exit(mReturn);
		}   	

		return mReturn;
	}

	public TPCAsyncResult migrateVolumes(String[] pVolumeIDs, String pSVCID,
			boolean pCreateRecommendations, boolean pExecuteRecommendations,
			int pLoop, int pScheduleID) throws TPCRemoteException,
			TPCServerException, InvalidParameterException,
			MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "migrateVolumes",new Object[] { pVolumeIDs, pSVCID,
		Boolean.valueOf(pCreateRecommendations),Boolean.valueOf(pExecuteRecommendations), Integer.valueOf(pLoop),Integer.valueOf(pScheduleID)});

		// Runs in one of two modes. A schedule ID above 0, with no volume IDs and no SVC ID, uses
		// stored attributes. Volume IDs with a schedule ID of 0 or less resolve the volumes
		// directly.
		TPCAsyncResult mReturn = new TPCAsyncResult();
		int [] mHostID = null;
		int [] pVolumeInternalIDs = null;
		Integer mSVCInternalID = null;
		DBConnection mDBCon = null;

		try {
			mDBCon = ServiceUtils.getConnectionOrException();
			// Example: volumes {"v1"} with schedule 4 are rejected, and no volumes with schedule 0
			// are rejected too. Both report HWN020003E.
			if (((pVolumeIDs!= null && pVolumeIDs.length > 0)|| pSVCID != null) && pScheduleID > 0)
				throw DiskMessageHelper.getTPCServerException("HWN020003E",null, new IllegalStateException(), mLTH);

			if (((pVolumeIDs == null) || pVolumeIDs.length <=0) && pScheduleID <= 0)
				throw DiskMessageHelper.getTPCServerException("HWN020003E",null, new IllegalStateException(), mLTH);

			// either volumes given by ID or a scheduled run for
			// multiple volumes
			SVCMigrationUtil mUtil = new SVCMigrationUtil();
			List<List<Integer>> mAttributesList = null;
			//********** scheduled run *************
			if (pScheduleID > 0) {
				// The attribute list holds volume internal IDs at index 0, host IDs at index 1
				// and, at index 2, the SVC internal ID as its first element. A null list gives
				// HWN021503E.
				mAttributesList = mUtil.retrieveSVCMigrationAttributes(pScheduleID);
				if (mAttributesList  == null)
					throw DiskMessageHelper.getTPCServerException("HWN021503E",null, new IllegalStateException(), mLTH);

				pVolumeInternalIDs = new int[mAttributesList.get(0).size()];
				int mIdx = 0;
				Iterator iter = mAttributesList.get(0).iterator();
				while (iter.hasNext()) {
					int volID = ((Integer)iter.next()).intValue();
					pVolumeInternalIDs[mIdx] = volID;
					mIdx++;
				}        																	

				mHostID = new int[mAttributesList.get(1).size()];
				mIdx = 0;
				iter = mAttributesList.get(1).iterator();
				while (iter.hasNext()) {
					int hostID = ((Integer)iter.next()).intValue();
					mHostID[mIdx] = hostID;
					mIdx++;
				}        					

				mSVCInternalID = mAttributesList.get(2).get(0);
			}

			//******* volumes given by ID
			SVCMigrationData mData = null;
			if (pVolumeInternalIDs == null) {
				// Caches subsystem key to ID, so volumes on the same subsystem hit the DB for the
				// subsystem once. Example: three volumes on one subsystem give one subsystem
				// lookup and three volume lookups.
				HashMap<String, Integer> ssKey2IdMap = new HashMap<String, Integer>();
				String subsystemKey = null;
				pVolumeInternalIDs  = new int[pVolumeIDs.length];
				for (int mIdx = 0; mIdx < pVolumeIDs.length; mIdx++) {
					subsystemKey       = ExternalKeyConverter.frameKeyStorageSubsystemFromVolume(pVolumeIDs[mIdx], mLTH);
					int ssid;
					if(ssKey2IdMap.get(subsystemKey)!=null){
						ssid = ssKey2IdMap.get(subsystemKey).intValue();
					}else{
						ssid = ExternalKeyManager.getStorageSubsystem(subsystemKey, mDBCon).getSubsystemId();
						ssKey2IdMap.put(subsystemKey, new Integer(ssid));
					}
					pVolumeInternalIDs[mIdx] = ExternalKeyManager.getStorageVolume(pVolumeIDs[mIdx], ssid, mDBCon).getSvid();
				}
			}

			// get SVC ID
			if (mSVCInternalID == null && pCreateRecommendations) {
				// pull out SVC ID
				StorageSubsystem ss = ExternalKeyManager.getStorageSubsystem(pSVCID, mDBCon);
				// The SVC ID is looked up from pSVCID only when recommendations are wanted and the
				// schedule did not supply it.
				mSVCInternalID = ss.getSubsystemId();
			}

			// Without recommendations the analysis uses pLoop. With recommendations it uses the
			// host IDs, which stay null on the volume-ID path, and runMigration then acts on the
			// result.
			if (!pCreateRecommendations)  
				mData = mUtil.getMigrationInfo(pVolumeInternalIDs,pLoop);
			else {
				mData = mUtil.getMigrationInfo(pVolumeInternalIDs,mHostID);							
			}

			if (pCreateRecommendations)
				mData = mUtil.runMigration(mData, mSVCInternalID, pScheduleID);

			// The job ID comes from the migration data, and the whole SVCMigrationData object is
			// returned as the single result.
			mReturn.setRc(0);
			mReturn.setJobId(Integer.toString(mData.getJobID()));
			//send out the entire mData object
			mReturn.setResults(new Object[] { mData } );

		} catch(SQLException sqlEx){
			throw DiskMessageHelper.getTPCServerException("HWN021802E", sqlEx.getMessage(), sqlEx, mLTH);
		} catch(TPCRuntimeException pEx) {
			// TPCRuntimeException is traced and rethrown as is. Any other exception caught by the
			// next block is wrapped as HWN021503E.
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (Exception pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E",
					null, pEx, mLTH);
		} finally {

			// Close failures are ignored, so they cannot hide the method's own result or
			// exception.
			if (mDBCon != null) {
				try {
					mDBCon.close();
				} catch (Exception ignore) {
				}
			}
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}

		return mReturn;
	}

	public TPCResult getStorageMigrationAnalysisResults(
			boolean pRetrieveMigrationGroupsStatus,
			boolean pCreateProcedureText, int pJobID)
	throws TPCRemoteException, TPCServerException,
	InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getStorageMigrationAnalysisResults",new Object[] {Boolean.valueOf(pRetrieveMigrationGroupsStatus),Boolean.valueOf(pCreateProcedureText),Integer.valueOf(pJobID)});

		TPCResult mReturn = new TPCResult();

		SVCMigrationUtil mUtil = new SVCMigrationUtil();
		try {

			// A job ID above 0 and at least one requested part are required. Example: job 12 with
			// both flags false is rejected with HWN020003E.
			if (pJobID <= 0 || (!pRetrieveMigrationGroupsStatus && !pCreateProcedureText))
				throw DiskMessageHelper.getTPCServerException("HWN020003E",null, new IllegalStateException(), mLTH);

			SVCMigrationData mData = new SVCMigrationData();
			// Only the success, warning and error group lists are copied from the status lookup
			// into the returned object.
			if (pRetrieveMigrationGroupsStatus) {
				SVCMigrationData mDataGroupsStatus = mUtil.retrieveStorageMigrationGroupsStatus(pJobID);					
				mData.setSuccessMigrationGroups(mDataGroupsStatus.getSuccessMigrationGroups());
				mData.setWarningMigrationGroups(mDataGroupsStatus.getWarningMigrationGroups());
				mData.setErrorMigrationGroups(mDataGroupsStatus.getErrorMigrationGroups());
			}

			if (pCreateProcedureText) {
				SVCMigrationData mDataProcedureText = mUtil.createStorageMigrationProcedureText(pJobID);
				mData.setProcedureTextMessagesList(mDataProcedureText.getProcedureTextMessagesList());
			}

			mReturn.setRc(0);
			mReturn.setResults(new Object[] {mData});

		} catch (TPCRuntimeException pEx) {
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.",pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			// Runtime exceptions other than TPCRuntimeException are wrapped as HWN021503E.
			throw DiskMessageHelper.getTPCServerException("HWN021503E",null, pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}

		return mReturn;
	}

}
