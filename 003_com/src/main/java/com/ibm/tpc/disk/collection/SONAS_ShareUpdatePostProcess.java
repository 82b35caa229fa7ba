/*
 * Writes the results of a SONAS share probe into the repository. For each detectable cluster of a
 * subsystem, it re-persists filesystems and logical disks through SONAS_ShareDBMapper, stores one
 * space history row per filesystem, and then refreshes NSD statistics and their history. process
 * walks every cluster of the subsystem named by the SUBSYSTEMID parameter, while
 * processFilesystems handles a given list of filesystem keys and limits the NSD history insert to
 * those filesystems. Both open their own connection, persistResource commits after each mapper
 * call, and any failure is rolled back and rethrown as a server exception with message HWN021503E.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.api.impl.NASReportingOperationsHelper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.disk.common.util.SONASDBHelper;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.DBTable;
import com.ibm.tpc.infrastructure.database.SQLExceptionHelper;
import com.ibm.tpc.infrastructure.database.objects.DevicePersonality;
import com.ibm.tpc.infrastructure.database.objects.Filesystem;
import com.ibm.tpc.infrastructure.database.objects.FsHist;
import com.ibm.tpc.infrastructure.database.objects.LogicalDisk;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StormSettings;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.infrastructure.mapping.SONAS_ShareDBMapper;
import com.ibm.tpc.interfaces.ParameterException;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.SSummaryHist;
import com.syrerio.itsrm.TStorm.repository.TStatDisk;
import com.syrerio.itsrm.TStorm.repository.TStatDiskHist;
import com.syrerio.itsrm.TStorm.repository.TStatSpaceHist;
import com.syrerio.itsrm.common.GeneralException;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

import javax.cim.CIMObjectPath;

/**
 * Update database for Sonas Filesystem resources. Insert new size hist records.
 *
 */
public class SONAS_ShareUpdatePostProcess extends DiscoverProcess {
	public SONAS_ShareUpdatePostProcess() {
		this("Sonas share update Post Processing");
	}
	
	protected SONAS_ShareUpdatePostProcess(String pName) {
		// The seven parameter names and type names are parallel arrays matched by position; of
		// these, process reads only SUBSYSTEMID.
		super(pName, false, new String[] { "DEVICEID", "SUBSYSTEMID", "CIMOM", "TL_CS",
				"MODEL", "VENDOR", "CIMOMSWLVL" },
				new String[] { String.class.getName(), String.class.getName(),
						String[].class.getName(),
						CIMObjectPath.class.getName(),
						String.class.getName(), String.class.getName(),
						String.class.getName() });
		LogTraceHelper mLTH = LogTraceHelper.entry(this,
				"SONAS_ShareUpdatePostProcess", null);
		
		mLTH.exit(null);
	}
	
	public static DiscoverProcess.RegistrationData[] getRegistrationData() {
		return new DiscoverProcess.RegistrationData[] { new DiscoverProcess.RegistrationData(
				"SONASShareUpdatePostProcess", null, null, null, null, null) };
	}
	
	/**
	 * implementation of method for updating Sonas Filesystem information in database
	 * @param pRequest
	 * @param pParameters
	 */
	@Override
	public TPCResult process(Request pRequest, Map pParameters)
			throws ParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "process", new Object[] {
				pRequest, pParameters });
		
		// The result starts as failure code 1 and becomes 0 only after the final commit succeeds.
		TPCResult mReturn = new TPCResult(1);
		DBConnection mCon = null;
		try {
			String mSSID = (String) pParameters.get("SUBSYSTEMID");
			mCon = ServiceUtils.getConnection();
			// Resolves the external subsystem key to its stored row; the numeric id drives both
			// the cluster query and the NSD statistics calls below.
			StorageSubsystem mStorageSubsystem = ExternalKeyManager.getStorageSubsystem(mSSID, mCon);
			int subsystemID = mStorageSubsystem.getSubsystemId();
			
			// Clusters are the COMPUTER_ID values of detectable device personality rows, so an
			// empty vector skips straight to the NSD statistics.
			Vector<Integer> clusters = getClusters(mLTH, mCon, subsystemID);
			Iterator<Integer> itr = clusters.iterator();
			while (itr.hasNext()) {
				int clusterId = itr.next();
				
				// update filesystems and their space hist
				ArrayList<Hashtable<String, String>> fsList = SONASDBHelper.getFilesystemsForCluster(mCon, clusterId);
				MapperResult mr = new MapperResult();
				for (Iterator<Hashtable<String, String>> iterator = fsList.iterator(); iterator
						.hasNext();) {
					Hashtable<String, String> fs = iterator.next();
					
					// get a filesystem object and update
					Filesystem fsObject = new Filesystem();
					// Row maps are keyed by lower-case column names, hence toLowerCase; a missing
					// or non-numeric id makes parseInt throw, which reaches the outer catch and
					// rolls back.
					int fsID = Integer.parseInt(fs.get("FILESYSTEM_ID".toLowerCase()));
					fsObject.setFilesystemId(fsID);
					fsObject.setMountPoint(fs.get("MOUNT_POINT".toLowerCase()));
					fsObject.setName(fs.get("NAME".toLowerCase()));
					// The cluster id acts as the computer id, which getParamsforFilesystem sends
					// to the mapper as COMPUTER_ID.
					fsObject.setComputerId(clusterId);
					mr.addMapperResult(persistResource(mLTH, mCon, fsObject,
							clusterId, false));					
					
					// get the disk for these filesystems and update
					int fsLogicalDiskID = SONASDBHelper.getFileSystemLogDiskID(mCon, fsID);
					LogicalDisk ldObject = new LogicalDisk();
					ldObject.setLogicalDiskId(fsLogicalDiskID);
					mr.addMapperResult(persistResource(mLTH, mCon, ldObject,
							clusterId, false));
										
					// now, persist the new hist values for the filesystems
					FsHist fshObject = new FsHist();
					
					fshObject.setFilesystemId(fsID);
					fshObject.setStatisticType("0");
					// Timestamp.valueOf needs the JDBC form yyyy-mm-dd hh:mm:ss[.fffffffff]; any
					// other text throws IllegalArgumentException and fails the whole run.
					fshObject.setStatisticTime(Timestamp.valueOf(fs.get("UPDATE_TIMESTAMP".toLowerCase())));
					fshObject.setAccumCount((short) 0);
					fshObject.setFileCount(Double.parseDouble(fs.get("FILE_COUNT".toLowerCase())));
					fshObject.setCapacity(Double.parseDouble(fs.get("CAPACITY".toLowerCase())));
					fshObject.setFreeSpace(Double.parseDouble(fs.get("FREE_SPACE".toLowerCase())));
					fshObject.setProductId(1);
					fshObject.setUsedSpace(Double.parseDouble(fs.get("USED_SPACE".toLowerCase())));
					
					// Stored through the space history accessor rather than the mapper; capacity
					// and space figures are truncated to long there.
					persistFsHist(mLTH, mCon, fshObject);
				}
				
				// update their nsds
				ArrayList<Hashtable<String, String>> ldList = SONASDBHelper.getlogicalDisksForCluster(mCon, clusterId);
				for (Iterator<Hashtable<String, String>> iterator = ldList
						.iterator(); iterator.hasNext();) {
					Hashtable<String, String> ld = iterator.next();
					LogicalDisk ldObject = new LogicalDisk();
					// Every logical disk of the cluster is persisted as an NSD (isNSD true,
					// resource type 10), keeping its name from the query row.
					ldObject.setLogicalDiskId(Integer.parseInt(ld.get("LOGICAL_DISK_ID".toLowerCase())));
					ldObject.setName(ld.get("NAME".toLowerCase()));
					
					mr.addMapperResult(persistResource(mLTH, mCon, ldObject,
							clusterId, true));
				}
			}
			
			// update the NSD hist
			int[] ssIDs = {subsystemID};
			// NSD statistics cover the whole subsystem: existing rows are updated before new ones
			// are inserted, and the accessor commits on its own before the history insert runs.
			TStatDisk statAccessor = new TStatDisk(mCon.getConnection());
			statAccessor.updateSoNASNSDs(ssIDs);
			statAccessor.insertSoNASNSDs(ssIDs);
			statAccessor.commit();			
			
			TStatDiskHist histAccessor = new TStatDiskHist(mCon.getConnection());
			histAccessor.insertSoNASNSDs(ssIDs);
			histAccessor.commit();
			
			// The closing commit on the shared connection covers anything not already committed by
			// persistResource or the accessors.
			mCon.commit();
			mReturn = new TPCResult(0);
		} catch (Exception pEx) {
			// A failed rollback is ignored so that the original exception is the one reported.
			if (mCon != null) {
				try {
					mCon.rollback();
				} catch (SQLException pInnerEx) {
					;
				}
			}
			mReturn = new TPCResult(1);
			// Because the failure is thrown, the return below is reached only on success, while
			// the finally block still closes the connection and traces the exit.
			throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx
					.getMessage(), pEx, mLTH);
		} finally {
			if (mCon != null)
				try {
					mCon.close();
				} catch (SQLException pInnerEx) {
					;
				}			
			mLTH.exit(mReturn);
		}
		return mReturn;
	}
	
	/**
	 * Updates the given filesystems, the logical disk of each and the NSDs of their clusters.
	 * @param filesystems keys of the filesystems to update
	 * @return result of the update
	 * @throws ParameterException
	 */
	public TPCResult processFilesystems(ArrayList<String> filesystems)
	throws ParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "process", new Object[] {
				filesystems });
		
		TPCResult mReturn = new TPCResult(1);
		DBConnection mCon = null;
		// -1 marks the subsystem as unresolved: it is looked up once from the first key, and later
		// keys are resolved against that same subsystem.
		int systemID = -1;
		// Collects found filesystem ids, each followed by a comma.
		String filesystemListStr = "";
		try {
			mCon = ServiceUtils.getConnection();
			
			// note we are expecting: filesystem name and cluster id and product alias to be passed in
			// with spaces, we pad to 3 head entries
			for(int index = 0;index<filesystems.size();index++) {
				// Each key is split into three parts: index 0 is the filesystem name, 1 the
				// cluster and 2 the product alias. For example, parts fs1, c1 and alias give the
				// cluster lookup key "c1+alias".
				String[] mKey = NASReportingOperationsHelper.splitKey(filesystems.get(index), 3);
			
				if(systemID == -1) {
					StorageSubsystem system = ExternalKeyManager.getStorageSubsystem(mKey[2], mCon);
					systemID = system.getSubsystemId();
				}
				int clusterID = ExternalKeyManager.getClusterId(systemID, mKey[1] + "+" + mKey[2], mCon);
				
				// A non-positive id means the filesystem was not found; its own update is skipped,
				// but the NSDs of its cluster are still persisted below.
				int filesystemID = SONASDBHelper.getFilesystemID(mKey[0], clusterID); 
				
				// don't do this if we didn't find the FS
				MapperResult mr = new MapperResult();
				if(filesystemID > 0) {
					// For example, found ids 12 and 15 build "12,15,", which is trimmed to "12,15"
					// before the history insert.
					filesystemListStr += filesystemID + ",";
					Filesystem fsObject = new Filesystem();
					fsObject.setFilesystemId(filesystemID);
					// Only the id is known here, so the row is retrieved first to fill the mount
					// point and computer id that the mapper parameters need.
					fsObject.retrieve(mCon);
					mr.addMapperResult(persistResource(mLTH, mCon, fsObject,
							clusterID, false));	
					
					// get the disk for these filesystems and update
					int fsLogicalDiskID = SONASDBHelper.getFileSystemLogDiskID(mCon, filesystemID);
					LogicalDisk ldObject = new LogicalDisk();
					ldObject.setLogicalDiskId(fsLogicalDiskID);
					mr.addMapperResult(persistResource(mLTH, mCon, ldObject,
							clusterID, false));				
				}
				
				// update their nsds
				ArrayList<Hashtable<String, String>> ldList = SONASDBHelper.getlogicalDisksForCluster(mCon, clusterID);
				for(Iterator<Hashtable<String, String>> iterator = ldList.iterator(); iterator.hasNext();) {
					Hashtable<String, String> ld = iterator.next();
					LogicalDisk ldObj = new LogicalDisk();
					// Unlike process, only the id is set here, with no name.
					ldObj.setLogicalDiskId(Integer.parseInt(ld.get("LOGICAL_DISK_ID".toLowerCase())));
					
					mr.addMapperResult(persistResource(mLTH, mCon, ldObj,
							clusterID, true));
				}				
			}
			
			// update the NSD hist, only for the NSDs in the found filesystems
			if(filesystemListStr != "") {
				// Drops the trailing comma so the list can go straight to insertNSDInFilesystems.
				filesystemListStr = filesystemListStr.substring(0, filesystemListStr.length()-1);
				int[] ssIDs = {systemID};
				TStatDisk statAccessor = new TStatDisk(mCon.getConnection());
				statAccessor.updateSoNASNSDs(ssIDs);
				statAccessor.insertSoNASNSDs(ssIDs);
				statAccessor.commit();			
				
				TStatDiskHist histAccessor = new TStatDiskHist(mCon.getConnection());
				// Statistics above are refreshed for the whole subsystem, but history rows are
				// inserted only for NSDs in the listed filesystems.
				histAccessor.insertNSDInFilesystems(filesystemListStr);
				histAccessor.commit();
			}
			
			mCon.commit();
			mReturn = new TPCResult(0);
		} catch (Exception pEx) {
			if (mCon != null) {
				try {
					mCon.rollback();
				} catch (SQLException pInnerEx) {
					;
				}
			}
			mReturn = new TPCResult(1);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx
					.getMessage(), pEx, mLTH);
		} finally {
			if (mCon != null)
				try {
					mCon.close();
				} catch (SQLException pInnerEx) {
					;
				}			
			mLTH.exit(mReturn);
		}
		return mReturn;
	}
	
	/**
	 * helper method to retrieve all clusters for this sonas
	 * @param mLTH
	 * @param mCon
	 * @param subsystemID
	 * @return
	 * @throws SQLException
	 */
	protected Vector<Integer> getClusters(LogTraceHelper mLTH, DBConnection mCon, int subsystemID)
			throws SQLException {
		Vector<Integer> clusters = new Vector<Integer>();
		
		// The subsystem id is an int concatenated into the text, so it needs no quoting;
		// DETECTABLE = 1 keeps only detectable clusters.
		String mSQL = "select " + "COMPUTER_ID" + " from " + DevicePersonality.getTablename()
				+ " where " + "SUBSYSTEM_ID" + " = " + subsystemID + " and " + "DETECTABLE" + " = 1";
		mLTH.traceInfo("Sending DB2 query for clusters in Sonas: " + mSQL);
		
		DBResultSet mDBR = ComplexQuery.sqlQuery(mCon, mSQL, null);
		while (mDBR.next()) {			
			clusters.add(mDBR.getInt(1));
		}
		mDBR.close();
		
		return clusters;
	}

	/**
	 * persist the object
	 * @param mLTH
	 * @param mCon
	 * @param res
	 * @param clusterID
	 * @param isNSD
	 * @return
	 * @throws SQLException
	 */
	protected MapperResult persistResource(LogTraceHelper mLTH,
			DBConnection mCon, DBTable res, int clusterID, boolean isNSD)
			throws SQLException {
		MapperResult mRes = null;
		try {
			// Use the correct mapper to retrieve parameter mapping
			// this one is our own Sonas mapper
			Hashtable<String, String> mParams = null;
			// Only Filesystem and LogicalDisk produce parameters; any other table leaves mParams
			// null when it is passed to the mapper.
			if (res instanceof Filesystem) {
				mParams = getParamsforFilesystem((Filesystem) res);
			} else if (res instanceof LogicalDisk) {
				mParams = getParamsforLogicalDisk((LogicalDisk) res, clusterID, isNSD);
			}
			try {
				SONAS_ShareDBMapper mMapper = new SONAS_ShareDBMapper();
				
				int mRetries = 0;
				// Configuration defaults are two attempts in total and a maximum random wait of
				// 5000 ms per step.
				int mDeadlockRetries = DiskManagerConfigSvc.getIntConfigValue(
						"Probe.Deadlock.MaxRetries", 2);
				int mMaxRetryInterval = DiskManagerConfigSvc
						.getIntConfigValue(
								"Probe.Deadlock.MaxRetryInterval", 5000);
				// Each pass persists and commits at once, so a deadlock retry never repeats work
				// that was already committed. If every attempt deadlocks, the last deadlock is
				// rethrown. With a max retries value of zero or less, the mapper is never called
				// at all.
				while (mRetries < mDeadlockRetries)
					try {
						mRes = mMapper.persist(mCon, mParams, null);
						mCon.commit();
						return mRes;
					} catch (SQLException exp) {
						// Retries only on a deadlock when another attempt remains. With the
						// default of 2, a first deadlock at mRetries 0 retries (0+1<2), and a
						// second at mRetries 1 is rethrown (1+1<2 is false).
						if (SQLExceptionHelper.isDeadlock(mCon, exp) && mRetries + 1 < mDeadlockRetries) {
							Random mRandomGen = new Random();
							mLTH.traceWarning("Deadlock during retry (" + mRetries
									+ "/" + mDeadlockRetries + ")");
							mRetries++;
							try {
								// The wait is random in [0, interval) times the attempt number,
								// for example up to 4999 ms after the first deadlock and up to
								// 9998 ms after the second; the long cast keeps the product from
								// overflowing int.
								long mWaitInt = mRandomGen.nextInt(mMaxRetryInterval)
										* (long) mRetries;
								// wait in millisecs...
								mLTH
										.traceHigh("Waiting for " + mWaitInt
												+ "msecs before retrying deadlocked operations");
								Thread.sleep(mWaitInt);
							} catch (InterruptedException pIE) {
							}
						} else {
							throw exp;
						}
					}
			} catch (Exception e) {
				// Any failure, including a rethrown deadlock, is rolled back before being wrapped
				// as a server exception.
				try {
					if (mCon != null)
						mCon.rollback();
				} catch (Throwable e1) {
					throw e1;
				}
				throw DiskMessageHelper.getTPCServerException(
						"HWN021503E", null, e, mLTH);
			}
		} finally {
			// Traces the exit with mRes, which stays null when persisting failed.
			mLTH.exit(mRes);
		}
		return mRes;
	}
	
	/**
	 * Save the space hist values of a filesystem
	 * @param mLTH
	 * @param mCon con
	 * @param fsh fsh
	 * @return mapperresult
	 * @throws SQLException okay
	 * @throws GeneralException okay
	 */
	protected MapperResult persistFsHist(LogTraceHelper mLTH,
			DBConnection mCon, FsHist fsh) throws SQLException, GeneralException {
		MapperResult mRes = null;
		
		// Created outside the try so that the finally block can always call closeHistSave.
		TStatSpaceHist histAccessor = new TStatSpaceHist(mCon.getConnection());
		
		try {
			// Retention periods for daily, weekly and monthly history come from the settings row;
			// if getStormSettings returns null, the dereference throws and is wrapped as a server
			// exception below.
			StormSettings settings = getStormSettings(mCon);
			CuStatDef statDef = new CuStatDef();
			statDef.sdDailyRetention = settings.getFsDailyHist();
			statDef.sdWeeklyRetention = settings.getFsWeeklyHist();
			statDef.sdMonthlyRetention = settings.getFsMonthlyHist();
			SSummaryHist hist = new SSummaryHist();
			hist.sumStatisticID = 1;
			// Double values are truncated toward zero by the long casts, so a file count of 1024.9
			// becomes 1024, and the same holds for the size fields below.
			hist.sumFileCount = (long)fsh.getFileCount();
			hist.sumAccumCount = fsh.getAccumCount();
			// prepFSHistSave runs before saveHist, and closeHistSave in the finally block ends the
			// save whether or not it succeeded.
			histAccessor.prepFSHistSave();
			hist.sumFilesystemID = fsh.getFilesystemId();
			// Scan time is passed as epoch milliseconds.
			hist.sumScanTime = fsh.getStatisticTime().getTime();
			hist.sumTotalSize = (long)fsh.getCapacity();
			hist.sumFreeSpace = (long)fsh.getFreeSpace();
			hist.sumUsedSpace = (long)fsh.getUsedSpace();
			
			histAccessor.saveHist(statDef, hist);

		} catch (Exception e) {
			try {
				if (mCon != null)
					mCon.rollback();
			} catch (Throwable e1) {
				throw e1;
			}
			throw DiskMessageHelper.getTPCServerException(
					"HWN021503E", null, e, mLTH);
		} finally {
			histAccessor.closeHistSave();			
			mLTH.exit(mRes);
		}
		return mRes;
	}

	/**
	 * params for generic calls to the mapper
	 * @param fs
	 * @return {@link Hashtable}
	 */
	Hashtable<String, String> getParamsforFilesystem(Filesystem fs) {
		// Keys are lower-case column names to match the mapper's lookups, and resource type 3
		// marks a filesystem. A Hashtable rejects null values, so a null mount point throws
		// NullPointerException, which propagates to the caller and rolls back the run.
		Hashtable<String, String> mParams = new Hashtable<String, String>();
		
		mParams.put("COMPUTER_ID".toLowerCase(), 
				String.valueOf(fs.getComputerId())
		);
		mParams.put("RESOURCE_ID".toLowerCase(), 
				String.valueOf(fs.getFilesystemId())
		);

		mParams.put("RESOURCE_TYPE".toLowerCase(), 
				String.valueOf(3)
		);
		
		mParams.put("PATH".toLowerCase(), 
				fs.getMountPoint()
		);

		return mParams;
	}
	
	/**
	 * The cluster id is sent as COMPUTER_ID, and resource type is 10 for an NSD or 11 for a
	 * filesystem's own logical disk.
	 */
	Hashtable<String, String> getParamsforLogicalDisk(LogicalDisk ld, int clusterID, boolean isNSD) {
		Hashtable<String, String> mParams = new Hashtable<String, String>();
		
		mParams.put("COMPUTER_ID".toLowerCase(), 
				String.valueOf(clusterID)
		);
		mParams.put("RESOURCE_ID".toLowerCase(), 
				String.valueOf(ld.getLogicalDiskId())
		);

		if(isNSD) {
			mParams.put("RESOURCE_TYPE".toLowerCase(), 
					String.valueOf(10)
			);
		}
		else {
			mParams.put("RESOURCE_TYPE".toLowerCase(), 
					String.valueOf(11)
			);
		}
		// logical disks have no mount point, so the path stays empty
		mParams.put("PATH".toLowerCase(),
			""
		);

		return mParams;
	}
	
	/**
	 * Get the settings of the storage manager database.  For now, we only care about the hist retentions
	 * @throws SQLException 
	 */
	private StormSettings getStormSettings(DBConnection pConn) throws SQLException {
		// Returns the first settings row, or null if the cursor yields none.
		StormSettings stormSettings = null;
		StormSettings.StormSettingsCursor stormSettingsCursor = null;
		try {
			stormSettingsCursor = StormSettings.getCursor(pConn,null,null);
			if (stormSettingsCursor.next()) {
				stormSettings = stormSettingsCursor.getObject();
			}			
		}
		finally {
			// Errors while closing the cursor are ignored so they do not hide the result or an
			// earlier exception.
			if (null != stormSettingsCursor) {
				try {
					stormSettingsCursor.close();
				} catch (SQLException e) {					
				}
			}			
		}
		return stormSettings;
	}
}
