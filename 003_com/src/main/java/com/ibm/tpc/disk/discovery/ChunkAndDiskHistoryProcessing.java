/*
 * Runs database follow-up work for one storage subsystem after a probe. ssPostProcessing removes
 * auto-discovered entries that match known subsystems, rebuilds chunk and disk statistics and
 * their history for the subsystem, then runs pending deletions, view table updates and MQT
 * refreshes. CalculateSVCReadIOCapability walks the subsystem's non-virtual pools through
 * getInternalPools and getInternalDisks. For each pool whose disks share one known disk type and
 * RAID level, it stores those values and the disk count as pool attributes. Both public methods
 * open their own connection, set SQLUtil.repositoryType to 5, roll back when an exception occurs
 * and close the connection before returning a boolean.
 */
package com.ibm.tpc.disk.discovery;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.IMQTRefresherService;
import com.ibm.tpc.common.dbaccess.MQTRefresher;
import com.ibm.tpc.common.dbaccess.ViewReportTablesUpdater;
import com.ibm.tpc.discovery.RemoveMissingProcessor;
import com.ibm.tpc.disk.api.impl.DiskReportingOperationsBase;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.syrerio.itsrm.TStorm.repository.TResChunk;
import com.syrerio.itsrm.TStorm.repository.TStatDisk;
import com.syrerio.itsrm.TStorm.repository.TStatDiskHist;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.repository.SQLUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

public class ChunkAndDiskHistoryProcessing {
		
	/**
	 * Selects the subsystem's pools whose storage extents have is_virtual values that sum to zero,
	 * so a pool with any extent whose is_virtual is positive is left out.
	 */
	private final static String GET_DISTINCT_INTERNAL_POOLS = "select distinct pool_id from (select pool_id, sum(is_virtual) as is_virtual from t_res_storage_extent where subsystem_id = ? group by pool_id) where is_virtual = 0";
	/**
	 * Joins physical volumes to a pool's extents through the mapping table, giving one row per
	 * volume and extent pair; a volume mapped to two extents of the pool yields two rows.
	 */
	private final static String GET_INTERNAL_DISKS_BY_POOL = "select pv.disk_type, pv.speed, pv.is_solid_state, se.raid_level from t_res_physical_volume pv, t_res_storage_extent se, t_res_physicalvolume2extent ve where se.storage_extent_id = ve.storage_extent_id and se.pool_id = ? and pv.physical_volume_id = ve.physical_volume_id";

	/**
	 * Shared by both query helpers, which leave their statement open here so the returned result
	 * set stays readable; CalculateSVCReadIOCapability closes whichever statement the field holds
	 * when it finishes.
	 */
	PreparedStatement statement = null;
	
	public ChunkAndDiskHistoryProcessing() {
	}

	/** For the callers holding the job's logger and tracer; the steps trace through their log trace helper. */
	public ChunkAndDiskHistoryProcessing(ILoggerAndITracer loggerAndTracer) {
	}

	public boolean ssPostProcessing(Map pParameters) {
		LogTraceHelper mLTH = com.ibm.tpc.disk.common.log.LogTraceHelper.entry(ChunkAndDiskHistoryProcessing.class, "ssPostProcessing", new Object[] {pParameters});
		
		DBConnection mCon = null;
		Connection dbc = null;
		
		Boolean mResult = new Boolean(true);
		
		try {
			
			mCon = ServiceUtils.getConnection();
			
			// SUBSYSTEMID must map to a String; any other type throws, and the outer catch then
			// returns false.
			String mSSID = (String) pParameters.get("SUBSYSTEMID");

			StorageSubsystem pSS = ExternalKeyManager.getStorageSubsystem( mSSID,  mCon);
//************************************************************************************************************
//			remove auto-discovered entries that match known subsystems
			dbc = mCon.getConnection();
    		// This deletion commits on its own, so it stays in place even if a later step fails
    		// and the outer catch rolls back.
    		deleteFromAutoDiscoveredDevices(dbc);
//************************************************************************************************************
			//set repositoryType
	        SQLUtil.repositoryType=5;
			TResChunk chkAccessor;
			TStatDisk statAccessor;
			TStatDiskHist histAccessor;
			//
			int[] svcIDs = new int[0];
			int[] ssIDs = new int[0];
	        
		    // If this storage subsystem is not Storage Virtualizer, then pass into the API below its ssid (svc_id = 0)
            // If this storage subsystem is a Storage Virtualizer then pass into the API below its ssis as the svc_id (ss_id = 0)
            // However, if we have just probed an HDS, then pass into the API below its ssid as well as its svc_id
			boolean isStorageVirtualizer = DBConstants.isVirtualizerSubsystemType(pSS.getType());
			
			// Worked cases for subsystem id 12: a virtualizer gives svcIDs [12] and ssIDs []; a
			// non-virtualizer gives svcIDs [] and ssIDs [12]; a virtualizer of type HDS gives both
			// arrays [12].
			if ( isStorageVirtualizer==true ) {
				svcIDs = new int[] {pSS.getSubsystemId()};
			} 
			
			if ( isStorageVirtualizer==false || pSS.getType().equals("HDS")==true ) {
				ssIDs = new int[] {pSS.getSubsystemId()};
			}

			// Chunk info is filled for both ID arrays before the T_STAT_DISK update and insert,
			// and the history insert runs last, all on the same connection.
			chkAccessor = new TResChunk(dbc);			
	        mLTH.traceInfo("calling ssPopulateChunkInfo()");     		
	        chkAccessor.ssPopulateChunkInfo(ssIDs);
	        
	        mLTH.traceInfo("calling svcPopulateChunkInfo()");			        
	        chkAccessor.svcPopulateChunkInfo(svcIDs);

	        statAccessor = new TStatDisk(dbc);
	        // update T_STAT_DISK ss and svc
	        mLTH.traceInfo("calling updateSSandSVCDisks");
	        statAccessor.updateSSandSVCDisks(svcIDs, ssIDs);
	        mLTH.traceInfo("calling insertSSandSVCDisks");
	        statAccessor.insertSSandSVCDisks(svcIDs, ssIDs);

	        histAccessor = new TStatDiskHist(dbc);
	        mLTH.traceInfo("calling insertSSandSVCDisks_history");
	        // update T_STAT_DISK_HIST ss and svc
	        histAccessor.insertSSandSVCDisks(svcIDs, ssIDs);
	        histAccessor.commit();

	        // Everything from the chunk step onward is committed here, so an exception in the
	        // steps below still returns false but cannot undo the disk statistics.
	        mCon.commit(); // commit any work done before this point in the method
	        
	        //************************************************************************************************************
			//	allow Remove Missing process a chance to complete any remaining discovery in progress for this subsystem
			RemoveMissingProcessor removeMissingProcessor = new RemoveMissingProcessor();
			// A false result is only traced; it does not change the value this method returns.
			boolean OK = removeMissingProcessor.performScheduledSubsystemDeletion(new int[] {pSS.getSubsystemId()});
			
			if (OK == false) mLTH.traceInfo(">> RemoveMissingProcessor failed to update device " + pSS.getDisplayName() + 
					" with ID " + pSS.getSubsystemId());
		
			//	A failed view table update is only logged; the view tables then have to be re-updated
			ViewReportTablesUpdater reportTablesUpdater = new ViewReportTablesUpdater();
			// As with the deletion step, a false result here is only traced and the method still
			// returns true.
			OK = reportTablesUpdater.updateViewTables(pSS.getSubsystemId(), (short) 78, false, true);
			
			if (OK == false) mLTH.traceInfo(">> ViewReportTablesUpdater failed to update device " + pSS.getDisplayName() + 
					" with ID " + pSS.getSubsystemId());
			
			MQTRefresher mqtService = MQTRefresher.getInstance();
			// The refresh calls have their own catch, so a refresh failure is traced but neither
			// triggers the rollback nor makes the method return false.
			try {
				mqtService.performMQTRefresh(IMQTRefresherService.MQTRefreshType.StorageVirtualizer);
				mqtService.performMQTRefresh(IMQTRefresherService.MQTRefreshType.StorageSubsystem);
			} catch (Exception e) {
				mLTH.traceError("Could not refresh Cognos MQT Tables for Storage Subsystem or Storage Virtualizer reports", e);
			}
			//***********************************************************************************************************
		} catch( Exception ge ) {
		    mLTH.traceError("ssPostProcessing", ge);
		    // Autoboxed to the Boolean, which the finally block passes to exit and the method then
		    // unboxes as its return value.
		    mResult = false;
		    try {
				if (mCon != null) mCon.rollback();
			} catch (SQLException e1) {
				// don't care about normal or exceptional return conditions
			}
		}finally{
		    if (mCon!=null)
			    try {
					mCon.close();
				} catch (Exception e) { /* ignore we are out of the interface*/}
			
		    mLTH.exit(mResult);
		    
		}
		return mResult.booleanValue();
	}
	
	/**
	 * Rolls back and traces any exception, but still returns true because mResult is never set to
	 * false.
	 */
	public boolean CalculateSVCReadIOCapability(String mSSID)
	{
		LogTraceHelper mLTH = com.ibm.tpc.disk.common.log.LogTraceHelper.entry(ChunkAndDiskHistoryProcessing.class, "CalculateSVCReadIOCapability", new Object[] {mSSID});
		
		DBConnection mCon = null;
		
		Boolean mResult = new Boolean(true);
		int BackendType;
		int RAIDType           = 1;
		int DiskType           = 1;
		int DiskCount          = 0;
		int pDiskType          = -1;
		int pRaidType          = -1;
		boolean isMixed        = false;

		
		try {
			mCon = ServiceUtils.getConnection();
			
			StorageSubsystem pSS = ExternalKeyManager.getStorageSubsystem( mSSID,  mCon);
			
			
			//set repositoryType
		    
	        SQLUtil.repositoryType=5;
	        
			// A null result, meaning the query's SQLException was traced, skips the pool loop
			// entirely.
			ResultSet pools = getInternalPools(pSS.getSubsystemId(), mCon.getConnection());
			if (pools != null)
			{
				while(pools.next())
				{
					// Per-pool state is reset here; DiskType and RAIDType are reset for each disk.
					DiskCount = 0;
					pDiskType =-1;
					pRaidType =-1;
					isMixed = false;
					int poolID = pools.getInt(1);
					// Each call replaces the statement in the shared field with a new one for this
					// pool.
					ResultSet disks = getInternalDisks(poolID, mCon.getConnection());
					if (disks != null)
					{
						while(disks.next())
						{
							int diskType = disks.getInt(1);
							int diskSpeed = disks.getInt(2);
							int isSolid = disks.getInt(3);
							// A blank RAID level after trimming leaves RAIDType at 1 because the
							// check below skips it.
							String raid_level = disks.getString(4).trim();
							DiskCount++;
							DiskType = 1;
							RAIDType = 1;
							// Solid state wins over disk type; type 6 maps to 6 at 10000 and 5 at
							// 15000, and other speeds leave the type unknown.
							if (isSolid == 1) DiskType = 8;
							else if ( diskType == 6)
							{
								if ( diskSpeed == 10000 ) DiskType = 6;
								else if ( diskSpeed == 15000 ) DiskType = 5;
							}
							else if ( diskType == 7 ) DiskType = 7;
							
							// The first disk fixes the pool's expected type. Example: a
							// solid-state disk (type 8) followed by a type-6 disk at 10000 (type
							// 6) sets isMixed and stops reading that pool's disks.
							if (pDiskType == -1) pDiskType = DiskType;
							else if (pDiskType != DiskType)
							{
								isMixed = true;
								break;
							}
							
							// Only raid0, raid1, raid5, raid6 and raid10 are recognized, ignoring
							// case; any other text, such as raid50, keeps RAIDType at 1.
							if (raid_level.length() != 0)
								{
								    if ( raid_level.compareToIgnoreCase("raid0") == 0 ) RAIDType = 2;
								    else if ( raid_level.compareToIgnoreCase("raid1") == 0 ) RAIDType = 3;
								    else if ( raid_level.compareToIgnoreCase("raid5") == 0 ) RAIDType = 4;
								    else if ( raid_level.compareToIgnoreCase("raid6") == 0 ) RAIDType = 5;
								    else if ( raid_level.compareToIgnoreCase("raid10") == 0 ) RAIDType = 6;
								}
							if (pRaidType == -1) pRaidType = RAIDType;
							else if (pRaidType != RAIDType)
							{
								isMixed = true;
								break;
							}
						}
						disks.close();
					}
			
					// After the disk loop, DiskType and RAIDType hold the last disk's values,
					// which equal the pool's shared values whenever isMixed is false. Example: two
					// solid-state raid5 disks give RAIDType 4, DiskType 8 and DiskCount 2, so the
					// attributes are stored; a pool with no disk rows has DiskCount 0 and is
					// skipped.
					BackendType = 6;

					// the pool attributes are only set when RAID and disk type are known, uniform and disks were found
					if(!isMixed && RAIDType != 1 && DiskType != 1 && DiskCount != 0)
						DiskReportingOperationsBase.setStoragePoolSTARAttributes(new Integer(poolID),
						        new Integer(BackendType),
						        new Integer(RAIDType),
						        new Integer(DiskType),
						        new Integer(DiskCount),
						        new Short((short) 0),
						        null,
						        mCon);
				}
				pools.close();
			}
		} catch(Exception ge ) {
		    mLTH.traceError("CalculateSVCReadIOCapability", ge);
		    try {
				if (mCon != null) mCon.rollback();
			} catch (SQLException e1) {
                // don't care about normal or exceptional return conditions
			}
		} finally{
		    // Closes only the statement left in the field, which is the one from the last
		    // getInternalDisks call, or from getInternalPools if no disks were queried.
		    if (statement != null)
		        try { 
		            statement.close();
		        } catch (Exception e) {/* ignore we are out of the interface*/}
		 
		    if (mCon!=null)
			    try  {
					mCon.close();
				} catch (Exception e) { /* ignore we are out of the interface*/}

		    mLTH.exit(mResult);
		    
		}
		return mResult.booleanValue();
		
	}
	
	/**
	 * Returns an open result set with the pool id in column 1, or null after a traced
	 * SQLException; the caller must close the result set.
	 */
	public ResultSet getInternalPools(int ss_id, Connection dbc) throws GeneralException 
	{
	    ResultSet pools = null;
	    LogTraceHelper mLTH = com.ibm.tpc.disk.common.log.LogTraceHelper.entry(ChunkAndDiskHistoryProcessing.class, "getInternalPools", new Object[] {Integer.valueOf(ss_id), dbc});
	    
		try {
		    statement = dbc.prepareStatement(GET_DISTINCT_INTERNAL_POOLS);
		    statement.setInt(1, ss_id);
		    pools = statement.executeQuery();
		} catch (SQLException sqle)
		{
			mLTH.traceError("getInternalPools", sqle);
		}
		return pools;
	}
	
	/**
	 * Columns come back as disk_type, speed, is_solid_state and raid_level, matching the indexes
	 * CalculateSVCReadIOCapability reads; null is returned after a traced SQLException.
	 */
	public ResultSet getInternalDisks(int poolID, Connection dbc) throws GeneralException 
	{	    
	    ResultSet disks = null;
	    LogTraceHelper mLTH = com.ibm.tpc.disk.common.log.LogTraceHelper.entry(ChunkAndDiskHistoryProcessing.class, "getInternalDisks", new Object[] {Integer.valueOf(poolID), dbc});
	    
		try {
		    statement = dbc.prepareStatement(GET_INTERNAL_DISKS_BY_POOL);
		    statement.setInt(1, poolID);
		    disks = statement.executeQuery();
		} catch (SQLException sqle)
		{
			mLTH.traceError("getInternalDisks", sqle);
		}
		return disks;
	}
	
	
	//**************************************************************************************************************
	private void deleteFromAutoDiscoveredDevices(Connection dbc) throws GeneralException 
	{
		// Matches every storage subsystem's serial number, not just the one being processed,
		// against each auto-discovered device name.
		String DELSQL="delete from t_res_autodiscovered_devices where  autodiscover_id in " +
				"(select autodiscover_id from  t_res_autodiscovered_devices auto, t_res_storage_subsystem  where serial_number=auto.name) ";
		LogTraceHelper mLTH = com.ibm.tpc.disk.common.log.LogTraceHelper.entry(ChunkAndDiskHistoryProcessing.class, "deleteFromAutoDiscoveredDevices", new Object[] {dbc});

		PreparedStatement ps = null;
		try {
			ps = dbc.prepareStatement(DELSQL);
			ps.executeUpdate();
			// Commits immediately on the shared connection, so this deletion is kept regardless of
			// what happens later in ssPostProcessing.
			dbc.commit();
		} catch (Exception e) {
				mLTH.traceWarning("Del statement = "+DELSQL);
				mLTH.traceError("Delete from T_RES_AUTODISCOVERED_DEVICES failed",e);
		} finally {
			if (ps != null)
				try {
					ps.close();
				} catch (Exception ignore) {
				}
		}
		// Runs on both success and failure because the catch only traces, so no exception leaves
		// this method.
		mLTH.exit("true");

	}
}
