package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResChunkSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/****************************************************************************
 * class ChunkSnapshot
 * This class provides the operations
 * for the table T_RES_CHUNK_SNAPSHOT.
 * <br/>
 ****************************************************************************/
public class ChunkSnapshot extends TResChunkSnapshotTable {


	/**
	 * Walks a query on T_RES_CHUNK_SNAPSHOT and turns the current row into a ChunkSnapshot.
	 */
	public static class ChunkSnapshotCursor extends DBCursor{

		/**
		 * One instance reused by getAttributes, so every call returns the same object, overwritten
		 * with the current row.
		 */
		private ChunkSnapshot element            = new ChunkSnapshot();
		private DBConnection con;

		public ChunkSnapshotCursor (
				DBConnection con,
				Hashtable htWhereClause,
				Vector columns)
			throws SQLException {
			super("T_RES_CHUNK_SNAPSHOT",con,htWhereClause,columns);
			this.con = con;
		}



		/**
		 * Returns a new object per call, so results can be kept across rows, unlike getAttributes.
		 */
		public ChunkSnapshot getObject() throws SQLException{
			ChunkSnapshot el = null;
			// A null result set gives null rather than an exception.
			if (DBrs != null){
				el = new ChunkSnapshot();
				el.setFields(con, DBrs);
			}
			return el;
		}

		public ChunkSnapshot getAttributes() throws SQLException{
			if (DBrs != null){
				// Overwrites the shared element; any reference kept from an earlier call now shows
				// this row.
				element.setFields(con, DBrs);
				return(element);
			}
			return (null);
		}

	}

	public static ChunkSnapshotCursor getCursor(
			DBConnection con,
			Hashtable htWhereClause,
			Vector columns) throws SQLException
	{
		return (new ChunkSnapshotCursor(con, htWhereClause, columns));
	}


	/**
	 * Default constructor
	 */
	public ChunkSnapshot() {
		// Puts every field at its unset marker so the key checks can tell which fields were never
		// given.
		clear();
	}


	/**
	 * Parameterized constructor
	 */
	public ChunkSnapshot(
			int pSnapshotId,			int pSnapshotToId,
			int pDiskId,			int pCollectionId,
			int pLogicalDiskId,
			short pPartition,
			short pSeqno,			String pHasDb,
			int pUnitSize,
			double pChunkSize,
			double pOffset,
			Timestamp pUpdateTimestamp,
			int pHypervisorId)
    {
        // Clears first so any field the arguments leave out still holds its unset marker.
        clear();
        m_SnapshotId			 = pSnapshotId;
        m_SnapshotToId			 = pSnapshotToId;
        m_DiskId			 = pDiskId;
        m_CollectionId			 = pCollectionId;
        m_LogicalDiskId			 = pLogicalDiskId;
        m_Partition			 = pPartition;
        m_Seqno			 = pSeqno;
        m_HasDb			 = pHasDb;
        m_UnitSize			 = pUnitSize;
        m_ChunkSize			 = pChunkSize;
        m_Offset			 = pOffset;
        m_UpdateTimestamp			 = pUpdateTimestamp;
        m_HypervisorId			 = pHypervisorId;
    }


	/**
	 * Adds only non-key columns whose fields differ from their unset marker, so an unset field is
	 * left out of the INSERT or SET list rather than written. Key columns are never added here.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		// Integer.MIN_VALUE, Short.MIN_VALUE and Double.MIN_VALUE act as "not set" markers, so a
		// real column value equal to a marker can never be written through this object.
		if (m_SnapshotToId != Integer.MIN_VALUE )
			htColsAndValues.put (getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));

		if (m_Partition != Short.MIN_VALUE )
			htColsAndValues.put (getColumnInfo("partition"), String.valueOf(m_Partition));

		// Compared by reference, not with equals(): only the exact INVALID_STRING_VALUE instance
		// counts as unset, so an equal string built elsewhere is still written.
		if (m_HasDb != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put (getColumnInfo("HAS_DB"), m_HasDb);

		if (m_UnitSize != Integer.MIN_VALUE )
			htColsAndValues.put (getColumnInfo("UNIT_SIZE"), String.valueOf(m_UnitSize));

		// Double.MIN_VALUE is the smallest positive double, not the most negative one, and marks
		// an unset size here; every other value, including zero and negatives, is written.
		if (m_ChunkSize != Double.MIN_VALUE)
			htColsAndValues.put (getColumnInfo("CHUNK_SIZE"), String.valueOf(m_ChunkSize));

		if (m_Offset != Double.MIN_VALUE)
			htColsAndValues.put (getColumnInfo("OFFSET"), String.valueOf(m_Offset));

		// Compared by reference: only the exact INVALID_TIMESTAMP_VALUE instance is skipped.
		// Unlike the other columns, the Timestamp goes in as an object, not a string.
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put (getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);

		if (m_HypervisorId != Integer.MIN_VALUE )
			htColsAndValues.put (getColumnInfo("HYPERVISOR_ID"), String.valueOf(m_HypervisorId));

	}





	/**
	 * Inserts a record into the table
	 * The record is constructed from values stored in the object.
	 * <br/>
	 *
	 * @exception SQLException
		 */
	@Override
	public boolean insert (
			DBConnection con)
		throws SQLException
	{
		// htColsAndValues is an instance field reused across calls, so it must be cleared before
		// use or columns from an earlier call would be inserted too.
		htColsAndValues.clear();

		// All five key columns must be set; the first unset key throws before anything is sent to
		// the database.
		if (m_LogicalDiskId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key LOGICAL_DISK_ID not found");
		htColsAndValues.put (getColumnInfo("LOGICAL_DISK_ID"), m_LogicalDiskId);

		if (m_Seqno == Short.MIN_VALUE)
			throw new SQLException ("ERROR: key SEQNO not found");
		htColsAndValues.put (getColumnInfo("SEQNO"), m_Seqno);

		if (m_CollectionId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key COLLECTION_ID not found");
		htColsAndValues.put (getColumnInfo("COLLECTION_ID"), m_CollectionId);

		if (m_DiskId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key DISK_ID not found");
		htColsAndValues.put (getColumnInfo("DISK_ID"), m_DiskId);

		if (m_SnapshotId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key SNAPSHOT_ID not found");
		htColsAndValues.put (getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);


		// Non-key columns are added after the keys; a non-key that is still unset is left out of
		// the INSERT.
		setNonKeyValues(htColsAndValues);

		return (DBQueryAssistant.performInsert ("T_RES_CHUNK_SNAPSHOT", con, htColsAndValues));

	}


	/**
	 * Inserts a record into the table
	 * The record is constructed from values stored in the hashtable
	 *
	 * @exception SQLException
		 */
	@Override
	public boolean insert (
			DBConnection con, Hashtable htinput)
		throws SQLException
	{

		if (con == null || htinput == null)
			 throw new SQLException("ERROR invalid input");

		// Only checks that the five key columns are present; htinput goes to the insert unchanged,
		// so every other entry in it is written as given.
		if (htinput.get(getColumnInfo("LOGICAL_DISK_ID")) == null)
	    	throw new SQLException (" ERROR: key LOGICAL_DISK_ID not found");


		if (htinput.get(getColumnInfo("SEQNO")) == null)
	    	throw new SQLException (" ERROR: key SEQNO not found");


		if (htinput.get(getColumnInfo("COLLECTION_ID")) == null)
	    	throw new SQLException (" ERROR: key COLLECTION_ID not found");


		if (htinput.get(getColumnInfo("DISK_ID")) == null)
	    	throw new SQLException (" ERROR: key DISK_ID not found");


		if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
	    	throw new SQLException (" ERROR: key SNAPSHOT_ID not found");


		return (DBQueryAssistant.performInsert ("T_RES_CHUNK_SNAPSHOT", con, htinput));
	}




	/**
	 * Updates a record in the table.
	 * The record is updated using the values stored in the object.
	 * <br/>
	 *
	 *
	 * @return  number of rows updated.
	 * @exception SQLException if any SQL operation fails.
		 */
	@Override
	public int update (DBConnection con)
		throws SQLException
	{
		// Both shared maps are cleared because this object's earlier calls leave their columns in
		// them.
		htColsAndValues.clear();
		htWhereClause.clear();

		if (m_LogicalDiskId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key LOGICAL_DISK_ID not found");
		htWhereClause.put (getColumnInfo("LOGICAL_DISK_ID"), m_LogicalDiskId);

		if (m_Seqno == Short.MIN_VALUE)
			throw new SQLException ("ERROR: key SEQNO not found");
		htWhereClause.put (getColumnInfo("SEQNO"), m_Seqno);

		if (m_CollectionId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key COLLECTION_ID not found");
		htWhereClause.put (getColumnInfo("COLLECTION_ID"), m_CollectionId);

		if (m_DiskId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key DISK_ID not found");
		htWhereClause.put (getColumnInfo("DISK_ID"), m_DiskId);

		if (m_SnapshotId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put (getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);



		// Only set non-key fields go into the SET list. If none are set, the map handed to
		// performUpdate is empty.
		setNonKeyValues(htColsAndValues);


	    // Never true after five puts above; a missing key has already thrown.
	    if (htWhereClause.size() == 0)
		    	throw new SQLException(
			    			"Method does not work as no primary keys are specified for this table");

		return (DBQueryAssistant.performUpdate (
								"T_RES_CHUNK_SNAPSHOT", con,
								htColsAndValues, htWhereClause));

    }




	/**
	 * Updates a record in the table.
	 * The record is updated using the pairs of column and values stored in hashtable.
	 *
	 *
	 * @return  number of rows updated.
	 * @exception SQLException if any SQL operation fails.
		 */
	@Override
	public int update (
			DBConnection con, Hashtable htinput)
		throws SQLException
	{

		if (con == null || htinput == null)
			 throw new SQLException("ERROR invalid input");

		// Only the where map is rebuilt; htinput itself becomes the SET list, so its key columns
		// are also set to the values they are matched on.
		htWhereClause.clear();

		if (htinput.get(getColumnInfo("LOGICAL_DISK_ID")) == null)
	    	throw new SQLException (" ERROR: key LOGICAL_DISK_ID not found");
		htWhereClause.put (getColumnInfo("LOGICAL_DISK_ID"), htinput.get(getColumnInfo("LOGICAL_DISK_ID")));


		if (htinput.get(getColumnInfo("SEQNO")) == null)
	    	throw new SQLException (" ERROR: key SEQNO not found");
		htWhereClause.put (getColumnInfo("SEQNO"), htinput.get(getColumnInfo("SEQNO")));


		if (htinput.get(getColumnInfo("COLLECTION_ID")) == null)
	    	throw new SQLException (" ERROR: key COLLECTION_ID not found");
		htWhereClause.put (getColumnInfo("COLLECTION_ID"), htinput.get(getColumnInfo("COLLECTION_ID")));


		if (htinput.get(getColumnInfo("DISK_ID")) == null)
	    	throw new SQLException (" ERROR: key DISK_ID not found");
		htWhereClause.put (getColumnInfo("DISK_ID"), htinput.get(getColumnInfo("DISK_ID")));


		if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
	    	throw new SQLException (" ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put (getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));



	    if (htWhereClause.size() == 0)
		    	throw new SQLException(
			    			"Method does not work as no primary keys are specified for this table");

		return (DBQueryAssistant.performUpdate (
								"T_RES_CHUNK_SNAPSHOT", con,
								htinput, htWhereClause));

   }


	/**
	 * Deletes a record from the table.
	 * The records to delete are identified by the primary keys set in
	 * the object.
	 *
	 *
	 * @return  number of rows deleted.
	 * @exception SQLException if any SQL operation fails.
		 */
	@Override
	public int delete (DBConnection con)
		throws SQLException
	{
		// A delete matches on all five keys; it cannot remove a range of rows. Use deletes for
		// that.
		htWhereClause.clear();

		if (m_LogicalDiskId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key LOGICAL_DISK_ID not found");
		htWhereClause.put (getColumnInfo("LOGICAL_DISK_ID"), m_LogicalDiskId);

		if (m_Seqno == Short.MIN_VALUE)
			throw new SQLException ("ERROR: key SEQNO not found");
		htWhereClause.put (getColumnInfo("SEQNO"), m_Seqno);

		if (m_CollectionId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key COLLECTION_ID not found");
		htWhereClause.put (getColumnInfo("COLLECTION_ID"), m_CollectionId);

		if (m_DiskId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key DISK_ID not found");
		htWhereClause.put (getColumnInfo("DISK_ID"), m_DiskId);

		if (m_SnapshotId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put (getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);



		if (htWhereClause.size() == 0)
    			throw new SQLException(
    				"Method does not work as no primary keys are specified for this table");

		return (DBQueryAssistant.performDelete (
								"T_RES_CHUNK_SNAPSHOT", con,
								htWhereClause));
    }



	/**
	 * Deletes a record from the table.
	 * The records to delete are identified by the primary keys set in
	 * the hashtable.
	 *
	 *
	 * @return  number of rows deleted.
	 * @exception SQLException if any SQL operation fails.
		 */
	@Override
	public int delete (
			DBConnection con, Hashtable htinput)
		throws SQLException
	{

		if (con == null || htinput == null)
			 throw new SQLException("ERROR invalid input");

		htWhereClause.clear();

		if (htinput.get(getColumnInfo("LOGICAL_DISK_ID")) == null)
	    	throw new SQLException (" ERROR: key LOGICAL_DISK_ID not found");
		htWhereClause.put (getColumnInfo("LOGICAL_DISK_ID"), htinput.get(getColumnInfo("LOGICAL_DISK_ID")));


		if (htinput.get(getColumnInfo("SEQNO")) == null)
	    	throw new SQLException (" ERROR: key SEQNO not found");
		htWhereClause.put (getColumnInfo("SEQNO"), htinput.get(getColumnInfo("SEQNO")));


		if (htinput.get(getColumnInfo("COLLECTION_ID")) == null)
	    	throw new SQLException (" ERROR: key COLLECTION_ID not found");
		htWhereClause.put (getColumnInfo("COLLECTION_ID"), htinput.get(getColumnInfo("COLLECTION_ID")));


		if (htinput.get(getColumnInfo("DISK_ID")) == null)
	    	throw new SQLException (" ERROR: key DISK_ID not found");
		htWhereClause.put (getColumnInfo("DISK_ID"), htinput.get(getColumnInfo("DISK_ID")));


		if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
	    	throw new SQLException (" ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put (getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));



		if (htWhereClause.size() == 0)
    			throw new SQLException(
    				"Method does not work as no primary keys are specified for this table");

		return (DBQueryAssistant.performDelete (
								"T_RES_CHUNK_SNAPSHOT", con,
								htWhereClause));
    }



    /**
	 * An object is constructed with the record identified by the primary keys set in
	 * the object. The object is used to access the values of the database record.
	 * <br/>
	 *
	 * @return <i>true</i> if an object is constructed.
	 * @exception SQLException if any SQL operation fails.
		 */
	@Override
	public boolean retrieve (DBConnection con)
		throws SQLException
	{
		// The shared where map is rebuilt from the object's own keys; other fields play no part in
		// the match.
		htWhereClause.clear();

		if (m_LogicalDiskId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key LOGICAL_DISK_ID not found");
		htWhereClause.put (getColumnInfo("LOGICAL_DISK_ID"), m_LogicalDiskId);

		if (m_Seqno == Short.MIN_VALUE)
			throw new SQLException ("ERROR: key SEQNO not found");
		htWhereClause.put (getColumnInfo("SEQNO"), m_Seqno);

		if (m_CollectionId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key COLLECTION_ID not found");
		htWhereClause.put (getColumnInfo("COLLECTION_ID"), m_CollectionId);

		if (m_DiskId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key DISK_ID not found");
		htWhereClause.put (getColumnInfo("DISK_ID"), m_DiskId);

		if (m_SnapshotId == Integer.MIN_VALUE)
			throw new SQLException ("ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put (getColumnInfo("SNAPSHOT_ID"), m_SnapshotId);



		if (htWhereClause.size() == 0)
    			throw new SQLException(
    				"Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs     = null;
		boolean recordExists = false;

		try {
			// The column list is null; setFields reads every column by name, so the result must
			// hold all of them.
			DBrs = DBQueryAssistant.performRetrieve ("T_RES_CHUNK_SNAPSHOT", con,
				htWhereClause, null);

			// Only the first row is read. On no match the fields keep their earlier values and
			// false is returned.
			if (DBrs.next()) {
				setFields(con, DBrs);
				recordExists = true;
			}
		} finally {
			// Closes the statement even when next() or setFields throws, so statements do not pile
			// up on the connection.
			if (DBrs != null)
				DBrs.getStatement().close();
		}

		return (recordExists);
	}


	/**
	 * An object is constructed with the record identified by the pairs of
	 * column and values stored in hashtable. The object is used to access the
	 * values of the database record.
	 * <br/>
	 *
	 * @return <i>The object </i> if an object is constructed. Otherwise null.
	 * @exception SQLException if any SQL operation fails.
		 */
	public static ChunkSnapshot retrieve (
			DBConnection con, Hashtable htinput)
		throws SQLException
	{

		if (con == null || htinput == null)
			 throw new SQLException("ERROR invalid input");

		// A local map is used because this method is static and cannot touch the instance's shared
		// htWhereClause.
		Hashtable htWhereClause = new Hashtable();
		ChunkSnapshot el = null;


		if (htinput.get(getColumnInfo("LOGICAL_DISK_ID")) == null)
	    	throw new SQLException (" ERROR: key LOGICAL_DISK_ID not found");
		htWhereClause.put (getColumnInfo("LOGICAL_DISK_ID"), htinput.get(getColumnInfo("LOGICAL_DISK_ID")));


		if (htinput.get(getColumnInfo("SEQNO")) == null)
	    	throw new SQLException (" ERROR: key SEQNO not found");
		htWhereClause.put (getColumnInfo("SEQNO"), htinput.get(getColumnInfo("SEQNO")));


		if (htinput.get(getColumnInfo("COLLECTION_ID")) == null)
	    	throw new SQLException (" ERROR: key COLLECTION_ID not found");
		htWhereClause.put (getColumnInfo("COLLECTION_ID"), htinput.get(getColumnInfo("COLLECTION_ID")));


		if (htinput.get(getColumnInfo("DISK_ID")) == null)
	    	throw new SQLException (" ERROR: key DISK_ID not found");
		htWhereClause.put (getColumnInfo("DISK_ID"), htinput.get(getColumnInfo("DISK_ID")));


		if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
	    	throw new SQLException (" ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put (getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));



		if (htWhereClause.size() == 0)
    			throw new SQLException(
    				"Method does not work as no primary keys are specified for this table");


		DBResultSet DBrs     = null;
		try {
			DBrs           = DBQueryAssistant.performRetrieve (
									"T_RES_CHUNK_SNAPSHOT", con,
									htWhereClause, null);
			// Returns null when no row matches the given keys.
			if (DBrs.next()){
				el = new ChunkSnapshot();
				el.setFields(con, DBrs);
			}
		} finally {
			if (DBrs != null)
				DBrs.getStatement().close();
		}

		return (el);

	}





	/**
	 * Updates records in the table.
	 * The update criteria are specified using the hashtables.
	 * Items in the first hashtable represent the (column, value)
	 * pairs for columns listed in the "SET" clause; items in the second
	 * hashtable form the WHERE clause.
	 *
	 *
	 * @return  number of rows updated.
	 * @exception SQLException if any SQL operation fails.
		 */
	public static int update(DBConnection con, Hashtable htinput,
		Hashtable htWhereClause)
		throws SQLException
	{

		// No key check: htWhereClause may name any columns, so one call can change many rows, or
		// every row if the map is empty.
		if (con == null || htinput == null || htWhereClause == null)
			throw new SQLException("ERROR invalid input");

		return (DBQueryAssistant.performUpdate (
								"T_RES_CHUNK_SNAPSHOT", con,
								htinput, htWhereClause));

    }


	/**
	 * Deletes records from the table.
	 * The records to delete are identified with the hashtable.
	 *
	 *
	 * @return  number of rows deleted.
	 * @exception SQLException if any SQL operation fails.
		 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)
		throws SQLException
	{


		// Unlike delete, the where map is passed through unchecked, so it may match many rows.
		if (con == null || htWhereClause == null)
		throw new SQLException("ERROR invalid input");

		return (DBQueryAssistant.performDelete (
								"T_RES_CHUNK_SNAPSHOT", con,
								htWhereClause));

    }

    /**
	 * The fields of the object are set from the values of the current resultset
	 * record.
	 * <br/>
	 *
	 * @exception SQLException if any SQL operation fails.
		 */
	@Override
	protected void setFields(
			DBConnection con,
			DBResultSet DBrs)
		throws SQLException
	{
		// Values come from the row currently under the cursor; the caller must have moved it onto
		// a row with next().
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
		setDiskId(DBrs.getInt("DISK_ID"));
		setCollectionId(DBrs.getInt("COLLECTION_ID"));
		setLogicalDiskId(DBrs.getInt("LOGICAL_DISK_ID"));
		setPartition(DBrs.getShort("partition"));
		setSeqno(DBrs.getShort("SEQNO"));
		setHasDb(DBrs.getString("HAS_DB"));
		setUnitSize(DBrs.getInt("UNIT_SIZE"));
		setChunkSize(DBrs.getDouble("CHUNK_SIZE"));
		setOffset(DBrs.getDouble("OFFSET"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setHypervisorId(DBrs.getInt("HYPERVISOR_ID"));

	}


}

/****************************************************************************
 * End of class ChunkSnapshot
 ****************************************************************************/
