/*
 * Acts as one process-wide entry point for disk, SVC/XIV, collection, management, CIMOM, NAPI, job
 * and NAS requests, forwarding each call unchanged to an operation object or to a manager
 * singleton. The single instance is built in the static initializer and fetched with get(). The
 * operation objects, the CIM scanner and the job-management binding stay null until startup()
 * builds them, so startup must succeed before any method that reads those fields is called.
 * startup() and shutdown() move a shared Status object through numeric run states, and shutdown
 * stops the operations, scanner, external processes and thread pools in a fixed order. CIMOM, NAPI
 * and job-status calls go straight to their own managers or to ServiceUtils and do not depend on
 * startup.
 */
package com.ibm.tpc.disk.api.impl;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.CIMOMConnectionStatus;
import com.ibm.tpc.common.api.ICIMOMMgmtService;
import com.ibm.tpc.common.api.IJobMgmtService;
import com.ibm.tpc.common.api.INAPIMgmtService;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.UserProvidedDeviceProperties;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;
import com.ibm.tpc.common.api.napi.SSHKey;
import com.ibm.tpc.disk.api.CacheData;
import com.ibm.tpc.disk.api.CacheNodeData;
import com.ibm.tpc.disk.api.CacheSourceData;
import com.ibm.tpc.disk.api.ExportData;
import com.ibm.tpc.disk.api.FilesetData;
import com.ibm.tpc.disk.api.FilesystemData;
import com.ibm.tpc.disk.api.HostType;
import com.ibm.tpc.disk.api.IDiskCollectionService;
import com.ibm.tpc.disk.api.IDiskConfigurationService;
import com.ibm.tpc.disk.api.IDiskManagamentService;
import com.ibm.tpc.disk.api.IDiskReportingService;
import com.ibm.tpc.disk.api.IDiskSVCConfigurationService;
import com.ibm.tpc.disk.api.IDiskXIVConfigurationService;
import com.ibm.tpc.disk.api.INASConfigurationService;
import com.ibm.tpc.disk.api.INASReportingService;
import com.ibm.tpc.disk.api.PoolModificationData;
import com.ibm.tpc.disk.api.PrepopData;
import com.ibm.tpc.disk.api.QuotaData;
import com.ibm.tpc.disk.api.SVCVolModificationData;
import com.ibm.tpc.disk.api.VolumeAssignmentData;
import com.ibm.tpc.disk.api.VolumeMigrationData;
import com.ibm.tpc.disk.api.VolumeModificationData;
import com.ibm.tpc.disk.api.XIVVolModificationData;
import com.ibm.tpc.disk.collection.DiskCIMScanner;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.NAPIManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.exceptions.EntityNotFoundException;
import com.ibm.tpc.disk.common.util.exceptions.IDParseException;
import com.ibm.tpc.disk.common.util.thread.DiskThreadManager;
import com.ibm.tpc.epm.impl.ExternalProcessMgr;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.perf.discovery.PmBspDiscoverApi;
import com.syrerio.itsrm.common.LogFilePos;
import com.syrerio.itsrm.common.ReadLogResponse;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.Status;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import javax.cim.CIMObjectPath;

/**
 * All of these service interfaces are served by the same instance, so a caller reaching any of
 * them through get() uses the same operation objects, and a restart replaces those objects for
 * every interface at once.
 */
public class DiskManager implements IDiskReportingService,
		IDiskConfigurationService, IDiskSVCConfigurationService,
		IDiskXIVConfigurationService, IDiskCollectionService,
		IDiskManagamentService, ICIMOMMgmtService, IJobMgmtService, INAPIMgmtService, INASReportingService,
		INASConfigurationService {
	/**
	 * Bound in startup() to the local FabricManagerService. Only the getLog overloads use it, so
	 * it stays null, and getLog fails, until startup has got past the binding step.
	 */
	private IJobMgmtService cJobManagement = null;
	/**
	 * Public and shared: getStatus() hands out this same object, so run-status changes made by
	 * startup() and shutdown() are visible to every holder. Anything written into it from outside
	 * also changes the checks those two methods make.
	 */
	public Status cStatus = new Status(5, 6);

	/**
	 * Assigned once in the static block during class initialization, so get() never returns null
	 * once the class is loaded.
	 */
	private static DiskManager stSingletongInstance = null;

	/**
	 * The operation fields below are null until startup() assigns them. Each successful or partial
	 * start replaces them with new objects built around this manager. Any forwarding method called
	 * before that throws NullPointerException on the field access.
	 */
	private DiskCollectionOperations cCollOps = null;
	private DiskConfigurationOperations cConfOps = null;
	private DiskReportingOperations cRepOps = null;
	private DiskManagamentOperations cMgmtOps = null;
	/**
	 * Created in startup() and stopped in shutdown(). No other method here touches it.
	 */
	private DiskCIMScanner cDiskScanner = null;
	private NASReportingOperations cNasRepOps = null;
	/**
	 * NAS configuration delegate. It is read by the export, quota, fileset, filesystem, cache and
	 * prepop methods near the end of the class.
	 */
	private NASConfigurationOperations CNasConfigOps = null;

	static {
		// The JVM runs class initialization once and serializes it, so the singleton is created
		// without explicit locking.
		stSingletongInstance = new DiskManager();
	}

	/**
	 * Does no work. Everything that needs configuration, the database or other services is
	 * deferred to startup().
	 */
	private DiskManager() {
	}

	/**
	 * Returns the instance even before startup(). Callers must not assume the operation fields are
	 * populated just because they got an instance.
	 */
	public static DiskManager get() {
		return stSingletongInstance;
	}

	/**
	 * The array-based and list-based configuration calls from here on all go to cConfOps with the
	 * arguments in the same order. Validation, job creation and the asynchronous result come from
	 * there, and this class adds no checks of its own.
	 */
	public TPCAsyncResult createStorageVolumes(long[] sizes,
			String[] storagePoolIDs, String[] volumeNames, HashMap goal)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cConfOps.createStorageVolumes(sizes, storagePoolIDs,
				volumeNames, goal);
	}

	public TPCAsyncResult createStorageVolumes(
			List<VolumeModificationData> pOpData) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		return cConfOps.createStorageVolumes(pOpData);
	}

	/**
	 * Fills in false for ignoreFailingRMConnect, so this overload behaves exactly like calling the
	 * two-argument version with false.
	 */
	public TPCAsyncResult deleteStorageVolumes(String[] storageVolumeIDs)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return deleteStorageVolumes(storageVolumeIDs, false);
	}

	public TPCAsyncResult deleteStorageVolumes(String[] storageVolumeIDs,
			boolean ignoreFailingRMConnect) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		return cConfOps.deleteStorageVolumes(storageVolumeIDs,
				ignoreFailingRMConnect);
	}

	/**
	 * All nine arguments, including the force flag and the host type number with its description,
	 * are passed through as given. Any length agreement between the parallel arrays is left to the
	 * configuration operations.
	 */
	public TPCAsyncResult assignStorageVolumesToWWPNs(
			String[] storageVolumeIDs, String[] subsystemPortIDs,
			String[] deviceNumbers, String[] hostWWPNs, int hostType,
			String hostTypeDescription, String[] hostNames,
			String[] activities, boolean force) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		return cConfOps.assignStorageVolumesToWWPNs(storageVolumeIDs,
				subsystemPortIDs, deviceNumbers, hostWWPNs, hostType,
				hostTypeDescription, hostNames, activities, force);

	}

	public TPCAsyncResult assignStorageVolumesToWWPNs(
			List<VolumeAssignmentData> pOpData) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		return cConfOps.assignStorageVolumesToWWPNs(pOpData);
	}

	/**
	 * Differs from the overload further down only by pUnMappingMode. Each maps to its own matching
	 * cConfOps overload, so the default mapping mode is chosen there, not here.
	 */
	public TPCAsyncResult unassignStorageVolumesFromWWPNs(
			String[] storageVolumeIDs, String[] hostWWPNs,
			int pUnMappingMode, boolean force) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		return cConfOps.unassignStorageVolumesFromWWPNs(storageVolumeIDs,
				hostWWPNs, pUnMappingMode, force);
	}

	/**
	 * Array-based pool change taking extent IDs to add and to remove. The list-based overload
	 * below carries the same request as PoolModificationData entries.
	 */
	public TPCAsyncResult modifyStoragePoolSize(String storagePoolID,
			String[] storageExtentIDsToAdd, String[] storageExtentIDsToRemove)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cConfOps.modifyStoragePoolSize(storagePoolID,
				storageExtentIDsToAdd, storageExtentIDsToRemove);
	}

	public TPCAsyncResult modifyStoragePoolSize(
			List<PoolModificationData> pOpData) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		return cConfOps.modifyStoragePoolSize(pOpData);
	}

	/**
	 * Single-volume resize. Units and limits on newSize are enforced, if at all, by the
	 * configuration operations.
	 */
	public TPCAsyncResult modifyStorageVolumeSize(String storageVolumeID,
			long newSize) throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cConfOps.modifyStorageVolumeSize(storageVolumeID, newSize);
	}

	public TPCAsyncResult modifyStorageVolumeSize(
			List<VolumeModificationData> pOpData) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		return cConfOps.modifyStorageVolumeSize(pOpData);
	}

	/**
	 * Overload without an unmapping mode. It reaches a different cConfOps method rather than
	 * supplying a default mode here.
	 */
	public TPCAsyncResult unassignStorageVolumesFromWWPNs(
			String[] storageVolumeIDs, String[] hostWWPNs, boolean force)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cConfOps.unassignStorageVolumesFromWWPNs(storageVolumeIDs,
				hostWWPNs, force);
	}

	public TPCAsyncResult unassignStorageVolumesFromWWPNs(
			List<VolumeAssignmentData> pOpData) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		return cConfOps.unassignStorageVolumesFromWWPNs(pOpData);
	}

	/**
	 * The four deleteStorageSubsystems overloads each call the cMgmtOps overload with the same
	 * parameters. Unlike deleteStorageVolumes, no flag defaults are filled in here, so the values
	 * used for omitted flags are decided in the management operations.
	 */
	public TPCResult[] deleteStorageSubsystems(String[] subsystemIDs)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cMgmtOps.deleteStorageSubsystems(subsystemIDs);
	}

	public TPCResult[] deleteStorageSubsystems(String[] subsystemIDs,
			boolean checkRM) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		return cMgmtOps.deleteStorageSubsystems(subsystemIDs, checkRM);
	}

	/**
	 * Adds deleteSubsystemEntry on top of checkRM, passed through unchanged.
	 */
	public TPCResult[] deleteStorageSubsystems(String[] subsystemIDs,
			boolean checkRM, boolean deleteSubsystemEntry)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cMgmtOps.deleteStorageSubsystems(subsystemIDs, checkRM,
				deleteSubsystemEntry);
	}

	/**
	 * Widest overload, adding deleteCimomIfPossible. It is passed through unchanged like the
	 * others.
	 */
	public TPCResult[] deleteStorageSubsystems(String[] subsystemIDs,
			boolean checkRM, boolean deleteSubsystemEntry,
			boolean deleteCimomIfPossible) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		return cMgmtOps.deleteStorageSubsystems(subsystemIDs, checkRM,
				deleteSubsystemEntry, deleteCimomIfPossible);
	}

	/**
	 * The removal calls below take numeric auto IDs rather than the string IDs used elsewhere. All
	 * of them go to cMgmtOps and return a single TPCResult for the whole array.
	 */
	public TPCResult removeStorageVolumesFromDB(int[] pVolumeAutoIDs)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cMgmtOps.removeStorageVolumesFromDB(pVolumeAutoIDs);
	}

	public TPCResult removePhysicalVolumesFromDB(int[] pPhyVolumeAutoIDs)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cMgmtOps.removePhysicalVolumesFromDB(pPhyVolumeAutoIDs);
	}

	public TPCResult removeStoragePoolsFromDB(int[] pPoolAutoIDs)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cMgmtOps.removeStoragePoolsFromDB(pPoolAutoIDs);
	}

	public TPCResult removePortsFromDB(int[] pPortAutoIDs)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cMgmtOps.removePortsFromDB(pPortAutoIDs);
	}

	/**
	 * Basic SVC virtual disk creation. The overload below adds real sizes, warning sizes,
	 * autoexpand and grain sizes, and each goes to its own cConfOps overload.
	 */
	public TPCAsyncResult createSVCVDisks(long[] sizes,
			String[] svcMDiskGroupIDs, String[] svcVDiskNames,
			boolean formatOnCreate, int virtualizationType, int ioGroup,
			String[] svcMDiskIDs) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		return cConfOps.createSVCVDisks(sizes, svcMDiskGroupIDs, svcVDiskNames,
				formatOnCreate, virtualizationType, ioGroup, svcMDiskIDs);
	}

	public TPCAsyncResult createSVCVDisks(long[] sizes,
			String[] svcMDiskGroupIDs, String[] svcVDiskNames,
			boolean formatOnCreate, int virtualizationType, int ioGroup,
			String[] svcMDiskIDs, long[] realSizes, short[] warningSizes,
			boolean autoexpand, short[] grainSizes) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		return cConfOps.createSVCVDisks(sizes, svcMDiskGroupIDs, svcVDiskNames,
				formatOnCreate, virtualizationType, ioGroup, svcMDiskIDs,
				realSizes, warningSizes, autoexpand, grainSizes);
	}

	/**
	 * Deprecated array-based migration that can also throw TPCRemoteException. The list-based
	 * migrateVolumes further down reaches a different cConfOps method.
	 */
	@Deprecated
	public TPCAsyncResult migrateVolumes(String[] pVolumeIDs, String pSVCID,
			boolean pCreateRecommendations, boolean pExecuteRecommendations,
			int pLoop, int pScheduleID) throws TPCRemoteException,
			TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cConfOps.migrateVolumes(pVolumeIDs, pSVCID,
				pCreateRecommendations, pExecuteRecommendations, pLoop,
				pScheduleID);
	}

	/**
	 * Passes the job ID and both flags straight through. The result is returned synchronously as a
	 * TPCResult rather than an async handle.
	 */
	public TPCResult getStorageMigrationAnalysisResults(
			boolean pRetrieveMigrationGroupsStatus, boolean pCreateProcedureText, int pJobID)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		return cConfOps.getStorageMigrationAnalysisResults(pRetrieveMigrationGroupsStatus, pCreateProcedureText, pJobID);
	}

	/**
	 * SVC volume copy operations from here to vDiskSyncProgress all take SVCVolModificationData
	 * lists and return the async result from cConfOps.
	 */
	public TPCAsyncResult addCopyToVDisk(List<SVCVolModificationData> pOpData)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cConfOps.addCopyToVDisk(pOpData);
	}

	public TPCAsyncResult migrateVolumes(List<VolumeMigrationData> pOpData)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cConfOps.migrateVolumes(pOpData);
	}

	public TPCAsyncResult splitCopyFromVDisk(
			List<SVCVolModificationData> pOpData) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		return cConfOps.splitCopyFromVDisk(pOpData);
	}

	public TPCAsyncResult changeVDisk(List<SVCVolModificationData> pOpData)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cConfOps.changeVDisk(pOpData);
	}

	public TPCAsyncResult removeVDiskCopy(List<SVCVolModificationData> pOpData)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cConfOps.removeVDiskCopy(pOpData);
	}

	public TPCAsyncResult vDiskSyncProgress(List<SVCVolModificationData> pOpData)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cConfOps.vDiskSyncProgress(pOpData);
	}

	/**
	 * XIV copy takes XIVVolModificationData entries and, unlike the SVC calls, declares
	 * TPCRemoteException as well.
	 */
	public TPCAsyncResult copyVolume(List<XIVVolModificationData> pOpData)
			throws TPCServerException, TPCRemoteException,
			InvalidParameterException, MissingParameterException {
		return cConfOps.copyVolume(pOpData);
	}

	/**
	 * Reporting lookups from here on forward to cRepOps. Filter maps and attribute lists are
	 * handed over as the same references, with no copying or checking in this class.
	 */
	public String[] getStorageSubsystems(HashMap attributes)
			throws TPCServerException, InvalidParameterException {
		return cRepOps.getStorageSubsystems(attributes);
	}

	/**
	 * The returned array of maps comes from cRepOps as is.
	 */
	public HashMap[] getStorageSubsystemAttributes(String[] subsystemIDs,
			String[] attribList) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		return cRepOps.getStorageSubsystemAttributes(subsystemIDs, attribList);
	}

	public String[] getPortsForSubsystem(String subsystemID, HashMap attributes)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cRepOps.getPortsForSubsystem(subsystemID, attributes);
	}

	public HashMap[] getPortAttributes(String[] portIDs, String[] attribList)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cRepOps.getPortAttributes(portIDs, attribList);
	}

	/**
	 * Takes the same subsystemID-plus-filter shape as the other per-subsystem lookups. Whether a
	 * subsystem qualifies is decided in cRepOps.
	 */
	public String[] getIOGroupsForSVC(String subsystemID, HashMap attributes)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cRepOps.getIOGroupsForSVC(subsystemID, attributes);
	}

	public String[] getExtentsForSubsystem(String subsystemID,
			HashMap attributes) throws TPCServerException,
			InvalidParameterException {
		return cRepOps.getExtentsForSubsystem(subsystemID, attributes);
	}

	public HashMap[] getExtentAttributes(String[] extentKeys, String[] attribList)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cRepOps.getExtentAttributes(extentKeys, attribList);
	}

	public String[] getPhysicalVolumesForSubsystem(String subsystemID,
			HashMap attributes) throws TPCServerException,
			InvalidParameterException {
		return cRepOps.getPhysicalVolumesForSubsystem(subsystemID, attributes);
	}

	public HashMap[] getPhysicalVolumeAttributes(String[] physicalVolumeKeys,
			String[] attribList) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		return cRepOps.getPhysicalVolumeAttributes(physicalVolumeKeys,
				attribList);
	}

	public HashMap[] getIOGroupAttributes(String[] ioGroupKeys,
			String[] attribList) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		return cRepOps.getIOGroupAttributes(ioGroupKeys, attribList);
	}

	public String[] getStoragePoolsForSubsystem(String subsystemID,
			HashMap attributes) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		return cRepOps.getStoragePoolsForSubsystem(subsystemID, attributes);
	}

	public HashMap[] getStoragePoolAttributes(String[] poolIDs,
			String[] attribList) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		return cRepOps.getStoragePoolAttributes(poolIDs, attribList);
	}

	/**
	 * Stores the capacity reservations of the pools for a newly created schedule.
	 * 
	 * @param scheduleID The scheduleID associated with the newly created schedule
	 * @param pool2PhysicalCapacityReservation The reserved physical capacity for each pool
	 * @param pool2VirtualCapacityReservation The reserved virtual capacity for each pool
	 * @return the result reported by the reporting operations
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 */
	public boolean storeOptimizationPoolReservations(int scheduleID,
			HashMap<Integer, Long> pool2PhysicalCapacityReservation,
			HashMap<Integer, Long> pool2VirtualCapacityReservation)
			throws TPCRemoteException, TPCServerException {
		// Both reservation maps are passed by reference and the boolean from cRepOps is returned
		// unchanged.
		return cRepOps.storeOptimizationPoolReservations(scheduleID,
				pool2PhysicalCapacityReservation,
				pool2VirtualCapacityReservation);
	}

	/**
	 * Removes the pool capacity reservations stored for a schedule.
	 * 
	 * @param scheduleID The scheduleID
	 * @return the result reported by the reporting operations
	 * @throws TPCRemoteException
	 * @throws TPCServerException
	 */
	public boolean removeOptimizationPoolReservations(int scheduleID)
			throws TPCRemoteException, TPCServerException {
		return cRepOps.removeOptimizationPoolReservations(scheduleID);
	}

	/**
	 * Sets generic pool attributes. setStoragePoolSTARAttributes below is a separate cRepOps call
	 * with the same parameter shape.
	 */
	public boolean setStoragePoolAttributes(String[] poolIDs,
			HashMap<String, Integer> attribList) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		return cRepOps.setStoragePoolAttributes(poolIDs, attribList);
	}

	/**
	 * Array form returns one map per pool ID. The single-ID overload below returns just one map.
	 */
	public HashMap<String, Integer>[] getStoragePoolSTARAttributes(
			String[] poolIDs) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		return cRepOps.getStoragePoolSTARAttributes(poolIDs);
	}

	public HashMap<String, Integer> getStoragePoolSTARAttributes(String poolID)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cRepOps.getStoragePoolSTARAttributes(poolID);
	}

	public boolean setStoragePoolSTARAttributes(String[] poolIDs,
			HashMap<String, Integer> attribList) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		return cRepOps.setStoragePoolSTARAttributes(poolIDs, attribList);
	}

	/**
	 * Takes a map from a numeric key to the attribute map to apply, forwarded as one call so
	 * cRepOps handles every entry.
	 */
	public boolean updateStoragePoolSTARAttributes(
			HashMap<Integer, HashMap<String, Integer>> updateList)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cRepOps.updateStoragePoolSTARAttributes(updateList);
	}

	/**
	 * The three delete methods, three set methods and three get methods that follow form parallel
	 * groups for backend type, RAID type and disk type. Each group member forwards to its namesake
	 * in cRepOps.
	 */
	public boolean deleteSTARBackendType(String type)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cRepOps.deleteSTARBackendType(type);
	}

	public boolean deleteSTARBackendRAIDType(String type)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cRepOps.deleteSTARBackendRAIDType(type);
	}

	public boolean deleteSTARBackendDiskType(String type)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cRepOps.deleteSTARBackendDiskType(type);
	}

	/**
	 * Attributes arrive as a Hashtable, not a HashMap, matching the cRepOps signature. Hashtable
	 * rejects null keys and values before the call is made.
	 */
	public boolean setSTARBackendType(
			Hashtable<String, Object> attributes)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cRepOps.setSTARBackendType(attributes);
	}

	public boolean setSTARBackendRAIDType(
			Hashtable<String, Object> attributes)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cRepOps.setSTARBackendRAIDType(attributes);
	}

	public boolean setSTARBackendDiskType(
			Hashtable<String, Object> attributes)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cRepOps.setSTARBackendDiskType(attributes);
	}

	/**
	 * Returns the cRepOps map keyed by an Integer, with each value an attribute map.
	 */
	public HashMap<Integer, HashMap<String, Object>> getSTARBackendTypes()
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cRepOps.getSTARBackendTypes();
	}

	public HashMap<Integer, HashMap<String, Object>> getSTARBackendRAIDTypes()
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cRepOps.getSTARBackendRAIDTypes();
	}

	public HashMap<Integer, HashMap<String, Object>> getSTARBackendDiskTypes()
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cRepOps.getSTARBackendDiskTypes();
	}

	/**
	 * Keys and values are both Integers and are forwarded unchanged. Their meaning is defined by
	 * cRepOps.
	 */
	public boolean setStoragePoolTierID(HashMap<Integer, Integer> updateList)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cRepOps.setStoragePoolTierID(updateList);
	}

	/**
	 * Takes a numeric pool ID, unlike the string pool IDs used by most other pool lookups.
	 */
	public List<Long> retrieveBackendSubsystemsForStoragePool(int poolID)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cRepOps.retrieveBackendSubsystemsForStoragePool(poolID);
	}

	public String[] getStorageVolumesForPool(String poolID, HashMap attributes)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cRepOps.getStorageVolumesForPool(poolID, attributes);
	}

	public String[] getStorageVolumesForSubsystem(String subsystemID,
			HashMap attributes) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		return cRepOps.getStorageVolumesForSubsystem(subsystemID, attributes);
	}

	public HashMap[] getStorageVolumeAttributes(String[] storageVolumeIDs,
			String[] attribList) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		return cRepOps.getStorageVolumeAttributes(storageVolumeIDs, attribList);
	}

	public HashMap[] getStorageVolumeAssignments(String[] storageVolumeIDs,
			HashMap filters) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		return cRepOps.getStorageVolumeAssignments(storageVolumeIDs, filters);
	}

	public HashMap getHostInfo(String subsystemID, HashMap Filters,
			boolean IncludeVolumes) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		return cRepOps.getHostInfo(subsystemID, Filters, IncludeVolumes);
	}

	public HostType[] getHostTypes(String subsystemID)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cRepOps.getHostTypes(subsystemID);
	}

	/**
	 * Takes the three redundancy and reservation numbers as given. The default overload below lets
	 * cRepOps choose them from the pool ID alone.
	 */
	public long[] getSupportedVolumeSizeRange(String storagePoolID,
			int dataRedundancy, int packageRedundancy, int deltaReservation)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cRepOps.getSupportedVolumeSizeRange(storagePoolID,
				dataRedundancy, packageRedundancy, deltaReservation);
	}

	public long[] getDefaultSupportedVolumeSizeRange(String storagePoolID)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cRepOps.getDefaultSupportedVolumeSizeRange(storagePoolID);
	}

	public HashMap[] getStorageSubsystemAggrInfo(String[] subsystemIDs,
			String[] attribList) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		return cRepOps.getStorageSubsystemAggrInfo(subsystemIDs, attribList);
	}

	/**
	 * Subsystem discovery goes through cCollOps and so needs startup. The two
	 * discoverDevicesFromCIMOM overloads below go straight to the CIMOM manager singleton and do
	 * not.
	 */
	public TPCAsyncResult discoverStorageSubsystems(String[] cimomIDs)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cCollOps.discoverStorageSubsystems(cimomIDs);
	}

	public TPCAsyncResult discoverDevicesFromCIMOM(String cimomIDs[])
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {

		CIMOMManager mCM = CIMOMManager.getCIMOMManager();
		return mCM.discoverDevicesFromCIMOM(cimomIDs);
	}

	/**
	 * Adds a top-level type filter string, passed unchanged to the CIMOM manager.
	 */
	public TPCAsyncResult discoverDevicesFromCIMOM(String cimomIDs[],
			String toplevelType) throws TPCServerException,
			InvalidParameterException, MissingParameterException {

		CIMOMManager mCM = CIMOMManager.getCIMOMManager();
		return mCM.discoverDevicesFromCIMOM(cimomIDs, toplevelType);
	}

	/**
	 * Unboxes collectionType before delegating, so a null Integer throws NullPointerException here
	 * and never reaches cCollOps. Otherwise it behaves like the int overload below.
	 */
	public TPCAsyncResult probeStorageSubsystems(String[] subsystemIDs,
			Integer collectionType) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		return cCollOps.probeStorageSubsystems(subsystemIDs,
				collectionType.intValue());
	}
	
	public TPCAsyncResult probeStorageSubsystems(String[] subsystemIDs,
			int collectionType) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		return cCollOps.probeStorageSubsystems(subsystemIDs,
				collectionType);
	}

	/**
	 * Probes one volume of one subsystem with the given collection type number, forwarded as is.
	 */
	public TPCAsyncResult probeStorageVolume(String pSubsystemID,
			String pVolumeID, int pCollectionType) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		return cCollOps.probeStorageVolume(pSubsystemID, pVolumeID,
				pCollectionType);
	}

	/**
	 * Takes a CIM object path instead of a string ID, passed to cCollOps unchanged.
	 */
	public TPCAsyncResult probeSingleSPC(String pSubsystemID,
			CIMObjectPath pSPC, int pCollectionType) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		return cCollOps.probeSingleSPC(pSubsystemID, pSPC, pCollectionType);
	}

	/**
	 * The descriptive methods below return fixed values and never read cStatus or the operation
	 * fields.
	 */
	public String getDescription() {
		return "Service providing disk management capabilities "
				+ "(disk configuration information, disk control, disk "
				+ "monitoring)";
	}

	public String getName() {
		return "DiskManagerService";
	}

	public String getStats() {
		return "OK";
	}

	public String getVersion() {
		return "5.2.4.1";
	}

	/**
	 * Always returns false and changes nothing. The same holds for restore() and saveState().
	 */
	public boolean remove() {
		return false;
	}

	public boolean restore() {
		return false;
	}

	public boolean saveState() {
		return false;
	}

	/**
	 * Returns the shared Status object itself rather than a copy.
	 */
	public Status getStatus() {
		return cStatus;
	}

	/**
	 * Acts only when the run status is exactly 8. Any other value logs a warning and returns false
	 * without touching anything. For example, a second shutdown after a successful one sees 10 and
	 * returns false.
	 */
	public boolean shutdown() {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "shutdown", null);
		// Starts as null so that, if a step throws, the finally block traces exit with null and
		// the exception reaches the caller uncaught.
		Boolean mReturn = null;

		try {
			if (cStatus.getRunStatus() == 8) {
				// Status becomes 11 before any component is stopped and becomes 10 only after
				// every step below completes. If a step throws, the status stays at 11.
				cStatus.setRunStatus(11);
				mLTH.traceInfo("Initiating operations shutdown...");
				// Configuration, collection and reporting operations get their shutdown hooks
				// first, before the scanner, external processes and thread pools are stopped.
				cConfOps.handleServiceShutdown();
				cCollOps.handleServiceShutdown();
				cRepOps.handleServiceShutdown();
				mLTH.traceInfo("DiskCIMScanner shutdown...");
				cDiskScanner.shutdown();

				mLTH.traceInfo("ExternalProcessMgr shutdown...");
				ExternalProcessMgr.getInstance().shutdown();

				mLTH.traceInfo("Shutting down pools...");
				// Thread pools are shut down after the operation objects and the scanner have been
				// told to stop.
				DiskThreadManager.shutdown();

				mLTH.traceInfo("cleanup CIMOMs with pending deletion");
				// Pending CIMOM deletions are also cleaned at startup, so a deletion left over
				// from a previous run is handled at whichever comes first.
				CIMOMManager.getCIMOMManager().cleanupPendingCIMOMDeletions();

				cStatus.setRunStatus(10);
				mReturn = new Boolean(true);

				mLTH.traceInfo("DiskManager with version" + getVersion() + "stopped successfully.");
			} else {
				mLTH.traceWarning("Disk Manager not in status \"running\".");
				mReturn = new Boolean(false);
			}
			return mReturn.booleanValue();
		} finally {
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Rejects the call only when the run status is 9 or 8. Any other value, including 10 after a
	 * shutdown or 2 after a failed start, begins a fresh start that rebuilds every component.
	 */
	public boolean startup() {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "startup", null);
		Boolean mReturn = null;

		try {
			if (cStatus.getRunStatus() == 9 || cStatus.getRunStatus() == 8) {
				mLTH.traceWarning("Disk Manager already in status \"starting\" or \"running\".");
				mReturn = new Boolean(false);
			} else {
				mLTH.traceInfo("Disk Manager version " + getVersion() + " is starting...");
				// Install and run status are set before any real work, so a second startup call
				// arriving during this sequence sees 9 and is turned away.
				cStatus.setInstallStatus(5);
				cStatus.setRunStatus(9);

				// Check default config values for this service!
				DiskManagerConfigSvc.get().checkDefaultConfig();

				mLTH.traceInfo("cleanup CIMOMs with pending deletion");
				CIMOMManager.getCIMOMManager().cleanupPendingCIMOMDeletions();

				mLTH.traceInfo("Staring DiskCIMScanner...");
				// A new scanner is created on every start, and shutdown() later calls shutdown on
				// whichever instance is current.
				cDiskScanner = new DiskCIMScanner();

				// Create all operation classes
				mLTH.traceInfo("Creating operations classes...");

				// Every operation object is handed this manager and replaces the object from any
				// earlier start. If a constructor throws, the fields assigned before it keep their
				// new values.
				cCollOps = new DiskCollectionOperations(this);
				cRepOps = new DiskReportingOperations(this);
				cConfOps = new DiskConfigurationOperations(this);
				cMgmtOps = new DiskManagamentOperations(this);
				cNasRepOps = new NASReportingOperations(this);
				CNasConfigOps = new NASConfigurationOperations(this);

				mLTH.traceInfo("Bind to FabricManagerService for job management (log methods)...");
				// Binds by service name and casts to IJobMgmtService. A failure here propagates to
				// the catch block and marks the start as failed.
				cJobManagement = (IJobMgmtService) ServiceRegistry.bindLocal("FabricManagerService", IJobMgmtService.class);

				//
				// Add simulated NAPI devices?
				//
				int mSimDevStatus = DiskManagerConfigSvc.getIntConfigValue("simulatedDevice", 0);
				if (mSimDevStatus == 1) {
					// The trimmed path is used both for the File checks and for the value passed
					// to the NAPI manager, so leading or trailing spaces in the config do not
					// matter.
					String mSimDevBaseDirStr = DiskManagerConfigSvc.getConfigValue("simulatedDevice.BaseDir", "").trim();
					File mSimDevBaseDir = new File(mSimDevBaseDirStr);
					// The directory must pass all three checks: absolute path, existing directory,
					// readable. Failing any one only logs and leaves startup running, with
					// simulation off.
					if (mSimDevBaseDir.isAbsolute() && mSimDevBaseDir.isDirectory() && mSimDevBaseDir.canRead()) {
						mLTH.traceInfo("The simulated NAPI device support has been enabled. " + "Path to base directory: " + mSimDevBaseDir.toString());
						NAPIManager.getNAPIManager().enableSimulatedDevices(mSimDevBaseDirStr);
					} else {
						mLTH.traceInfo("The simulated NAPI device support couldn't be enabled due to problems with the base directory: "
								+ mSimDevBaseDir.toString());
					}
				}

				mLTH.traceInfo("Register PM BSP processes...");
				// Runs after all operation objects exist and before the status becomes 8.
				PmBspDiscoverApi.installAllProcesses();

				// The boolean result is ignored, so a database failure while resetting statuses is
				// only logged and does not stop the start.
				clearCollectionStatus();
				// Only here does the status become 8, the one value shutdown() accepts.
				cStatus.setRunStatus(8);
				mLTH.traceInfo("Register PM BSP processes...");

				mReturn = new Boolean(true);
				mLTH.traceInfo("Disk Manager version " + getVersion() + " started successfully.");
			}
			return mReturn.booleanValue();
		} catch (Exception pEx) {
			mLTH.traceError("Disk Manager version " + getVersion() + " failed to start.", pEx);
			cStatus.setRunStatus(2);
			mReturn = new Boolean(false);
			return mReturn.booleanValue();
		} finally {
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Unboxes localSubnet, so null throws NullPointerException before the CIMOM manager is called.
	 * The primitive overload below skips that risk.
	 */
	public TPCAsyncResult discoverCIMOMs(String[] DAs, Boolean localSubnet)
			throws TPCServerException {
		CIMOMManager mCM = CIMOMManager.getCIMOMManager();
		return mCM.discoverCIMOMs(DAs, localSubnet.booleanValue());
	}

	public TPCAsyncResult discoverCIMOMs(String[] DAs, boolean localSubnet)
			throws TPCServerException {
		CIMOMManager mCM = CIMOMManager.getCIMOMManager();
		return mCM.discoverCIMOMs(DAs, localSubnet);
	}

	/**
	 * Returns whatever getCIMOMsWithoutPW of the CIMOM manager singleton supplies. Like all CIMOM
	 * methods here, it works without startup().
	 */
	public CIMOM[] getCIMOMs() throws TPCServerException {
		CIMOMManager mCM = CIMOMManager.getCIMOMManager();
		return mCM.getCIMOMsWithoutPW();
	}

	public TPCResult testDeviceStatus(String pServiceUrl, String pDeviceID)
			throws TPCServerException {
		CIMOMManager mCM = CIMOMManager.getCIMOMManager();
		return mCM.testDeviceStatus(pServiceUrl, pDeviceID);
	}

	public String[] getCIMOMIDs() throws TPCServerException {
		CIMOMManager mCM = CIMOMManager.getCIMOMManager();
		return mCM.getCIMOMIDs();
	}

	public void modifyCIMOMs(CIMOM[] cimoms) throws TPCServerException {
		CIMOMManager mCM = CIMOMManager.getCIMOMManager();
		mCM.modifyCIMOMs(cimoms);
	}

	public String[] addCIMOMs(CIMOM[] cimoms) throws TPCServerException {
		CIMOMManager mCM = CIMOMManager.getCIMOMManager();
		return mCM.addCIMOMs(cimoms);
	}

	public void deleteCIMOMs(String[] cimomIDs) throws TPCServerException {
		CIMOMManager mCM = CIMOMManager.getCIMOMManager();
		mCM.deleteCIMOMs(cimomIDs);
	}

	/**
	 * testCIMOMConnection and testCIMOMConnectionWait are separate CIMOM manager calls taking the
	 * same array. Which one waits is decided by the manager.
	 */
	public CIMOMConnectionStatus[] testCIMOMConnection(CIMOM[] cimoms)
			throws TPCServerException {
		CIMOMManager mCM = CIMOMManager.getCIMOMManager();
		return mCM.testCIMOMConnection(cimoms);
	}

	public CIMOMConnectionStatus[] testCIMOMConnectionWait(CIMOM[] cimoms)
			throws TPCServerException {
		CIMOMManager mCM = CIMOMManager.getCIMOMManager();
		return mCM.testCIMOMConnectionWait(cimoms);
	}

	/**
	 * Job status, wait and cancel are static ServiceUtils calls keyed by job ID string,
	 * independent of this instance's state.
	 */
	public TPCAsyncResult getJobStatus(String pJobId) {
		return ServiceUtils.getJobStatus(pJobId);
	}

	public TPCAsyncResult waitForJobToComplete(String pJobId) {
		return ServiceUtils.waitForJobToComplete(pJobId);
	}

	public void cancelJob(String pJobId) {
		ServiceUtils.cancelJob(pJobId);
	}

	/**
	 * The four getLog overloads differ by an optional agentID and an optional search string. Each
	 * forwards to the same-shaped method of the bound job-management service.
	 */
	public ReadLogResponse getLog(String name, byte direction,
			LogFilePos position, int linesDesired) throws TPCRemoteException {
		return cJobManagement.getLog(name, direction, position, linesDesired);
	}

	public ReadLogResponse getLog(String name, byte direction,
			LogFilePos position, String search, int linesDesired)
			throws TPCRemoteException {
		return cJobManagement.getLog(name, direction, position, search,
				linesDesired);
	}

	public ReadLogResponse getLog(int agentID, String name, byte direction,
			LogFilePos position, int linesDesired) throws TPCRemoteException {
		return cJobManagement.getLog(agentID, name, direction, position,
				linesDesired);
	}

	public ReadLogResponse getLog(int agentID, String name, byte direction,
			LogFilePos position, String search, int linesDesired)
			throws TPCRemoteException {
		return cJobManagement.getLog(agentID, name, direction, position,
				search, linesDesired);
	}

	/**
	 * Static helper that reaches the management operations through the singleton. It throws
	 * NullPointerException if called before startup() has created cMgmtOps.
	 */
	public static void registerSubsystemDataInUse(String pSubsystemID) {
		DiskManager.get().cMgmtOps.registerSubsystemDataInUse(pSubsystemID);

	}

	public static void deregisterSubsystemDataInUse(String pSubsystemID) {
		DiskManager.get().cMgmtOps.deregisterSubsystemDataInUse(pSubsystemID);

	}

	/**
	 * Passes IDParseException and EntityNotFoundException from the management operations straight
	 * through to the caller.
	 */
	public static boolean checkSubsystemDataInUse(String pSubsystemID)
			throws IDParseException, EntityNotFoundException {
		return DiskManager.get().cMgmtOps.checkSubsystemDataInUse(pSubsystemID);
	}
	
	/**
	 * The four lookups below turn a numeric OS type, port type, vendor ID or model ID into a name
	 * via cRepOps.
	 */
	public String getOSNameFromOSType(int pOsType)
			throws TPCServerException {

		return cRepOps.getOSNameFromOSType(pOsType);
	}

	public String getPortNameFromPortType(int pPortType)
			throws TPCServerException {
		return cRepOps.getPortNameFromPortType(pPortType);
	}

	public String getVendorNameFromID(int pVendorID) throws TPCServerException {

		return cRepOps.getVendorNameFromID(pVendorID);
	}

	public String getModelNameFromID(int pModelID) throws TPCServerException {

		return cRepOps.getModelNameFromID(pModelID);
	}

	/**
	 * Returns the raw ArrayList from the CIMOM manager for the given service URL.
	 */
	public ArrayList getCIMOMtoDevices(String pCIMOM_URL) throws TPCServerException {
		CIMOMManager mCM = CIMOMManager.getCIMOMManager();
		return mCM.getCIMOMtoDevices(pCIMOM_URL);
	}

/**
 * Resets the probe and collection status of all subsystems whose probe status is marked as running.
 * @return true if the update succeeded, otherwise false
 */
	private boolean clearCollectionStatus() { 
		// Each exit path calls mLTH.exit once: the early return below, and the final exit after
		// the finally block.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "clearCollectionStatus", null);
		boolean mResult = false;
		// Connection comes from ServiceUtils and is closed in the finally block below on every
		// path after the null check.
		DBConnection con = ServiceUtils.getConnection();
		
		// Without a connection nothing is attempted and false is returned, which startup()
		// ignores.
		if(con == null) {
			mLTH.traceError("No DB connection received", null);
			mLTH.exit(new Boolean(false));
			return false;
		}
		
		// Builds UPDATE <table> SET PROBE_STATUS = '1', COLLECTION_STATUS = 9 WHERE PROBE_STATUS
		// LIKE '%0%'. The LIKE matches any row whose PROBE_STATUS text contains the character 0
		// anywhere, so '0' and '10' both match, while '1' does not.
		String mUpdateSQL = "UPDATE "
			+ TResStorageSubsystemTable.getTablename()
			+ " SET "
			+ "PROBE_STATUS"
			+ " = '"
			+ "1"
			+ "', " + "COLLECTION_STATUS"
			+ " = " + 9
			 +" WHERE " + "PROBE_STATUS"
			+ " LIKE '%" + "0" + "%'";

		mLTH.traceHigh(mUpdateSQL);

		try {
			// The values are literals inside the SQL, so an empty Hashtable is passed as the
			// parameter set. The return value is the number of rows changed, for example 3 when
			// three subsystem rows matched.
			int mNumberUpdated = ComplexQuery.sqlUpdate(con, mUpdateSQL, new Hashtable());
			mLTH.traceInfo("Cleared running status from " + mNumberUpdated
					+ " storage subsystem records.");
			mResult = true;

		} catch (Exception e) {
			mLTH.traceError("Error cleaning collection status. Query issued: "
					+ mUpdateSQL, e);
			mResult = false;
		} finally {
			// A failure while closing also forces false, even when the update itself succeeded.
			try {
				if(con != null) con.close();
			} catch (Exception mE) {
				mLTH.traceError("Error closing DB connection: ", mE);
				mResult = false;
			}
		}
		
		mLTH.exit(new Boolean(mResult));
		return mResult;
	}

	/**
	 * NAPI calls from here on go to the NAPI manager singleton, so like the CIMOM calls they work
	 * without startup().
	 */
	public String[] addNAPIs(NAPI[] clis) throws TPCServerException {
		NAPIManager mCM = NAPIManager.getNAPIManager();
		return mCM.addNAPIs(clis);
	}

	public void deleteNAPIs(String[] cliURLs) throws TPCServerException {
		NAPIManager mCM = NAPIManager.getNAPIManager();
		mCM.deleteNAPIs(cliURLs);
	}

	/**
	 * The three deprecated discovery overloads take no argument, NAPI objects or address strings.
	 * The single-address overload after them is the one not marked deprecated.
	 */
	@Deprecated
	public TPCAsyncResult discoverDevicesFromNAPI() throws TPCServerException
	{
		NAPIManager mCM = NAPIManager.getNAPIManager();
		return mCM.discoverDevicesFromNAPI();
	}

	@Deprecated
	public TPCAsyncResult discoverDevicesFromNAPI(NAPI[] napis) throws TPCServerException
	{
		NAPIManager mCM = NAPIManager.getNAPIManager();
		return mCM.discoverDevicesFromNAPI(napis);
	}
	
	@Deprecated
	public TPCAsyncResult discoverDevicesFromNAPI(String[] napiIPs) throws MissingParameterException, InvalidParameterException, TPCServerException {
		NAPIManager mCM = NAPIManager.getNAPIManager();
		return mCM.discoverDevicesFromNAPI(napiIPs);
	}

	public TPCAsyncResult discoverDevicesFromNAPI(String napiIP) throws MissingParameterException, InvalidParameterException, TPCServerException {
		NAPIManager mCM = NAPIManager.getNAPIManager();
		return mCM.discoverDevicesFromNAPI(napiIP);
	}

	public String[] getNAPIIDs() throws TPCServerException {
		NAPIManager mCM = NAPIManager.getNAPIManager();
		return mCM.getNAPIIDs();
	}

	/**
	 * Returns the NAPI manager's getNAPIsWithoutPW result, mirroring getCIMOMs.
	 */
	public NAPI[] getNAPIs() throws TPCServerException {
		NAPIManager mCM = NAPIManager.getNAPIManager();
		return mCM.getNAPIsWithoutPW();
	}
	
	public ArrayList<String[]> getNAPItoDevices(String pcli_url) throws TPCServerException {
		NAPIManager mCM = NAPIManager.getNAPIManager();
		return mCM.getNAPItoDevices(pcli_url);
	}

	@Override
	public void modifyNAPIs(NAPI[] clis) throws TPCServerException {
		NAPIManager mCM = NAPIManager.getNAPIManager();
		mCM.modifyNAPIs(clis);		
	}

	/**
	 * Deprecated alias that goes through testNAPIConnection, which in turn calls testSSConnection
	 * on the NAPI manager. Both entry points reach the same manager method.
	 */
	@Deprecated
	@Override
	public SSConnectionInfoStatus[] testSSConnection(NAPI[] ss) throws TPCServerException {
		return testNAPIConnection(ss);
	}

	public SSConnectionInfoStatus[] testNAPIConnection(NAPI[] ss) throws TPCServerException {
		NAPIManager mCM = NAPIManager.getNAPIManager();
		return mCM.testSSConnection(ss);
	}
	
	public int getCIMOMIDforServiceURL(String pUrl) throws TPCServerException {
		CIMOMManager mCM = CIMOMManager.getCIMOMManager();
		return mCM.getCIMOMIDforServiceURL(pUrl);
	}
	
	public int getNAPIIDforURL(String pUrl) throws TPCServerException {
		NAPIManager mCM = NAPIManager.getNAPIManager();
		return mCM.getNAPIIDforURL( pUrl);
	}

	public NAPI findNAPI(String pUrl) throws TPCServerException {
		NAPIManager mCM = NAPIManager.getNAPIManager();
		return mCM.findNAPI(pUrl);
	}

	public String[] getSVC5CIMUsers(NAPI napi) throws TPCServerException {
		NAPIManager mCM = NAPIManager.getNAPIManager();
		return mCM.getSVC5CIMUsers(napi);
	}

	/**
	 * Returns the manager's list for the given NAPI array as is.
	 */
	public List<NAPI> populateNAPIIDs(NAPI[] napis) throws TPCServerException {
		NAPIManager mCM = NAPIManager.getNAPIManager();
		return mCM.populateNAPIIDs(napis);
	}
			
	/**
	 * Unlike the other connection tests, this one goes through cCollOps and so needs startup.
	 */
	public SSConnectionInfoStatus[] testStorageSubsystems(String[] ssKeys) throws TPCServerException {
		return cCollOps.testStorageSubsystems(ssKeys);
	}

	/**
	 * SSH key upload and removal both go to the NAPI manager and return its string result
	 * unchanged.
	 */
	public String uploadSSHKey(SSHKey pKey) throws MissingParameterException, InvalidParameterException,
			TPCServerException {
		NAPIManager mCM = NAPIManager.getNAPIManager();
		return mCM.uploadSSHKey(pKey);
	}

	public String removeSSHKey(String pKeyName) throws MissingParameterException, InvalidParameterException,
			TPCServerException {
		NAPIManager mCM = NAPIManager.getNAPIManager();
		return mCM.removeSSHKey(pKeyName);
	}

	/**
	 * User-provided property updates for subsystems and pools use string IDs. The NSD and NAS
	 * filesystem variants near the end take numeric IDs, and all four go to cMgmtOps.
	 */
	@Override
	public TPCResult setUserProvidedAttributes(String subsystemID,
			UserProvidedDeviceProperties userProperties) throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cMgmtOps.setUserProvidedAttributes(subsystemID, userProperties);
	}

	@Override
	public TPCResult setUserProvidedPoolAttributes(String poolID,
			UserProvidedDeviceProperties userProperties) throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cMgmtOps.setUserProvidedPoolAttributes(poolID, userProperties);
	}

	/**
	 * NAS reporting from here on goes to cNasRepOps. The lookups follow the same pattern as the
	 * disk ones: a parent ID with a filter map returns child IDs, and an ID array returns one
	 * attribute map per ID.
	 */
	@Override
	public String[] getClustersForSubsystem(String subsystemID, HashMap attributes) throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cNasRepOps.getClustersForSubsystem(subsystemID, attributes);
	}

	@Override
	public HashMap[] getClusterAttributes(String[] clusterIDs)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cNasRepOps.getClusterAttributes(clusterIDs);
	}

	@Override
	public String[] getNodesForCluster(String clusterID, HashMap attributes)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cNasRepOps.getNodesForCluster(clusterID, attributes);
	}

	@Override
	public HashMap[] getNodeAttributes(String[] nodeIDs)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cNasRepOps.getNodeAttributes(nodeIDs);
	}
	
	/**
	 * NSDs can be listed by subsystem, pool or filesystem. Each variant is its own cNasRepOps call
	 * with the same argument shape.
	 */
	@Override
	public String[] getNSDsForSubsystem(String subsystemID, HashMap attributes)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cNasRepOps.getNSDsForSubsystem(subsystemID, attributes);
	}
	
	@Override
	public String[] getNSDsForPool(String poolID, HashMap attributes)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cNasRepOps.getNSDsForPool(poolID, attributes);
	}
	
	@Override
	public String[] getNSDsForFilesystem(String filesystemID, HashMap attributes)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cNasRepOps.getNSDsForFilesystem(filesystemID, attributes);
	}


	@Override
	public HashMap[] getNSDAttributes(String[] nsdIDs)
			throws TPCServerException, InvalidParameterException, MissingParameterException {
		return cNasRepOps.getNSDAttributes(nsdIDs);
	}

	@Override
	public String[] getPoolsForSubsystem(String subsystemID, HashMap attributes)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cNasRepOps.getPoolsForSubsystem(subsystemID, attributes);
	}

	@Override
	public String[] getPoolsForFilesystem(String filesystemID, HashMap attributes)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cNasRepOps.getPoolsForFilesystem(filesystemID, attributes);
	}

	@Override
	public HashMap[] getPoolAttributes(String[] poolIDs)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cNasRepOps.getPoolAttributes(poolIDs);
	}

	@Override
	public String[] getFilesystemsForCluster(String clusterID, HashMap attributes)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cNasRepOps.getFilesystemsForCluster(clusterID, attributes);
	}

	@Override
	public String[] getFilesystemsForPool(String poolID, HashMap attributes)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cNasRepOps.getFilesystemsForPool(poolID, attributes);
	}

	@Override
	public String[] getFilesystemsForNSD(String nsdID, HashMap attributes)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cNasRepOps.getFilesystemsForNSD(nsdID, attributes);
	}

	@Override
	public HashMap[] getFilesystemAttributes(String[] filesystemIDs)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cNasRepOps.getFilesystemAttributes(filesystemIDs);
	}

	@Override
	public String[] getFilesetsForFilesystem(String filesystemID, HashMap attributes)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cNasRepOps.getFilesetsForFilesystem(filesystemID, attributes);
	}

	@Override
	public HashMap[] getFilesetAttributes(String[] filesetIDs)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cNasRepOps.getFilesetAttributes(filesetIDs);
	}	

	/**
	 * Quota lookup by subsystem or filesystem, with attributes fetched separately by quota ID
	 * below.
	 */
	@Override
	public String[] getQuotasForSubsystem(String subsystemID, HashMap attributes)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cNasRepOps.getQuotasForSubsystem(subsystemID, attributes);
	}

	@Override
	public String[] getQuotasForFilesystem(String filesystemID, HashMap attributes)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cNasRepOps.getQuotasForFilesystem(filesystemID, attributes);
	}

	@Override
	public HashMap[] getQuotaAttributes(String[] quotaIDs)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cNasRepOps.getQuotaAttributes(quotaIDs);
	}

	@Override
	public String[] getExportsForCluster(String clusterID, HashMap attributes) throws TPCServerException, InvalidParameterException,
	MissingParameterException {
		return cNasRepOps.getExportsForCluster(clusterID, attributes);
	}

	@Override
	public String[] getExportsForFilesystem(String filesystemID, HashMap attributes) throws TPCServerException, InvalidParameterException,
	MissingParameterException {
		return cNasRepOps.getExportsForFilesystem(filesystemID, attributes);
	}

	@Override
	public HashMap[] getExportAttributes(String[] exportIDs)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cNasRepOps.getExportAttributes(exportIDs);
	}

	/**
	 * NAS users come from the NAPI manager for the given NAPI, not from the NAS reporting
	 * operations.
	 */
	@Override
	public String[] getNASUsers(NAPI napi) throws TPCServerException {
		NAPIManager mCM = NAPIManager.getNAPIManager();
		return mCM.getNASUsers(napi);
	}
	
	/**
	 * NAS configuration changes from here on go to CNasConfigOps, each taking a typed list and
	 * returning the async result it creates.
	 */
	public TPCAsyncResult createExports(List<ExportData> pOpData) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		return CNasConfigOps.createExports(pOpData);
	}
	
	public TPCAsyncResult modifyExports(List<ExportData> pOpData) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		return CNasConfigOps.modifyExports(pOpData);
	}
	
	public TPCAsyncResult removeExports(List<ExportData> pOpData) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		return CNasConfigOps.removeExports(pOpData);
	}
	
	public TPCAsyncResult setQuotas(List<QuotaData> pOpData) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		return CNasConfigOps.setQuotas(pOpData);
	}
	
	public TPCAsyncResult checkQuotas(List<QuotaData> pOpData) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		return CNasConfigOps.checkQuotas(pOpData);
	}	
	
	
	/**
	 * Fileset create, remove, modify, link and unlink each take a FilesetData list. Any ordering
	 * between them, such as linking only after creating, is left to the caller and the NAS
	 * operations.
	 */
	public TPCAsyncResult createFilesets(List<FilesetData> pOpData) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		return CNasConfigOps.createFilesets(pOpData);
	}
	
	public TPCAsyncResult removeFilesets(List<FilesetData> pOpData) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		return CNasConfigOps.removeFilesets(pOpData);
	}
	
	public TPCAsyncResult modifyFilesets(List<FilesetData> pOpData) throws TPCServerException,
			InvalidParameterException, MissingParameterException {
		return CNasConfigOps.modifyFilesets(pOpData);
	}	

	public TPCAsyncResult linkFilesets(List<FilesetData> pOpData) throws TPCServerException,
		InvalidParameterException, MissingParameterException {
		return CNasConfigOps.linkFilesets(pOpData);
}

	public TPCAsyncResult unlinkFilesets(List<FilesetData> pOpData) throws TPCServerException,
		InvalidParameterException, MissingParameterException {
		return CNasConfigOps.unlinkFilesets(pOpData);
}

	
	/**
	 * Filesystem create, modify, mount, unmount and remove follow the same list-in,
	 * async-result-out pattern.
	 */
	public TPCAsyncResult createFilesystems(List<FilesystemData> pOpData) throws TPCServerException,
		InvalidParameterException, MissingParameterException {
		return CNasConfigOps.createFilesystems(pOpData);
	}
	
	
	public TPCAsyncResult modifyFilesystems(List<FilesystemData> pOpData) throws TPCServerException,
		InvalidParameterException, MissingParameterException {
		return CNasConfigOps.modifyFilesystems(pOpData);
	}


	public TPCAsyncResult mountFilesystems(List<FilesystemData> pOpData) throws TPCServerException,
		InvalidParameterException, MissingParameterException {
		return CNasConfigOps.mountFilesystems(pOpData);
	}

	public TPCAsyncResult unmountFilesystems(List<FilesystemData> pOpData) throws TPCServerException,
		InvalidParameterException, MissingParameterException {
		return CNasConfigOps.unmountFilesystems(pOpData);
	}

	public TPCAsyncResult removeFilesystems(List<FilesystemData> pOpData) throws TPCServerException,
		InvalidParameterException, MissingParameterException {
		return CNasConfigOps.removeFilesystems(pOpData);
	}
	
	/**
	 * Console address lookup goes to the NAPI manager for the given NAPI.
	 */
	public String getIFSConsoleIP(NAPI napi) throws TPCServerException {
		NAPIManager mCM = NAPIManager.getNAPIManager();
		return mCM.getIFSConsoleIP(napi);
	}	
		
	/////////////////////////////////////////////
	///////////////// AFM cache //////////////////////
	/////////////////////////////////////////////

	@Override
	public String[] getCaches(String filesystemID, HashMap attributes)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		// Cache listing is scoped by filesystem ID, while cache sources below are scoped by
		// cluster ID and may also throw TPCRemoteException.
		return cNasRepOps.getCaches(filesystemID, attributes);
	}

	@Override
	public HashMap[] getCacheAttributes(String[] cacheIDs)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cNasRepOps.getCacheAttributes(cacheIDs);
	}

	@Override
	public String[] getCacheSources(String clusterID, HashMap attributes)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException, TPCRemoteException {
		return cNasRepOps.getCacheSources(clusterID, attributes);
	}

	@Override
	public HashMap[] getCacheSourceAttributes(String[] cacheSourceIDs)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException, TPCRemoteException {
		return cNasRepOps.getCacheSourceAttributes(cacheSourceIDs);
	}

	/**
	 * Cache source, cache node and cache changes all go to CNasConfigOps as typed lists, each
	 * returning an async result.
	 */
	public TPCAsyncResult createCacheSources(List<CacheSourceData> pOpData) throws TPCServerException,
	InvalidParameterException, MissingParameterException {
		return CNasConfigOps.createCacheSources(pOpData);
	}

	public TPCAsyncResult modifyCacheSources(List<CacheSourceData> pOpData) throws TPCServerException,
	InvalidParameterException, MissingParameterException {
		return CNasConfigOps.modifyCacheSources(pOpData);
	}

	public TPCAsyncResult removeCacheSources(List<CacheSourceData> pOpData) throws TPCServerException,
	InvalidParameterException, MissingParameterException {
		return CNasConfigOps.removeCacheSources(pOpData);
	}	

	public TPCAsyncResult createCacheNodes (List<CacheNodeData> pOpData) throws TPCServerException,
	InvalidParameterException, MissingParameterException {
		return CNasConfigOps.createCacheNodes(pOpData);
	}

	public TPCAsyncResult removeCacheNodes(List<CacheNodeData> pOpData) throws TPCServerException,
	InvalidParameterException, MissingParameterException {
		return CNasConfigOps.removeCacheNodes(pOpData);
	}	

	public TPCAsyncResult createCaches(List<CacheData> pOpData) throws TPCServerException,
	InvalidParameterException, MissingParameterException {
		return CNasConfigOps.createCaches(pOpData);
	}

	public TPCAsyncResult modifyCaches(List<CacheData> pOpData) throws TPCServerException,
	InvalidParameterException, MissingParameterException {
		return CNasConfigOps.modifyCaches(pOpData);
	}

	public TPCAsyncResult removeCaches(List<CacheData> pOpData) throws TPCServerException,
	InvalidParameterException, MissingParameterException {
		return CNasConfigOps.removeCaches(pOpData);
	}	

	/**
	 * Control requests use the same CacheData list type as create, modify and remove. What a given
	 * entry does is decided by CNasConfigOps.
	 */
	public TPCAsyncResult controlCaches(List<CacheData> pOpData) throws TPCServerException,
	InvalidParameterException, MissingParameterException {
		return CNasConfigOps.controlCaches(pOpData);
	}
	
	
	/////////////////////////////////////////////
	///////////////// Prepop ////////////////////
	/////////////////////////////////////////////

	public TPCAsyncResult listPrepop(List<PrepopData> pOpData) throws TPCServerException,
	InvalidParameterException, MissingParameterException {
		// Both prepop calls take PrepopData lists. Listing and running are separate async
		// requests.
		return CNasConfigOps.listPrepop(pOpData);
	}	

	public TPCAsyncResult runPrepop(List<PrepopData> pOpData) throws TPCServerException,
	InvalidParameterException, MissingParameterException {
		return CNasConfigOps.runPrepop(pOpData);
	}		
	
	/**
	 * Single-pool overload that returns an int, whereas the array overload returns a boolean. Both
	 * reach cRepOps and can be told apart only by the first parameter's type.
	 */
	public int setStoragePoolSTARAttributes(String poolId,
			HashMap<String, Integer> pAttribList) throws TPCRemoteException,
			TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cRepOps.setStoragePoolSTARAttributes(poolId, pAttribList);
	}

	@Override
	public TPCResult setUserProvidedNSDAttributes(int nsdID,
			UserProvidedDeviceProperties userProperties)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cMgmtOps.setUserProvidedNSDAttributes(nsdID, userProperties);
	}

	@Override
	public TPCResult setUserProvidedNASFileSystemAttributes(int filesystemID,
			UserProvidedDeviceProperties userProperties)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
		return cMgmtOps.setUserProvidedNASFileSystemAttributes(filesystemID, userProperties);
	}

	/**
	 * Tests one subsystem key through cCollOps and returns its TPCResult synchronously.
	 */
	public TPCResult testStorageSubsystemsAndUpdateStatus(String ssKey)
			throws TPCRemoteException, TPCServerException {
		return cCollOps.testStorageSubsystemsAndUpdateStatus(ssKey);
	}

	/**
	 * Goes to the CIMOM manager with the CIMOM and the entity's key and type strings unchanged, so
	 * it does not depend on startup.
	 */
	public TPCResult testDeviceConnectionAndUpdateEntityStatus(
			CIMOM cimom, String entityNaturalKey, String entityType)
			throws TPCRemoteException, TPCServerException {
		CIMOMManager mCM = CIMOMManager.getCIMOMManager();
		return mCM.testDeviceConnectionAndUpdateEntityStatus(cimom, entityNaturalKey, entityType);
	}

	/**
	 * Static ServiceUtils call taking the schedule ID and action type number. It returns that
	 * call's boolean without touching this instance.
	 */
	public boolean markActionForExternalProcess(int scheduleID,
			short actionType) {
		return ServiceUtils.markActionForExternalProcess(scheduleID, actionType);
	}
	
}
