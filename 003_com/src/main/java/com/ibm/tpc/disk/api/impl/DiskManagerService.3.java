package com.ibm.tpc.disk.api.impl;
import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.api.SVCVolModificationData;
import com.ibm.tpc.disk.api.XIVVolModificationData;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import java.util.HashMap;
import java.util.List;

/**
 * Thin service facade. Every method traces entry, forwards to the DiskManager singleton, and
 * converts unexpected runtime failures into a TPCServerException with message HWN021503E. The
 * class adds no validation of its own; parameter checks and the checked exceptions come from
 * DiskManager and pass through unchanged.
 */
@SuppressWarnings("unchecked")
public class DiskManagerService implements IDiskManagerService, IService, ICliDispatcher {


	/**
	 * Changing volume copies needs the TPC_ADMIN function group. The same rule applies to every
	 * SVCVolModificationData method below.
	 */
	@Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
	public TPCAsyncResult addCopyToVDisk(List<SVCVolModificationData> pOpData)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		// Tracing starts before the try block, so exit() in the finally block always has a
		// matching entry, even when DiskManager.get() fails.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "addCopyToVDisk", pOpData);
		// The result stays null if the call throws. The finally block then traces a null return,
		// so a null in the trace can mean either a failure or a real null result.
		TPCAsyncResult mReturn = null;
		try {
			mLTH.traceDMInvokation(pOpData);
			mReturn = DiskManager.get().addCopyToVDisk(pOpData);
			
		}catch(TPCRuntimeException pEx){
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;//pass it to client

		}catch(RuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		// This is reached only on success. Every catch above ends in a throw.
		return mReturn;
	}
	
	/**
	 * Same pattern as addCopyToVDisk: TPC_ADMIN only, TPCRuntimeException passed through, other
	 * runtime failures wrapped.
	 */
	@Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
	public TPCAsyncResult splitCopyFromVDisk(List<SVCVolModificationData> pOpData)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "splitCopyFromVDisk", pOpData);
		TPCAsyncResult mReturn = null;
		try {
			mLTH.traceDMInvokation(pOpData);
			mReturn = DiskManager.get().splitCopyFromVDisk(pOpData);
			
		}catch(TPCRuntimeException pEx){
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;//pass it to client

		}catch(RuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}
	
	/**
	 * Same pattern as addCopyToVDisk. The list is handed to DiskManager as given, so an empty or
	 * null list is left for DiskManager to handle.
	 */
	@Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
	public TPCAsyncResult changeVDisk(List<SVCVolModificationData> pOpData)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "changeVDisk", pOpData);
		TPCAsyncResult mReturn = null;
		try {
			mLTH.traceDMInvokation(pOpData);
			mReturn = DiskManager.get().changeVDisk(pOpData);
			
		}catch(TPCRuntimeException pEx){
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;//pass it to client

		}catch(RuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}

	/**
	 * Same pattern as addCopyToVDisk: TPC_ADMIN only.
	 */
	@Authorize(functionGroups={FunctionGroup.TPC_ADMIN})	
	public TPCAsyncResult removeVDiskCopy(List<SVCVolModificationData> pOpData)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeVDiskCopy", pOpData);
		TPCAsyncResult mReturn = null;
		try {
			mLTH.traceDMInvokation(pOpData);
			mReturn = DiskManager.get().removeVDiskCopy(pOpData);
			
		}catch(TPCRuntimeException pEx){
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;//pass it to client

		}catch(RuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}
	
	/**
	 * This reads sync progress, yet it still requires TPC_ADMIN, like the methods that change
	 * vdisks.
	 */
	@Authorize(functionGroups={FunctionGroup.TPC_ADMIN})
	public TPCAsyncResult vDiskSyncProgress(List<SVCVolModificationData> pOpData)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "vDiskSyncProgress", pOpData);
		TPCAsyncResult mReturn = null;
		try {
			mLTH.traceDMInvokation(pOpData);
			mReturn = DiskManager.get().vDiskSyncProgress(pOpData);
			
		}catch(TPCRuntimeException pEx){
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;//pass it to client

		}catch(RuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}
	
	/**
	 * This method needs PROVISIONING_BASIC, not TPC_ADMIN like the SVC volume changes above. A
	 * user who has only provisioning rights can copy XIV volumes but cannot change SVC vdisks.
	 */
	@Authorize(functionGroups={FunctionGroup.PROVISIONING_BASIC})
	public TPCAsyncResult copyVolume(List<XIVVolModificationData> pOpData)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		// The trace entry and the invocation trace record the whole XIV request list before any
		// work is done.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "copyVolume", pOpData);
		TPCAsyncResult mReturn = null;
		try {
			mLTH.traceDMInvokation(pOpData);
			mReturn = DiskManager.get().copyVolume(pOpData);
			
		}catch(TPCRuntimeException pEx){
			// Unlike the other methods, a TPCRuntimeException here is wrapped in a
			// TPCServerException rather than rethrown as is. A client of copyVolume therefore
			// never sees TPCRuntimeException, and any other RuntimeException leaves this method
			// unwrapped, because this method has no catch for it.
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}
	
	public java.lang.String[] getStorageSubsystems(java.util.HashMap pParams) throws com.ibm.tpc.common.api.TPCServerException,com.ibm.tpc.common.api.InvalidParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getStorageSubsystems", pParams);
		java.lang.String[] mReturn = null;
		try {
			mLTH.traceDMInvokation(pParams);
			mReturn = DiskManager.get().getStorageSubsystems(pParams);
			
		}catch(TPCRuntimeException pEx){
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;//pass it to client

		}catch(RuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}

	/**
	 * The keys and attribute names are forwarded unchanged. Whether the returned maps line up one
	 * per key is decided by DiskManager.
	 */
	public java.util.HashMap[] getStorageSubsystemAttributes(java.lang.String[] pSubsystemID, java.lang.String[] pAttributes) throws com.ibm.tpc.common.api.TPCServerException, com.ibm.tpc.common.api.InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getStorageSubsystemAttributes", pSubsystemID, pAttributes);
		java.util.HashMap[] mReturn = null;
		try {
			mLTH.traceDMInvokation(pSubsystemID, pAttributes);
			mReturn = DiskManager.get().getStorageSubsystemAttributes(pSubsystemID, pAttributes);
			
		}catch(TPCRuntimeException pEx){
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;//pass it to client

		}catch(RuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}

	/**
	 * Ports are listed by subsystem ID, and pParams is passed through as a raw HashMap.
	 */
	public java.lang.String[] getPortsForSubsystem(java.lang.String pSubsystemID, java.util.HashMap pParams) throws com.ibm.tpc.common.api.TPCServerException, com.ibm.tpc.common.api.InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getPortsForSubsystem", pSubsystemID, pParams);
		java.lang.String[] mReturn = null;
		try {
			mLTH.traceDMInvokation(pSubsystemID, pParams);
			mReturn = DiskManager.get().getPortsForSubsystem(pSubsystemID, pParams);
			
		}catch(TPCRuntimeException pEx){
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;//pass it to client

		}catch(RuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}

	/**
	 * Port keys returned by getPortsForSubsystem can be fed in here. Only the error wrapping is
	 * added on top of DiskManager.
	 */
	public java.util.HashMap[] getPortAttributes(java.lang.String[] pPortIDs, java.lang.String[] pAttributes)	throws com.ibm.tpc.common.api.TPCServerException,com.ibm.tpc.common.api.InvalidParameterException,MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getPortAttributes", pPortIDs, pAttributes);
		java.util.HashMap[] mReturn = null;
		try {
			mLTH.traceDMInvokation(pPortIDs, pAttributes);
			mReturn = DiskManager.get().getPortAttributes(pPortIDs, pAttributes);
			
		}catch(TPCRuntimeException pEx){
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;//pass it to client

		}catch(RuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}



	/**
	 * The unchecked raw HashMap is why the class suppresses unchecked warnings.
	 */
	public java.lang.String[] getIOGroupsForSVC(java.lang.String pSubsystemID, java.util.HashMap pParams) throws com.ibm.tpc.common.api.TPCServerException, com.ibm.tpc.common.api.InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getIOGroupsForSVC", pSubsystemID, pParams);
		java.lang.String[] mReturn = null;
		try {
			mLTH.traceDMInvokation(pSubsystemID, pParams);
			mReturn = DiskManager.get().getIOGroupsForSVC(pSubsystemID, pParams);
			
		}catch(TPCRuntimeException pEx){
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;//pass it to client

		}catch(RuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}


	public java.util.HashMap[] getIOGroupAttributes(java.lang.String[] pIOGroupKeys, java.lang.String[] pAttributes) throws com.ibm.tpc.common.api.TPCServerException, com.ibm.tpc.common.api.InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getIOGroupAttributes", pIOGroupKeys, pAttributes);
		java.util.HashMap[] mReturn = null;
		try {
			mLTH.traceDMInvokation(pIOGroupKeys, pAttributes);
			mReturn = DiskManager.get().getIOGroupAttributes(pIOGroupKeys, pAttributes);
			
		}catch(TPCRuntimeException pEx){
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;//pass it to client

		}catch(RuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}


	/**
	 * This one declares TPCRemoteException but not MissingParameterException, unlike the sibling
	 * attribute methods. Callers must not expect the latter here.
	 */
	public java.lang.String[] getExtentsForSubsystem(java.lang.String pSubsystemID, java.util.HashMap pParams) throws com.ibm.tpc.common.api.TPCRemoteException, com.ibm.tpc.common.api.TPCServerException, com.ibm.tpc.common.api.InvalidParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getExtentsForSubsystem", pSubsystemID, pParams);
		java.lang.String[] mReturn = null;
		try {
			mLTH.traceDMInvokation(pSubsystemID, pParams);
			mReturn = DiskManager.get().getExtentsForSubsystem(pSubsystemID, pParams);
			
		}catch(TPCRuntimeException pEx){
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;//pass it to client

		}catch(RuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}

	public java.util.HashMap[] getExtentAttributes(java.lang.String[] pExtentKeys, java.lang.String[] pAttributes) throws com.ibm.tpc.common.api.TPCServerException, com.ibm.tpc.common.api.InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getExtentAttributes", pExtentKeys, pAttributes);
		java.util.HashMap[] mReturn = null;
		try {
			mLTH.traceDMInvokation(pExtentKeys, pAttributes);
			mReturn = DiskManager.get().getExtentAttributes(pExtentKeys, pAttributes);
			
		}catch(TPCRuntimeException pEx){
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;//pass it to client

		}catch(RuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}


	/**
	 * This has the same exception contract as getExtentsForSubsystem: TPCRemoteException is
	 * declared and MissingParameterException is not.
	 */
	public java.lang.String[] getPhysicalVolumesForSubsystem(java.lang.String pSubsystemID, java.util.HashMap pParams) throws com.ibm.tpc.common.api.TPCRemoteException, com.ibm.tpc.common.api.TPCServerException, com.ibm.tpc.common.api.InvalidParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getPhysicalVolumesForSubsystem", pSubsystemID, pParams);
		java.lang.String[] mReturn = null;
		try {
			mLTH.traceDMInvokation(pSubsystemID, pParams);
			mReturn = DiskManager.get().getPhysicalVolumesForSubsystem(pSubsystemID, pParams);
			
		}catch(TPCRuntimeException pEx){
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;//pass it to client

		}catch(RuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}

	public java.util.HashMap[] getPhysicalVolumeAttributes(java.lang.String[] pPhysicalVolumeKeys, java.lang.String[] pAttributes) throws com.ibm.tpc.common.api.TPCServerException, com.ibm.tpc.common.api.InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getPhysicalVolumeAttributes", pPhysicalVolumeKeys, pAttributes);
		java.util.HashMap[] mReturn = null;
		try {
			mLTH.traceDMInvokation(pPhysicalVolumeKeys, pAttributes);
			mReturn = DiskManager.get().getPhysicalVolumeAttributes(pPhysicalVolumeKeys, pAttributes);
			
		}catch(TPCRuntimeException pEx){
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;//pass it to client

		}catch(RuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}


	/**
	 * Pools are listed per subsystem, with the same pass-through and wrapping rules as the other
	 * lookups.
	 */
	public java.lang.String[] getStoragePoolsForSubsystem(java.lang.String pSubsystemID, java.util.HashMap pParams) throws com.ibm.tpc.common.api.TPCServerException, com.ibm.tpc.common.api.InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getStoragePoolsForSubsystem", pSubsystemID, pParams);
		java.lang.String[] mReturn = null;
		try {
			mLTH.traceDMInvokation(pSubsystemID, pParams);
			mReturn = DiskManager.get().getStoragePoolsForSubsystem(pSubsystemID, pParams);
			
		}catch(TPCRuntimeException pEx){
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;//pass it to client

		}catch(RuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}


	/**
	 * There is no input, so null is traced both at entry and as the invocation argument. The outer
	 * map is keyed by Integer, as DiskManager returns it.
	 */
	public java.util.HashMap<Integer, HashMap<String, Object>> getSTARBackendTypes()
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		// The explicit null is traced as the single argument, so the trace shows one null
		// parameter rather than an empty list.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSTARBackendTypes", null);
		HashMap<Integer, HashMap<String, Object>> mReturn = null;
		try {
			mLTH.traceDMInvokation(null);
			mReturn = DiskManager.get().getSTARBackendTypes();
			
		}catch(TPCRuntimeException pEx){
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;//pass it to client

		}catch(RuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}


	/**
	 * This follows the same no-argument pattern as getSTARBackendTypes.
	 */
	public java.util.HashMap<Integer, HashMap<String, Object>> getSTARBackendRAIDTypes()
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSTARBackendRAIDTypes", null);
		HashMap<Integer, HashMap<String, Object>> mReturn = null;
		try {
			mLTH.traceDMInvokation(null);
			mReturn = DiskManager.get().getSTARBackendRAIDTypes();
			
		}catch(TPCRuntimeException pEx){
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;//pass it to client

		}catch(RuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}


	/**
	 * This follows the same no-argument pattern as getSTARBackendTypes.
	 */
	public java.util.HashMap<Integer, HashMap<String, Object>> getSTARBackendDiskTypes()
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getSTARBackendDiskTypes", null);
		HashMap<Integer, HashMap<String, Object>> mReturn = null;
		try {
			mLTH.traceDMInvokation(null);
			mReturn = DiskManager.get().getSTARBackendDiskTypes();
			
		}catch(TPCRuntimeException pEx){
			mLTH.traceError("TPCRuntimeException during Disk Manager service method execution.", pEx);
			throw pEx;//pass it to client

		}catch(RuntimeException pEx){
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH);

		}finally{			
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		
		return mReturn;
	}


}
