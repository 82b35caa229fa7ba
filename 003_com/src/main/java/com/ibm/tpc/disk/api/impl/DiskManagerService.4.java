package com.ibm.tpc.disk.api.impl;
import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.api.HostType;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * Disk manager service methods that delegate to the disk manager: STAR backend
 * type handling, storage pool and storage volume queries and updates, and host
 * information lookups. Each method logs its invocation and return, and maps
 * runtime failures to server exceptions.
 */
public class DiskManagerService implements IDiskManagerService, IService,
		ICliDispatcher {

	@Override
	@Authorize(functionGroups = FunctionGroup.TPC_ADMIN)
	public boolean deleteSTARBackendType(String typeName)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"deleteSTARBackendType", null);
		boolean mReturn = false;
		try {
			mLTH.traceDMInvokation(null);
			mReturn = DiskManager.get().deleteSTARBackendType(typeName);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	@Override
	public boolean deleteSTARBackendRAIDType(String typeName)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"deleteSTARBackendRAIDType", null);
		boolean mReturn = false;
		try {
			mLTH.traceDMInvokation(null);
			mReturn = DiskManager.get().deleteSTARBackendRAIDType(typeName);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	@Override
	public boolean deleteSTARBackendDiskType(String typeName)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"deleteSTARBackendDiskType", null);
		boolean mReturn = false;
		try {
			mLTH.traceDMInvokation(null);
			mReturn = DiskManager.get().deleteSTARBackendDiskType(typeName);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	@Override
	public boolean setSTARBackendType(Hashtable<String, Object> pAttrList)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"setSTARBackendType", null);
		boolean mReturn = false;
		try {
			mLTH.traceDMInvokation(null);
			mReturn = DiskManager.get().setSTARBackendType(pAttrList);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	@Override
	public boolean setSTARBackendRAIDType(Hashtable<String, Object> pAttrList)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"setSTARBackendRAIDType", null);
		boolean mReturn = false;
		try {
			mLTH.traceDMInvokation(null);
			mReturn = DiskManager.get().setSTARBackendRAIDType(pAttrList);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	@Override
	public boolean setSTARBackendDiskType(Hashtable<String, Object> pAttrList)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"setSTARBackendDiskType", null);
		boolean mReturn = false;
		try {
			mLTH.traceDMInvokation(null);
			mReturn = DiskManager.get().setSTARBackendDiskType(pAttrList);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	@Override
	public HashMap[] getStoragePoolAttributes(String[] subsystemIDs,
			String[] attributeFilter) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getStoragePoolAttributes", new Object[] { subsystemIDs,
						attributeFilter });
		HashMap[] mReturn = null;
		try {
			mLTH.traceDMInvokation(new Object[] { subsystemIDs,
					attributeFilter });
			mReturn = DiskManager.get().getStoragePoolAttributes(subsystemIDs, attributeFilter);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	@Override
	public boolean storeOptimizationPoolReservations(int scheduleID, HashMap<Integer, Long> pool2PhysicalCapacityReservation,
			HashMap<Integer, Long> pool2VirtualCapacityReservation)
					throws TPCRemoteException, TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"storeOptimizationPoolReservations", new Object[] { scheduleID });
		boolean successful = false;
		try {
			mLTH.traceDMInvokation(new Object[] { scheduleID });
			successful = DiskManager.get().storeOptimizationPoolReservations(scheduleID, pool2PhysicalCapacityReservation,
					pool2VirtualCapacityReservation);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		}
		mLTH.traceDMReturn(successful);
		mLTH.exit(successful);
		return successful;
	}

	@Override
	public boolean removeOptimizationPoolReservations(int scheduleID)
			throws TPCRemoteException, TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"removeOptimizationPoolReservations", new Object[] { scheduleID });
		boolean successful = false;
		try {
			mLTH.traceDMInvokation(new Object[] { scheduleID });
			successful = DiskManager.get().removeOptimizationPoolReservations(scheduleID);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		}
		mLTH.traceDMReturn(successful);
		mLTH.exit(successful);
		return successful;
	}

	@Override
	public boolean setStoragePoolAttributes(String[] subsystemIDs,
			HashMap<String, Integer> attributes) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"setStoragePoolAttributes", new Object[] { subsystemIDs,
						attributes });
		boolean successful = false;
		try {
			mLTH.traceDMInvokation(new Object[] { subsystemIDs,
					attributes });
			successful = DiskManager.get().setStoragePoolAttributes(subsystemIDs, attributes);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		}
		mLTH.traceDMReturn(successful);
		mLTH.exit(successful);
		return successful;
	}

	@Override
	public HashMap<String, Integer>[] getStoragePoolSTARAttributes(
			String[] starIDs) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getStoragePoolSTARAttributes", new Object[] { starIDs });
		HashMap<String, Integer>[] mReturn = null;
		try {
			mLTH.traceDMInvokation(new Object[] { starIDs });
			mReturn = DiskManager.get().getStoragePoolSTARAttributes(starIDs);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public HashMap<String, Integer> getStoragePoolSTARAttributes(
			String starID) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getStoragePoolSTARAttributes", new Object[] { starID });
		HashMap<String, Integer> mReturn = null;
		try {
			mLTH.traceDMInvokation(new Object[] { starID });
			mReturn = DiskManager.get().getStoragePoolSTARAttributes(starID);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	@Override
	public boolean setStoragePoolSTARAttributes(String[] subsystemIDs,
			HashMap<String, Integer> attributes) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"setStoragePoolSTARAttributes", new Object[] { subsystemIDs,
						attributes });
		boolean successful = false;
		try {
			mLTH.traceDMInvokation(new Object[] { subsystemIDs,
					attributes });
			successful = DiskManager.get().setStoragePoolSTARAttributes(subsystemIDs, attributes);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		}
		mLTH.traceDMReturn(successful);
		mLTH.exit(successful);
		return successful;
	}

	@Override
	public boolean updateStoragePoolSTARAttributes(
			HashMap<Integer, HashMap<String, Integer>> subsystemAttributes)
					throws TPCRemoteException, TPCServerException,
					InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"updateStoragePoolSTARAttributes", new Object[] { subsystemAttributes });
		boolean successful = false;
		try {
			mLTH.traceDMInvokation(new Object[] { subsystemAttributes });
			successful = DiskManager.get().updateStoragePoolSTARAttributes(subsystemAttributes);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		}
		mLTH.traceDMReturn(successful);
		mLTH.exit(successful);
		return successful;
	}

	@Override
	public boolean setStoragePoolTierID(
			HashMap<Integer, Integer> poolIDTierID2ValueMap)
					throws TPCRemoteException, TPCServerException,
					InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"setStoragePoolTierID", new Object[] { poolIDTierID2ValueMap });
		boolean successful = false;
		try {
			mLTH.traceDMInvokation(new Object[] { poolIDTierID2ValueMap });
			successful = DiskManager.get().setStoragePoolTierID(poolIDTierID2ValueMap);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		}
		mLTH.traceDMReturn(successful);
		mLTH.exit(successful);
		return successful;
	}

	@Override
	public List<Long> retrieveBackendSubsystemsForStoragePool(int storagePoolID)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"retrieveBackendSubsystemsForStoragePool",
				new Object[] { storagePoolID });
		List<Long> subsystemList;
		try {
			mLTH.traceDMInvokation(new Object[] { storagePoolID });
			subsystemList = DiskManager.get().retrieveBackendSubsystemsForStoragePool(storagePoolID);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		}
		mLTH.traceDMReturn(subsystemList);
		mLTH.exit(subsystemList);
		return subsystemList;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String[] getStorageVolumesForPool(String subsystemID,
			HashMap filter) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getStorageVolumesForPool", new Object[] { subsystemID, filter });
		String[] mReturn = null;
		try {
			mLTH.traceDMInvokation(new Object[] { subsystemID, filter });
			mReturn = DiskManager.get().getStorageVolumesForPool(subsystemID, filter);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String[] getStorageVolumesForSubsystem(String subsystemID,
			HashMap filter) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getStorageVolumesForSubsystem", new Object[] { subsystemID, filter });
		String[] mReturn = null;
		try {
			mLTH.traceDMInvokation(new Object[] { subsystemID, filter });
			mReturn = DiskManager.get().getStorageVolumesForSubsystem(subsystemID, filter);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public HashMap[] getStorageVolumeAttributes(String[] storageVolumeIDs,
			String[] attribFilter) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getStorageVolumeAttributes", new Object[] { storageVolumeIDs,
						attribFilter });
		HashMap[] mReturn = null;
		try {
			mLTH.traceDMInvokation(new Object[] { storageVolumeIDs,
					attribFilter });
			mReturn = DiskManager.get().getStorageVolumeAttributes(storageVolumeIDs, attribFilter);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public HashMap[] getStorageVolumeAssignments(String[] mvdsIDs, HashMap filter)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getStorageVolumeAssignments", new Object[] { mvdsIDs, filter });
		HashMap[] mReturn = null;
		try {
			mLTH.traceDMInvokation(new Object[] { mvdsIDs, filter });
			mReturn = DiskManager.get().getStorageVolumeAssignments(mvdsIDs, filter);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	@Override
	public HashMap getHostInfo(String subsystem, HashMap filter,
			boolean includeHostVolumes) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		final String mMethodName = "getHostInfo";
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				mMethodName, new Object[] { subsystem, filter,
						new Boolean(includeHostVolumes) });
		HashMap mReturn = null;
		try {
			mLTH.traceDMInvokation(new Object[] { subsystem, filter,
					new Boolean(includeHostVolumes) });
			mReturn = DiskManager.get().getHostInfo(subsystem, filter, includeHostVolumes);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	@Override
	public HostType[] getHostTypes(String subParm)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		final String mMethodName = "getHostTypes";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, mMethodName,
				new Object[] { subParm });
		HostType[] mReturn = null;
		try {
			mLTH.traceDMInvokation(new Object[] { subParm });
			mReturn = DiskManager.get().getHostTypes(subParm);
		} catch (TPCRuntimeException pEx) {
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);
			throw pEx;
		} catch (RuntimeException pEx) {
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH);
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

}
