/*
 * Declares the batch operations a storage subsystem controller accepts, each answered with a
 * TPCAsyncResult rather than a direct status code. Every method takes the same nested map:
 * operations grouped first by StorageSubsystemType, then by an Integer key, each leaf being a list
 * of DiskManagerOperation, so one call can carry work for several subsystem types at once. The
 * volume, export, quota, fileset and filesystem methods also take a Token, the same type
 * IControlEngine.reserve returns, while the cache and prepop methods take the map alone.
 */
package com.ibm.tpc.control.interfaces.storagesubsystem;

import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.control.interfaces.NotAvailableException;
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;

import java.util.List;
import java.util.Map;

/**
 * Has no default methods or constants, so an implementer must supply all forty methods, including
 * both deleteStorageVolumes overloads.
 */
public interface IStorageSubsystemControl {
	
	/**
	 * Only this method and unassignStorageVolumesFromWWPNs throw TPCServerException; every other
	 * method here throws NotAvailableException, so callers catching one type must handle the other
	 * for these two.
	 */
	public TPCAsyncResult assignStorageVolumesToWWPNs(Token token, Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> assignOperations) throws TPCServerException;
	public TPCAsyncResult unassignStorageVolumesFromWWPNs(Token token, Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> assignOperations) throws TPCServerException;
	/**
	 * The map's outer key selects the subsystem type and the inner Integer key groups the
	 * operation lists, whose elements may be any DiskManagerOperation subtype because of the
	 * wildcard.
	 */
	public TPCAsyncResult createStorageVolumes(Token token, Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> createOperations) throws NotAvailableException;
	public TPCAsyncResult deleteStorageVolumes(Token token, Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> deleteOperations) throws NotAvailableException;
	/**
	 * Overload that adds skipFlashExtentReassignment; the three-argument form above takes no such
	 * flag, so its handling of that step is left to the implementation.
	 */
	public TPCAsyncResult deleteStorageVolumes(Token token, Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> deleteOperations, boolean skipFlashExtentReassignment) throws NotAvailableException;
	public TPCAsyncResult modifyStorageVolumeSize(Token token, Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> modifyOperations) throws NotAvailableException;
	public TPCAsyncResult modifyStoragePoolSize(Token token, Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> modifyOperations) throws NotAvailableException;
	public TPCAsyncResult addCopyToVDisk(Token token, Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> addToVDiskOperations) throws NotAvailableException;
	public TPCAsyncResult migrateVolumes(Token token, Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> migrateOperations) throws NotAvailableException;
	public TPCAsyncResult splitCopyFromVDisk(Token token, Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> splitOperations) throws NotAvailableException;
	public TPCAsyncResult changeVDisk(Token token, Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> changeOperations) throws NotAvailableException;
	public TPCAsyncResult removeVDiskCopy(Token token, Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> removeOperations) throws NotAvailableException;
	public TPCAsyncResult vDiskSyncProgress(Token token, Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> progressOperations) throws NotAvailableException;
	/**
	 * Like the rest of the volume group, it returns a TPCAsyncResult instead of the int status
	 * codes the IZoneControl calls return.
	 */
	public TPCAsyncResult copyVolume(Token token, Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> copyOperations) throws NotAvailableException;
	
	/**
	 * Export and quota operations share the token and map shape of the volume calls; setQuotas and
	 * checkQuotas take the same parameter type, so only the method chosen tells them apart.
	 */
	public TPCAsyncResult createExports(Token token, Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> createExportOperations) throws NotAvailableException;
	public TPCAsyncResult modifyExports(Token token, Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> modifyExportOperations) throws NotAvailableException;
	public TPCAsyncResult removeExports(Token token, Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> removeExportOperations) throws NotAvailableException;
	public TPCAsyncResult setQuotas(Token token, Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> quotaOperations) throws NotAvailableException;
	public TPCAsyncResult checkQuotas(Token token, Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> quotaOperations) throws NotAvailableException;

	/**
	 * Fileset operations, again token-scoped with the same nested map; link and unlink are
	 * separate calls rather than one call with a flag.
	 */
	public TPCAsyncResult createFilesets(Token token, Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> createFilesetOperations) throws NotAvailableException;
	public TPCAsyncResult removeFilesets(Token token, Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> removeFilesetOperations) throws NotAvailableException;
	public TPCAsyncResult modifyFilesets(Token token, Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> modifyFilesetOperations) throws NotAvailableException;
	public TPCAsyncResult linkFilesets(Token token, Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> linkFilesetOperations) throws NotAvailableException;
	public TPCAsyncResult unlinkFilesets(Token token, Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> unlinkFilesetOperations) throws NotAvailableException;
	
	/**
	 * Filesystem operations follow the same token and map pattern as the fileset calls.
	 */
	public TPCAsyncResult createFilesystems(Token token, Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> createFilesystemOperations) throws NotAvailableException;
	public TPCAsyncResult modifyFilesystems(Token token, Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> modifyFilesystemOperations) throws NotAvailableException;
	public TPCAsyncResult mountFilesystems(Token token, Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> mountFilesystemOperations) throws NotAvailableException;
	public TPCAsyncResult unmountFilesystems(Token token, Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> unmountFilesystemOperations) throws NotAvailableException;
	public TPCAsyncResult removeFilesystems(Token token, Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> removeFilesystemOperations) throws NotAvailableException;

	/**
	 * From here to the end, methods take no Token, only the operations map, so nothing in their
	 * signature ties a call to a reservation.
	 */
	public TPCAsyncResult createCacheSources(Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> createCacheSourceOperations) throws NotAvailableException;
	public TPCAsyncResult modifyCacheSources(Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> modifyCacheSourceOperations) throws NotAvailableException;
	public TPCAsyncResult removeCacheSources(Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> removeCacheSourceOperations) throws NotAvailableException;
	public TPCAsyncResult createCacheNodes(Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> createDigestNodeOperations) throws NotAvailableException;
	public TPCAsyncResult removeCacheNodes(Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> removeDigestNodeOperations) throws NotAvailableException;
	public TPCAsyncResult createCaches(Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> createCacheOperations) throws NotAvailableException;
	public TPCAsyncResult modifyCaches(Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> modifyCacheOperations) throws NotAvailableException;
	public TPCAsyncResult removeCaches(Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> removeCacheOperations) throws NotAvailableException;
	public TPCAsyncResult controlCaches(Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> controlCacheOperations) throws NotAvailableException;

	/**
	 * listPrepop and runPrepop share the token-free, map-only signature of the cache calls and
	 * likewise report only through TPCAsyncResult or NotAvailableException.
	 */
	public TPCAsyncResult listPrepop(Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> listPrepopOperations) throws NotAvailableException;
	public TPCAsyncResult runPrepop(Map<StorageSubsystemType,Map<Integer, List<? extends DiskManagerOperation>>> runPrepopOperations) throws NotAvailableException;
	
}
