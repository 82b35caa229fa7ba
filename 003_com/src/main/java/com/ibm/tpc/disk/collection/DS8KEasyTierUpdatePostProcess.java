/*
 * Turns a subsystem's stored Easy Tier mode and monitor mode into per-pool and per-volume tier
 * records for one DS8K subsystem, named by the DEVICEID parameter. process reads both modes first
 * and returns early when they show Easy Tier is unavailable or unsupported. It then runs a pool
 * query and a volume query. Each returns one row per entity and tier label, and each row becomes
 * an HDD and an SSD TieringInfo that is updated or inserted. All queries, updates and inserts
 * share one DBConnection, which the finally block closes.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.TieringInfo;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.Map;

public class DS8KEasyTierUpdatePostProcess extends DiscoverProcess
  {
    
  	/**
  	 * Tier labels that the SQL CASE expressions emit and that are stored as each TieringInfo's
  	 * tier; the Java branches compare query results against these same strings, so the SQL and the
  	 * Java must stay in step.
  	 */
  	private static final String HDD_TIER = "generic_hdd";
	private static final String SSD_TIER = "generic_ssd";
	private static final String UNKNOWN_TIER = "unknown";
	
	/** Constructor
     */
    public DS8KEasyTierUpdatePostProcess()
    {
        // Declares DEVICEID as the one required String parameter; process parses it as the
        // subsystem ID.
        super("Easy Tier Update Post Process", false, new String[] { "DEVICEID" }, new String[] { String.class.getName() });
        LogTraceHelper mLTH = LogTraceHelper.entry( this, "EasyTierUpdatePostProcess", null);
        mLTH.exit( null );
    }

    
    /** Constructor
     * 
     * @param pDescription - description of the process
     * @param pIsMainProcess - whether this is the main process in the discover
     * @param pParameters - the required parameters for the process
     * @param pParameterTypes - the types of the parameters to the process
     */
    public DS8KEasyTierUpdatePostProcess(String pDescription, boolean pIsMainProcess, String[] pParameters, String[] pParameterTypes)
    {
        super(pDescription, pIsMainProcess, pParameters, pParameterTypes);
    }

    
    /** Method to generate a DiscoverProcess's registration data.
     * 
     * @return the registration data to register the process.
     */
    public static DiscoverProcess.RegistrationData[] getRegistrationData()
    {
    	// Registration is delegated to the shared DS8K helper, keyed by this class's simple name.
    	DiscoverProcess.RegistrationData[] registrationData = IBMDeviceRegistrationDataHelper.generateDS8kRegistrationData("DS8KEasyTierUpdatePostProcess", null);

      return registrationData;
    }

    
    /** This is the method that does all the Easy Tier info modifications.  After the discovery and import of Easy Tier 
     *  information, this process will get run to convert the Easy Tier Mode fields into a user-friendly format.
     * 
     *  @param pDiscoverRequest - the original request object
     *  @param pParameters - the values of the parameters to the process
     *  @return TPCResult - the result
     *  
     *  @exception ParameterException
     *  @exception Exception
     */
    @Override
    public TPCResult process(Request pDiscoverRequest, Map pParameters) throws ParameterException, Exception
    {
    	LogTraceHelper mLTH = LogTraceHelper.entry(this, "process", new Object[] { pDiscoverRequest, pParameters });
    	// Starts as result 1 and is set to 0 only after both loops finish, so a run that ends in
    	// an exception never reaches the success value.
    	TPCResult mReturn = new TPCResult(1);

    	// This one connection carries every statement and every TieringInfo update or insert
    	// below; it is closed in the finally block on every path.
    	DBConnection mDBConn = ServiceUtils.getConnection();
        
        try
        {
            // DEVICEID must be a String holding an integer; otherwise a NumberFormatException or
            // ClassCastException escapes unwrapped, because only SQLException is caught below.
            int subsystemId = Integer.valueOf((String)pParameters.get("DEVICEID"));
            
            // Zero is kept when the subsystem has no row, which sends the run into the
            // "unsupported" branch below.
            int etMode = 0;
            int etMonitor = 0;
            
            // The ID is appended as a parsed int, so only its digits reach the SQL text.
            String sqlSelectEasyTierMode =
            	"SELECT EASY_TIER_MODE, EASY_TIER_MONITOR_MODE FROM " + StorageSubsystem.getTablename() +
            	" WHERE " +
            	"SUBSYSTEM_ID" + " = " +
            	String.valueOf(subsystemId); 
            
            DBPreparedStatement stmt = mDBConn.prepareStatement(sqlSelectEasyTierMode);
            
            DBResultSet rs = stmt.executeQuery();
            
	        // Should several rows match, the values of the last row are the ones kept.
	        while(rs.next())
	        {
	        	etMode = rs.getShort("EASY_TIER_MODE");
	        	etMonitor = rs.getShort("EASY_TIER_MONITOR_MODE");
	        }
	        
	        stmt.close();
        
	        // A value of -1 in either column means Easy Tier data is missing; the method returns
	        // result 3 without touching any tier records.
	        if( etMode == -1 ||
	        	etMonitor == -1 )
	        {
	        	mLTH.traceWarning("Easy Tier information is not available for this Storage Facility.");
	        	return new TPCResult(3);
	        }
	        else if(etMode == 0 ||
	        		etMonitor == 0 )
	        {
	        	// Zero in either column, including the no-row default, ends the run as a success
	        	// with nothing written.
	        	mLTH.traceInfo("Easy Tier is unsupported by this Storage Facility Image's code level.");
	        	return new TPCResult(0);
	        }
	        
	        // Update tier information at the pool level
	        // In this scenario, a pool can be made up of tiers of different disk types
            String sqlSelectPoolTierInfo = "WITH POOLTIERS(POOL_ID,TOTAL_CAPACITY,FREE_SPACE,DISK_TYPE,NUMBER_OF_TIERS) AS ( " +
            	"SELECT " +
                "trse.POOL_ID, " +
            	"trse.TOTAL_CAPACITY, " +
            	"trse.FREE_SPACE, " +
                "CASE (trpv.DISK_TYPE) " +
                    "WHEN " + DBConstants.DiskType.FC.getType() + " THEN '" + HDD_TIER + "' " +
                    "WHEN " + DBConstants.DiskType.NEARLINE_ATA.getType() + " THEN '" + HDD_TIER + "' " +
                    "WHEN " + DBConstants.DiskType.SATA.getType() + " THEN '" + HDD_TIER + "' " +
                    "WHEN " + DBConstants.DiskType.SAS_SSD.getType() + " THEN '" + SSD_TIER + "' " +
                    "WHEN " + DBConstants.DiskType.SAS_HDD.getType() + " THEN '" + HDD_TIER + "' " +
                    "WHEN " + DBConstants.DiskType.NEARLINE_SAS.getType() + " THEN '" + HDD_TIER + "' " +
                    " ELSE '" + UNKNOWN_TIER + "' END " +
                "END, " +
                "trsp.NUMBER_OF_TIERS " +  
                "FROM " +
                "T_RES_STORAGE_EXTENT trse, " +
                "T_RES_DISK_GROUP trdg, " +
                "T_RES_PHYSICAL_VOLUME trpv, " +
                "T_RES_STORAGE_POOL trsp " +  
                "WHERE " +
                "trse.POOL_ID in (select distinct POOL_ID from T_RES_STORAGE_POOL where SUBSYSTEM_ID = ? AND PRIMORDIAL = 0) AND " +
                "trse.POOL_ID = trsp.POOL_ID AND " +
                "trse.STORAGE_EXTENT_ID = trdg.STORAGE_EXTENT_ID AND " +
                "trdg.DISK_GROUP_ID = trpv.DISK_GROUP_ID " + 
                "GROUP BY " +
                "trse.POOL_ID, " +
                "trse.STORAGE_EXTENT_ID, " +
                "trse.TOTAL_CAPACITY, " +
                "trse.FREE_SPACE, " +
                "trpv.DISK_TYPE, " +
                "trsp.NUMBER_OF_TIERS " +             
                ") " +
                "SELECT POOL_ID,SUM(TOTAL_CAPACITY) TOTAL_CAPACITY,SUM(FREE_SPACE) FREE_SPACE,DISK_TYPE,NUMBER_OF_TIERS from POOLTIERS " +
                "GROUP BY POOL_ID,DISK_TYPE,NUMBER_OF_TIERS";
            
            // Update tier information at the volume level
            // In this scenario, a volume can be made up of tiers of different disk types
            String sqlSelectVolumeTierInfo = "WITH VOLUMETIERS(SVID,TOTAL_NUM_EXTENTS,DISK_TYPE,NUMBER_OF_TIERS, EXTENT_SIZE) AS ( " +
                "SELECT " +
                "T_RES_STORAGE_VOLUME.SVID, " +
                "T_RES_VOLUME2EXTENT.TOTAL_NUM_EXTENTS, " +
                "CASE (T_RES_PHYSICAL_VOLUME.DISK_TYPE) " +
                    "WHEN " + DBConstants.DiskType.FC.getType() + " THEN '" + HDD_TIER + "' " +
                    "WHEN " + DBConstants.DiskType.NEARLINE_ATA.getType() + " THEN '" + HDD_TIER + "' " +
                    "WHEN " + DBConstants.DiskType.SATA.getType() + " THEN '" + HDD_TIER + "' " +
                    "WHEN " + DBConstants.DiskType.SAS_SSD.getType() + " THEN '" + SSD_TIER + "' " +
                    "WHEN " + DBConstants.DiskType.SAS_HDD.getType() + " THEN '" + HDD_TIER + "' " +
                    "WHEN " + DBConstants.DiskType.NEARLINE_SAS.getType() + " THEN '" + HDD_TIER + "' " +
                    " END " +
                "END, " +
                "T_RES_STORAGE_POOL.NUMBER_OF_TIERS,  " + 
                "T_RES_STORAGE_POOL.EXTENT_SIZE  " + 
                "FROM  " +
                "T_RES_STORAGE_VOLUME " +
                "LEFT OUTER JOIN T_RES_VOLUME2EXTENT " +
                "ON T_RES_STORAGE_VOLUME.SVID = T_RES_VOLUME2EXTENT.VOLUME_ID " +
                "LEFT OUTER JOIN T_RES_DISK_GROUP " +
                "ON T_RES_VOLUME2EXTENT.STORAGE_EXTENT_ID = T_RES_DISK_GROUP.STORAGE_EXTENT_ID  " + 
                "LEFT OUTER JOIN T_RES_PHYSICAL_VOLUME " +
                "ON T_RES_DISK_GROUP.DISK_GROUP_ID = T_RES_PHYSICAL_VOLUME.DISK_GROUP_ID " +
                "INNER JOIN T_RES_STORAGE_POOL " +
                "ON T_RES_STORAGE_VOLUME.POOL_ID = T_RES_STORAGE_POOL.POOL_ID " +
                "WHERE " +
                "T_RES_STORAGE_VOLUME.SUBSYSTEM_ID = ? " +
                "GROUP BY  " + 
                "T_RES_STORAGE_VOLUME.SVID, " +
                "T_RES_VOLUME2EXTENT.TOTAL_NUM_EXTENTS, " +
                "T_RES_PHYSICAL_VOLUME.DISK_TYPE, " +
                "T_RES_STORAGE_POOL.NUMBER_OF_TIERS, T_RES_DISK_GROUP.STORAGE_EXTENT_ID, " +
                "T_RES_STORAGE_POOL.EXTENT_SIZE " +
                ") " +
                "SELECT SVID VOLUME_ID,SUM(TOTAL_NUM_EXTENTS) TIER_NUM_EXTENTS, DISK_TYPE, NUMBER_OF_TIERS, EXTENT_SIZE " +
                "from VOLUMETIERS " +
                "GROUP BY SVID, DISK_TYPE, NUMBER_OF_TIERS, EXTENT_SIZE";
            
            // For the subsystem's non-primordial pools, the query labels each extent by disk type.
            // SSD types become generic_hdd's counterpart generic_ssd, the listed HDD types become
            // generic_hdd and all others become unknown. It then sums capacity and free space per
            // pool and label. For example, a pool with FC extents of 100 and 200 and one SSD
            // extent of 50 yields two rows: generic_hdd 300 and generic_ssd 50.
            DBPreparedStatement poolStatement = mDBConn.prepareStatement(sqlSelectPoolTierInfo);
            // Binds the subsystem ID to the only placeholder, inside the pool subquery.
            poolStatement.setInt(1, subsystemId);
            
            DBResultSet poolResultSet = poolStatement.executeQuery();
            
            String etStatus;
            String et;
            
	        while(poolResultSet.next())
	        {
	        	// Reset per row so values from the previous row never carry over. Mode 1 or
	        	// monitor 3 gives "nopools" with no status. Mode 3 with monitor 1 or 2 gives
	        	// "allpools"/"yes". Mode 2 with monitor 1 or 2 gives "tieredpools", with status
	        	// "yes" only when the pool has more than one tier. Any other pairing leaves both
	        	// null, so their setters are skipped.
	        	etStatus=null;
	        	et=null;
	        	
	        	if( etMode == 1 ||
	        		etMonitor == 3 )
	        	{
	        		et = "nopools";
	        	}
	            else if( etMode == 3 )
	            {
	            	if( etMonitor == 2 ||
	            		etMonitor == 1 )
	            	{
	            		etStatus="yes";
	            		et="allpools";
	            	}
	            }
	            else if( etMode == 2 )
	            {
	            	if( etMonitor == 2 ||
	                	etMonitor == 1 )
	                {
	            		if(poolResultSet.getShort("NUMBER_OF_TIERS") > 1)
	            		{
	            			etStatus="yes";
	            			et="tieredpools";
	            		}
	            		else
	            		{
	            			etStatus="no";
	            			et="tieredpools";
	            		}
	                }
	            }
	        	
	        	// Sums are read as doubles and truncated toward zero when cast to long.
	        	long tierCapacity = (long)poolResultSet.getDouble("TOTAL_CAPACITY");
	        	long tierFreeCapacity = (long)poolResultSet.getDouble("FREE_SPACE");
	        	
	        	// Two records are built per row, one per tier label, with the same entity ID; only
	        	// the one whose label matches the row receives the row's capacity, and the other
	        	// keeps the zero set below.
	        	TieringInfo hddTier = new TieringInfo();
	        	TieringInfo ssdTier = new TieringInfo();
	        	
	        	hddTier.setEntityId(poolResultSet.getInt("POOL_ID"));
	        	ssdTier.setEntityId(poolResultSet.getInt("POOL_ID"));
	        	
	        	hddTier.setSubsystemId(subsystemId);
	        	ssdTier.setSubsystemId(subsystemId);
	        	
	        	if(et != null)
	        	{
	        		hddTier.setEasyTier(et);
	        		ssdTier.setEasyTier(et);
	        	}
	        	
	        	if(etStatus != null)
	        	{
	        		hddTier.setEasyTierStatus(etStatus);
	        		ssdTier.setEasyTierStatus(etStatus);
	        	}
	        	
	        	ssdTier.setUpdateTimestamp(CurrentTime.getTimestamp());
	        	hddTier.setUpdateTimestamp(CurrentTime.getTimestamp());
	        	
	        	hddTier.setTierCapacity(0);
	        	hddTier.setTierFreeCapacity(0);
	        	ssdTier.setTierCapacity(0);
	        	ssdTier.setTierFreeCapacity(0);
	        	
	        	// The pool CASE has an ELSE branch, so this is never null here; "unknown" rows
	        	// fall to the continue below and write nothing.
	        	String tier = poolResultSet.getString("DISK_TYPE");
	        	
	        	hddTier.setTier(HDD_TIER);
	        	ssdTier.setTier(SSD_TIER);
	        	
	        	if( tier.equals(HDD_TIER) )
	        	{  
	        		hddTier.setTierCapacity(tierCapacity);
	        		hddTier.setTierFreeCapacity(tierFreeCapacity);
	        	}
	        	else if( tier.equals(SSD_TIER) )
	        	{
	        		ssdTier.setTierCapacity(tierCapacity);
	        		ssdTier.setTierFreeCapacity(tierFreeCapacity);
	        	}
	        	else
	        	{
	        		continue;
	        	}
	        	
	        	if( tier.equals(HDD_TIER) )
	        	{
	        		// A return of 0 is taken to mean no record exists yet. The matching tier is
	        		// then inserted, followed by an attempt to insert the other tier with zero
	        		// capacity so the pool has both rows. An SQLException from that second insert
	        		// is caught and ignored, so the loop goes on.
	        		if( hddTier.update(mDBConn) == 0 )
	        		{
	        			// Each insert takes a fresh identifier from AutoIdentifier first.
	        			hddTier.setTieringInfoId(AutoIdentifier.getIdentifier(1,1));
	        			hddTier.insert(mDBConn);
	        			
	        			try
	        			{
	        				ssdTier.setTieringInfoId(AutoIdentifier.getIdentifier(1,1));
	        				ssdTier.insert(mDBConn);
	        			}
	        			catch(SQLException ex){}
	        		}	
	        	}
	        	
	        	if( tier.equals(SSD_TIER) )
	        	{
	        		// Mirror of the HDD branch: the SSD record is updated, or inserted together
	        		// with a zero-capacity HDD companion.
	        		if( ssdTier.update(mDBConn) == 0 )
	        		{
	        			ssdTier.setTieringInfoId(AutoIdentifier.getIdentifier(1,1));
	        			ssdTier.insert(mDBConn);
	        			
	        			try
	        			{
	        				hddTier.setTieringInfoId(AutoIdentifier.getIdentifier(1,1));
	        				hddTier.insert(mDBConn);
	        			}
	        			catch(SQLException ex){}
	        		}
	        	}
	        }
	        
	        // The pool cursor and statement are closed before the volume statement is prepared on
	        // the same connection.
	        poolResultSet.close();
	        poolStatement.close();
	        
	        // The volume query left-joins each of the subsystem's volumes to its extents, disk
	        // groups and physical volumes. A volume with no extent match therefore still appears
	        // with a null DISK_TYPE. Its CASE has no ELSE, so unlisted disk types also come out
	        // null. Extent counts are summed per volume and label, with the pool's tier count and
	        // extent size carried along.
	        DBPreparedStatement volumeStatement = mDBConn.prepareStatement(sqlSelectVolumeTierInfo);
	        volumeStatement.setInt(1, subsystemId);

	        DBResultSet volumeResultSet = volumeStatement.executeQuery();
	        
	        while(volumeResultSet.next())
	        {
	        	// Same mode-to-string mapping as the pool loop; for "tieredpools" the tier count
	        	// is the one of the volume's pool.
	        	etStatus=null;
	        	et=null;
	        	
	        	if(etMode == 1 ||
	        	   etMonitor == 3)
	        	{
	        		et = "nopools";
	        	}
	            else if(etMode == 3)
	            {
	            	if(etMonitor == 2 ||
	            	   etMonitor == 1)
	            	{
	            		etStatus="yes";
	            		et="allpools";
	            	}
	            }
	            else if(etMode == 2)
	            {
	            	if(etMonitor == 2 ||
	            	   etMonitor == 1)
	                {
	            		if(volumeResultSet.getShort("NUMBER_OF_TIERS") > 1)
	            		{
	            			etStatus="yes";
	            			et="tieredpools";
	            		}
	            		else
	            		{
	            			etStatus="no";
	            			et="tieredpools";
	            		}
	                }
	            }
	        	
	        	// Capacity is extents × EXTENT_SIZE × 1048576 / 512, computed in long. For
	        	// example, 10 extents with EXTENT_SIZE 1024 gives 10 × 1073741824 / 512 =
	        	// 20971520. Multiplying before dividing keeps the only truncation at the end.
	        	long tierExtentsCount = (long)volumeResultSet.getDouble("TIER_NUM_EXTENTS");
	        	long tierExtentsCapacity = (long)volumeResultSet.getDouble("EXTENT_SIZE");
	        	
	        	tierExtentsCapacity = tierExtentsCapacity * 1024 * 1024;
	        	long tierCapacity = tierExtentsCount * tierExtentsCapacity / 512;
	        	
	        	TieringInfo hddTier = new TieringInfo();
	        	TieringInfo ssdTier = new TieringInfo();
	        	
	        	hddTier.setEntityId(volumeResultSet.getInt("VOLUME_ID"));
	        	ssdTier.setEntityId(volumeResultSet.getInt("VOLUME_ID"));
	        	
	        	hddTier.setSubsystemId(subsystemId);
	        	ssdTier.setSubsystemId(subsystemId);
	        	
	        	if(et != null)
	        	{
	        		hddTier.setEasyTier(et);
	        		ssdTier.setEasyTier(et);	        		
	        	}
	        	
	        	if(etStatus != null)
	        	{
	        		hddTier.setEasyTierStatus(etStatus);
	        		ssdTier.setEasyTierStatus(etStatus);
	        	}
	        	
	        	hddTier.setUpdateTimestamp(CurrentTime.getTimestamp());
	        	ssdTier.setUpdateTimestamp(CurrentTime.getTimestamp());
	        	
	        	// Volumes get a capacity only; no free capacity is set on either record.
	        	hddTier.setTierCapacity(0);
	        	ssdTier.setTierCapacity(0);

	        	String tier = volumeResultSet.getString("DISK_TYPE");
	        	
	        	hddTier.setTier(HDD_TIER);
	        	ssdTier.setTier(SSD_TIER);

	        	// Constant-first equals is needed here because a volume row's DISK_TYPE can be
	        	// null.
	        	if(HDD_TIER.equals(tier))
	        	{  
	        		hddTier.setTierCapacity(tierCapacity);
	        	}
	        	else if(SSD_TIER.equals(tier))
	        	{
	        		ssdTier.setTierCapacity(tierCapacity);
	        	}

	        	// With a null tier, both records are inserted with zero capacity only where no row
	        	// exists yet, so the volume still gets an HDD row and an SSD row.
	        	if( tier == null )
	        	{
	        		try
	        		{
	        			hddTier.setTieringInfoId(AutoIdentifier.getIdentifier(1,1));
	        			hddTier.insert(mDBConn);
	        		}
	        		catch(SQLException e){}
	        			
	        		try
	        		{
	        			ssdTier.setTieringInfoId(AutoIdentifier.getIdentifier(1,1));
	        			ssdTier.insert(mDBConn);
	        		}
	        		catch(SQLException e){}

	        		// Skips the update path below, which would call equals on the null tier.
	        		continue;
	        	}

	        	if( tier.equals(HDD_TIER) )
	        	{
	        		// A return of 0 means the HDD record is inserted together with a zero-capacity
	        		// SSD record for the volume. A failure inserting the SSD record is swallowed.
	        		if( hddTier.update(mDBConn) == 0 )
	        		{
	        			hddTier.setTieringInfoId(AutoIdentifier.getIdentifier(1,1));
	        			hddTier.insert(mDBConn);
	        			
	        			try
	        			{
	        				ssdTier.setTieringInfoId(AutoIdentifier.getIdentifier(1,1));
	        				ssdTier.insert(mDBConn);
	        			}
	        			catch(SQLException e){}
	        		}	
	        		
	        	}
	        	
	        	if( tier.equals(SSD_TIER) )
	        	{
	        		// SSD counterpart: the SSD record is updated, or inserted together with a
	        		// zero-capacity HDD record.
	        		if(ssdTier.update(mDBConn) == 0)
	        		{
	        			ssdTier.setTieringInfoId(AutoIdentifier.getIdentifier(1,1));
	        			ssdTier.insert(mDBConn);
	        			
	        			try
	        			{
	        				hddTier.setTieringInfoId(AutoIdentifier.getIdentifier(1,1));
	        				hddTier.insert(mDBConn);
	        			}
	        			catch(SQLException e){}
	        		}
	        	}
	        }
	        
	        volumeResultSet.close();
	        volumeStatement.close();
	        
            // Reached only when both loops complete without an exception.
            mReturn = new TPCResult(0);
        }
        catch (SQLException e)
        {
            // Any SQLException from the queries, updates or inserts is logged and rethrown as a
            // server exception with message HWN021503E.
            mLTH.traceError(e.getMessage(), e);
            throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
        }
        finally
        {
            // close connection
            if (mDBConn != null)
            {
                try
                {
                    // A failure to close is only traced, so it does not replace the returned
                    // result or an exception already in flight.
                    mDBConn.close();
                }
                catch (SQLException pEx)
                {
                    mLTH.traceError(pEx.getMessage(), pEx);
                }
            }

            // Traces mReturn, which the early returns above do not set, so those paths trace the
            // initial value 1.
            mLTH.exit(mReturn);
        }
        return mReturn;
    }
}
