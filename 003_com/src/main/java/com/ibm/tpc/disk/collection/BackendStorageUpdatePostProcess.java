/*
 * Works out back-end disk attributes (back-end system type, RAID type, disk type and disk count)
 * for storage pools of a probed storage system and writes them as pool attributes through
 * DiskReportingOperationsBase. ssPostProcessing is the entry point: it resolves the subsystem from
 * the SUBSYSTEMID parameter and lists its non-primordial pools. It then runs updateBackendData
 * once for each of those pools as a virtualizer pool, and once for each pool elsewhere that draws
 * storage from them. updateBackendData gathers the back-end pools and rejects mixed or
 * multi-system back ends, and processBackendDisks classifies the disks, falling back to a
 * properties file under the tsnm.baseDir conf directory for any value left unknown. The query
 * methods share the statement field, and property lookups return their results through the four
 * *Prop fields, so one instance serves one call chain at a time.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.api.impl.DiskReportingOperationsBase;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.disk.common.util.exceptions.IDParseException;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.sra.StringUtils;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.repository.SQLUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

public class BackendStorageUpdatePostProcess {
	/**
	 * Holds the result of the last DISK_COUNT property lookup; processBackendDisks resets it to 0
	 * before each pool so a value found for an earlier pool cannot carry over.
	 */
	private int diskCountProp = 0;				//Number of disks used to create the pool
	/**
	 * The start value 1 is the UNKNOWN id in each of the three enums at the end of the class, so
	 * this field and the two below begin, and are reset to, the unknown state.
	 */
	private int raidTypeProp = 1;				//RAID type used to create the pool   
	private int diskTypeProp = 1;				//Disk type used to create the pool
	private int backendTypeProp = 1;			//Back-end type associated with the pool
	
	/**
	 * Set from the SUBSYSTEMID parameter in ssPostProcessing; createSPoolKey uses it to build the
	 * pool's external key, and loadProperty uses it as the middle part of property keys.
	 */
	private String ssKey = null;				//Storage system key
	/**
	 * The subsystem's type string from StorageSubsystem.getType; it is the first part of every
	 * specific property key tried in loadProperty.
	 */
	private String ssTypeString = null;			//Storage system type
	/**
	 * Key/value pairs read from the properties file; created only when the first valid line is
	 * read, so it stays null when the file is missing or has no valid entries, and lookups are
	 * then skipped.
	 */
	private HashMap<String, String> propsMap = null;
	/**
	 * Static, so it is shared by all instances; ssPostProcessing sets it false at the start of
	 * each run, so the file is read again at the first lookup of every run.
	 */
	private static boolean propsLoaded = false;//Have property file data been loaded
	
	/**
	 * A property value equal to this, in any letter case, counts as absent, and the lookup moves
	 * on to the next, less specific key.
	 */
	private static final String INVALID_PROP_VALUE = "invalid";
	//File holding backend storage system/pool data. 
	private static final String BACKEND_DATA_PROPERTY_FILE = System.getProperty("tsnm.baseDir") +
				File.separator+"conf"+File.separator+"BackendDisk.properties";
	
	//Property Names
	private static final String DISK_TYPE_KEY = "DISK_TYPE";
	private static final String DISK_COUNT_KEY = "DISK_COUNT";
	private static final String RAID_TYPE_KEY = "RAID_TYPE";
	private static final String BACKEND_TYPE_KEY = "BACKEND_TYPE";
	
	/**
	 * Joins key parts; for type T, subsystem key K, pool key P and DISK_TYPE the most specific key
	 * is "T_K_P_DISK_TYPE".
	 */
	private static final String KEY_COMP_SEPARATOR = "_";
	
	/**
	 * These four selectors pick which property name loadProperty looks up and which *Prop field it
	 * writes.
	 */
	private static final short DISK_TYPE_PROPERTY = 0;
	private static final short DISK_COUNT_PROPERTY = 1;
	private static final short RAID_TYPE_PROPERTY = 2;
	private static final short BACKEND_TYPE_PROPERTY = 3;
	
	/**
	 * Each query method stores its prepared statement here, replacing the one held before;
	 * ssPostProcessing closes whichever statement is held when it finishes.
	 */
	PreparedStatement statement = null;
	/**
	 * A pool qualifies when its extents' IS_VIRTUAL values, grouped by pool, sum to 0, as when
	 * every extent of the pool has IS_VIRTUAL 0.
	 */
	private static final String GET_DISTINCT_INTERNAL_POOLS = "SELECT DISTINCT POOL_ID FROM " +
			"(SELECT POOL_ID, SUM(IS_VIRTUAL) AS IS_VIRTUAL FROM T_RES_STORAGE_EXTENT WHERE SUBSYSTEM_ID = ? " +
			"GROUP BY POOL_ID) WHERE IS_VIRTUAL = 0";
	/**
	 * Returns pool id and display name for the non-primordial pools of the subsystem bound to the
	 * single placeholder.
	 */
	private static final String GET_NON_PRIMORDIAL_POOLS = "SELECT SP.POOL_ID, SP.DISPLAY_NAME" +
			" FROM T_RES_STORAGE_POOL SP,  T_RES_STORAGE_SUBSYSTEM SS WHERE SP.PRIMORDIAL = 0 AND SP.SUBSYSTEM_ID = SS.SUBSYSTEM_ID AND SS.SUBSYSTEM_ID = ?";
	/**
	 * Same result as the query above, minus the pools whose IS_VIRTUAL sum is 0; it has two
	 * placeholders, and getStoragePools binds both to the subsystem id.
	 */
	private static final String GET_NON_PRIMORDIAL_VIRTUALIZER_POOLS = "SELECT SP.POOL_ID, SP.DISPLAY_NAME" +
			" FROM T_RES_STORAGE_POOL SP,  T_RES_STORAGE_SUBSYSTEM SS WHERE SP.PRIMORDIAL = 0 AND SP.SUBSYSTEM_ID = SS.SUBSYSTEM_ID AND SS.SUBSYSTEM_ID = ?" +
			" AND SP.POOL_ID NOT IN "+
			"(SELECT DISTINCT POOL_ID FROM " +
			"(SELECT POOL_ID, SUM(IS_VIRTUAL) AS IS_VIRTUAL FROM T_RES_STORAGE_EXTENT WHERE SUBSYSTEM_ID = ? " +
			"GROUP BY POOL_ID) WHERE IS_VIRTUAL = 0)";
	/**
	 * For one pool, follows its extents to detectable volumes whose MDISK_ID is the extent, then
	 * to the owning subsystem, model and back-end pool. Columns come back as OS type, subsystem
	 * id, model name, RAID level and back-end pool id, the order updateBackendData reads. Because
	 * of the outer joins, an extent with no matching volume still yields a row, with nulls in
	 * those columns.
	 */
	private static final String GET_BACKEND_POOLS = "SELECT DISTINCT SS.OS_TYPE, SS.SUBSYSTEM_ID, MODEL.MODEL_NAME," +
			" BACKENDSP.RAID_LEVEL,  BACKENDSP.POOL_ID FROM  T_RES_STORAGE_POOL SP  INNER JOIN " +
			"T_RES_STORAGE_EXTENT SE ON SP.POOL_ID = SE.POOL_ID  LEFT OUTER JOIN T_RES_STORAGE_VOLUME SV ON SE.STORAGE_EXTENT_ID = SV.MDISK_ID AND SV.DETECTABLE = 1 " +
			"LEFT OUTER JOIN T_RES_STORAGE_SUBSYSTEM SS ON SV.SUBSYSTEM_ID = SS.SUBSYSTEM_ID  " +
			"LEFT OUTER JOIN T_RES_MODEL MODEL ON SS.MODEL_ID = MODEL.MODEL_ID  " +
			"LEFT OUTER JOIN T_RES_STORAGE_POOL BACKENDSP ON SV.POOL_ID = BACKENDSP.POOL_ID " +
			" WHERE SP.POOL_ID = ?";
	/**
	 * The reverse of the query above: given a back-end pool id, returns the non-primordial pools
	 * whose extents map to volumes in that pool, with each pool's name and its owning subsystem's
	 * display name.
	 */
	private static final String GET_VIRTUALIZED_POOLS = "SELECT DISTINCT SP.POOL_ID, SP.DISPLAY_NAME, SPSS.DISPLAY_NAME " +
			" FROM T_RES_STORAGE_SUBSYSTEM SS, T_RES_STORAGE_POOL SP,  T_RES_STORAGE_VOLUME SV, " +
			"T_RES_STORAGE_EXTENT SE,  T_RES_STORAGE_POOL BACKENDSP, T_RES_MODEL MODEL,  T_RES_STORAGE_SUBSYSTEM SPSS " +
			" WHERE BACKENDSP.POOL_ID = ? AND SP.POOL_ID = SE.POOL_ID AND  SE.STORAGE_EXTENT_ID = SV.MDISK_ID AND  BACKENDSP.SUBSYSTEM_ID = SS.SUBSYSTEM_ID AND " +
			" SV.POOL_ID = BACKENDSP.POOL_ID AND  SS.MODEL_ID = MODEL.MODEL_ID AND " +
			" SP.SUBSYSTEM_ID = SPSS.SUBSYSTEM_ID AND " +
			" SP.PRIMORDIAL = 0";
	/**
	 * Lists non-spare physical volumes behind the extents of the given pools, one row per
	 * volume-extent link; the text ends at "in " so callers append a parenthesised,
	 * comma-separated id list.
	 */
	private static final String GET_POOL_DISKS = "SELECT PV.DISK_TYPE, PV.SPEED, PV.IS_SOLID_STATE " +
			" FROM T_RES_PHYSICAL_VOLUME PV, T_RES_STORAGE_EXTENT SE, " +
			" T_RES_PHYSICALVOLUME2EXTENT VE " +
			" WHERE SE.STORAGE_EXTENT_ID = VE.STORAGE_EXTENT_ID AND " +
			" PV.PHYSICAL_VOLUME_ID = VE.PHYSICAL_VOLUME_ID AND " +
			" PV.PHYSICAL_VOLUME_ID NOT IN " +
			"  (SELECT PHYSICAL_VOLUME_ID FROM T_RES_PHYSICAL_VOLUME PV2 " +
			"   WHERE PV2.PHYSICAL_VOLUME_ID = PV.PHYSICAL_VOLUME_ID AND " +
			"   PV2.FLAGS = "+DBConstants.PHYSICAL_VOLUME_FLAG_SPARE+") " +
			" AND " +
			" SE.POOL_ID in ";
	/**
	 * Returns distinct disk type, speed and solid-state combinations over every physical volume of
	 * the subsystems owning the given pools, not per-pool disks, so its row count is not a disk
	 * count.
	 */
	private static final String GET_XIV_DISK = "SELECT DISTINCT PV.DISK_TYPE, PV.SPEED, PV.IS_SOLID_STATE " +
			" FROM T_RES_PHYSICAL_VOLUME PV, T_RES_STORAGE_POOL SP, " +
			" T_RES_STORAGE_SUBSYSTEM SS " +
			" WHERE SP.SUBSYSTEM_ID = SS.SUBSYSTEM_ID AND " +
			" SS.SUBSYSTEM_ID = PV.SUBSYSTEM_ID AND " +
			" SP.POOL_ID in ";
	/**
	 * Reads the pool's IS_EDITABLE flag from its STAR row; getStarStoragePoolEditable binds the
	 * pool id.
	 */
	private static final String GET_IS_EDITABLE = "SELECT IS_EDITABLE " +
			"FROM T_RES_STAR_STORAGE_POOL WHERE POOL_ID = ?";
	
	public BackendStorageUpdatePostProcess() {
	}

	/** For the callers holding the job's logger and tracer; the steps trace through their log trace helper. */
	public BackendStorageUpdatePostProcess(ILoggerAndITracer loggerAndTracer) {
	}

	/********************************************************************
	*  Get the storage pools from within the given storage system
	*/
	public HashMap<Integer,String> getStoragePools(int ssID, short osType, Connection dbc)
	{
		// Maps pool id to display name; a later row with the same id replaces the earlier one, and
		// an SQL error is only traced, leaving whatever was read so far, possibly an empty map.
		HashMap<Integer,String> poolIDs  = new HashMap<Integer,String>();
		ResultSet rs = null;
		LogTraceHelper mLTH = LogTraceHelper.entry(
				BackendStorageUpdatePostProcess.class, 
				"getStoragePools", 
				new Object[] {ssID, dbc});
		String SQL = null;
		boolean isVirtualizer = false;
		try {
			//For virtualizers, skip pools that have no virtual extents
			if(osType == 21 || osType == 38
				|| osType == 44 || osType == 54 || osType == 14
				|| osType == 53) {
				// The listed OS types choose the query that also excludes pools whose extents are
				// all non-virtual, and they set the flag that binds the second placeholder.
				SQL = GET_NON_PRIMORDIAL_VIRTUALIZER_POOLS;
				isVirtualizer = true;
			}
			else {
				SQL = GET_NON_PRIMORDIAL_POOLS;
			}
			statement = dbc.prepareStatement(SQL);
			statement.setInt(1, ssID);
			// The virtualizer query repeats the subsystem id inside its subquery, so the second
			// placeholder gets the same value.
			if(isVirtualizer)
				statement.setInt(2, ssID);
			
			rs = statement.executeQuery();
			
			while(rs.next()) {
				poolIDs.put(rs.getInt(1), rs.getString(2));
			}
		}
		catch (SQLException sqle)
		{
			mLTH.traceError("getStoragePools", sqle);
		}
		return poolIDs;
	}

	/********************************************************************
	*  Get the (non-primordial) pools using storage from given pool
	*/
	public ResultSet getVirtualizedPools(int spID, Connection dbc)
	throws GeneralException
	{
		// Returns the open ResultSet, or null when preparing or running the query fails; the
		// caller must check for null and close the set.
		ResultSet pools = null;
		LogTraceHelper mLTH = LogTraceHelper.entry(
				BackendStorageUpdatePostProcess.class, 
				"getVirtualizedPools", 
				new Object[] {spID, dbc});
		try {
			statement = dbc.prepareStatement(
			GET_VIRTUALIZED_POOLS);
			statement.setInt(1, spID);
			pools = statement.executeQuery();
		}
		catch (SQLException sqle)
		{
			mLTH.traceError("getVirtualizedPools", sqle);
		}
		return pools;
	}

	/********************************************************************
	*  Get the back-end pools providing storage to the given pool
	*/
	public ResultSet getBackendPools(int spID, Connection dbc)
	throws GeneralException
	{
		// Returns an open ResultSet in the column order of GET_BACKEND_POOLS, or null on SQL
		// error; updateBackendData handles both outcomes and closes the set.
		ResultSet pools = null;
		LogTraceHelper mLTH = LogTraceHelper.entry(
				BackendStorageUpdatePostProcess.class, 
				"getBackendPools", 
				new Object[] {spID, dbc});
		try {
			statement = dbc.prepareStatement(
			GET_BACKEND_POOLS);
			statement.setInt(1, spID);
			pools = statement.executeQuery();
		}
		catch (SQLException sqle)
		{
			mLTH.traceError("getBackendPools", sqle);
		}
		return pools;
	}

	/********************************************************************
	*  Get the disks from within the given storage pools
	*/
	public ResultSet getPoolDisks(int ssType, String poolIDs, Connection dbc)
	throws GeneralException
	{
		// poolIDs goes into the SQL text unchanged, so it must be a comma-separated list of
		// integer ids such as "12, 15", as updateBackendData builds.
		ResultSet disks  = null;
		LogTraceHelper mLTH = LogTraceHelper.entry(
				BackendStorageUpdatePostProcess.class, 
				"getPoolDisks", 
				new Object[] {poolIDs, dbc});
		try {
			// Type 36 uses the subsystem-wide disk query; processBackendDisks later overwrites
			// that type's disk type and count anyway.
			if(ssType == 36)
				statement = dbc.prepareStatement(GET_XIV_DISK + "(" + poolIDs + ")");
			else
				statement = dbc.prepareStatement(GET_POOL_DISKS + "(" + poolIDs + ")");
			disks = statement.executeQuery();
		}
		catch (SQLException sqle)
		{
			mLTH.traceError("getPoolDisks", sqle);
		}
		return disks;
	}

	/********************************************************************
	* Determine if given storage subsystem is a back-end storage system
	*/
	public boolean isBackendStorage(int ssID)
	{
		return false;
	}

	/********************************************************************
	* Do the new backend storage pools need to be created for given 
	* virtualizer subsystem.
	*/
	public boolean hasBackendStorage(int ssID)
	{
		return false;
	}

	/********************************************************************
	* Post-processing to report back-end data for virtualizer storage pools.
	* @return true if successful
	*/
	public boolean ssPostProcessing(Request pDiscoverRequest, Map<String, String> pParameters) 
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(pDiscoverRequest, 
				BackendStorageUpdatePostProcess.class, "ssPostProcessing", new Object[] {pParameters});
		DBConnection mCon = null;
		Boolean mResult = new Boolean(true);
		try {
			// The connection belongs to this method: every pool update below runs on it, and the
			// finally block closes it.
			mCon = ServiceUtils.getConnection();
			//Get subsystem's key from hashtable
			ssKey = pParameters.get("SUBSYSTEMID");
			//Get subsystem's type string to determine if backend property file contains data on this storage system
			StorageSubsystem pSS = ExternalKeyManager.getStorageSubsystem(ssKey, mCon);
			// Stored in a field because the property lookups deep in processBackendDisks read it
			// there rather than taking it as a parameter.
			ssTypeString = pSS.getType();
			//Indicate property file has not been loaded
			propsLoaded = false;
			SQLUtil.repositoryType = 5;
			
			int ssID = pSS.getSubsystemId();
			String ssName = pSS.getDisplayName();
			
			HashMap<Integer, String> poolIDs = null;

			// Reads go through this raw JDBC connection, while the attribute writes go through the
			// wrapping DBConnection.
			Connection internalCon = mCon.getConnection();
			
			// The same pool map feeds both passes below, so each pool is treated both as a
			// possible virtualizer pool and as a possible back-end pool for pools elsewhere.
			poolIDs = getStoragePools(ssID, pSS.getOsType(), internalCon);
			
			// The virtualizer pass runs first and the back-end pass second; a pool that both
			// passes reach gets its attributes written twice, and the later write is the one that
			// stays.
			processVirtualizerPools(pDiscoverRequest, poolIDs, ssName, mCon);  //Virtualizer
			processBackendPools(pDiscoverRequest, poolIDs, ssName, mCon);  //Storage system leveraged by virtualizer
		}
		catch (Exception ge) {
			// Any exception, including one from a pool update, ends the whole run: the result
			// becomes false and the connection is rolled back, with rollback errors ignored.
			mLTH.traceError("ssPostProcessing", ge);
			mResult = false;
			try {
				mCon.rollback();
			}catch (SQLException sqle1) {
			}
		}
		finally {
			// Runs on success and on failure: it closes the last shared statement and the
			// connection, then empties the cached properties so the next run reads the file again.
			if (statement != null) { try { statement.close(); } catch (Exception ex) {} }
	        if (mCon != null) { try { mCon.close(); } catch (Exception ex) {} }
	        mLTH.exit(mResult);
	        //Clean up memory
	        if(propsMap != null)
	        	propsMap.clear();
	    }
		return mResult.booleanValue();
	}
	/********************************************************************
	* Return back-end type based off of subsystem type and model.
	*/
	public static int mapSSTypeToBackendType(int ssType, String ssModel) {
		// Returned values are BACKEND_TYPE ids; 7 is Generic, used for any unlisted type, and also
		// for types 26 and 14 when the model matches none of the checks. For types 26 and 14
		// ssModel is dereferenced, so it must not be null there; all other types ignore it.
		int backendType = 7;
		switch(ssType)
		{
			// Type 0 maps to 1, the UNKNOWN id, which makes processBackendDisks try the properties
			// file for the back-end type.
			case 0: backendType = 1; break;  //Unidentified SS
			case 25: backendType = 2; break;  //DS8K
			case 36: backendType = 3; break;  //XIV
			case 21:
			case 38:
			case 44:
			case 54: backendType = 4; break;  //Storwize
			case 15: 
			case 37: backendType = 5; break;  //DS4Or5K
			case 26: {
				if(ssModel.equalsIgnoreCase("CLARiiON")) {backendType = 8; break;}  //EMC Clariion
				if(ssModel.equalsIgnoreCase("Symmetrix")) {backendType = 9; break;}  //EMC Symmetrix
				break;
			}
			case 14: {
				if(ssModel.startsWith("AMS")) {backendType = 10; break;}  //Hitachi AMS
				if(ssModel.startsWith("USP") || ssModel.startsWith("VSP")) {backendType = 11; break;}  //Hitachi USP/VSP
				break;
			}
		}
		return backendType;
	}
	
	private void processVirtualizerPools(Request pDiscoverRequest, HashMap<Integer, String> virtualizerPoolIDs, String ssName, DBConnection mCon)
	throws SQLException, GeneralException{
		LogTraceHelper mLTH = LogTraceHelper.entry(pDiscoverRequest, 
				BackendStorageUpdatePostProcess.class, "processVirtualizerPools", new Object[] {virtualizerPoolIDs, mCon});
		// Every pool of the probed system goes through with isVirtualizerProbe true, so
		// user-facing messages are logged as well as trace lines.
		Iterator<Integer> pools =  virtualizerPoolIDs.keySet().iterator();
		while(pools.hasNext()){
			int spID = pools.next();
			String spName = virtualizerPoolIDs.get(spID);
			updateBackendData(pDiscoverRequest, ssName, spID, spName, mCon, true);
		}
		mLTH.exit(null);
	}
	
	private void updateBackendData(Request pDiscoverRequest, String ssName, int spID, String spName, DBConnection mCon, boolean isVirtualizerProbe)
	throws SQLException, GeneralException{
		LogTraceHelper mLTH = LogTraceHelper.entry(pDiscoverRequest, 
				BackendStorageUpdatePostProcess.class, "updateBackendData", new Object[] {spID, spName, mCon, Boolean.valueOf(isVirtualizerProbe)});
		// Counts only rows with a positive back-end pool id; outer-join rows without a back-end
		// volume read 0 there and are not counted, yet they still take part in the type and system
		// comparisons.
		int poolCount = 0;
		boolean backendNotDetermined = false;
		// A null result means the query failed, and the method then writes nothing for this pool.
		ResultSet backendPools = getBackendPools(spID, mCon.getConnection());
		if (backendPools != null) {
			int	backendSpId = -1;
			int ssId = -1;
			// The first row seeds the previous type and id; any later row that differs sets the
			// matching flag, which never clears. For example, types 25, 25, 36 set isMixed on the
			// third row.
			int prevSSId = -1;
			int ssType = -1;
			int prevSSType = -1;
			String ssModel = null;
			String raid_level = null;
			boolean isMixed = false;
			boolean isFromManySS = false;
		
			StringBuffer backendPoolsSB = new StringBuffer();
			StringBuffer backendRaidLevels = new StringBuffer();
			//Loop on all backend pool as a virtualizer storage pool leveraging many pools possible
			while (backendPools.next()) {
				// getInt returns 0 for a SQL NULL, so a row without a matching back-end subsystem
				// reads as type 0 and id 0.
				ssType = backendPools.getInt(1);
				ssId = backendPools.getInt(2);
				ssModel = backendPools.getString(3);
				raid_level = backendPools.getString(4); // Get raid_level from SQL, then add to backendRaidLevels
				if(raid_level != null) {
					// Levels are joined with spaces here and split again below, where duplicates
					// are removed.
					backendRaidLevels.append(raid_level).append(" ");
				}
				
				backendSpId = backendPools.getInt(5);
				if (backendSpId > 0) {
					backendPoolsSB.append(backendSpId);
					backendPoolsSB.append(", ");
					poolCount++;
				}
				if(prevSSType == -1) {
					prevSSType = ssType;
				}
				else if(prevSSType != ssType) {
					isMixed = true;
				}
				if(prevSSId == -1) {
					prevSSId = ssId;
				}
				else if(prevSSId != ssId) {
					isFromManySS = true;
				}
			}
			
			backendPools.close();

			// Keep only the unique elements of raid_level in backendRaidLevelsSet.
			HashSet<String> backendRaidLevelSet = new HashSet<String>();
			
			// Splits on spaces and commas and keeps only tokens starting with lowercase "raid".
			// For example, rows "raid5", "raid5", "raid6" give the set {raid5, raid6}, and the
			// joined string then holds two levels in HashSet order.
			StringTokenizer tokRAID = new StringTokenizer(backendRaidLevels.toString(), " ,", false);
			while (tokRAID.hasMoreTokens()) {
				String token = tokRAID.nextToken();
				if (token.startsWith("raid")) {
					backendRaidLevelSet.add(token);
				}
			}
			
			// Set to null so that an empty set leaves raid_level null rather than an empty string.
			backendRaidLevels = null;
			
			// Create raid level StringBuffer from backendRaidLevelSet.
			for (String raid : backendRaidLevelSet) {
				if (backendRaidLevels == null) {
					backendRaidLevels = new StringBuffer(raid);
				}
				else {
					backendRaidLevels.append(" ").append(raid);
				}
			}
			// Raid level string to pass to next methods. If raid_level is not
			// set, then just pass null.
			raid_level = backendRaidLevels != null ? backendRaidLevels.toString()
					: null;
			
			//Remove last comma
			if(backendPoolsSB.length() > 0)
				backendPoolsSB.delete(backendPoolsSB.length()-2, backendPoolsSB.length());
			
			//Do not determine STAR properties if no back-end pools is associated with given storage pool
			if(poolCount == 0)
				return;
			
			//if mixed ss or pools, then Unknown back-end storage
			if(isMixed) {
				// Mixed subsystem types are checked first, then unknown type, then several
				// subsystems; only the first condition that holds is reported.
				backendNotDetermined = true;
				if(isVirtualizerProbe) {
					mLTH.logMsg("HWN025000I", new String[] {spName, ssName});
				}
				mLTH.traceInfo("Storage pool "+spName+" in storage system "+ssName+" has storage from different types of back-end "+
							"storage systems. Back-end disk data cannot be determined.");
			}
			else if(ssType == 0) {
				// Reached only when every row has the same type, so ssType, the last row's value,
				// is that type; 0 here is what getInt gave for a null OS_TYPE.
				backendNotDetermined = true;
				if(isVirtualizerProbe) {
					mLTH.logMsg("HWN025001I", new String[] {spName, ssName});
				}
				mLTH.traceInfo("Storage pool "+spName+" in storage system "+ssName+" has storage from unknown back-end storage system(s). "+
							"Back-end disk data cannot be determined.");
			}
				
			//Back-end data cannot be determined for pools built from multiple back-end storage systems
			else if(isFromManySS) {
				// One back-end type but two or more subsystem ids; otherwise the single remaining
				// subsystem's pools go to processBackendDisks below.
				backendNotDetermined = true;
				if(isVirtualizerProbe) {
					mLTH.logMsg("HWN025002I", new String[] {spName, ssName});
				}
				mLTH.traceInfo("Storage pool "+spName+" in storage system "+ssName+" has storage from multiple back-end storage systems. "+
							"Back-end disk data cannot be determined.");
			}
			else {
				//Determine disk data for storage pool based on disk data supporting current virtualizer 
				processBackendDisks(pDiscoverRequest, spID, spName, ssName, backendPoolsSB.toString(), ssId,
							ssType, ssModel, raid_level, isVirtualizerProbe, mCon) ;
			}
			
			//Set "not known" back-end properties, only if the pool's STAR IS_EDITABLE flag is 0
			if(backendNotDetermined && getStarStoragePoolEditable(mCon.getConnection(), spID)==0) {
				// Writes the fixed values 1, 1, 1, 0 with flag 1 only when a check above failed
				// and IS_EDITABLE reads 0; a pool without a STAR row reads as 1, so nothing is
				// written for it.
				DiskReportingOperationsBase.setStoragePoolSTARAttributes(spID, 1, 1, 1, 0, (short) 1, null, mCon);
			}
		}
		mLTH.exit(null);
	}
	
	private void processBackendPools(Request pDiscoverRequest, HashMap<Integer, String> backendPoolIDs, String ssName, DBConnection mCon)
	throws SQLException, GeneralException{
		LogTraceHelper mLTH = LogTraceHelper.entry(pDiscoverRequest, 
				BackendStorageUpdatePostProcess.class, "processBackendPools", new Object[] {backendPoolIDs, mCon});
		// For each pool of the probed system, finds the pools elsewhere that are built on it and
		// recomputes them with isVirtualizerProbe false, so those produce trace lines but no user
		// messages.
		Iterator<Integer> pools =  backendPoolIDs.keySet().iterator();
		while(pools.hasNext()){
			int backendSpId = pools.next();
			ResultSet virtualizedPools = getVirtualizedPools(backendSpId, mCon.getConnection());
			if (virtualizedPools != null) {
				int	virtualizedSpId = -1;
				String	virtualizedSpName = null;
				String	virtualizedSpSsName = null;
				while (virtualizedPools.next()) {
					virtualizedSpId = virtualizedPools.getInt(1);
					virtualizedSpName = virtualizedPools.getString(2);
					virtualizedSpSsName = virtualizedPools.getString(3);
					// The subsystem name passed is that of the virtualized pool's owner, so
					// messages name that system and not the probed one.
					updateBackendData(pDiscoverRequest, virtualizedSpSsName, virtualizedSpId, virtualizedSpName, mCon, false);
				}
				virtualizedPools.close();
			}
		}
		mLTH.exit(null);
	}
	
	private boolean processBackendDisks(Request pDiscoverRequest, int spID, String spName, String ssName, String backendSpIds, int ssId,
			int ssType, String ssModel, String raid_level, boolean isVirtualizerProbe, DBConnection mCon)
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(pDiscoverRequest, 
				BackendStorageUpdatePostProcess.class, "processBackendDisks", new Object[] {spID, backendSpIds, ssType, ssModel, raid_level, mCon});
		boolean mResult = false;
		// The *Prop fields are reset on every call, because loadProperty writes one only when the
		// file gives a usable value.
		diskCountProp = 0;
		raidTypeProp = 1;
		diskTypeProp = 1;
		backendTypeProp = 1;
		
		// Locals start at the unknown markers (1 for the types, 0 for the count); the check after
		// the loop sends any value still at its marker to the properties file.
		int diskCount = 0;
		int RAIDType = 1;
		int DType = 1;
		int pDiskType = -1;
		int pRaidType = -1;
		boolean isMixed = false;
		int backendType = 0;
		try {
			//Determine disk data for storage pool based on disk data supporting current virtualizer 
			if(ssType != 0 && !backendSpIds.isEmpty()) {
				//Determine disk attributes for given pools (DISK_COUNT, RAID_TYPE, DISK_TYPE)
				ResultSet disks = getPoolDisks(ssType, backendSpIds, mCon.getConnection());
				// A failed disk query returns null; the count then stays 0 and the disk type stays
				// unknown, which sends both to the property fallback.
				if (disks != null) {
					while (disks.next()) {  //Iterate through rows
						int diskType = disks.getInt(1);
						int diskSpeed = disks.getInt(2);
						int isSolid = disks.getInt(3);
						// Each row counts as one disk, so a disk linked to several extents of
						// these pools is counted once per link.
						diskCount++;
						
						// DType is not reset per row, so a row that maps to no case keeps the
						// previous row's value and cannot trigger the mixed check by itself;
						// solid-state disks map to SSD only for the four listed types.
						if(isSolid == 1) {
							if(ssType == 38
									|| ssType == 21
									|| ssType == 44
									|| ssType == 54)
								DType = BACKEND_DISK_TYPE.SSD.getId();
						}
						else{
							// The int disk type is turned into a string because the
							// DBConstants.DiskType constants expose their codes as strings.
							if(new Integer(diskType).toString().equals(
									DBConstants.DiskType.FC.getType())) {
								// FC speeds other than 10000 and 15000 leave DType as it was; at
								// 15000 the subsystem type picks the id.
								if(diskSpeed == 10000)
									DType = BACKEND_DISK_TYPE.F10.getId();
								else if(diskSpeed == 15000) {
									if(ssType == 25)
										DType = BACKEND_DISK_TYPE.F8K.getId();
									else if(ssType == 37)
										DType = BACKEND_DISK_TYPE.FVK.getId();
									else
										DType = BACKEND_DISK_TYPE.F15.getId();
								}
							}
							else if(new Integer(diskType).toString().equals(
									DBConstants.DiskType.NEARLINE_ATA.getType())) {}
							else if(new Integer(diskType).toString().equals(
									DBConstants.DiskType.SATA.getType())) {
								// SATA disks get a per-type id, with A07 (id 4) for any type not
								// listed.
								if(ssType == 25)
									DType = BACKEND_DISK_TYPE.S8K.getId();
								else if(ssType == 37)
									DType = BACKEND_DISK_TYPE.SVK.getId();
								else if(ssType == 36)
									DType = BACKEND_DISK_TYPE.SX1.getId();
								else
									DType = BACKEND_DISK_TYPE.A07.getId();
							}
							else if(new Integer(diskType).toString().equals(
									DBConstants.DiskType.SAS_HDD.getType())) {
								// For example, a SAS disk at 10000 gives S10 (id 6), and one at
								// 15000 or faster gives S15 (id 5).
								if(diskSpeed < 15000) {
									DType = BACKEND_DISK_TYPE.S10.getId();
								}
								else {
									DType = BACKEND_DISK_TYPE.S15.getId();
								}
							}
							else if(new Integer(diskType).toString().equals(
									DBConstants.DiskType.NEARLINE_SAS.getType())) {
								DType = BACKEND_DISK_TYPE.S07.getId();
							}
						}

						//No consideration for mixed disks as only one disk type value is supported; set mixed if different
						if(pDiskType == -1) {
							pDiskType = DType;
						}
						else if(pDiskType != DType) {
							isMixed = true;
							if(isVirtualizerProbe) {
								mLTH.logMsg("HWN025003I", new String[] {spName, ssName});
							}
							mLTH.traceInfo("Storage pool "+spName+" in storage system "+ssName+" has storage from a back-end storage system pool with multiple disk types. "+
									"Back-end disk data cannot be determined.");
							break;
						}
						// Without a RAID level only disk type and count are gathered; the RAID
						// type stays 1 and is later looked up in the properties file.
						if (raid_level == null || raid_level.length() == 0) {
							continue; // skip this part
						}
						//Map raid type
						if(raid_level.contains(" ")) {
							isMixed = true;
							if(isVirtualizerProbe) {
								mLTH.logMsg("HWN025004I", new String[] {spName, ssName});
							}
							mLTH.traceInfo("Storage pool "+spName+" in storage system "+ssName+" has storage from a back-end storage system pool with a mixed raid type. "+
										"Back-end disk data cannot be determined.");
							break;
						}
						
						// Exact matches only, ignoring case; any other level such as "raid50"
						// leaves RAIDType at 1.
						if(raid_level.compareToIgnoreCase("raid0") == 0){
							RAIDType = BACKEND_RAID_TYPE.RAID0.getId();
						}
						else if(raid_level.compareToIgnoreCase("raid1") == 0){
							RAIDType = BACKEND_RAID_TYPE.RAID1.getId();
						}
						else if(raid_level.compareToIgnoreCase("raid5") == 0){
							RAIDType = BACKEND_RAID_TYPE.RAID5.getId();
						}
						else if(raid_level.compareToIgnoreCase("raid6") == 0){
							RAIDType = BACKEND_RAID_TYPE.RAID6.getId();
						}
						else if(raid_level.compareToIgnoreCase("raid10") == 0){
							RAIDType = BACKEND_RAID_TYPE.RAID10.getId();
						}
						
						if(pRaidType == -1) {
							pRaidType = RAIDType; 
						}
						else if(pRaidType != RAIDType) {
							isMixed = true;
							if(isVirtualizerProbe) {
								mLTH.logMsg("HWN025005I", new String[] {spName, ssName});
							}
							mLTH.traceInfo("Storage pool "+spName+" in storage system "+ssName+" has storage from a back-end storage system pool with multiple raid types. "+
										"Back-end disk data cannot be determined.");
							break;
						}
					}
					disks.close();
				}
				// Type 36 always gets the SX1 id (13) and a capacity-based disk estimate in place
				// of the row count.
				if(ssType == 36) {
					DType = BACKEND_DISK_TYPE.SX1.getId();
					diskCount = calculateXIVDiskCount(ssId, backendSpIds, mCon.getConnection());
				}
				//Map back-end type from subsystem type
				backendType = mapSSTypeToBackendType(ssType, ssModel);
			}
			
			//Unidentified back-end storage system
			if(ssType == 0) {
				// Forces the back-end type to unknown, because the block above is skipped for type
				// 0 and would leave it at 0.
				backendType = 1;
			}
		
			// A mixed result or any value still at its unknown marker routes through the property
			// fallback, which replaces only the values still unknown; otherwise all four values
			// are written directly below with flag 0.
			if(isMixed || RAIDType == 1 || DType == 1 || diskCount == 0 || backendType == 1) {
				String spKey = createSPoolKey(spID, mCon, mLTH);
				if(DType == 1) {
					// If no usable property exists, the field keeps its reset value, so the local
					// stays unknown; for example, a file with only "DISK_COUNT=12" fills the count
					// and nothing else.
					getBackendDiskDataFromProperties(ssKey, spKey, ssTypeString, DISK_TYPE_PROPERTY);
					DType = diskTypeProp;
				}
				if(diskCount == 0) {
					getBackendDiskDataFromProperties(ssKey, spKey, ssTypeString, DISK_COUNT_PROPERTY);
					diskCount = diskCountProp;
				}
				if(RAIDType == 1) {
					getBackendDiskDataFromProperties(ssKey, spKey, ssTypeString, RAID_TYPE_PROPERTY);
					RAIDType = raidTypeProp;
				}
				if(backendType == 1) {
					getBackendDiskDataFromProperties(ssKey, spKey, ssTypeString, BACKEND_TYPE_PROPERTY);
					backendType = backendTypeProp;
				}
			
				//Only set back-end properties when BACKEND_TYPE is known
				if(backendType != 1) {
					// Values still unknown are passed as null, and flag 1 is used, unlike the 0 of
					// the direct write below.
					DiskReportingOperationsBase.setStoragePoolSTARAttributesAfterProbe(spID, backendType, (RAIDType==1 ? null : RAIDType), 
						(DType==1 ? null : DType), (diskCount == 0 ? null : diskCount), (short) 1, null, mCon);
				}
				else if(backendType == 1) {
					// The back-end type stayed unknown even after the property lookup, so no
					// attributes are written for this pool.
					if(isVirtualizerProbe) {
						mLTH.logMsg("HWN025001I", new String[] {spName, ssName});
					}
					mLTH.traceInfo("Storage pool "+spName+" in storage system "+ssName+" has storage from an unknown back-end storage system. "+
								"Back-end disk data cannot be determined.");
				}
				else if(DType == 1) {
					if(isVirtualizerProbe) {
						mLTH.logMsg("HWN025006I", new String[] {spName, ssName});
					}
					mLTH.traceInfo("Storage pool "+spName+" in storage system "+ssName+" has storage from back-end disks of unknown type. "+
							"Back-end disk data cannot be determined.");
				}
				else if(RAIDType == 1) {
					if(isVirtualizerProbe) {
						mLTH.logMsg("HWN025008I", new String[] {spName, ssName});
					}
					mLTH.traceInfo("Storage pool "+spName+" in storage system "+ssName+" has storage from back-end disks with unknown raid type. "+
							"Back-end disk data cannot be determined.");
				}
				else if(diskCount == 0) {
					if(isVirtualizerProbe) {
						mLTH.logMsg("HWN025007I", new String[] {spName, ssName});
					}
					mLTH.traceInfo("Storage pool "+spName+" in storage system "+ssName+" has storage from unknown number of back-end disks. "+
							"Back-end disk data cannot be determined.");
				}
			}
			else {
				// All four values are known and nothing was mixed, so they are written as found,
				// with flag 0.
				DiskReportingOperationsBase.setStoragePoolSTARAttributes(spID, backendType, RAIDType, DType, diskCount, (short) 0, null, mCon);
			}
			mResult = true;
		} catch (SQLException sqle)
        {
            // Errors here are traced and swallowed, so one pool's failure does not stop the other
            // pools or fail ssPostProcessing.
            mLTH.traceError("processBackendDisks", sqle);
        }
		catch (GeneralException sqle)
        {
            mLTH.traceError("processBackendDisks", sqle);
        }
		catch (IDParseException sqle)
        {
            mLTH.traceError("processBackendDisks", sqle);
        }
		catch (IOException sqle)
        {
            mLTH.traceError("processBackendDisks", sqle);
        }
		return mResult;
	}	
	
	//For XIV storage, a portion of the physical volume capacity used by pool determines number of 
	//disks used
	private int calculateXIVDiskCount(int ssID, String spIDs, Connection dbc) {
		LogTraceHelper mLTH = LogTraceHelper.entry(
				BackendStorageUpdatePostProcess.class, 
				"calculateXIVDiskCount", 
				new Object[] {spIDs, dbc});
		ResultSet rs = null;
		int diskCount = 0;
		// Returns, for the selected pools, their summed capacity, the subsystem's N_DISKS and the
		// total physical-volume capacity of subsystem ssID; ssID and spIDs are placed into the SQL
		// text directly.
		String GET_XIV_CAPACITY = "SELECT SUM(SP.CAPACITY), SS.N_DISKS, " +
				" (SELECT SUM(PV.CAPACITY) FROM T_RES_PHYSICAL_VOLUME PV WHERE PV.SUBSYSTEM_ID = "+ssID+")"+
				" FROM T_RES_STORAGE_POOL SP, T_RES_STORAGE_SUBSYSTEM SS "+
				" WHERE SP.SUBSYSTEM_ID = SS.SUBSYSTEM_ID "+
				" AND SP.POOL_ID in ("+spIDs+") GROUP BY SS.N_DISKS";
		
		try {
		  statement = dbc.prepareStatement(GET_XIV_CAPACITY);
		  rs = statement.executeQuery();
		  if(rs != null) {
		    // The query groups by N_DISKS, giving one row per distinct disk total; when there are
		    // several rows, the last one read decides the count.
		    while(rs.next()) {
			  long spCapacity = rs.getLong(1);
			  int totalDisks = rs.getInt(2);
			  long ssCapacity = rs.getLong(3);
			  // Integer math: totalDisks*spCapacity is a long product divided by ssCapacity before
			  // rounding, so the quotient is already truncated and Math.round has nothing to
			  // round. Example: 180 disks, pool capacity 10, system capacity 79 gives 1800/79 =
			  // 22. A zero ssCapacity leaves the count at zero, which means unknown.
			  if(ssCapacity == 0) {
				  diskCount = 0;
				  continue;
			  }
			  diskCount = Math.round(totalDisks*spCapacity/ssCapacity);
			  // A zero quotient with non-zero system capacity becomes 1; for example, 10 disks,
			  // pool capacity 3 and system capacity 79 give 30/79 = 0, reported as 1.
			  if(diskCount == 0)
				  diskCount = 1;
		    }
		  }
	    }
		catch (SQLException sqle)
		{
			mLTH.traceError("calculateXIVDiskCount", sqle);
		}
		// Stays 0 when there are no rows or the query fails, which processBackendDisks treats as
		// an unknown count.
		return diskCount;
	}

	//Read back-end system/pool property files to determine back-end properties
	private void getBackendDiskDataFromProperties(String ssKey, String spKey, String ssType, int propertyType)
	throws IOException {
		// The file is read at most once per run; later calls go straight to the map lookup.
		if(!propsLoaded) {
			//If property file does not exist - return
			File propFile = new File(BACKEND_DATA_PROPERTY_FILE);
			// When the file is missing, propsLoaded stays false, so every later lookup in the run
			// checks for the file again and changes no field.
			if(!propFile.exists())
				return;
			
			//read all properties and store them in a map
			BufferedReader in = new BufferedReader(new FileReader(BACKEND_DATA_PROPERTY_FILE));
			String line="";
			while(line != null){  
				line = in.readLine();
				if(line == null) {
					break;
				}		
				if(line.startsWith("#"))  //Ignore comments
					continue;
				// Splitting on "=" must give exactly two parts: "DISK_TYPE=F15" gives
				// ["DISK_TYPE","F15"], a value containing "=" is skipped, and "A=" gives one part
				// because split drops trailing empty strings. Keys and values are not trimmed.
				String[] array = line.split("=");
				
				if(array.length != 2)
					continue; //Ignore bad entries
				if (StringUtils.isEmpty(array[0]) || StringUtils.isEmpty(array[1])) {
					continue;
				}
				if(propsMap == null)
					propsMap = new HashMap<String, String>();
				// A later line with the same key replaces the earlier one.
				propsMap.put(array[0], array[1]);
			}
			in.close();
			//Indicate properties have been read
			propsLoaded = true;
		}
		//Look up property value from the loaded map
		if(propsMap != null)
			loadProperty(ssKey, spKey, ssType, propertyType);
	}

	//Build the storage pool's external key
	private String createSPoolKey(int spID, DBConnection mCon, LogTraceHelper mLTH)
	throws SQLException, IDParseException
	{
		// Looks up the pool row by POOL_ID and converts it to an external key using the ssKey
		// field; the result is null when no row matches.
		String spKey = null;
		Hashtable<ColumnInfo, Object> mWhereClause = new Hashtable<ColumnInfo, Object>();
		mWhereClause.put(TResStoragePoolTable.getColumnInfo("POOL_ID"), spID);
		
		StoragePool.StoragePoolCursor mCursor = StoragePool.getCursor(mCon, mWhereClause, null);
		if (mCursor.next()) {
			StoragePool mCurrInst = mCursor.getObject();
			spKey = (String) ExternalKeyConverter.getStoragePoolKey(mCurrInst, ssKey, mLTH);										
		}
		mCursor.close();
		
		return spKey;
	}

	private void loadProperty(String ssKey, String spKey, String ssType, int propertyType)
	{
		String propValue = null;
		String propertyKey = null;
		//Map given property type to property name
		switch(propertyType) {
			case DISK_TYPE_PROPERTY: propertyKey = DISK_TYPE_KEY; break;
			case DISK_COUNT_PROPERTY: propertyKey = DISK_COUNT_KEY; break;
			case RAID_TYPE_PROPERTY: propertyKey = RAID_TYPE_KEY; break;
			case BACKEND_TYPE_PROPERTY:	propertyKey = BACKEND_TYPE_KEY; break;
		}
		
		//****Precedence*****/
		//1st Storage subsystem type/subsystem name/storage_pool name
		//2nd Storage subsystem type/subsystem name
		//3rd Storage subsystem type
		//4th Whole repository
		//******************/
		
		//1st check for Storage Subsystem type/Storage Subsystem name/Storage Pool data
		String storagePoolKey = ssType+KEY_COMP_SEPARATOR+ssKey+KEY_COMP_SEPARATOR+spKey+
			KEY_COMP_SEPARATOR+propertyKey;
		// For type T, subsystem key K, pool key P and DISK_TYPE, the keys tried in turn are
		// "T_K_P_DISK_TYPE", "T_K_DISK_TYPE", "T_DISK_TYPE" and "DISK_TYPE"; the first present
		// value that is not the invalid marker wins.
		if( propsMap.containsKey(storagePoolKey) && propsMap.get(storagePoolKey) != null 
		   && !propsMap.get(storagePoolKey).equalsIgnoreCase(INVALID_PROP_VALUE)) {
			propValue = propsMap.get(storagePoolKey);
		}
		else {
			//2nd Check for Storage Subsystem type/Storage Subsystem name data
			String storageSubsystemKey = ssType+KEY_COMP_SEPARATOR+ssKey+KEY_COMP_SEPARATOR+
				propertyKey;
			if( propsMap.containsKey(storageSubsystemKey) && propsMap.get(storageSubsystemKey) != null 
			   && !propsMap.get(storageSubsystemKey).equalsIgnoreCase(INVALID_PROP_VALUE)) {
				propValue = propsMap.get(storageSubsystemKey);
			}
			else {
				//3rd Check for Storage Subsystem type data
				String storageSubsystemTypeKey = ssType+KEY_COMP_SEPARATOR+propertyKey;
				if( propsMap.containsKey(storageSubsystemTypeKey) && propsMap.get(storageSubsystemTypeKey) != null 
				   && !propsMap.get(storageSubsystemTypeKey).equalsIgnoreCase(INVALID_PROP_VALUE)) {
					propValue = propsMap.get(storageSubsystemTypeKey);
				}
				else {
					//4th Check for repository property
					if( propsMap.containsKey(propertyKey) && propsMap.get(propertyKey) != null 
					   && !propsMap.get(propertyKey).equalsIgnoreCase(INVALID_PROP_VALUE)) {
						propValue = propsMap.get(propertyKey);
					}
				}
			}
		}
		
		if(propValue != null && !propValue.equalsIgnoreCase(INVALID_PROP_VALUE)) {
			switch(propertyType) {
				case DISK_TYPE_PROPERTY: 
					// getEnum matches exactly, including case: "F15" gives 2, while "f15" or any
					// unlisted string gives the UNKNOWN id 1.
					diskTypeProp = BACKEND_DISK_TYPE.getEnum(propValue);
					break;
				case DISK_COUNT_PROPERTY: 
					try {
						// For example, "12" gives 12, while "-3" and "abc" both give 0, which the
						// caller still treats as an unknown count.
						diskCountProp = (new Integer(propValue)).intValue();
						if(diskCountProp < 0)
							diskCountProp = 0;
					}catch (NumberFormatException ex) {
						diskCountProp = 0;
					}
					break;
				case RAID_TYPE_PROPERTY: 
					// The file must use the short codes of BACKEND_RAID_TYPE such as "5" (giving
					// 4), not forms such as "raid5", which map to UNKNOWN.
					raidTypeProp = BACKEND_RAID_TYPE.getEnum(propValue);
					break;
				case BACKEND_TYPE_PROPERTY: 
					// Single-letter codes such as "D" give 2; "I" is the only way to obtain
					// INTERNAL (6), because mapSSTypeToBackendType never returns it.
					backendTypeProp = BACKEND_TYPE.getEnum(propValue);
					break;
				default: break;
			}
		}
	}

	public short getStarStoragePoolEditable(Connection dbc, int spID) 
	throws SQLException
	{
		// Defaults to 1 when the pool has no STAR row; SQL errors are not caught here and
		// propagate to the caller.
		short isEditable = 1;
		ResultSet rs  = null;
		LogTraceHelper.entry(
				BackendStorageUpdatePostProcess.class, 
				"getStarStoragePoolEditable", 
				new Object[] {spID, dbc});
		statement = dbc.prepareStatement(GET_IS_EDITABLE);
		statement.setInt(1, spID);
		
		rs = statement.executeQuery();
		
		if(rs.next()) {
			isEditable = rs.getShort(1); 
		}
		rs.close();
		return isEditable;
	}
	
	//Backend disk types
	public enum BACKEND_DISK_TYPE
	{
		/**
		 * Every lookup miss in getEnum falls back to this id 1, the same marker that
		 * processBackendDisks treats as unknown.
		 */
		UNKNOWN ("UNKNOWN", 1),  //Default value when disk type is unknown
		F15 ("F15", 2),
		F10 ("F10", 3),
		A07 ("A07", 4),
		S15 ("S15", 5),
		S10 ("S10", 6),
		S07 ("S07", 7),
		SSD ("SSD", 8),
		S8K ("S8K", 9),
		F8K ("F8K", 10),
		FVK ("FVK",11),
		SVK ("SVK",12),
		SX1 ("SX1",13);
		
		String type = null;
		int id = -1;
		/**
		 * Built once by the static block below, mapping each constant's type string to its id.
		 */
		private static final Map<String, Integer> lookup = new HashMap<String, Integer>();

	    static {
	         for (BACKEND_DISK_TYPE s : EnumSet.allOf(BACKEND_DISK_TYPE.class))
	              lookup.put(s.getType(), s.getId());
	    }
	     
		BACKEND_DISK_TYPE (String name, int ID){
			this.type = name;
			this.id = ID;
		}
		public String getType() {
			return type;
		}	
		public int getId() {
			return id;
		}
		/**
		 * Returns the numeric id rather than the constant, or the UNKNOWN id when there is no
		 * exact, case-sensitive match.
		 */
		public static Integer getEnum(String type) {
			Integer result = lookup.get(type);
			if (result != null) {
				return result;
	        }
	        return lookup.get("UNKNOWN");
		}
	}
	
	//Backend raid types
	public enum BACKEND_RAID_TYPE
	{
		UNKNOWN ("UNKNOWN", 1),  //Default value when raid type is unknown
		RAID0 ("0", 2),
		RAID1 ("1", 3),
		RAID5 ("5", 4),
		RAID6 ("6", 5),
		RAID10 ("10", 6),
		/**
		 * The RAID-level strings matched in processBackendDisks never yield this id; it can come
		 * only from a RAID_TYPE property value of "X".
		 */
		RAIDX ("X", 7);
		
		String type = null;
		int id = -1;
		private static final Map<String, Integer> lookup = new HashMap<String, Integer>();

	    static {
	         for (BACKEND_RAID_TYPE s : EnumSet.allOf(BACKEND_RAID_TYPE.class))
	              lookup.put(s.getType(), s.getId());
	    }
		
		BACKEND_RAID_TYPE (String name, int ID){
			this.type = name;
			this.id = ID;
		}
		public String getType() {
			return type;
		}	
		public int getId() {
			return id;
		}
		/**
		 * Same lookup rule as the disk-type enum: exact string match, otherwise id 1.
		 */
		public static Integer getEnum(String type) {
			Integer result = lookup.get(type);
			if (result != null) {
				return result;
	        }
	        return lookup.get("UNKNOWN");
		}
	}
	
	//Back-end storage system types
	public enum BACKEND_TYPE
	{
		UNKNOWN ("UNKNOWN", 1),  //Default value when back-end type is unknown
		DS8K ("D", 2),
		XIV ("X", 3),
		StorwizeV7000 ("7", 4),
		DS4Or5K ("V", 5),
		INTERNAL ("I", 6),
		/**
		 * Id 7 is the default that mapSSTypeToBackendType returns for any subsystem type it does
		 * not list.
		 */
		Generic ("G", 7),  //Default for other storage system types
		EMC_CLARiiON ("C", 8),
		EMC_Symmetrix ("S", 9),
		Hitachi_AMS ("A", 10),
		Hitachi_USPVSP ("H", 11);
		
		String type = null;
		int id = -1;
		private static final Map<String, Integer> lookup = new HashMap<String, Integer>();

	    static {
	         for (BACKEND_TYPE s : EnumSet.allOf(BACKEND_TYPE.class))
	              lookup.put(s.getType(), s.getId());
	    }
		
		BACKEND_TYPE (String name, int ID){
			this.type = name;
			this.id = ID;
		}
		public String getType() {
			return type;
		}	
		public int getId() {
			return id;
		}
		/**
		 * Same lookup rule as the other two enums; a missing or unmatched code yields 1, which
		 * stops processBackendDisks from writing attributes.
		 */
		public static Integer getEnum(String type) {
			Integer result = lookup.get(type);
			if (result != null) {
				return result;
	        }
	        return lookup.get("UNKNOWN");
		}
	}
}
