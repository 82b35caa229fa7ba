/*
 * Reads, writes and deletes storage extent rows, held as Rank objects, through JDBC on top of the
 * shared statement fields and bind helpers of RepositoryAccess. The three public lookups append
 * one WHERE condition to a shared select, bind one int and pass control to getStorageExtents,
 * which calls getStorageExtent for each row and chains the results through rankNext. For subsystem
 * types 25 and 27, each row triggers further per-extent queries that run on their own statements.
 * saveStorExtents prepares the update statement, and the insert statement when new identifiers are
 * needed, then inserts or updates each rank and commits after each one. The three methods that
 * return a ResultSet leave it open for the caller.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.Rank;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.GeneralSQLException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TResComputer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.StringTokenizer;

public class TResStorExtent extends RepositoryAccess
{
    /**
     * The text ends in "and ", so every use appends exactly one BY_ condition. The select list
     * order (other_name, rank_id, storage_extent_id, operational_status, extent_type,
     * total_capacity, vol_group_id, array_ids, subsystem_id, redundancy) must match the read order
     * in getStorageExtent.
     */
    private static final String SELECT_STORAGE_EXTENT =
            "select distinct se.other_name," +
            " se.rank_id," +
            " se.storage_extent_id," +
            " se.operational_status," +
            " se.extent_type," +
            " se.total_capacity," +
            " se.vol_group_id," +
            " se.array_ids," +
            " se.subsystem_id," +
            " se.redundancy " +
            " from T_RES_DISK_GROUP dg, " +
            "\t   T_RES_STORAGE_SUBSYSTEM ss, " +
            "      T_RES_STORAGE_EXTENT se, " +
            "      t_res_physical_volume phv, " +
            "     t_res_physicalvolume2extent phv2e " +
            " where ss.subsystem_id = dg.subsystem_id " +
            " and dg.disk_group_id = phv.disk_group_id " +
            " and phv.physical_volume_id = phv2e.physical_volume_id " +
            " and phv2e.storage_extent_id = se.storage_extent_id " +
            " and se.subsystem_id = dg.subsystem_id " +
            "and ";

    /**
     * Takes one parameter, the storage extent id, and yields the rank_group of the pool the extent
     * belongs to; getRankGroup reads only the first row.
     */
    private static final String COLLECT_RANK_GROUP =
            "select sp.rank_group from T_RES_STORAGE_EXTENT se, T_RES_STORAGE_POOL sp where se.pool_id = sp.pool_id and se.storage_extent_id = ? ";

    /**
     * Lists the distinct disk group numbers of the disk groups whose physical volumes map to the
     * given extent, sorted ascending so getArraySites joins them in numeric order.
     */
    private static final String COLLECT_ARRAY_SITES =
            "select distinct dg.disk_group_number " +
            " from t_res_disk_group dg, " +
            "      T_RES_STORAGE_SUBSYSTEM ss, " +
            "      t_res_storage_extent se, " +
            "      t_res_physical_volume phv, " +
            "      t_res_physicalvolume2extent phv2e " +
            " where ss.subsystem_id = dg.subsystem_id " +
            " and dg.disk_group_id = phv.disk_group_id " +
            " and phv.physical_volume_id = phv2e.physical_volume_id " +
            " and phv2e.storage_extent_id = se.storage_extent_id " +
            " and se.subsystem_id = dg.subsystem_id " +
            " and se.storage_extent_id = ? " +
            " order by 1";

    /**
     * For one volume id (svid), sums disk group width for each extent the volume maps to through
     * t_res_volume2extent, giving one row per extent and redundancy pair: summed width,
     * redundancy, extent id.
     */
    private static final String GET_LUN_RANK_INFO = 
          "select sum(dg.width), se.redundancy, se.storage_extent_id " +    
          "from t_res_disk_group dg,  t_res_storage_extent se, t_res_storage_volume v," +
          " t_res_storage_pool sp  , t_res_volume2extent vte " +
          "where v.pool_id = sp.pool_id and sp.pool_id = se.pool_id  " +       
          "and se.storage_extent_id = dg.storage_extent_id and  " +
          "v.svid = ? and vte.volume_id = v.svid and vte.storage_extent_id = se.storage_extent_id  " +
          "group by (se.storage_extent_id, se.redundancy)";

    
    /**
     * One parameter, the extent id; yields its pool id, of which getStoragePoolInRank keeps only
     * the first row.
     */
    private static final String GET_STORAGE_POOL_IN_RANK =
    		" select p.pool_id from t_res_storage_extent se, t_res_storage_pool p where  se.pool_id = p.pool_id and se.storage_extent_id = ?";
    
    /**
     * Two parameters in order, pool id then subsystem id; rows come highest storage_extent_id
     * first because of the descending order.
     */
    private static final String GET_CONTAINER_VOLS_BY_POOL =
            " select storage_extent_id, se.total_capacity, se.name from t_res_storage_extent se, t_res_storage_pool p where  se.pool_id = p.pool_id and se.pool_id = ? and se.subsystem_id = ? order by storage_extent_id desc";

    /**
     * Leaves out extents with zero or negative capacity and those with no name.
     */
    private static final String GET_CONTAINER_VOLS_BY_SSID =
            " select storage_extent_id, name from t_res_storage_extent where subsystem_id = ? and total_capacity > 0 and name is not null";
    
    /**
     * Counts disk group rows linked directly to the extent by storage_extent_id; used through
     * getNum.
     */
    private static final String GET_NUM_ARRAY_SITES =
            "select count(*) from T_RES_DISK_GROUP dg, T_RES_STORAGE_EXTENT se where dg.storage_extent_id = se.storage_extent_id and " +
            " se.storage_extent_id = ? ";

    /**
     * Counts the physical-volume-to-extent mappings of the extent, one per physical volume mapped
     * to it.
     */
    private static final String GET_NUM_DISKS =
            "select count(*) from T_RES_PHYSICALVOLUME2EXTENT pv2ext, T_RES_STORAGE_EXTENT se, T_RES_PHYSICAL_VOLUME pv where pv2ext.storage_extent_id = se.storage_extent_id and pv2ext.physical_volume_id = pv.physical_volume_id and se.storage_extent_id = ? ";

    /**
     * Each BY_ fragment adds one ? placeholder, which the caller binds as the first parameter
     * after setting colIndex to 1.
     */
    private static final String BY_DISK_GROUP_ID =
            " dg.disk_group_id = ?";

    private static final String BY_SUBSYSTEM_ID =
            " se.subsystem_id = ?";
    
    private static final String BY_STORAGE_EXTENT_ID =
            " se.storage_extent_id = ?";

    /**
     * Eleven placeholders, bound by insertStorExtent in this column order; storext_id receives the
     * rank id.
     */
    private static final String INSERT =
            "insert into t_res_stor_extent (other_name, name, size_extent, storext_id, status, " +
            "config, type, volgroup_id, arrays, group_id, computer_id) " +
            "values (?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * The rank id comes last because it feeds the WHERE clause after the ten SET values.
     */
    private static final String UPDATE =
            "update t_res_stor_extent set other_name = ?, name = ?, size_extent = ?, status = ?, config = ?, " +
            "type = ?, volgroup_id = ?,  arrays = ?, group_id = ?, computer_id = ? where storext_id = ?";

    /**
     * Removes a single extent by id; deleteStorExtent binds and commits it once per rank.
     */
    private static final String DELETE_BY_ID =
            "delete from t_res_storage_extent where storage_extent_id = ?";
    
    /**
     * Removes every extent of one subsystem in a single statement.
     */
    private static final String DELETE_BY_COMPID =
            "delete from t_res_storage_extent where subsystem_id = ?";

    /**
     * Sorts by the second select column, rank_id; only the controller lookup adds it, and
     * getStorageExtents then reverses that order.
     */
    private static final String ORDER =
            " order by 2";

    /**
     * Create an object to access the Storage Extent table.
     * @param dbc Database Connection
     */
    public TResStorExtent(Connection dbc)
    {
        super(dbc);

        if(TraceLogger.enableTrace)
            TraceLogger.entry(TResStorExtent.class.getName(), "TResStorExtent", "dbc");

        // tableName is shared with RepositoryAccess and names the same table that the select and
        // delete statements use.
        tableName = "t_res_storage_extent";

        if(TraceLogger.enableTrace)
            TraceLogger.exit(TResStorExtent.class.getName(), "TResStorExtent");
    }

    /**
     * Get the Rank by ComputerID
     * @param compID - Computer ID
     * @return Rank - Rank Object.
     * @exception GeneralException - General Exception
     */
    public Rank getStorExtentByComputer(int compID)
    throws GeneralException
    {
        if(TraceLogger.enableTrace)
            TraceLogger.entry(TResStorExtent.class.getName(), "getStorExtentByComputer", "compID");

        Rank rankList = null;

        // compID is matched against se.subsystem_id, so the computer id passed here is a storage
        // subsystem id.
        String selectSql =
        		SELECT_STORAGE_EXTENT +
            BY_SUBSYSTEM_ID;

        selectStmt = prepareStmt(selectSql);

        try
        {
            // colIndex is reset to 1 because the set and get helpers take their position from it
            // and advance through the placeholders or columns in order; setInt fills the single
            // placeholder of the BY_ clause.
            stmtPhase = 0;
            colIndex = 1;
            setInt(selectStmt, compID);

            // Null when no row matches; otherwise the head of the rankNext chain.
            rankList = getStorageExtents();
        }
        catch(SQLException e)
        {
            if(TraceLogger.enableTrace)
                TraceLogger.exception(TResStorExtent.class.getName(), "getStorExtentByComputer", e);

            // The select, insert, update and delete paths set stmtType to 0, 1, 2 and 3 before
            // handing the error to sqlError.
            stmtType = 0;
            sqlError(e);
        }

        if(TraceLogger.enableTrace)
            TraceLogger.exit(TResStorExtent.class.getName(), "getStorExtentByComputer", rankList);

        return rankList;
    }

    /**
     * Get the Rank by Rank ID
     * @param rankID - Rank ID
     * @return Rank - Rank Object.
     * @exception GeneralException - General Exception
     */
    public Rank getStorExtentByID(int rankID)
    throws GeneralException
    {
        if(TraceLogger.enableTrace)
            TraceLogger.entry(TResStorExtent.class.getName(), "getStorExtentByID", "rankID");

        Rank rankList = null;

        // The distinct keyword folds rows that the disk group and physical volume joins repeat for
        // the same extent.
        String selectSql =
        		SELECT_STORAGE_EXTENT +
            BY_STORAGE_EXTENT_ID;

        selectStmt = prepareStmt(selectSql);

        try
        {
            stmtPhase = 0;
            colIndex = 1;
            setInt(selectStmt, rankID);

            rankList = getStorageExtents();
        }
        catch(SQLException e)
        {
            if(TraceLogger.enableTrace)
                TraceLogger.exception(TResStorExtent.class.getName(), "getStorExtentByID", e);

            stmtType = 0;
            sqlError(e);
        }

        if(TraceLogger.enableTrace)
            TraceLogger.exit(TResStorExtent.class.getName(), "getStorExtentByID", rankList);

        return rankList;
    }
    
    /**
     * Get the ALL Rank by Controller ID
     * @param ctrlrID Disk Group ID
     * @return List of Rank - Rank Objects.
     * @exception GeneralException - General Exception
     */
    public Rank getStorExtentByController(int ctrlrID)
    throws GeneralException
    {
        if(TraceLogger.enableTrace)
            TraceLogger.entry(TResStorExtent.class.getName(), "getStorExtentByController", "ctrlrID");

        Rank rankList = null;

        // ctrlrID is bound to dg.disk_group_id, so this returns every extent built on physical
        // volumes of that disk group, sorted by rank_id before the list is reversed.
        String selectSql =
        		SELECT_STORAGE_EXTENT +
            BY_DISK_GROUP_ID +
            ORDER;

        selectStmt = prepareStmt(selectSql);

        try
        {
            stmtPhase = 0;
            colIndex = 1;
            setInt(selectStmt, ctrlrID);

            rankList = getStorageExtents();
        }
        catch(SQLException e)
        {
            if(TraceLogger.enableTrace)
                TraceLogger.exception(TResStorExtent.class.getName(), "getStorExtentByComputer", e);

            stmtType = 0;
            sqlError(e);
        }

        if(TraceLogger.enableTrace)
            TraceLogger.exit(TResStorExtent.class.getName(), "getStorExtentByComputer", rankList);

        return rankList;
    }


    /**
     * Get Storage Extents.
     * This method translate the results of the SQL Statement to Rank Objects.
     * @return List of Rank - Rank List.
     * @exception SQLException - SQL Exception
     * @exception GeneralException - General Exception
     */
    private Rank getStorageExtents()
    throws SQLException, GeneralException
    {
        if(TraceLogger.enableTrace)
            TraceLogger.entry(TResStorExtent.class.getName(), "getStorageExtents", "");

        Rank result = null;
        Rank rank = null;

        // Phase 3 marks the execute step; resultSet is the shared field that getStorageExtent then
        // reads through nextResult.
        stmtPhase = 3;
        resultSet = selectStmt.executeQuery();

        // Loop through the result set
        while((rank = getStorageExtent()) != null)
        {
            //
            // build list of ranks
            //
            rank.rankNext = result;
            // Prepending reverses row order: rows A, B, C give the chain C -> B -> A, so with
            // ORDER the list runs by descending rank_id.
            result = rank;
        }

        // Close the cursor
        closeSelect();

        if(TraceLogger.enableTrace)
            TraceLogger.exit(TResStorExtent.class.getName(), "getStorageExtents", result);

        return result;
    }

    /**
     * Get Storage Extent.
     * This method uses the resultSet to initialize an Rank Object.
     * @return Rank, or null when there are no more rows
     * @exception GeneralException - General Exception
     */
    public Rank getStorageExtent()
    throws GeneralException
    {
        if(TraceLogger.enableTrace)
        	TraceLogger.entry(TResStorExtent.class.getName(), "getStorageExtent", "");

        Rank rank = null;

        try
        {
            // nextResult advances the shared resultSet; false means the rows are used up, and the
            // null return ends the caller's loop.
            if(nextResult() == false)
            {
                rank = null;

                if(TraceLogger.enableTrace)
                	TraceLogger.exit(TResStorExtent.class.getName(), "getStorageExtent", rank);

                return rank;
            }

            stmtPhase = 1;
            // Reads follow the select-list order, each helper taking the next column from
            // colIndex, so reordering these lines or the select list breaks the mapping; rank_id
            // goes into rankName as text and storage_extent_id into rankID.
            colIndex = 1;
            rank = new Rank();
            rank.rankOtherName = getString(resultSet);
            rank.rankName = getString(resultSet);
            rank.rankID = getInt(resultSet);
            rank.rankStatus = getInt(resultSet);
            rank.rankType = getInt(resultSet);
            rank.rankSize = getLong(resultSet);
            rank.rankVolGroupID = getInt(resultSet);
            // The array_ids text is reformatted by getArrayIDs into a comma-separated list.
            rank.rankArrays = getArrayIDs(getString(resultSet));
            rank.rankComputerID = getInt(resultSet);
            // redundancy is read as an int, turned back into its decimal text and looked up in
            // Rank.REDUNDANCY; no match yields 11.
            rank.rankConfig = getConfig(Integer.toString(getInt(resultSet)));
            
            // A new TResComputer on the same connection is created for every row to look up the
            // subsystem type of rankComputerID.
            TResComputer cmpAccessor = new TResComputer(dbc);
            short type = cmpAccessor.getStorageSubsystemType(rank.rankComputerID);
            // Rank group, array sites and pool are only collected for subsystem types 27 and 25
            if (type == 27 
            		|| type == 25)
            {
            	// Each of these three calls runs its own statement, so a row of these subsystem
            	// types costs three extra queries.
            	rank.rankGroup = getRankGroup(rank.rankID);
            	rank.rankArraySiteNames = getArraySites(rank.rankID);
            	
            	// The pool id overwrites the vol_group_id value read from the select.
            	rank.rankVolGroupID = getStoragePoolInRank(rank.rankID);
            }
            else
            {
            	// -1 and null mark the rank group and array sites as not collected.
            	rank.rankGroup = -1;
            	rank.rankArraySiteNames = null;
            }
        }
        catch(SQLException e)
        {
            if(TraceLogger.enableTrace)
                TraceLogger.exception(TResStorExtent.class.getName(), "getStorageExtent", e);

            stmtType = 0;
            sqlError(e);
        }

        if(TraceLogger.enableTrace)
            TraceLogger.exit(TResStorExtent.class.getName(), "getStorageExtent", rank);

        return rank;
    }

    /**
     * Save Storage Extent.
     * This method inserts new Storage Extent or updates the record on the repository.
     * @param rankList - Rank List
     * @param identifierCount - Identifier Count.
     * @exception GeneralException - General Exception
     */
    public void saveStorExtents(Rank rankList, int identifierCount)
    throws GeneralException
    {
        if(TraceLogger.enableTrace)
            TraceLogger.entry(TResStorExtent.class.getName(), "saveStorExtents", "vgList, identifierCount");

        // A null list does nothing: no statement is prepared and no identifier is reserved.
        if(rankList == null)
        {
            if(TraceLogger.enableTrace)
                TraceLogger.exit(TResStorExtent.class.getName(), "saveStorExtents");

            return;
        }

        Rank rank = null;
        int identifier = 0;

        try
        {
            updateStmt = prepareStmt(UPDATE);

            // identifierCount must equal the number of ranks whose rankID is -1. getIdentifier
            // reserves that many ids starting at the returned value, and the insert statement is
            // prepared only when the count is positive.
            if(identifierCount > 0) {
                identifier = getIdentifier(1, identifierCount, dbc);
                insertStmt = prepareStmt(INSERT);
            }

            // Insert new ranks, update existing ones
            for(rank = rankList; rank != null; rank = rank.rankNext)
            {
                if(rank.rankID == -1) {
                    // New ranks receive consecutive reserved ids. With identifier 100 and three
                    // new ranks they become 100, 101 and 102, and each rank object keeps its new
                    // id.
                    rank.rankID = identifier++;
                    insertStorExtent(rank);
                }
                else {
                    updateStorExtent(rank);
                }

                // A commit per rank keeps the rows already written when a later rank fails.
                dbc.commit();
            }

            closeSelect();
            closeInsert();
            closeUpdate();
        }
        catch(SQLException e)
        {
            if(TraceLogger.enableTrace)
                TraceLogger.exception(TResStorExtent.class.getName(), "saveStorExtents", e);

            sqlError(e);
        }

        if(TraceLogger.enableTrace)
            TraceLogger.exit(TResStorExtent.class.getName(), "saveStorExtents");
    }

/**
 * Insert new Storage Extent.
 * This method inserts new Storage Extent into  the repository.
 * @param rank - Rank
 * @throws SQLException - SQL Exception
 */
    private void insertStorExtent(Rank rank) throws SQLException
    {
        if(TraceLogger.enableTrace)
            TraceLogger.entry(TResVolGroup.class.getName(), "insertStorExtent", "rank");

        // Insert the Storage Extent
        stmtType = 1;
        // The eleven binds follow the INSERT column order, with the rank id as storext_id and
        // rankGroup as group_id.
        stmtPhase = 0;
        colIndex = 1;
        setString(insertStmt, rank.rankOtherName);
        setString(insertStmt, rank.rankName);
        setLong(insertStmt, rank.rankSize);
        setInt(insertStmt, rank.rankID);
        setInt(insertStmt, rank.rankStatus);
        setShort(insertStmt, rank.rankConfig);
        setInt(insertStmt, rank.rankType);
        setInt(insertStmt, rank.rankVolGroupID);
        setString(insertStmt, rank.rankArrays);
        setShort(insertStmt, rank.rankGroup);
        setInt(insertStmt, rank.rankComputerID);
        // Runs on the statement that saveStorExtents prepared; it does not commit, because the
        // caller commits after each rank.
        executeUpdate(insertStmt);

        if(TraceLogger.enableTrace)
            TraceLogger.exit(TResStorExtent.class.getName(), "insertStorExtent");
    }

    /**
     * Delete Storage Extent.
     * This method deletes the Storage Extent from the repository.
     * @param rankList - List of the ranks to delete.
     * @exception GeneralException - General Exception
     */
    public void deleteStorExtents(Rank rankList)
    throws GeneralException
    {
        if(TraceLogger.enableTrace)
        	TraceLogger.entry(TResStorExtent.class.getName(), "deleteStorExtents", "rankList");

        Rank rank = null;

        try
        {
            // One delete statement is prepared and reused for every rank in the list.
            deleteStmt = prepareStmt(DELETE_BY_ID);

            //
            // Walk through the Rank list
            //
            for(rank = rankList; rank != null; rank = rank.rankNext)
            {
                deleteStorExtent(rank);
            }

            closeDelete();
        }
        catch(SQLException e)
        {
            if(TraceLogger.enableTrace)
            	TraceLogger.exception(TResStorExtent.class.getName(), "deleteStorExtents", e);

            stmtType = 3;
            sqlError(e);
        }

        if(TraceLogger.enableTrace)
        	TraceLogger.exit(TResStorExtent.class.getName(), "deleteStorExtents");
    }
    
    /**
     * Delete Storage Extents for a computer.
     * This method deletes all the Storage Extent from the repository.
     * @param cmpID - Subsystem ID.
     * @exception GeneralException - General Exception
     */
    public void deleteStorExtents(int cmpID)
    throws GeneralException
    {
        if(TraceLogger.enableTrace)
        	TraceLogger.entry(TResStorExtent.class.getName(), "deleteStorExtents", "cmpID");

        try
        {
            // Removes all extents whose subsystem_id equals cmpID, then commits once.
            deleteStmt = prepareStmt(DELETE_BY_COMPID);

            stmtPhase = 0;
            colIndex = 1;
            setInt(deleteStmt, cmpID);
            executeUpdate(deleteStmt);
            dbc.commit();
            
            closeDelete(); 
        }
        catch(SQLException e)
        {
            if(TraceLogger.enableTrace)
            	TraceLogger.exception(TResStorExtent.class.getName(), "deleteStorExtents", e);

            stmtType = 3;
            sqlError(e);
        }

        if(TraceLogger.enableTrace)
        	TraceLogger.exit(TResStorExtent.class.getName(), "deleteStorExtents");
    }

    private void deleteStorExtent(Rank rank) throws SQLException
    {
        if(TraceLogger.enableTrace)
        	TraceLogger.entry(TResStorExtent.class.getName(), "deleteStorExtent", "rank");

        // Binds the rank id to the single placeholder of DELETE_BY_ID; each rank is committed on
        // its own, so earlier deletes stay when a later one fails.
        stmtPhase = 0;
        colIndex = 1;
        setInt(deleteStmt, rank.rankID);

        executeUpdate(deleteStmt);

        // Finish it off
        dbc.commit();

        if(TraceLogger.enableTrace)
        	TraceLogger.exit(TResStorExtent.class.getName(), "deleteStorExtent");
    }

    /**
     * Update the Storage Extent.
     * This method updates the Storage Extent record of the given rank.
     * @param rank - Rank.
     * @exception GeneralException - General Exception
     */
    public void updateStorExtent(Rank rank)
    throws GeneralException
    {
        if(TraceLogger.enableTrace)
        	TraceLogger.entry(TResStorExtent.class.getName(), "updateStorExtent", "rank");

        // Binding uses updateStmt, which in this class only saveStorExtents prepares, so a direct
        // call needs that statement already open.
        stmtPhase = 0;
        colIndex = 1;

        try
        {
            setString(updateStmt, rank.rankOtherName);
            setString(updateStmt, rank.rankName);
            setLong(updateStmt, rank.rankSize);
            setInt(updateStmt, rank.rankStatus);
            setShort(updateStmt, rank.rankConfig);
            setInt(updateStmt, rank.rankType);
            setInt(updateStmt, rank.rankVolGroupID);
            setString(updateStmt, rank.rankArrays);            
            setShort(updateStmt, rank.rankGroup);
            setInt(updateStmt, rank.rankComputerID);
            setInt(updateStmt, rank.rankID);

            executeUpdate(updateStmt);
        }
        catch(SQLException e)
        {
            if(TraceLogger.enableTrace)
            	TraceLogger.exception(TResStorExtent.class.getName(), "updateStorExtent", e);

            stmtType = 2;
            sqlError(e);
        }

        if(TraceLogger.enableTrace)
        	TraceLogger.exit(TResStorExtent.class.getName(), "updateStorExtent");
    }

    /**
     * Get the redundancy configuration.
     * This method returns the index of the input String in Rank.REDUNDANCY,
     * or 11 when it is not found.
     * @param redundancy - Storage Subsystem redundancy
     * @return Configuration index.
     */
    public static short getConfig(String redundancy)
    {
    	// 11 is the fallback index returned for null or unmatched input.
    	short res = 11;

        if(TraceLogger.enableTrace)
        	TraceLogger.entry(TResStorExtent.class.getName(), "getConfig", "redundancy");

        if(redundancy != null) {
            // Case-insensitive linear search in which the first matching index wins; an input
            // equal, ignoring case, to the entry at index 2 returns 2.
            for(short i = 0; i < Rank.REDUNDANCY.length; i++) {
                if(redundancy.compareToIgnoreCase(Rank.REDUNDANCY[i]) == 0) {
                    res = i;
                    break;
                }
            }
        }

        if(TraceLogger.enableTrace)
            TraceLogger.exit(CIMAccessParmReader.class.getName(), "getAccessParms", res);


        return res;
    }
    
    /**
     * Get the storage pool id which id in the specified rank
     * @param rank_id - Rank ID
     * @return pool id, or -1 when none is found
     * @throws GeneralException - General Exception
     */
    private int getStoragePoolInRank(int rank_id) throws GeneralException
    {
    	if(TraceLogger.enableTrace)
            TraceLogger.entry(TResStorExtent.class.getName(), "getStoragePoolInRank", "rank_id");
    	
    	PreparedStatement rankStatement = null;
        ResultSet rankResultSet = null;
        
        // -1 stays the result when the extent has no pool row.
        int result = -1;
        try
        {
        	// A private statement is used here instead of the shared fields, so it does not
        	// disturb the select statement and resultSet that getStorageExtents is still reading.
        	rankStatement = dbc.prepareStatement(GET_STORAGE_POOL_IN_RANK);
        	rankStatement.setInt(1, rank_id);
        	
        	rankResultSet = rankStatement.executeQuery();
        	if (rankResultSet.next())
            {
                result = rankResultSet.getInt(1);
            }
        }
        catch(SQLException e)
        {
        	if(TraceLogger.enableTrace)
                TraceLogger.exception(TResStorExtent.class.getName(), "deleteStorExtents", e);

        	stmtType = 0;
            sqlError(e);
        }      
        finally {
            // The result set is closed only inside the statement check, after the statement
            // itself.
            if(rankStatement != null) {
                try {
                	rankStatement.close();
                } catch(SQLException sqle) {} 
                if(rankResultSet != null) {
                    try {
                    	rankResultSet.close();
                    } catch(SQLException sqle) {}
                }
            }
            
            if(TraceLogger.enableTrace)
                TraceLogger.exit(TResStorExtent.class.getName(), "getStoragePoolInRank", result);
        }
        
        return result;
    }
    
    /**
     * Collects array sites' names for given rank ID
     * And puts it into String
     * @param rank_id - Rank ID
     * @return String with array sites names
     */
    private String getArraySites(int rank_id) throws GeneralException
    {
        PreparedStatement arraySitesStatement = null;
        ResultSet arraySitesResultSet = null;
        boolean getArraySites = false;
        // A comma and a space separate the numbers; these two characters are what the later
        // substring removes.
        final String ellipsis =", ";
        
        String arraySites = new String();
        try {
        	arraySitesStatement = dbc.prepareStatement(COLLECT_ARRAY_SITES);
        	arraySitesStatement.setInt(1, rank_id);
        	
        	arraySitesResultSet = arraySitesStatement.executeQuery();
            dbc.commit();
            
            while(arraySitesResultSet.next()) {
                getPhase();
                
                // Each disk group number is read as a short and appended with the separator, so
                // rows 3 and 5 build "3, 5, ".
                String dgName = Short.toString(getShort(arraySitesResultSet));
                arraySites = arraySites.concat(dgName);
                arraySites = arraySites.concat(ellipsis);
                getArraySites = true;
            }
            if (getArraySites)
            {
            	// Cutting the last two characters drops the trailing separator, so "3, 5, "
            	// becomes "3, 5".
            	arraySites = arraySites.substring(0, arraySites.length()-2);            
            }
            else
            {
            	// No rows yield a single space, not an empty string.
            	arraySites = " ";
            }
        }
        catch(SQLException sqle) {
            sqlError(sqle);
        }
        finally {
            if(arraySitesStatement != null) {
                try {
                    arraySitesStatement.close();
                } catch(SQLException sqle)
                {} finally {
                    if(arraySitesResultSet != null) {
                        try {
                            arraySitesResultSet.close();
                        } catch(SQLException sqle) {}
                    }
                }
            }
        }
        
        return arraySites;
    }
    
    /**
     * Collects rank group for given rank ID
     * @param rank_id - Rank ID
     * @return rank group
     */
    private short getRankGroup(int rank_id) throws GeneralException
    {
        PreparedStatement rankGroupStatement = null;
        ResultSet rankGroupResultSet = null;
        // -1 is returned when the extent has no pool row; only the first row is read.
        short rankGroup = -1;
        try {
        	rankGroupStatement = dbc.prepareStatement(COLLECT_RANK_GROUP);
        	rankGroupStatement.setInt(1, rank_id);
        	
        	rankGroupResultSet = rankGroupStatement.executeQuery();
            dbc.commit();
            
            if(rankGroupResultSet.next()) {
                getPhase();
                rankGroup = getShort(rankGroupResultSet);                
            }
        }
        catch(SQLException sqle) {
            sqlError(sqle);
        }
        finally {
            if(rankGroupStatement != null) {
                try {
                	rankGroupStatement.close();
                } catch(SQLException sqle)
                {} finally {
                    if(rankGroupResultSet != null) {
                        try {
                        	rankGroupResultSet.close();
                        } catch(SQLException sqle) {}
                    }
                }
            }
        }
        
        return rankGroup;
    }
    
    /**
     * Get array ids from String to new comma separated String
     * @param array_IDs
     * @return String with array ids
     */
    private String getArrayIDs(String array_IDs) 
    {
    	// A null input returns null.
    	String newArrayIDs = null;
    	if ( array_IDs != null )
    	{
    		// Spaces and square brackets both act as delimiters, so "[1 2 3]" gives the tokens 1,
    		// 2 and 3. An input with no tokens gives an empty string.
    		StringTokenizer st = new StringTokenizer(array_IDs, " []");
    		if (!st.hasMoreTokens())
    			return "";

			newArrayIDs = st.nextToken();
		    newArrayIDs = newArrayIDs.concat(", ");

		    while (st.hasMoreTokens()) {
		    	newArrayIDs = newArrayIDs.concat(st.nextToken());
		    	newArrayIDs = newArrayIDs.concat(", ");
		    }
		    
		    // Every token is followed by ", " and the last two characters are cut, so "[1 2 3]"
		    // ends as "1, 2, 3" and "[7]" as "7".
		    newArrayIDs = newArrayIDs.substring(0, newArrayIDs.length()-2);
    	}
    	
    	return newArrayIDs;   	
    }

    /**
     * Collects number of disks in pool for rank
     * @param rank_id - Rank ID
     * @return Number of disks
     */
    public short getNumOfDisks(int rank_id) throws GeneralException
    {
        // Counts physical volumes mapped to the extent.
        return getNum(GET_NUM_DISKS, rank_id);
    }

    /**
     * Collects number of array sites in pool for rank
     * @param rank_id - Rank ID
     * @return Number of array sites
     */
    public short getNumOfArraySites(int rank_id) throws GeneralException
    {
        // Counts disk group rows linked to the extent.
        return getNum(GET_NUM_ARRAY_SITES, rank_id);
    }

    /**
     * Runs a one-parameter count query on its own statement and reads the first column of the
     * first row as a short; -1 stays when there is no row.
     */
    private short getNum(String sqlText, int id) throws GeneralException
    {
        short result = -1;
        PreparedStatement getNumStmt = null;
        ResultSet getNumResultSet = null;

        try
        {
        	getNumStmt = dbc.prepareStatement(sqlText);
        	getNumStmt.setInt(1, id);
        	
        	getNumResultSet = getNumStmt.executeQuery();
        	if (getNumResultSet.next())            
        		result = getNumResultSet.getShort(1);                    
        }
        catch (SQLException e)
        {
            sqlError(e);
        }
        finally
        {
            if (getNumStmt != null)
            {
                try
                {
                	getNumStmt.close();
                }
                catch (SQLException sqle)
                {
                }
                finally
                {
                    if (getNumResultSet != null)
                    {
                        try
                        {
                        	getNumResultSet.close();
                        }
                        catch (SQLException sqle)
                        {
                        }
                    }
                }
            }
        }

        return result;
    }
    
    /**
     * Returns the open ResultSet with summed width, redundancy and extent id for the volume; the
     * statement is closed only on failure, so the caller must read and close the result.
     */
    public ResultSet getLUNRankInfo(int logical_disk_id) throws GeneralException 
    {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResLogicalDisk.class.getName(), "getPoolRanks", "pool_id");

		ResultSet ranks = null;
		PreparedStatement statement = null;

		try 
		{
			statement = dbc.prepareStatement(GET_LUN_RANK_INFO);
			statement.setInt(1, logical_disk_id);

			ranks = statement.executeQuery();
		} 
		catch (SQLException sqle) 
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResLogicalDisk.class.getName(),	"getPoolRanks", sqle);
	
			if (statement != null) 
			{
				try 
				{
					statement.close();
				} 
				catch (Exception e) 
				{
				}
			}
			sqlError(sqle);
		}
	
		if (TraceLogger.enableTrace) 
		{
			TraceLogger.exit(TResLogicalDisk.class.getName(), "getPoolRanks",	ranks);
		}
		return ranks;
	}
    
    /**
     * Returns an open ResultSet of extent id, capacity and name for the pool and subsystem; as
     * with getLUNRankInfo, the caller owns it.
     */
    public ResultSet getContainerVols(int pool_id, int ss_id) throws GeneralException 
    {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResLogicalDisk.class.getName(), "getContainerVols", "pool_id, ss_id");

		ResultSet ContainerVols = null;
		PreparedStatement statement = null;

		try 
		{
			statement = dbc.prepareStatement(GET_CONTAINER_VOLS_BY_POOL);
			statement.setInt(1, pool_id);
			statement.setInt(2, ss_id);
			ContainerVols = statement.executeQuery();
		} 
		catch (SQLException sqle) 
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResLogicalDisk.class.getName(), "getContainerVols", sqle);
		
			if (statement != null) 
			{
				try 
				{
					statement.close();

				} 
				catch (Exception e) 
				{
				}
			}
			sqlError(sqle);
		}

		if (TraceLogger.enableTrace) 
		{
			TraceLogger.exit(TResLogicalDisk.class.getName(), "getContainerVols", ContainerVols);
		}
		return ContainerVols;
	}
    
    /**
     * Returns an open ResultSet of extent id and name for the subsystem, left for the caller to
     * read and close.
     */
    public ResultSet getContainerVolsBySSid( int ss_id) throws GeneralException 
    {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(TResLogicalDisk.class.getName(), "getContainerVolsbySSid", "ss_id");
		
		ResultSet ContainerVols = null;
		PreparedStatement statement = null;

		try 
		{
			statement = dbc.prepareStatement(GET_CONTAINER_VOLS_BY_SSID);
			statement.setInt(1, ss_id);
			ContainerVols = statement.executeQuery();
		} 
		catch (SQLException sqle) 
		{
			if (TraceLogger.enableTrace)
				TraceLogger.exception(TResLogicalDisk.class.getName(), "getContainerVolsBySSid", sqle);
		
			if (statement != null) 
			{
				try 
				{
					statement.close();

				} 
				catch (Exception e) 
				{
				}
			}
			sqlError(sqle);
		}

		if (TraceLogger.enableTrace) 
		{
			TraceLogger.exit(TResLogicalDisk.class.getName(), "getContainerVolsBySSid", ContainerVols);
		}
		return ContainerVols;
	}
    
    /**
     * Close the Insert statement.
     * @exception GeneralSQLException - General SQL Exception
     */
    @Override
    public void closeInsert()
    throws GeneralSQLException
    {
        // Delegates unchanged to RepositoryAccess, as the two close overrides below also do.
        super.closeInsert();
    }

    /**
     * Close the Delete statement.
     * @exception GeneralSQLException - General SQL Exception
     */
    @Override
    public void closeDelete()
    throws GeneralSQLException
    {
        super.closeDelete();
    }

    /**
     * Close the Select statement.
     * @exception GeneralSQLException - General SQL Exception
     */
    @Override
    public void closeSelect()
    throws GeneralSQLException
    {
        super.closeSelect();
    }
}
