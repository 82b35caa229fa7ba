/*
 * For one storage subsystem, re-registers every detectable cluster's file systems and logical
 * disks through a share mapper, saves one space-history record per file system, and then refreshes
 * the disk statistics tables. process drives the whole subsystem. processFilesystems does the same
 * for a chosen list of file system keys and limits the history refresh to those file systems. Each
 * entry point opens its own connection and commits once at the end. On any failure it rolls back,
 * raises a server exception and closes the connection in finally. persistResource commits after
 * each resource, so a later failure cannot undo resources that were already persisted.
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

public class ELASTIC_ShareUpdatePostProcess extends DiscoverProcess {

	/**
	 * Instantiates a new ELASTIC share update post process.
	 */
	public ELASTIC_ShareUpdatePostProcess() {
		this("ELASTIC share update Post Processing"); //$NON-NLS-1$
	}
	
	/**
	 * The name array and the type-name array are positional: seven names and seven class names in
	 * the same order, so adding a parameter means adding an entry to both at the same index.
	 */
	protected ELASTIC_ShareUpdatePostProcess(String pName) {
		super(
				pName,
				false,
				new String[] {
						"DEVICEID", //$NON-NLS-1$
						"SUBSYSTEMID", //$NON-NLS-1$
						"CIMOM", //$NON-NLS-1$
						"TL_CS", //$NON-NLS-1$
						"MODEL", //$NON-NLS-1$
						"VENDOR", //$NON-NLS-1$
						"CIMOMSWLVL", //$NON-NLS-1$
				},
				new String[] {
						String.class.getName(),				// The device ID
						String.class.getName(),				// The subsystem id
						String[].class.getName(),			// The CIMOM credentials
						CIMObjectPath.class.getName(),		// The TL Configservice
						String.class.getName(),	
						String.class.getName(),
						String.class.getName(),
				});
		
		LogTraceHelper mLTH = LogTraceHelper.entry(this,"ELASTIC_ShareUpdatePostProcess", null); //$NON-NLS-1$

		mLTH.exit(null);
	}
	
	/**
	 * A single registration entry that carries only the process name, with every other field left
	 * null.
	 */
	public static DiscoverProcess.RegistrationData[] getRegistrationData() {
		return new RegistrationData[] {
				new RegistrationData("ELASTICShareUpdatePostProcess",null,null,null,null,null), //$NON-NLS-1$
		};
	}
	
	/**
	 * The result starts at 1 and becomes 0 only after the final commit; on failure the method
	 * throws instead of returning, so the 1 is seen only by the exit trace.
	 */
	@Override
	public TPCResult process(Request pRequest, Map pParameters) throws ParameterException {		
		LogTraceHelper mLTH = LogTraceHelper.entry(this,"process", new Object[] {pRequest, pParameters}); //$NON-NLS-1$
		TPCResult mReturn = new TPCResult(1);
		DBConnection mCon = null;

		try
		{
		    // SUBSYSTEMID is an external key string; it is resolved to the numeric subsystem id
		    // used by every later query.
		    String mSSID = (String)pParameters.get("SUBSYSTEMID"); //$NON-NLS-1$
			mCon = ServiceUtils.getConnection();

			StorageSubsystem mStorageSubsystem = ExternalKeyManager.getStorageSubsystem(mSSID, mCon);
			int subsystemID = mStorageSubsystem.getSubsystemId();
			
			Vector<Integer> clusters = getClusters(mLTH, mCon, subsystemID);
			
			Iterator<Integer> itr = clusters.iterator();
			while ( itr.hasNext() ){
				int clusterId = itr.next();
			
				ArrayList<Hashtable<String, String>> fsList = SONASDBHelper.getFilesystemsForCluster(mCon,clusterId );
				MapperResult mr = new MapperResult();
				for ( Hashtable<String, String> fs : fsList ){
					Filesystem fsObject = new Filesystem();
					
					// Row keys are lower-case column names. A missing or non-numeric value makes
					// parseInt throw NumberFormatException, which reaches the catch below and
					// rolls back the whole run.
					int fsID = Integer.parseInt( fs.get("FILESYSTEM_ID".toLowerCase())); //$NON-NLS-1$
					
					fsObject.setFilesystemId( fsID );
					fsObject.setMountPoint( fs.get("MOUNT_POINT".toLowerCase()) ); //$NON-NLS-1$
                    fsObject.setName( fs.get("NAME".toLowerCase()) ); //$NON-NLS-1$
                    // The cluster id doubles as the computer id, because getParamsforFilesystem
                    // copies it into COMPUTER_ID.
                    fsObject.setComputerId(clusterId);
                    
					mr.addMapperResult(persistResource(mLTH, mCon, fsObject, clusterId, false) ) ;
					

					
					// The logical disk that backs this file system is persisted with isNSD false,
					// which gives resource type 11.
					int fsLogicalDiskID = SONASDBHelper.getFileSystemLogDiskID(mCon, fsID);
					
					LogicalDisk ldObject = new LogicalDisk();
					ldObject.setLogicalDiskId(fsLogicalDiskID);
					mr.addMapperResult( persistResource(mLTH, mCon, ldObject, clusterId, false) ) ;

					
					FsHist fshObject = new FsHist();
					fshObject.setFilesystemId(fsID);
					String statisticType = "0"; //$NON-NLS-1$
					fshObject.setStatisticType(statisticType);
					// Timestamp.valueOf accepts only the JDBC escape form yyyy-[m]m-[d]d
					// hh:mm:ss[.f...]; any other text throws IllegalArgumentException.
					fshObject.setStatisticTime( Timestamp.valueOf(fs.get("UPDATE_TIMESTAMP".toLowerCase()))); //$NON-NLS-1$
					fshObject.setAccumCount( (short)0 );
					fshObject.setFileCount( Double.parseDouble(fs.get("FILE_COUNT".toLowerCase())) ); //$NON-NLS-1$
					fshObject.setCapacity( Double.parseDouble(fs.get("CAPACITY".toLowerCase()))  ); //$NON-NLS-1$
					fshObject.setFreeSpace( Double.parseDouble(fs.get("FREE_SPACE".toLowerCase())) ); //$NON-NLS-1$
					fshObject.setProductId(1);
					fshObject.setUsedSpace( Double.parseDouble(fs.get("USED_SPACE".toLowerCase())) ); //$NON-NLS-1$

					persistFsHist(mLTH,mCon,fshObject);
					
				}
				
				
				// Runs after all of the cluster's file systems, and persists each cluster logical
				// disk with isNSD true (resource type 10).
				ArrayList<Hashtable<String, String>> ldList = SONASDBHelper.getlogicalDisksForCluster(mCon,clusterId );
				for ( Hashtable<String, String> ld : ldList ){
					LogicalDisk ldObject = new LogicalDisk();
					ldObject.setLogicalDiskId( Integer.parseInt( ld.get("LOGICAL_DISK_ID".toLowerCase())) ); //$NON-NLS-1$
                    ldObject.setName(ld.get("NAME".toLowerCase())); //$NON-NLS-1$
					
					mr.addMapperResult( persistResource(mLTH, mCon, ldObject, clusterId, true) ) ;

				}
		
			}
		
			
			
			/**
			 * update the subsystem stats
			 */
			int[] ssIDs = new int[] {subsystemID}; 
			// Statistics are refreshed once, after every cluster, for the single-element subsystem
			// array; update is called before insert on the same accessor, and both are committed
			// together.
			TStatDisk statAccessor = new TStatDisk(mCon.getConnection());
			statAccessor.updateSoNASNSDs(ssIDs);
			statAccessor.insertSoNASNSDs(ssIDs);

			statAccessor.commit();
			
			TStatDiskHist histAccessor = new TStatDiskHist(mCon.getConnection());

			
			histAccessor.insertSoNASNSDs(ssIDs);
			histAccessor.commit();
			
			// Commits whatever the accessors and mappers left open; the rollback in the catch can
			// only undo work done after the last commit made in persistResource.
			mCon.commit();

			mReturn = new TPCResult(0);
		}
		catch (Exception pEx)
		{
			try
			{
				// Attempt a rollback
				if (mCon != null)
				{
					mCon.rollback();
				}
			}
			catch (SQLException pInnerEx)
			{
				// Ignore this one
			}
			mReturn = new TPCResult(1);
			// Every failure, including parse and timestamp errors, is wrapped in the same server
			// message with the original exception attached.
			throw DiskMessageHelper.getTPCServerException("HWN021503E", //$NON-NLS-1$
																			pEx.getMessage(),
																			pEx,
																			mLTH);
		}
		finally
		{
			try
			{
				if (mCon != null)
				{
					mCon.close();
				}
			}
			catch (SQLException pInnerEx)
			{
				// Ignore this one
			}
			mLTH.exit(mReturn);
		}
		return mReturn;

	}


	
	
	/**
	 * Each entry is split into three parts. Part 2 alone identifies the subsystem, parts 1 and 2
	 * joined as "b+c" identify the cluster, and part 0 together with that cluster id finds the
	 * file system.
	 */
	public TPCResult processFilesystems(ArrayList<String> filesystems) throws ParameterException {		
		LogTraceHelper mLTH = LogTraceHelper.entry(this,"process", new Object[] {filesystems}); //$NON-NLS-1$
		TPCResult mReturn = new TPCResult(1);
		DBConnection mCon = null;
		// -1 means the subsystem is not yet resolved; it is looked up from the first entry only,
		// and later entries reuse that id without checking their own part 2.
		int systemID = -1 ;
		// Collects the ids of the found file systems, each followed by a comma, for the history
		// insert.
		String filesystemListStr ="";
		
		try
		{
		 
			mCon = ServiceUtils.getConnection();
			for (int index=0; index< filesystems.size(); index++){
				

				String[] mKey = NASReportingOperationsHelper.splitKey(filesystems.get(index), 3);
				
				if ( systemID == -1 ){
					StorageSubsystem system = ExternalKeyManager.getStorageSubsystem(mKey[2],mCon);
					
					systemID = system.getSubsystemId();
				}
				
				int clusterID = ExternalKeyManager.getClusterId(systemID,  (mKey[1]+"+"+mKey[2]), mCon);
				
				int filesystemID = SONASDBHelper.getFilesystemID(mKey[0], clusterID);
				
				MapperResult mr = new MapperResult();
				// A non-positive id means the file system was not found. Its mapping and its
				// backing disk are skipped, but the cluster's logical disks below are still
				// persisted.
				if ( filesystemID > 0 ){
					filesystemListStr = filesystemListStr + filesystemID + ",";
					
					Filesystem fsObject = new Filesystem();
					fsObject.setFilesystemId(filesystemID);
					// The row is loaded from the database, so mount point and computer id come
					// from the stored record rather than from clusterID.
					fsObject.retrieve(mCon);
					mr.addMapperResult(persistResource(mLTH, mCon, fsObject,clusterID,false) ) ;
					


					int fsLogicalDiskID = SONASDBHelper.getFileSystemLogDiskID(mCon, filesystemID);
					
					LogicalDisk ldObject = new LogicalDisk();
					ldObject.setLogicalDiskId(fsLogicalDiskID);
					mr.addMapperResult( persistResource(mLTH, mCon, ldObject, clusterID,false) ) ;

					
				}
						
				
				// Runs once per entry, so two entries in the same cluster persist that cluster's
				// logical disks twice.
				ArrayList<Hashtable<String, String>> ldList = SONASDBHelper.getlogicalDisksForCluster(mCon,clusterID );
				for ( Hashtable<String, String> ld : ldList ){
					LogicalDisk ldObj = new LogicalDisk();
					
					ldObj.setLogicalDiskId( Integer.parseInt( ld.get("LOGICAL_DISK_ID".toLowerCase())) ); //$NON-NLS-1$
					mr.addMapperResult( persistResource(mLTH, mCon, ldObj, clusterID, true) ) ;

				}
				
				
			}
			
			if ( filesystemListStr != "" ){
				// Strips the trailing comma, for example "12,15," becomes "12,15".
				filesystemListStr = filesystemListStr.substring(0,filesystemListStr.length()-1);
				int[] ssIDs = new int[] {systemID}; 
				
				TStatDisk statAccessor = new TStatDisk(mCon.getConnection());
				statAccessor.updateSoNASNSDs(ssIDs);
				statAccessor.insertSoNASNSDs(ssIDs);

				statAccessor.commit();
				
				TStatDiskHist histAccessor = new TStatDiskHist(mCon.getConnection());
	 			
				// Unlike process, history rows are inserted only for the listed file systems, not
				// for the whole subsystem.
				histAccessor.insertNSDInFilesystems(filesystemListStr);
				histAccessor.commit();
				
			}
			
			// Commits even when no file system was found and no statistics were touched.
			mCon.commit();

			mReturn = new TPCResult(0);
		}
		catch (Exception pEx)
		{
			try
			{
				// Attempt a rollback
				if (mCon != null)
				{
					mCon.rollback();
				}
			}
			catch (SQLException pInnerEx)
			{
				// Ignore this one
			}
			mReturn = new TPCResult(1);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", //$NON-NLS-1$
																			pEx.getMessage(),
																			pEx,
																			mLTH);
		}
		finally
		{
			try
			{
				if (mCon != null)
				{
					mCon.close();
				}
			}
			catch (SQLException pInnerEx)
			{
				// Ignore this one
			}
			mLTH.exit(mReturn);
		}
		return mReturn;

	}

	/**
	 * Returns the COMPUTER_ID of each device personality row for the subsystem with DETECTABLE =
	 * 1, in query order. The vector is empty when there are none, and the caller then persists
	 * nothing but still refreshes the statistics.
	 */
	protected Vector<Integer> getClusters(LogTraceHelper pLTH,DBConnection pCon, int pSubSystemId) throws SQLException{
		Vector<Integer> clusters = new Vector<Integer>();
		
		String mSQL = "select " + "COMPUTER_ID" + " from " +
		DevicePersonality.getTablename() + " where " +
		"SUBSYSTEM_ID" + " = " + pSubSystemId + " and " +
		"DETECTABLE" + " = 1";
		pLTH.traceInfo("Sending DB2 query for clusters in Sonas: " + mSQL); //$NON-NLS-1$
		DBResultSet mDBR = ComplexQuery.sqlQuery(pCon, mSQL, null);
		while (mDBR.next())
		{
			clusters.add(mDBR.getInt(1));
		}
		mDBR.close();
		return clusters;

	}
	
	
	/**
	 * Persists the given TPC resource, retrying on deadlocks.
	 * 
	 * 
	 * @param pLTH the log/trace helper
	 * @param pCon the database connection
	 * @param res the resource object (file system or logical disk)
	 * @param clusterID the cluster the resource belongs to
	 * @param isNSD whether a logical disk is persisted as NSD or as array
	 * @return returns <code>MapperResult</code> object if the DB operation is success, otherwise returns null.
	 * @throws SQLException if the persistence operation fails
	 */
	protected MapperResult persistResource(LogTraceHelper pLTH,DBConnection pCon, DBTable res,int clusterID, boolean isNSD) throws SQLException 
	{
		MapperResult mRes = null;
		try
		{
		
			// Stays null when res is neither a Filesystem nor a LogicalDisk, and is then passed to
			// the mapper as is.
			Hashtable<String, String> mParams = null;
	
			if ( res instanceof Filesystem )
				mParams = getParamsforFilesystem( (Filesystem) res );
			else if ( res instanceof LogicalDisk )
				mParams = getParamsforLogicalDisk( (LogicalDisk) res, clusterID, isNSD);
			
			
			try{
			 
				SONAS_ShareDBMapper mMapper = new SONAS_ShareDBMapper();
				int mRetries = 0;
				// MaxRetries counts total attempts. With the default 2, attempt 0 deadlocks, 0+1<2
				// so it waits and retries; attempt 1 deadlocks, 1+1<2 fails, so it rethrows. A
				// value of 0 or less skips the loop and the method returns null.
				int mDeadlockRetries = DiskManagerConfigSvc.getIntConfigValue("Probe.Deadlock.MaxRetries", 2);  //$NON-NLS-1$
				int mMaxRetryInterval = DiskManagerConfigSvc.getIntConfigValue("Probe.Deadlock.MaxRetryInterval", 5000);  //$NON-NLS-1$
				
				while(mRetries < mDeadlockRetries)
				{
					try
					{
						mRes = mMapper.persist(pCon, mParams, null);
						// Committing after every resource makes each mapping durable at once, so a
						// deadlock retry repeats only the current resource.
						pCon.commit();
						return mRes;
					}
					catch (SQLException exp)
					{
						if(SQLExceptionHelper.isDeadlock(pCon, exp) && mRetries + 1 < mDeadlockRetries)
						{
							Random mRandomGen = new Random();
							pLTH.traceWarning("Deadlock during retry (" + mRetries + "/" + mDeadlockRetries + ")");  //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$
							mRetries++;
							try {
								// The wait is a random value below the interval, multiplied by the
								// retry count; with the defaults the single wait is 0 to 4999 ms.
								// An interval of 0 or less makes nextInt throw
								// IllegalArgumentException, which is handled like any other
								// failure.
								long mWaitInt = (long) mRandomGen.nextInt(mMaxRetryInterval) * mRetries;
								pLTH.traceHigh("Waiting for " + (mWaitInt) + "msecs before retrying deadlocked operations");//$NON-NLS-1$
								Thread.sleep(mWaitInt);
							} catch (InterruptedException pIE) {
								// Retry right away
							}
						}
						else
						{
							throw exp;
						}
					}
				}

				
			}
			catch (Exception e) {
				// A non-deadlock error, or a deadlock on the last attempt, rolls back the
				// uncommitted work and is rethrown as a server exception.
				try
				{
					if (pCon != null)
					{
						pCon.rollback();
					}
				}
				catch (Throwable e1)
				{
					throw e1;
				}
				throw DiskMessageHelper.getTPCServerException("HWN021503E", //$NON-NLS-1$
																				null,
																				e,
																				pLTH);
			}
		}
		finally{
			pLTH.exit(mRes);
		}
		return mRes;

	}

	
	
	/**
	 * Saves the given file system history record.
	 * 
	 * 
	 * @param pLTH the log/trace helper
	 * @param pCon the database connection
	 * @param fsh the file system history record
	 * @return always null
	 * @throws SQLException if the persistence operation fails
	 */
	protected MapperResult persistFsHist(LogTraceHelper pLTH,DBConnection pCon, FsHist fsh) throws SQLException, GeneralException
	{
		MapperResult mRes = null;
		
		// Created outside the try so that the finally block can always call closeHistSave on it.
		TStatSpaceHist histAccessor = new TStatSpaceHist(pCon.getConnection());

		try
		{
		
			
			// Null when the settings table has no row; the next line then throws
			// NullPointerException, which is rolled back and wrapped like any other failure.
			StormSettings settings = getStormSettings( pCon );
			
			CuStatDef statDef = new CuStatDef();
			// Daily, weekly and monthly retention for the saved history all come from the stored
			// settings.
			statDef.sdDailyRetention = settings.getFsDailyHist();
			statDef.sdWeeklyRetention = settings.getFsWeeklyHist();
			statDef.sdMonthlyRetention = settings.getFsMonthlyHist();
			
			SSummaryHist hist = new SSummaryHist();
			
			hist.sumStatisticID=  1;
			
			// The double counts and sizes are truncated to long, so 1023.9 is stored as 1023.
			hist.sumFileCount = (long)fsh.getFileCount();
			hist.sumAccumCount = fsh.getAccumCount();
		
			// Must be called before saveHist; closeHistSave in finally ends the save even when
			// saveHist throws.
			histAccessor.prepFSHistSave();
			

			
			hist.sumFilesystemID = fsh.getFilesystemId();
			// Scan time is stored as milliseconds since the epoch.
			hist.sumScanTime = fsh.getStatisticTime().getTime();
			hist.sumTotalSize = (long)fsh.getCapacity();
			hist.sumFreeSpace = (long)fsh.getFreeSpace();
			hist.sumUsedSpace = (long)fsh.getUsedSpace();
			
			histAccessor.saveHist(statDef,hist);
			
			
			
		}
		catch (Exception e) {
			try
			{
				if (pCon != null)
				{
					pCon.rollback();
				}
			}
			catch (Throwable e1)
			{
				throw e1;
			}
			throw DiskMessageHelper.getTPCServerException("HWN021503E", //$NON-NLS-1$
																			null,
																			e,
																			pLTH);
		}
		finally{
			histAccessor.closeHistSave();
			pLTH.exit(mRes);
		}
		return mRes;

	}	
	
	
	/**
	 * Builds the mapper parameters for a file system: its computer id, its own id as RESOURCE_ID,
	 * resource type 3, and its mount point as PATH. Hashtable rejects null values, so a null mount
	 * point throws NullPointerException here.
	 */
	Hashtable<String, String> getParamsforFilesystem ( Filesystem fs) {
		
		Hashtable<String, String> mParams = new Hashtable<String, String>();
		
		mParams.put("COMPUTER_ID".toLowerCase(), String.valueOf( fs.getComputerId() ) ); //$NON-NLS-1$
		mParams.put("RESOURCE_ID".toLowerCase(), String.valueOf( fs.getFilesystemId() ) ); //$NON-NLS-1$
		mParams.put("RESOURCE_TYPE".toLowerCase(),String.valueOf( 3 ) ); //$NON-NLS-1$
		mParams.put("PATH"	.toLowerCase(), fs.getMountPoint() ); //$NON-NLS-1$

		
		return mParams;
		
	}

	/**
	 * Builds the mapper parameters for a logical disk: the cluster as computer id, resource type
	 * 10 when isNSD is true and 11 otherwise, and an empty PATH.
	 */
	Hashtable<String, String> getParamsforLogicalDisk ( LogicalDisk ld, int clusterID, boolean isNSD) {
		
		Hashtable<String, String> mParams = new Hashtable<String, String>();
		mParams.put("COMPUTER_ID".toLowerCase(), String.valueOf( clusterID ) ); //$NON-NLS-1$
		mParams.put("RESOURCE_ID".toLowerCase(), String.valueOf( ld.getLogicalDiskId() ) ); //$NON-NLS-1$
		if ( isNSD ){
			mParams.put("RESOURCE_TYPE".toLowerCase(),String.valueOf( 10 ) ); //$NON-NLS-1$
		} else{
			mParams.put("RESOURCE_TYPE".toLowerCase(),String.valueOf( 11 ) ); //$NON-NLS-1$
		}
		mParams.put("PATH"	.toLowerCase(), "" ); //$NON-NLS-1$

		
		return mParams;
		
	}
	
	/**
	 * Returns the first settings row, or null if the table is empty. An error while closing the
	 * cursor is ignored so that it does not replace the result or an earlier exception.
	 */
	private StormSettings getStormSettings(DBConnection pConn)
	throws SQLException
	{
		StormSettings stormSettings = null;
		StormSettings.StormSettingsCursor stormSettingsCursor = null;
		
		try
		{
			stormSettingsCursor = StormSettings.getCursor(pConn, null, null);
			if(stormSettingsCursor.next())
			{
				stormSettings = stormSettingsCursor.getObject();
			}
		}
		finally
		{
			if(stormSettingsCursor != null)
			{
				try
				{
					stormSettingsCursor.close();
				}
				catch(SQLException e)
				{
					
				}
			}
		}
		return stormSettings;
	}		    
}
