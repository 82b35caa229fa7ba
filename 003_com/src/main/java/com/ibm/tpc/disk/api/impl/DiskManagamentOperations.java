/*
 * Deletes storage subsystems and their physical volumes, pools, ports and volumes from the
 * database, updates user-provided attributes, and keeps an in-memory usage count that blocks
 * deletion of subsystems whose data is being read. Each public operation opens a database
 * connection for its own lookups and to read the configurable time limit. It then runs the actual
 * work as a named method on a SubsystemDBHelper or SubSystemDeletion object through
 * DiskThreadManager, so a slow worker ends in a timeout result. Subsystem deletion first checks
 * each ID against the usage count, the probe status and, if asked, active replication sessions. It
 * deletes the accepted IDs in parallel through an ExecGroup, then notifies rollup processing and
 * refreshes the report MQTs. The four-argument deletion can also remove CIMOMs whose managed
 * devices are all deleted, using the ss2CimomUrl map that identifyCimomsForDeletion fills and
 * validateCimomsForDeletion reads afterwards.
 */
package com.ibm.tpc.disk.api.impl;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.IMQTRefresherService;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.UserProvidedDeviceProperties;
import com.ibm.tpc.common.dbaccess.MQTRefresher;
import com.ibm.tpc.common.identifier.ConversionUtil;
import com.ibm.tpc.common.identifier.TPCSubsystemId;
import com.ibm.tpc.disk.api.IDiskManagamentService;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.common.CIMOMSelectorDbHelper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.disk.common.util.ParameterChecker;
import com.ibm.tpc.disk.common.util.ParameterHelper;
import com.ibm.tpc.disk.common.util.exceptions.EntityNotFoundException;
import com.ibm.tpc.disk.common.util.exceptions.IDParseException;
import com.ibm.tpc.disk.common.util.thread.DiskManagerExecException;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.disk.common.util.thread.DiskThreadManager;
import com.ibm.tpc.disk.common.util.thread.ExecGroup;
import com.ibm.tpc.disk.discovery.SubSystemDeletion;
import com.ibm.tpc.disk.discovery.SubsystemDBHelper;
import com.ibm.tpc.groups.util.GroupManagerUtil;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.ConfigData;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.policy.changerover.EventSnapshotProcessor;
import com.ibm.tpc.rm.server.RMException;
import com.ibm.tpc.rm.server.RMUtil;
import com.ibm.tpc.rm.server.ReplicationManager;
import com.ibm.tpc.rollup.RUProcessingInfoSS;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * Class DiskManagamentOperations provides the method implementation.
 * For a description of the methods please consult the IDiskManagamentService class.
 *
 */
public class DiskManagamentOperations extends DiskOperations implements IDiskManagamentService
	{

	/**
	 * Time limit used when no SUBSYSTEMDELETIONTIMEOUT config row exists; 120 * 60 * 1000
	 * evaluates to 7,200,000, and a configured value goes to the same time-limit calls, so it must
	 * be given in the same unit.
	 */
	static final long SUBSYSTEMDELETIONTIMEOUTDEFAULT = 120 * 60 * 1000;
	/**
	 * Config data key read by getTimeout; its stored value must parse as a long.
	 */
	static final String SUBSYSTEM_DELETION_TIMEOUT = "SUBSYSTEMDELETIONTIMEOUT";
	
	/**
	 * Usage count per subsystem ID string, stored as Integer. A key is present only while its
	 * count is at least 1, because deregistration removes it at 0, so containsKey alone answers
	 * whether the subsystem is in use. Being static, the counts are shared by every instance of
	 * this class.
	 */
	private static volatile Map cStorageSystemUsage = Collections.synchronizedMap(new HashMap());
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.disk.api.IDiskManagamentService#registerSubsystemDataInUse(java.lang.String)
	 */
	public void registerSubsystemDataInUse(String pSubsystemID)
		{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "registerSubsystemDataInUse", new Object[] {pSubsystemID});
		// The explicit lock is needed because get followed by put is two calls and the
		// synchronized map only makes each single call atomic; without it two concurrent
		// registrations could both read 1 and both write 2 instead of 3.
		synchronized (cStorageSystemUsage)
			{
			Object mVal = cStorageSystemUsage.get(pSubsystemID);
			// A first registration stores 1; a second one for the same ID reads 1 and stores 2.
			int mUsageCount = 1;
			if (mVal != null)
				{
				mUsageCount = ((Integer) mVal).intValue() + 1;
				}
			cStorageSystemUsage.put(pSubsystemID, new Integer(mUsageCount));
			}
		mLTH.exit(null);
		}
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.disk.api.IDiskManagamentService#deregisterSubsystemDataInUse(java.lang.String)
	 */
	public void deregisterSubsystemDataInUse(String pSubsystemID)
		{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "deregisterSubsystemDataInUse", new Object[] {pSubsystemID});
		try
			{
			synchronized (cStorageSystemUsage)
				{
				Object mVal = cStorageSystemUsage.get(pSubsystemID);
				// Deregistering an ID that was never registered, or already dropped to zero, does
				// nothing; the return still runs the finally block, so the trace exit is logged on
				// this path too.
				if (mVal == null)
					{
					return;
					}
				int mUsageCount = ((Integer) mVal).intValue() - 1;
				// Example: a count of 2 becomes 1 and is stored back; a count of 1 becomes 0 and
				// the key is removed, so this map no longer reports the subsystem as in use.
				if (mUsageCount < 1)
					{
					cStorageSystemUsage.remove(pSubsystemID);
					}
				else
					{
					cStorageSystemUsage.put(pSubsystemID, new Integer(mUsageCount));
					}
				}
			}
		finally
			{
			mLTH.exit(null);
			}
		}
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.disk.api.IDiskManagamentService#checkSubsystemDataInUse(java.lang.String)
	 */
	public boolean checkSubsystemDataInUse(String pSubsystemID) throws IDParseException, EntityNotFoundException
		{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "checkSubsystemDataInUse", new Object[] {pSubsystemID});
		// The in-memory count is checked first and needs no database access; any registered reader
		// makes the subsystem count as in use.
		synchronized (cStorageSystemUsage)
			{
			if (cStorageSystemUsage.containsKey(pSubsystemID))
				{
				mLTH.exit(new Boolean(true));
				return true;
				}
			}
		DBConnection mDBCon = null;
		try
			{
			// Otherwise the subsystem row is read; callers in this class catch the declared
			// IDParseException and EntityNotFoundException to detect malformed or unknown IDs.
			mDBCon = ServiceUtils.getConnectionOrException();
			StorageSubsystem mSS = ExternalKeyManager.getStorageSubsystem(pSubsystemID, mDBCon);
			// A probe status of "0" after trimming (so " 0 " also matches) counts as in use; a
			// null status or any other value means not in use.
			if (mSS.getProbeStatus() != null && mSS.getProbeStatus().trim().equals("0"))
				{
				mLTH.exit(new Boolean(true));
				return true;
				}
			return false;
			}
		catch (SQLException sqlEx)
			{
			// A database failure becomes a TPCServerException carrying the driver message instead
			// of a false answer, so a subsystem is never reported free because of an SQL error.
			throw DiskMessageHelper.getTPCServerException("HWN021802E", sqlEx.getMessage(), sqlEx, mLTH);
			}
		finally
			{
			if (mDBCon != null)
				{
				try
					{
					mDBCon.close();
					}
				catch (SQLException pEx)
					{
					mLTH.traceError("SQLException closing DB connection", pEx);
					}
				}
			mLTH.exit(new Boolean(false));
			}
		}
	
	/**
	 * Default constructor.
	 */
	private DiskManagamentOperations()
		{
		}

	/**
	 * Constructor
	 * @param pDiskManager
	 */
	public DiskManagamentOperations(DiskManager pDiskManager)
		{
		super(pDiskManager);
		}
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.disk.api.impl.DiskOperations#handleServiceShutdown()
	 */
	public void handleServiceShutdown()
		{
		super.handleServiceShutdown();
		}
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.disk.api.impl.DiskOperations#initialize()
	 */
	protected void initialize()
		{
		}
	
	/**
	 * Reads the time limit from config data on the caller's connection and falls back to
	 * SUBSYSTEMDELETIONTIMEOUTDEFAULT when the key is absent. The value is parsed with
	 * Long.valueOf, so a non-numeric setting throws NumberFormatException out of the calling
	 * operation. Every removal, deletion and attribute update in this class uses this one limit.
	 */
	private long getTimeout(DBConnection pConn, LogTraceHelper pLTH)
		{
		long mTimeoutValue = SUBSYSTEMDELETIONTIMEOUTDEFAULT;
		ConfigData mCD = ParameterHelper.readConfigData(pConn, SUBSYSTEM_DELETION_TIMEOUT, pLTH);
		if (mCD != null)
			{
			mTimeoutValue = Long.valueOf(mCD.getValue()).longValue();
			}
		else
			{
			mTimeoutValue = SUBSYSTEMDELETIONTIMEOUTDEFAULT;
			}
		return mTimeoutValue;
		}
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.disk.api.IDiskManagamentService#removePhysicalVolumesFromDB(int[])
	 */
	public TPCResult removePhysicalVolumesFromDB(int[] pPhyVolumeAutoIDs) throws TPCServerException, InvalidParameterException, MissingParameterException
		{
		// The ID-array removals share one flow: check the array, read the limit, run the named
		// SubsystemDBHelper method on a worker under that limit, and return its value as the
		// single result next to the informational message HWN020001I.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "removePhysicalVolumesFromDB", new Object[] {pPhyVolumeAutoIDs});

		DBConnection mConn = null;
		TPCResult mReturn = new TPCResult();
		mReturn.setTPCMessage("HWN020001I", new String[] { "removePhysicalVolumesFromDB" });
		
		try
			{
			// A null ID array is rejected here, before a connection is opened.
			ParameterChecker.assertMandatoryParameter(1, "PhyVolumeAutoIDs", pPhyVolumeAutoIDs, mLTH);
			
			// The connection serves only to read the limit; the deletion runs in SubsystemDBHelper
			// under the method name "deletePhysicalVolumes", chosen by string, so renaming that
			// helper method is not caught at compile time.
			mConn = ServiceUtils.getConnectionOrException();
			long mTimeoutValue = getTimeout(mConn, mLTH);
			mLTH.traceInfo("Timeout for deletion :" + mTimeoutValue);
			Object mObjResult = DiskThreadManager.executeWithTimeLimit(new SubsystemDBHelper(), "deletePhysicalVolumes",
					new Object[] { pPhyVolumeAutoIDs }, mTimeoutValue, mLTH);
			mReturn.setResults(new Object[] { mObjResult });
			return mReturn;
			}
		catch (SQLException sqlEx)
			{
			throw DiskMessageHelper.getTPCServerException("HWN021802E", sqlEx.getMessage(), sqlEx, mLTH);
			}
		catch (DiskManagerExecException pEx)
			{
			// Worker failures and timeouts come back as an rc 10007 result with HWN021503E instead
			// of an exception; only SQL errors are thrown, as TPCServerException.
			mLTH.traceError("Internal error: deletePhysicalVolumes DiskManagerExecException", pEx);
			mReturn = new TPCResult(10007, new TPCMessage("HWN021503E", new String[] { pEx.getMessage() }));
			return mReturn;
			}
		catch (DiskManagerTimeoutException pEx)
			{
			// The timeout result carries no message argument, while the worker failure above
			// passes the exception message.
			mLTH.traceError("Internal error: deletePhysicalVolumes TimeoutException", pEx);
			mReturn = new TPCResult(10007, new TPCMessage("HWN021503E", new String[] {}));
			return mReturn;
			}
		finally
			{
			// The connection is closed on every path, and a close failure is only traced so it
			// cannot replace the returned result or an exception already being thrown.
			try
				{
				if (mConn != null)
					{
					mConn.close();
					}
				}
			catch (SQLException pEx)
				{
				mLTH.traceError("SQLException closing DB connection", pEx);
				}
			mLTH.exit(mReturn);
			}
		}
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.disk.api.IDiskManagamentService#removeStoragePoolsFromDB(int[])
	 */
	public TPCResult removeStoragePoolsFromDB(int[] pPoolAutoIDs) throws TPCServerException, InvalidParameterException, MissingParameterException
		{
		// Same flow as removePhysicalVolumesFromDB, with the worker running SubsystemDBHelper's
		// "deleteStoragePools".
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeStoragePoolsFromDB", new Object[] {pPoolAutoIDs});

		DBConnection mConn = null;
		TPCResult mReturn = new TPCResult();
		mReturn.setTPCMessage("HWN020001I", new String[] { "removeStoragePoolsFromDB" });
		
		try
			{
			ParameterChecker.assertMandatoryParameter(1, "PoolAutoIDs", pPoolAutoIDs, mLTH);
			
			mConn = ServiceUtils.getConnectionOrException();
			long mTimeoutValue = getTimeout(mConn, mLTH);
			mLTH.traceInfo("Timeout for deletion :" + mTimeoutValue);
			Object mObjResult = DiskThreadManager.executeWithTimeLimit(new SubsystemDBHelper(), "deleteStoragePools",
					new Object[] { pPoolAutoIDs }, mTimeoutValue, mLTH);
			mReturn.setResults(new Object[] { mObjResult });
			return mReturn;
			}
		catch (SQLException sqlEx)
			{
			throw DiskMessageHelper.getTPCServerException("HWN021802E", sqlEx.getMessage(), sqlEx, mLTH);
			}
		catch (DiskManagerExecException pEx)
			{
			mLTH.traceError("Internal error: removeStoragePoolsFromDB DiskManagerExecException", pEx);
			mReturn = new TPCResult(10007, new TPCMessage("HWN021503E", new String[] { pEx.getMessage() }));
			return mReturn;
			}
		catch (DiskManagerTimeoutException pEx)
			{
			mLTH.traceError("Internal error: removeStoragePoolsFromDB TimeoutException", pEx);
			mReturn = new TPCResult(10007, new TPCMessage("HWN021503E", new String[] {}));
			return mReturn;
			}
		finally
			{
			try
				{
				if (mConn != null)
					{
					mConn.close();
					}
				}
			catch (SQLException pEx)
				{
				mLTH.traceError("SQLException closing DB connection", pEx);
				}
			mLTH.exit(mReturn);
			}
		}
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.disk.api.IDiskManagamentService#removePortsFromDB(int[])
	 */
	public TPCResult removePortsFromDB(int[] pPortAutoIDs) throws TPCServerException, InvalidParameterException, MissingParameterException
		{
		// Same flow as removePhysicalVolumesFromDB, with the worker running SubsystemDBHelper's
		// "deletePorts".
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "removePortsFromDB", new Object[] {pPortAutoIDs});

		DBConnection mConn = null;
		TPCResult mReturn = new TPCResult();
		mReturn.setTPCMessage("HWN020001I", new String[] { "removePortsFromDB" });
		
		try
			{
			ParameterChecker.assertMandatoryParameter(1, "PortAutoIDs", pPortAutoIDs, mLTH);
			
			mConn = ServiceUtils.getConnectionOrException();
			long mTimeoutValue = getTimeout(mConn, mLTH);
			mLTH.traceInfo("Timeout for deletion :" + mTimeoutValue);
			Object mObjResult = DiskThreadManager.executeWithTimeLimit(new SubsystemDBHelper(), "deletePorts",
					new Object[] { pPortAutoIDs }, mTimeoutValue, mLTH);
			mReturn.setResults(new Object[] { mObjResult });
			return mReturn;
			}
		catch (SQLException sqlEx)
			{
			throw DiskMessageHelper.getTPCServerException("HWN021802E", sqlEx.getMessage(), sqlEx, mLTH);
			}
		catch (DiskManagerExecException pEx)
			{
			mLTH.traceError("Internal error: removePortsFromDB DiskManagerExecException", pEx);
			mReturn = new TPCResult(10007, new TPCMessage("HWN021503E", new String[] { pEx.getMessage() }));
			return mReturn;
			}
		catch (DiskManagerTimeoutException pEx)
			{
			mLTH.traceError("Internal error: removePortsFromDB TimeoutException", pEx);
			mReturn = new TPCResult(10007, new TPCMessage("HWN021503E", new String[] {}));
			return mReturn;
			}
		finally
			{
			try
				{
				if (mConn != null)
					{
					mConn.close();
					}
				}
			catch (SQLException pEx)
				{
				mLTH.traceError("SQLException closing DB connection", pEx);
				}
			mLTH.exit(mReturn);
			}
		}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.disk.api.IDiskManagamentService#removeStorageVolumesFromDB(int[])
	 */
	public TPCResult removeStorageVolumesFromDB(int[] pVolumeIDs) throws TPCServerException, InvalidParameterException, MissingParameterException
		{
		// Same flow as the other removals, with the worker running "deleteStorageVolumes"; trace
		// entries and the info message use the singular name removeStorageVolumeFromDB, so
		// searches in the logs must use that spelling.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "removeStorageVolumeFromDB", new Object[] {pVolumeIDs});

		DBConnection mConn = null;
		TPCResult mReturn = new TPCResult();
		mReturn.setTPCMessage("HWN020001I", new String[] { "removeStorageVolumeFromDB" });
		
		try
			{
			ParameterChecker.assertMandatoryParameter(1, "VolumeIDs", pVolumeIDs, mLTH);
			
			mConn = ServiceUtils.getConnectionOrException();
			long mTimeoutValue = getTimeout(mConn, mLTH);
			mLTH.traceInfo("Timeout for deletion :" + mTimeoutValue);
			Object mObjResult = DiskThreadManager.executeWithTimeLimit(new SubsystemDBHelper(), "deleteStorageVolumes",
					new Object[] { pVolumeIDs }, mTimeoutValue, mLTH);
			mReturn.setResults(new Object[] { mObjResult });
			return mReturn;
			}
		catch (SQLException sqlEx)
			{
			throw DiskMessageHelper.getTPCServerException("HWN021802E", sqlEx.getMessage(), sqlEx, mLTH);
			}
		catch (DiskManagerExecException pEx)
			{
			mLTH.traceError("Internal error: removeStorageVolumeFromDB DiskManagerExecException", pEx);
			mReturn = new TPCResult(10007, new TPCMessage("HWN021503E", new String[] { pEx.getMessage() }));
			return mReturn;
			}
		catch (DiskManagerTimeoutException pEx)
			{
			mLTH.traceError("Internal error: removeStorageVolumeFromDB TimeoutException", pEx);
			mReturn = new TPCResult(10007, new TPCMessage("HWN021503E", new String[] {}));
			return mReturn;
			}
		finally
			{
			try
				{
				if (mConn != null)
					{
					mConn.close();
					}
				}
			catch (SQLException pEx)
				{
				mLTH.traceError("SQLException closing DB connection", pEx);
				}
			mLTH.exit(mReturn);
			}
		}
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.disk.api.IDiskManagamentService#deleteStorageSubsystems(java.lang.String[])
	 */
	public TPCResult[] deleteStorageSubsystems(String[] pSubsystemIDs) throws TPCServerException, InvalidParameterException, MissingParameterException
		{
		// Replication sessions are checked by default.
		return deleteStorageSubsystems(pSubsystemIDs, true);
		}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.disk.api.IDiskManagamentService#deleteStorageSubsystems(java.lang.String[], boolean)
	 */
	public TPCResult[] deleteStorageSubsystems(String[] pSubsystemIDs, boolean checkRM) throws TPCServerException, InvalidParameterException, MissingParameterException
		{
		// The subsystem entry itself is deleted by default; the flag goes unchanged to each
		// SubSystemDeletion task.
		return deleteStorageSubsystems(pSubsystemIDs, checkRM, true);
		}

	/**
	 * Whole-batch deletion: an in-use, malformed or wholly unknown ID, or an active replication
	 * session, stops the entire request before any task starts. Otherwise each slot of the result
	 * array matches the same index of pSubsystemIDs.
	 */
	public TPCResult[] deleteStorageSubsystems(String[] pSubsystemIDs, boolean checkRM, boolean deleteSubsystemEntry) throws TPCServerException, InvalidParameterException, MissingParameterException
		{
		String methodName = "deleteStorageSubsystems";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, methodName, new Object[] {pSubsystemIDs});

		DBConnection mConn = null;
		TPCResult[] mReturn = new TPCResult[pSubsystemIDs.length];
		ExecGroup mEG = null;
		
		try
			{
			ParameterChecker.assertMandatoryParameter(1, "SubsystemIDs", pSubsystemIDs, mLTH);
			
			mConn = ServiceUtils.getConnectionOrException();
			
			boolean checkActiveRMSession = true;
			// Holds the IDs whose subsystem row was found; only these are sent to the replication
			// session query.
			ArrayList<String> mRMCheckIDs = new ArrayList<String>();
			for (int i = 0; i < pSubsystemIDs.length; i++)
				{
				try
					{
					// An in-use subsystem, whether from a registered reader or a probe status of
					// "0", fails the whole call with HWN021672E before any deletion starts.
					if (checkSubsystemDataInUse(pSubsystemIDs[i]))
						{
						throw DiskMessageHelper.getTPCServerException("HWN021672E", pSubsystemIDs[i], mLTH);
						}
					mRMCheckIDs.add(pSubsystemIDs[i]);
					} 
				catch (IDParseException e)
					{
					// A malformed ID also fails the whole call.
					throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
					} 
				catch (EntityNotFoundException e) 
					{
					// the subsystem was not found in the db
					// we need to check if there is data stored for this subsystem
					try 
						{
						ExternalKeyManager.resourceDiskArrayExists(pSubsystemIDs[i], mConn);
						// The subsystem row is missing but disk array data still exists, so
						// deletion goes ahead to clean it up. The replication check skips only
						// this ID because such a subsystem cannot have a session.

						// ignore this exception
						} 
					catch (EntityNotFoundException ex) 
						{
						// If neither the subsystem row nor disk array data exists, nothing can be
						// deleted for the ID and the whole call fails with HWN021503E, carrying
						// the first lookup's exception.
						throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
						}
					catch (IDParseException ex) 
						{
						throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
						}
					} 
				}
				
			if(checkRM)
				{
				// The session query runs only when replication management is installed and at
				// least one ID was found in the database.
				if (ReplicationManager.isReplicationManagerInstalled() && checkActiveRMSession && !mRMCheckIDs.isEmpty())
					{
					try
						{
						String[] activeRMSessionIds = null;
						activeRMSessionIds = ReplicationManager.getActiveRMSessionSubSystemIds(mRMCheckIDs.toArray(new String[0]));
						// Example: deleting A and B while B has an active session returns a single
						// result (rc 10007, HWNRM0101E listing B) instead of one per ID, and
						// neither A nor B is deleted.
						if (activeRMSessionIds != null && activeRMSessionIds.length > 0)
							{
							String activeIds = RMUtil.convertToString(activeRMSessionIds);
							
							TPCResult rms = new TPCResult(10007, new TPCMessage("HWNRM0101E", new String[] { activeIds }));
							DiskMessageHelper.getTPCMessage("HWNRM0101E", activeIds, null, mLTH);
							return new TPCResult[] { rms };				
							}
						}
					catch (RMException e)
						{
						// Errors from the session query are rethrown under the message ID the
						// RMException carries, with its root exception as cause.
						throw DiskMessageHelper.getTPCServerException(e.getMessageId(), null, e.getRootException(), mLTH);
						}
					}
				}
			
			long mTimeoutValue = getTimeout(mConn, mLTH);
			mLTH.traceInfo("Timeout for deletion :" + mTimeoutValue);
			
			// Each subsystem gets its own SubSystemDeletion task in the execution group; the
			// returned execution IDs are kept by index so each outcome can be matched back to its
			// input ID.
			mEG = DiskThreadManager.getExecutionGroup();
			Long[] mExecutionID = new Long[pSubsystemIDs.length];
			for (int bLoop = 0; bLoop < pSubsystemIDs.length; bLoop++)
				{
				Object[] bParamArray = null;

				bParamArray = new Object[2];
				bParamArray[0] = pSubsystemIDs[bLoop];
				bParamArray[1] = deleteSubsystemEntry;
				mExecutionID[bLoop] = mEG.execute(new SubSystemDeletion(), "deleteStorageSubsystem", bParamArray, mLTH);
				}
			// Waits for the tasks up to the configured limit. A DiskManagerTimeoutException
			// leaving this try block is handled below and overwrites every slot.
			mEG.waitForCompletion(mTimeoutValue);
			for (int bLoop = 0; bLoop < pSubsystemIDs.length; bLoop++)
				{
				// A task without error supplies its own TPCResult. A failed task gets rc 10007
				// with HWN021503E and, if the error is an Exception, its toString as the result,
				// so the caller sees the cause for that ID.
				Throwable mExecutionError = mEG.getExecutionError(mExecutionID[bLoop]);
				if (mExecutionError == null)
					{
					Object mExecutionResult = mEG.getExecutionResult(mExecutionID[bLoop]);
					mReturn[bLoop] = (TPCResult) mExecutionResult;
					}
				else
					{
					TPCResult mResultError = new TPCResult(10007, new TPCMessage("HWN021503E", new String[] {  }));
					if (mExecutionError instanceof Exception)
						{
						Exception pEx = (Exception) mExecutionError;
						mLTH.traceError("Internal error: " + methodName + " (" +pSubsystemIDs[bLoop] + ")", pEx);
						mResultError.setResults(new String[] { pEx.toString() });
						}
					mReturn[bLoop] = mResultError;
					}
				}
			// Notify rollup processing about the deleted subsystems
			if (pSubsystemIDs.length > 0)
				{
				// Rollup notification and the MQT refresh cover every requested ID, including
				// those whose deletion failed.
				RUProcessingInfoSS.handleSSDeletion(pSubsystemIDs);
				// Sending refresh MQT request for cognos reports to work
				refreshMQTTablesForCognosReports();
				}
			return mReturn;
			}
		catch (SQLException sqlEx)
			{
			throw DiskMessageHelper.getTPCServerException("HWN021802E", sqlEx.getMessage(), sqlEx, mLTH);
			}
		catch (DiskManagerExecException pEx)
			{
			mLTH.traceError("Internal error: " + methodName + " DiskManagerExecException", pEx);
			// One shared result object fills every still-null slot, so a later change to one of
			// them shows in all of them; slots already filled keep their own results.
			TPCResult mResultTimeout = new TPCResult(10007, new TPCMessage("HWN021503E", new String[] {}));
			// Entries not yet filled get the error result.
			for (int bLoop = 0; bLoop < pSubsystemIDs.length; bLoop++)
				{
				if (mReturn[bLoop] == null)
					{
					mReturn[bLoop] = mResultTimeout;
					}
				}
			return mReturn;
			}
		catch (DiskManagerTimeoutException pEx)
			{
			mLTH.traceError("Internal error: " + methodName + " TimeoutException", pEx);
			TPCResult mResultTimeout = new TPCResult(10007, new TPCMessage("HWN021652E", new String[] {}));
			// Unlike the worker-failure path, a timeout overwrites every slot, discarding results
			// of tasks that finished in time.
			for (int bLoop = 0; bLoop < pSubsystemIDs.length; bLoop++)
				{
				mReturn[bLoop] = mResultTimeout;
				}
			return mReturn;
			}
		finally
			{
			try
				{
				// The execution group is cleared before the connection is closed, and this runs on
				// every path, including the early return after a replication conflict.
				if (mEG != null)
					{
					mEG.clear();
					}
				if (mConn != null)
					{
					mConn.close();
					}
				}
			catch (SQLException pEx)
				{
				mLTH.traceError("SQLException closing DB connection", pEx);
				}
			mLTH.exit(mReturn);
			}
		}
	
	/**
	 * Call method and refresh MQT tables needed for Storage Subsystem and Storage Virtualizer report. 
	 */
	private void refreshMQTTablesForCognosReports()
		{
		// Refreshes the StorageVirtualizer MQTs and then the StorageSubsystem MQTs. Any exception
		// is traced and swallowed, so a refresh failure never changes the deletion results; if the
		// first refresh throws, the second one is skipped.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "refreshMQTTablesForCognosReports", null);
		IMQTRefresherService mqtService = MQTRefresher.getInstance();
		try
			{
			mqtService.performMQTRefresh(IMQTRefresherService.MQTRefreshType.StorageVirtualizer);
			mqtService.performMQTRefresh(IMQTRefresherService.MQTRefreshType.StorageSubsystem);
			}
		catch (Exception e)
			{
			mLTH.traceError("Could not refresh Cognos MQT Tables for Storage Subsystem or Storage Virtualizer reports", e);
			}
		}

	/**
	 * Per-ID deletion: a slot with rc 1 means still eligible and then deleted, while rc 0 means
	 * rejected or failed, with a message saying why, so one bad ID does not stop the others. With
	 * deleteCimomIfPossible, CIMOMs whose devices are all deleted successfully are removed
	 * afterwards.
	 */
	public TPCResult[] deleteStorageSubsystems(String[] pSubsystemIDs, boolean checkRM, boolean deleteSubsystemEntry, boolean deleteCimomIfPossible) throws TPCServerException, InvalidParameterException, MissingParameterException
		{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteStorageSubsystems", new Object[] {pSubsystemIDs});

		DBConnection mConn = null;
		TPCResult[] mReturn = new TPCResult[pSubsystemIDs.length];
		// Every slot starts eligible with rc 1; the checks below set rc 0 to keep an ID out of
		// deletion.
		for (int i = 0; i < pSubsystemIDs.length; i++)
			{
			mReturn[i] = new TPCResult(1);
			}
		ExecGroup mEG = null;
		
		try
			{
			ParameterChecker.assertMandatoryParameter(1, "SubsystemIDs", pSubsystemIDs, mLTH);
			
			mConn = ServiceUtils.getConnectionOrException();
			
			// Computed once: the per-ID session query runs only if checkRM is set and replication
			// management is installed.
			boolean checkActiveRM = checkRM && ReplicationManager.isReplicationManagerInstalled();
			for (int i = 0; i < pSubsystemIDs.length; i++)
				{
				try
					{
					// An in-use subsystem is rejected with HWN021672E and gets no deletion task.
					if (checkSubsystemDataInUse(pSubsystemIDs[i]))
						{
						mReturn[i].setRc(0);
						mReturn[i].setTPCMessage(DiskMessageHelper.getTPCMessage("HWN021672E", pSubsystemIDs[i], null, mLTH));
						} 
					else
						{
						if(checkActiveRM)
							{
							try
								{
								String[] activeRMSessionIds = null;
								activeRMSessionIds = ReplicationManager.getActiveRMSessionSubSystemIds(new String[] { pSubsystemIDs[i] });
								// A session counts as active only if the reply is non-empty and
								// its first entry equals this ID, ignoring case.
								if (activeRMSessionIds != null && activeRMSessionIds.length > 0 && activeRMSessionIds[0].equalsIgnoreCase(pSubsystemIDs[i]))
									{
									mReturn[i].setRc(0);
									mReturn[i].setTPCMessage(DiskMessageHelper.getTPCMessage("HWNRM0101E", pSubsystemIDs[i], null, mLTH));
									}
								} 
							catch (RMException e)
								{
								// A failed session query is treated like an active session, so the
								// subsystem is kept rather than deleted unchecked.
								mReturn[i].setRc(0);
								mReturn[i].setTPCMessage(DiskMessageHelper.getTPCMessage("HWNRM0101E", pSubsystemIDs[i], null, mLTH));
								}
							}
						}
					} 
				catch (IDParseException e)
					{
					// Malformed IDs are rejected with HWN020003E and unknown ones with HWN021504E;
					// unlike the three-argument variant, no disk array lookup is done for a
					// missing row, so such IDs are never deleted here.
					mReturn[i].setRc(0);
					mReturn[i].setTPCMessage(DiskMessageHelper.getTPCMessage("HWN020003E", pSubsystemIDs[i], null, mLTH));
					} 
				catch (EntityNotFoundException e) 
					{
					mReturn[i].setRc(0);
					mReturn[i].setTPCMessage(DiskMessageHelper.getTPCMessage("HWN021504E", pSubsystemIDs[i], null, mLTH));
					} 
				}
			
			long mTimeoutValue = getTimeout(mConn, mLTH);
			mLTH.traceInfo("Timeout for deletion :" + mTimeoutValue);
			
			mEG = DiskThreadManager.getExecutionGroup();
			Long[] mExecutionID = new Long[pSubsystemIDs.length];
			Hashtable<String,CIMOM2Delete> cimomURLsToDelete = null;
			// This runs before any deletion task is submitted, so it reads subsystem rows and
			// CIMOM information as they are before deletion; only IDs still at rc 1 are
			// considered.
			if(deleteCimomIfPossible)
				{
				cimomURLsToDelete = identifyCimomsForDeletion(pSubsystemIDs, mReturn, mConn, mLTH);
				}
			// Rejected IDs get no task and their execution ID stays null; the collection loop
			// below applies the same rc test and nothing changes rc in between, so it never looks
			// up a null ID.
			for (int bLoop = 0; bLoop < pSubsystemIDs.length; bLoop++)
				if (mReturn[bLoop].getRc() != 0)
					{
					Object[] bParamArray = null;

					bParamArray = new Object[2];
					bParamArray[0] = pSubsystemIDs[bLoop];
					bParamArray[1] = deleteSubsystemEntry;
					mExecutionID[bLoop] = mEG.execute(new SubSystemDeletion(), "deleteStorageSubsystem", bParamArray, mLTH);
					}
			// Waits for the submitted tasks up to the limit; rejected slots keep their messages.
			mEG.waitForCompletion(mTimeoutValue);
			for (int bLoop = 0; bLoop < pSubsystemIDs.length; bLoop++)
				if (mReturn[bLoop].getRc() != 0)
					{
					Throwable mExecutionError = mEG.getExecutionError(mExecutionID[bLoop]);
					if (mExecutionError == null)
						{
						Object mExecutionResult = mEG.getExecutionResult(mExecutionID[bLoop]);
						mReturn[bLoop] = (TPCResult) mExecutionResult;
						// The task's own result replaces the slot and is forced to rc 1, so rc 1
						// marks success here whatever rc the task returned.
						mReturn[bLoop].setRc(1);
						}
					else
						{
						// A failed task keeps its slot object but switches to rc 0 with HWN021503E
						// naming the subsystem, plus the exception text when available.
						mReturn[bLoop].setRc(0);
						mReturn[bLoop].setTPCMessage(DiskMessageHelper.getTPCMessage("HWN021503E", pSubsystemIDs[bLoop], null, mLTH));
						if (mExecutionError instanceof Exception)
							{
							Exception pEx = (Exception) mExecutionError;
							mLTH.traceError("Internal error: deleteStorageSubsystems (" + pSubsystemIDs[bLoop] + ")", pEx);
							mReturn[bLoop].setResults(new String[] { pEx.toString() });
							}
						}
					}
			// Every ID whose slot is not rc 1 (rejected or failed) is collected, and any CIMOM
			// used by one of them is withdrawn. Example: CIMOM X manages S1 and S2, both
			// requested; if S2 fails, X stays; if both succeed, X is deleted through CIMOMManager.
			if(deleteCimomIfPossible && null != cimomURLsToDelete && cimomURLsToDelete.size()>0)
				{
				ArrayList<String> SSNotRemoved = new ArrayList<String>();
				for (int bLoop = 0; bLoop < pSubsystemIDs.length; bLoop++)
					{
					if(mReturn[bLoop].getRc() != 1) SSNotRemoved.add(pSubsystemIDs[bLoop]);
					}
				ArrayList<String> finalCIMOM2DeleteList = validateCimomsForDeletion(cimomURLsToDelete, SSNotRemoved, mLTH);
				if(null != finalCIMOM2DeleteList && finalCIMOM2DeleteList.size()>0)
					{
					CIMOMManager.getCIMOMManager().deleteCIMOMs(finalCIMOM2DeleteList.toArray(new String[0]));
					}
				}
			if (pSubsystemIDs.length > 0)
				{
				// As in the three-argument variant, rollup and MQT handling cover every requested
				// ID.
				RUProcessingInfoSS.handleSSDeletion(pSubsystemIDs);
				// Sending refresh MQT request for cognos reports to work
				refreshMQTTablesForCognosReports();
				}
			}
		catch (SQLException sqlEx)
			{
			throw DiskMessageHelper.getTPCServerException("HWN021802E", sqlEx.getMessage(), sqlEx, mLTH);
			}
		catch (DiskManagerExecException pEx)
			{
			mLTH.traceError("Internal error: deleteStorageSubsystems DiskManagerExecException", pEx);
			// Every slot not at rc 0 gets one shared rc 10007 HWN021503E result, so results of
			// tasks that succeeded (rc 1) are overwritten as well, while rejection messages are
			// kept.
			TPCResult mResultTimeout = new TPCResult(10007, new TPCMessage("HWN021503E", new String[] {}));
			for (int bLoop = 0; bLoop < pSubsystemIDs.length; bLoop++)
				{
				if (mReturn[bLoop].getRc() != 0)
					{
					mReturn[bLoop] = mResultTimeout;
					}
				}
			return mReturn;
			}
		catch (DiskManagerTimeoutException pEx)
			{
			mLTH.traceError("Internal error: deleteStorageSubsystems TimeoutException", pEx);
			// Same replacement rule as above, with the timeout message HWN021652E.
			TPCResult mResultTimeout = new TPCResult(10007, new TPCMessage("HWN021652E", new String[] {}));
			for (int bLoop = 0; bLoop < pSubsystemIDs.length; bLoop++)
				{
				if (mReturn[bLoop].getRc() != 0)
					{
					mReturn[bLoop] = mResultTimeout;
					}
				}
			return mReturn;
			}
		finally
			{
			try
				{
				if (mEG != null)
					{
					mEG.clear();
					}
				if (mConn != null)
					{
					mConn.close();
					}
				}
			catch (SQLException pEx)
				{
				mLTH.traceError("SQLException closing DB connection", pEx);
				}
			mLTH.exit(mReturn);
			}
		// Reached when the try block completes normally; error paths return from their catch
		// blocks.
		return mReturn;
		}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.disk.api.IDiskManagamentService#setUserProvidedAttributes(java.lang.String, com.ibm.tpc.common.api.UserProvidedDeviceProperties)
	 */
	public TPCResult setUserProvidedAttributes(String subsystemID, UserProvidedDeviceProperties userProperties) throws TPCServerException,
			InvalidParameterException, MissingParameterException
		{
		// Updates the user-provided name, location and three attributes of a subsystem. Errors
		// here return rc 0 results with a message, not the rc 10007 used by the removal methods.
		String methodName = "setUserProvidedAttributes";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, methodName, new Object[] {subsystemID, userProperties});

		DBConnection mConn = null;
		TPCResult mReturn = new TPCResult();
		mReturn.setRc(1);
		mReturn.setTPCMessage("HWN020001I", new String[] { methodName });
		
		try
			{
			ParameterChecker.assertMandatoryParameter(1, "SubsystemID", subsystemID, mLTH);
			mConn = ServiceUtils.getConnectionOrException();
			// The external ID is resolved to the database auto ID, passed on as a String; an
			// unknown or malformed ID ends as an rc 0 result with HWN021504E or HWN021503E.
			String subsystemAutoID = (new Integer(ExternalKeyManager.getStorageSubsystem(subsystemID, mConn).getSubsystemId())).toString();
			long mTimeoutValue = getTimeout(mConn, mLTH);
			boolean proceed = false;
			// Each non-null field has its single quotes doubled (it's becomes it''s) and marks the
			// call as having work; null fields are left out. The escaped text is written back into
			// the caller's userProperties object, so a caller reusing it sees the changed values.
			if (userProperties.getUserProvidedAttribute1() != null)
				{
				userProperties.setUserProvidedAttribute1(userProperties.getUserProvidedAttribute1().replaceAll("'", "''"));
				proceed = true;
				}
			if (userProperties.getUserProvidedAttribute2() != null)
				{
				userProperties.setUserProvidedAttribute2(userProperties.getUserProvidedAttribute2().replaceAll("'", "''"));
				proceed = true;
				}
			if (userProperties.getUserProvidedAttribute3() != null)
				{
				userProperties.setUserProvidedAttribute3(userProperties.getUserProvidedAttribute3().replaceAll("'", "''"));
				proceed = true;
				}
			if (userProperties.getUserProvidedLocation() != null)
				{
				userProperties.setUserProvidedLocation(userProperties.getUserProvidedLocation().replaceAll("'", "''"));
				proceed = true;
				}

			boolean userProvidedNameUpdated = false;
			if (userProperties.getUserProvidedName() != null)
				{
				userProperties.setUserProvidedName(userProperties.getUserProvidedName().replaceAll("'", "''"));
				proceed = true;
				// Only a non-empty name triggers the group update below; an empty name is still
				// escaped and sent to the helper.
				if(userProperties.getUserProvidedName().length() > 0)
					userProvidedNameUpdated = true;
				}
			// If every field is null, nothing is written and the initial rc 1 result with
			// HWN020001I is returned without results.
			if(proceed)
				{
				Object mObjResult = DiskThreadManager.executeWithTimeLimit(new SubsystemDBHelper(), methodName, new Object[] {subsystemAutoID, userProperties},
						mTimeoutValue, mLTH);
				mReturn.setResults(new Object[] { mObjResult });
				// Only a helper result of Boolean true creates an event snapshot for the
				// subsystem, with the auto ID parsed back to int, and, for a non-empty name,
				// updates the groups whose formulas use it.
				if(mObjResult instanceof Boolean && ((Boolean)mObjResult).booleanValue())
					{
					EventSnapshotProcessor.createEventSnapshot(Integer.parseInt(subsystemAutoID), 1);
					// Update event snapshot for groups where this new user provided name is used in formula
					if(userProvidedNameUpdated)
						GroupManagerUtil.updateSSElementsInGroups(subsystemAutoID);
					}
				}
			return mReturn;
			}
		catch (SQLException sqlEx)
			{
			throw DiskMessageHelper.getTPCServerException("HWN021802E", sqlEx.getMessage(), sqlEx, mLTH);
			}
		catch (DiskManagerTimeoutException pEx)
			{
			mLTH.traceError("Internal error: " + methodName + " TimeoutException", pEx);
			mReturn = new TPCResult(0, new TPCMessage("HWN021652E", new String[]{pEx.getMessage()}));
			return mReturn;
			}
		catch (DiskManagerExecException pEx)
			{
			mLTH.traceError("Internal error: " + methodName + " DiskManagerExecException", pEx);
			mReturn = new TPCResult(0, new TPCMessage("HWN021503E", new String[]{pEx.getMessage()}));
			return mReturn;
			}
		catch (EntityNotFoundException pEx)
			{
			mLTH.traceError("Internal error: " + methodName + " EntityNotFoundException", pEx);
			mReturn = new TPCResult(0, new TPCMessage("HWN021504E", new String[]{pEx.getMessage()}));
			return mReturn;
			}
		catch (IDParseException pEx)
			{
			mLTH.traceError("Internal error: " + methodName + " IDParseException", pEx);
			mReturn = new TPCResult(0, new TPCMessage("HWN021503E", new String[]{pEx.getMessage()}));
			return mReturn;
			}
		catch (TPCRemoteException e) 
			{
			mLTH.traceError("Internal error: " + methodName + " IDParseException", e);
			mReturn = new TPCResult(0, new TPCMessage("HWN021503E", new String[]{e.getMessage()}));
			return mReturn;
			} 
		finally
			{
			try
				{
				if (mConn != null)
					{
					mConn.close();
					}
				}
			catch (SQLException pEx)
				{
				mLTH.traceError("SQLException closing DB connection", pEx);
				}
			mLTH.exit(mReturn);
			}
		}
	
	/**
	 * Tracks, for one CIMOM, how many of its managed devices are in the current deletion batch.
	 * The managed list holds element [1] of each entry from CIMOMManager.getCIMOMtoDevices.
	 */
	private class CIMOM2Delete
		{
		ArrayList<String> devicesManaged = new ArrayList<String>();
		int devicesToRemove = 0;

		CIMOM2Delete(ArrayList<String[]> managedDevices)
			{
			Iterator<String[]> i = managedDevices.iterator();
			while (i.hasNext())
				{
				String[] device = i.next();
				devicesManaged.add(device[1]);
				}
			}
		/**
		 * Only counts calls; the ID argument is not stored, so readiness depends on the count
		 * alone.
		 */
		void markDeviceForDeletion(String ssID)
			{
			devicesToRemove = devicesToRemove + 1;
			}

		/**
		 * Ready when the count equals the number of managed devices: a CIMOM managing 3 devices is
		 * ready after 3 marks, while 2 marks mean a device outside the batch still uses it.
		 */
		boolean checkCIMOMReadyForDeletion()
			{
			return devicesManaged.size() == devicesToRemove;
			}

		}
	
	/**
	 * CIMOM service URLs per external subsystem ID. identifyCimomsForDeletion clears and fills it
	 * and validateCimomsForDeletion reads it, so the two must run in that order within one
	 * deletion call.
	 */
	private Hashtable<String,ArrayList<String>> ss2CimomUrl = new Hashtable<String,ArrayList<String>>();
	
	/**
	 * Builds the candidate map of CIMOM URL to CIMOM2Delete from the eligible (rc 1) subsystems
	 * only, then keeps just the CIMOMs whose every managed device is in the batch.
	 */
	private Hashtable<String,CIMOM2Delete> identifyCimomsForDeletion(String[] pSubsystemID2Delete, TPCResult[] mReturn, DBConnection mConn, LogTraceHelper mLTH)
		{
		Hashtable<String,CIMOM2Delete> res = new Hashtable<String,CIMOM2Delete>();
		ss2CimomUrl.clear();
		
		for (int bLoop = 0; bLoop < pSubsystemID2Delete.length; bLoop++)
			{
			if(mReturn[bLoop].getRc() == 1)
				{
				StorageSubsystem mSS = null;
				try
					{
					// A subsystem that cannot be resolved is skipped and adds no marks.
					mSS = ExternalKeyManager.getStorageSubsystem(pSubsystemID2Delete[bLoop], mConn);
					}
				catch (Exception ex)
					{
					// subsystem could not be resolved, it is skipped
					}
				if(mSS != null)
					{
					try
						{
						// get CIMOM(s) used by this subsystem
						CIMOMSelectorDbHelper.CIMOMInformation[] mCimomInfos = CIMOMSelectorDbHelper.Subsystem.getCimomInformation(mSS.getSubsystemId());
						if (mCimomInfos.length > 0)
							{
							// The name and name format form the subsystem ID handed to
							// markDeviceForDeletion.
							TPCSubsystemId bTPCSubsystemId = new TPCSubsystemId(mSS.getName(), mSS.getNameFormat());
							for (int i = 0; i < mCimomInfos.length; i++)
								{
								CIMOMSelectorDbHelper.CIMOMInformation bCimomInfo = mCimomInfos[i];
								try
									{
									CIMOM bCimom = CIMOMSelectorDbHelper.getCimom(bCimomInfo.getId());
									String pCIMOMUrl = bCimom.getServiceUrl();
									// Records which CIMOM URLs each subsystem uses, so
									// validateCimomsForDeletion can withdraw them if that
									// subsystem is not deleted.
									if(ss2CimomUrl.containsKey(pSubsystemID2Delete[bLoop]))
										{
											ss2CimomUrl.get(pSubsystemID2Delete[bLoop]).add(pCIMOMUrl);
										}
									else
										{
											ArrayList<String> newURL = new ArrayList<String>();
											newURL.add(pCIMOMUrl);
											ss2CimomUrl.put(pSubsystemID2Delete[bLoop],newURL);
										}
									// The first time a URL appears, its device list is fetched
									// once; later subsystems on the same CIMOM only add a mark.
									if (!res.containsKey(pCIMOMUrl))
										{
										ArrayList<String[]> devicesManagedByCimom = CIMOMManager.getCIMOMManager().getCIMOMtoDevices(pCIMOMUrl);
										CIMOM2Delete cim2Del = new CIMOM2Delete(devicesManagedByCimom);
										cim2Del.markDeviceForDeletion(ConversionUtil.convertSubsystemIdToString(bTPCSubsystemId));
										res.put(pCIMOMUrl, cim2Del);									
										}
									else
										{
										CIMOM2Delete cim2Del = res.get(pCIMOMUrl);
										cim2Del.markDeviceForDeletion(ConversionUtil.convertSubsystemIdToString(bTPCSubsystemId));
										}
									} 
								catch (Exception e)
									{
									// A failure for one CIMOM is traced and skipped; the
									// subsystem's remaining CIMOMs are still processed.
									mLTH.traceError("HWN021503E", e);
									}
								}
							}
						}
					catch (SQLException e)
						{
						// An SQL failure reading CIMOM information stops the whole identification
						// with NoCimomAvailableException, which must be unchecked because this
						// method declares no exceptions, and it leaves the deletion call the same
						// way.
						throw new CIMOMSelector.NoCimomAvailableException(new TPCMessage("HWN021503E", null), e);
						}
					}
				}
			}
		
		// CIMOMs that also manage devices outside the batch are removed, leaving only those fully
		// covered by it.
		Enumeration<String> URLs = res.keys();
		while(URLs.hasMoreElements())
			{
			String url = URLs.nextElement();
			if(res.get(url).checkCIMOMReadyForDeletion()==false) res.remove(url);
			}

		return res;
		}
	
	/**
	 * Removes from the passed map every CIMOM used by a subsystem that was not deleted and returns
	 * the remaining URLs. Example: candidates X and Y, with S1 using X and failing, leave [Y]. A
	 * subsystem with no recorded URLs is skipped.
	 */
	private ArrayList<String> validateCimomsForDeletion(Hashtable<String,CIMOM2Delete> cimomURLsToDelete, ArrayList<String> pSubsystemIDNotDeleted, LogTraceHelper mLTH)
		{
		ArrayList<String> result = new ArrayList<String>();

		Iterator<String> SSIds = pSubsystemIDNotDeleted.iterator();
		while(SSIds.hasNext())
			{
			String ss = SSIds.next();
			ArrayList<String> URL = ss2CimomUrl.get(ss);
			if(null == URL)
				{
				continue;
				}
			Iterator<String> urls = URL.iterator();
			while(urls.hasNext())
				{
				String url = urls.next();
				cimomURLsToDelete.remove(url);
				}
			}
		
		Enumeration<String> URLs = cimomURLsToDelete.keys();
		while(URLs.hasMoreElements())
			{
			result.add(URLs.nextElement());
			}

		return result;
		}
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.disk.api.IDiskManagamentService#setUserProvidedPoolAttributes(java.lang.String, com.ibm.tpc.common.api.UserProvidedDeviceProperties)
	 */
	public TPCResult setUserProvidedPoolAttributes(String poolID, UserProvidedDeviceProperties userProperties) throws TPCServerException,
			InvalidParameterException, MissingParameterException
		{
		// Unlike the subsystem variant, the pool ID goes to the helper unchanged and the property
		// strings are neither escaped nor inspected here; only a null poolID is rejected, and no
		// event snapshot or group update follows.
		String methodName = "setUserProvidedPoolAttributes";
		LogTraceHelper mLTH = LogTraceHelper.entry(this, methodName, new Object[] {poolID, userProperties});

		DBConnection mConn = null;
		TPCResult mReturn = new TPCResult();
		mReturn.setRc(1);
		mReturn.setTPCMessage("HWN020001I", new String[] { methodName });
		
		try
			{
			ParameterChecker.assertMandatoryParameter(1, "poolID", poolID, mLTH);
			mConn = ServiceUtils.getConnectionOrException();
			long mTimeoutValue = getTimeout(mConn, mLTH);
			Object mObjResult = DiskThreadManager.executeWithTimeLimit(new SubsystemDBHelper(), methodName, new Object[] {poolID, userProperties},
					mTimeoutValue, mLTH);
			mReturn.setResults(new Object[] { mObjResult });
			return mReturn;
			}
		catch (SQLException sqlEx)
			{
			throw DiskMessageHelper.getTPCServerException("HWN021802E", sqlEx.getMessage(), sqlEx, mLTH);
			}
		catch (DiskManagerTimeoutException pEx)
			{
			mLTH.traceError("Internal error: " + methodName + " TimeoutException", pEx);
			mReturn = new TPCResult(0, new TPCMessage("HWN021652E", new String[]{pEx.getMessage()}));
			return mReturn;
			}
		catch (DiskManagerExecException pEx)
			{
			mLTH.traceError("Internal error: " + methodName + " DiskManagerExecException", pEx);
			mReturn = new TPCResult(0, new TPCMessage("HWN021503E", new String[]{pEx.getMessage()}));
			return mReturn;
			}
		finally
			{
			try
				{
				if (mConn != null)
					{
					mConn.close();
					}
				}
			catch (SQLException pEx)
				{
				mLTH.traceError("SQLException closing DB connection", pEx);
				}
			mLTH.exit(mReturn);
			}
		}
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.disk.api.IDiskManagamentService#setUserProvidedNSDAttributes(int, com.ibm.tpc.common.api.UserProvidedDeviceProperties)
	 */
	public TPCResult setUserProvidedNSDAttributes(int nsdID, UserProvidedDeviceProperties userProperties) throws TPCServerException,
			InvalidParameterException, MissingParameterException
		{
		String methodName = "setUserProvidedNSDAttributes";
		// The int NSD ID is handed to the helper as a String; the helper result is returned as is,
		// with rc 0 results for timeouts and worker failures.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, methodName, new Object[] {Integer.valueOf(nsdID), userProperties});

		DBConnection mConn = null;
		TPCResult mReturn = new TPCResult();
		mReturn.setRc(1);
		mReturn.setTPCMessage("HWN020001I", new String[] { methodName });
		
		try
			{
			ParameterChecker.assertMandatoryParameter(1, "nsdID", nsdID, mLTH);
			mConn = ServiceUtils.getConnectionOrException();
			long mTimeoutValue = getTimeout(mConn, mLTH);
			Object mObjResult = DiskThreadManager.executeWithTimeLimit(new SubsystemDBHelper(), methodName, new Object[] {String.valueOf(nsdID), userProperties},
					mTimeoutValue, mLTH);
			mReturn.setResults(new Object[] { mObjResult });
			return mReturn;
			}
		catch (SQLException sqlEx)
			{
			throw DiskMessageHelper.getTPCServerException("HWN021802E", sqlEx.getMessage(), sqlEx, mLTH);
			}
		catch (DiskManagerTimeoutException pEx)
			{
			mLTH.traceError("Internal error: " + methodName + " TimeoutException", pEx);
			mReturn = new TPCResult(0, new TPCMessage("HWN021652E", new String[]{pEx.getMessage()}));
			return mReturn;
			}
		catch (DiskManagerExecException pEx)
			{
			mLTH.traceError("Internal error: " + methodName + " DiskManagerExecException", pEx);
			mReturn = new TPCResult(0, new TPCMessage("HWN021503E", new String[]{pEx.getMessage()}));
			return mReturn;
			}
		finally
			{
			try
				{
				if (mConn != null)
					{
					mConn.close();
					}
				}
			catch (SQLException pEx)
				{
				mLTH.traceError("SQLException closing DB connection", pEx);
				}
			mLTH.exit(mReturn);
			}
		}
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.disk.api.IDiskManagamentService#setUserProvidedNASFileSystemAttributes(int, com.ibm.tpc.common.api.UserProvidedDeviceProperties)
	 */
	public TPCResult setUserProvidedNASFileSystemAttributes(int filesystemID, UserProvidedDeviceProperties userProperties) throws TPCServerException,
			InvalidParameterException, MissingParameterException
		{
		String methodName = "setUserProvidedNASFileSystemAttributes";
		// Same flow as the NSD variant, with the file system ID passed to the helper as a String.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, methodName, new Object[] {Integer.valueOf(filesystemID), userProperties});

		DBConnection mConn = null;
		TPCResult mReturn = new TPCResult();
		mReturn.setRc(1);
		mReturn.setTPCMessage("HWN020001I", new String[] { methodName });
		
		try
			{
			ParameterChecker.assertMandatoryParameter(1, "filesystemID", filesystemID, mLTH);
			mConn = ServiceUtils.getConnectionOrException();
			long mTimeoutValue = getTimeout(mConn, mLTH);
			Object mObjResult = DiskThreadManager.executeWithTimeLimit(new SubsystemDBHelper(), methodName, new Object[] {String.valueOf(filesystemID), userProperties},
					mTimeoutValue, mLTH);
			mReturn.setResults(new Object[] { mObjResult });
			return mReturn;
			}
		catch (SQLException sqlEx)
			{
			throw DiskMessageHelper.getTPCServerException("HWN021802E", sqlEx.getMessage(), sqlEx, mLTH);
			}
		catch (DiskManagerTimeoutException pEx)
			{
			mLTH.traceError("Internal error: " + methodName + " TimeoutException", pEx);
			mReturn = new TPCResult(0, new TPCMessage("HWN021652E", new String[]{pEx.getMessage()}));
			return mReturn;
			}
		catch (DiskManagerExecException pEx)
			{
			mLTH.traceError("Internal error: " + methodName + " DiskManagerExecException", pEx);
			mReturn = new TPCResult(0, new TPCMessage("HWN021503E", new String[]{pEx.getMessage()}));
			return mReturn;
			}
		finally
			{
			try
				{
				if (mConn != null)
					{
					mConn.close();
					}
				}
			catch (SQLException pEx)
				{
				mLTH.traceError("SQLException closing DB connection", pEx);
				}
			mLTH.exit(mReturn);
			}
		}
	}
