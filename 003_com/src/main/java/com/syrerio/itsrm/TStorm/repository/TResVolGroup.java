package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.San.repository.TResDiskArray;
import com.syrerio.itsrm.TStorm.common.VolGroup;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.GeneralSQLException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.NameListQueryable;
import com.syrerio.itsrm.repository.TResComputer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Database class used to store volume group information in the
 * repository. Also adds the ability to retrieve and save storage
 * pool information of storage subsystems (t_res_storage_pool).
 */
public class TResVolGroup extends RepositoryAccess implements NameListQueryable {
	
	/** The vg probe. */
	private Timestamp vgProbe = new Timestamp(0);
	 
 	/** The vg disc. */
 	private Timestamp vgDisc  = new Timestamp(0);
 	
 	/** The cmp accessor. */
 	public TResComputer cmpAccessor = null;
 	
 	/** Volume group belongs to a Storage subsystem flag. */
 	private boolean isStorageSubsystem = false;

	/** NetApp specific flag. */
	private boolean isNetAppStorageSubsystem = false;

	/**
	 * Construct class, initialize parent class variables and the table name.
	 * 
	 * @param dbc database connector instance
	 */
	public TResVolGroup(Connection dbc) {
		super(dbc);
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResVolGroup.class.getName(), "TResVolGroup", "dbc");
		
		tableName      = "t_res_volgroup";
		cmpAccessor = new TResComputer(dbc);
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResVolGroup.class.getName(), "TResVolGroup");
	}

	/** The Constant GET_VOLGROUPS. */
	private static final String GET_VOLGROUPS =
		"select volgroup_id, name, computer_id, freespace, capacity, "+
		" -1, volgroup_type, lss, config, nbrvolumes, disk_group, "+
		" status, format, surf_lun_cap, unsurf_lun_cap, "+
		" nbrdisks, discovered_time, last_probe_time, rank_id, raid_id, " +
		" propagated_status " +
		" from t_res_volgroup ";
	
	
	/** The Constant GET_BACKEND_LUN_CAPACITY. */
	private static final String GET_BACKEND_LUN_CAPACITY = 
		"select sum(capacity) from t_res_storage_volume sv where " +
		" sv.mdisk_id is not null and sv.mdisk_id > 0 and sv.detectable = 1 and sv.pool_id = ?";
	

	/** The Constant NOT_PRIMORDIAL_STORAGE_POOL. */
	private static final String NOT_PRIMORDIAL_STORAGE_POOL =
			"primordial != 1";
	
	
	/** The Constant GET_STORAGE_POOLS. */
	private static final String GET_STORAGE_POOLS =
		"select pool_id, display_name, subsystem_id, total_available_space, " +
		" capacity, extent_size, vol_group_type, lss, config, number_of_storage_volumes, " +
		" '0', operational_status, format, surfaced_lun_cap, unsurfaced_lun_cap, " +
		" -1, discovered_time, update_timestamp, raid_level, free_space, configured_space, is_se_pool,is_encryptable , is_encrypted , is_solid_state " +
		" from t_res_storage_pool where "+ NOT_PRIMORDIAL_STORAGE_POOL;
	
	/** The Constant GET_STORAGE_POOL_RESULTSET. */
	private static final String GET_STORAGE_POOL_RESULTSET =
		" select pool_id, extent_size, raid_level from t_res_storage_pool where subsystem_id = ? and primordial != 1";
	
	/** The Constant GET_STORAGE_POOL_INCLPRI_RESULTSET. */
	private static final String GET_STORAGE_POOL_INCLPRI_RESULTSET =
		" select pool_id, extent_size, raid_level from t_res_storage_pool where subsystem_id = ?";
	
	/** The Constant GET_STORAGE_POOL_PRIMORDIAL. */
	private static final String GET_STORAGE_POOL_PRIMORDIAL =
		" select primordial from t_res_storage_pool where pool_id = ? ";
	
	
	/** The Constant GET_STORAGE_POOL_DISK_GROUP. */
	private static final String GET_STORAGE_POOL_DISK_GROUP =
		"select dg.tag from t_res_disk_group dg, t_res_storage_extent se, t_res_storage_pool pool"
		+ " where pool.pool_id = se.pool_id and se.storage_extent_id = dg.storage_extent_id"
		+ " and pool.pool_id = ?";
	
	/** The Constant NAMELIST_SELECT_SP_IN_ARRAY_SITE. */
	private static final String NAMELIST_SELECT_SP_IN_ARRAY_SITE =
		" select distinct pool.pool_id, pool.display_name, pool.subsystem_id, pool.vol_group_type"
		+ " from t_res_disk_group dg, "
		+ "     t_res_physical_volume phv, "
		+ "     t_res_physicalvolume2extent phv2e, "
		+ "     t_res_storage_extent se, "
		+ "     t_res_storage_pool pool"
		+ " where dg.disk_group_id = phv.disk_group_id "
		+ " and phv.physical_volume_id = phv2e.physical_volume_id "
		+ " and phv2e.storage_extent_id = se.storage_extent_id "
		+ " and se.pool_id = pool.pool_id "
		+ " and pool.subsystem_id = ? and pool.detectable = 1";

	/** The Constant GET_STORAGE_POOL_DISK_GROUP_WIDTH_RAID. */
	private static final String GET_STORAGE_POOL_DISK_GROUP_WIDTH_RAID =
		"select dg.width, se.redundancy from t_res_disk_group dg, t_res_storage_extent se, t_res_storage_pool pool"
		+ " where pool.pool_id = se.pool_id and se.storage_extent_id = dg.storage_extent_id"
		+ " and pool.pool_id = ?";
	
	/** The Constant GET_STORAGE_POOL_DISK_GROUP_RAID. */
	private static final String GET_STORAGE_POOL_DISK_GROUP_RAID =
		"select se.redundancy from t_res_disk_group dg, t_res_storage_extent se, t_res_storage_pool pool"
		+ " where pool.pool_id = se.pool_id"
		+ " and pool.pool_id = ?";
	
	/** The Constant GET_STORAGE_POOL_INFO. */
	private static final String GET_STORAGE_POOL_INFO =
		"select dg.width, se.redundancy, se.storage_extent_id from t_res_disk_group dg, t_res_storage_extent se, t_res_storage_pool pool"
		+ " where pool.pool_id = se.pool_id and se.storage_extent_id = dg.storage_extent_id"
		+ " and pool.pool_id = ?";
	
	/** The Constant GET_STORAGE_POOL_RAIDS. */
	private static final String GET_STORAGE_POOL_RAIDS =
		"select distinct sp.raid_level " +
		" from t_res_storage_pool sp " +
		" where sp.pool_id = ?";
	
	/** The Constant GET_VOLUME_RAIDS. */
	private static final String GET_VOLUME_RAIDS =
		"select v.redundancy, v.package_redundancy, v.data_redundancy " +
		" from t_res_storage_volume v, t_res_storage_pool pool " +
		" where v.pool_id = pool.pool_id and pool.pool_id = ? " +
		" group by v.redundancy, v.package_redundancy, v.data_redundancy";
	
	/** The Constant COLLECT_ARRAY_SITES. */
	private static final String COLLECT_ARRAY_SITES =
		"select distinct dg.disk_group_number" +
		" from T_RES_DISK_GROUP dg, T_RES_STORAGE_SUBSYSTEM ss, T_RES_STORAGE_EXTENT se, T_RES_STORAGE_POOL sp" +
		" where ss.subsystem_id = dg.subsystem_id" +
		" and dg.storage_extent_id = se.storage_extent_id" +
		" and se.subsystem_id = dg.subsystem_id" +
		" and se.pool_id = sp.pool_id" +
		" and sp.subsystem_id = se.subsystem_id" +
		" and sp.pool_id = ? order by 1";
	
	/** The Constant COLLECT_RANKS. */
	private static final String COLLECT_RANKS =
		"select distinct se.rank_id" +
		" from T_RES_STORAGE_EXTENT se, T_RES_STORAGE_SUBSYSTEM ss, T_RES_STORAGE_POOL sp" +
		" where ss.subsystem_id = se.subsystem_id" +		
		" and se.pool_id = sp.pool_id" +
		" and sp.subsystem_id = se.subsystem_id" +
		" and sp.pool_id = ? order by 1";
	
	/** The Constant GET_NUM_RANKS. */
	private static final String GET_NUM_RANKS =
		"select count(*) from T_RES_STORAGE_EXTENT se, T_RES_STORAGE_POOL sp"+
		" where se.pool_id = sp.pool_id and sp.pool_id = ? ";
	
	/** The Constant INSERT_VOLGROUP. */
	private static final String INSERT_VOLGROUP =
		"insert into t_res_volgroup "+
		" (volgroup_id, name, computer_id, freespace, capacity, "+
		"  volgroup_type, lss, config, nbrvolumes, disk_group, "+
		"  status, format, surf_lun_cap, unsurf_lun_cap, "+
		"  nbrdisks, discovered_time, last_probe_time, rank_id, raid_id) "+
		" values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ";

	/** The Constant INSERT_STORAGE_POOL. */
	private static final String INSERT_STORAGE_POOL =
		"insert into t_res_storage_pool "+
		" (pool_id, instance_id, subsystem_id, remaining_managed_space, "+
		" capacity, "+
		" vol_group_type, lss, config, "+
		" number_of_storage_volumes, disk_group, native_status, format, "+
		" surf_lun_cap, unsurf_lun_cap, number_of_backend_volumes, "+
		" discovered_time, update_timestamp, rank_id, raid_id ) "+
		" values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ";
	
	/** The Constant DELETE_VOLGROUP. */
	private static final String DELETE_VOLGROUP =
		"delete from t_res_volgroup where volgroup_id = ?";
	
	/** The Constant DELETE_STORAGE_POOL. */
	private static final String DELETE_STORAGE_POOL =
		"delete from t_res_storage_pool where pool_id = ?";
	
	/** The Constant DELETE_STATS. */
	private static final String DELETE_STATS =
		"delete from t_stat_fs_hist where filesystem_id = ?";
	
	/** The Constant UPDATE_VOLGROUP. */
	private static final String UPDATE_VOLGROUP =
		"update t_res_volgroup "+
		" set name = ?, computer_id = ?, freespace = ?, capacity = ?,"+
		" volgroup_type = ?, lss = ?, config = ?, nbrvolumes = ?,"+
		" disk_group = ?, status = ?, format = ?, surf_lun_cap = ?,"+
		" unsurf_lun_cap = ?, nbrdisks = ?, last_probe_time = ?, rank_id = ?, raid_id = ?"+
		" where volgroup_id = ?";
	
	/** The Constant UPDATE_STORAGE_POOL. */
	private static final String UPDATE_STORAGE_POOL =
		"update t_res_storage_pool "+
		" set instance_id = ?, subsystem_id = ?, "+
		" remaining_managed_space = ?, capacity = ?,"+
		" vol_group_type = ?, lss = ?, config = ?,"+
		" number_of_storage_volumes = ?,  disk_group = ?, native_status = ?,"+
		" format = ?, surf_lun_cap = ?,  unsurf_lun_cap = ?,"+
		" number_of_backend_volumes = ?, "+
		" update_timestamp = ?, rank_id = ?, raid_id = ? where pool_id = ?";
	
	/** The Constant NAMELIST_SELECT. */
	private static final String NAMELIST_SELECT =
		"select volgroup_id, name, computer_id, volgroup_type "+
		" from t_res_volgroup where computer_id = ? ";
	
	/** The Constant NAMELIST_SELECT_SP. */
	private static final String NAMELIST_SELECT_SP =
		"select pool_id, display_name, subsystem_id, vol_group_type "+
		" from t_res_storage_pool where primordial != 1 and subsystem_id = ? and detectable = 1";
	
	/** The Constant NAMELIST_SELECT_BY_VGID. */
	private static final String NAMELIST_SELECT_BY_VGID =
		"select volgroup_id, name, computer_id, volgroup_type "+
		" from t_res_volgroup where volgroup_id = ? ";
	
	/** The Constant NAMELIST_SELECT_BY_POOL_ID. */
	private static final String NAMELIST_SELECT_BY_POOL_ID =
		"select pool_id, display_name, subsystem_id, vol_group_type "+
		" from t_res_storage_pool where primordial != 1 and pool_id = ? and detectable = 1";
	
	/** The Constant NAMELIST_ORDER. */
	private static final String NAMELIST_ORDER =
		" order by 2";
	
	/** The Constant GET_STORAGE_POOL_EXTENTSIZE. */
	private static final String GET_STORAGE_POOL_EXTENTSIZE =
			"select extent_size " +
			" from t_res_storage_pool where " +
			" pool_id = ?";

	/**
	 * Method to retrieve volume group information from the repository for a computer.
	 * 
	 * @param computerID  unique identifier of a machine for which volume
	 *                    group information is to be retrieved
	 * @return            list of volume group structures
	 * 
	 * @throws GeneralException negative return code from called routine
	 */
	public VolGroup getVolGroupByCmp(
		int    computerID
	) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResVolGroup.class.getName(), "getVolGroupByCmp", "computerID");
		
		VolGroup vgList = null;
		String selectSql = null;
		
		// Sets shared instance state that getVolGroup reads for every row. The flag must match the
		// SQL chosen below, or column reads shift.
		isStorageSubsystem = cmpAccessor.isStorageSubsystem(computerID);
		isNetAppStorageSubsystem = isStorageSubsystem && (cmpAccessor.getStorageSubsystemType(computerID) == 10);
		// Both queries take exactly one parameter, so the single setInt below binds either
		// subsystem_id or computer_id.
		if (isStorageSubsystem)
			selectSql = GET_STORAGE_POOLS +
					" and subsystem_id = ?";
		else
			selectSql = GET_VOLGROUPS +
				" where computer_id = ?";
		selectStmt = prepareStmt(selectSql);
		try {
			stmtPhase = 0;
			colIndex = 1;
			setInt(selectStmt, computerID);
			// Returns null when no row matches. The list comes back in reverse fetch order.
			vgList = getGroups();
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResVolGroup.class.getName(), "getVolGroupByCmp", e);
			stmtType = 0;
			sqlError(e);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResVolGroup.class.getName(), "getVolGroupByCmp", vgList);
		return vgList;
	}
	
	
	/**
	 * Method to retrieve volume group information from the repository
	 * for a specified ID.
	 * 
	 * @param groupID  ID for which volume group information is to be retrieved
	 * @param cmpID    identifier of the computer or storage subsystem owning the group
	 * 
	 * @return         list of volume group structures
	 * 
	 * @throws GeneralException negative return code from called routine
	 */
	public VolGroup getVolGroupByID(
			int groupID
			, int cmpID
	) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResVolGroup.class.getName(), "getVolGroupByID", "groupID");
		
		VolGroup vgList = null;
		String selectSql = null;
      
      // This call also fixes how getVolGroup reads each row, so it has to run before the query is
      // built.
      isStorageSubsystem = cmpAccessor.isStorageSubsystem(cmpID);
      if (isStorageSubsystem)	{
      	selectSql = GET_STORAGE_POOLS +
          	" and pool_id = ?";
        // This flag is also set by getVolGroupByCmp for the subsystem it reads.
        isNetAppStorageSubsystem = (cmpAccessor.getStorageSubsystemType(cmpID) == 10);
      }
      else
          selectSql = GET_VOLGROUPS +
            " where volgroup_id = ?";
		selectStmt = prepareStmt(selectSql);
		try {
			stmtPhase = 0;
			colIndex = 1;
			setInt(selectStmt, groupID);
			// At most one group is expected because the key is an ID, but the result is still a
			// linked list.
			vgList = getGroups();
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResVolGroup.class.getName(), "getVolGroupByID", e);
			stmtType = 0;
			sqlError(e);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResVolGroup.class.getName(), "getVolGroupByID", vgList);
		return vgList;
	}
	
	
	/**
	 * Function used to retrieve a list of volume group or storage pool
	 * structures from the result set index from the row fetching
	 * operation.
	 * 
	 * @return             list of volume group structures
	 * 
	 * @throws SQLException database access error
	 * @throws GeneralException the general exception
	 */
	private VolGroup getGroups() throws SQLException, GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResVolGroup.class.getName(), "getGroups", "");
		
		VolGroup result = null;
		VolGroup vg;
		  
		// Phase 3 lets nextResult fetch from the result set that was just executed.
		stmtPhase = 3; // to allow nextResult to be used
		resultSet = selectStmt.executeQuery();
		// Each row is pushed onto the head of the list. For rows A, B, C the list reads C -> B ->
		// A.
		while ((vg = getVolGroup()) != null) {
			vg.vgNext = result;
			result = vg;
		}
		// The statement is closed only after every row has been consumed, because getVolGroup
		// reads from the shared resultSet.
		closeSelect();
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResVolGroup.class.getName(), "getGroups", result);
		return result;
	}
	
		
	/**
	 * Function used to retrieve a volume group or storage pool structure
	 * from the result set index from the row fetching operation.
	 * 
	 * @return            volume group or storage pool structure or null if no more records
	 * 
	 * @throws GeneralException the general exception
	 */
	private VolGroup getVolGroup(
	) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResVolGroup.class.getName(), "getVolGroup", "");
		
		VolGroup vg = null;
		
		try {
			// A false return means the rows are used up. That null ends the loop in getGroups.
			if (nextResult() == false) {
				if (TraceLogger.enableTrace)
					TraceLogger.exit(TResVolGroup.class.getName(), "getVolGroup", null);
				return null;
			}
				
			stmtPhase = 1;
			// Every get* call below reads the next column. These statements must stay in the same
			// order as the columns of GET_VOLGROUPS or GET_STORAGE_POOLS.
			colIndex = 1;
			vg = new VolGroup();
			// below fields are populated for general volume groups
			// as well as Storage subsystem volume groups
			vg.vgID            = getInt(resultSet);
			vg.vgName          = getString(resultSet);
			vg.vgComputerID    = getInt(resultSet);
			vg.vgFreeSpace     = getLong(resultSet);
			vg.vgTotalSpace    = getLong(resultSet);
			// For volume groups this column is the literal -1 from the select, so vgExtentSize is
			// always -1 there.
			vg.vgExtentSize    = getInt(resultSet);
			vg.vgType          = getShort(resultSet);
			vg.vgLSS           = getString(resultSet);
			vg.vgConfig        = getShort(resultSet);
			vg.vgVolumes       = getInt(resultSet);
			vg.vgDiskGroup     = getString(resultSet);
			vg.vgOperationalStatus = getInt(resultSet);
			// This copy is cut to short, so a status above 32767 would wrap around.
			vg.vgStatus        =  (short)vg.vgOperationalStatus;
			vg.vgFormat        = getShort(resultSet);
			vg.vgSurfacedLunCap  = getLong(resultSet);
			vg.vgUnSurfacedLunCap  = getLong(resultSet);
			vg.vgDisks         = getInt(resultSet);
			vg.vgDiscoveredTime = getTimestamp(resultSet);
			if (resultSet.wasNull())
				vg.vgDiscoveredTime = 86400000L;
			vg.vgProbeTime = getTimestamp(resultSet);
			if (resultSet.wasNull())
				vg.vgProbeTime = 86400000L;
			
			// Only the volume group query has rank_id, raid_id and propagated_status. The storage
			// pool query has raid_level and five more columns in those positions.
			if (!isStorageSubsystem) {	/* general volume groups only section */
				vg.vgRank          = getString(resultSet);
				vg.vgRaidLevels = getString(resultSet);
			}
			else { /* Storage subsystem only section */
				TResDiskArray ssAccessor = new TResDiskArray(dbc);

				// A subsystem of type 10 uses its own disk count. Type 36 keeps the value read
				// from the row, which for pools is the literal -1. Every other type is counted
				// again from disks.
				if (isNetAppStorageSubsystem)
						vg.vgDisks = ssAccessor.getNetAppNumOfStoragePoolDisks(vg.vgID);
				else if (cmpAccessor.getStorageSubsystemType(vg.vgComputerID) != 36)
					vg.vgDisks = ssAccessor.getNumOfStoragePoolDisks(vg.vgID);

				// These counts and capacities replace the row values with ones computed from
				// related tables. Each one runs its own query for every pool.
				vg.vgVolumes = ssAccessor.getNumOfStoragePoolVolumes(vg.vgID);
				vg.vgBackendLunCap = getBackendLunCapacity(vg.vgID);

				// The pool type comes from the subsystem type, not from the vol_group_type column
				// read above.
				vg.vgType = setStoragePoolType(vg.vgComputerID);

				vg.vgConfigs = getStoragePoolRaidLevel(vg.vgID);
                // An empty array falls back to 11, the same default that getDSRaidLevels and
                // getRaidLevels use for an unmatched level.
                if (vg.vgConfigs.length > 0) {
                    vg.vgConfig = vg.vgConfigs[0];
                    // a storage pool with several raid levels is a multi raid pool
                    if (vg.vgConfigs.length > 1 &&
                    vg.vgType == 3)
                        vg.vgType = 6;
                    }
                else {
                    vg.vgConfig = 11;
                    }

				// Only types 4 and 5 carry array sites and ranks. insertVG and updateVG test the
				// same types to choose what goes into disk_group and rank_id.
				if ((vg.vgType == 5) ||
					 (vg.vgType == 4)) {
					vg.vgArray = getArraySites(vg.vgID);
					vg.vgRank = getRanks(vg.vgID);
				}

				// retrieve disk_group from the tag of the pool's disk group
				vg.vgDiskGroup = getStoragePoolDiskGroup(vg.vgID);

				// skip the raid_level column
				getString(resultSet);

				// These five reads follow raid_level in GET_STORAGE_POOLS: free_space,
				// configured_space, is_se_pool, is_encryptable and is_encrypted. The column after
				// them is is_solid_state.
				vg.vgAvailVolCreationSpace = getLong(resultSet);
				vg.vgRealCapPool = getLong(resultSet);
				vg.vgIsSpaceEfficient = getBoolean(resultSet);
				vg.vgIsEncryptable = getBoolean(resultSet);				
				vg.vgIsEncrypted = getBoolean(resultSet);
				vg.vgSolidState = getShort(resultSet);
			}

			// The volume group query ends with propagated_status as its 21st column.
			if (!isStorageSubsystem) {         /* general volume group section */
				vg.vgPropagatedStatus = getShort(resultSet);
			}
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResVolGroup.class.getName(), "getVolGroup", e);
			stmtType = 0;
			sqlError(e);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResVolGroup.class.getName(), "getVolGroup", vg);
		return vg;
	}
	
	
	/**
	 * Method to save/update volume group (or storage pool) information in the repository.
	 * 
	 * @param vgList          list of volume group structures to be stored
	 * @param identifierCount number of identifiers required
	 * 
	 * @throws GeneralException negative return code from called routine
	 */
	public void saveVolGroups(
		VolGroup vgList
		, int    identifierCount
	) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResVolGroup.class.getName(), "saveVolGroups", "vgList, identifierCount");
		
		if (vgList == null) {
			if (TraceLogger.enableTrace)
				TraceLogger.exit(TResVolGroup.class.getName(), "saveVolGroups");
			return;
		}
		
		VolGroup vg         = null;
 		int      identifier = 0;
		
  		try {
  			
			// This reserves a block of IDs up front. identifierCount has to be at least the number
			// of entries whose vgID is -1, otherwise new IDs run past the block.
			if (identifierCount > 0)
				identifier = getIdentifier(1, identifierCount, dbc);
			
			for (vg = vgList; vg != null; vg = vg.vgNext) {
				// A vgID of -1 marks a new entry that gets the next reserved ID. Existing entries
				// are written only when vgFlag is 2, and all others are skipped.
				if (vg.vgID == -1) {
					vg.vgID = identifier++;
					insertVG(vg);
				}
				else
					if (vg.vgFlag == 2) {
						updateVG(vg);
					}
				// The commit runs once per entry, so entries saved before a failure stay
				// committed.
				dbc.commit();	
			}
			closeSelect();
			closeInsert();
			closeUpdate();
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResVolGroup.class.getName(), "saveVolGroups", e);
			sqlError(e);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResVolGroup.class.getName(), "saveVolGroups");
	}
	
	
	/**
	 * Function used to insert volume group or storage pool
	 * information in the repository.
	 * 
	 * @param vg       volume group structure to be stored
	 * 
	 * @throws SQLException database access error
	 * @throws GeneralException the general exception
	 */
	private void insertVG(
		VolGroup vg
	) throws SQLException, GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResVolGroup.class.getName(), "insertVG", "vg");

		// insertVG prepares a new statement for every entry, because pools and volume groups use
		// different tables and the owner decides which one.
		isStorageSubsystem = cmpAccessor.isStorageSubsystem(vg.vgComputerID);
		if (isStorageSubsystem)	{
			insertStmt = prepareStmt(INSERT_STORAGE_POOL);
		}
		else {
			insertStmt = prepareStmt(INSERT_VOLGROUP);
		}
		stmtType = 1;
		stmtPhase = 0;
		colIndex = 1;
		// Both insert statements list their columns in the same order, so one binding sequence
		// serves both. The trailing column names are those of t_res_storage_pool.
		setInt(insertStmt, vg.vgID);	                    /*  1 pool_id key */
		setString(insertStmt, vg.vgName);            			/*  2 instance_id */
		setInt(insertStmt, vg.vgComputerID);            /*  3 subsystem_id */
		setLong(insertStmt, vg.vgFreeSpace);             		/*  4 remaining_managed_space */
		setLong(insertStmt, vg.vgTotalSpace);             	/*  5 capacity */
		setShort(insertStmt, vg.vgType);          			/*  6 vol_group_type */
		setString(insertStmt, vg.vgLSS);              		/*  7 lss */
		setShort(insertStmt, vg.vgConfig);              	/*  8 config */
		setInt(insertStmt, vg.vgVolumes);                  /*  9 number_of_storage_volumes */
		// For types 4 and 5, disk_group holds the array site list instead of vgDiskGroup.
		if (     ( (vg.vgType == 5) ||
      				(vg.vgType == 4)
      				)
			)
			setString(insertStmt, vg.getArraySitesforDB());      /* 10 disk_group */
		else
			setString(insertStmt, vg.vgDiskGroup);       /* 10 disk_group */
		setInt(insertStmt, vg.vgOperationalStatus);            	/* 11 native_status */
		setShort(insertStmt, vg.vgFormat);              	/* 12 format */
		setLong(insertStmt, vg.vgSurfacedLunCap);           /* 13 surf_lun_cap */
		setLong(insertStmt, vg.vgUnSurfacedLunCap);         /* 14 unsurf_lun_cap */
		setInt(insertStmt, vg.vgDisks);                    /* 15 number_of_backend_volumes */
		setTimestamp(insertStmt, vg.vgDiscoveredTime, vgDisc);	//16 discovered_time
		setTimestamp(insertStmt, vg.vgProbeTime, vgProbe); 			//17 update_timestamp

		// Type 4 and 5 store ranks and RAID levels. Type 6 stores only the RAID levels. All other
		// types store nulls. updateVG follows the same rule.
		if (  (vg.vgType == 5) ||
				(vg.vgType == 4)
				) {
				setString(insertStmt, vg.getRanks());	// 18 rank_id
				setString(insertStmt, vg.getConfigs());	// 19 raid_id
				}
			else if (vg.vgType == 6) {
				setString(insertStmt, null);
				setString(insertStmt, vg.getConfigs());
				}
			else {		
				setString(insertStmt, null);
				setString(insertStmt, null);             /* 19 raid_id */
				}
		executeUpdate(insertStmt);
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResVolGroup.class.getName(), "insertVG");
	}
	
	
	/**
	 * Method to delete volume group (or storage pool)
	 * information for a specified computer from the repository.
	 * 
	 * @param compID   identifier for computer for which
	 *                 volume group information is to be deleted
	 * 
	 * @throws GeneralException negative return code from called routine
	 */
	public void deleteVGByComputer(
		int compID
	) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResVolGroup.class.getName(), "deleteVGByComputer", "compID");
		
		// Loading the full list first gives deleteVolGroups the IDs and owner of each group.
		VolGroup vgList = getVolGroupByCmp(compID);
		deleteVolGroups(vgList);
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResVolGroup.class.getName(), "deleteVGByComputer");
	}
	
	
	/**
	 * Method to delete volume group (or storage pool) information from the repository.
	 * 
	 * @param vgList   list of volume group (or storage pool) 
	 *                 structures to be deleted
	 * 
	 * @throws GeneralException negative return code from called routine
	 */
	public void deleteVolGroups(
		VolGroup vgList
	) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResVolGroup.class.getName(), "deleteVolGroups", "vgList");
		
		VolGroup vg;
		
		try {
			// The group or pool rows are deleted first, then t_stat_fs_hist rows keyed by the same
			// IDs.
			for (vg = vgList; vg != null; vg = vg.vgNext) {
				deleteVG(vg);
			}
			closeDelete();
			// After this, deleteVG skips its own statement choice and runs DELETE_STATS with each
			// vgID as filesystem_id.
			deleteStmt = prepareStmt(DELETE_STATS);
			for (vg = vgList; vg != null; vg = vg.vgNext) {
				deleteVG(vg);
			}
			closeDelete();
		} 
		catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResVolGroup.class.getName(), "deleteVolGroups", e);
			stmtType = 3;
			sqlError(e);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResVolGroup.class.getName(), "deleteVolGroups");
	}
	
	
	/**
	 * Function used to delete a volume group information
	 * from the repository.
	 * 
	 * @param vg          volume group structure to be deleted
	 * 
	 * @throws SQLException database access error
	 * @throws GeneralException the general exception
	 */
	private void deleteVG(
		VolGroup vg
	) throws SQLException, GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResVolGroup.class.getName(), "deleteVG", "vg");
		
		// The statement kind is chosen from the first group's owner only. A list is assumed to
		// belong to one owner.
		if (deleteStmt == null) {
			isStorageSubsystem = cmpAccessor.isStorageSubsystem(vg.vgComputerID);
			if (isStorageSubsystem)	{
				deleteStmt = prepareStmt(DELETE_STORAGE_POOL);
			}
			else {
				deleteStmt = prepareStmt(DELETE_VOLGROUP);
			}
		}
		stmtPhase = 0;
		colIndex = 1;
		setInt(deleteStmt, vg.vgID);
		executeUpdate(deleteStmt);
		// Each row is committed on its own.
		dbc.commit();
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResVolGroup.class.getName(), "deleteVG");
	}
	
	
	/**
	 * Function used to create and prepare an update statement.
	 * 
	 * @throws GeneralException the general exception
	 */
	public void prepUpdateVG() throws GeneralException {
		// This statement always targets t_res_volgroup. updateVG prepares its own statement
		// anyway.
		updateStmt = prepareStmt(UPDATE_VOLGROUP);
	}
			
		
	/**
	 * Function used to update volume group (or storage pool)
	 * information in the repository.
	 * 
	 * @param vg    volume group (or storage pool) structure to be updated
	 * 
	 * @throws GeneralException negative return code from called routine
	 */
	public void updateVG(
		VolGroup vg
	) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResVolGroup.class.getName(), "updateVG", "vg");
		
		// The target table depends on the owner, so the statement is prepared again on every call.
		isStorageSubsystem = cmpAccessor.isStorageSubsystem(vg.vgComputerID);
		if (isStorageSubsystem)	{
			updateStmt = prepareStmt(UPDATE_STORAGE_POOL);
		}
		else {
			updateStmt = prepareStmt(UPDATE_VOLGROUP);
		}
		stmtPhase = 0;
		colIndex = 1;
		try {
			// The key is bound last because pool_id and volgroup_id come last in both UPDATE
			// statements. The number and order of the set columns must match in both.
			setString(updateStmt, vg.vgName);				   /*  1 instance_id */
			setInt(updateStmt, vg.vgComputerID);               /*  2 subsystem_id */
			setLong(updateStmt, vg.vgFreeSpace);               /*  3 remaining_managed_space */
			setLong(updateStmt, vg.vgTotalSpace);              /*  4 capacity */
			setShort(updateStmt, vg.vgType);            /*  5 vol_group_type */
			setString(updateStmt, vg.vgLSS);                /*  6 lss */
			setShort(updateStmt, vg.vgConfig);              /*  7 config */
			setInt(updateStmt, vg.vgVolumes);                  /*  8 number_of_storage_volumes */
			if (     (vg.vgType == 5) ||
      				(vg.vgType == 4)
      				)
				setString(updateStmt, vg.getArraySitesforDB());      /*  9 disk_group */
			else
				setString(updateStmt, vg.vgDiskGroup);       /*  9 disk_group */
			setInt(updateStmt, vg.vgOperationalStatus);              /* 10 native_status */
			setShort(updateStmt, vg.vgFormat);              /* 11 format */
			setLong(updateStmt, vg.vgSurfacedLunCap);           /* 12 surf_lun_cap */
			setLong(updateStmt, vg.vgUnSurfacedLunCap);         /* 13 unsurf_lun_cap */
			setInt(updateStmt, vg.vgDisks);                    /* 14 number_of_backend_volumes */
			// The discovered time is left unchanged by updates. Only the probe time is written.
			setTimestamp(updateStmt, vg.vgProbeTime, vgProbe); /* 15 update_timestamp */
			if (     (vg.vgType == 5) ||
      				(vg.vgType == 4)
      				) {
				setString(updateStmt, vg.getRanks());	// 16 rank_id
				setString(updateStmt, vg.getConfigs());	// 17 raid_id
				}
			else if (vg.vgType == 6)	{
				setString(updateStmt, null);
				setString(updateStmt, vg.getConfigs());
				}
			else {		
				setString(updateStmt, null);
				setString(updateStmt, null);             /* 17 raid_id */
				}
			// The key goes into position 18, after the 17 set values.
			setInt(updateStmt, vg.vgID);                     /* 18 pool_id key */
			executeUpdate(updateStmt);
		}
		catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResVolGroup.class.getName(), "updateVG", e);
			stmtType = 2;
			sqlError(e);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResVolGroup.class.getName(), "updateVG");
	}
	
		
	/**
	 * Method to select the names for volume groups (or storage
	 * pools) for a particular computer in the repository.  This method is used
	 * to select the list of information needed for a list dialog only.
	 * 
	 * @param glr list request structure containing the computer id
	 * 
	 * @return        list of name structures found
	 * 
	 * @throws GeneralException negative return code from called routine
	 */
	public NameList selectNames(
		GuiListReq glr
	) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResVolGroup.class.getName(), "selectNames", "glr");
		
		NameList head = null;
		NameList prev = null;
		StringBuffer buf = new StringBuffer(500);
		NameList element;
		
		isStorageSubsystem = cmpAccessor.isStorageSubsystem(glr.computerID);
		if (isStorageSubsystem)	{
			// A positive groupID limits pools to those with extents in that disk group. The ID is
			// an int added to the SQL text, and the only bound parameter is still the subsystem
			// ID.
			if (glr.groupID > 0) {
				buf.append(NAMELIST_SELECT_SP_IN_ARRAY_SITE);
				buf.append(" and dg.disk_group_id = " + glr.groupID);
			}
			else
				buf.append(NAMELIST_SELECT_SP);
		}
		else {
			buf.append(NAMELIST_SELECT);
		}
		// order by 2 sorts on the name column of all three queries.
		buf.append(NAMELIST_ORDER);
		selectStmt = prepareStmt(buf.toString());
		try {
			stmtPhase = 0;
			colIndex = 1;
			setInt(selectStmt, glr.computerID);
			stmtPhase = 3; // to allow nextResult to be used
			resultSet = selectStmt.executeQuery();
			stmtPhase = 1;

			while (nextResult()) {
				colIndex = 1;
				element = new NameList();
				element.nlID           = getInt(resultSet);
				element.nlName         = getString(resultSet);
				element.nlID2          = getInt(resultSet);
				element.nlID3          = getShort(resultSet);
				
				// Elements are appended at the tail, so the list keeps the name order from the
				// query.
				if (prev != null)
					prev.nlNext = element;
				else
					head = element;
				prev = element;
			}
			closeStaticStmt();
		} 
		catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResVolGroup.class.getName(), "selectNames", e);
			stmtType = 0;
			sqlError(e);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResVolGroup.class.getName(), "selectNames", head);
		return head;
	}

	/**
	 * Method to select the name of a volume group (or storage pool) by its identifier.
	 * 
	 * @param glr list request structure containing the computer id and the group id
	 * @return the name structure found, or null
	 * @throws GeneralException the general exception
	 */
	public NameList selectNamesByVGID(
		GuiListReq glr
	) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResVolGroup.class.getName(), "selectNameByVGID", "glr");
		
		NameList element = null;
		StringBuffer buf = new StringBuffer(500);
		
		isStorageSubsystem = cmpAccessor.isStorageSubsystem(glr.computerID);
		if (isStorageSubsystem)	{
			buf.append(NAMELIST_SELECT_BY_POOL_ID);
		}
		else {
			buf.append(NAMELIST_SELECT_BY_VGID);
		}
		selectStmt = prepareStmt(buf.toString());
		try {	
			stmtPhase = 0;
			colIndex = 1;
			// The lookup key is glr.vgID. glr.computerID only chooses which table to search.
			setInt(selectStmt, glr.vgID);
			stmtPhase = 3; // to allow nextResult to be used
			resultSet = selectStmt.executeQuery();
			stmtPhase = 1;

			// Only the first matching row is used. The result is null when nothing matches.
			if (nextResult()) {
				colIndex = 1;
				element = new NameList();
				element.nlID           = getInt(resultSet);
				element.nlName         = getString(resultSet);
				element.nlID2          = getInt(resultSet);
				element.nlID3          = getShort(resultSet);
			}
			closeStaticStmt();
		} 
		catch (SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResVolGroup.class.getName(), "selectNameByVGID", e);
			stmtType = 0;
			sqlError(e);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResVolGroup.class.getName(), "selectNameByVGID", element);
		return element;
	}

	
	/**
	 * Method to assign the storage pool type based on the type of the storage subsystem
	 * 
	 * @param subsystem_id ID of a storage subsystem for which ss type is to be retrieved
	 * 
	 * @throws GeneralException negative return code from called routine
	 * 
	 * @return short the type of storage pool
	 */
	private short setStoragePoolType(int subsystem_id) throws GeneralException {
		short result = -1;
		TResComputer cmpAccessor = new TResComputer(dbc);
		short ssType
			= cmpAccessor.getStorageSubsystemType(subsystem_id);
		// Subsystem types 15, 18 and 37 get the same pool type as the default, 3. Only types 12,
		// 25 and 27 get a different one.
		switch (ssType) {
		case 12:
			result = 2;
			break;
        case 15:
        case 18:
        case 37:
            result = 3;
            break;
        case 25:
        	result = 4;
        	break;
		case 27:
			result = 5;
			break;
        default:
			result = 3;
			break;
		}
		return result;		
	}
	
	
	/**
	 * Method to get disk_group of the specified storage pool from t_res_disk_group based on the pool_id
	 * 
	 * @param pool_id ID of a storage pool for which disk_group is to be retrieved
	 * 
	 * @throws GeneralException negative return code from called routine
	 * 
	 * @return String the disk_group of the specified storage pool
	 */
	private String getStoragePoolDiskGroup(int pool_id) throws GeneralException {
		String result = null;
		ResultSet getDiskGroupResultSet = null;
		PreparedStatement getDiskGroupStmt = null;
		
		try {
			getDiskGroupStmt = dbc.prepareStatement(GET_STORAGE_POOL_DISK_GROUP);
			getDiskGroupStmt.setInt(1, pool_id);
			getDiskGroupResultSet = getDiskGroupStmt.executeQuery();
			// Only the first matching tag is used. The result is null if the pool has no disk
			// group.
			if (getDiskGroupResultSet.next()) {
				result = getDiskGroupResultSet.getString(1);
			}
		}
		catch (SQLException e) {
			sqlError(e);
		}
		finally {
			try {
				if (getDiskGroupStmt != null)
					getDiskGroupStmt.close();
			} catch (SQLException sqle) {
			} finally {
				try {
					if (getDiskGroupResultSet != null)
						getDiskGroupResultSet.close();
				} catch (SQLException sqle) {
				}
			}
		}
		
		return result;
	}
		
		
	/**
	 * Method to get storage pool configuration/raid level based on the pool_id and disk raid
	 * 
	 * @param pool_id ID of a storage pool for which configuration is to be retrieved
	 * 
	 * @throws GeneralException negative return code from called routine
	 * 
	 * @return short[] the configurations of specified storage pool
	 */
	public short[] getStoragePoolRaidLevel(int pool_id) throws GeneralException {

            // A temporary VolGroup carries the pool ID in and the array of levels out.
            VolGroup vg = new VolGroup();
            vg.vgID = pool_id;
            getDSRaidLevels(vg);
            return vg.vgConfigs;
        }
        
        private void getDSRaidLevels(VolGroup vg) throws GeneralException {
		// This default of 11 stays in place when the pool row is missing or a SQL error is handled
		// without an exception.
		vg.vgConfigs = new short[1];
		vg.vgConfigs[0] = 11;
		ResultSet getDSRaidResultSet = null;
		PreparedStatement getDSRaidStmt = null;

		try {
			getDSRaidStmt = dbc.prepareStatement(GET_STORAGE_POOL_RAIDS);
			getDSRaidStmt.setInt(1, vg.vgID);
			getDSRaidResultSet = getDSRaidStmt.executeQuery();
			if (getDSRaidResultSet.next()) {
				String raidLevels = getDSRaidResultSet.getString(1);
				if (raidLevels != null) {
					// raid_level may hold several names separated by spaces. Each name becomes the
					// index of the matching entry in VolGroup.RAID_LEVELS, ignoring case. A name
					// that matches no entry becomes 11.
					Pattern p = Pattern.compile(" ");
					String[] each_rl = p.split(raidLevels);
					vg.vgConfigs = new short[each_rl.length];

					for (int i=0; i<each_rl.length; i++) {
						vg.vgConfigs[i] = 11;
						for (short j=0; j<VolGroup.RAID_LEVELS.length; j++) {
							if (VolGroup.RAID_LEVELS[j].equalsIgnoreCase(each_rl[i].trim()))
								 vg.vgConfigs[i] = j;
						} // end of for j ... RAID_LEVELS.length
					} // end of for i=0; i < each_rl.length
				}
				else
					vg.vgConfigs = getRaidLevels(vg);
			}
		}
		catch (SQLException e) {
			sqlError(e);
		}
		finally {
			try {
				if (getDSRaidStmt != null)
					getDSRaidStmt.close();
			} catch (SQLException sqle) {
			} finally {
				try {
					if (getDSRaidResultSet != null)
						getDSRaidResultSet.close();
				} catch (SQLException sqle) {
				}
			}
		}

	}

	/*
	 * Method to get the array sites that track to a storage pool
	 * 
	 * @param pool_id ID of a storage pool
	 * 
	 * @throws GeneralException negative return code from called routine
	 * 
	 * @return String the array sites associated with a pool
	 */
	private String getArraySites(int pool_id) throws GeneralException {
		// Array site numbers are joined as "n, m". For sites 3 and 7 the result is "3, 7".
		String arraySites = new String();
		PreparedStatement arraySitesStatement = null;
		ResultSet arraySitesResultSet = null;
		boolean getArraySites = false;
				
		try {
			arraySitesStatement = dbc.prepareStatement(COLLECT_ARRAY_SITES);
			arraySitesStatement.setInt(1, pool_id);
			arraySitesResultSet = arraySitesStatement.executeQuery();

			dbc.commit();

			while (arraySitesResultSet.next()){
				String dgName = Short.toString(arraySitesResultSet.getShort(1));
				arraySites = arraySites.concat(dgName);
				arraySites = arraySites.concat(", ");
				getArraySites = true;
			}

			// The last two characters, a trailing ", ", are cut off. With no rows the result is a
			// single space rather than an empty string.
			if (getArraySites) {
				// drop the trailing separator
				arraySites = arraySites.substring(0, arraySites.length()-2);
			}
			else
				arraySites = " ";
			
		} // end of try
		catch(SQLException sqle) {
			sqlError(sqle);
		} // end of catch (SQLException sqle)
		finally {
		
			try {
				if (arraySitesStatement != null) {
					arraySitesStatement.close();
				} 
			} catch (SQLException sqle) {
			} finally {
				try {
					if (arraySitesResultSet != null) {
						arraySitesResultSet.close();
					}
				} catch (SQLException sqle) {
				}
			}
		} // end of finally

		return arraySites;
	}
	
	/*
	 * Method to get the ranks that track to a storage pool
	 * ranks are stored in volgroup.rank_id, and raids/configs are stored in volgroup.raid_id
	 * 
	 * @param pool_id ID of a storage pool
	 * 
	 * @throws GeneralException negative return code from called routine
	 * 
	 * @return String the ranks associated with a pool
	 */
	private String getRanks(int pool_id) throws GeneralException {
		// Rank IDs are joined the same way as the array sites. For ranks 2 and 5 the result is "2,
		// 5", and with no rows the result is a single space.
		String ranks = new String();
		PreparedStatement ranksStatement = null;
		ResultSet ranksResultSet = null;
		boolean getRanks = false;
				
		try {
			ranksStatement = dbc.prepareStatement(COLLECT_RANKS);
			ranksStatement.setInt(1, pool_id);
			ranksResultSet = ranksStatement.executeQuery();

			dbc.commit();

			while (ranksResultSet.next()){
				String dgName = Short.toString(ranksResultSet.getShort(1));
				ranks = ranks.concat(dgName);
				ranks = ranks.concat(", ");
				getRanks = true;
			}

			if (getRanks) {
				// drop the trailing separator
				ranks = ranks.substring(0, ranks.length()-2);
			}
			else
			 ranks = " ";
			
		} // end of try
		catch(SQLException sqle) {
			sqlError(sqle);
		} // end of catch (SQLException sqle)

		finally {
		
			try {
				if (ranksStatement != null) {
					ranksStatement.close();
				} 
			} catch (SQLException sqle) {
			} finally {
				try {
					if (ranksResultSet != null) {
						ranksResultSet.close();
					}
				} catch (SQLException sqle) {
				}
			}
		} // end of finally

		return ranks;
	}
	
	/**
	 * Method to get width and redundancy of the specified storage pool from t_res_disk_group and t_res_storage_pool
	 * based on the specified pool_id
	 * 
	 * @param pool_id ID of a storage pool for which width and redundancy are to be retrieved
	 *  
	 * @throws GeneralException negative return code from called routine
	 * 
	 * @return ResultSet the values of width and redundancy
	 */
	public ResultSet getStoragePoolDiskGroupWidthRaid(int pool_id) throws GeneralException {
		// An open ResultSet is returned. The caller has to close both it and its statement, which
		// can be reached through getStatement().
		ResultSet getDiskGroupWidthResultSet = null;
		PreparedStatement getDiskGroupWidthStmt = null;
		
		try {
			getDiskGroupWidthStmt = dbc.prepareStatement(GET_STORAGE_POOL_DISK_GROUP_WIDTH_RAID);
			getDiskGroupWidthStmt.setInt(1, pool_id);
			getDiskGroupWidthResultSet = getDiskGroupWidthStmt.executeQuery();
		}
		catch (SQLException e) {
			try {
				if (getDiskGroupWidthStmt != null)
					getDiskGroupWidthStmt.close();
			}
			catch (SQLException ignored) {
			}
			sqlError(e);
		}
		
		return getDiskGroupWidthResultSet;
	}
	
	/**
	 * Method to get the redundancy of the specified storage pool from t_res_storage_extent
	 * based on the specified pool_id
	 * 
	 * @param pool_id ID of a storage pool for which configuration is to be retrieved
	 * 
	 * @throws GeneralException negative return code from called routine
	 * 
	 * @return short the redundancy of specified storage pool, -1 if not found
	 */
	public short getStoragePoolDiskGroupRaid(int pool_id) throws GeneralException {
		short result = -1;
		ResultSet getDiskGroupRaidResultSet = null;
		PreparedStatement getDiskGroupRaidStmt = null;
		
		try {
			// Only the first redundancy row is used. With no row the result stays -1.
			getDiskGroupRaidStmt = dbc.prepareStatement(GET_STORAGE_POOL_DISK_GROUP_RAID);
			getDiskGroupRaidStmt.setInt(1, pool_id);
			getDiskGroupRaidResultSet = getDiskGroupRaidStmt.executeQuery();
			if (getDiskGroupRaidResultSet.next()) {
				result = getDiskGroupRaidResultSet.getShort(1);
			}
		}
		catch (SQLException e) {
			sqlError(e);
		}
		finally {
			try {
				if (getDiskGroupRaidStmt != null)
					getDiskGroupRaidStmt.close();
			} catch (SQLException sqle) {
			} finally {
				try {
					if (getDiskGroupRaidResultSet != null)
						getDiskGroupRaidResultSet.close();
				} catch (SQLException sqle) {
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Method to get basic storage pools from t_res_storage_pool
	 * based on the specified subsystem_id
	 * 
	 * @param subsystem_id ID of a storage subsystem for which storage pools are to be retrieved
	 *  
	 * @throws GeneralException negative return code from called routine
	 * 
	 * @param includePrimordial indicates that primordial storage pools should get returned
	 * 
	 * @return the storage pools for the storage subsystem
	 */
	public ResultSet getStoragePools(int subsystem_id, boolean includePrimordial) throws GeneralException {
		// The ResultSet returned here is still open, and closing it and its statement is up to the
		// caller.
		ResultSet rsPools = null;
		PreparedStatement stmtPools = null;
	    
		try {
			// Primordial pools are left out unless they are asked for, the same as in
			// GET_STORAGE_POOLS and NAMELIST_SELECT_SP.
			if (includePrimordial) {
				stmtPools = dbc.prepareStatement(GET_STORAGE_POOL_INCLPRI_RESULTSET);
			}
			else
				stmtPools = dbc.prepareStatement(GET_STORAGE_POOL_RESULTSET);
			stmtPools.setInt(1, subsystem_id);
			rsPools = stmtPools.executeQuery();
		}
		catch (SQLException sqle) {
			try {
				if (stmtPools != null)
					stmtPools.close();
			}
			catch (SQLException ignored) {
			}
			sqlError(sqle);
		}
		
		return rsPools;
	}

	/**
	 * as getStoragePools without including primordial pools
	 * getStoragePools
	 * @param subsystem_id ID of a storage subsystem for which storage pools are to be retrieved
	 *  
 	 * @throws GeneralException negative return code from called routine
	 * 
	 * @return the storage pools (without primordial) for the storage subsystem
     */
	public ResultSet getStoragePools(int subsystem_id) throws GeneralException {
		return getStoragePools(subsystem_id, false);
	}
	
	/**
	 * This method retrieves the number of ranks associated with a pool
	 * 
	 * @param pool_id ID of a storage pool
	 *  
	 * @throws GeneralException indicates a database error
	 * 
	 * @return the number of ranks associated with the pool
	 */
	public int getNumOfStoragePoolRanks(int pool_id) throws GeneralException {
 		String sqlText = GET_NUM_RANKS;

 		// The count query always returns one row, so 0 means no ranks. -1 shows up only if no row
 		// came back.
 		return getNum(sqlText, pool_id);
	}
	
	/**
	 * Private method used to retrieve an int value
	 * given a sql statement and search key.
	 * 
	 * @param sqlText SQL statement to execute
	 * @param id search key
	 *           
	 * @return the number of records found, -1 if none was returned
	 * @throws GeneralException Thrown if a database error occurs
	 */
	private int getNum(String sqlText, int id) throws GeneralException {
		int result = -1;
		ResultSet getNumResultSet = null;
		PreparedStatement getNumStmt = null;
		
		try {
			getNumStmt = dbc.prepareStatement(sqlText);
			getNumStmt.setInt(1, id);
			getNumResultSet = getNumStmt.executeQuery();
			if (getNumResultSet.next()) {
				result = getNumResultSet.getInt(1);
			}
		}
		catch (SQLException e) {
			sqlError(e);
		}
		finally {
			try {
				if (getNumStmt != null)
					getNumStmt.close();
			} catch (SQLException sqle) {
			} finally {
				try {
					if (getNumResultSet != null)
						getNumResultSet.close();
				} catch (SQLException sqle) {
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Private method used to retrieve primordial property of a storage pool
	 * given the pool_id.
	 * 
	 * @param id pool_id
	 * @return the primordial value, -1 if the pool was not found
	 *           
	 * @throws GeneralException Thrown if a database error occurs
	 */
	private int getPrimordial(int id) throws GeneralException {
		int result = -1;
		ResultSet priResultSet = null;
		PreparedStatement getPriStmt = null;
		
		try {
			getPriStmt = dbc.prepareStatement(GET_STORAGE_POOL_PRIMORDIAL);
			getPriStmt.setInt(1, id);
			priResultSet = getPriStmt.executeQuery();
			if (priResultSet.next()) {
				result = priResultSet.getInt(1);
			}
		}
		catch (SQLException e) {
			sqlError(e);
		}
		finally {
			try {
				if (getPriStmt != null)
					getPriStmt.close();
			} catch (SQLException sqle) {
			} finally {
				try {
					if (priResultSet != null)
						priResultSet.close();
				} catch (SQLException sqle) {
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Method to return true if the storage pool is primordial
	 * 
	 * @param pool_id of a storage pool to be checked
	 *  
	 * @throws GeneralException negative return code from called routine
	 * 
	 * @return true if the storage pool is a primordial pool
	 */
	public boolean isPrimordial(int pool_id) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResVolGroup.class.getName(), "isPrimordial", "pool_id");

		boolean primordial = false;
		// Only a stored value of 1 counts as primordial. A pool that is not found gives -1 and is
		// treated as not primordial.
		if (getPrimordial(pool_id) == 1)
			primordial = true;
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResVolGroup.class.getName(), "isPrimordial", "pool_id");
		return primordial;
	}
	
	/**
	 * Method to retrieve storage pool raid levels from t_res_storage_volume
	 * based on the specified pool_id
	 *
	 * @param pool_id ID of a storage pool for which storage pools are to be retrieved
	 *
	 * @throws GeneralException negative return code from called routine
	 *
	 * @return the raid levels observed on volumes belonging to a pool
	 */
	public short[] getPoolRaidLevelFromVolumes(int pool_id) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResVolGroup.class.getName(), "getPoolRaidLevelFromVolumes", "pool_id");

		VolGroup vg = new VolGroup();
		vg.vgID = pool_id;
		short[] result = getRaidLevels(vg);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResVolGroup.class.getName(), "getPoolRaidLevelFromVolumes", "short[]");
		return result;
	}
	
	/**
	 * Function used to get raid levels from t_res_storage_volume based on redundancy/package_redundancy/data_redundancy in t_res_storage_volume 
	 * @param vg volume group structure whose vgID is the storage pool ID
	 * @return List of RAID levels
	 * @throws GeneralException the general exception
	 */
	private short[] getRaidLevels(VolGroup vg) throws GeneralException {
		/* create ResultSet and PreparedStatement objects to be able
		 * to close them when they are no longer reachable */
		PreparedStatement getRaidStmt = null;
		ResultSet getRaidResultSet = null;
		
		// 11 is the fallback level for any combination that has no mapping below.
		short raidLevel=11;
		HashSet raidSet = new HashSet();
		
		try {
			getRaidStmt = dbc.prepareStatement(GET_VOLUME_RAIDS);
			getRaidStmt.setInt(1, vg.vgID);
			getRaidResultSet = getRaidStmt.executeQuery();
			dbc.commit();
			
			while (getRaidResultSet.next()){
				short redundancy, pkgredundancy, dataredundancy;
				
				raidLevel=11;
				redundancy = getRaidResultSet.getShort(1);
				// -1 indicates an unknown redundancy
				if (getRaidResultSet.wasNull())
					redundancy = -1;
				pkgredundancy = getRaidResultSet.getShort(2);
				dataredundancy = getRaidResultSet.getShort(3);
				// With unknown redundancy, data redundancy 1 gives a single disk (pkg 0), RAID 0
				// (pkg 1) or RAID 8 (pkg above 1). Data redundancy above 1 gives RAID 1 (pkg 1) or
				// RAID 51 (pkg above 1). Anything else stays 11.
				if (redundancy == -1) {
					if (dataredundancy == 1 && pkgredundancy == 0) // single disk
						raidLevel=3;
					else if (dataredundancy == 1 && pkgredundancy == 1) // RAID 0
						raidLevel=0;
					else if (dataredundancy > 1 && pkgredundancy == 1) // RAID 1
						raidLevel=1;
					else if (dataredundancy > 1 && pkgredundancy > 1) // RAID 51
						raidLevel=9;
					else if (dataredundancy == 1 && pkgredundancy > 1) // RAID 8
						raidLevel=8;
				}
				else {
					switch (redundancy) {
					case 0: // RAID 0(2)
					raidLevel=3;
					break;
					case 1: // RAID 0(3)
						raidLevel=4;
						break;
						case 2: // RAID 0(4)
						raidLevel=5;
						break;
						case 3: // RAID 0(5)
						raidLevel=6;
						break;
						case 4: // RAID 0(6)
						raidLevel=7;
						break;
						case 5: // RAID 0
						raidLevel=0;
						break;
						case 6: // RAID 8
						raidLevel=8;
						break;
						case 10: // RAID 1
						raidLevel=1;
						break;
						case 15: // RAID 10
						raidLevel=10;
						break;
						case 51: // RAID 51
						raidLevel=9;
						break;
						default: // UNKNOWN/'cannot find a concrete mapping'
						raidLevel=11;
						break;
					}
				}
				// The set removes duplicates, so volumes with equal levels add one entry. It
				// stores strings, which are turned back into shorts below.
				raidSet.add(Short.toString(raidLevel));
			}
		}
		catch (SQLException e) {
			sqlError(e);
		}
		finally {
			try {
				if (getRaidStmt != null)
					getRaidStmt.close();
			} catch (SQLException sqle) {
			} finally {
				try {
					if (getRaidResultSet != null)
						getRaidResultSet.close();
				} catch (SQLException sqle) {
				}
			}
		}

		if (!raidSet.isEmpty()) { // raidSet is not empty
			Iterator raidIterator=raidSet.iterator();
			// HashSet order is not fixed, so vgConfig, the first element, may be any of the levels
			// found.
			vg.vgConfigs = new short[raidSet.size()];
			int i = 0;
			while(raidIterator.hasNext()){
				String raid = (String)raidIterator.next();
				vg.vgConfigs[i] = Short.parseShort(raid);
				i++;
			}
			vg.vgConfig = vg.vgConfigs[0];
		} // end of if (!raidSet.isEmpty())
		// With no volumes this returns vg.vgConfigs unchanged, which from getDSRaidLevels is the
		// default {11} and otherwise may be null.
		return vg.vgConfigs;
	}
	
	/**
	 * Method to get width, redundancy and storage extent of the ranks of a storage pool
	 * @param pool_id ID of a storage pool
	 *  
	 * @throws GeneralException negative return code from called routine
	 * 
	 * @return ResultSet the rank information associated with a pool
	 */
	public	ResultSet getPoolRankInfo(int pool_id) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResLogicalDisk.class.getName(), "getPoolRanks", "pool_id");
		
		ResultSet ranks = null;
		PreparedStatement statement = null;
		
		try {
			// The ResultSet returned here is open, and the caller owns it and its statement.
			statement = dbc.prepareStatement(GET_STORAGE_POOL_INFO);
			statement.setInt(1, pool_id);
			ranks = statement.executeQuery();
		}
		catch (SQLException sqle) {
			if (TraceLogger.enableTrace)
			TraceLogger.exception(TResLogicalDisk.class.getName(), "getPoolRanks", sqle);
			
			if ( statement != null) {
				try {
					statement.close();
				}
				catch (SQLException e) {
				}
			}
			sqlError(sqle);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResLogicalDisk.class.getName(), "getPoolRanks", ranks);
		return ranks;
	}

	/**
	 * Return backend Lun Capacity for given Pool Id.
	 * there are different number of VirtualDisks and PysicalDisks for a given PoolId
	 * we need to use SUM(LUN'SCapacity)
	 * @param pool_id ID of a storage pool
	 *  
	 * @throws GeneralException negative return code from called routine
	 * 
	 * @return a number
	 */
	public long getBackendLunCapacity(int pool_id) 
	throws GeneralException {
		long result = 0;
		ResultSet getBackendLunResultSet = null;
		PreparedStatement getBackendLunStmt = null;
		
		try {
            getBackendLunStmt = dbc.prepareStatement(GET_BACKEND_LUN_CAPACITY);
            getBackendLunStmt.setInt(1, pool_id);
            getBackendLunResultSet = getBackendLunStmt.executeQuery();
            if (getBackendLunResultSet.next()) {
                    // SUM over no matching rows gives SQL null, which getLong reads as 0.
                    result = getBackendLunResultSet.getLong(1);
            }
         }
		catch (SQLException e) {
			sqlError(e);
		} finally {
			try {
				if (getBackendLunStmt != null)
					getBackendLunStmt.close();
			} catch (SQLException sqle) {
			} finally {
				try {
					if (getBackendLunResultSet != null) 
						getBackendLunResultSet.close();
				} catch (SQLException sqle) {
				}
			}
		}	
		return result;
	}	
	
	/**
	 * get extent size for given storage pool
	 * @param pool_id ID of a storage pool which need to return extent size
	 *  
	 * @throws GeneralException negative return code from called routine
	 * 
	 * @return extent size for this pool
	 */
	public ResultSet getStoragePoolExtentSize(int pool_id) 
	throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResLogicalDisk.class.getName(), "getStoragePoolExtentSize", "pool_id");
		ResultSet extentSize = null;
		PreparedStatement statement = null;
		try {
			// The ResultSet returned is open and has at most one extent_size row. The caller has
			// to close it.
			statement = dbc.prepareStatement(GET_STORAGE_POOL_EXTENTSIZE);
			statement.setInt(1, pool_id);
			extentSize = statement.executeQuery();
		}
		catch (SQLException sqle) {
			if (TraceLogger.enableTrace)
			TraceLogger.exception(TResLogicalDisk.class.getName(), "getStoragePoolExtentSize", sqle);			
			if ( statement != null) {
				try {
					statement.close();
				}
				catch (SQLException e) {
				}
			}
			sqlError(sqle);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(TResLogicalDisk.class.getName(), "getStoragePoolExtentSize", extentSize);
		return extentSize;
	}


	/**
	 * Method used to close an insert statement
	 * after committing any changes to the database.
	 * 
	 * @throws GeneralSQLException Thrown if a database error occurs
	 */
	@Override
	public void closeInsert() throws GeneralSQLException {
		super.closeInsert();
	}
	
	
	/**
	 * Method used to close a delete statement
	 * after committing any changes to the database.
	 * 
	 * @throws GeneralSQLException Thrown if a database error occurs
	 */
	@Override
	public void closeDelete() throws GeneralSQLException {
		super.closeDelete();
	}
	
	
	/**
	 * Method used to close a select statement.
	 * 
	 * @throws GeneralSQLException Thrown if a database error occurs
	 */
	@Override
	public void closeSelect() throws GeneralSQLException {
		super.closeSelect();
	}

	
	/** The status to propagated status map. */
	private static Map<Short, Short> statusToPropagatadStatusMap = null;
	
	/** The operational status. */
	private static short STATUS_OPERATIONAL = 0;
	
	/** The rebuilding status. */
	private static short STATUS_REBUILDING = 1;
	
	/** The read only status. */
	private static short STATUS_READ_ONLY = 2;
	
	/** The failed status. */
	private static short STATUS_FAILED = 3;
	
	/* initialize status to propagated status map */
	static {
		statusToPropagatadStatusMap = new HashMap<>();
		
		// Read-only and failed both map to the propagated status 2.
		statusToPropagatadStatusMap.put(STATUS_OPERATIONAL, (short) 0);
		statusToPropagatadStatusMap.put(STATUS_REBUILDING, (short) 1);
		statusToPropagatadStatusMap.put(STATUS_READ_ONLY, (short) 2);
		statusToPropagatadStatusMap.put(STATUS_FAILED, (short) 2);
	}
	
	/**
	 * Gets the propagated status.
	 * 
	 * @param status the status
	 * 
	 * @return the propagated status, -1 if the status is not mapped
	 */
	private static short getPropagatedStatus(short status) {
		// A status that is not in the map gives -1.
		return (statusToPropagatadStatusMap.get(status) != null ? statusToPropagatadStatusMap
				.get(status).shortValue() : (short) -1);
	}

}
