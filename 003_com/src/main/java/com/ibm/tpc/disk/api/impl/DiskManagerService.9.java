package com.ibm.tpc.disk.api.impl;
import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.disk.api.ExportData;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import java.util.HashMap;
import java.util.List;

/**
 * Service facade that forwards each call to DiskManager.get() and wraps it in the same entry,
 * trace and exit steps. Each method rethrows TPCRuntimeException unchanged and wraps any other
 * runtime failure as a TPCServerException keyed "HWN021503E". Checked exceptions from DiskManager
 * pass straight through, with no error trace.
 */
public class DiskManagerService implements IDiskManagerService, IService, ICliDispatcher {

	/**
	 * Get a list of NSD ids for a storage subsystem.
	 * 
	 * @param subsystemID
	 *            unique identifier of the subsystem for which the NSDs are
	 *            requested.
	 * @param attributes
	 *            filter criteria
	 * @return String[]
	 */
	public String[] getNSDsForSubsystem(String subsystemID,
			HashMap attributes) throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		
		// The traced name is a literal, so a renamed method keeps its old name in the trace until
		// this string is edited too.
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getNSDsForSubsystem", new Object[] { subsystemID, attributes });
		// Starts as null so that the finally block reports null when the DiskManager call throws,
		// rather than a stale or missing value.
		String[] mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { subsystemID, attributes });

			// The attributes map is passed through untouched. Any filtering on null or empty maps
			// happens in DiskManager, not here.
			mReturn = DiskManager.get().getNSDsForSubsystem(subsystemID,
					attributes);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			// A TPCRuntimeException already carries a server-side message, so it is only traced
			// and rethrown as is. This catch must stay ahead of the RuntimeException catch, or the
			// message would be lost in the generic wrap.
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			// Any other unchecked failure, such as a NullPointerException from a null subsystemID
			// or attributes, is turned into a TPCServerException. The caller then sees the
			// declared checked type, with the cause attached.
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			// Runs on normal return and on every throw, so each entry trace gets a matching return
			// and exit record. On failure both record null.
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Get a list of NSD ids for a storage pool.
	 * 
	 * @param poolID
	 *            unique identifier of the pool for which the NSDs are
	 *            requested.
	 * @param attributes
	 *            filter criteria
	 * @return String[]
	 */
	public String[] getNSDsForPool(String poolID, HashMap attributes)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
				
				LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getNSDsForPool", new Object[] { poolID, attributes });
		// Same contract as getNSDsForSubsystem. A null result from DiskManager is returned to the
		// caller as is, not replaced by an empty array.
		String[] mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { poolID, attributes });

			mReturn = DiskManager.get().getNSDsForPool(poolID, attributes);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			// Traced before rethrowing so the failure is tied to this method's entry record.
			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			// The same message key is used by every method here, so the trace from entry() is what
			// tells which operation failed.
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Get a list of NSD ids for a file system.
	 * 
	 * @param filesystemID
	 *            unique identifier of the file system for which the NSDs are
	 *            requested.
	 * @param attributes
	 *            filter criteria
	 * @return String[]
	 */
	public String[] getNSDsForFilesystem(String filesystemID, HashMap attributes)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
				
				LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getNSDsForFileSystem", new Object[] { filesystemID, attributes });
		// Same contract as getNSDsForSubsystem, keyed by file system instead of subsystem.
		String[] mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { filesystemID, attributes });

			mReturn = DiskManager.get().getNSDsForFilesystem(filesystemID,
					attributes);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Get NSD attributes.
	 * 
	 * @param nsdIDs
	 *            unique identifiers of the NSDs.
	 * @return HashMap[]
	 */
	public HashMap[] getNSDAttributes(String[] nsdIDs) throws TPCRemoteException,
			TPCServerException, InvalidParameterException,
			MissingParameterException {
				
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getNSDAttributes", new Object[] { nsdIDs });
		// Holds one attribute map per requested id, in whatever order DiskManager returns them. No
		// length check against nsdIDs is made here.
		HashMap[] mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { nsdIDs });

			// The id array is handed over without a copy, so DiskManager sees the caller's array.
			mReturn = DiskManager.get().getNSDAttributes(nsdIDs);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Lists the pools for a given storagesubsystem.
	 * 
	 * @param subsystemID
	 *            id of the storage subsystem.
	 * @param attributes
	 *            filter criteria
	 * @return String[]
	 */
	public String[] getPoolsForSubsystem(String subsystemID, HashMap attributes)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
				
				LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getPoolsForSubsystem", new Object[] { subsystemID, attributes });
		// Same contract as the other list methods, returning pool ids for the subsystem.
		String[] mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { subsystemID, attributes });

			mReturn = DiskManager.get().getPoolsForSubsystem(subsystemID,
					attributes);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Lists the pools for a given filesystem.
	 * 
	 * @param filesystemID
	 *            id of the file system.
	 * @param attributes
	 *            filter criteria
	 * @return String[]
	 */
	public String[] getPoolsForFilesystem(String filesystemID, HashMap attributes)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
				
				LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getPoolsForFilesystem", new Object[] { filesystemID, attributes });
		// Same contract as getPoolsForSubsystem, keyed by file system.
		String[] mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { filesystemID, attributes });

			mReturn = DiskManager.get().getPoolsForFilesystem(filesystemID,
					attributes);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Get pool attributes.
	 * 
	 * @param poolIDs
	 *            ids of the pools
	 * @return HashMap[]
	 */
	public HashMap[] getPoolAttributes(String[] poolIDs)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getPoolAttributes", new Object[] { poolIDs });
		// Same contract as getNSDAttributes, for pools.
		HashMap[] mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { poolIDs });

			mReturn = DiskManager.get().getPoolAttributes(poolIDs);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Lists the file systems for a given cluster.
	 * 
	 * @param clusterID
	 *            id of the cluster.
	 * @param attributes
	 *            filter criteria
	 * @return String[]
	 */
	public String[] getFilesystemsForCluster(String clusterID, HashMap attributes)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
				LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getFileSystemsForCluster", new Object[] { clusterID, attributes });
		// Same contract as the other list methods, returning file system ids for the cluster.
		String[] mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { clusterID, attributes });

			mReturn = DiskManager.get().getFilesystemsForCluster(clusterID,
					attributes);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Lists the file systems for a given pool.
	 * 
	 * @param poolID
	 *            id of the pool.
	 * @param attributes
	 *            filter criteria
	 * @return String[]
	 */
	public String[] getFilesystemsForPool(String poolID, HashMap attributes)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
				LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getFileSystemsForPool", new Object[] { poolID, attributes });
		// Same contract as getFilesystemsForCluster, keyed by pool.
		String[] mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { poolID, attributes });

			mReturn = DiskManager.get().getFilesystemsForPool(poolID,
					attributes);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Lists the file systems for a given NSD.
	 * 
	 * @param nsdID
	 *            id of the NSD.
	 * @param attributes
	 *            filter criteria
	 * @return String[]
	 */
	public String[] getFilesystemsForNSD(String nsdID, HashMap attributes)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
				LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getFileSystemsForNSD", new Object[] { nsdID, attributes });
		// Same contract as getFilesystemsForCluster, keyed by NSD.
		String[] mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { nsdID, attributes });

			mReturn = DiskManager.get().getFilesystemsForNSD(nsdID,
					attributes);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Get file system attributes.
	 * 
	 * @param filesystemIDs
	 *            ids of the file systems
	 * @return HashMap[]
	 */
	public HashMap[] getFilesystemAttributes(String[] filesystemIDs)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
				LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getFileSystemAttributes", new Object[] { filesystemIDs });
		// Same contract as getNSDAttributes, for file systems.
		HashMap[] mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { filesystemIDs });

			mReturn = DiskManager.get().getFilesystemAttributes(filesystemIDs);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Lists the filesets for a given filesystem.
	 * 
	 * @param filesystemID
	 *            id of the file system.
	 * @param attributes
	 *            filter criteria
	 * @return String[]
	 */
	public String[] getFilesetsForFilesystem(String filesystemID, HashMap attributes)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
				LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getFilesetsForFilesystem", new Object[] { filesystemID, attributes });
		// Same contract as the other list methods, returning fileset ids for the file system.
		String[] mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { filesystemID, attributes });

			mReturn = DiskManager.get().getFilesetsForFilesystem(filesystemID,
					attributes);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Get fileset attributes.
	 * 
	 * @param filesetIDs
	 *            ids of the filesets
	 * @return HashMap[]
	 */
	public HashMap[] getFilesetAttributes(String[] filesetIDs)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
				LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getFilesetAttributes", new Object[] { filesetIDs });
		// Same contract as getNSDAttributes, for filesets.
		HashMap[] mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { filesetIDs });

			mReturn = DiskManager.get().getFilesetAttributes(filesetIDs);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}
	/**
	 * Lists the quotas for a given subsystem.
	 * 
	 * @param subsystemID
	 *            id of the storage subsystem.
	 * @param attributes
	 *            filter criteria
	 * @return String[]
	 */
	public String[] getQuotasForSubsystem(String subsystemID, HashMap attributes)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
				LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getQuotasForSubsystem", new Object[] { subsystemID, attributes });
		// Same contract as the other list methods, returning quota ids for the subsystem.
		String[] mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { subsystemID, attributes });

			mReturn = DiskManager.get().getQuotasForSubsystem(subsystemID,
					attributes);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Lists the quotas for a given filesystem.
	 * 
	 * @param filesystemID
	 *            id of the file system.
	 * @param attributes
	 *            filter criteria
	 * @return String[]
	 */
	public String[] getQuotasForFilesystem(String filesystemID, HashMap attributes)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
				LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getQuotasForFilesystem", new Object[] { filesystemID, attributes });
		// Same contract as getQuotasForSubsystem, keyed by file system.
		String[] mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { filesystemID, attributes });

			mReturn = DiskManager.get().getQuotasForFilesystem(filesystemID,
					attributes);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * get quota attributes.
	 * 
	 * @param quotaIDs
	 *            ids of the quotas
	 * @return HashMap[]
	 */
	public HashMap[] getQuotaAttributes(String[] quotaIDs)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
				LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getQuotaAttributes", new Object[] { quotaIDs });
		// Same contract as getNSDAttributes, for quotas.
		HashMap[] mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { quotaIDs });

			mReturn = DiskManager.get().getQuotaAttributes(quotaIDs);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Lists the exports for a given cluster.
	 * 
	 * @param clusterID
	 *            id of the cluster.
	 * @param attributes
	 *            filter criteria
	 * @return String[]
	 */
	public String[] getExportsForCluster(String clusterID, HashMap attributes)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
				LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getExportsForCluster", new Object[] { clusterID, attributes });
		// Same contract as the other list methods, returning export ids for the cluster.
		String[] mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { clusterID, attributes });

			mReturn = DiskManager.get().getExportsForCluster(clusterID,
					attributes);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Lists the exports for a given filesystem.
	 * 
	 * @param filesystemID
	 *            id of the filesystem
	 * @param attributes
	 *            filter criteria
	 * @return String[]
	 */
	public String[] getExportsForFilesystem(String filesystemID, HashMap attributes)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
				LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getExportsForFilesystem", new Object[] { filesystemID, attributes });
		// Same contract as getExportsForCluster, keyed by file system.
		String[] mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { filesystemID, attributes });

			mReturn = DiskManager.get().getExportsForFilesystem(filesystemID,
					attributes);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Get export attributes.
	 * 
	 * @param exportIDs
	 *            ids of the exports
	 * @return HashMap[]
	 */
	public HashMap[] getExportAttributes(String[] exportIDs)
			throws TPCRemoteException, TPCServerException,
			InvalidParameterException, MissingParameterException {
				LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"getExportAttributes", new Object[] { exportIDs });
		// Same contract as getNSDAttributes, for exports.
		HashMap[] mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { exportIDs });

			mReturn = DiskManager.get().getExportAttributes(exportIDs);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}


	/**
	 * Lists the NAS users.
	 * 
	 * @param napi
	 *            The NAPI object
	 *            
	 * @return String[]
	 *            The list of user names
	 */
	public String[] getNASUsers(NAPI napi)
			throws TPCServerException {

		// No arguments are recorded here, so the NAPI object never appears in the entry trace.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getNASUsers", null);

		String[] mReturn = null;

		try {
			// Passes null for the same reason, leaving the napi argument out of the invocation
			// trace.
			mLTH.traceDMInvokation(null);

			mReturn = DiskManager.get().getNASUsers(napi);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
				"TPCRuntimeException during Disk Manager service method execution.",
				pEx);

			throw pEx;
		} catch (RuntimeException pEx) {
			// Only TPCServerException is declared, so every unchecked failure other than
			// TPCRuntimeException must end up as this checked type.
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, pEx, mLTH); //$NON-NLS-1$
		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Creates exports.
	 * 
	 * @param pOpData
	 *            the exports to create
	 * @return TPCAsyncResult
	 */

	@Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
	public TPCAsyncResult createExports(List<ExportData> pOpData)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
				// The @Authorize annotation limits this call to the TPC_ADMIN function group. The
				// authorization check is applied by the aspect around the method, not inside this
				// body.
				LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"createExports", new Object[] { pOpData });
		// The result is an asynchronous handle. Completion or failure of the export work itself is
		// reported through it, not through these catch blocks.
		TPCAsyncResult mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { pOpData });

			// The list is passed through as given. Null, empty or duplicate entries are left for
			// DiskManager to reject, which may raise InvalidParameterException or
			// MissingParameterException.
			mReturn = DiskManager.get().createExports(pOpData);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}

	/**
	 * Modifies exports.
	 * 
	 * @param pOpData
	 *            the exports to modify
	 * @return TPCAsyncResult
	 */

	@Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
	public TPCAsyncResult modifyExports(List<ExportData> pOpData)
			throws TPCServerException, InvalidParameterException,
			MissingParameterException {
				// Restricted to TPC_ADMIN like createExports. Any change to the required group
				// must be made on both methods.
				LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"modifyExports", new Object[] { pOpData });
		TPCAsyncResult mReturn = null;
		try {

			mLTH.traceDMInvokation(new Object[] { pOpData });

			// As with createExports, only the start of the operation is covered here. Later
			// failures show up in the returned TPCAsyncResult.
			mReturn = DiskManager.get().modifyExports(pOpData);

			return mReturn;
		} catch (TPCRuntimeException pEx) {

			mLTH.traceError(
					"TPCRuntimeException during Disk Manager service method execution.",
					pEx);

			throw pEx;
		} catch (RuntimeException pEx) {

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,
					pEx, mLTH); //$NON-NLS-1$

		} finally {
			// Reports the async handle, not the outcome of the modification.
			mLTH.traceDMReturn(mReturn);
			mLTH.exit(mReturn);
		}
	}
}
