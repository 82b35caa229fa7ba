/*
 * Reads and rebuilds t_res_chunk rows, the per-disk pieces of each logical disk. Queries follow a
 * prep-then-get pattern: a prep method stores one statement in the shared selectStmt, a get method
 * binds it, and fetchChunks turns the rows into a linked Chunk list. The populate methods walk
 * each subsystem's pools and volumes and shape ChunkCollection and Chunk lists by RAID level and
 * subsystem type. For each logical disk they then delete the old collection and chunk rows and
 * insert the new ones. A per-pool diskOffsets table and the chunkSize, seqNo, numLuns and
 * autoCommit fields carry state between these steps.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.San.repository.TResDiskArray;
import com.syrerio.itsrm.TStorm.common.Chunk;
import com.syrerio.itsrm.TStorm.common.ChunkCollection;
import com.syrerio.itsrm.TStorm.common.Device;
import com.syrerio.itsrm.TStorm.common.Disk;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.TStorm.common.VolGroup;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * This class manages access to t_res_chunk. Each row in the table contains
 * a amount of diskspace taken by logical-disk on a particular disk. It also
 * contains type information about the contiguous segment of diskspace which
 * it represents.
 */

public class TResChunk
    extends RepositoryAccess
{
    // Rank RAID configuration values
    
    public static final short JBOD = 0;
    public static final short RAID0 = 0;
    public static final short RAID1 = 0;
    public static final short RAID2 = 0;
    public static final short RAID3 = 0;
    public static final short RAID4 = 0;
    /**
     * Only RAID5, RAID6, RAID10, RAID15 and RAID51 have distinct values. buildDSChunkCollections
     * compares rank configuration codes against these, and every other code takes its default
     * path.
     */
    public static final short RAID5 = 5;
    public static final short RAID6 = 6;
    public static final short RAID10 = 10;
    public static final short RAID51 = 51;
    public static final short RAID15 = 15;
    public static final short UNKNOWN_CONFIG = 0;
    
    // SELECT statement
    private static String SELECT = "select a.disk_id, a.collection_id, " +
    	"a.logical_disk_id, a.seqno,";
    static {
    	// The partition column is written in double quotes for UDB and Sybase and bare elsewhere.
    	// The choice is made once, at class load, from SQLUtil's database check.
    	if (SQLUtil.isUDB() || SQLUtil.isSybase()) {
    		SELECT+= "a.\"partition\", ";
    	} else {
    		SELECT+= "a.partition, ";
    	}
    	// The column order is fixed. fetchChunks reads the nine columns by position as disk,
    	// collection, logical disk, seqno, partition, unit size, chunk size, offset and has_db.
    	SELECT+= "a.unit_size, a.chunk_size, a.offset, a.has_db from t_res_chunk a";
    }
    /**
     * Returns nine columns in the same positions as SELECT so that fetchChunks can read them. They
     * are the device id as the disk id, -1 for collection and logical disk, seqno 0, -1 for
     * partition, unit size 512, the capacity column as size, offset 0 and has_db 0. The descending
     * order on the first column becomes ascending once fetchChunks prepends the rows.
     */
    private static String SELECT_INTERNAL_DISKS_BY_MDISK_ID = "select INT(pv.device_id), -1, -1, 0, -1, 512, capacity, 0, 0 from t_res_physical_volume pv, t_res_physicalvolume2extent ve where ve.physical_volume_id = pv.physical_volume_id and ve.storage_extent_id = ? order by 1 desc";

    // Where clauses to complete the SELECT statement
    private static final String BY_COLLECTION = " where a.collection_id = ? order by a.disk_id desc, a.offset desc";
    /**
     * Self-join: row b finds the chunk at the given disk and offset, and every row a in the same
     * collection is returned. One known location therefore yields the whole collection.
     */
    private static final String BY_LOCATION = ", t_res_chunk b where a.collection_id = b.collection_id " +
            "and b.disk_id = ? and b.offset = ? order by a.seqno desc";
    /**
     * Every where clause sorts descending because fetchChunks prepends rows. Here that gives
     * chunks in ascending offset order on the disk.
     */
    private static final String BY_DISKID = " where a.disk_id = ? order by a.offset desc";
            
    // DELETE statement
    private static final String DELETE_BY_LOCATION = "delete from t_res_chunk where disk_id = ? and " +
    		"offset >= ? and offset < ?";
    
    /**
     * Removes all chunks of one logical disk, whatever disk they sit on. The populate methods run
     * it through deleteByLogicalDisk, right after deleting the disk's collections and before
     * inserting the rebuilt layout.
     */
    private static final String DELETE_BY_LOGICAL_DISK = "delete from t_res_chunk where logical_disk_id = ?";
    
    // INSERT statement
    private static String INSERT = "insert into t_res_chunk (disk_id, collection_id, " +
    	"logical_disk_id, seqno,";
    static {
    	if (SQLUtil.isUDB() || SQLUtil.isSybase()) {
    		INSERT+= "\"partition\", ";
    	} else {
    		INSERT+= "partition, ";
    	}
    	// Parameters bind as disk, collection, logical disk, seqno, partition, offset, chunk size,
    	// unit size, has_db. Offset comes before chunk_size here, whereas SELECT returns it after,
    	// and saveChunks binds in exactly this order.
    	INSERT+= "offset, chunk_size, unit_size, has_db) values (?,?,?,?,?,?,?,?,?)";
    }
    
    /**
     * Set by buildChunkCollections, buildGenericChunkCollections and buildDSChunkCollections. It
     * holds the size from the most recently built volume, which the populate loops read after each
     * build.
     */
    private long chunkSize = 0;
    /**
     * Running chunk sequence number for buildChunkCollections. The populate loops zero it per
     * pool, type 12 restarts it per collection, and for types 15 and 37 it keeps counting across
     * the pool's volumes, with numDisks added after each one.
     */
    private short seqNo = 0;
	
	// Other accessors
    TResLogicalDisk ldAccessor = new TResLogicalDisk(this.dbc);
    TResVolGroup vgAccessor = new TResVolGroup(this.dbc);
    TResComputer cmpAccessor = new TResComputer(this.dbc);
    TResChunkCollection ccAccessor = new TResChunkCollection(this.dbc);
    TResDiskArray ssAccessor = new TResDiskArray(this.dbc);
    TResDevAccess daAccessor = new TResDevAccess(this.dbc);
    TResStorExtent seAccessor = new TResStorExtent(this.dbc);
    TResDevice devAccessor = new TResDevice(this.dbc);
    TStatComputer tsAccessor = new TStatComputer(this.dbc);
    TStatStorageSubsystem sssAccessor = new TStatStorageSubsystem(this.dbc);
    /**
     * Auto-commit mode captured on entry by buildSSChunkInfo and buildHDSVirtualChunkInfo and
     * restored in their finally blocks. buildNetAppSSChunks restores this same value, which its
     * caller captured.
     */
    boolean autoCommit = false;

    /**
     * Number of volumes processed for the current subsystem, shown in trace messages. Both
     * populate loops reset it to 0 after each subsystem.
     */
    int numLuns = 0;
    
    public TResChunk(Connection dbc)
    {
        super(dbc);
        // Trace the entry to this method
        if( TraceLogger.enableTrace )
        {
            TraceLogger.entry(TResChunk.class.getName(),"TResChunk","dbc");
        }

        tableName="t_res_chunk";

        // Trace the exit from this method
        if( TraceLogger.enableTrace )
        {
            TraceLogger.exit(TResChunk.class.getName(),"TResChunk");
        }
    }

    /**
     * Get ready to fetch chunks by collection identifer.
     */
    public void prepSelectByCollection()
        throws GeneralException
    {
        // Only one select is prepared at a time. Each prep method replaces selectStmt, so the
        // matching get method must be the next query call.
        selectStmt = prepareStmt( SELECT + BY_COLLECTION);
    }

    /**
     * Return a list of chunk objects from a collection identifier. The list
     * is in disk identifier and offset order.
     */
    public Chunk getChunksByCollection(
        ChunkCollection collection )
        throws GeneralException
    {
        // Trace the entry to this method
        if( TraceLogger.enableTrace )
        {
            TraceLogger.entry(TResChunk.class.getName(),"getChunksByCollection",
                "collection");
        }

        Chunk chkList = null;

        try
        {
            stmtPhase = 0;
            // colIndex returns to 1 before binding because the set helpers take no position
            // argument and bind in call order.
            colIndex = 1;

            // Binds the one parameter, the collection id. The result is ascending by disk and then
            // offset, or null when the collection has no chunks.
            setInt( selectStmt, collection.ccID );
            chkList = fetchChunks();
            closeResultSet();
        }
        catch( SQLException e )
        {
            // Trace the exception
            if( TraceLogger.enableTrace )
            {
                TraceLogger.exception(TResChunk.class.getName(),"getChunksByCollection",e);
            }
            // On a SQL failure stmtType is set to 0 before sqlError handles the exception. chkList
            // stays null if sqlError returns.
            stmtType = 0;
            sqlError( e );
        }
        
        Chunk traceResult = chkList;
        // Trace the exit from this method
        if( TraceLogger.enableTrace )
        {
            TraceLogger.exit(TResChunk.class.getName(),"getChunksByCollection",traceResult);
        }
        return chkList;
    }
    
    /**
     * Get ready to fetch chunks by location.
     */
    public void prepSelectByLocation()
        throws GeneralException
    {
        selectStmt = prepareStmt( SELECT + BY_LOCATION);
    }

    /**
     * Return a list of chunk objects from a location. The list
     * is in collection sequence order.
     */
    public Chunk getChunksByLocation(
        Chunk baseChk )
        throws GeneralException
    {
        // Trace the entry to this method
        if( TraceLogger.enableTrace )
        {
            TraceLogger.entry(TResChunk.class.getName(),"getChunksByLocation",
                "baseChk");
        }

        Chunk chkList = null;

        try
        {
            stmtPhase = 0;
            colIndex = 1;

            // Binds two parameters in BY_LOCATION order: the known chunk's disk id, then its
            // offset. The result is every chunk of that chunk's collection, ascending by seqno.
            setInt( selectStmt, baseChk.chkDiskID );
            setLong( selectStmt, baseChk.chkOffset );
            chkList = fetchChunks();
            closeResultSet();
        }
        catch( SQLException e )
        {
            // Trace the exception
            if( TraceLogger.enableTrace )
            {
                TraceLogger.exception(TResChunk.class.getName(),"getChunksByLocation",e);
            }

            stmtType = 0;
            sqlError( e );
        }

        Chunk traceResult = chkList;
        // Trace the exit from this method
        if( TraceLogger.enableTrace )
        {
            TraceLogger.exit(TResChunk.class.getName(),"getChunksByLocation",traceResult);
        }

        return chkList;
    }
    
    /**
     * Get ready to fetch chunks by disk identifer.
     */
    public void prepSelectByDiskID()
        throws GeneralException
    {
        selectStmt = prepareStmt( SELECT + BY_DISKID );
    }
    
    /**
     * Get ready to fetch the internal disks of a managed disk (storage extent).
     */
    public void prepSelectByMDiskID()
        throws GeneralException
    {
        // After this call selectStmt expects a storage extent id, which getChunksByMDiskID binds.
        selectStmt = prepareStmt( SELECT_INTERNAL_DISKS_BY_MDISK_ID );
    }

    /**
     * Return a list of chunk objects from a disk identifier. The list
     * is in offset order.
     */
    public Chunk getChunksByDiskID(
        int diskID )
        throws GeneralException
    {
        // Trace the entry to this method
        if( TraceLogger.enableTrace )
        {
            TraceLogger.entry(TResChunk.class.getName(),"getChunksByDiskID",
                "diskID");
        }

        Chunk chkList = null;

        try
        {
            stmtPhase = 0;
            colIndex = 1;

            // The list comes back ascending by offset on the disk, or null when no row matches.
            setInt( selectStmt, diskID );
            chkList = fetchChunks();
            closeResultSet();
        }
        catch( SQLException e )
        {
            // Trace the exception
            if( TraceLogger.enableTrace )
            {
                TraceLogger.exception(TResChunk.class.getName(),"getChunksByDiskID",e);
            }

            stmtType = 0;
            sqlError( e );
        }

        Chunk traceResult = chkList;
        // Trace the exit from this method
        if( TraceLogger.enableTrace )
        {
            TraceLogger.exit(TResChunk.class.getName(),"getChunksByDiskID",traceResult);
        }

        return chkList;
    }
    
    /**
     * Return a list of chunk objects for the internal disks of a managed disk.
     */
    public Chunk getChunksByMDiskID(
        int MdiskID )
        throws GeneralException
    {
        // Trace the entry to this method
        if( TraceLogger.enableTrace )
        {
            TraceLogger.entry(TResChunk.class.getName(),"getChunksByMDiskID",
                "MdiskID");
        }

        Chunk chkList = null;

        try
        {
            stmtPhase = 0;
            colIndex = 1;

            // Rows carry the fixed values chosen in SELECT_INTERNAL_DISKS_BY_MDISK_ID. Each chunk
            // therefore spans a whole internal disk from offset 0 and has no collection or logical
            // disk.
            setInt( selectStmt, MdiskID );
            chkList = fetchChunks();
            closeResultSet();
        }
        catch( SQLException e )
        {
            // Trace the exception
            if( TraceLogger.enableTrace )
            {
                TraceLogger.exception(TResChunk.class.getName(),"getChunksByMDiskID",e);
            }

            stmtType = 0;
            sqlError( e );
        }

        Chunk traceResult = chkList;
        // Trace the exit from this method
        if( TraceLogger.enableTrace )
        {
            TraceLogger.exit(TResChunk.class.getName(),"getChunksByMDiskID",traceResult);
        }

        return chkList;
    }

    /**
     * Construct a chunk object list from the current result set. It is
     * assumed the calling method has set up the select statement.
     */
    private Chunk fetchChunks()
        throws SQLException, GeneralException
    {
        // Trace the entry to this method
        if( TraceLogger.enableTrace )
        {
            TraceLogger.entry(TResChunk.class.getName(),"fetchChunks","");
        }

        Chunk chkList = null;
        stmtPhase = 3;
        // Executes whichever statement the last prep method stored, with the parameters the caller
        // bound.
        resultSet = selectStmt.executeQuery();
        stmtPhase = 1;

        while( nextResult() )
        {
            Chunk chk = new Chunk();
            // colIndex restarts at 1 for each row so the get helpers read columns 1 to 9 in order.
            colIndex = 1;
            chk.chkDiskID = getInt(resultSet);
            chk.chkCollectionID = getInt(resultSet);
            chk.chkLogicalDiskID = getInt(resultSet);
            chk.chkSeqno = getShort(resultSet);
            chk.chkPartition = getShort(resultSet);
            chk.chkUnitSize = getInt(resultSet);
            chk.chkSize = getLong(resultSet);
            chk.chkOffset = getLong(resultSet);
            chk.chkHasDB = getBoolean(resultSet);
            // Each row is pushed onto the front, which reverses the query's descending order. Rows
            // at offsets 300, 200 and 100 become the list 100, 200, 300. An empty result returns
            // null.
            chk.chkNextInCollection = chkList;
            chkList = chk;
        }
        closeResultSet();

        Chunk traceResult = chkList;
        // Trace the exit from this method
        if( TraceLogger.enableTrace )
        {
            TraceLogger.exit(TResChunk.class.getName(),"fetchChunks",traceResult);
        }
        return chkList;
    }

    /**
     * Get ready to save chunks. The statement is prepared.
     */
    public void prepInsert()
        throws GeneralException	
    {
    	// Trace the entry to this method
        if( TraceLogger.enableTrace ) {
        	TraceLogger.entry(TResChunk.class.getName(),"prepInsert","");
        }
        // Prepares only the insert. The populate methods pair it with prepDeleteByLogicalDisk,
        // while prepSave pairs it with the location delete that saveChunks needs.
        insertStmt = prepareStmt( INSERT );
        // Trace the exit from this method
        if( TraceLogger.enableTrace ) {
        	TraceLogger.exit(TResChunk.class.getName(),"prepInsert");
        }
    }

    /**
     * Get ready to save chunks. The statements are prepared.
     */
    public void prepSave()
        throws GeneralException
    {
    	// Trace the entry to this method
        if( TraceLogger.enableTrace ) {
        	TraceLogger.entry(TResChunk.class.getName(),"prepSave","");
        }
        insertStmt = prepareStmt( INSERT );
        // deleteStmt here is the range delete that deleteChunk binds. prepDeleteByLogicalDisk
        // writes the same field, so only one of the two deletes is prepared at a time.
        deleteStmt = prepareStmt( DELETE_BY_LOCATION );
        // Trace the exit from this method
        if( TraceLogger.enableTrace ) {
        	TraceLogger.exit(TResChunk.class.getName(),"prepSave");
        }
    }

    /**
     * Clean up save logic.
     */
    public void closeSave()
        throws GeneralException
    {
    	// Trace the entry to this method
    	if( TraceLogger.enableTrace ) {
    		TraceLogger.entry(TResChunk.class.getName(),"closeSave","");
    	}
        // Closes whichever insert and delete statements are current, whichever prep method created
        // them.
        closeInsert();
        closeDelete();
        // Trace the exit from this method
        if( TraceLogger.enableTrace ) {
        	TraceLogger.exit(TResChunk.class.getName(),"closeSave");
        }
    }

    /**
     * Save a chunk list -- insert to repository, optionally after deleting any
     * overlapping chunks at the same disk location, and optionally commit.
     *  deleteBeforeInsert indicate whether delete the existing chunk with the same 
     *  offset first before insert    
     */
    public void saveChunks( Chunk chkList, boolean deleteBeforeInsert, boolean commit )
        throws GeneralException
    {
    	// Trace the entry to this method
    	if( TraceLogger.enableTrace ) {
    		TraceLogger.entry(TResChunk.class.getName(),"saveChunks","chkList");
    	}

    	try
    	{
    		// Walks the list through chkNextInCollection. A null list inserts nothing, but it
    		// still commits when commit is true.
    		for( Chunk chk = chkList; chk != null; chk = chk.chkNextInCollection )
    		{
    			// delete the existing chunk using the same offset first before inserting 
    			if (deleteBeforeInsert) {
    				// Removes chunks that start inside this chunk's range on its disk. This needs
    				// prepSave, the only method that prepares DELETE_BY_LOCATION.
    				deleteChunk( chk );
    			}
    			if (TraceLogger.enableTrace) {
    				TraceLogger.traceMessage(3, TResChunk.class.getName(),"saveChunks"," Inserting chunk: "+chk+"\n");
    			}
    			stmtPhase = 0;
    			colIndex = 1;
    			setInt( insertStmt, chk.chkDiskID );
    			setInt( insertStmt, chk.chkCollectionID );
    			setInt( insertStmt, chk.chkLogicalDiskID );
    			setShort( insertStmt, chk.chkSeqno );
    			setShort( insertStmt, chk.chkPartition );
    			setLong( insertStmt, chk.chkOffset );
                setLong( insertStmt, chk.chkSize );
    			setInt( insertStmt, chk.chkUnitSize );
    			setBoolean( insertStmt, chk.chkHasDB );
    			executeUpdate( insertStmt );
    		}
    		// With commit false the rows stay in the caller's transaction. The populate methods
    		// pass false and commit once per volume.
    		if (commit) {
    			dbc.commit();
    		}
    	}
    	catch( SQLException e )
    	{
    		// Trace the exception
    		if( TraceLogger.enableTrace ) {
    			TraceLogger.exception(TResChunk.class.getName(),"saveChunks",e);
    		}
    		stmtType = 1;
    		sqlError( e );
    	}
    	
    	// Trace the exit from this method
    	if( TraceLogger.enableTrace ) {
    		TraceLogger.exit(TResChunk.class.getName(),"saveChunks");
    	}
    }
    
    /**
     * Delete the chunks that overlap the given chunk's location on its disk.
     */
    private void deleteChunk(
        Chunk chk )
        throws GeneralException
    {
    	// Trace the entry to this method
    	if( TraceLogger.enableTrace ) {
    		TraceLogger.entry(TResChunk.class.getName(),"deleteChunk","chk");
    	}

        try
        {
        	if (TraceLogger.enableTrace) {
        		TraceLogger.traceMessage(3, TResChunk.class.getName(),"deleteChunk"," Deleting chunk: "+chk);
        	}
            stmtPhase = 0;
            colIndex = 1;
            setInt( deleteStmt, chk.chkDiskID );
            setLong( deleteStmt, chk.chkOffset );
            // The range end is exclusive. A chunk at offset 1000 of size 500 deletes rows on that
            // disk whose offset is 1000 through 1499, but not a row starting at 999.
            setLong( deleteStmt, chk.chkOffset + chk.chkSize );
            executeUpdate( deleteStmt );
        }
        catch( SQLException e )
        {
        	// Trace the exception
        	if( TraceLogger.enableTrace ) {
        		TraceLogger.exception(TResChunk.class.getName(),"deleteChunk",e);
        	}
            stmtType = 3;
            // Failures here go to deleteError, with stmtType 3, instead of to sqlError.
            deleteError( e );
        }
        // Trace the exit from this method
        if( TraceLogger.enableTrace ) {
        	TraceLogger.exit(TResChunk.class.getName(),"deleteChunk");
        }
    }
 
    /**
     * Get ready to delete chunks by logical disk.
     */
    public void prepDeleteByLogicalDisk()
        throws GeneralException
    {
    	// Trace the entry to this method
        if( TraceLogger.enableTrace ) {
        	TraceLogger.entry(TResChunk.class.getName(),"prepDeleteByLogicalDisk","");
        }
        // Replaces deleteStmt with the per-logical-disk delete that deleteByLogicalDisk runs in
        // the populate methods.
        deleteStmt = prepareStmt( DELETE_BY_LOGICAL_DISK );
        // Trace the exit from this method
        if( TraceLogger.enableTrace ) {
        	TraceLogger.exit(TResChunk.class.getName(),"prepDeleteByLogicalDisk");
        }
    }
    
    /**
     * Populate storage subsystem chunk information
     */
    public void ssPopulateChunkInfo(int[] ss_ids)
    	throws GeneralException 
    {
    	// Trace the entry to this method
        if( TraceLogger.enableTrace ) {
        	TraceLogger.entry(TResChunk.class.getName(),"ssPopulateChunkInfo","ss_ids");
        }
		ResultSet rsPools = null;
		short ssType = -1;
        short osLevel = -1;
		boolean includePrimordial = false;

		for(int i = 0; i < ss_ids.length; i++){
			ssType = cmpAccessor.getStorageSubsystemType(ss_ids[i]);
			// Subsystem type 10 sets includePrimordial for the pool query.
			if (ssType == 10){
				includePrimordial = true;
			}
			try{
        	    rsPools = vgAccessor.getStoragePools(ss_ids[i], includePrimordial);
   				// Pools of type 36 subsystems are fetched, but no chunk rebuild runs for them.
   				if (ssType != 36){
   					buildSSChunkInfo(rsPools, ssType, ss_ids[i]);	
   				}
        	}catch (GeneralException e){
        	 	throw e;
        	}finally{
        	  	// The pool result set is closed here whether building succeeded or threw.
        	  	SQLUtil.closeResources(rsPools);
        	}
        	// numLuns restarts for the next subsystem's trace counts.
        	numLuns = 0;
        }
        // Trace the exit from this method
        if( TraceLogger.enableTrace ) {
        	TraceLogger.exit(TResChunk.class.getName(),"ssPopulateChunkInfo");
        }
   }

   /**
    * Rebuilds the chunk rows for every pool of one subsystem. For each pool it collects the disks
    * (grouped by rank for types 25 and 27) and derives a pool RAID level. For each volume it then
    * picks a builder, deletes the volume's old collection and chunk rows, inserts the new ones and
    * commits, so each volume is its own transaction. Type 10 pools go to buildNetAppSSChunks
    * instead. The finally block restores auto-commit and closes all statements.
    */
   private void buildSSChunkInfo(ResultSet rsPools, short ssType, int ss_id)
   	throws GeneralException
   {
   	// Trace the entry to this method
   	if( TraceLogger.enableTrace ) {
   		TraceLogger.entry(TResChunk.class.getName(),"buildSSChunkInfo","rsPool, ssType");
   	}
   	
   	ResultSet rsLuns;
   	boolean isDS = false;

   	LogicalDisk ld;
   	try {
   	    // Rank based disk array subsystems.
   	    if ((ssType == 27) || (ssType == 25)) {
    	        isDS = true;
    	     }

   	    // Capture auto commit before changing.
   	    autoCommit = dbc.getAutoCommit(); 
   	    // Auto-commit stays on during lookups and is switched off only around each volume's delete
   	    // and insert.
   	    dbc.setAutoCommit( true );
           
        // prepare for inserting to t_res_chunk and t_res_chunk_collection
        ccAccessor.prepInsert();
        ccAccessor.prepDeleteByLogicalDisk();
        prepInsert();
        // Statements for both tables are prepared once for the whole subsystem and closed in
        // finally through closeInsert, closeDelete and closeSave.
        prepDeleteByLogicalDisk();

        // Prior to processing of new chunk configuration information,
        // indicate that existing chunk collection assignments are invalid.
        ldAccessor.setSSLogicalDiskType(ss_id, (byte) 1);
           
        // loop through each pool processing volume chunk info
        while (rsPools.next()) {
           	int pool_id = rsPools.getInt(1);
    	    int numDisks = 0;
   	        Hashtable disk_ids = new Hashtable();
   	        // disk_ids holds the pool's disks keyed 0 to n-1 in query order. lun_disk_ids is
   	        // refilled with a volume's own disks when the subsystem maps them.
   	        Hashtable lun_disk_ids = new Hashtable();

   	        DiskID diskID;

   	        ResultSet rsDisks = null;
   	        // Maps each rank id to its own table of disks keyed from 0. buildDSChunkCollections
   	        // walks these tables rank by rank.
   	        Hashtable rank_disk_ids = new Hashtable();

   	        // For disk array subsystems, we plug in disk entry for each disk and traverse the list.
            if ( isDS ){
   		        // Rows arrive as rank id and disk id, and rows of one rank must be adjacent
   		        // because a new table starts whenever the rank id changes. Example: ranks 3, 3, 4
   		        // give rank 3 a table with keys 0 and 1 and rank 4 a table with key 0.
   		        rsDisks = daAccessor.getRankDisks(pool_id);
   		        int mRank = 0;
   		        int mOld = 0;
   		        Hashtable mTable = null;
   		        int iLoop = 0;
   		        boolean rankChange = false;
   		        int i = 0;

                while (rsDisks.next())
   			    {
   				    diskID = new DiskID();
   				    mRank = rsDisks.getInt(1);
   				    diskID.diskId = rsDisks.getInt(2);
   				    if( mOld != mRank )
   				    {
   					    if(rankChange)
   					    {
   						    // put the old hashtable(this is a new rank) and rank id in the 
   						    // rank disk id hashtable whenever there is a rank change 
   						    // except for the very first time.(since at this time there is 
   						    // no previous hash table of disk ids .) 
   						    rank_disk_ids.put(new Integer(mOld), mTable);
   					    }
   					    mTable = new Hashtable();
   					    iLoop=0;
   					    mOld=mRank;
   				    }
   				    mTable.put(new Integer(iLoop), diskID);
   				    numDisks++;
   				    iLoop++;
   			     	rankChange = true;
   			     	i++;
   		        }
   			    if (rankChange)
   			    {
   				    // All the elements in the table are processed before it reaches the end 
   				    // of while loop, therefore the last rank is not put into the hash table 
   				    // as it started to do at the begining of next rank. We need to add a 
   				    // last rank disks.
                    rank_disk_ids.put(new Integer(mRank), mTable);
   			    }
   		    } else { 
   			  // this subsystem type uses only the distinct disks of the pool
   			  if (ssType == 10) {
                    // Type 10 reads the distinct disks of the pool. Other types use the pool disk
                    // query with true as the last argument.
                    rsDisks = daAccessor.getDistinctPoolDisks(ss_id, pool_id);
               } else {
   			      rsDisks = daAccessor.getPoolDisks(ss_id, pool_id, true);   		  	
   			  }

   			  int i = 0;
   			  while (rsDisks.next())  	{
   				  diskID = new DiskID();
   				  diskID.diskId = rsDisks.getInt(1);
   				  // Each disk is passed to setSpare with true and starts with isSpare false.
   				  // Later, only disks left over after the data chunks are passed with false and
   				  // flagged.
   				  devAccessor.setSpare(diskID.diskId, true);
   				  diskID.isSpare = false;
   				  disk_ids.put(new Integer(i), diskID);
   				  numDisks++;
   		        	i++;
   		          }
   		    }
   		
   		    SQLUtil.closeResources(rsDisks);
   		
            // Primordial type 10 pools are skipped only after their disks have been read and
            // passed to setSpare.
            if (vgAccessor.isPrimordial(pool_id) && ssType == 10) {
                continue;
            }

   		    // Set a default raidlevel in case we can't figure out from pools table.
            short raidLevel = 11;
   		    // Column 3 holds space-separated RAID level names, and the first entry of getRaid's
   		    // result becomes the pool level. A null value keeps 11, which
   		    // buildGenericChunkCollections sends to its final, striped branch.
   		    String raids = rsPools.getString(3);
   		
   		    if(raids != null ){
   			    short[] raidArray = getRaid(raids);
   			    if (raidArray.length != 0)
   	           			raidLevel = raidArray[0];
   		    }
   		
            if (ssType == 10){
   			  // A type 10 pool with no disk rows gets one generated disk, so makeDiskLinkedList
   			  // has at least one entry.
   			  if (numDisks == 0){
                  disk_ids = buildFakeDisk(ss_id, pool_id, (short) 10);
       			  numDisks=1;
   			  }
   			  Device DiskList = makeDiskLinkedList(disk_ids);
   			  buildNetAppSSChunks(pool_id, ss_id, DiskList, raidLevel);
   			  continue;
            }
   		    		
            // Types 14 and 53 look up volumes by subsystem and pool; all other types look them up
            // by pool alone.
            if(ssType != 14 && ssType != 53){
                rsLuns = ldAccessor.getLUNs( pool_id );
            }else{
                rsLuns = ldAccessor.getLUNs(ss_id, pool_id, true);
            }
   				
            long offset = 0;
            int logical_disk_id = -1;
            long capacity = 0;
            short space_efficient_volume = 0;
                   			
            // Loop through the logical disks within this pool
            seqNo = 0;
            short width = 0;

            // Maps each disk id to the next free offset on that disk and lives for the whole pool.
            // Volumes built later in the pool are therefore laid after earlier ones on the same
            // disk.
            Hashtable diskOffsets = new Hashtable();
            short poolRaidLevel = raidLevel;
            while (rsLuns.next()) {
                // Auto-commit goes back on for this volume's lookups after the previous volume's
                // commit.
                dbc.setAutoCommit( true );
                // count the processed luns
                numLuns++;

                // get capacity and lun id for this logical disk
                logical_disk_id = rsLuns.getInt(1);
                // Volume columns: 1 is the logical disk id, 3 the capacity, 5 the space-efficient
                // flag and 6 the volume RAID level.
                capacity = rsLuns.getLong(3);
                space_efficient_volume = rsLuns.getShort(5);
    
                // Volume raid level overrides pool setting.
                short volRaidLevel = rsLuns.getShort(6);
                // A null volume level, or one getVolRaid cannot map (11), falls back to the pool
                // level; otherwise the volume level wins. raidLevel is recomputed for every
                // volume, so one volume's override does not carry over to the next.
                if (rsLuns.wasNull()) {
                    raidLevel = poolRaidLevel;
                } else {
                    raidLevel = getVolRaid(volRaidLevel);
                    if (raidLevel == 11){
                        raidLevel = poolRaidLevel;
                    }
                }
   			  
                // create the chunk collections and chunks 
                ChunkCollection cc = null;
                int numLUNDisks = 0;
    		    if (!isDS) {
                    ResultSet rs = null;

                    // some ss types exhibit multipath characteristics and need 
                    // the lun to disk mapping.  If none exist, this routine 
                    // will not overwrite the list computed in getPoolDisks.
                    rs = daAccessor.getLUNDisks(ss_id, logical_disk_id, true);
                    int i = 0;
                    while(rs.next()) {
                        diskID = new DiskID();
                        diskID.diskId = rs.getInt(1);
                        devAccessor.setSpare(diskID.diskId, true);
                        diskID.isSpare = false;
                        lun_disk_ids.put(new Integer(i), diskID);
                        numLUNDisks++;
                        i++;
                    }
                    SQLUtil.closeResources(rs);
   			
                	// Update disk number if mapping table is populated. 
                	if (numLUNDisks > 0)	{
               		    // From here on, numDisks and disk_ids describe the volume's mapped disks
               		    // instead of the pool's.
               		    numDisks = numLUNDisks;
        			    disk_ids = lun_disk_ids;
                   	}
                    // Width is the pool's configured width for type 12; otherwise it is the disk
                    // count, or 1 when there are no disks.
                    width = getWidth(ssType, pool_id, numDisks);
    		    }

                // Builder choice: types 25 and 27 use the rank data; types 12, 15 and 37 use
                // buildChunkCollections; all other types use buildGenericChunkCollections, with a
                // generated disk when none is known.
                if (isDS) {
                    cc = buildDSChunkCollections( logical_disk_id, pool_id, capacity, numDisks, raidLevel,
                                     rank_disk_ids, diskOffsets, ssType, space_efficient_volume );
                }
                else if ((ssType != 12) && (ssType != 15) && (ssType != 37)) {
                    // Without disk information use a placeholder disk for the pool.
                    if (numDisks == 0) {
                        disk_ids = buildFakeDisk(ss_id, pool_id, ssType);
                        numDisks = 1;
                    }
                    cc = buildGenericChunkCollections( logical_disk_id, capacity, numDisks, width, raidLevel,
                                                disk_ids, diskOffsets, ssType );
                }
                else {
                    cc = buildChunkCollections( logical_disk_id, capacity, numDisks, width, raidLevel,
                                                disk_ids, diskOffsets, ssType );
                }
   			  
		        ld = new LogicalDisk();
		        ld.ldID = logical_disk_id;
                // The deletion of the old rows and the insertion of the new ones are committed
                // together below.
                dbc.setAutoCommit( false );
                     
                // Delete old info in the database and save new ss chunk_collection info for logical_disk_id
                ccAccessor.deleteByLogicalDisk(ld);
		        deleteByLogicalDisk(ld);
		        ld = null;
		        ccAccessor.insertCollections(cc);
		             
                // Save the chunk information
                ChunkCollection ccList = cc;
                while( ccList != null ) {
                    saveChunks( ccList.ccChunkList, false, false );
		            ccList = ccList.ccNext;
                }
   			  
                if ((ssType == 15) || (ssType == 37)) {
                    seqNo += numDisks;
                }
                offset += chunkSize;
                // Each volume is committed on its own, so volumes already finished stay saved if a
                // later one fails.
                dbc.commit();
                if (TraceLogger.enableTrace) {
                    TraceLogger.traceMessage(2, TResChunk.class.getName(), "buildSSChunkInfo", " Processed LUN # " + numLuns);
                }
   	        }
            SQLUtil.closeResources(rsLuns);
   	    }
   	    // release the pool result set
   	    SQLUtil.closeResources(rsPools);
   	    dbc.commit();

          
   	} catch (java.sql.SQLException sqle) {
          if (TraceLogger.enableTrace) {
              TraceLogger.exception(TResChunk.class.getName(),"buildSSChunkInfo",sqle);
          }
          sqlError( sqle );
   	} finally {
   	    // release result sets
   	    SQLUtil.closeResources(rsPools);

   	    // Restore auto commit.
        try {
   	        // Restores the mode captured at entry. A failure here is only printed, so the
   	        // statements below are still closed.
   	        dbc.setAutoCommit(autoCommit);
        }
        catch (SQLException ignore) {
            ignore.printStackTrace();
        }
		 
   	    ccAccessor.closeInsert();
        ccAccessor.closeDelete();
   	    closeSave();
   		
   	    if (TraceLogger.enableTrace) {
   		    TraceLogger.exit(TResChunk.class.getName(),"buildSSChunkInfo");
   	    }
   	}
   }

   /**
    * Rebuilds the chunk rows for each container volume of one type 10 pool, with every volume
    * sharing the same Disk chain, DiskList. build_post_OnTap6 appends chunks to each Disk's chunk
    * chain, so later volumes are placed after earlier ones on the same disks. An OS level of 0
    * ends the method without changes. Each volume is deleted, reinserted and committed on its own,
    * and finally restores the auto-commit value that buildSSChunkInfo captured.
    */
   private void buildNetAppSSChunks(int pool_id, int ss_id, Device DiskList, short raidLevel)
   throws GeneralException
   {
   	// Trace the entry to this method
   	if( TraceLogger.enableTrace ) {
   		TraceLogger.entry(TResChunk.class.getName(),"buildNetAppSSChunks","rsPool, ssType");
   	}
   	short osLevel;
   	String SSN;
   	ChunkCollection cc;
    LogicalDisk ld;
   	try {
   		  osLevel = cmpAccessor.getStorageSubsystemOSLevel(ss_id);

   		  if(osLevel == 0 ){
 				return;
   		  }

   		  SSN = cmpAccessor.getStorageSubSystemSSN(ss_id);
		int SNMPComputerID = -1;

   		  // If there is no serial number, or the lookup yields -1, volumes are keyed by their
   		  // extent id instead of by a logical disk found by volume name.
   		  if (SSN != null) SNMPComputerID = tsAccessor.getSNMPComputerID(SSN);

		ResultSet rsContainerVols = seAccessor.getContainerVols(pool_id, ss_id);

		int ExtentId = 0;
		long capacity = 0;
   		int logical_disk_id = -1;
		String volName = null;
			
                while (rsContainerVols.next()) {
                    dbc.setAutoCommit( true );
                    ExtentId = rsContainerVols.getInt(1);
                    capacity = rsContainerVols.getLong(2);
		    volName = rsContainerVols.getString(3);

		    if (SNMPComputerID != -1) 
			logical_disk_id = ldAccessor.getLDforNetAppVol(SNMPComputerID, volName);
		    else
		 	logical_disk_id = ExtentId;

                    // create the chunk collections and chunks 
                    cc = null;
		   	// The pool's RAID level from buildSSChunkInfo is used; no per-volume level is read on
		   	// this path.
		   	cc = buildNetAppChunkCollection(logical_disk_id, capacity, raidLevel, osLevel, DiskList);

                    dbc.setAutoCommit( false );
	
                            ld = new LogicalDisk();
                            ld.ldID = logical_disk_id;
                             
                   	// Delete old info in the database and save new ss chunk_collection info for logical_disk_id
                    ccAccessor.deleteByLogicalDisk(ld);
                            deleteByLogicalDisk(ld);
                            ld = null;
                            ccAccessor.insertCollections(cc);
                             
                            // Save the chunk information
                    saveChunks( cc.ccChunkList, false, false );

                    // Commits each volume's delete and insert together.
                    dbc.commit();
                    if (TraceLogger.enableTrace) {
                        TraceLogger.traceMessage(2, TResChunk.class.getName(), "buildNetAppSSChunks", " Processed Volume ID " + ExtentId );
                    }
		}
                SQLUtil.closeResources(rsContainerVols);
	}
          
          catch (SQLException sqle){
          if (TraceLogger.enableTrace) {
              TraceLogger.exception(TResChunk.class.getName(),"buildNetAppChunks",sqle);
          }
          sqlError( sqle );
        }
        finally{
   	        try {
                dbc.setAutoCommit(autoCommit);
            } catch (SQLException ignore){
                ignore.printStackTrace();
          }
		 	
   	        if (TraceLogger.enableTrace){
   		    TraceLogger.exit(TResChunk.class.getName(),"buildNetAppSSChunks");
      }
   	}
   }

	/**
	 * For each subsystem id, fetches its pools and routes them by type. Ids that getHDSType
	 * reports as 14 or 53 go to buildHDSVirtualChunkInfo with that type; every other id goes to
	 * buildSVCChunkInfo. numLuns is reset after each id.
	 */
	public void svcPopulateChunkInfo(int[] svc_ids)
	   	throws GeneralException 
	{
   	// Trace the entry to this method
   	if( TraceLogger.enableTrace ) {
    		TraceLogger.entry(TResChunk.class.getName(),"svcPopulateChunkInfo","svc_ids");
   	}
   	ResultSet rsPools = null;
   	for(int i = 0; i < svc_ids.length; i++)
   	{
		rsPools = vgAccessor.getStoragePools(svc_ids[i]);
        short type = getHDSType(svc_ids[i]);
        if ((type == 14) || 
			(type == 53)) 
        {
            buildHDSVirtualChunkInfo(rsPools, svc_ids[i], type);
        }
        else
        {
           	buildSVCChunkInfo(rsPools);
		}
   		numLuns = 0;
	   }
   	// Trace the exit from this method
   	if( TraceLogger.enableTrace ) {
   		TraceLogger.exit(TResChunk.class.getName(),"svcPopulateChunkInfo");
   	}
   	}

    /**
     * Returns the subsystem type only when it is 14 or 53, and -1 otherwise. A lookup failure is
     * traced and also yields -1, so callers cannot tell a failure from any other type.
     */
    public short getHDSType(int ssID) {
        // Trace the entry to this method
        if( TraceLogger.enableTrace ) {
            TraceLogger.entry(TResChunk.class.getName(),"ssIsHDS","ssID");
        }

        try {
            short type = cmpAccessor.getStorageSubsystemType(ssID);
            if ((type == 14) || 
        	    (type == 53)) {
                return type;
            }
        }
        catch (GeneralException e) {
            TraceLogger.traceMessage(3, TResChunk.class.getName(), "ssIsHDS", e.getMessage());
        }

        // Trace the exit from this method
        if( TraceLogger.enableTrace ) {
            TraceLogger.exit(TResChunk.class.getName(),"ssIsHDS");
            }
        return -1;
    }
    
    /**
     * Follows the same per-pool, per-volume flow as buildSSChunkInfo, but always uses the generic
     * builder. Primordial pools are skipped before their disks are read, and the disk and volume
     * queries pass false as their last argument. The pool RAID level is used with no volume
     * override, and volumes with no disks are skipped. pType is passed on to getWidth and
     * buildGenericChunkCollections.
     */
    private void buildHDSVirtualChunkInfo(ResultSet rsPools, int ss_id, short pType)
    throws GeneralException
    {
    	LogicalDisk ld = null;
    	
    	// Trace the entry to this method
		if( TraceLogger.enableTrace ) {
			TraceLogger.entry(TResChunk.class.getName(),"buildHDSVirtualChunkInfo","rsPools");
		}
		try {
    		// Capture auto commit before changing.
    		autoCommit = dbc.getAutoCommit(); 
    		dbc.setAutoCommit( true );
           
			   // prepare for inserting to t_res_chunk and t_res_chunk_collection
			ccAccessor.prepInsert();
			ccAccessor.prepDeleteByLogicalDisk();
			prepInsert();
			prepDeleteByLogicalDisk();
			
	    	// Prior to processing of new chunk configuration information,
	    	// indicate that existing chunk collection assignments are invalid.
            ldAccessor.setSSLogicalDiskType( ss_id, (byte) 1 );

			   // loop through each pool processing volume chunk info
	    	while(rsPools.next())
	    	{
		
	        	int pool_id = rsPools.getInt(1) ;
	    		int numDisks = 0;
				int i = 0;
				
		    	Hashtable disk_ids = new Hashtable();
				Hashtable lun_disk_ids = new Hashtable();
				DiskID diskID;
				ChunkCollection cc;
				// If this is primordial - ignore it.
    			if(vgAccessor.isPrimordial(pool_id))
    				continue;
	    		 ResultSet rsDisks = null;

	    		 rsDisks = daAccessor.getPoolDisks(ss_id, pool_id, false);
	    		 i = 0;
	    		 while(rsDisks.next())
	    		 {
	    			diskID = new DiskID();
		    	    diskID.diskId = rsDisks.getInt(1) ;
					devAccessor.setSpare(diskID.diskId, true);
					diskID.isSpare = false;
		    	    disk_ids.put(new Integer(i), diskID);
		    	    numDisks++;
		        	i++;
	    		 }

	    		 SQLUtil.closeResources(rsDisks);

			    // Set a default raidlevel in case we can't figure out from pools table.
			    short raidLevel = 11;
			    String raids = rsPools.getString(3);

			    if(raids != null )
			    {
			    	short[] raidArray = getRaid(raids);
		    	    if (raidArray.length != 0)
		           		raidLevel = raidArray[0];
			    }

		  	 	// Volumes come from the subsystem-and-pool query, with false as the last argument.
		  	 	ResultSet rsLuns = ldAccessor.getLUNs(ss_id, pool_id, false);

				long offset = 0;
				int logical_disk_id = -1;
				long capacity = 0;
	    		seqNo = 0;
				short width = 0;
		   			
				// Loop through the logical disks within this pool
                Hashtable diskOffsets = new Hashtable();

	    		while( rsLuns.next())
	    		{
		    		
	    			dbc.setAutoCommit( true );
		    		// count the processed luns
		    		numLuns++;

		    		// get capacity and lun id for this logical disk
		    		logical_disk_id = rsLuns.getInt(1);
		    	    capacity = rsLuns.getLong(3);

					// create the chunk collections and chunks
					cc = null;
					int numLUNDisks = 0;
					ResultSet rs = null;

					// some ss types exhibit multipath characteristics and need 
					// the lun to disk mapping.  If none exist, this routine 
					// will not overwrite the list computed in getPoolDisks.
					rs = daAccessor.getLUNDisks(ss_id, logical_disk_id, false);
					i = 0;
					while(rs.next())
					{
						diskID = new DiskID();
						diskID.diskId = rs.getInt(1) ;
						devAccessor.setSpare(diskID.diskId, true);
						diskID.isSpare = false;
						lun_disk_ids.put(new Integer(i), diskID);
						numLUNDisks++;
						i++;
					}
					SQLUtil.closeResources(rs);
	
					// Update disk number if mapping table is populated. 
					if (numLUNDisks > 0)
					{
						numDisks = numLUNDisks;
						disk_ids = lun_disk_ids;
					}
	
					width = getWidth(pType, pool_id, numDisks);
					// A volume with no pool or mapped disks is skipped before any rows change, so
					// its stored rows stay as they were.
					if (numDisks == 0)
			    		continue;
	
					// Create chunks based on width and configuration type.
					cc = buildGenericChunkCollections(logical_disk_id,
                                          capacity, numDisks, width, raidLevel, disk_ids, diskOffsets, pType );
					
			    	ld = new LogicalDisk();
			    	ld.ldID = logical_disk_id;
			    	 
					// This volume's delete and insert are committed together below.
					dbc.setAutoCommit( false );
					// Delete old info in the database and save new ss chunk_collection info for logical_disk_id
		    		ccAccessor.deleteByLogicalDisk(ld);
			    	deleteByLogicalDisk(ld);
		        	ld = null;
	    			ccAccessor.insertCollections( cc );
			    	 
					// Save the chunk information
		    		ChunkCollection ccList = cc;
	    	    		while(ccList != null)
		    		{
		        		saveChunks(ccList.ccChunkList, false, false);
	    	        		ccList = ccList.ccNext;
		    		}

					offset += chunkSize;
					dbc.commit();
					if (TraceLogger.enableTrace) {
						TraceLogger.traceMessage(2, TResChunk.class.getName(), "buildHDSVirtualChunkInfo", " Processed LUN # " + numLuns);
					}
    		        }
					SQLUtil.closeResources(rsLuns);
	    	  }
		    	SQLUtil.closeResources(rsPools);
			    dbc.commit();
            } catch (java.sql.SQLException sqle) {
            	if (TraceLogger.enableTrace) {
            		TraceLogger.exception(TResChunk.class.getName(),"buildHDSVirtualChunkInfo",sqle);
            	}
            	sqlError( sqle );
            } finally {
		    	try {
		    		dbc.setAutoCommit(autoCommit);
            	} catch (SQLException ignore){
            		ignore.printStackTrace();
            	}
		 	
		    	ccAccessor.closeInsert();
                ccAccessor.closeDelete();
		    	closeSave();
		
		    	if (TraceLogger.enableTrace){
			    	TraceLogger.exit(TResChunk.class.getName(),"buildHDSVirtualChunkInfo");
		    	}
		    }
    	
    }

	/**
	 * Rebuilds the chunk rows for every pool of a subsystem handled here. Column 2 of the pool row
	 * is the extent size, shared by all volumes in the pool. Volumes with mirror count 0 are built
	 * directly from their managed disks, and others from their copies, both using the pool's
	 * diskOffsets. This method neither turns auto-commit on nor calls commit, and it passes commit
	 * false to saveChunks.
	 */
	private void buildSVCChunkInfo(ResultSet rsPools)
	   	throws GeneralException
	{
		// Trace the entry to this method
		if( TraceLogger.enableTrace ) {
			TraceLogger.entry(TResChunk.class.getName(),"buildSVCChunkInfo","rsPools");
		}
		
		try {
	
            // prepare for inserting to t_res_chunk and t_res_chunk_collection
            ccAccessor.prepInsert();
            ccAccessor.prepDeleteByLogicalDisk();
            prepInsert();
            prepDeleteByLogicalDisk();
		
			// Capture auto commit so the value restored below is this connection's own.
			autoCommit = dbc.getAutoCommit();

			// loop through each pool processing volume chunk info
	    	while(rsPools.next())
	    	{
	    		// Initialize for each pool.
	    		ResultSet rsLUNs;
	        	int pool_id = rsPools.getInt(1) ;
	        	int extent_size = rsPools.getInt(2) ;
	        	rsLUNs = ldAccessor.getLUNs( pool_id );

	    		// Build chunks of the disks appropiate for each volume
				Hashtable diskOffsets = new Hashtable();
	    		while( rsLUNs.next())
	    		{
	    			// Column 4 is the mirror count; 0 selects the single-layout path.
	    			short mirror_count = rsLUNs.getShort(4);
	    			if (mirror_count == 0) {
	    				buildSVCChunkInfoFromLogicalDisk( extent_size, rsLUNs, diskOffsets );
	    			} else {
	    				buildSVCChunkInfoFromCopies( rsLUNs, diskOffsets );
	    			}
	    		}
	    		SQLUtil.closeResources( rsLUNs );
		   }
	    	SQLUtil.closeResources(rsPools);
		    // This is reached only when no exception occurred, and it restores the value captured
		    // at the start of this method.
		    dbc.setAutoCommit(autoCommit);
	   } catch (java.sql.SQLException sqle) {
	    	if (TraceLogger.enableTrace) {
	    		TraceLogger.exception(TResChunk.class.getName(),"buildSVCChunkInfo",sqle);
	        }
	    	sqlError( sqle );
	    } finally {
		       ccAccessor.closeInsert();
               ccAccessor.closeDelete();
		       closeSave();
		
		       if (TraceLogger.enableTrace){
			       TraceLogger.exit(TResChunk.class.getName(),"buildSVCChunkInfo");
		       }
		}
	}

	/**
	 * Builds one collection for a volume from its managed disks. Each chunk is sized extent_size
	 * times the disk's extent count and placed at that disk's next free offset in diskOffsets. The
	 * method then replaces the volume's stored collection and chunk rows. Example: extent size 16
	 * and managed disks with 10 and 20 extents give chunks of 160 and 320, each at offset 0 on a
	 * disk not yet used in the pool.
	 */
	private void buildSVCChunkInfoFromLogicalDisk( int extent_size, ResultSet rsLUNs, Hashtable diskOffsets )
	   	throws SQLException, GeneralException
   	{
   	Chunk prevChunk = null;

		// Trace the entry to this method
		if( TraceLogger.enableTrace ) {
			TraceLogger.entry(TResChunk.class.getName(),"buildSVCChunkInfoFromLogicalDisk","rsLUNss");
		}
		
			// count the processed luns
	    	numLuns++;
	    	short chkseqno = 0;
			long offset = 0;
			long actual_volume_size = 0;
			prevChunk = null;

	    	// get capacity and lun id for this logical disk
	    	int logical_disk_id = rsLUNs.getInt(1);
	    	short vdisk_type = rsLUNs.getShort(2);
	    	long volume_size = rsLUNs.getLong(3);

	    	// The volume's type is set from its vdisk type before the collection is built.
	    	ldAccessor.setLogicalDiskType( logical_disk_id, ldAccessor.getSVCLogicalDiskType( vdisk_type ) );
	    	ChunkCollection cc = new ChunkCollection();
			// Requests one identifier. Callers that ask for 2 use the returned id and the one
			// after it.
			cc.ccID = TResLogicalDisk.getIdentifier( 1, 1, dbc );
			cc.ccSeqno = 0;
			cc.ccStripingSize = -1;
			cc.ccLogicalDiskID = logical_disk_id;
			cc.ccType = getSVCChunkCollectionType( vdisk_type );

	    	ResultSet mDisks = ldAccessor.getSVCMDisksForVDisk( logical_disk_id );
	    	try {
		    	while( mDisks.next() ) {
		    		int disk_id = mDisks.getInt(1);
		    		int numExtents = mDisks.getInt(2);
		    		
		    		Long offsetObj = (Long) diskOffsets.get(new Integer( disk_id ));
		    		if (offsetObj == null) {
		    			offset = 0;
		    		} else {
			    		offset = offsetObj.longValue();
		    		}
		        	Chunk chk = new Chunk();
		        	chk.chkSize = extent_size * numExtents;
		        	chk.chkPartition = -1;
		    		chk.chkHasDB = false;
		        	// Sequence numbers start at 0 in managed-disk query order, and chunks are
		        	// appended, so the list keeps that order.
		        	chk.chkSeqno = chkseqno++;
		    		chk.chkUnitSize = extent_size;
		    		chk.chkCollection = cc;
		    		chk.chkCollectionID = cc.ccID;
		    		chk.chkLogicalDiskID = logical_disk_id;
		    		chk.chkDiskID = disk_id;
		    		chk.chkOffset = offset;
		    		offset += chk.chkSize;
		    		actual_volume_size += chk.chkSize;

		    		if( prevChunk == null )
		    			cc.ccChunkList = chk;
		    		else
		    			prevChunk.chkNextInCollection = chk;
		    		prevChunk = chk;

		    		cc.ccChunkCount++;
					// Records the end of this chunk as the disk's next free offset for later
					// volumes in the pool.
					diskOffsets.put(new Integer(disk_id), new Long(offset));
				}
		    } finally {
				SQLUtil.closeResources(mDisks);
		    }

				// extents are in MB, volume size in 512 byte blocks
				actual_volume_size = (actual_volume_size * 1024 * 1024)/512;

				// Example: 30 extents of 16 MB total 480 MB, which is 480 * 2048 = 983040 blocks.
				// If the volume reports 983000 blocks, 40 blocks are recorded as overhead. Nothing
				// is recorded when the sum does not exceed the reported size.
				if (actual_volume_size > volume_size)
					ldAccessor.setLogicalOverhead(logical_disk_id, actual_volume_size - volume_size);

				LogicalDisk ld = new LogicalDisk();
				ld.ldID = logical_disk_id;
				// The delete and insert run under the connection's current auto-commit mode; this
				// method does not commit.
				ccAccessor.deleteByLogicalDisk(ld);
				deleteByLogicalDisk(ld);
				ccAccessor.insertCollections(cc);
				saveChunks(cc.ccChunkList, false, false);

				if (TraceLogger.enableTrace) {
					TraceLogger.traceMessage(2, TResChunk.class.getName(), "buildSVCChunkInfoFromLogicalDisk", " Processed VDisk # " + numLuns);
				}
	}

	/**
	 * Handles mirrored volumes. createSVCChunkInfoFromCopies builds one collection per copy, then
	 * the volume type it chose is stored and its collection list replaces the volume's rows.
	 */
	private void buildSVCChunkInfoFromCopies( ResultSet rsLUNs, Hashtable diskOffsets )
	   	throws SQLException, GeneralException
	{
    	ChunkCollection cc = null;
		// Trace the entry to this method
		if( TraceLogger.enableTrace ) {
			TraceLogger.entry(TResChunk.class.getName(),"buildSVCChunkInfoFromCopies","rsLUNss");
		}

		// count the processed luns
    	numLuns++;

    	// A requested copy id of -1 selects every copy.
    	LogicalDisk ld = createSVCChunkInfoFromCopies( rsLUNs, diskOffsets, (short)-1 );
    	ldAccessor.setLogicalDiskType( ld.ldID, ld.ldType);
		ccAccessor.deleteByLogicalDisk(ld);
		deleteByLogicalDisk(ld);
		ccAccessor.insertCollections( ld.ldCollectionList );
		cc = ld.ldCollectionList;
		while( cc != null) {
			saveChunks(cc.ccChunkList, false, false);
			cc = cc.ccNext;
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.traceMessage(2, TResChunk.class.getName(), "buildSSChunkInfo", " Processed VDisk # " + numLuns);
		}

	}


	/**
	 * Builds the collections of a volume's copies without saving them. A requestedCopyId below 0
	 * takes every copy; otherwise only the matching copy is used. Each copy gets a collection with
	 * one chunk per managed disk, sized by that copy's pool extent size and placed at offsets from
	 * diskOffsets, which also records the new ends. Collections and chunks are pushed on the
	 * front, so both lists come out in reverse query order. Overhead is stored even when a single
	 * copy is requested.
	 */
	private LogicalDisk createSVCChunkInfoFromCopies( ResultSet rsLUNs, Hashtable diskOffsets, short requestedCopyId )
	   	throws SQLException, GeneralException
	{
    	ChunkCollection cc = null;
    	ChunkCollection prevChunkCollection = null;

		LogicalDisk resultDisk = new LogicalDisk();

		// Trace the entry to this method
		if( TraceLogger.enableTrace ) {
			TraceLogger.entry(TResChunk.class.getName(),"createSVCChunkInfoFromCopies","rsLUNss");
		}

		// A null table means offsets start at 0 on every disk, as they do for
		// getSVCChunkInfoForCopy.
		if (diskOffsets == null)
			diskOffsets = new Hashtable();

    	// get capacity and lun id for this logical disk
    	short ccSeqno = 0;
		long offset = 0;
		long actual_volume_size = 0;

	   	int logical_disk_id = rsLUNs.getInt(1);
    	short vdisk_type = rsLUNs.getShort(2);
    	long volume_size = rsLUNs.getLong(3);
    	short mirror_count = rsLUNs.getShort(4);

		resultDisk.ldID = logical_disk_id;
		// A volume with more than one copy, requested as a whole, gets type 4. A volume with a
		// single copy, or a specifically requested copy, takes its type from the vdisk type below.
		if (mirror_count > 1 && requestedCopyId < 0)
			resultDisk.ldType = 4;

    	ResultSet rsCopies = ldAccessor.getVDiskCopies( logical_disk_id );
    	try {
	    	while( rsCopies.next() ) {
	        	Chunk prevChunk = null;
	        	short chkseqno = 0;

		    	int pool_id = rsCopies.getInt(1);
		    	short copy_id = rsCopies.getShort(2);
		    	vdisk_type = rsCopies.getShort(3);
		    	short is_primary = rsCopies.getShort(4);
				if (requestedCopyId >= 0 && requestedCopyId != copy_id) {
					continue;
				}

				// Set for each copy processed, so with several copies the last one decides.
				resultDisk.ldIsPrimaryCopy = is_primary == 1;
				if (mirror_count == 1 || requestedCopyId >= 0)
					resultDisk.ldType = ldAccessor.getSVCLogicalDiskType( vdisk_type );

		    	ResultSet rsPools = vgAccessor.getStoragePoolExtentSize(pool_id);
		    	int extent_size = 0;
		    	try {
			    	// A pool with no extent size row leaves extent_size at 0, which gives
			    	// zero-size chunks.
			    	if (rsPools != null && rsPools.next()) {
			    		extent_size = rsPools.getInt( 1 );
			    	}
		    	} finally {
			    	SQLUtil.closeResources(rsPools);
		    	}

		    	cc = new ChunkCollection();
				cc.ccID = TResLogicalDisk.getIdentifier( 1, 1, dbc );
				cc.ccSeqno = ccSeqno++;
				cc.ccStripingSize = -1;
				cc.ccLogicalDiskID = logical_disk_id;
				// Only the primary copy's collection gets the type derived from the vdisk type;
				// other copies get 5.
				cc.ccType =  is_primary == 1 ? getSVCChunkCollectionType( vdisk_type ) : (byte) 5;
				// Prepended: with copies A then B the list is B, A, while ccSeqno still counts 0
				// for A and 1 for B.
				cc.ccNext = prevChunkCollection;
				prevChunkCollection = cc;

		    	ResultSet mDisks = ldAccessor.getSVCMDisksForVDiskCopy( logical_disk_id, copy_id );
		    	try {
			    	while( mDisks.next() ) {
			    		int disk_id = mDisks.getInt(1);
			    		int numExtents = mDisks.getInt(2);
			    		
			    		Long offsetObj = (Long) diskOffsets.get(new Integer( disk_id ));
			    		if (offsetObj == null) {
			    			offset = 0;
			    		} else {
				    		offset = offsetObj.longValue();
			    		}
			        	Chunk chk = new Chunk();
			        	chk.chkSize = extent_size * numExtents;
			        	chk.chkPartition = -1;
			    		chk.chkHasDB = false;
			        	chk.chkSeqno = chkseqno++;
			    		chk.chkUnitSize = extent_size;
			    		chk.chkCollection = cc;
			    		chk.chkCollectionID = cc.ccID;
			    		chk.chkLogicalDiskID = logical_disk_id;
			    		chk.chkDiskID = disk_id;
			    		chk.chkOffset = offset;
			    		offset += chk.chkSize;
			    		actual_volume_size += chk.chkSize;

			    		// Chunks are prepended too, so the head holds the highest chkSeqno.
			    		// ccChunkList is set to that head after the loop.
			    		chk.chkNextInCollection = prevChunk;
			    		prevChunk = chk;
			    		cc.ccChunkCount++;
						diskOffsets.put(new Integer(disk_id), new Long(offset));
					}
			    } finally {
					SQLUtil.closeResources(mDisks);
			    }
			    cc.ccChunkList = prevChunk;
			}
	    } finally {
			SQLUtil.closeResources( rsCopies );
	    }

		// extents are in MB, volume size in 512 byte blocks
		actual_volume_size = (actual_volume_size * 1024 * 1024)/512;

		// actual_volume_size sums every copy, so a two-copy volume counts its extents twice
		// against volume_size.
		if (actual_volume_size > volume_size)
			ldAccessor.setLogicalOverhead(logical_disk_id, actual_volume_size - volume_size);

		resultDisk.ldCollectionList = prevChunkCollection;

		if (TraceLogger.enableTrace) {
			TraceLogger.traceMessage(2, TResChunk.class.getName(), "createSVCChunkInfoFromCopies", "");
		}

		return resultDisk;
	}

	/**
	 * Returns the collections of one copy of the volume found by svid, or null when no volume row
	 * matches. It uses a fresh TResLogicalDisk for the lookup and a null offset table, so chunk
	 * offsets restart at 0 on every disk. No rows are inserted, though
	 * createSVCChunkInfoFromCopies may still record overhead.
	 */
	public LogicalDisk getSVCChunkInfoForCopy( int svid, short copyId )
	   	throws GeneralException
	{
		// Trace the entry to this method
		if( TraceLogger.enableTrace ) {
			TraceLogger.entry(TResChunk.class.getName(),"getSVCChunkInfoFromCopies","svid");
		}

		LogicalDisk resultDisk = null;
		TResLogicalDisk ldAccessor = new TResLogicalDisk(dbc);
	    ResultSet rsLuns = ldAccessor.getLUNBySVID( svid );
	    try {
		    if (rsLuns.next()) {
		    	resultDisk = createSVCChunkInfoFromCopies( rsLuns, null, copyId );
		    }
	    } catch (SQLException e) {
	      	sqlError( e );
	    } finally {
		   	SQLUtil.closeResources(rsLuns);
	    }

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(TResChunk.class.getName(),"getSVCChunkInfoForCopy", resultDisk);
		}

		return resultDisk;
	}

    /**
     * Maps vdisk types 0 and 2 to collection type 0, type 1 to 1 and type 3 to 5. Any other value
     * also gives 0.
     */
    public byte getSVCChunkCollectionType( short vdisk_type )
    {
    	byte ccType = 0;
    	if( vdisk_type == 0 )
    		ccType = 0;
    	else if( vdisk_type == 1 )
    		ccType = 1;
    	else if( vdisk_type == 2 )
    		ccType = 0;
    	else if( vdisk_type == 3 )
    		ccType = 5;
		return ccType;
    }

   /**
    * Builds the collection list for subsystem types 12, 15 and 37 from a width, a RAID level and
    * an ordered disk table. Type 12 derives its layout from the width; types 15 and 37 derive it
    * from the RAID level, with one chunk per disk. The method sets chunkSize, assigns disks in
    * table order across all collections, advances each disk's offset in diskOffsets and flags the
    * disks beyond the data disks. For type 12 it also stores the overhead.
    */
   private ChunkCollection buildChunkCollections(int logical_disk_id, long capacity, 
                                                 int numDisks, short width, short raid, Hashtable disk_ids, Hashtable diskOffsets, short ssType) throws GeneralException
   {
	    int chunks = 0;
	    int dataDisks = 0;
	    float copiesOfData = 0;
	    long offset = 0;
	    long truncationSize = 0;
	    long allocatedSize = 0;

		ChunkCollection cc = new ChunkCollection();

	    TResLogicalDisk ldAccessor = new TResLogicalDisk(dbc);

	    // Type 12 by width: above 5 gives width+1 chunks in one striped collection, 2 to 5 gives
	    // two collections (types 1 and 5) of width chunks each, using twice as many disks, and 1
	    // or less gives one chunk with the logical disk marked type 0.
	    if (ssType == 12) {
	        if (width > 5) {
	            // if there are more than 5 disks set RAID5
	            chunks = width + 1;
                dataDisks = chunks;

                cc = new ChunkCollection();
                cc.ccID = TResLogicalDisk.getIdentifier( 1, 1, dbc );
                cc.ccSeqno = 1;
                cc.ccStripingSize = 1048576;
                cc.ccType = 2;
                cc.ccLogicalDiskID = logical_disk_id;
	        } else if (width > 1 ) {
	            // if there are two to five disks set RAID 10
	            chunks = width;
                dataDisks = chunks * 2;
                
                cc = new ChunkCollection();
                // Requests two identifiers at once; the second collection takes the next id.
                int id = TResLogicalDisk.getIdentifier( 1, 2, dbc );
                cc.ccID = id++;
                cc.ccSeqno = 1;
                cc.ccStripingSize = 1048576;
                cc.ccType = 1;
                cc.ccLogicalDiskID = logical_disk_id;
                
                cc.ccNext = new ChunkCollection();
                cc.ccNext.ccID = id;
                cc.ccNext.ccSeqno = 2;
                cc.ccNext.ccStripingSize = 1048576;
                cc.ccNext.ccType = 5;
                cc.ccNext.ccLogicalDiskID = logical_disk_id;
	        } else {
	            chunks = 1;
	            dataDisks = chunks;

	            // if only one disk set the type to JBOD
	            ldAccessor.setLogicalDiskType( logical_disk_id, (byte) 0 );
                cc = new ChunkCollection();
                cc.ccID = TResLogicalDisk.getIdentifier( 1, 1, dbc );
                cc.ccSeqno = 1;
                cc.ccStripingSize = 1048576;
                cc.ccType = 0;
                cc.ccLogicalDiskID = logical_disk_id;
            }
	    }
	    // Types 15 and 37 use one chunk per disk, and copiesOfData scales the capacity to the
	    // total space the chunks take.
	    if ((ssType == 15) || (ssType == 37)) {
            chunks = numDisks;
            dataDisks = chunks;

            if (raid == 3) {
                cc.ccStripingSize = -1;
                cc.ccType = 2;
                cc.ccLogicalDiskID = logical_disk_id;
                cc = new ChunkCollection();
                cc.ccID = TResLogicalDisk.getIdentifier( 1, 1, dbc );
                cc.ccSeqno = 1;
                cc.ccStripingSize = -1;
                cc.ccType = 1;
                cc.ccLogicalDiskID = logical_disk_id;
                copiesOfData = 1;
            } else if (raid == 4) {
                cc = new ChunkCollection();
                cc.ccID = TResLogicalDisk.getIdentifier( 1, 1, dbc );
                cc.ccSeqno = 1;
                cc.ccStripingSize = -1;
                cc.ccType = 5;
                cc.ccLogicalDiskID = logical_disk_id;
                copiesOfData = 2;
            } else if( raid != 6 && raid != 0) {
                // one mirrored collection per pair of disks
                ldAccessor.setLogicalDiskType( logical_disk_id, (byte) 8 );
                // Builds one collection per pair of disks. Six disks give 3 collections with
                // seqnos 1 to 3 and consecutive ids, chained from the first, and each collection
                // is given numDisks chunks.
                int numOfColls = numDisks / 2;
                cc = new ChunkCollection();
                int id = TResLogicalDisk.getIdentifier( 1, numOfColls, dbc );
                cc.ccID = id++;
                cc.ccSeqno = 1;
                cc.ccStripingSize = -1;
                cc.ccType = 5;
                cc.ccLogicalDiskID = logical_disk_id;
                ChunkCollection tmpCol = cc;
                for( int j = 1; j < numOfColls; j++ ) {
                    ChunkCollection cc1 = new ChunkCollection();
                    cc1.ccID = id++;
                    cc1.ccSeqno = (short) (j+1);
                    cc1.ccStripingSize = -1;
                    cc1.ccType = 5;
                    cc1.ccLogicalDiskID = logical_disk_id;
                    cc.ccNext = cc1;
                    cc = cc1;
                }
                cc = tmpCol;
                copiesOfData = 2;
            } else {
				cc = new ChunkCollection();
	            cc.ccID = TResLogicalDisk.getIdentifier( 1, 1, dbc );
    	        cc.ccSeqno = 1;
        	    cc.ccStripingSize = -1;
   				cc.ccLogicalDiskID = logical_disk_id;
        	    if(raid == 6)
           	    	cc.ccType = 6;
            	 else
    	        	cc.ccType = 2;
                // copies of data;
                Integer num = new Integer(numDisks);
                // Parity share: 5 disks give copies of 5/4 = 1.25. For a single disk the divisor
                // becomes 1, so copies is 1.
                Integer actual_num = new Integer(numDisks - 1);
                if (actual_num.intValue() == 0)
                    actual_num = new Integer(1); 

    			copiesOfData = num.floatValue()/actual_num.floatValue();
            }
	    }

	    // For type 12, chunkSize is capacity / width and the remainder, capacity % width, is added
	    // to the last chunk of each collection. For types 15 and 37 it is capacity * copiesOfData
	    // / numDisks with no remainder. Example for type 12: capacity 1000 and width 3 give chunks
	    // of 333, 333 and 334.
	    chunkSize = getChunkSize(width, copiesOfData, numDisks, capacity, ssType);
	    truncationSize = getTruncationSize(width, capacity, ssType);
	    short diskNbr = 0;

	    // Process each of the chunk collections in the logical disk
	    ChunkCollection ccList = cc;
        while (ccList != null) {
	        // Type 12 restarts seqNo at 0 for each collection; types 15 and 37 keep counting.
	        if( ssType == 12) {
                seqNo=0;
	        }

		    Chunk prevChunk = null;

		    for(int i = 0; i < chunks; i++) {
		        Chunk chk = new Chunk();

		        chk.chkSize = chunkSize;

		        // the last chunk takes the remainder
		        if (i == (chunks -1)) {
		            chk.chkSize += truncationSize;
		        }
		        chk.chkPartition = -1;
		        chk.chkSeqno = seqNo++;
		        chk.chkUnitSize = 512;
		        chk.chkCollection = ccList;
		        chk.chkCollectionID = ccList.ccID;
				chk.chkLogicalDiskID = logical_disk_id;
		        if( prevChunk == null )
		            ccList.ccChunkList = chk;
		        else
		            prevChunk.chkNextInCollection = chk;
		        prevChunk = chk;

	            // Disks are taken in key order 0, 1, 2 across all collections, and chunks past
	            // numDisks get no disk id or offset. Example: type 12 with width 3 builds two
	            // collections, putting the first on disks 0 to 2 and the second on disks 3 to 5.
	            if (diskNbr < numDisks) {
	                // Fill chunk with data from next disk in list of disks
	                DiskID id = (DiskID) disk_ids.get(new Integer(diskNbr));
	                if (id != null) {
	    				Long offsetObj = (Long) diskOffsets.get(new Integer(id.diskId));
	    				if (offsetObj == null) {
	    					offset = 0;
	    				} else {
	    		    		offset = offsetObj.longValue();
	    				}
	    		    	chk.chkOffset = offset;
	    		    	offset += chk.chkSize;
	    				diskOffsets.put(new Integer(id.diskId), new Long(offset));
		                chk.chkDiskID = id.diskId;
	                } else {
		                // A missing table entry still uses up a disk number, and its chunk gets
		                // offset 0.
		                if (TraceLogger.enableTrace) {
		                    TraceLogger.traceMessage(3, TResChunk.class.getName(), "buildChunkCollections", "Unable to retrieve disk " + diskNbr);    
	                	}
	                chk.chkOffset = 0;
	            	}
	            	// Increase overall size of allocated chunks and also next available disk entry
	            	allocatedSize += chk.chkSize;
	            	diskNbr++;
	            }
		    }
		    ccList = ccList.ccNext;
		}
			
		// Remaining disks are spares
		if( dataDisks < numDisks ) {
		    DiskID diskID;
			for( int i = 0; i < numDisks - dataDisks; i++ ) {			 
		        diskID = (DiskID) disk_ids.get(new Integer( diskNbr++ ));
		        if( diskID != null ) {
					if( !diskID.isSpare )
			    		devAccessor.setSpare( diskID.diskId, false );
		            diskID.isSpare = true;
		        }
			}
		}
		
		// Example: with 6 disks, two collections of 333, 333 and 334 on capacity 1000 allocate
		// 2000, so 1000 is stored as overhead.
		if (ssType == 12) {
		    long overhead = 0;
		    if(allocatedSize > capacity) {
		        overhead = allocatedSize - capacity;
		    }	    
			ldAccessor.setLogicalOverhead(logical_disk_id,overhead);
	    }
		
		return cc;
   }

   /**
    * Type 12 reads the width and RAID level from the pool's disk group. A zero width becomes 7 for
    * level 5, 4 for level 10 and 1 otherwise. Other types use the disk count, or 1 when there are
    * no disks.
    */
   private short getWidth(short ssType, int pool_id, int numDisks)
   throws GeneralException
    {
   	short width = 0;
   	short raid = 0;
    ResultSet rs = null;
   	try
   	{
   	if (ssType == 12)
    	{	
     		// Get width and raid from pool
            rs = vgAccessor.getStoragePoolDiskGroupWidthRaid(pool_id);

   	    	if(rs.next() )
   	    	{
     			if (TraceLogger.enableTrace) {
     	    		TraceLogger.traceMessage(2, TResChunk.class.getName(), "buildSSChunkInfo", "ResultSet state: " + rs.getCursorName() + "  fetch size: " + rs.getFetchSize());
            	}
    	    	width = rs.getShort(1);
    		    raid = rs.getShort(2);
            
   	    } 
   	    
        SQLUtil.closeResources(rs);    
   	    if (width == 0)
   	    {
   		    if (raid == 5) { 
   			    width = 7;    // RAID 5           
   	        } else if (raid == 10){
   	    	    width = 4;    // RAID 10
   	        } else {
   	    	    width = 1;
   	        }    
   	    }
   	}
    else if (numDisks == 0)
   	{	
   		width = 1;
   	}
   	else
   	{
   		width = (short) numDisks;
   	}
   }
   catch (SQLException sqle)
   {
       if (TraceLogger.enableTrace) {
           TraceLogger.exception(TResChunk.class.getName(),"getWidth",sqle);
       }
       sqlError( sqle );
   }
   return width;
   }

   /**
    * Only types 12, 15 and 37 get a size; any other type yields 0. Example for type 15: capacity
    * 1000, copies 1.25 and 5 disks give 250.
    */
   private long getChunkSize(short width, float copiesOfData, int numDisks, long capacity, short ssType)
   {
		long size = 0;
	   if (ssType == 12)
		   size = (capacity/width);	   
	   else if ((ssType == 15) || 
		        (ssType == 37)) 
		  size=new Float((capacity * copiesOfData / numDisks)).longValue();
			 
		return size;
   }

   /**
    * Remainder of capacity over width, for type 12 only: capacity 1000 and width 3 give 1. Other
    * types get 0.
    */
   private long getTruncationSize(short width, long capacity, short ssType)
   {
		long truncationSize = 0;
		if (ssType == 12)
		    truncationSize = (capacity % width);
		
		return truncationSize;
   }

   /**
    * Builds one collection for a type 10 volume, of type 3, or type 7 when the RAID level is 8. OS
    * level 6 gives one whole-disk chunk per disk; other levels split the capacity over the
    * aggregate's data disks. The local LogicalDisk only carries the id into the collection.
    */
   private ChunkCollection buildNetAppChunkCollection(int logical_disk_id, long capacity, 
   						short raid, short osLevel, Device DiskList)
   	throws GeneralException
   {
   	ChunkCollection cc = new ChunkCollection();
	LogicalDisk ld;
			
   		cc = new ChunkCollection();
                cc.ccID = TResLogicalDisk.getIdentifier( 1, 1, dbc );
                cc.ccSeqno = 1;
                cc.ccStripingSize = -1;
                cc.ccType = 3;
		if (raid == 8)
			cc.ccType = 7;
                ld = new LogicalDisk();
                ld.ldID = logical_disk_id;
		ld.ldType = 7;
                cc.ccLogicalDiskID = ld.ldID;

		if (osLevel == 6)
			build_OnTap6(cc, capacity, DiskList);
 		else
			build_post_OnTap6(cc, capacity, DiskList, raid);

   	return cc;
   }

   /**
    * Spreads the capacity over the data disks of the chain. RAID groups = disks / (group width +
    * parity), with 2 parity disks per group for level 8 and 1 otherwise, and data width = disks
    * minus the parity disks. Example: 14 disks, group width 6 and level 8 give 1 group, width 12
    * and chunks of capacity/12, yet one such chunk is still placed on each of the 14 disks. With
    * no disks, no group width, or a width of 0 or less, the collection gets no chunks.
    */
   void build_post_OnTap6(ChunkCollection cc, long capacity, Device diskList, short VolRaidLevel)
   /*
    The capacity is spread evenly over the data disks of the aggregate,
    one chunk per disk in the chain.
   */
   {	
		Chunk c;
		Chunk chk;
		Disk aggr_disk;
        long offset = 0;
        long parityDiskPerRaidGroup = 0;
    	Chunk prevChunk = null;

		// Calculate capacity per disk
		long disksInAggr = 0;
		short dataDisksInGroup = 0;
		long RaidGroupsInAggr = 0;
        TResDevice devAccessor = new TResDevice( dbc );

		for(Device d = diskList; d != null; d = d.devNext)
		{
			disksInAggr += 1;
			if(dataDisksInGroup <= 0){
				 // The group width is read from each disk in turn until the first disk that
				 // yields a value above 0.
				 int dev = ((Disk)d).devID;
				 try{
				     dataDisksInGroup = devAccessor.getWidthForDisk(dev);
				 } catch(GeneralException e){
				     TraceLogger.traceMessage(3, TResChunk.class.getName(), "build_post_OnTap6", e.getMessage());
				 }
			}
		}

		if (disksInAggr == 0 || dataDisksInGroup <= 0)
		    return;
		parityDiskPerRaidGroup = 1;
		if(VolRaidLevel == 8){
			parityDiskPerRaidGroup = 2;
		}
		RaidGroupsInAggr = (long)disksInAggr/(long)(dataDisksInGroup + parityDiskPerRaidGroup);
		long width = disksInAggr-(parityDiskPerRaidGroup * RaidGroupsInAggr);
		
		if(width <= 0)
		    return;
		// The remainder of capacity / width is dropped.
		long chunkSize = capacity/width;

		offset = 0;
       	short chkSeqno = 0;
	    for( int i=0;i<disksInAggr;i++ ){
		    aggr_disk = (Disk)diskList;
		    if( aggr_disk == null )
		        break;
		    chk = new Chunk();
		    chk.chkSize = chunkSize;
		    chk.chkPartition = -1;
		    chk.chkSeqno = chkSeqno++;
		    chk.chkUnitSize = 512;
		    chk.chkCollection = cc;
		    chk.chkCollectionID = cc.ccID;
		    chk.chkLogicalDiskID = cc.ccLogicalDiskID;
		    if( prevChunk == null )
		        cc.ccChunkList = chk;
		    else
		        prevChunk.chkNextInCollection = chk;
		    prevChunk = chk;
		    // A disk's first chunk starts at 0. Otherwise the chunk goes after the last one in the
		    // disk's chkNextOnDisk chain, which stays on the Disk objects across the pool's
		    // volumes.
		    if( aggr_disk.dskChunk == null )
		    {
			    aggr_disk.dskChunk = chk;
			    chk.chkOffset = 0;
		    }
		    else
		    {
		        // place the chunk after the last chunk on this disk
		        c = aggr_disk.dskChunk;
		        offset = c.chkOffset + c.chkSize;
		        while( c.chkNextOnDisk != null )
		        {
		            c = c.chkNextOnDisk;
		            offset = c.chkOffset + c.chkSize;
		        }
		        c.chkNextOnDisk = chk;
		        chk.chkOffset = offset;
		    }	    
		    chk.chkDisk = aggr_disk;
		    chk.chkDiskID = aggr_disk.devID;
		    // Advances a local cursor; the caller's list head is unchanged.
		    diskList = (Disk) aggr_disk.devNext;
		    aggr_disk.dskChunkCount++;
		    cc.ccChunkCount++;
	    }
    }

    /**
     * Turns the DiskID table into a chain of Disk objects with only devID set, passes the head to
     * getDiskByID and returns its result. The table must hold at least one entry, which is why
     * callers use buildFakeDisk when no disks exist. The chain follows Hashtable enumeration
     * order, not key order. On a GeneralException the stack trace goes to the thread's message log
     * and null is returned.
     */
    Device makeDiskLinkedList(Hashtable disk_ids){
    	Disk dFirst = new Disk();
    	Disk d = dFirst;
    	Disk dPrev = null;
    	TResDevice devAccessor = new TResDevice( dbc );

        Enumeration e = disk_ids.elements(); 
        while( e.hasMoreElements() ) {
			DiskID di = (DiskID) e.nextElement();
			d.devID = di.diskId;
			Disk dNext = new Disk();
			d.devNext = dNext;
			dPrev = d;
			d = dNext;
		}

		// Detaches the extra node allocated after the last entry.
		dPrev.devNext = null;
    	try
    	{
    		Device dev = devAccessor.getDiskByID(dFirst);
    		devAccessor.closeResultSet();
    		return dev;
    	} catch (GeneralException ge)
    	{
    		if( TraceLogger.enableTrace )
    			TraceLogger.exception(TResChunk.class.getName(), "makeDiskLinkedList", ge );
    		PrintWriter out = MessageLog.getThreadLog();
    		ge.printStackTrace(out);
    	}
     	return  null;
    }
   /**
    * Gives each disk in the chain one chunk that starts at offset 0 and spans its dskCapacity,
    * with seqnos counting from 0. That chunk also becomes the disk's dskChunk, replacing any chunk
    * set there before.
    */
   void build_OnTap6(ChunkCollection cc, long capacity, Device dList)
   /*
    One chunk covering the whole disk is created for each disk in the chain.
   */
   {	
		Chunk chunk;
    	Chunk prevChunk = null;
	    short seq = 0;

		for(Disk diskList = (Disk)dList; diskList != null; diskList = (Disk) diskList.devNext)
		{	chunk = new Chunk();
			chunk.chkDisk = diskList;
			chunk.chkDiskID = diskList.devID;
			chunk.chkDisk.dskChunk = chunk;
			chunk.chkOffset = 0;
			chunk.chkSize = chunk.chkDisk.dskCapacity;
		    chunk.chkSeqno = seq;
		    chunk.chkPartition = -1;
		    chunk.chkUnitSize = 512;
		    chunk.chkLogicalDiskID = cc.ccLogicalDiskID;
			dList.devDiscoveredTime = 0;
			chunk.chkCollection = cc;
			chunk.chkCollectionID = cc.ccID;
		    if( prevChunk == null )
		        cc.ccChunkList = chunk;
		    else
		        prevChunk.chkNextInCollection = chunk;
		    prevChunk = chunk;
		    seq++;
			cc.ccChunkCount++;
		}
    }

    /**
     * Builds a volume's collection list from its RAID level. Levels 3, 4, 8, 6 and 0 give one
     * collection of numDisks chunks; levels 1, 10 and 9 give two collections of numDisks/2 chunks
     * each. Any other level, including 11, gives one striped type 0 collection of width chunks.
     * copiesOfData scales the capacity to the total chunk space, disks are assigned in key order
     * across collections, and the amount by which allocation exceeds capacity is stored as
     * overhead, or 0.
     */
    private ChunkCollection buildGenericChunkCollections(int logical_disk_id, long capacity, 
                         int numDisks, short width, short raid, 
                         Hashtable disk_ids, Hashtable diskOffsets, short ssType )
		  throws GeneralException
    {
		int chunks = numDisks;
		int numAllDisks = numDisks;
		float copiesOfData = 0;
		short diskNbr = 0;
		long offset = 0;
		long allocatedSize = 0;
        long truncationSize = 0;
		
		ChunkCollection cc = new ChunkCollection();
		// Build RAID 3 chunks
		if(raid == 3){
			cc = new ChunkCollection();
			cc.ccID = TResLogicalDisk.getIdentifier( 1, 1, dbc );
			cc.ccSeqno = 1;
			cc.ccStripingSize = -1;
			cc.ccType = 1;
			cc.ccLogicalDiskID = logical_disk_id;

			// copy parity in one disk:
        	copiesOfData = 1;
		// Build RAID 4 chunks
		}else if(raid == 4){
			// Create chunk collection for RAID 4
			cc = new ChunkCollection();
			cc.ccID = TResLogicalDisk.getIdentifier( 1, 1, dbc );
			cc.ccSeqno = 1;
			cc.ccStripingSize = -1;
			cc.ccType = 5;
			cc.ccLogicalDiskID = logical_disk_id;
			// copy parity in one disk:
        	copiesOfData = 2;
		// Build RAID DP chunks
		}else if(raid == 8){
			// Create chunk collection for RAID DP
			cc = new ChunkCollection();
			cc.ccID = TResLogicalDisk.getIdentifier( 1, 1, dbc );
			cc.ccSeqno = 1;
			cc.ccStripingSize = -1;
			cc.ccType = 7;
			cc.ccLogicalDiskID = logical_disk_id;
			// copies of data;
			Integer num = new Integer(numDisks);
			// Two parity disks: 6 disks give copies of 6/4 = 1.5. With 2 disks the divisor becomes
			// 1.
			Integer actual_num = new Integer(numDisks - 2);
			if (actual_num.intValue() == 0)
				actual_num = new Integer(1); 

		    copiesOfData = num.floatValue()/actual_num.floatValue();
		// Build RAID 1 chunks
		}else if(raid == 1){
			cc = new ChunkCollection();
			cc.ccSeqno = 1;
			cc.ccStripingSize = -1;
			cc.ccType = 1;
			int id = TResLogicalDisk.getIdentifier( 1, 2, dbc );
			cc.ccID = id++;
			cc.ccLogicalDiskID = logical_disk_id;
	            
			cc.ccNext = new ChunkCollection();
			cc.ccNext.ccSeqno = 2;
			cc.ccNext.ccStripingSize = -1;
			cc.ccNext.ccType = 5;
			cc.ccNext.ccID = id;
			cc.ccNext.ccLogicalDiskID = logical_disk_id;
            
			copiesOfData = 2;
			// An odd disk is left out: 5 disks give 2 chunks per collection and numAllDisks of 4.
			chunks = (numDisks/2);
			numAllDisks = chunks * 2; 
		// Build RAID 10 or RAID 09 chunks
		} else if(raid == 10 || raid == 9){
			cc = new ChunkCollection();
			cc.ccSeqno = 1;
			cc.ccStripingSize = -1;
			cc.ccType = 2;
			int id = TResLogicalDisk.getIdentifier( 1, 2, dbc );
			cc.ccID = id++;
			cc.ccLogicalDiskID = logical_disk_id;
	            
			cc.ccNext = new ChunkCollection();
			cc.ccNext.ccSeqno = 2;
			cc.ccNext.ccStripingSize = -1;
			cc.ccNext.ccType = 5;
			cc.ccNext.ccID = id;
			cc.ccNext.ccLogicalDiskID = logical_disk_id;

			// copies of data;
			Integer num = new Integer(numDisks/2);
			Integer actual_num = new Integer((numDisks/2) - 1);
			if (actual_num.intValue() == 0)
				actual_num = new Integer(1); 

		    // Computed per half: 8 disks give a half of 4 and copies of 4/3 * 2, about 2.67.
		    copiesOfData = num.floatValue()/actual_num.floatValue() * 2;
			chunks = (numDisks/2);
			numAllDisks = chunks * 2;
		// build RAID 6 or RAID 0
        }else if(raid == 6 || raid == 0 ){
            cc = new ChunkCollection(); 
            cc.ccID = TResLogicalDisk.getIdentifier( 1, 1, dbc );
            cc.ccSeqno = 1;
            cc.ccStripingSize = -1;
            if(raid == 6)
            	cc.ccType = 6;
            else
            	cc.ccType = 2;
            cc.ccLogicalDiskID = logical_disk_id;
            // copies of data;
            Integer num = new Integer(numDisks);
            Integer actual_num = new Integer(numDisks - 1);
            if (actual_num.intValue() == 0)
            	actual_num = new Integer(1); 

		    copiesOfData = num.floatValue()/actual_num.floatValue();
		//Build JBOD:
		} else {
			chunks = width;
			cc = new ChunkCollection();
			cc.ccID = TResLogicalDisk.getIdentifier( 1, 1, dbc );
			cc.ccSeqno = 1;
			cc.ccStripingSize = 1048576;
			cc.ccType = 0;
			cc.ccLogicalDiskID = logical_disk_id;
			copiesOfData = 1;
		} 
		// Initialize the disk number
		diskNbr = 0;

		// Example for level 1 on 4 disks with capacity 1000: copies of 2 over 4 disks give
		// chunkSize 500 and remainder 0. The first collection takes disks 0 and 1 and the second
		// disks 2 and 3, allocating 2000, so the overhead is 1000.
		chunkSize = new Float((capacity * copiesOfData ) / numAllDisks ).longValue();
		truncationSize = new Float((capacity * copiesOfData ) % numAllDisks ).longValue();
		// A volume smaller than numAllDisks still gets chunks of size 1, and a positive remainder
		// is reduced by 1. Example for level 3 with capacity 3 on 5 disks: 3/5 rounds to 0 and
		// becomes 1, and the remainder goes from 3 to 2, so the last chunk is 3.
		if (chunkSize == 0) {
			chunkSize = 1;
					if (truncationSize > 0) {
						truncationSize -= 1;
					}
		}
		// Process each of the RAID levels in the chunk collection
		ChunkCollection ccList = cc;
		while (ccList != null) {
		    short chkSeqno = 0;
		    boolean setTruncationSize = false;
		    // Only the last chunk of the last collection takes the remainder.
		    if (ccList.ccNext==null)
		    	setTruncationSize = true;
		    Chunk prevChunk = null;

			for(int i = 0; i < chunks; i++)
			{
				Chunk chk = new Chunk();

				// at this point width should be 1 if RAID 1 chk creation
				if (width < 1) width = 1;

				chk.chkSize = chunkSize;

				if(setTruncationSize && (i == (chunks -1)))
				{
					chk.chkSize += truncationSize;
				}
				chk.chkPartition = -1;
				chk.chkSeqno = chkSeqno++;
		    	chk.chkUnitSize = 512;
		    	chk.chkCollection = ccList;
		    	chk.chkCollectionID = ccList.ccID;
				chk.chkLogicalDiskID = logical_disk_id;
			    if( prevChunk == null )
		        	ccList.ccChunkList = chk;
			    else
		        	prevChunk.chkNextInCollection = chk;
				prevChunk = chk;

		        // Fill chunk with data from next disk in list of disks
	            if (diskNbr < numDisks) {
	                DiskID id = (DiskID) disk_ids.get(new Integer(diskNbr));
	                if (id != null) {
	    				Long offsetObj = (Long) diskOffsets.get(new Integer(id.diskId));
	    				if (offsetObj == null) {
	    					offset = 0;
	    				} else {
	    		    		offset = offsetObj.longValue();
	    				}
	    		    	chk.chkOffset = offset;
	    		    	offset += chk.chkSize;
	    				diskOffsets.put(new Integer(id.diskId), new Long(offset));
		                chk.chkDiskID = id.diskId;
	                } else {
		                if (TraceLogger.enableTrace) {
		                    TraceLogger.traceMessage(3, TResChunk.class.getName(), "buildGenericChunkCollections", "Unable to retrieve disk " + diskNbr);    
	                	}
	                	chk.chkOffset = 0;
	            	}
	            	// Increase overall size of allocated chunks and also next available disk entry
	            	allocatedSize += chk.chkSize;
	            	diskNbr++;
				}
		    }
		    ccList = ccList.ccNext;
		}
	    long overhead = 0;
	    if(allocatedSize > capacity)
	    	overhead = allocatedSize - capacity;	    
		ldAccessor.setLogicalOverhead(logical_disk_id,overhead);
		return cc;
	}

   /**
    * Builds a volume's collections from its rank data for types 25 and 27. The ranks' summed width
    * sets one chunk size used by every rank. Each rank adds its own collections, with chunk counts
    * from its RAID configuration and disks from that rank's table in rank_disk_ids. Collections of
    * later ranks are chained in front of earlier ones and the head is returned, or null when the
    * volume has no rank rows.
    */
   private ChunkCollection buildDSChunkCollections(int logical_disk_id, int pool_id, long capacity, 
        int numDisks, short raid, Hashtable rank_disk_ids, Hashtable diskOffsets, short ssType,
        short space_efficient)
        throws GeneralException
   {
       short width = 0;
       int chunks = 0;
       int dataDisks = 0;

       // Variable for looping through cc's
       ChunkCollection cc = null;
       ChunkCollection prevCC = null;
       ChunkCollection ccList = null;

       // variables for looping through ranks
       short config = 0, rWidth = 0, arrayNum = 0, diskCount = 0;
       long offset = 0;
       long truncationSize = 0;
       long allocatedSize = 0;

       try
       {
           int numRanks = 0;

           Map rankWidth = new HashMap();
           Map rankConfig = new HashMap();
           Map rankArrayNumber = new HashMap();
           Map rankDiskCount = new HashMap();

           // Rank rows give the width in column 1, the configuration code in column 2 and the rank
           // id in column 3. Array-site and disk counts come from separate lookups for each rank.
           ResultSet rsRanks = seAccessor.getLUNRankInfo( logical_disk_id );

           int i = 0;
           // Loop through the ranks of this lun saving necessary attributes.
           while (rsRanks.next()){
               int rankid = rsRanks.getInt(3);
               Integer rankIdObj = new Integer(rankid);

               rankWidth.put(rankIdObj, new Short(rsRanks.getShort(1)));
               rankConfig.put(rankIdObj, new Short(rsRanks.getShort(2)));
               short arrays = seAccessor.getNumOfArraySites(rankid);
               short disks = seAccessor.getNumOfDisks(rankid);

               rankArrayNumber.put(rankIdObj, new Short(arrays));
               rankDiskCount.put(rankIdObj, new Short(disks));

               numRanks++;
               i++;
           }

           SQLUtil.closeResources(rsRanks);

           // Calculate disk width based on the rank configurations.
           Iterator rankIter = rankWidth.keySet().iterator();
           while (rankIter.hasNext()){
               Integer rankId = (Integer) rankIter.next();
               config = ((Short) rankConfig.get(rankId)).shortValue();
               rWidth = ((Short) rankWidth.get(rankId)).shortValue();
               arrayNum = ((Short) rankArrayNumber.get(rankId)).shortValue();

               // Ranks with configuration 5, 6, 10, 15 or 51 add their width; any other
               // configuration adds 1. Example: a RAID5 rank of width 7 plus a JBOD rank give
               // width 8.
               switch (config) {
                   case TResChunk.RAID5:
                   case TResChunk.RAID6:
                   case TResChunk.RAID10:
                   case TResChunk.RAID15:
                   case TResChunk.RAID51:
                       width += rWidth;

                       break;
                   default:
                       width++;
               }
           }
           
           // No rank information, so use a default by subsystem type and raid level.
           if (width == 0) {
               if (ssType == 25) {
                   if (raid == 0) {
                   	width = 7;
                   } else if (raid == 8) {
                   	width = 6;   // RAID DP
                   } else if ((raid == 1) || (raid == 9) || (raid == 10)) {
                   	width = 4;   // RAID 10
                   } else {
                   	width = 1;
                   }
               } else if (ssType == 27) {
                   if (raid == 0) { 
                       width = 3;
                   } else if ((raid == 1) || (raid == 9) || (raid == 10)){
                       width = 2;    // RAID 10
                   } else {
                       width = 1;
                   }
               } else {
                   width = 1;
               }    
           }
           
           // Space efficient volumes get no chunk size here
           if (space_efficient == 0) {
               // Example: capacity 1000 over width 8 gives chunkSize 125 and remainder 0, while
               // capacity 1003 leaves a remainder of 3. Space-efficient volumes get chunkSize 0,
               // so their chunks have size 0.
               chunkSize = capacity/width;
               truncationSize = capacity % width;

               if (chunkSize == 0) {
                   chunkSize = 1;
                   if (truncationSize > 0) {
                       truncationSize -= 1;
                   }
               }
           } else {
               chunkSize = 0;
           }

           // A logical disk can span several ranks; the chunk collections of all
           // ranks are chained together.
           short chunkIndex = 0;
           boolean setTruncationSize = false;

           // Process each disk array entry
           Iterator rankIter1 = rankWidth.keySet().iterator();
           while (rankIter1.hasNext()) {
               short spDiskNbr = 0;
               Integer rankId = (Integer) rankIter1.next();
               // The last rank in the map's iteration order gets the remainder, added to the last
               // chunk of each of its collections. HashMap order is not rank-id order.
               if (!rankIter1.hasNext()){
                   setTruncationSize = true;
               }

               Map disk_ids = (Map)rank_disk_ids.get(rankId);

               config = ((Short) rankConfig.get(rankId)).shortValue();
               rWidth = ((Short) rankWidth.get(rankId)).shortValue();
               arrayNum = ((Short) rankArrayNumber.get(rankId)).shortValue();
               diskCount = ((Short) rankDiskCount.get(rankId)).shortValue();

               if (config == TResChunk.RAID5) {
                   cc = new ChunkCollection();
                   chunkIndex++;
                   cc.ccSeqno = chunkIndex;
                   cc.ccStripingSize = 1048576;
                   cc.ccType = 2;
                   cc.ccID = TResLogicalDisk.getIdentifier( 1, 1, dbc );
                   cc.ccLogicalDiskID = logical_disk_id;
                   // RAID5 rank: its width plus one chunk per array site, so width 6 with 1 site
                   // gives 7 chunks.
                   chunks = (rWidth + arrayNum);
                   dataDisks = chunks;
                   if (TraceLogger.enableTrace) {
                   	TraceLogger.traceMessage(2, TResChunk.class.getName(), "buildSSChunkInfo", "RAID 5 chunk collection created for logical_disk_id = " + logical_disk_id); 
                   }

               } else if (config == TResChunk.RAID6) {

                   cc = new ChunkCollection();
                   chunkIndex++;
                   cc.ccSeqno = chunkIndex;
                   cc.ccStripingSize = 1048576;
                   cc.ccType = 7;

                   cc.ccID = TResLogicalDisk.getIdentifier( 1, 1, dbc );

                   cc.ccLogicalDiskID = logical_disk_id;

                   // RAID6 rank: its width plus two chunks per array site, so width 6 with 1 site
                   // gives 8.
                   chunks = (rWidth + (arrayNum*2));

                   dataDisks = chunks;
                   if (TraceLogger.enableTrace) {
                   	TraceLogger.traceMessage(2, TResChunk.class.getName(), "buildSSChunkInfo", "RAID 6 chunk collection created for logical_disk_id = " + logical_disk_id); 
                   }

            	} else if (config == TResChunk.RAID10) {
                   // If Raid 10 create another component cc within the cc
                   cc = new ChunkCollection();
                   // Both mirrored collections get rWidth chunks each, using up twice rWidth disks
                   // as far as diskCount allows.
                   chunks = (rWidth);
                   dataDisks = chunks;
                   chunkIndex++;
                   cc.ccSeqno = chunkIndex;
                   cc.ccStripingSize = 1048576;
                   cc.ccType = 1;
                   int id = TResLogicalDisk.getIdentifier( 1, 2, dbc );
                   cc.ccID = id++;
                   cc.ccLogicalDiskID = logical_disk_id;
                   cc.ccNext = new ChunkCollection();
                   chunkIndex++;
                   cc.ccNext.ccSeqno = chunkIndex;
                   cc.ccNext.ccStripingSize = 1048576;
                   cc.ccNext.ccType = 5;
                   cc.ccNext.ccID = id;
                   cc.ccNext.ccLogicalDiskID = logical_disk_id;

                   if (TraceLogger.enableTrace) {
                   	TraceLogger.traceMessage(2, TResChunk.class.getName(), "buildSSChunkInfo", "RAID 10 chunk collection created for logical_disk_id = " + logical_disk_id); 
                   }
               } else if( (config == TResChunk.RAID15) || (config == TResChunk.RAID51) ) {
                   // If Raid 15 or 51 create another component cc within the cc
                   cc = new ChunkCollection();
                   chunks = (rWidth + arrayNum);
                   dataDisks = chunks;
                   chunkIndex++;
                   cc.ccSeqno = chunkIndex;
                   cc.ccStripingSize = 1048576;
                   cc.ccType = 2;
                   int id = TResLogicalDisk.getIdentifier( 1, 2, dbc );
                   cc.ccID = id++;
                   cc.ccLogicalDiskID = logical_disk_id;
                   cc.ccNext = new ChunkCollection();
                   chunkIndex++;
                   cc.ccNext.ccSeqno = chunkIndex;
                   cc.ccNext.ccStripingSize = 1048576;
                   cc.ccNext.ccType = 5;
                   cc.ccNext.ccID = id;
                   cc.ccNext.ccLogicalDiskID = logical_disk_id;

                   if (TraceLogger.enableTrace) {
                   	TraceLogger.traceMessage(2, TResChunk.class.getName(), "buildSSChunkInfo", "RAID 15 or 51 chunk collection created for logical_disk_id = " + logical_disk_id); 
                   }

               } else {
                   // Create default
                   chunks = 1;
                   dataDisks = chunks;
                   // Create a JBOD chunk collection
                   ldAccessor.setLogicalDiskType( logical_disk_id, (byte) 0 );
                   cc = new ChunkCollection();
                   cc.ccID = -1;
                   chunkIndex++;
                   cc.ccSeqno = chunkIndex;
                   cc.ccStripingSize = 1048576;
                   cc.ccType = 0;
                   cc.ccID = TResLogicalDisk.getIdentifier( 1, 1, dbc );
                   cc.ccLogicalDiskID = logical_disk_id;

                   if (TraceLogger.enableTrace) {
                       TraceLogger.traceMessage(2, TResChunk.class.getName(), "buildSSChunkInfo", "JBOD chunk collection created for logical_disk_id = " + logical_disk_id); 
                   }
               }
               
               // Disk numbering restarts for each rank. spDiskNbr indexes the rank's own table and
               // keeps counting into the spare loop, while diskNbr caps the data disks at the
               // rank's diskCount.
               short diskNbr = 0; //Must start from the first disk
               ChunkCollection cColl = cc;
               while( cColl != null ) {
                   short chkSeqno = 0;
                   Chunk prevChunk = null;
                   // create the required number of chunks for this raid_seqno
                   for(int i1 = 0; i1 < chunks; i1++) {
                       Chunk chk = new Chunk();

                       chk.chkSize = chunkSize;

                       if (setTruncationSize && (i1 == (chunks -1))) {
                           chk.chkSize += truncationSize;
                       }

                       chk.chkPartition = -1;
                       chk.chkSeqno = chkSeqno++;
                       chk.chkUnitSize = 512;
                       chk.chkCollection = cColl;
                       chk.chkLogicalDiskID = logical_disk_id;
                       chk.chkCollectionID = cColl.ccID;
                       if( prevChunk == null)
                           cColl.ccChunkList = chk;
                       else
                           prevChunk.chkNextInCollection = chk;
                       prevChunk = chk;
                       if (diskNbr < diskCount) {
                           // Fill chunk with data from next disk in list of disks
                           DiskID id = (DiskID) disk_ids.get(new Integer(spDiskNbr));
                           if (id != null) {
                               Long offsetObj = (Long) diskOffsets.get(new Integer(id.diskId));
                               if (offsetObj == null) {
                               offset = 0;
                               } else {
                               offset = offsetObj.longValue();
                               }
                               chk.chkOffset = offset;
                               offset += chk.chkSize;
                               diskOffsets.put(new Integer(id.diskId), new Long(offset));
                               chk.chkDiskID = id.diskId;
                           } else {
                               if (TraceLogger.enableTrace) {
                                   TraceLogger.traceMessage(3, TResChunk.class.getName(), "buildDSChunkCollections", "Unable to retrieve disk in storage pool " + spDiskNbr);    
                               }
                               chk.chkOffset = 0;
                           }
                           // Increase overall size of allocated chunks and also next available disk entry
                           allocatedSize += chk.chkSize;
                           spDiskNbr++;
                           diskNbr++;
                       }
                   }
                   cColl = cColl.ccNext;
               }
               
               // Leftover disks of the rank are flagged as spares. Example: diskCount 8 with 7
               // data chunks flags key 7.
               if (dataDisks < diskCount ) {
                   for (int i1 = 0; i1 < (diskCount-dataDisks); i1++) {
                       // This represents a spare for this disk array
                        DiskID diskID = (DiskID) disk_ids.get(new Integer(spDiskNbr++));
                        if( diskID != null ) {
                            if( !diskID.isSpare ) {
                                devAccessor.setSpare( diskID.diskId, false );
                            }
                            diskID.isSpare = true;
                        }
                    }
                }

               // Chain the collections of this rank in front of the previous ones
               if( prevCC == null )
                   prevCC = cc;
               else {
                   // Example: rank A yields collection A1, then rank B yields B1 and B2. The
                   // result is B1, B2, A1, with B2's ccNext pointing at A1.
                   if (cc.ccNext == null)
                       cc.ccNext = prevCC;
                   else
                       cc.ccNext.ccNext = prevCC;
                   prevCC = cc;
               }
           }

           long overhead = 0;
           if(allocatedSize > capacity) {
               overhead = allocatedSize - capacity;
           }	    
           // Overhead is allocatedSize minus capacity, or 0 when allocation is not larger.
           ldAccessor.setLogicalOverhead(logical_disk_id, overhead);
        }
        catch( java.sql.SQLException s ) {
            sqlError( s );
        }
        return cc;
    }

	/**
	 * Splits on single spaces and matches each trimmed token, ignoring case, against
	 * VolGroup.RAID_LEVELS. It stores the matching index, or 11 when nothing matches, and with
	 * several matches the last index wins. The result has one entry per token, in input order.
	 */
	public short[] getRaid(String raidLevels)
	{	
		
		Pattern p = Pattern.compile(" ");
		String[] each_rl = p.split(raidLevels);
		short[] raid = new short[each_rl.length];

		for( int i = 0; i < each_rl.length; i++)
		{
			raid[i] = 11;
			for(short j = 0; j < VolGroup.RAID_LEVELS.length; j++)
			{
				if( VolGroup.RAID_LEVELS[j].equalsIgnoreCase(each_rl[i].trim()))
					raid[i] = j;
			}
	        }
		return raid;
    	}

    // Map a volume raid level to its RAID_LEVELS index; return 11 if none matches
    public short getVolRaid(short raidLevel)
    {
        short raid = 11;
        short j;
        
        for(j=0; j < VolGroup.RAID_LEVELS.length; j++)
        {

            // Only entries longer than four characters are checked, by parsing the text from the
            // fifth character as a short. The first entry whose number equals raidLevel returns
            // its index; if none does, 11 is returned. Such entries need a numeric tail, or
            // Short.valueOf throws NumberFormatException.
            if(VolGroup.RAID_LEVELS[j].length() > 4)
            {
              raid = Short.valueOf(VolGroup.RAID_LEVELS[j].substring(4));
              if (raid == raidLevel)
              {
                 raid=j;
                 break;
              }
              else
              {
                 raid = 11;
              }
            }
        
        }
        return raid;
    }
    
   /**
    * Creates and saves one generated disk for a pool with no known disks and returns it as a
    * one-entry table keyed 0. The serial number joins a type-based name, the subsystem's name and
    * the pool id, so each subsystem and pool pair maps to its own device. getPVID then looks up
    * the saved device by that serial to get the id the chunks will use.
    */
   public Hashtable buildFakeDisk(int ss_id, int pool_id, short ssType)
   throws GeneralException
   {
   	Hashtable disks = new Hashtable();
   	Disk disk = new Disk();
   	disk.initUnknown();
   	disk.devFlags = 1;
   	disk.devType = 0;
    disk.devStorageSystemType = 14;
   	disk.dskLogicalBlockSize = 512;
   	disk.dskSectorSize = 512;
   	String diskName = null;
   	// Create a fake unique name for the disk based on the subsystem and the storage pool that it belongs to
   	// This will ensure that this is unique 
   	if (ssType == 18){
   		diskName = "HP DISK";
   	}else if((ssType != 14) && (ssType != 53)){
   		diskName = "Disk";
   	}else{
           	diskName = "HDS Disk";
   	}
       // prepGetSS must run before getSS on the shared computer accessor.
       cmpAccessor.prepGetSS();
   	NasFiler filer = cmpAccessor.getSS(ss_id);
       disk.devSerialNumber = diskName + "-" + filer.nfName + "_" + pool_id;
       disk.devManufacturer = filer.nfManufacturer;
   	disk.devName = diskName;
   	devAccessor.saveDevices(disk);
   	int pvID = devAccessor.getPVID(disk.devSerialNumber);
   	DiskID diskID = new DiskID();
   	diskID.diskId = pvID;
   	diskID.isSpare = false;
   	disks.put(new Integer(0), diskID);
   	return disks;
   }

	/**
	 * Pairs a disk id with a flag showing that the disk was already passed to setSpare with false
	 * during this pool's build. Because the entries persist across the pool's volumes, a disk
	 * counted as spare is not updated twice.
	 */
	private class DiskID
	{
		public int diskId;
		public boolean isSpare;
	}
}
