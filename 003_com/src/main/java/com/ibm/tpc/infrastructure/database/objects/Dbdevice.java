/*
 * Maps rows of T_RES_DBDEVICE to Dbdevice objects, using field storage and setters inherited from
 * TResDbdeviceTable. Each object holds eighteen columns: ints, a short, doubles, strings and two
 * timestamps. setNonKeyValues builds the column table that insert and update send to
 * DBQueryAssistant, and setFields fills an object from one result-set row for retrieve and the
 * cursor. The static methods run statements on caller-supplied tables without an instance.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResDbdeviceTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Dbdevice extends TResDbdeviceTable {


	/**
	 * Walks a T_RES_DBDEVICE query built by DBCursor from the given filter and columns; both
	 * accessors read the inherited DBrs and return null while it is null.
	 */
	public static class DbdeviceCursor extends DBCursor 
	{
		private Dbdevice element = new Dbdevice();
		private DBConnection con;

		public DbdeviceCursor (DBConnection con, Hashtable htWhereClause,
				Vector columns) throws SQLException{
			super("T_RES_DBDEVICE",con,htWhereClause,columns);
			this.con = con;
		}

		/**
		 * Each call creates a new Dbdevice, so earlier results are not overwritten as the cursor
		 * advances.
		 */
		public Dbdevice getObject() throws SQLException{
			Dbdevice el = null;
			if (DBrs != null)
			{
				el = new Dbdevice();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Reuses one Dbdevice per cursor. The reference returned for one row shows the next row's
		 * values after the following call.
		 */
		public Dbdevice getAttributes() throws SQLException{
			if (DBrs != null)
			{
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	public static DbdeviceCursor getCursor(DBConnection con, Hashtable htWhereClause,
			Vector columns) throws SQLException{
		return new DbdeviceCursor(con,htWhereClause,columns);
	}

	/**
	 * Constructor
	 */
	
	public Dbdevice()
	{
		clear();
	}

	/**
	 * clear() runs first so any inherited state outside these eighteen fields starts from its
	 * reset values before the arguments are stored.
	 */
	public Dbdevice( int RdbmsId, int DeviceId, String Name, int Low, int High, short Status, double Capacity, double Freespace, int Fragments, java.sql.Timestamp DiscoverTime, java.sql.Timestamp RemovedTime, String FilesystemName, int FilesystemId, String FileType, String MirrorName, int MirrorFsId, String MirrorFsType, double MirrorCapacity )

	{
		clear();

		m_RdbmsId = RdbmsId;

		m_DeviceId = DeviceId;

		m_Name = Name;

		m_Low = Low;

		m_High = High;

		m_Status = Status;

		m_Capacity = Capacity;

		m_Freespace = Freespace;

		m_Fragments = Fragments;

		m_DiscoverTime = DiscoverTime;

		m_RemovedTime = RemovedTime;

		m_FilesystemName = FilesystemName;

		m_FilesystemId = FilesystemId;

		m_FileType = FileType;

		m_MirrorName = MirrorName;

		m_MirrorFsId = MirrorFsId;

		m_MirrorFsType = MirrorFsType;

		m_MirrorCapacity = MirrorCapacity;

	}

	

	/**
	 * Every column is a candidate, ids included. A field is skipped while it holds its sentinel:
	 * Integer.MIN_VALUE, Double.MIN_VALUE, -32768 for the short status, or the DBConstants invalid
	 * string and timestamp values. Strings and timestamps are compared with !=, by reference, so a
	 * field is skipped only while it holds that exact constant object. An equal but separate
	 * instance is still written.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	
	{
		if (m_RdbmsId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("RDBMS_ID"), String.valueOf(m_RdbmsId) );
		}

		if (m_DeviceId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("DEVICE_ID"), String.valueOf(m_DeviceId) );
		}

		if (m_Name != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("NAME"), m_Name );
		}

		if (m_Low != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("LOW"), String.valueOf(m_Low) );
		}

		if (m_High != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("HIGH"), String.valueOf(m_High) );
		}

		// -32768 is Short.MIN_VALUE, the unset marker for the short status. Example: m_Status = 3
		// puts "3" under STATUS.
		if (m_Status != -32768)
		{
			htColsAndValues.put(getColumnInfo("STATUS"), String.valueOf(m_Status) );
		}

		if (m_Capacity != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("CAPACITY"), String.valueOf(m_Capacity) );
		}

		if (m_Freespace != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("FREESPACE"), String.valueOf(m_Freespace) );
		}

		if (m_Fragments != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("FRAGMENTS"), String.valueOf(m_Fragments) );
		}

		// Timestamps go into the table as Timestamp objects, not strings, unlike the numeric
		// columns above.
		if (m_DiscoverTime != DBConstants.INVALID_TIMESTAMP_VALUE)
		{
			htColsAndValues.put(getColumnInfo("DISCOVER_TIME"), m_DiscoverTime);
		}

		if (m_RemovedTime != DBConstants.INVALID_TIMESTAMP_VALUE)
		{
			htColsAndValues.put(getColumnInfo("REMOVED_TIME"), m_RemovedTime);
		}

		if (m_FilesystemName != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("FILESYSTEM_NAME"), m_FilesystemName );
		}

		if (m_FilesystemId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("FILESYSTEM_ID"), String.valueOf(m_FilesystemId) );
		}

		if (m_FileType != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("FILE_TYPE"), m_FileType );
		}

		if (m_MirrorName != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MIRROR_NAME"), m_MirrorName );
		}

		if (m_MirrorFsId != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MIRROR_FS_ID"), String.valueOf(m_MirrorFsId) );
		}

		if (m_MirrorFsType != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MIRROR_FS_TYPE"), m_MirrorFsType );
		}

		if (m_MirrorCapacity != Double.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("MIRROR_CAPACITY"), String.valueOf(m_MirrorCapacity) );
		}

	}

	/**
	 * Builds the column table from this object's set fields. For example, a Dbdevice with only
	 * m_DeviceId = 7 and m_Name = "d1" set inserts just DEVICE_ID "7" and NAME "d1".
	 */
	public boolean insert(com.ibm.tpc.infrastructure.database.DBConnection con) throws java.sql.SQLException
	{
		htColsAndValues.clear();
		setNonKeyValues(htColsAndValues); 
		return DBQueryAssistant.performInsert("T_RES_DBDEVICE", con, htColsAndValues);
	}

	/**
	 * Passes the caller's column table to performInsert unchanged and ignores the fields of this
	 * object.
	 */
	public boolean insert(com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htinput) throws java.sql.SQLException
	{
		if (con == null || htinput == null)
		{
			throw  new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performInsert("T_RES_DBDEVICE", con, htinput);
	}

	/**
	 * No column is ever added to the cleared where clause, so the size check always throws before
	 * performUpdate runs.
	 */
	public int update(com.ibm.tpc.infrastructure.database.DBConnection con) throws java.sql.SQLException
	{

		htColsAndValues.clear();
		htWhereClause.clear();
		setNonKeyValues(htColsAndValues); 
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performUpdate("T_RES_DBDEVICE", con, htColsAndValues, htWhereClause);
	}

	/**
	 * After the null checks, this also throws at the empty where clause.
	 */
	public int update(com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htinput) throws java.sql.SQLException
	{
		if (con == null || htinput == null)
		{
			throw  new SQLException("ERROR invalid input");
		}
		htWhereClause.clear();
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_RES_DBDEVICE", con, htinput, htWhereClause);
	}

	/**
	 * Also always throws at the where-clause check, so no rows are deleted. The static deletes
	 * reaches performDelete with a caller-built clause.
	 */
	public int delete(com.ibm.tpc.infrastructure.database.DBConnection con) throws java.sql.SQLException
	{
		htWhereClause.clear();
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_RES_DBDEVICE", con, htWhereClause);
	}

	public int delete(com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htinput) throws java.sql.SQLException
	{
		if (con == null || htinput == null)
		{
			throw  new SQLException("ERROR invalid input");
		}
		htWhereClause.clear();
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performDelete("T_RES_DBDEVICE", con, htWhereClause);
	}

	/**
	 * The where clause is emptied, so this throws before the query. The code that follows loads
	 * the first matching row into this object and returns true, or false when none match. The
	 * finally block closes the statement even if setFields throws.
	 */
	public boolean retrieve(com.ibm.tpc.infrastructure.database.DBConnection con) throws java.sql.SQLException
	{
		htWhereClause.clear();
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_DBDEVICE", con, htWhereClause, null);
			if( DBrs.next() )
			{
				setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			if (DBrs != null) 
			{
				DBrs.getStatement().close();
			}
		}
		return res;
	}

	/**
	 * The fresh local where clause stays empty, so this throws after the null checks.
	 */
	public static Dbdevice retrieve(com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htinput) throws java.sql.SQLException
	{
		if (con == null || htinput == null)
		{
			throw  new SQLException("ERROR invalid input");
		}
		Hashtable htWhereClause = new Hashtable();
		Dbdevice el = null;
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_DBDEVICE", con, htWhereClause, null);
			if( DBrs.next() )
			{
				el = new Dbdevice();
				el.setFields(con, DBrs);
			}
		}
		finally
		{
			if (DBrs != null)
			{
				DBrs.getStatement().close();
			}
		}
		return el;
	}

	/**
	 * The caller's own where clause makes this the instance-free path to performUpdate; any null
	 * argument is rejected first.
	 */
	public static int update(com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws java.sql.SQLException
	{
		if (con == null || htinput == null || htWhereClause == null)
		{
			throw  new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performUpdate("T_RES_DBDEVICE", con, htinput, htWhereClause);
	}

	/**
	 * Passes the caller's where clause straight to performDelete and returns its count.
	 */
	public static int deletes(com.ibm.tpc.infrastructure.database.DBConnection con, Hashtable htWhereClause) throws java.sql.SQLException
	{
		if (con == null || htWhereClause == null)
		{
			throw  new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performDelete("T_RES_DBDEVICE", con, htWhereClause);
	}

	/**
	 * Reads each column by name with the getter matching its type, such as getShort for STATUS and
	 * getTimestamp for the two times. It needs DBrs already on a row, as next() ensures in
	 * retrieve.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws java.sql.SQLException
	{
		setRdbmsId( DBrs.getInt("RDBMS_ID") );

		setDeviceId( DBrs.getInt("DEVICE_ID") );

		setName( DBrs.getString("NAME") );

		setLow( DBrs.getInt("LOW") );

		setHigh( DBrs.getInt("HIGH") );

		setStatus( DBrs.getShort("STATUS") );

		setCapacity( DBrs.getDouble("CAPACITY") );

		setFreespace( DBrs.getDouble("FREESPACE") );

		setFragments( DBrs.getInt("FRAGMENTS") );

		setDiscoverTime( DBrs.getTimestamp("DISCOVER_TIME") );

		setRemovedTime( DBrs.getTimestamp("REMOVED_TIME") );

		setFilesystemName( DBrs.getString("FILESYSTEM_NAME") );

		setFilesystemId( DBrs.getInt("FILESYSTEM_ID") );

		setFileType( DBrs.getString("FILE_TYPE") );

		setMirrorName( DBrs.getString("MIRROR_NAME") );

		setMirrorFsId( DBrs.getInt("MIRROR_FS_ID") );

		setMirrorFsType( DBrs.getString("MIRROR_FS_TYPE") );

		setMirrorCapacity( DBrs.getDouble("MIRROR_CAPACITY") );

	}
}
