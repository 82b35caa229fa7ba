/*
 * Maps rows of the T_RES_CHUNK table to Chunk objects and back, using four key columns:
 * LOGICAL_DISK_ID, SEQNO, COLLECTION_ID and DISK_ID. Instance methods build column-to-value
 * Hashtables from the object's fields and pass them to DBQueryAssistant for insert, update, delete
 * and retrieve. Fields holding their type's minimum value, or a DBConstants invalid marker, count
 * as unset. The Hashtable overloads take maps built by the caller and check only that the four key
 * columns are present. setFields fills an object from the current result-set row, and ChunkCursor
 * uses it to walk a filtered query one row at a time.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResChunkTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Members not declared here, such as the m_ fields, the htColsAndValues and htWhereClause tables,
 * getColumnInfo and clear, come from TResChunkTable or its ancestors.
 */
public class Chunk extends TResChunkTable
{
	/**
	 * The cursor class for reading a Database table sequentially
	 */
	public static class ChunkCursor extends DBCursor
	{
		/**
		 * getAttributes refills this single object for every row, so each call overwrites what the
		 * previous call returned.
		 */
		private Chunk element = new Chunk();
		/**
		 * Kept because setFields needs the connection as well as the row.
		 */
		private DBConnection con;

		public ChunkCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
		{
			// The table name is fixed here, while the where clause and the column list pass
			// straight to DBCursor. The inherited DBrs field read below is the row source, and
			// when it is null both readers return null.
			super("T_RES_CHUNK", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Allocates a new Chunk per call, so the returned objects stay valid after the cursor
		 * moves on to later rows.
		 */
		public Chunk getObject() throws SQLException
		{
			Chunk el = null;
			if (DBrs != null)
			{
				el = new Chunk();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Avoids allocation by returning the shared element; a caller that keeps a row past the
		 * next call must copy its values first.
		 */
		public Chunk getAttributes() throws SQLException
		{
			if (DBrs != null)
			{
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	public static ChunkCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{
		return new ChunkCursor(con, htWhereClause, columns);
	}

	/**
	 * Starts from clear(). The persistence methods below treat Integer.MIN_VALUE, Short.MIN_VALUE,
	 * Double.MIN_VALUE and the DBConstants invalid values as "not set".
	 */
	public Chunk()
	{
		clear();
	}

	/**
	 * Sets every field after clear(). Passing a field's unset marker leaves that column out: for
	 * example, Offset = Double.MIN_VALUE means OFFSET is skipped by insert and update.
	 */
	public Chunk(int DiskId, int CollectionId, int LogicalDiskId, short Partition, short Seqno, String HasDb, int UnitSize, double ChunkSize, double Offset, Timestamp UpdateTimestamp, int HypervisorId)
	{
		clear();
		m_DiskId=DiskId;
		m_CollectionId=CollectionId;
		m_LogicalDiskId=LogicalDiskId;
		m_Partition=Partition;
		m_Seqno=Seqno;
		m_HasDb=HasDb;
		m_UnitSize=UnitSize;
		m_ChunkSize=ChunkSize;
		m_Offset=Offset;
		m_UpdateTimestamp=UpdateTimestamp;
		m_HypervisorId=HypervisorId;
	}

	/**
	 * Adds one entry for each field that does not hold its unset marker. Numbers are stored as
	 * Strings and the timestamp as the Timestamp object. For example, a Chunk with only DiskId = 5
	 * set contributes just DISK_ID -> "5". The four key columns are covered here too.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		if(m_DiskId!=Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DISK_ID"), String.valueOf(m_DiskId));
		if(m_CollectionId!=Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("COLLECTION_ID"), String.valueOf(m_CollectionId));
		if(m_LogicalDiskId!=Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("LOGICAL_DISK_ID"), String.valueOf(m_LogicalDiskId));
		if(m_Partition!=Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("\"partition\""), String.valueOf(m_Partition));
		if(m_Seqno!=Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("SEQNO"), String.valueOf(m_Seqno));
		if(m_HasDb!=DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("HAS_DB"), m_HasDb);
		if(m_UnitSize!=Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("UNIT_SIZE"), String.valueOf(m_UnitSize));
		if(m_ChunkSize!=Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("CHUNK_SIZE"), String.valueOf(m_ChunkSize));
		if(m_Offset!=Double.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("OFFSET"), String.valueOf(m_Offset));
		if(m_UpdateTimestamp!=DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
		if(m_HypervisorId!=Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("HYPERVISOR_ID"), String.valueOf(m_HypervisorId));
	}

	/**
	 * Steps:
	 * 1. Construct Hashtables with column names and their respective values of the object that has to be inserted
	 * 2. Call DBQueryAssistant.performInsert with the required parameters.
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException
	{
		// The table is an instance field shared by every instance call, so it is cleared first to
		// drop columns left over from an earlier call.
		htColsAndValues.clear();
		// The keys are checked in the order LOGICAL_DISK_ID, SEQNO, COLLECTION_ID, DISK_ID. The
		// first unset one aborts the call before anything is sent to the database.
		if(m_LogicalDiskId==Integer.MIN_VALUE)
			throw new SQLException("ERROR: key LOGICAL_DISK_ID not found");
		htColsAndValues.put(getColumnInfo("LOGICAL_DISK_ID"), m_LogicalDiskId);
		if(m_Seqno==Short.MIN_VALUE)
			throw new SQLException("ERROR: key SEQNO not found");
		htColsAndValues.put(getColumnInfo("SEQNO"), m_Seqno);
		if(m_CollectionId==Integer.MIN_VALUE)
			throw new SQLException("ERROR: key COLLECTION_ID not found");
		htColsAndValues.put(getColumnInfo("COLLECTION_ID"), m_CollectionId);
		if(m_DiskId==Integer.MIN_VALUE)
			throw new SQLException("ERROR: key DISK_ID not found");
		htColsAndValues.put(getColumnInfo("DISK_ID"), m_DiskId);
		// Adds every set field after the keys, which includes the four key columns again, this
		// time as String values.
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_CHUNK",con,htColsAndValues);
	}

	/**
	 * Steps:
	 * 1. validate input parameters
	 * 2. Call DBQueryAssistant.performInsert with the required parameters.
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		// The caller's map is passed through unchanged: only the presence of the key columns is
		// checked, not the other columns or the value types.
		if(null!=con && null!=htinput)
		{
			if(htinput.get(getColumnInfo("LOGICAL_DISK_ID"))==null)
				throw new SQLException(" ERROR: key LOGICAL_DISK_ID not found");
			if(htinput.get(getColumnInfo("SEQNO"))==null)
				throw new SQLException(" ERROR: key SEQNO not found");
			if(htinput.get(getColumnInfo("COLLECTION_ID"))==null)
				throw new SQLException(" ERROR: key COLLECTION_ID not found");
			if(htinput.get(getColumnInfo("DISK_ID"))==null)
				throw new SQLException(" ERROR: key DISK_ID not found");
				return DBQueryAssistant.performInsert("T_RES_CHUNK",con,htinput);
			}
			else
				throw new SQLException("ERROR invalid input");
	}

	/**
	 * Steps:
	 * 1. Construct Hashtable with Column Names and their values and another Hashtable with Column Names and their values for
	 * the where clauses.
	 * 2. Call DBQueryAssistant.performUpdate with the required parameters.
	 */
	@Override
	public int update(DBConnection con) throws SQLException
	{
		// Both shared tables are cleared, so no SET or WHERE entries carry over from a previous
		// call.
		htColsAndValues.clear();
		htWhereClause.clear();
		if(m_LogicalDiskId==Integer.MIN_VALUE)
			throw new SQLException("ERROR: key LOGICAL_DISK_ID not found");
		htWhereClause.put(getColumnInfo("LOGICAL_DISK_ID"), m_LogicalDiskId);
		if(m_Seqno==Short.MIN_VALUE)
			throw new SQLException("ERROR: key SEQNO not found");
		htWhereClause.put(getColumnInfo("SEQNO"), m_Seqno);
		if(m_CollectionId==Integer.MIN_VALUE)
			throw new SQLException("ERROR: key COLLECTION_ID not found");
		htWhereClause.put(getColumnInfo("COLLECTION_ID"), m_CollectionId);
		if(m_DiskId==Integer.MIN_VALUE)
			throw new SQLException("ERROR: key DISK_ID not found");
		htWhereClause.put(getColumnInfo("DISK_ID"), m_DiskId);
		// The SET part also holds the key columns, with the same values as the WHERE part, so an
		// update rewrites the keys unchanged.
		setNonKeyValues(htColsAndValues);
		if(htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_CHUNK",con,htColsAndValues,htWhereClause);
	}

	/**
	 * Steps:
	 * 1. validate input parameters
	 * 2. Call DBQueryAssistant.performUpdate with the required parameters.
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		// htinput serves as the SET map, key columns included. The WHERE map is built from those
		// same key values, so this form cannot move a row to a different key.
		if(null!=con && null!=htinput)
		{
			htWhereClause.clear();
			if(htinput.get(getColumnInfo("LOGICAL_DISK_ID"))==null)
				throw new SQLException(" ERROR: key LOGICAL_DISK_ID not found");
			htWhereClause.put(getColumnInfo("LOGICAL_DISK_ID"), htinput.get(getColumnInfo("LOGICAL_DISK_ID")));
			if(htinput.get(getColumnInfo("SEQNO"))==null)
				throw new SQLException(" ERROR: key SEQNO not found");
			htWhereClause.put(getColumnInfo("SEQNO"), htinput.get(getColumnInfo("SEQNO")));
			if(htinput.get(getColumnInfo("COLLECTION_ID"))==null)
				throw new SQLException(" ERROR: key COLLECTION_ID not found");
			htWhereClause.put(getColumnInfo("COLLECTION_ID"), htinput.get(getColumnInfo("COLLECTION_ID")));
			if(htinput.get(getColumnInfo("DISK_ID"))==null)
				throw new SQLException(" ERROR: key DISK_ID not found");
			htWhereClause.put(getColumnInfo("DISK_ID"), htinput.get(getColumnInfo("DISK_ID")));
			if(htWhereClause.size()==0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performUpdate("T_RES_CHUNK",con,htinput,htWhereClause);
		}
		else
			throw new SQLException("ERROR invalid input");
	}

	/**
	 * Steps:
	 * 1. Construct Hashtable with Column Names and their values for the where clauses.
	 * 2. Call DBQueryAssistant.performDelete with the required parameters.
	 */
	@Override
	public int delete(DBConnection con) throws SQLException
	{
		// Only the shared where table is rebuilt, and all four keys are required. The delete
		// therefore targets the single composite key held by this object.
		htWhereClause.clear();
		if(m_LogicalDiskId==Integer.MIN_VALUE)
			throw new SQLException("ERROR: key LOGICAL_DISK_ID not found");
		htWhereClause.put(getColumnInfo("LOGICAL_DISK_ID"), m_LogicalDiskId);
		if(m_Seqno==Short.MIN_VALUE)
			throw new SQLException("ERROR: key SEQNO not found");
		htWhereClause.put(getColumnInfo("SEQNO"), m_Seqno);
		if(m_CollectionId==Integer.MIN_VALUE)
			throw new SQLException("ERROR: key COLLECTION_ID not found");
		htWhereClause.put(getColumnInfo("COLLECTION_ID"), m_CollectionId);
		if(m_DiskId==Integer.MIN_VALUE)
			throw new SQLException("ERROR: key DISK_ID not found");
		htWhereClause.put(getColumnInfo("DISK_ID"), m_DiskId);
		if(htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_CHUNK",con,htWhereClause);
	}

	/**
	 * Steps:
	 * 1. validate input parameters
	 * 2. Call DBQueryAssistant.performDelete with the required parameters.
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		// Only the four key columns of htinput form the WHERE clause; any other entries in the map
		// are ignored.
		if(null!=con && null!=htinput)
		{
			htWhereClause.clear();
			if(htinput.get(getColumnInfo("LOGICAL_DISK_ID"))==null)
				throw new SQLException(" ERROR: key LOGICAL_DISK_ID not found");
			htWhereClause.put(getColumnInfo("LOGICAL_DISK_ID"), htinput.get(getColumnInfo("LOGICAL_DISK_ID")));
			if(htinput.get(getColumnInfo("SEQNO"))==null)
				throw new SQLException(" ERROR: key SEQNO not found");
			htWhereClause.put(getColumnInfo("SEQNO"), htinput.get(getColumnInfo("SEQNO")));
			if(htinput.get(getColumnInfo("COLLECTION_ID"))==null)
				throw new SQLException(" ERROR: key COLLECTION_ID not found");
			htWhereClause.put(getColumnInfo("COLLECTION_ID"), htinput.get(getColumnInfo("COLLECTION_ID")));
			if(htinput.get(getColumnInfo("DISK_ID"))==null)
				throw new SQLException(" ERROR: key DISK_ID not found");
			htWhereClause.put(getColumnInfo("DISK_ID"), htinput.get(getColumnInfo("DISK_ID")));
			if(htWhereClause.size()==0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			return DBQueryAssistant.performDelete("T_RES_CHUNK",con,htWhereClause);
		}
		else
			throw new SQLException("ERROR invalid input");
	}

	/**
	 * Steps:
	 * 1. Construct Hashtable with Column Names and their values for the where clauses.
	 * 2. Call DBQueryAssistant.performRetrieve with the required parameters.
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException
	{
		// Reuses the shared where table, so it is cleared before the key columns are added.
		htWhereClause.clear();
		if(m_LogicalDiskId==Integer.MIN_VALUE)
			throw new SQLException("ERROR: key LOGICAL_DISK_ID not found");
		htWhereClause.put(getColumnInfo("LOGICAL_DISK_ID"), m_LogicalDiskId);
		if(m_Seqno==Short.MIN_VALUE)
			throw new SQLException("ERROR: key SEQNO not found");
		htWhereClause.put(getColumnInfo("SEQNO"), m_Seqno);
		if(m_CollectionId==Integer.MIN_VALUE)
			throw new SQLException("ERROR: key COLLECTION_ID not found");
		htWhereClause.put(getColumnInfo("COLLECTION_ID"), m_CollectionId);
		if(m_DiskId==Integer.MIN_VALUE)
			throw new SQLException("ERROR: key DISK_ID not found");
		htWhereClause.put(getColumnInfo("DISK_ID"), m_DiskId);
		if(htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		// DBrs is declared outside the try so the finally block can close its statement even when
		// next() or setFields throws.
		DBResultSet DBrs = null;
		boolean res = false;
		try{
			DBrs=DBQueryAssistant.performRetrieve("T_RES_CHUNK",con,htWhereClause,null);
			// Only the first matching row is read. On a match, this object's fields are
			// overwritten and true is returned; with no match, the fields keep their earlier
			// values and false is returned.
			if(DBrs.next())
			{
				setFields(con, DBrs);
				res = true;
			}
			}finally{
				if(DBrs!=null)
				{
					// Closing the statement is how the result set's resources are released here.
					DBrs.getStatement().close();
				}
			}
		return res;
	}

	/**
	 * Steps:
	 * 1. validate input parameters and construct Hashtable with Column Names and their values for the where clauses.
	 * 2. Call DBQueryAssistant.performRetrieve with the required parameters.
	 */
	public static Chunk retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		// Static, so it builds a local where table and touches no instance's shared tables. It
		// returns null when no row matches, otherwise a new Chunk filled from the first row.
		if(null!=con && null!=htinput)
		{
			Hashtable htWhereClause = new Hashtable();
			Chunk el=null;
			if(htinput.get(getColumnInfo("LOGICAL_DISK_ID"))==null)
				throw new SQLException(" ERROR: key LOGICAL_DISK_ID not found");
			htWhereClause.put(getColumnInfo("LOGICAL_DISK_ID"), htinput.get(getColumnInfo("LOGICAL_DISK_ID")));
			if(htinput.get(getColumnInfo("SEQNO"))==null)
				throw new SQLException(" ERROR: key SEQNO not found");
			htWhereClause.put(getColumnInfo("SEQNO"), htinput.get(getColumnInfo("SEQNO")));
			if(htinput.get(getColumnInfo("COLLECTION_ID"))==null)
				throw new SQLException(" ERROR: key COLLECTION_ID not found");
			htWhereClause.put(getColumnInfo("COLLECTION_ID"), htinput.get(getColumnInfo("COLLECTION_ID")));
			if(htinput.get(getColumnInfo("DISK_ID"))==null)
				throw new SQLException(" ERROR: key DISK_ID not found");
			htWhereClause.put(getColumnInfo("DISK_ID"), htinput.get(getColumnInfo("DISK_ID")));
			if(htWhereClause.size()==0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			DBResultSet DBrs=null;
			try{
				DBrs=DBQueryAssistant.performRetrieve("T_RES_CHUNK",con,htWhereClause,null);
				if(DBrs.next())
				{
					el=new Chunk();
					el.setFields(con, DBrs);
				}
			}
			finally{
				if(DBrs!=null)
				{
					DBrs.getStatement().close();
				}
			}
			return el;
		}
		else
			throw new SQLException("ERROR invalid input");
	}

	/**
	 * Steps:
	 * 1. validate input parameters
	 * 2. Call DBQueryAssistant.performUpdate with the required parameters.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		// Does no key check: the caller's where clause alone decides which rows the SET values
		// from htinput apply to.
		if(null!=con && null!=htinput && null!=htWhereClause)
		{
			return DBQueryAssistant.performUpdate("T_RES_CHUNK",con,htinput,htWhereClause);
		}
		else
			throw new SQLException("ERROR invalid input");
	}

	/**
	 * Steps:
	 * 1. validate input parameters
	 * 2. Call DBQueryAssistant.performDelete with the required parameters.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		// Does no key check: the caller's where clause alone decides how many rows are removed.
		if(null!=con && null!=htWhereClause)
		{
			return DBQueryAssistant.performDelete("T_RES_CHUNK",con,htWhereClause);
		}
		else
			throw new SQLException("ERROR invalid input");
	}

	/**
	 * Reads each column by name from the current row and stores it through its setter. The caller
	 * must have positioned DBrs on a row, as retrieve does with next().
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
	    this.setDiskId(DBrs.getInt("DISK_ID"));
	    this.setCollectionId(DBrs.getInt("COLLECTION_ID"));
	    this.setLogicalDiskId(DBrs.getInt("LOGICAL_DISK_ID"));
	    this.setPartition(DBrs.getShort("\"partition\""));
	    this.setSeqno(DBrs.getShort("SEQNO"));
	    this.setHasDb(DBrs.getString("HAS_DB"));
	    this.setUnitSize(DBrs.getInt("UNIT_SIZE"));
	    this.setChunkSize(DBrs.getDouble("CHUNK_SIZE"));
	    this.setOffset(DBrs.getDouble("OFFSET"));
	    this.setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
	    this.setHypervisorId(DBrs.getInt("HYPERVISOR_ID"));
	}
}
